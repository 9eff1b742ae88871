/*
 * Sets up the mall coupon creation form on top of MallCouponCreateActivity. onCreate reads the
 * shopId and shopName extras before the superclass onCreate. Setting the layout then fires
 * onViewChanged, which binds the form fields, attaches the listeners and finally calls initView.
 * Clicks on the pay hint and the date bar go to one onClick, both checkboxes go to onModeChanged,
 * and edits to the exposure days field go to updateAmount. Results for request code 11211 are
 * passed to fillFromIntent.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MallCreateActivity_ extends MallCouponCreateActivity implements HasViews, OnViewChangedListener {


    /**
     * Owned by this instance; onCreate makes it current only long enough to register this
     * activity.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static MallCreateActivity_.IntentBuilder_ getIntentBuilder(Context context) {
        return new MallCreateActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.shopNameText = hasViews.internalFindViewById(R.id.shop_name);
        this.couponNameEdit = hasViews.internalFindViewById(R.id.coupon_name);
        this.valueEdit = hasViews.internalFindViewById(R.id.coupon_value);
        this.payLimitEdit = hasViews.internalFindViewById(R.id.buy_limit);
        this.totalEdit = hasViews.internalFindViewById(R.id.total_number);
        this.dateBar = hasViews.internalFindViewById(R.id.bar_date);
        this.exposureDaysEdit = hasViews.internalFindViewById(R.id.exposure_days_edit);
        this.createRadio = hasViews.internalFindViewById(R.id.create_checkbox);
        this.totalAmountText = hasViews.internalFindViewById(R.id.total_amount);
        this.payHintText = hasViews.internalFindViewById(R.id.pay_limit_tip);
        // Kept in a local variable because only its listener is needed, not a field.
        CompoundButton extendCheckbox = hasViews.internalFindViewById(R.id.extend_checkbox);
        if (payHintText != null) {
            payHintText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    // The pay hint and the date bar share this handler, so onClick must tell them
                    // apart by the view it receives.
                    MallCreateActivity_.this.onClick(view);
                }
            });
        }
        if (dateBar != null) {
            dateBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MallCreateActivity_.this.onClick(view);
                }
            });
        }
        if (createRadio != null) {
            createRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Both checkboxes call onModeChanged; the compoundButton argument is what
                    // separates the create toggle from the extend toggle.
                    MallCreateActivity_.this.onModeChanged(compoundButton, b);
                }
            });
        }
        if (extendCheckbox != null) {
            extendCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    MallCreateActivity_.this.onModeChanged(compoundButton, b);
                }
            });
        }
        // This is the same view as exposureDaysEdit, looked up again as a TextView so the watcher
        // can be attached.
        TextView exposureDaysText = hasViews.internalFindViewById(R.id.exposure_days_edit);
        if (exposureDaysText != null) {
            exposureDaysText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every change, including a programmatic setText, so updateAmount
                    // recalculates on each keystroke; for example, typing 1 and then 0 runs it
                    // twice.
                    MallCreateActivity_.this.updateAmount();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Called last, after every field is bound and every listener attached, so any text or
        // check state it sets already reaches those listeners.
        this.initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11211 is handled; fillFromIntent gets data for any resultCode,
        // including a cancelled result, where data can be null.
        switch (requestCode) {
            case 11211:
                this.fillFromIntent(data);
                break;
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads both extras from the new intent; a key missing from it leaves the old field
        // value in place.
        this.loadExtras();
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so shopId and shopName are already set when the superclass
        // onCreate runs.
        this.loadExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the notifier is restored, but the overrides below notify this.injector
        // directly, which leads to onViewChanged.
        this.setContentView(R.layout.activity_mall_create);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return this.findViewById(viewId);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MallCreateActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MallCreateActivity_.class);
        }

        public IntentBuilder_ shopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        public IntentBuilder_ shopName(String shopName) {
            // Written as a String, which matches the getString read in loadExtras.
            super.extra("shopName", shopName);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (!(this.context instanceof Activity)) {
                    // A context that is not an Activity starts without requestCode, so no result
                    // returns to onActivityResult for this launch.
                    this.context.startActivity(this.intent);
                } else {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    private void loadExtras() {
        // Missing extras or keys leave the fields unchanged; a shopName of another type reads back
        // as null from getString, while a non-Integer shopId fails the cast.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = ((Integer) extras_.getSerializable("shopId"));
            }
            if (extras_.containsKey("shopName")) {
                this.shopName = extras_.getString("shopName");
            }
        }
    }

}
