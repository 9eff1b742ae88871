/*
 * Runs the shop style list screen on top of ShopStyleListActivity, wiring its view, intent extra
 * and payment callbacks through AndroidAnnotations helpers. onCreate makes this instance's
 * OnViewChangedNotifier current while it registers itself and reads the shopId extra, then
 * restores the previous notifier before inflating the layout. Each setContentView overload then
 * fires onViewChanged, which binds the refresh view and calls initRecyclerView and then initModel.
 * Payment callbacks are re-posted to the main thread before reaching the superclass, and
 * IntentBuilder_ writes shopId under the same key the reader uses.
 */
package com.branotro.business.ui.activity.manage.style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopStyleActivity_
    extends ShopStyleListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; this activity is registered on it because registration
     * happens while it is swapped in as the current notifier.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static ShopStyleActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new ShopStyleActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to wrap initBindings, because registerOnViewChangedListener adds to
        // whichever notifier is current at that moment; the old one is put back right after
        // super.onCreate.
        OnViewChangedNotifier activityInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activityInjector);
        // Inflating here goes through the setContentView override below, which notifies
        // onViewChanged; the layout must contain refresh_view for the cast binding to succeed.
        setContentView(R.layout.activity_shop_style);
    }

    private void initBindings(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onWxPayCheck(final boolean success) {
        // Routes the superclass handler through UiThreadExecutor with no delay and an empty id, so
        // it runs on the main thread whatever thread called this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopStyleActivity_.super.onWxPayCheck(success);
            }
        }, 0L);
    }

    @Override
    public void onWxPayResult(final BaseResp resp) {
        // Same main-thread hand-off as onWxPayCheck; resp is captured as final for the deferred
        // call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopStyleActivity_.super.onWxPayResult(resp);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // initModel comes after binding, so the style model and refreshView are both set before
        // the superclass's loaders can use them.
        this.refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refresh_view));
        initRecyclerView();
        initModel();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntend) {
        super.setIntent(newIntend);
        // Re-reading keeps shopId in step when the activity's intent is replaced; if the new
        // intent lacks the key, the old value stays.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                // Read back as a Serializable and cast, matching setShopId which stores an
                // Integer; a key present with a null value sets shopId to null.
                shopId = ((Integer) extras_.getSerializable("shopId"));
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopStyleActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ShopStyleActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With no fragment, an Activity context gets a real result request carrying any stored
            // options, while any other context just starts the activity and the requestCode is
            // dropped.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes the extra under the same key readIntentExtras looks for, and returns the builder
         * so calls can be chained.
         */
        public ShopStyleActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return ((ShopStyleActivity_.IntentBuilder_) this);
        }

    }

}
