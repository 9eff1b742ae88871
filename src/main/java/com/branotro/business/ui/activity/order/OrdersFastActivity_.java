/*
 * Reads a site code from the launch intent into queryCode before super.onCreate, then sets
 * activity_orders_fast. That binds the pull-to-refresh list and site name text and calls
 * initRecyclerView. The binding runs through lifecycleHelper, which each setContentView fires
 * after the super call. IntentBuilder_, reached through intent(Context), writes the "siteCode"
 * extra read here.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrdersFastActivity_
        extends OrderFastListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Carries this activity as its listener from onCreate onward.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    private void injectAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * queryCode changes only when "siteCode" is present; otherwise it keeps its prior value.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("siteCode")) {
                queryCode = extras_.getString("siteCode");
            }
        }
    }

    /**
     * Unlike the other activities here the factory is named intent, and it takes only a Context.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active only while the superclass is created
        OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastInjector);
        // Fires onViewChanged, so refreshView and siteNameText are set only after super.onCreate
        // returns.
        setContentView(R.layout.activity_orders_fast);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads "siteCode" from a replacement intent.
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The id must hold the app's PullToRefreshRecyclerView, or the cast throws.
        refreshView = (PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refreshView);
        siteNameText = (TextView) finder.internalFindViewById(R.id.siteNameText);
        // Runs after both fields are assigned; either may be null if the layout lacks its id.
        initRecyclerView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked: the caller's cast picks the view type.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OrdersFastActivity_.class);
        }

        /**
         * Stored under "siteCode", matching loadIntentExtras.
         */
        public IntentBuilder_ siteCode(String siteCode) {
            super.extra("siteCode", siteCode);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first, then an Activity context with lastOptions; a non-Activity context
            // starts without a request code, so no result returns.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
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
