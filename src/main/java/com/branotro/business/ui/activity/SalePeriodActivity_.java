/*
 * Runs the sale-period screen. The extras shopId, salePeriod and salePeriodKeep are copied into
 * base class fields before the base onCreate runs, then activity_sale_period is inflated and
 * onViewChanged binds the list, switch and title bar before calling initViews. Replacing the
 * intent through setIntent copies the extras again. IntentBuilder_ writes the same three keys, so
 * its with methods and loadExtras must keep the key strings in step.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalePeriodActivity_
        extends SalePeriodBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, before super.onCreate, so the base class's onCreate can already
        // use shopId, salePeriod and salePeriodKeep.
        loadExtras();
    }

    private void loadExtras() {
        // getIntent returns the launching intent, or the one most recently passed to setIntent.
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, every field keeps its current value.
        if (extras_ != null) {
            // Each key is checked on its own, so an absent key leaves its field untouched: a new
            // intent carrying only shopId=5 updates shopId and keeps the earlier salePeriod and
            // salePeriodKeep.
            if (extras_.containsKey("shopId")) {
                // getInt yields 0 if the value stored under this key is not an int.
                shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("salePeriod")) {
                salePeriod = (extras_.getString("salePeriod"));
            }
            if (extras_.containsKey("salePeriodKeep")) {
                salePeriodKeep = extras_.getBoolean("salePeriodKeep");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is active only while the superclass is created
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Setting the layout here triggers onViewChanged and then initViews, so view setup happens
        // after the extras are loaded.
        setContentView(R.layout.activity_sale_period);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloading keeps the fields in line with the intent that getIntent now returns, updating
        // only the keys the new intent carries.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is not in the layout leaves its field null; initViews runs only after
        // all three fields are assigned.
        rvSalePeriod = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_sale_period));
        switchSalePeriod = ((SwitchCompat) hasViews.internalFindViewById(R.id.switch_sale_period));
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SalePeriodActivity_.class);
        }

        /**
         * These keys match the ones loadExtras reads; a null salePeriod is still stored as a
         * present key and is read back as null.
         */
        public IntentBuilder_ withSalePeriod(String salePeriod) {
            return (super.extra("salePeriod", salePeriod));
        }

        public IntentBuilder_ withSalePeriodKeep(boolean salePeriodKeep) {
            return (super.extra("salePeriodKeep", salePeriodKeep));
        }

        public IntentBuilder_ withShopId(int shopId) {
            return (super.extra("shopId", shopId));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment (no options bundle passed), platform fragment, an
            // Activity context through ActivityCompat, and finally plain startActivity, where the
            // request code is lost.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
