/*
 * Connects TimeRangeBaseActivity to its layout and launch extras. onCreate installs its own
 * view-changed notifier while init registers the activity and copies the extras into the base
 * fields, then puts the previous notifier back and sets the content view. Each setContentView
 * override fires the notifier, and onViewChanged then looks up the views, binds the add button and
 * calls initViews. This order puts the extras and views in place before the base onStart reads
 * them. IntentBuilder_ writes the same extra keys that loadExtras reads.
 */
package com.branotro.business.ui.activity.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;
import com.branotro.business.R;

public final class TimeRangeActivity_ extends TimeRangeBaseActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; only this activity registers on it, so setContentView's notifications
     * reach onViewChanged.
     */
    private final OnViewChangedNotifier helper;

    public TimeRangeActivity_() {
        this.helper = new OnViewChangedNotifier();
    }

    public static IntentBuilder_ newIntentBuilder(Context context) {
        IntentBuilder_ intentBuilder_ = new IntentBuilder_(context);
        return intentBuilder_;
    }

    private void init(Bundle savedInstanceState) {
        // Registers this activity with the helper so onViewChanged(HasViews) is invoked once a content view is set.
        OnViewChangedNotifier.registerOnViewChangedListener(TimeRangeActivity_.this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing key leaves that field unchanged, so on a first load shopId and zoneId stay 0
        // and the strings stay null.
        if (extras == null) return;
        if (extras.containsKey("timeRange")) this.timeRangeStr = extras.getString("timeRange");
        if (extras.containsKey("shopId")) this.shopId = extras.getInt("shopId");
        if (extras.containsKey("ZONE_ID")) this.zoneId = extras.getInt("ZONE_ID");
        if (extras.containsKey("type")) this.type = extras.getString("type");
        if (extras.containsKey("typeNew")) this.typeNew = extras.getString("typeNew");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is current only around init and super.onCreate, so the registration made in
        // init lands on it, and the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the content view after super.onCreate triggers onViewChanged and initViews, so
        // the lists and adapter exist before the first onStart.
        setContentView(R.layout.activity_time_range);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleRightBar = finder.internalFindViewById(R.id.title_bar);
        this.recyclerView = finder.internalFindViewById(R.id.recycler_view);
        // The add button is optional in the layout; when it is present, each tap appends one empty
        // range row.
        View tv_action = finder.internalFindViewById(R.id.tv_action);
        if (tv_action != null) {
            tv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TimeRangeActivity_.this.addTimeRange();
                }
            });
        }
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every form of setContentView notifies the helper, so setting a content view again
        // rebinds the views and runs initViews again, which builds new lists and a new adapter.
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent updates the extra fields, but ranges already parsed on the first start
        // are not rebuilt.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TimeRangeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                androidx.core.app.ActivityCompat
                        .startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * These keys must match the ones loadExtras reads, for example "ZONE_ID" for the zone id.
         */
        public IntentBuilder_ setShopId(int shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        public IntentBuilder_ setZoneId(int zoneId) {
            super.extra("ZONE_ID", zoneId);
            return this;
        }

        public IntentBuilder_ setType(String type) {
            super.extra("type", type);
            return this;
        }

        public IntentBuilder_ setTypeNew(String typeNew) {
            super.extra("typeNew", typeNew);
            return this;
        }

        public IntentBuilder_ setTimeRange(String timeStr) {
            super.extra("timeRange", timeStr);
            return this;
        }
    }
}
