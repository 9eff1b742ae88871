/*
 * Sets up the shop sale coupon create form on top of ShopCouponEditActivity through
 * AndroidAnnotations. Before the base onCreate runs, the launching intent's extras fill shopId,
 * shopLogo and a parcelable couponBean. Setting the layout makes injectionHelper call
 * onViewChanged. That callback binds the form fields and routes end time, release and timing taps
 * to onClick. It sends checkbox toggles to onInputChanged and face value, quantity and discount
 * edits to updateSummary, then calls fillFormFromCoupon. IntentBuilder_ carries the three extras.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.shopCoupon.ShopCouponBean;
import com.branotro.business.ui.view.LimitDecimalEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopSaleCouponCreateActivity_ extends ShopCouponEditActivity implements HasViews, OnViewChangedListener {
    /**
     * Receives this activity as its listener only because injectDependencies runs while onCreate
     * has installed it as the current notifier.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static ShopSaleCouponCreateActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ShopSaleCouponCreateActivity_.IntentBuilder_(context);
    }

    /**
     * Must run while injectionHelper is current. The bundle argument is not read.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each field is set only when its key is present. "shopId" is cast to Integer, "shopLogo" is
     * read as a String, and "ShopCouponBean" is read as a Parcelable and cast to ShopCouponBean. A
     * missing key leaves the matching field unchanged.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = ((Integer) extras_.getSerializable("shopId"));
            }
            if (extras_.containsKey("shopLogo")) {
                this.shopLogo = extras_.getString("shopLogo");
            }
            if (extras_.containsKey("ShopCouponBean")) {
                this.couponBean = ((ShopCouponBean) extras_.getParcelable("ShopCouponBean"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate so the base class already sees shopId, shopLogo and
        // couponBean.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps other injections from registering into this
        // helper.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout fires onViewChanged and fillFormFromCoupon, after the base onCreate
        // has finished.
        setContentView(R.layout.activity_shop_coupon_creat);
    }

    /**
     * Runs after every setContentView. A missing view id leaves its field null and skips its
     * listener. fillFormFromCoupon runs last, once fields and listeners are in place.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        startTimeText = ((TextView) finder.internalFindViewById(R.id.tv_start_time));
        endTimeText = ((TextView) finder.internalFindViewById(R.id.tv_end_time));
        durationText = ((TextView) finder.internalFindViewById(R.id.tv_duration));
        faceValueSummaryText = ((TextView) finder.internalFindViewById(R.id.tv_face_value));
        sellPriceText = ((TextView) finder.internalFindViewById(R.id.tv_sell_price));
        originalPriceLabel = ((TextView) finder.internalFindViewById(R.id.tv_original_label));
        faceValueInput = ((EditText) finder.internalFindViewById(R.id.et_face_value));
        quantityInput = ((EditText) finder.internalFindViewById(R.id.et_quantity));
        originalPriceText = ((TextView) finder.internalFindViewById(R.id.tv_original_price));
        discountInput = ((LimitDecimalEditText) finder.internalFindViewById(R.id.et_discount));
        totalPriceText = ((TextView) finder.internalFindViewById(R.id.tv_total_price));
        stockInput = ((EditText) finder.internalFindViewById(R.id.et_coupon_stock));
        shopLogoView = ((ImageView) finder.internalFindViewById(R.id.iv_shop_logo));
        startTimeLayout = ((LinearLayout) finder.internalFindViewById(R.id.ll_start_time));
        agreementCheckBox = ((CheckBox) finder.internalFindViewById(R.id.cb_agreement));
        submitButton = ((TextView) finder.internalFindViewById(R.id.tv_release));
        // tv_timing is looked up only for its click handler and is not stored.
        View tv_timing = finder.internalFindViewById(R.id.tv_timing);
        // endTimeText, submitButton and tv_timing all forward to the single onClick(View), which
        // has to tell them apart by the view it receives.
        if (endTimeText!= null) {
            endTimeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopSaleCouponCreateActivity_.this.onClick(view);
                }
            });
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopSaleCouponCreateActivity_.this.onClick(view);
                }
            });
        }
        if (tv_timing!= null) {
            tv_timing.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopSaleCouponCreateActivity_.this.onClick(view);
                }
            });
        }
        // The checkbox comes from the field just assigned rather than from a second lookup.
        // Toggling it calls onInputChanged, not updateSummary.
        CheckBox agreementCheckBoxView = agreementCheckBox;
        if (agreementCheckBoxView!= null) {
            agreementCheckBoxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ShopSaleCouponCreateActivity_.this.onInputChanged();
                }
            });
        }
        // This is the same view as faceValueInput, typed as TextView only to attach the watcher.
        TextView faceValueInputView = ((TextView) finder.internalFindViewById(R.id.et_face_value));
        if (faceValueInputView!= null) {
            // Every change to face value, quantity or discount re-runs updateSummary. stockInput
            // has no watcher, so stock edits do not call it.
            faceValueInputView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ShopSaleCouponCreateActivity_.this.updateSummary();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        TextView quantityInputView = ((TextView) finder.internalFindViewById(R.id.et_quantity));
        if (quantityInputView!= null) {
            quantityInputView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ShopSaleCouponCreateActivity_.this.updateSummary();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        TextView discountInputView = ((TextView) finder.internalFindViewById(R.id.et_discount));
        if (discountInputView!= null) {
            discountInputView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ShopSaleCouponCreateActivity_.this.updateSummary();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Runs after all listeners are attached, so any text it puts into the face value, quantity
        // or discount inputs also triggers updateSummary.
        fillFormFromCoupon();
    }

    /**
     * Each overload inflates through the base class, then fires notifyViewChanged. Each call
     * therefore re-binds the fields and re-runs fillFormFromCoupon.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * A replacing intent re-reads shopId, shopLogo and couponBean. The form is not refilled.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Gives the injection helper view lookup through this activity. A type mismatch throws
     * ClassCastException where the result is assigned.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builds the Intent for ShopSaleCouponCreateActivity_. Each with method stores one extra and
     * returns this builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopSaleCouponCreateActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ShopSaleCouponCreateActivity_.class);
        }

        /**
         * A set fragment receives the result. Otherwise an Activity context starts for a result
         * with lastOptions. Any other Context starts plainly, dropping requestCode, so no result
         * returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The cast picks the Parcelable overload of extra, so the bean is stored as a parcelable
         * under "ShopCouponBean", which is what loadExtras reads back with getParcelable.
         */
        public ShopSaleCouponCreateActivity_.IntentBuilder_ withShopCouponBean(ShopCouponBean shopCouponBean) {
            super.extra("ShopCouponBean", (android.os.Parcelable) shopCouponBean);
            return this;
        }

        /**
         * Stored under "shopId" and read back with a cast to Integer.
         */
        public ShopSaleCouponCreateActivity_.IntentBuilder_ withShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        /**
         * Stored under "shopLogo" and read back with getString into shopLogo.
         */
        public ShopSaleCouponCreateActivity_.IntentBuilder_ withShopLogo(String shopLogo) {
            super.extra("shopLogo", shopLogo);
            return this;
        }

    }

}
