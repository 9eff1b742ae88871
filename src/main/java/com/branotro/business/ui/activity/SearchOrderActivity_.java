/*
 * Drives the order search form. After activity_search_order is inflated, onViewChanged binds the
 * time, address and shop labels, the mobile field and five order-status check boxes. It then
 * routes five clickable views to onViewClicked and every status box to onStatusCheckedChanged
 * before calling initViews. Results from a launched screen come back through onActivityResult,
 * where request code 10020 is passed to onSelectResult. Field binding, listeners and initViews all
 * run again on every setContentView call.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchOrderActivity_
        extends SearchOrderBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier that carries this activity's registration; notifyViewChanged on it is what invokes
     * onViewChanged.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        // No extras are read for this screen; the only step is registering the view listener on
        // the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is active only while the superclass is created
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Inflating after super.onCreate has returned is what triggers onViewChanged, and with it
        // the listener wiring and initViews.
        setContentView(R.layout.activity_search_order);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set means every overload rebinds the fields and attaches
        // fresh listeners to the new views.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base class also sees every result whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 10020 is handled here, and onSelectResult runs regardless of
            // resultCode, so it must cope with a cancelled result whose data may be null.
            case 10020:
                onSelectResult(data);
                break;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast hands back whatever view the id maps to; a wrong target type fails
        // with ClassCastException where the caller uses it.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before any listener is attached; an id absent from the layout leaves
        // its field null, and the null checks below then skip its listener.
        tvStartTime = ((TextView) hasViews.internalFindViewById(R.id.tv_starttime));
        tvEndTime = ((TextView) hasViews.internalFindViewById(R.id.tv_endtime));
        tvAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tvShopName = ((TextView) hasViews.internalFindViewById(R.id.tv_shop_name));
        editMobile = ((ClearEditText) hasViews.internalFindViewById(R.id.edit_mobile));
        checkOrderDistribution = ((CheckBox) hasViews.internalFindViewById(R.id.check_order_distribution));
        checkOrderMealReady = ((CheckBox) hasViews.internalFindViewById(R.id.check_order_meal_ready));
        checkOrderShipping = ((CheckBox) hasViews.internalFindViewById(R.id.check_order_shipping));
        checkOrderFinish = ((CheckBox) hasViews.internalFindViewById(R.id.check_order_finish));
        checkOrderCancel = ((CheckBox) hasViews.internalFindViewById(R.id.check_order_cancel));
        // These five views are only clicked, never stored, so they are kept in locals.
        View view_tv_clear = hasViews.internalFindViewById(R.id.tv_clear);
        View view_tv_search = hasViews.internalFindViewById(R.id.tv_search);
        View view_lin_shop_name = hasViews.internalFindViewById(R.id.lin_shop_name);
        View view_lin_address = hasViews.internalFindViewById(R.id.lin_address);
        View view_lin_select_time = hasViews.internalFindViewById(R.id.lin_select_time);
        if (view_tv_clear != null) {
            // All five click targets share onViewClicked, which receives the clicked view and has
            // to tell them apart by its id.
            view_tv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_tv_search != null) {
            view_tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_lin_shop_name != null) {
            view_lin_shop_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_lin_address != null) {
            view_lin_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_lin_select_time != null) {
            view_lin_select_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onViewClicked(view);
                }
            });
        }
        // The status boxes reuse the fields assigned above rather than a fresh lookup; all five
        // report to onStatusCheckedChanged with the box and its new checked state.
        if (checkOrderDistribution != null) {
            checkOrderDistribution.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onStatusCheckedChanged(buttonView, isChecked);
                }
            });
        }
        if (checkOrderMealReady != null) {
            checkOrderMealReady.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onStatusCheckedChanged(buttonView, isChecked);
                }
            });
        }
        if (checkOrderShipping != null) {
            checkOrderShipping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onStatusCheckedChanged(buttonView, isChecked);
                }
            });
        }
        if (checkOrderFinish != null) {
            checkOrderFinish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onStatusCheckedChanged(buttonView, isChecked);
                }
            });
        }
        if (checkOrderCancel != null) {
            checkOrderCancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onStatusCheckedChanged(buttonView, isChecked);
                }
            });
        }
        // initViews runs after the check-change listeners are attached, so any setChecked inside
        // it that changes a box's state already calls onStatusCheckedChanged.
        initViews();
    }

    /**
     * Builds an intent for SearchOrderActivity_ that carries no screen-specific extras.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SearchOrderActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first (its call takes no options bundle), then
            // platform fragment, then an Activity context through ActivityCompat; any other
            // context gets plain startActivity, so requestCode is lost and no result returns.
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
