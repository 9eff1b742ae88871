/*
 * Binds views and listeners for CouponCreateActivity, whose fields it fills and whose handlers it
 * calls. It also reads an optional CouponBean from the launching intent. In onCreate it swaps in
 * its own OnViewChangedNotifier, registers itself and reads the extras before the parent's
 * onCreate runs, then restores the previous notifier. setContentView then fires the notifier,
 * which calls onViewChanged. onViewChanged looks up every view, attaches click, focus and check
 * listeners that forward to the parent's handlers, and finally calls initViews. IntentBuilder_
 * starts this screen from an activity, a fragment or a plain context, with the coupon passed as a
 * Parcelable extra.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCouponActivity_ extends CouponCreateActivity implements HasViews, OnViewChangedListener {

    /**
     * Instance notifier that fires onViewChanged whenever any setContentView overload runs.
     */
    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    /**
     * Must run while injectionState is the current notifier, so that the static register call
     * attaches this activity to it rather than to another notifier.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading extras here, before super.onCreate, means coupon is already set when the
        // parent's onCreate runs.
        readIntentExtras();
    }

    /**
     * Each overload notifies after the layout is set, so onViewChanged can find views that now
     * exist.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionState.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        injectionState.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionState.notifyViewChanged(this);
    }

    /**
     * A new intent re-reads the extras; coupon is replaced only if the new intent carries the
     * couponBean key, and otherwise keeps its old value.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Entry point for callers; chain withCouponBean and then start the builder.
     */
    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Set only by the fragment constructor; when it is set, results go to the fragment instead
         * of the activity.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AddCouponActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context; the fragment must be attached, or
            // getActivity returns null.
            super(fragment.getActivity(), AddCouponActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment routes onActivityResult to that fragment with its own
            // request code.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An activity context gets the result back and passes along any options set on
                    // the builder.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so it falls back
                    // to a plain start and the request code is dropped.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ withCouponBean(CouponBean couponBean) {
            // CouponBean is cast to Parcelable, so it must implement that interface, or this call
            // throws ClassCastException.
            return super.extra("couponBean", (android.os.Parcelable) couponBean);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled here; any other code goes only to the parent's handling
        // in super.
        switch (requestCode) {
            case 200:
                // data may be null when the picker is cancelled, so onUseTimeRangeResult receives it
                // unchecked.
                onUseTimeRangeResult(data);
                break;
        }
    }

    /**
     * Returns quietly when the intent has no extras, leaving coupon unchanged.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("couponBean")) {
            coupon = ((CouponBean) extras_.getParcelable("couponBean"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in injectionState and keeps the previous notifier so that it can be restored after
        // the parent's onCreate.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionState);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView limits the swap to registration; the notification still
        // goes through the instance field injectionState.
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Triggers onViewChanged through the overridden setContentView, so all binding and
        // initViews happen inside this call.
        setContentView(R.layout.activity_add_coupon);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null if the id is missing from the layout. A view of the wrong type
        // makes the cast throw ClassCastException here.
        this.titleBar = (TitleBar) finder.internalFindViewById(R.id.titleBar);
        this.modeBar = (OptionBar) finder.internalFindViewById(R.id.modeBar);
        this.storeBar = (OptionBar) finder.internalFindViewById(R.id.storeBar);
        this.nameInput = (EditText) finder.internalFindViewById(R.id.nameInput);
        this.goodsScopeBar = (OptionBar) finder.internalFindViewById(R.id.goodsScopeBar);
        // goodsRow, quotaRow, quotaLayout and useTimeRangeText are bound but get no listeners in
        // this method.
        this.goodsRow = finder.internalFindViewById(R.id.goodsRow);
        this.quotaRow = finder.internalFindViewById(R.id.quotaRow);
        this.itemBar = (OptionBar) finder.internalFindViewById(R.id.itemBar);
        this.typeBar = (OptionBar) finder.internalFindViewById(R.id.typeBar);
        this.valueInput = (LimitDecimalEditText) finder.internalFindViewById(R.id.valueInput);
        this.totalInput = (EditText) finder.internalFindViewById(R.id.totalInput);
        this.payLimitInput = (LimitDecimalEditText) finder.internalFindViewById(R.id.payLimitInput);
        this.quotaLayout = (LinearLayout) finder.internalFindViewById(R.id.quotaLayout);
        this.quotaInput = (EditText) finder.internalFindViewById(R.id.quotaInput);
        this.remarkBar = (OptionBar) finder.internalFindViewById(R.id.remarkBar);
        this.usageBar = (OptionBar) finder.internalFindViewById(R.id.usageBar);
        this.useTimeRangeText = (TextView) finder.internalFindViewById(R.id.useTimeRangeText);
        this.giveStartText = (TextView) finder.internalFindViewById(R.id.giveStartText);
        this.giveEndText = (TextView) finder.internalFindViewById(R.id.giveEndText);
        this.useStartText = (TextView) finder.internalFindViewById(R.id.useStartText);
        this.useEndText = (TextView) finder.internalFindViewById(R.id.useEndText);
        this.quotaDefaultRadio = (RadioButton) finder.internalFindViewById(R.id.quotaDefaultRadio);
        this.quotaLimitRadio = (RadioButton) finder.internalFindViewById(R.id.quotaLimitRadio);
        this.allowGetRadio = (RadioButton) finder.internalFindViewById(R.id.allowGetRadio);
        // denyGetRadio is bound to the view with the id allowGetNoRadio.
        this.denyGetRadio = (RadioButton) finder.internalFindViewById(R.id.allowGetNoRadio);
        this.eatInTakeBox = (CheckBox) finder.internalFindViewById(R.id.eatInTakeBox);
        this.takeAwayBox = (CheckBox) finder.internalFindViewById(R.id.takeAwayBox);
        this.eatInBox = (CheckBox) finder.internalFindViewById(R.id.eatInBox);
        this.takeOutBox = (CheckBox) finder.internalFindViewById(R.id.takeOutBox);
        // Local only: the save button is used just to attach its click listener.
        View saveButtonView = finder.internalFindViewById(R.id.saveButton);
        // Every option bar, date text and the save button forward to the same inherited onClick
        // with the clicked view. Null checks skip views the layout lacks.
        if (remarkBar != null) {
            remarkBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (usageBar != null) {
            usageBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (modeBar != null) {
            modeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (storeBar != null) {
            storeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (goodsScopeBar != null) {
            goodsScopeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (itemBar != null) {
            itemBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (typeBar != null) {
            typeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (giveStartText != null) {
            giveStartText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (useStartText != null) {
            useStartText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (useEndText != null) {
            useEndText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (giveEndText != null) {
            giveEndText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        if (saveButtonView != null) {
            saveButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onClick(view);
                }
            });
        }
        // Focus changes from all five text inputs go to onEditFocusChange with the input that
        // changed.
        if (nameInput != null) {
            nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }
            });
        }
        if (valueInput != null) {
            valueInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }
            });
        }
        if (payLimitInput != null) {
            payLimitInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }
            });
        }
        if (totalInput != null) {
            totalInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }
            });
        }
        if (quotaInput != null) {
            quotaInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }
            });
        }
        // Every radio button and checkbox forwards its new checked state to onCheckChanged.
        if (quotaDefaultRadio != null) {
            quotaDefaultRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean flag) {
                    AddCouponActivity_.this.onCheckChanged(btn, flag);
                }
            });
        }
        if (quotaLimitRadio != null) {
            quotaLimitRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean flag) {
                    AddCouponActivity_.this.onCheckChanged(btn, flag);
                }
            });
        }
        if (allowGetRadio != null) {
            allowGetRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean flag) {
                    AddCouponActivity_.this.onCheckChanged(btn, flag);
                }
            });
        }
        if (denyGetRadio != null) {
            denyGetRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean flag) {
                    AddCouponActivity_.this.onCheckChanged(btn, flag);
                }
            });
        }
        if (takeOutBox != null) {
            takeOutBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean flag) {
                    AddCouponActivity_.this.onCheckChanged(btn, flag);
                }
            });
        }
        if (eatInBox != null) {
            eatInBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean flag) {
                    AddCouponActivity_.this.onCheckChanged(btn, flag);
                }
            });
        }
        if (takeAwayBox != null) {
            takeAwayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean flag) {
                    AddCouponActivity_.this.onCheckChanged(btn, flag);
                }
            });
        }
        if (eatInTakeBox != null) {
            eatInTakeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton btn, boolean flag) {
                    AddCouponActivity_.this.onCheckChanged(btn, flag);
                }
            });
        }
        // Called last, so every field is bound and every listener is attached before initViews
        // runs.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

}
