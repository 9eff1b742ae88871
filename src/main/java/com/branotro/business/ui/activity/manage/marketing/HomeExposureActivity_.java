/*
 * Drives the home-exposure detail screen on top of HomeExposureActivity. Before the parent
 * onCreate, the "couponBean" extra is loaded into coupon. Setting the layout then fires
 * onViewChanged, which binds the price, time, status and label text views plus two arrow icons. It
 * routes taps on the start time, end time, fee label and end-time label to one onClick, then calls
 * initData. The nested builder starts this screen for a result and adds no extras of its own.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Silences the lint check that flags activity classes not declared in the manifest.
 */
@SuppressLint("Registered")
public final class HomeExposureActivity_ extends HomeExposureActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Listeners registered during creation go to this activity's own notifier
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Loading the extra before super.onCreate means coupon is already set when the parent
        // runs, and the registration lands on injectionHelper.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // The view fields stay null until this call fires onViewChanged.
        setContentView(R.layout.activity_homeshow_detail);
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
        // Each content change rebinds the fields, reattaches the four listeners and runs initData
        // again.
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
        // A new intent can replace coupon, but initData is not rerun, so the screen keeps showing
        // the earlier data.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without the key, coupon is left unchanged. A parcelable of another type makes the
        // CouponBean cast throw.
        if ((extras_!= null)&&extras_.containsKey("couponBean")) {
            coupon = ((CouponBean) extras_.getParcelable("couponBean"));
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        TitleBar titleBar = ((TitleBar) viewFinder.internalFindViewById(R.id.nav_bar));
        // These fields are assigned without null checks; only the four clickable views below are
        // checked before use.
        priceText = ((TextView) viewFinder.internalFindViewById(R.id.homeshow_price_text));
        this.startTimeView = ((TextView) viewFinder.internalFindViewById(R.id.homeshow_start_time_text));
        this.endTimeView = ((TextView) viewFinder.internalFindViewById(R.id.homeshow_end_time_text));
        totalPriceView = ((TextView) viewFinder.internalFindViewById(R.id.homeshow_total_price_text));
        startTimeLabel = ((TextView) viewFinder.internalFindViewById(R.id.homeshow_starttime_tips));
        statusText = ((TextView) viewFinder.internalFindViewById(R.id.homeshow_status_text));
        this.endTimeLabel = ((TextView) viewFinder.internalFindViewById(R.id.homeshow_end_time_tips));
        this.feeLabel = ((TextView) viewFinder.internalFindViewById(R.id.homeshow_fee_tips));
        startArrowIcon = ((ImageView) viewFinder.internalFindViewById(R.id.time_arrow_start_icon));
        endArrowIcon = ((ImageView) viewFinder.internalFindViewById(R.id.time_arrow_end_icon));
        // All four listeners forward the tapped view to the same onClick, which has to distinguish
        // start time, end time, fee label and end-time label from that argument.
        if (this.startTimeView!= null) {
            this.startTimeView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    HomeExposureActivity_.this.onClick(view);
                }

            });
        }
        if (this.endTimeView!= null) {
            this.endTimeView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    HomeExposureActivity_.this.onClick(view);
                }

            });
        }
        // Only the end-time label gets a listener here, not startTimeLabel.
        if (this.feeLabel!= null) {
            this.feeLabel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    HomeExposureActivity_.this.onClick(view);
                }

            });
        }
        if (this.endTimeLabel!= null) {
            this.endTimeLabel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    HomeExposureActivity_.this.onClick(view);
                }

            });
        }
        // Runs after every field is bound and every click route is attached, with coupon already
        // loaded from the intent.
        initData();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<HomeExposureActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            // This builder only targets this class; the intent carries no extras.
            super(context, HomeExposureActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A held fragment launches for a result first. An Activity context passes the request
            // code and lastOptions, and any other context starts the screen without a result.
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
