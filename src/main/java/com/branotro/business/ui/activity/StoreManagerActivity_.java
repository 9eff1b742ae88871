/*
 * Binds the store-management screen. The shopId and status extras are read before the base class's
 * onCreate, and setting the layout afterward fires onViewChanged. That callback binds the title
 * bar, the head and photo images with their delete buttons, the name field, a column of
 * OptionBars, text labels, and the order-form switch with its time row, then wires these views to
 * the base class's handlers before calling initViews. The clickable views all go to onViewClicked,
 * while the switch forwards only its checked state to onOrderFormCheckedChanged. IntentBuilder_
 * writes both extras under the keys readExtras reads.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreManagerActivity_
        extends StoreManagerBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Fired by every setContentView variant; only listeners registered while it was current in
     * onCreate hear it.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes helper the current notifier so injectAnnotations registers this activity on it,
        // then restores the outer one after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This call is the one that binds every view field and runs initViews.
        setContentView(R.layout.activity_store_manager);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Reading extras before super.onCreate means shopId and status are already set when the
        // base class's onCreate runs.
        readExtras();
    }

    private void readExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey("shopId")) {
                // Bundle.getInt returns 0 when the value under shopId is not an int, so
                // setShopId(int) in the builder and this read must keep the same type; an absent
                // key leaves shopId unchanged.
                shopId = args.getInt("shopId");
            }
            if (args.containsKey("status")) {
                // An absent key keeps the previous status, while a present key with a null value
                // sets it to null.
                status = args.getString("status");
            }
        }
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids absent from the layout; each listener below is attached only when
        // its view was found.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying on every layout change means a later setContentView rebinds all fields,
        // re-attaches every listener and calls initViews again.
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All lookups run before any listener is attached, so every field is assigned from the
        // current layout before a handler can fire.
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        headImageView = ((ImageView) hasViews.internalFindViewById(R.id.img_store_head));
        headDeleteView = ((ImageView) hasViews.internalFindViewById(R.id.img_head_delete));
        photoImageView = ((ImageView) hasViews.internalFindViewById(R.id.img_store_photo));
        photoDeleteView = ((ImageView) hasViews.internalFindViewById(R.id.img_photo_delete));
        storeNameEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_store_name));
        briefBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_brief));
        classifyBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_classify));
        addressBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_address));
        addressTextView = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_address));
        businessBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_business));
        contactBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_contact));
        telephoneBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_telephone));
        timeRangeBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_time_range));
        timeRangeTextView = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_time_range));
        mealTimeBar = ((OptionBar) hasViews.internalFindViewById(R.id.op_meal_time));
        chargingBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_charging));
        distributionBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_distribution));
        deliveryModeBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_delivery_mode));
        credentialsBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_store_credentials));
        orderFormSwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.sc_order_form));
        orderFormTimeBar = ((OptionBar) hasViews.internalFindViewById(R.id.op_order_form_time));
        orderFormTimeLine = hasViews.internalFindViewById(R.id.line_order_form_time);
        // countdownView, like titleBar, storeNameEdit, the two AppCompatTextView labels and the
        // order-form time line, gets no listener here and is only bound.
        countdownView = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_countdown));
        // Each click listener below passes only the clicked view to onViewClicked, so that shared
        // handler can tell its many sources apart only by the view it receives.
        if (headImageView != null) {
            headImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (photoImageView != null) {
            photoImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        // photoDeleteView, and headDeleteView further down, go to the same handler as the images
        // they sit beside.
        if (photoDeleteView != null) {
            photoDeleteView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (classifyBar != null) {
            classifyBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (addressBar != null) {
            addressBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (businessBar != null) {
            businessBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (telephoneBar != null) {
            telephoneBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (timeRangeBar != null) {
            timeRangeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (chargingBar != null) {
            chargingBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (distributionBar != null) {
            distributionBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (deliveryModeBar != null) {
            deliveryModeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (credentialsBar != null) {
            credentialsBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        // headDeleteView is wired here, after the credentials bar, rather than next to
        // headImageView; the order of attachment does not matter because each listener is
        // independent.
        if (headDeleteView != null) {
            headDeleteView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (contactBar != null) {
            contactBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (briefBar != null) {
            briefBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (mealTimeBar != null) {
            mealTimeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        if (orderFormTimeBar != null) {
            orderFormTimeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onViewClicked(view);
                }

            });
        }
        // The switch forwards only isChecked, not the button. Because this listener is attached
        // before initViews, any checked state that initViews sets and that changes the switch also
        // reaches onOrderFormCheckedChanged.
        if (orderFormSwitch != null) {
            orderFormSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    StoreManagerActivity_.this.onOrderFormCheckedChanged(isChecked);
                }

            });
        }
        // Runs last, with every field bound and every listener in place.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading after setIntent lets a replacement intent update shopId and status, but only
        // for the keys it carries.
        readExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, StoreManagerActivity_.class);
        }

        /**
         * Stored under status, the key readExtras checks.
         */
        public IntentBuilder_ setStatus(String status) {
            return super.extra("status", status);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, platform fragment, Activity context, then a plain
            // Context, where startActivity is used and requestCode has no effect.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is built on the same context the intent was created with.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ setShopId(int shopId) {
            // Passes a primitive int so getInt in readExtras finds an int under shopId; if a
            // caller skips this call, shopId keeps the base class's value.
            return super.extra("shopId", shopId);
        }

    }

}
