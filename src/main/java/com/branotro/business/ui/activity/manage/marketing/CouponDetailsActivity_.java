/*
 * Shows one coupon's details on top of CouponDetailActivity. Before the parent onCreate runs, the
 * "couponBean" parcelable extra is copied into coupon. Setting the layout afterwards fires
 * onViewChanged, which binds sixteen view fields and then calls showCouponDetail to fill them from
 * that coupon. The nested builder is the matching way in: it puts a CouponBean under the same key
 * and launches the screen.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.CouponBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponDetailsActivity_ extends CouponDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Listeners registered during creation go to this activity's own notifier
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Loading the extra here, before super.onCreate, means the parent's onCreate can already
        // read coupon.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Only registrations made between the two replaceNotifier calls go to injectionHelper; the
        // prior notifier is back in place from this line.
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Views are first bound by this call, so showCouponDetail never runs before the layout
        // exists.
        setContentView(R.layout.activity_coupon_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // onViewChanged looks every widget up through this, against the activity's current content
        // view.
        return findViewById(id);
    }

    private void restoreState(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content change triggers a full rebind and another showCouponDetail pass.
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
        // The new coupon is stored, but the screen is not redrawn, because showCouponDetail is
        // only reached through onViewChanged.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no "couponBean" key, coupon keeps whatever value it already had.
        if ((extras_!= null)&&extras_.containsKey("couponBean")) {
            // A parcelable of another type under this key makes the cast throw ClassCastException.
            coupon = ((CouponBean) extras_.getParcelable("couponBean"));
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // None of these lookups is null-checked: an id absent from the layout leaves its field
        // null for showCouponDetail to meet.
        titleBar = ((com.branotro.business.ui.view.widget.TitleBar) viewFinder.internalFindViewById(R.id.nav_bar));
        codeText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_code_text));
        getDateText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_get_date_text));
        useDateText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_use_date_text));
        useTimeText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_use_time_text));
        quotaText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_total_text));
        allowGetText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_allow_get_text));
        shopNameText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_store_text));
        payLimitText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_pay_limit_text));
        scopeText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_scope_text));
        itemNameText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_item_title_text));
        remarkText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_remark_text));
        itemLayout = ((android.widget.LinearLayout) viewFinder.internalFindViewById(R.id.coupon_item_detail_layout));
        homeshowText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_homeshow_text));
        homeshowLayout = ((android.widget.LinearLayout) viewFinder.internalFindViewById(R.id.coupon_homeshow_tips_layout));
        channelText = ((TextView) viewFinder.internalFindViewById(R.id.coupon_channel_text));
        // Runs only after all sixteen fields are assigned and coupon was loaded back in onCreate.
        showCouponDetail();
    }

    public static CouponDetailsActivity_.IntentBuilder_ getIntentBuilder(Context context_) {
        return new CouponDetailsActivity_.IntentBuilder_(context_);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CouponDetailsActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CouponDetailsActivity_.class);
        }

        public CouponDetailsActivity_.IntentBuilder_ setCouponBean(CouponBean couponBean) {
            // The Parcelable cast selects the parcelable form of extra, which matches the
            // getParcelable read in loadExtras.
            super.extra("couponBean", (android.os.Parcelable) couponBean);
            return this;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order is fragment, then Activity context with the request code and
            // lastOptions, then a plain start that returns no result.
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
