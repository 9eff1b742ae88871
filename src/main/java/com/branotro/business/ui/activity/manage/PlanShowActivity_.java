/*
 * Adds intent handling and view binding to DeliveryPlanActivity. The builder stores a PlanShowBean
 * under the key data, and onCreate reads it into planShow before the base onCreate runs, then sets
 * the delivery-plan layout. That layout change fires onViewChanged, which binds the list, radio
 * group, radio buttons and text views and routes taps on the hint and submit texts to the
 * inherited onClick. It then calls setupAdapter, so the adapter is set up only after the views are
 * bound.
 */
package com.branotro.business.ui.activity.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.PlanShowBean;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanShowActivity_ extends DeliveryPlanActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier _injectHelper = new OnViewChangedNotifier();
    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<PlanShowActivity_.IntentBuilder_> {
        private Fragment fragment;
        public IntentBuilder_(Context context) {
            super(context, PlanShowActivity_.class);
        }

        /**
         * The bean is read back with getParcelable, so it travels in the Intent as a Parcelable.
         */
        public IntentBuilder_ setData(PlanShowBean data) {
            return super.extra("data", data);
        }

        /**
         * Only an Activity context can deliver a result; with any other Context the request code
         * is dropped and startActivity is used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }
    /**
     * Extras are loaded and this instance registered as listener before super.onCreate, with this
     * class's notifier current; the earlier notifier is restored before the layout is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class registers its listeners
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(_injectHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.org_activity_delivery_plan_show);
    }

    /**
     * Each setContentView overload re-runs onViewChanged, so replacing the layout re-binds every
     * field and calls setupAdapter again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        _injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        _injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        _injectHelper.notifyViewChanged(this);
    }

    /**
     * A new intent overwrites planShow only if it carries data; otherwise the old bean stays.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentExtras();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        // getIntent is read on each call, so after setIntent this sees the new extras.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("data")) {
                this.planShow = (PlanShowBean)extras.getParcelable("data");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null for an id absent from the layout, so these fields can be null;
        // the listener blocks below check before attaching.
        recyclerView = finder.internalFindViewById(R.id.recycler_view);
        radioGroup = finder.internalFindViewById(R.id.check_group);
        overrunText = finder.internalFindViewById(R.id.overrun_hint);
        linkRadio = finder.internalFindViewById(R.id.link);
        submitText = finder.internalFindViewById(R.id.submit);
        hintText = finder.internalFindViewById(R.id.hint);
        selfDeliveryRadio = finder.internalFindViewById(R.id.deliver);
        {
            // Both listeners forward to the same onClick, which receives the tapped view.
            TextView view = hintText;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlanShowActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            TextView view = submitText;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlanShowActivity_.this.onClick(view);
                    }
                });
            }
        }
        // Runs last so every field above is already set.
        setupAdapter();
    }
}
