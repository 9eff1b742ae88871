/*
 * Runs the goods selection screen on top of ShopStyleGoodsListActivity, filling its
 * package-private fields from the intent and the layout. onCreate registers this activity on its
 * own notifier while reading the shopId, subscribeValue and type extras, restores the previous
 * notifier, then inflates the layout, whose setContentView call fires onViewChanged. That binds
 * the refresh view, title bar, submit button and goods layout, hooks the button to onConfirmClick,
 * and only then calls initRecyclerView and initViews, which rely on those fields. IntentBuilder_
 * writes the same three keys the reader looks for.
 */
package com.branotro.business.ui.activity.manage.style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopStyleGoodsSelectActivity_
    extends ShopStyleGoodsListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity is registered on it because registration runs while it is swapped in as the
     * current notifier.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static ShopStyleGoodsSelectActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new ShopStyleGoodsSelectActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read here, before super.onCreate and the layout, so type and shopId are set
        // by the time initViews picks the mode and loads goods.
        OnViewChangedNotifier activityInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activityInjector);
        setContentView(R.layout.activity_shop_style_goods_select);
    }

    private void initBindings(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refresh_view));
        this.titleBar = ((TitleBar) finder.internalFindViewById(R.id.titleBar));
        this.confirmButton = ((TextView) finder.internalFindViewById(R.id.btn_submit));
        this.goodsLayout = ((LinearLayout) finder.internalFindViewById(R.id.goods_layout));
        // The click listener is attached only if the layout has btn_submit; without it
        // onConfirmClick has no caller here.
        if (this.confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopStyleGoodsSelectActivity_.this.onConfirmClick();
                }

            });
        }
        initRecyclerView();
        // initViews needs titleBar, confirmButton and goodsLayout assigned just above, so it has
        // to run after the bindings.
        initViews();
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
        // Re-reads extras when the intent is replaced; keys missing from the new intent keep their
        // old values.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                shopId = ((Integer) extras_.getSerializable("shopId"));
            }
            if (extras_.containsKey("subscribeValue")) {
                subscribeValue = ((Integer) extras_.getSerializable("subscribeValue"));
            }
            // type is read as a plain String; when the key is absent it stays null, which the
            // superclass treats as empty, giving multi-select mode.
            if (extras_.containsKey("type")) {
                type = extras_.getString("type");
            }
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopStyleGoodsSelectActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ShopStyleGoodsSelectActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With no fragment, an Activity context gets a real result request with any stored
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

        public ShopStyleGoodsSelectActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return ((ShopStyleGoodsSelectActivity_.IntentBuilder_) this);
        }

        /**
         * The style id the selected goods are saved against; ShopStyleListActivity passes the
         * tapped style's id here.
         */
        public ShopStyleGoodsSelectActivity_.IntentBuilder_ setSubscribeValue(Integer subscribeValue) {
            super.extra("subscribeValue", subscribeValue);
            return ((ShopStyleGoodsSelectActivity_.IntentBuilder_) this);
        }

        /**
         * Any non-empty type turns the screen into a single pick that returns the chosen item's id
         * and name.
         */
        public ShopStyleGoodsSelectActivity_.IntentBuilder_ setType(String type) {
            super.extra("type", type);
            return ((ShopStyleGoodsSelectActivity_.IntentBuilder_) this);
        }

    }

}
