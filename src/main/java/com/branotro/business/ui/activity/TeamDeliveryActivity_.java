/*
 * Sets up the delivery-time settings screen from its layout and launch extras through
 * AndroidAnnotations. onCreate installs this instance's notifier, registers the activity and
 * copies intent extras into inherited fields, all before the parent's onCreate runs. It then
 * restores the prior notifier and sets the layout. Every setContentView overload fires
 * onViewChanged, which looks up the views and calls initViews. setIntent re-reads the extras,
 * IntentBuilder_ writes the same keys into a launch Intent, and results with request code 100 go
 * to onStepPriceResult.
 */
package com.branotro.business.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.bean.DeliveryModeExtraBean;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@SuppressLint("Registered")
public final class TeamDeliveryActivity_
    extends DeliveryTimeSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier (here this activity) and
     * tells them each time a layout is set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Callers chain extra setters on the returned builder and then launch, e.g.
     * createIntent(ctx).shopId(3).team(true).startForResult(100).
     */
    public static TeamDeliveryActivity_ .IntentBuilder_ createIntent(Context context) {
        return new TeamDeliveryActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is routed on; any other code gets just the parent's handling. data
        // can be null when the finished screen set no result intent, and it is passed on
        // unchanged.
        if (requestCode == 100) {
            onStepPriceResult(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the old one, so the
        // registration in initInjection lands on this notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Runs before super.onCreate so the parent already sees the fields filled from the extras.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations from reaching this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout here triggers onViewChanged, so views are bound only after
        // super.onCreate has finished.
        setContentView(com.branotro.business.R.layout.activity_delivery_master_setting);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup assumes the layout holds a view with that id; a missing id gives null, and a
        // view of another type throws ClassCastException at the cast.
        titleBar = ((TitleRightBar) viewFinder.internalFindViewById(com.branotro.business.R.id.titleBar));
        teamSwitch = ((SwitchCompat) viewFinder.internalFindViewById(com.branotro.business.R.id.teamSwitch));
        contentLayout = ((LinearLayout) viewFinder.internalFindViewById(com.branotro.business.R.id.llDeliveryTimeSettingLayout));
        emptyLayout = ((LinearLayout) viewFinder.internalFindViewById(com.branotro.business.R.id.llEmptyViewLayout));
        timeList = ((RecyclerView) viewFinder.internalFindViewById(com.branotro.business.R.id.timeList));
        teamPhoneList = ((RecyclerView) viewFinder.internalFindViewById(com.branotro.business.R.id.teamPhoneList));
        statusText = ((TextView) viewFinder.internalFindViewById(com.branotro.business.R.id.status_text));
        // initViews runs last so it can rely on every field above being assigned.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has set the content lets the lookups in onViewChanged find
        // the new views; it runs on every call, so replacing the content binds the fields again.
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
        // Re-reads extras from the new intent; keys absent from it leave the earlier field values
        // in place.
        loadExtras();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void loadExtras() {
        // getExtras returns null when the intent carries no extras, which leaves every field at
        // its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked with containsKey so a missing extra keeps the field as it is
            // instead of overwriting it with 0, false or null.
            if (extras_.containsKey("SHOP_ID")) {
                planType = extras_.getInt("SHOP_ID");
            }
            if (extras_.containsKey("ZONE_ID")) {
                teamId = extras_.getInt("ZONE_ID");
            }
            if (extras_.containsKey("TEAM")) {
                teamCharge = extras_.getBoolean("TEAM");
            }
            if (extras_.containsKey("TIME_LIST")) {
                timeRanges = extras_.getParcelableArrayList("TIME_LIST");
            }
            // The fee bounds are read as doubles under the same keys the builder's minShipFee and
            // maxShipFee setters write.
            if (extras_.containsKey("minShipFee")) {
                minFee = extras_.getDouble("minShipFee");
            }
            if (extras_.containsKey("maxShipFee")) {
                maxFee = extras_.getDouble("maxShipFee");
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TeamDeliveryActivity_ .IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TeamDeliveryActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context, so the caller can chain follow-up calls
            // after the launch.
            return new PostActivityStarter(this.context);
        }

        /**
         * Each setter stores its value under the key loadExtras reads and casts the builder back
         * to its own type for chaining.
         */
        public TeamDeliveryActivity_ .IntentBuilder_ maxShipFee(double maxShipFee) {
            return ((TeamDeliveryActivity_ .IntentBuilder_) super.extra("maxShipFee", maxShipFee));
        }

        public TeamDeliveryActivity_ .IntentBuilder_ minShipFee(double minShipFee) {
            return ((TeamDeliveryActivity_ .IntentBuilder_) super.extra("minShipFee", minShipFee));
        }

        public TeamDeliveryActivity_ .IntentBuilder_ shopId(int shopId) {
            return ((TeamDeliveryActivity_ .IntentBuilder_) super.extra("SHOP_ID", shopId));
        }

        public TeamDeliveryActivity_ .IntentBuilder_ team(boolean team) {
            return ((TeamDeliveryActivity_ .IntentBuilder_) super.extra("TEAM", team));
        }

        /**
         * Sent as a parcelable ArrayList under TIME_LIST, matching the getParcelableArrayList read
         * in loadExtras.
         */
        public TeamDeliveryActivity_ .IntentBuilder_ timeList(ArrayList<DeliveryModeExtraBean.TimeRangeBean> timeList) {
            return ((TeamDeliveryActivity_ .IntentBuilder_) super.parcelableArrayListExtra("TIME_LIST", timeList));
        }

        public TeamDeliveryActivity_ .IntentBuilder_ zoneId(int zoneId) {
            return ((TeamDeliveryActivity_ .IntentBuilder_) super.extra("ZONE_ID", zoneId));
        }

    }

}
