/*
 * Sets up the coupon list screen on top of CouponListActivity. Creation reads the "isFlag" and
 * "shopId" intent extras into showValidOnly and promotionId, runs the parent onCreate, then sets
 * the layout. That layout change fires onViewChanged, which binds the tab layout and pager, makes
 * the add-coupon view call openAddCoupon and ends with setupTabs. The nested builder writes those
 * same two extras and starts the screen.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CatCouponActivity_ extends CouponListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Listeners registered during creation go to this activity's own notifier
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // restoreState runs while injectionHelper is the swapped-in notifier, so its registration
        // lands on this activity. It also runs before super.onCreate, so the parent already sees
        // showValidOnly and promotionId filled in.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // This call fires onViewChanged, so the view fields stay null through all of
        // super.onCreate and are set only from here on.
        setContentView(R.layout.activity_coupon_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void restoreState(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant ends by notifying, so replacing the content rebinds the
        // fields and runs setupTabs again against the new views.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent refreshes the two extra-backed fields but neither rebinds views nor
        // reruns setupTabs.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is applied only if present, so an intent holding just "shopId" = 5 sets
        // promotionId to 5 and leaves showValidOnly as it was.
        if (extras_!= null) {
            if (extras_.containsKey("isFlag")) {
                showValidOnly = extras_.getBoolean("isFlag");
            }
            if (extras_.containsKey("shopId")) {
                // The value comes back as a Serializable and is cast, so a "shopId" extra holding
                // anything but an Integer throws ClassCastException here.
                promotionId = ((Integer) extras_.getSerializable("shopId"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        tabLayout = ((TabLayout) viewFinder.internalFindViewById(R.id.tab_layout));
        LinearLayout linearLayout = ((LinearLayout) viewFinder.internalFindViewById(R.id.coupon_bar));
        viewPager = ((ViewPager) viewFinder.internalFindViewById(R.id.content_pager));
        View view = viewFinder.internalFindViewById(R.id.add_coupon_text);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    CatCouponActivity_.this.openAddCoupon();
                }

            });
        }
        setupTabs();
    }

    public static CatCouponActivity_.IntentBuilder_ getIntentBuilder(Context context_) {
        return new CatCouponActivity_.IntentBuilder_(context_);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CatCouponActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CatCouponActivity_.class);
        }

        public CatCouponActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        /**
         * Stored under "isFlag", the key loadExtras reads into showValidOnly.
         */
        public CatCouponActivity_.IntentBuilder_ setFlag(boolean deleteFlag) {
            super.extra("isFlag", deleteFlag);
            return this;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A held fragment launches for a result first. Otherwise an Activity context launches
            // with the request code and lastOptions, and any other context starts the screen
            // plainly, so no result comes back to it.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
