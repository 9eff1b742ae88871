/*
 * Sets up the mall coupon list screen on top of MallCouponListActivity. Before the superclass
 * onCreate it registers with its own notifier and copies the optional shopId extra into the shopId
 * field. The later setContentView fires onViewChanged, which binds refreshView and then calls
 * initRecyclerView and showEmptyCoupons, in that order. setIntent reads the extra again, and
 * IntentBuilder_.shopId writes it under the same key.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MallCouponActivity_ extends MallCouponListActivity implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static MallCouponActivity_.IntentBuilder_ getIntentBuilder(Context context) {
        return new MallCouponActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null when the layout lacks this id; both calls below run after this
        // binding, so they can use refreshView.
        this.refreshView = hasViews.internalFindViewById(R.id.refreshView);
        this.initRecyclerView();
        this.showEmptyCoupons();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads shopId again from the new intent; if that intent has no shopId key, the field
        // keeps its earlier value and is not cleared.
        this.loadShopId();
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so shopId is set before the superclass onCreate runs and
        // before any view is bound.
        this.loadShopId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        this.setContentView(R.layout.activity_mall_coupons);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return this.findViewById(viewId);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MallCouponActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MallCouponActivity_.class);
        }

        public MallCouponActivity_.IntentBuilder_ shopId(Integer shopId) {
            // Stored as a Serializable Integer to match the cast in loadShopId; passing null still
            // writes the key, so loadShopId then sets shopId to null.
            super.extra("shopId", shopId);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (!(this.context instanceof Activity)) {
                    // With a non-Activity context the request code and options are dropped, and no
                    // result comes back.
                    this.context.startActivity(this.intent);
                } else {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    private void loadShopId() {
        // getExtras returns null for an intent with no extras, hence the check; a non-Integer
        // value under shopId fails the cast with ClassCastException.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = ((Integer) extras_.getSerializable("shopId"));
            }
        }
    }

}
