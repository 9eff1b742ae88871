/*
 * Sets up a web page screen with a title bar, a progress bar and a clickable action text, on top
 * of MarketActivityGuideActivity. Before the parent's onCreate, onCreate registers this activity
 * with activityHelper and copies up to ten extras into the parent's fields. It then restores the
 * previous notifier and inflates the layout, which triggers onViewChanged to bind the views, wire
 * the action text to handleActivityAction and call initTitleAndAction. IntentBuilder_ offers one
 * setter per extra key, and each key must match the reader exactly or the value is silently
 * ignored.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * HasViews provides the lookup used by onViewChanged, and OnViewChangedListener receives the call
 * from activityHelper.
 */
public final class PremiumHelpWebActivity_ extends MarketActivityGuideActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only this activity is registered on it.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readHelpExtras();
    }

    /**
     * Extra keys do not all match their target fields: "type" fills status. Builders and readers
     * must use the same keys.
     */
    private void readHelpExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("code")) {
            // The "code" key fills activityType, another key that differs from its field name.
            activityType = extras_.getString("code");
        }
        if (extras_.containsKey("shopId")) {
            // The cast requires an Integer; any other Serializable throws ClassCastException.
            shopId = (Integer) extras_.getSerializable("shopId");
        }
        if (extras_.containsKey("type")) {
            status = extras_.getString("type");
        }
        if (extras_.containsKey("shopLogo")) {
            shopLogo = extras_.getString("shopLogo");
        }
        if (extras_.containsKey("foodSafetyInsuranceSwitch")) {
            // getBoolean gives false if the stored value is not a boolean, so a wrong type reads
            // as disabled.
            foodSafetyEnabled = extras_.getBoolean("foodSafetyInsuranceSwitch");
        }
        if (extras_.containsKey("bizZoneId")) {
            // The "bizZoneId" extra must be an Integer, and a present null value sets bizZoneId
            // to null.
            bizZoneId = (Integer) extras_.getSerializable("bizZoneId");
        }
        if (extras_.containsKey("shopName")) {
            shopName = extras_.getString("shopName");
        }
        if (extras_.containsKey("bizZoneName")) {
            bizZoneName = extras_.getString("bizZoneName");
        }
        if (extras_.containsKey("collectPointPrice")) {
            // The "collectPointPrice" extra goes into taskCount. getInt gives 0 for a non-int
            // value, so for example a String stored there yields 0.
            taskCount = extras_.getInt("collectPointPrice");
        }
        if (extras_.containsKey("groupBuyActivityScale")) {
            // Each key is copied only when present; absent keys leave earlier values in place,
            // including after setIntent.
            groupBuyActivityScale = extras_.getString("groupBuyActivityScale");
        }
    }

    public static PremiumHelpWebActivity_.IntentBuilder_ builder(Context context) {
        return new PremiumHelpWebActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The prior notifier is saved so it can be restored once injectHelper has registered this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityHelper);
        injectHelper(savedInstanceState);
        // All extras are in the parent's fields before its onCreate runs, while every view field
        // is still null.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_premium_help_web);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        webView = (KpWebView) finder.internalFindViewById(R.id.webView);
        progressBar = (ProgressBar) finder.internalFindViewById(R.id.progressBar);
        // actionText is looked up from R.id.action; if the layout lacks that id, no click listener
        // is set.
        actionText = (TextView) finder.internalFindViewById(R.id.action);
        titleBar = (TitleBar) finder.internalFindViewById(R.id.titleBar);
        if (actionText!= null) {
            actionText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Clicks on the action text go straight to handleActivityAction, with no view
                    // argument.
                    PremiumHelpWebActivity_.this.handleActivityAction();
                }

            }
            );
        }
        // initTitleAndAction runs after all four views are bound and their listener is set, and
        // runs again on each later setContentView.
        initTitleAndAction();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation ensures the views exist when onViewChanged looks them up.
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // All ten extras are re-read from the new intent, but views are not rebound and
        // initTitleAndAction is not called again.
        readHelpExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatch fails where the caller assigns the result.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PremiumHelpWebActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PremiumHelpWebActivity_.class);
        }

        public PremiumHelpWebActivity_.IntentBuilder_ withBizZoneId(Integer bizZoneId) {
            return super.extra("bizZoneId", bizZoneId);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withBizZoneName(String bizZoneName) {
            return super.extra("bizZoneName", bizZoneName);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withCode(String code) {
            return super.extra("code", code);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withCollectPointPrice(int collectPointPrice) {
            // The int is boxed into the intent and read back with getInt under the same key,
            // ending up in taskCount.
            return super.extra("collectPointPrice", collectPointPrice);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withFoodSafetyInsuranceSwitch(boolean foodSafetyInsuranceSwitch) {
            // Read back with getBoolean into foodSafetyEnabled.
            return super.extra("foodSafetyInsuranceSwitch", foodSafetyInsuranceSwitch);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withGroupBuyActivityScale(String groupBuyActivityScale) {
            return super.extra("groupBuyActivityScale", groupBuyActivityScale);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withShopId(Integer shopId) {
            return super.extra("shopId", shopId);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withShopLogo(String shopLogo) {
            return super.extra("shopLogo", shopLogo);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withShopName(String shopName) {
            return super.extra("shopName", shopName);

        }

        public PremiumHelpWebActivity_.IntentBuilder_ withType(String type) {
            // The reader stores this value in status, not in a field named type.
            return super.extra("type", type);

        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An Activity context receives the result under requestCode, launched with
                    // lastOptions.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context starts the activity with no result, so requestCode has no
                    // effect.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
