/*
 * Subclasses the coupon form screen so that its extras, views and listeners get filled in before
 * the form logic runs. onCreate makes annotationHelper_ the current notifier, registers this
 * activity on it, reads the couponBean extra, runs the parent onCreate and then sets the layout.
 * Each setContentView overload fires annotationHelper_, which calls onViewChanged to bind views,
 * attach listeners and call initViews. A result for request code 200 goes to onSelectResult.
 * IntentBuilder_ builds the launching intent and puts the coupon under the same key that
 * loadExtras reads.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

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

public final class AddCouponActivity_
    extends CouponFormActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; the listener registered in initInjection lands here, and
     * every setContentView overload fires it.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    /**
     * A builder made from a plain Context can return a result only when that context is an
     * Activity; see startForResult.
     */
    public static AddCouponActivity_.IntentBuilder_ intentBuilder_(Context context) {
        return new AddCouponActivity_.IntentBuilder_(context);
    }

    /**
     * Uses the fragment's host activity as the context and keeps the fragment, so the result is
     * delivered to the fragment rather than to the activity.
     */
    public static AddCouponActivity_.IntentBuilder_ intentBuilder_(Fragment fragment) {
        return new AddCouponActivity_.IntentBuilder_(fragment);
    }

    /**
     * Must run while annotationHelper_ is the current notifier, because the static register call
     * attaches this listener to whichever notifier replaceNotifier last made current.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Changes couponBean only when the key is present; with no extras, or no such key, the field
     * keeps whatever value it already had.
     */
    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("couponBean")) {
                // getSerializable returns a Serializable, so a value of another type stored under
                // this key throws ClassCastException here.
                this.couponBean = ((CouponBean) extras_.getSerializable("couponBean"));
            }
        }
    }

    /**
     * The cast is unchecked, so a caller that assigns the result to the wrong view type fails with
     * ClassCastException at the assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int idRes) {
        return ((T) findViewById(idRes));
    }

    /**
     * Binds every form field from the current layout. An id missing from the layout gives null,
     * and the matching null check then skips that listener instead of crashing. initViews runs
     * last, so it sees bound fields with their listeners in place.
     */
    @Override
    public void onViewChanged(HasViews holder) {
        this.titleBar = ((TitleBar) holder.internalFindViewById(R.id.title_bar));
        this.couponModeBar = ((OptionBar) holder.internalFindViewById(R.id.ob_coupon_mode));
        this.couponStoreNameBar = ((OptionBar) holder.internalFindViewById(R.id.ob_coupon_store_name));
        this.couponNameEdit = ((EditText) holder.internalFindViewById(R.id.edit_coupon_name));
        this.couponTargetBar = ((OptionBar) holder.internalFindViewById(R.id.ob_coupon_target));
        this.line = holder.internalFindViewById(R.id.line);
        this.line2 = holder.internalFindViewById(R.id.line2);
        this.goodsNameBar = ((OptionBar) holder.internalFindViewById(R.id.ob_goods_name));
        this.couponTypeBar = ((OptionBar) holder.internalFindViewById(R.id.ob_coupon_type));
        this.couponPriceEdit = ((LimitDecimalEditText) holder.internalFindViewById(R.id.edit_coupon_price));
        this.giveOutCountEdit = ((EditText) holder.internalFindViewById(R.id.edit_coupon_give_out_count));
        this.minPayEdit = ((LimitDecimalEditText) holder.internalFindViewById(R.id.edit_coupon_min_pay));
        this.limitCountLayout = ((LinearLayout) holder.internalFindViewById(R.id.lin_limit_count));
        this.limitCountEdit = ((EditText) holder.internalFindViewById(R.id.edit_coupon_limit_count));
        this.couponDescribeBar = ((OptionBar) holder.internalFindViewById(R.id.ob_coupon_describe));
        this.useTimeIntervalBar = ((OptionBar) holder.internalFindViewById(R.id.ob_use_time_interval));
        this.timeRangeText = ((TextView) holder.internalFindViewById(R.id.tv_time_range));
        this.giveOutStartTimeText = ((TextView) holder.internalFindViewById(R.id.tv_give_out_start_time));
        this.giveOutEndTimeText = ((TextView) holder.internalFindViewById(R.id.tv_give_out_end_time));
        this.useStartTimeText = ((TextView) holder.internalFindViewById(R.id.tv_use_start_time));
        this.useEndTimeText = ((TextView) holder.internalFindViewById(R.id.tv_use_end_time));
        this.unlimitedRadio = ((RadioButton) holder.internalFindViewById(R.id.rb_unlimited));
        this.limitRadio = ((RadioButton) holder.internalFindViewById(R.id.rb_limit));
        // Held in a local variable because this button only needs a click handler, not a field.
        View view_tv_give_out_btn = holder.internalFindViewById(R.id.tv_give_out_btn);
        // Every clickable bar and time text shares onViewClick, so that method has to tell the
        // views apart, for example by id.
        if (couponDescribeBar!= null) {
            couponDescribeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (useTimeIntervalBar!= null) {
            useTimeIntervalBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (couponModeBar!= null) {
            couponModeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (couponStoreNameBar!= null) {
            couponStoreNameBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (couponTargetBar!= null) {
            couponTargetBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (goodsNameBar!= null) {
            goodsNameBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (couponTypeBar!= null) {
            couponTypeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (giveOutStartTimeText!= null) {
            giveOutStartTimeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (useStartTimeText!= null) {
            useStartTimeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (useEndTimeText!= null) {
            useEndTimeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (giveOutEndTimeText!= null) {
            giveOutEndTimeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (view_tv_give_out_btn!= null) {
            view_tv_give_out_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // All five edit fields share one focus handler, which receives both gaining and losing
        // focus through hasFocus.
        if (couponNameEdit!= null) {
            couponNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }

            }
            );
        }
        if (couponPriceEdit!= null) {
            couponPriceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }

            }
            );
        }
        if (minPayEdit!= null) {
            minPayEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }

            }
            );
        }
        if (giveOutCountEdit!= null) {
            giveOutCountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }

            }
            );
        }
        if (limitCountEdit!= null) {
            limitCountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    AddCouponActivity_.this.onEditFocusChange(view, hasFocus);
                }

            }
            );
        }
        // Both radio buttons report to onLimitCheckedChanged, for checking and for unchecking
        // alike, so the handler must look at isChecked and at which button fired.
        if (unlimitedRadio!= null) {
            unlimitedRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AddCouponActivity_.this.onLimitCheckedChanged(compoundButton, isChecked);
                }

            }
            );
        }
        if (limitRadio!= null) {
            limitRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AddCouponActivity_.this.onLimitCheckedChanged(compoundButton, isChecked);
                }

            }
            );
        }
        // Called after all bindings, so view setup in the parent can rely on both the fields and
        // the listeners.
        initViews();
    }

    /**
     * Only request code 200 is routed to the form. Any other code just goes to the parent. data is
     * passed on unchanged and may be null when the launched screen set no result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200 :
                onSelectResult(data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: register the listener while annotationHelper_ is current, run the
        // parent onCreate, then put the previous notifier back. setContentView fires
        // annotationHelper_ directly, so restoring the old notifier first does not stop the
        // binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so the views are bound only after the parent
        // onCreate has finished.
        setContentView(R.layout.activity_add_coupon);
    }

    /**
     * Each overload notifies again, so replacing the layout rebinds every field, attaches new
     * listeners and runs initViews once more.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Re-reads couponBean from the new intent; views are not rebound and initViews is not run
     * again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddCouponActivity_.IntentBuilder_>
    {

        /**
         * Set only by the fragment constructor; when present it takes priority in startForResult.
         */
        private Fragment supportFragment_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AddCouponActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddCouponActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * Stores the coupon under "couponBean", the same key that loadExtras reads back.
         */
        public AddCouponActivity_.IntentBuilder_ withCouponBean(CouponBean couponBean) {
            return ((AddCouponActivity_.IntentBuilder_) super.extra("couponBean", (java.io.Serializable) couponBean));
        }

        /**
         * Chooses the launcher in this order: the support fragment, then the framework fragment,
         * then an Activity context. The support fragment call does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the requestCode is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
