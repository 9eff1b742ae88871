/*
 * Extends SelfDeliveryActivity with launch-extra reading and view binding. Extras fill the fee,
 * mode, building codes, zone and fee range before the parent's onCreate. Setting
 * activity_self_dilivery fires the injector, whose onViewChanged binds the view fields, attaches a
 * text watcher that forwards fee edits to onShipFeeChanged, and then calls initViews. The nested
 * IntentBuilder_ writes the same keys that readIntentExtras reads.
 */
package com.branotro.business.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class SelfDeliveryActivity_ extends SelfDeliveryActivity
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
        // Extras are read before super.onCreate, so fee, mode, codes, zone and range are already
        // set when the parent's onCreate runs.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // Setting the layout fires the injector, which binds fields, attaches the fee watcher and
        // calls initViews, in that order.
        setContentView(R.layout.activity_self_dilivery);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("BUILD_CODE")) {
                // The codes come back as a string list under BUILD_CODE. The parent's result also
                // uses BUILD_CODE, SELF and SHIP_FEE, so a result intent can be fed back in
                // through the same builder methods.
                buildingCodes = extras_.getStringArrayList("BUILD_CODE");
            }
            if (extras_.containsKey("SHIP_FEE")) {
                shipFee = extras_.getString("SHIP_FEE");
            }
            if (extras_.containsKey("SELF")) {
                self = extras_.getBoolean("SELF");
            }
            // Without ZONE_ID, the field keeps its -1 default.
            if (extras_.containsKey("ZONE_ID")) {
                zoneId = extras_.getInt("ZONE_ID");
            }
            // Range keys are camel case, unlike the upper-case keys above. A missing bound stays
            // 0.0.
            if (extras_.containsKey("minShipFee")) {
                minShipFee = extras_.getDouble("minShipFee");
            }
            if (extras_.containsKey("maxShipFee")) {
                maxShipFee = extras_.getDouble("maxShipFee");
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
        // A new intent refreshes the fields only. Views already filled by initViews keep showing
        // the old values.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type. A missing id gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        selfSwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.self_switch));
        addressLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.address_layout));
        addressInput = ((EditText) hasViews.internalFindViewById(R.id.addressInput));
        emptyTipText = ((TextView) hasViews.internalFindViewById(R.id.empty_tip_text));
        pointList = ((ExpandableListView) hasViews.internalFindViewById(R.id.pointList));
        {
            // The addressInput view is looked up again as a TextView to attach the watcher.
            // onTextChanged forwards every edit, including the setText done when state is
            // restored.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.addressInput));
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        SelfDeliveryActivity_.this.onShipFeeChanged(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                });
            }
        }
        // Runs last, after all fields and the watcher are in place, since initViews writes into
        // these views and triggers the watcher.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SelfDeliveryActivity_.class);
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

        public IntentBuilder_ withBuildCode(ArrayList<String> buildingCodes) {
            // Stored under BUILD_CODE, the key readIntentExtras reads into buildingCodes.
            super.extra("BUILD_CODE", buildingCodes);
            return this;
        }

        public IntentBuilder_ withMaxShipFee(double maxShipFee) {
            super.extra("maxShipFee", maxShipFee);
            return this;
        }

        public IntentBuilder_ withMinShipFee(double minShipFee) {
            super.extra("minShipFee", minShipFee);
            return this;
        }

        public IntentBuilder_ withSelf(boolean self) {
            super.extra("SELF", self);
            return this;
        }

        public IntentBuilder_ withShipFee(String shipFee) {
            super.extra("SHIP_FEE", shipFee);
            return this;
        }

        public IntentBuilder_ withZoneId(int zoneId) {
            super.extra("ZONE_ID", zoneId);
            return this;
        }

    }

}
