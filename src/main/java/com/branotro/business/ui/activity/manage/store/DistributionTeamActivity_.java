/*
 * Prepares the delivery-team screen from StoreDeliveryPlanActivity: it reads three extras, binds
 * its views and offers a builder that writes those extras. readIntentExtras runs in injectState
 * before the base onCreate, and again whenever setIntent replaces the intent. Inflating the layout
 * afterwards makes activityHelper call onViewChanged. That call binds the radio controls, footer,
 * team row and plan list, makes the team row open the capture scanner and runs initAdapter. The
 * extra keys differ from the field names: shopId fills storeId, status fills shopDeliveryMode and
 * deliverMode fills deliveryType.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class DistributionTeamActivity_
    extends StoreDeliveryPlanActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each key is checked on its own, so a partial bundle updates only its own fields. For
     * example, an intent built with setShopId(12) and setStatus("A") sets storeId to 12 and
     * shopDeliveryMode to "A", while deliveryType keeps its prior value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                // containsKey only guards against absence; if the key holds a non-int value,
                // Bundle.getInt returns 0.
                this.storeId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("status")) {
                this.shopDeliveryMode = extras_.getString("status");
            }
            if (extras_.containsKey("deliverMode")) {
                this.deliveryType = extras_.getString("deliverMode");
            }
        }
    }

    public static DistributionTeamActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new DistributionTeamActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's helper while the base class is created, then restore the previous one.
        final OnViewChangedNotifier father = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        this.injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(father);
        setContentView(R.layout.activity_distribution_team);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.footer = ((LinearLayout) finder.internalFindViewById(R.id.footer));
        this.selfRadio = ((AppCompatRadioButton) finder.internalFindViewById(R.id.self_radio));
        this.teamRadio = ((AppCompatRadioButton) finder.internalFindViewById(R.id.team_radio));
        this.teamLayout = ((LinearLayout) finder.internalFindViewById(R.id.team_layout));
        this.radioGroup = ((RadioGroup) finder.internalFindViewById(R.id.radio_group_distribution_team));
        this.planList = ((KpRecyclerView) finder.internalFindViewById(R.id.plan_list));
        // Only teamLayout gets a listener here; the radio buttons, radio group, footer and list
        // are only stored in fields.
        if (this.teamLayout!= null) {
            this.teamLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DistributionTeamActivity_.this.openCaptureScanner();
                }

            });
        }
        // Runs last, after every field above is assigned, so initAdapter can read planList and the
        // radio views.
        initAdapter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DistributionTeamActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, DistributionTeamActivity_.class);
        }

        /**
         * Falls back to a plain startActivity for a non-Activity context, which drops requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context) ,intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes one key that readIntentExtras reads. shopId is an int extra, while
         * status and deliverMode are strings, matching the getInt and getString calls there.
         */
        public DistributionTeamActivity_.IntentBuilder_ setDeliverMode(String deliverMode) {
            return super.extra("deliverMode", deliverMode);
        }

        public DistributionTeamActivity_.IntentBuilder_ setStatus(String status) {
            return super.extra("status", status);
        }

        public DistributionTeamActivity_.IntentBuilder_ setShopId(int shopId) {
            return super.extra("shopId", shopId);
        }

    }

}
