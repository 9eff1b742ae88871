/*
 * Drives the advertisement edit screen on top of AdvPlanEditActivity. readExtras_ copies up to ten
 * launch extras into inherited fields before the parent's onCreate runs. Setting
 * activity_adv_modify then fires the notifier, so onViewChanged binds the banner, coupon, item and
 * recommendation views, routes taps to onClick and switch flips to onSwitchChanged, and ends with
 * refreshView. Results from child screens come back through onActivityResult, which picks a
 * handler by request code. IntentBuilder_ writes extras under the same keys that readExtras_
 * reads, so the two must change together.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.bean.GoodListBean;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AdvModifyActivity_ extends AdvPlanEditActivity implements HasViews, OnViewChangedListener {

    /**
     * Several keys land in fields with other names: categoryCode fills promoteType, adImageUrl
     * fills imageUrl, id fills advId, shopId fills storeId, subdivision fills picId, couponName
     * fills couponText, targetValue fills goodsIds and goodList fills recommendGoods.
     */
    public static final String CATEGORY_CODE_EXTRA = "categoryCode";
    public static final String AD_IMAGE_URL_EXTRA = "adImageUrl";
    public static final String ID_EXTRA = "id";
    public static final String SHOP_ID_EXTRA = "shopId";
    public static final String SUBDIVISION_EXTRA = "subdivision";
    public static final String COUPON_CODE_EXTRA = "couponCode";
    public static final String COUPON_NAME_EXTRA = "couponName";
    public static final String TARGET_VALUE_EXTRA = "targetValue";
    public static final String TARGET_TYPE_EXTRA = "targetType";
    public static final String GOOD_LIST_EXTRA = "goodList";
    /**
     * Holds this activity as its listener because init_ registers it while this notifier is
     * current; every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier first makes the registration in init_ reach this instance's
        // notifier rather than whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // promoteType, advId and the other extras are already set when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged, so every view field is null until this line, and
        // refreshView runs only after the parent's onCreate.
        setContentView(com.branotro.business.R.layout.activity_adv_modify);

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_(getIntent());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Calling setContentView again rebinds every field and re-attaches all listeners, and
        // refreshView runs once per call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys present in the new intent replace fields; refreshView is not called here, so
        // the screen is not redrawn by this method.
        readExtras_(getIntent());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to a widget type: a different widget under an id throws
        // ClassCastException, and a missing id yields null.
        bannerLayout = ((RelativeLayout) hasViews.internalFindViewById(com.branotro.business.R.id.adLayout));
        bannerImage = ((ImageView) hasViews.internalFindViewById(com.branotro.business.R.id.adImage));
        couponLayout = ((RelativeLayout) hasViews.internalFindViewById(com.branotro.business.R.id.categoryLayout));
        itemRecommendLayout = ((RelativeLayout) hasViews.internalFindViewById(com.branotro.business.R.id.couponLayout2));
        itemLayout = ((RelativeLayout) hasViews.internalFindViewById(com.branotro.business.R.id.targetLayout));
        goodsPrice = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.categoryText));
        goodsLogo = ((ImageView) hasViews.internalFindViewById(com.branotro.business.R.id.arrowIcon));
        couponName = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.couponNameText));
        shopLinkText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.shopText));
        titleText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.subdivisionText));
        goodsName = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.targetText));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(com.branotro.business.R.id.goodsList));
        // mixedHint, couponSwitch and advSwitch are locals kept only long enough to attach
        // listeners; the activity keeps no field for them.
        View mixedHint = hasViews.internalFindViewById(com.branotro.business.R.id.payButton);
        CompoundButton couponSwitch = ((CompoundButton) hasViews.internalFindViewById(com.branotro.business.R.id.couponSwitch));
        CompoundButton advSwitch = ((CompoundButton) hasViews.internalFindViewById(com.branotro.business.R.id.advSwitch));
        // The null checks let the layout omit a clickable view without failing; click listeners go
        // on bannerLayout, itemLayout, couponLayout and the payButton view, while
        // itemRecommendLayout gets none.
        if (bannerLayout!= null) {
            bannerLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AdvModifyActivity_.this.onClick(view);
                }

            }
            );
        }
        if (itemLayout!= null) {
            itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AdvModifyActivity_.this.onClick(view);
                }

            }
            );
        }
        if (couponLayout!= null) {
            couponLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AdvModifyActivity_.this.onClick(view);
                }

            }
            );
        }
        if (mixedHint!= null) {
            mixedHint.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AdvModifyActivity_.this.onClick(view);
                }

            }
            );
        }
        if (couponSwitch!= null) {
            // Both switches call the same onSwitchChanged, passing the switch that flipped and its
            // new checked state.
            couponSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AdvModifyActivity_.this.onSwitchChanged(compoundButton, isChecked);
                }

            }
            );
        }
        if (advSwitch!= null) {
            advSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    AdvModifyActivity_.this.onSwitchChanged(compoundButton, isChecked);
                }

            }
            );
        }
        // refreshView runs after every field is bound, so it sees the widgets found above, or null
        // for ids the layout lacks.
        refreshView();
    }

    private void readExtras_(Intent intent_) {
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CATEGORY_CODE_EXTRA)) {
                promoteType = extras_.getString(CATEGORY_CODE_EXTRA);
            }
            if (extras_.containsKey(AD_IMAGE_URL_EXTRA)) {
                imageUrl = extras_.getString(AD_IMAGE_URL_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                // Integer extras are read with getSerializable and cast, so a value stored with
                // another Serializable type throws ClassCastException here.
                advId = ((Integer)(extras_.getSerializable(ID_EXTRA)));
            }
            if (extras_.containsKey(SHOP_ID_EXTRA)) {
                storeId = ((Integer)(extras_.getSerializable(SHOP_ID_EXTRA)));
            }
            if (extras_.containsKey(SUBDIVISION_EXTRA)) {
                picId = extras_.getString(SUBDIVISION_EXTRA);
            }
            if (extras_.containsKey(COUPON_CODE_EXTRA)) {
                couponCode = extras_.getString(COUPON_CODE_EXTRA);
            }
            if (extras_.containsKey(COUPON_NAME_EXTRA)) {
                couponText = extras_.getString(COUPON_NAME_EXTRA);
            }
            if (extras_.containsKey(TARGET_VALUE_EXTRA)) {
                goodsIds = extras_.getString(TARGET_VALUE_EXTRA);
            }
            if (extras_.containsKey(TARGET_TYPE_EXTRA)) {
                targetType = extras_.getString(TARGET_TYPE_EXTRA);
            }
            if (extras_.containsKey(GOOD_LIST_EXTRA)) {
                // The list's element type is not checked on read, so elements other than
                // GoodListBean only surface when they are used.
                recommendGoods = extras_.getParcelableArrayList(GOOD_LIST_EXTRA);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data ) {
        // super runs first, then the request code picks the handler.
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a child started with request code 11112 returns here and its data goes to
        // handleGoodResult. Codes other than 11110, 11111, 11112 and 11119 are ignored. resultCode
        // is not checked, so a cancelled child still reaches its handler, possibly with null data.
        switch (requestCode) {
            case 11110:
                handleImageResult(data);
                break;
            case 11111:
                handleCouponResult(data);
                break;
            case 11112:
                handleGoodResult(data);
                break;
            case 11119:
                handleGoodListResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for launching this screen: chain the setters, then call start or startForResult.
     */
    public static AdvModifyActivity_ .IntentBuilder_ intent(Context context) {
        return new AdvModifyActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AdvModifyActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AdvModifyActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Without fragment_ and with a non-Activity context, startActivity is used and
            // requestCode is lost, so onActivityResult never sees the reply.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining; a second call with the same key replaces
         * the earlier value in the intent.
         */
        public AdvModifyActivity_ .IntentBuilder_ categoryCode(String categoryCode) {
            super.extra(CATEGORY_CODE_EXTRA, categoryCode);
            return this;
        }

        public AdvModifyActivity_ .IntentBuilder_ adImageUrl(String adImageUrl) {
            super.extra(AD_IMAGE_URL_EXTRA, adImageUrl);
            return this;
        }

        public AdvModifyActivity_ .IntentBuilder_ id(Integer id) {
            super.extra(ID_EXTRA, id);
            return this;
        }

        public AdvModifyActivity_ .IntentBuilder_ shopId(Integer shopId) {
            super.extra(SHOP_ID_EXTRA, shopId);
            return this;
        }

        public AdvModifyActivity_ .IntentBuilder_ subdivision(String subdivision) {
            super.extra(SUBDIVISION_EXTRA, subdivision);
            return this;
        }

        public AdvModifyActivity_ .IntentBuilder_ couponCode(String couponCode) {
            super.extra(COUPON_CODE_EXTRA, couponCode);
            return this;
        }

        public AdvModifyActivity_ .IntentBuilder_ couponName(String couponName) {
            super.extra(COUPON_NAME_EXTRA, couponName);
            return this;
        }

        public AdvModifyActivity_ .IntentBuilder_ targetValue(String targetValue) {
            super.extra(TARGET_VALUE_EXTRA, targetValue);
            return this;
        }

        public AdvModifyActivity_ .IntentBuilder_ targetType(String targetType) {
            super.extra(TARGET_TYPE_EXTRA, targetType);
            return this;
        }

        /**
         * readExtras_ reads this key with getParcelableArrayList into recommendGoods.
         */
        public AdvModifyActivity_ .IntentBuilder_ goodList(ArrayList<GoodListBean> goodList) {
            super.extra(GOOD_LIST_EXTRA, goodList);
            return this;
        }

    }

}
