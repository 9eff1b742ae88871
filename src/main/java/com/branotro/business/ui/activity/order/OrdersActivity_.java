/*
 * Reads an optional starting tab from the launch intent, binds the tab group, badge text and
 * buttons once the layout is set, and routes three click targets to one handler. onCreate loads
 * the extra before super.onCreate, restores the previous notifier, then sets activity_orders. That
 * fires lifecycleHelper, so onViewChanged binds the fields and finally calls initTabs. The only
 * public factory is fragment-based, so results of startForResult go back to that fragment.
 */
package com.branotro.business.ui.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class OrdersActivity_
        extends OrderHomeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener once onCreate registers it; every setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    private void injectAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * The "afterSale" string goes into initialTab; when the key is absent the field keeps whatever
     * value it already had.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("afterSale")) {
                initialTab = extras_.getString("afterSale");
            }
        }
    }

    /**
     * The fragment must be attached, since the builder takes its context from
     * fragment.getActivity(), which is null once detached.
     */
    public static IntentBuilder_ getIntentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active only while the superclass is created
        OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastInjector);
        // Setting the layout here fires lifecycleHelper, so view fields are bound only after
        // super.onCreate has returned.
        setContentView(R.layout.activity_orders);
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
        // Lets a replacement intent change initialTab.
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each field stays null when the layout lacks its id, so code reading it later has to
        // allow for that.
        tabGroup = (RadioGroup) finder.internalFindViewById(R.id.tabGroup);
        // Looked up but not kept
        ViewPager pager = (ViewPager) finder.internalFindViewById(R.id.list);
        hintText = (TextView) finder.internalFindViewById(R.id.hintText);
        waitDealBadge = (TextView) finder.internalFindViewById(R.id.waitDealBadge);
        tabPendingButton = (RadioButton) finder.internalFindViewById(R.id.tabPendingButton);
        tabAfterSaleButton = (RadioButton) finder.internalFindViewById(R.id.tabAfterSaleButton);
        roomSwitchButton = (ImageButton) finder.internalFindViewById(R.id.roomSwitchButton);
        View backView = finder.internalFindViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three targets forward to the same onClick with the clicked view, so it
                    // receives back, hintText or roomSwitchButton as its argument.
                    OrdersActivity_.this.onClick(view);
                }
            });
        }
        if (hintText != null) {
            hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersActivity_.this.onClick(view);
                }
            });
        }
        if (roomSwitchButton != null) {
            roomSwitchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersActivity_.this.onClick(view);
                }
            });
        }
        // Runs after every field above is assigned.
        initTabs();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's target type decides, and a wrong type fails at the
        // assignment.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OrdersActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(). The fragment is kept so that startForResult returns
         * the result to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrdersActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Written under "afterSale", the only key loadIntentExtras reads.
         */
        public IntentBuilder_ afterSale(String afterSale) {
            super.extra("afterSale", afterSale);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With the fragment constructor this branch runs and the fragment's onActivityResult
            // gets the result; the Context constructor falls back to the Activity or plain-start
            // paths.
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
