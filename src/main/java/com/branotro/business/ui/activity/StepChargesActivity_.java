/*
 * Extends StepChargeSettingActivity with launch-extra reading and view binding. Four extras land
 * in teamCharge, stepPrices, viewData and shopStepCharge before the parent's onCreate runs.
 * Setting activity_step_charge fires the injector, so onViewChanged binds the title bar, switch,
 * text views, recycler view and container, wires the submit view to openSettings, and then calls
 * initViews. The nested IntentBuilder_ writes the same keys, though some method names differ from
 * them: readOnly sets viewData and stepPriceSwitch sets shopStepCharge.
 */
package com.branotro.business.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.StepPricesBean;
import com.branotro.business.ui.view.widget.TitleRightBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class StepChargesActivity_ extends StepChargeSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload. initInjection registers this activity as its
     * listener.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Extras are read before super.onCreate, so the parent's onCreate already sees all four
        // values.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // Setting the layout fires the injector, which binds the fields and then calls initViews.
        setContentView(R.layout.activity_step_charge);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("teamCharge")) {
                // A missing key leaves the boolean at its current value, which is false unless set
                // earlier.
                teamCharge = extras_.getBoolean("teamCharge");
            }
            if (extras_.containsKey("stepPrices")) {
                // Read with getParcelableArrayList, so the list must hold Parcelable
                // StepPricesBean items. A missing key leaves stepPrices unchanged.
                stepPrices = extras_.getParcelableArrayList("stepPrices");
            }
            if (extras_.containsKey("viewData")) {
                // viewData is the value the builder's readOnly writes.
                viewData = extras_.getBoolean("viewData");
            }
            if (extras_.containsKey("shopStepCharge")) {
                shopStepCharge = extras_.getBoolean("shopStepCharge");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the four fields only. Views are not rebound and initViews does
        // not run again.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type. An id absent from the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        stepSwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.step_switch));
        factorDescView = ((TextView) hasViews.internalFindViewById(R.id.factor_desc_text));
        stepUnitDescView = ((TextView) hasViews.internalFindViewById(R.id.step_unit_desc_text));
        stepRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.step_recycler_view));
        stepContainer = ((ConstraintLayout) hasViews.internalFindViewById(R.id.step_container));
        hintView = ((TextView) hasViews.internalFindViewById(R.id.tvHint));
        TextView textView = ((TextView) hasViews.internalFindViewById(R.id.step_charges_text));
        statusView = ((TextView) hasViews.internalFindViewById(R.id.tvStatus));
        {
            // tvSubmit serves only as a click target and has no field. If the layout lacks it,
            // nothing here calls openSettings.
            View view = hasViews.internalFindViewById(R.id.tvSubmit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StepChargesActivity_.this.openSettings();
                    }
                });
            }
        }
        // Runs after every field is assigned, so initViews can use them.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, StepChargesActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // With an Activity context, the request code and stored options go to
                    // ActivityCompat. Any other context starts the activity without a result.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public IntentBuilder_ readOnly(boolean viewData) {
            // The method name differs from the key: readOnly writes "viewData".
            super.extra("viewData", viewData);
            return this;
        }

        public IntentBuilder_ stepPriceSwitch(boolean shopStepCharge) {
            // stepPriceSwitch stores under "shopStepCharge", which readIntentExtras copies into
            // the field of the same name.
            super.extra("shopStepCharge", shopStepCharge);
            return this;
        }

        public IntentBuilder_ stepPrices(ArrayList<StepPricesBean> stepPrices) {
            super.extra("stepPrices", stepPrices);
            return this;
        }

        public IntentBuilder_ withTeamCharge(boolean teamCharge) {
            super.extra("teamCharge", teamCharge);
            return this;
        }

    }

}
