/*
 * Feeds the in-store class screen from InStoreClassActivity with two int extras and its bound
 * views. injectState registers this activity on its own notifier, then reads the shopId and
 * inStoreId extras into shopId and selectedClassId before the base onCreate runs. Setting the
 * layout then triggers onViewChanged, which binds the RecyclerView and title bar and calls
 * initData. IntentBuilder_ writes those two keys, and setIntent re-reads them from a replacement
 * intent.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class InStoreClassActivity_
    extends InStoreClassActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Keys are read independently: an intent carrying only shopId 5 sets shopId to 5 and leaves
     * selectedClassId unchanged.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("inStoreId")) {
                // The inStoreId extra lands in selectedClassId; the builder's setInStoreId writes
                // this same key.
                this.selectedClassId = extras_.getInt("inStoreId");
            }
        }
    }

    public static InStoreClassActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new InStoreClassActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's helper while the base class is created, then restore the previous one.
        final OnViewChangedNotifier father = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        this.injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(father);
        setContentView(R.layout.activity_in_store_class);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recycler_view_in_store_class));
        this.titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        // initData runs only after the views are bound and the extras were read in onCreate, so it
        // sees both.
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged(this);
    }

    /**
     * Replacing the intent updates only the fields whose keys the new intent carries; views are
     * not rebound and initData is not rerun here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InStoreClassActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, InStoreClassActivity_.class);
        }

        /**
         * Returns a PostActivityStarter for the builder's context; a non-Activity context gets a
         * plain start and no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context) ,intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Pairs with setShopId; each setter returns this builder so calls can be chained before
         * the activity is started.
         */
        public InStoreClassActivity_.IntentBuilder_ setInStoreId(int inStoreId) {
            return super.extra("inStoreId", inStoreId);
        }

        public InStoreClassActivity_.IntentBuilder_ setShopId(int shopId) {
            return super.extra("shopId", shopId);
        }

    }

}
