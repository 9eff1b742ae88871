/*
 * Backs a tabbed screen built on AdvTabsActivity. The launch extras are copied into inherited
 * fields before the parent's onCreate, activity_adv_plan_tabs is set, and the notifier callback
 * binds the TabLayout and ViewPager and calls setupTabs. The notifier is swapped in around init_
 * and the parent's onCreate so the listener registration reaches this instance, and each
 * setContentView overload fires it again. IntentBuilder_ targets this class and starts it directly
 * or for a result.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@Deprecated
public final class AdvPlanCouponActivity_ extends AdvTabsActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys are stored as follows: shopId into advId, bizZoneId into storeId, shopName into picId,
     * categoryCode into couponCode, bizZoneName into couponText, type into goodsIds, couponName
     * into targetType, couponCode into targetValue and channelList into tabNames.
     */
    public static final String SHOP_ID_EXTRA = "shopId";
    public static final String BIZ_ZONE_ID_EXTRA = "bizZoneId";
    public static final String SHOP_NAME_EXTRA = "shopName";
    public static final String CATEGORY_CODE_EXTRA = "categoryCode";
    public static final String BIZ_ZONE_NAME_EXTRA = "bizZoneName";
    public static final String TYPE_EXTRA = "type";
    public static final String COUPON_NAME_EXTRA = "couponName";
    public static final String COUPON_CODE_EXTRA = "couponCode";
    public static final String CHANNEL_LIST_EXTRA = "channelList";
    /**
     * init_ registers this activity here while this notifier is current, and each setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so setupTabs runs with tabNames already read
        // from the channelList extra.
        setContentView(com.branotro.business.R.layout.activity_adv_plan_tabs);

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_(getIntent());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds tabLayout and viewPager and runs setupTabs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras for keys present in the new intent, but the tabs are not rebuilt here.
        readExtras_(getIntent());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = ((TabLayout) hasViews.internalFindViewById(com.branotro.business.R.id.tabLayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(com.branotro.business.R.id.viewPager));
        // setupTabs is reached even if either lookup returned null, since nothing guards the call.
        setupTabs();
    }

    private void readExtras_(Intent intent_) {
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SHOP_ID_EXTRA)) {
                // The Integer casts throw ClassCastException if an extra under this key holds
                // another Serializable type.
                advId = ((Integer)(extras_.getSerializable(SHOP_ID_EXTRA)));
            }
            if (extras_.containsKey(BIZ_ZONE_ID_EXTRA)) {
                storeId = ((Integer)(extras_.getSerializable(BIZ_ZONE_ID_EXTRA)));
            }
            if (extras_.containsKey(SHOP_NAME_EXTRA)) {
                picId = extras_.getString(SHOP_NAME_EXTRA);
            }
            if (extras_.containsKey(CATEGORY_CODE_EXTRA)) {
                couponCode = extras_.getString(CATEGORY_CODE_EXTRA);
            }
            if (extras_.containsKey(BIZ_ZONE_NAME_EXTRA)) {
                couponText = extras_.getString(BIZ_ZONE_NAME_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                goodsIds = extras_.getString(TYPE_EXTRA);
            }
            if (extras_.containsKey(COUPON_NAME_EXTRA)) {
                targetType = extras_.getString(COUPON_NAME_EXTRA);
            }
            if (extras_.containsKey(COUPON_CODE_EXTRA)) {
                targetValue = extras_.getString(COUPON_CODE_EXTRA);
            }
            if (extras_.containsKey(CHANNEL_LIST_EXTRA)) {
                // Bundle returns null when the stored value is not a string list, and tabNames
                // then becomes null.
                tabNames = extras_.getStringArrayList(CHANNEL_LIST_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AdvPlanCouponActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AdvPlanCouponActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Without fragment_ and with a non-Activity context, the intent goes through
            // startActivity and requestCode is dropped.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
