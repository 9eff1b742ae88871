/*
 * Connects the delivery-mode screen from DeliveryModeActivity to its layout, a parcelable extra
 * and the results of screens it opens. Before the base onCreate runs, readIntentExtras copies the
 * DELIVERY_MODE parcel into extraBean. Inflating the layout then makes activityHelper call
 * onViewChanged, which binds the title bar and both delivery texts, routes their clicks to the
 * shared onClick and runs initData. onActivityResult hands returned data to the two restore
 * methods by request code.
 */
package com.branotro.business.ui.activity.manage.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.DeliveryModeExtraBean;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@SuppressLint("Registered")
public final class DeliveryModeActivity_
    extends DeliveryModeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * The getParcelable result is cast to DeliveryModeExtraBean, so a different parcelable type
     * under DELIVERY_MODE throws ClassCastException; a missing key leaves extraBean as it was.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("DELIVERY_MODE")) {
                this.extraBean = ((DeliveryModeExtraBean) extras_.getParcelable("DELIVERY_MODE"));
            }
        }
    }

    public static DeliveryModeActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new DeliveryModeActivity_.IntentBuilder_(context);
    }

    /**
     * super runs first. Request code 110 then goes to restoreTeamDelivery and 120 to
     * restoreSelfDelivery, while any other code reaches only super. data is passed on as received,
     * whatever the resultCode, and may be null when the finished screen returned no intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  110:
                restoreTeamDelivery(data);
                break;
            case  120:
                restoreSelfDelivery(data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's helper while the base class is created, then restore the previous one.
        final OnViewChangedNotifier father = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        this.injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(father);
        setContentView(R.layout.activity_delivery_mode);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        // Both texts share one handler, so the base onClick receives the clicked view and must
        // tell the two apart from it.
        this.selfDeliveryText = ((TextView) finder.internalFindViewById(R.id.self_delivery_text));
        this.teamDeliveryText = ((TextView) finder.internalFindViewById(R.id.team_delivery_text));
        if (this.selfDeliveryText!= null) {
            this.selfDeliveryText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeliveryModeActivity_.this.onClick(view);
                }

            });
        }
        if (this.teamDeliveryText!= null) {
            this.teamDeliveryText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeliveryModeActivity_.this.onClick(view);
                }

            });
        }
        // Runs after the click listeners are attached, with extraBean already filled in by
        // readIntentExtras during onCreate.
        initData();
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

    /**
     * Keeps extraBean in step with a replaced intent; an intent without DELIVERY_MODE leaves the
     * previous bean in place.
     */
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
        extends ActivityIntentBuilder<DeliveryModeActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, DeliveryModeActivity_.class);
        }

        /**
         * Only Fragment and Activity launches deliver a result back to the caller; for any other
         * context the intent is started without one.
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
         * Stores the bean under DELIVERY_MODE, the key that readIntentExtras casts back to
         * DeliveryModeExtraBean.
         */
        public DeliveryModeActivity_.IntentBuilder_ setDeliveryMode(DeliveryModeExtraBean deliveryMode) {
            return super.extra("DELIVERY_MODE", deliveryMode);
        }

    }

}
