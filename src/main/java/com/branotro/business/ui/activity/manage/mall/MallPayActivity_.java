/*
 * Sets up the mall order payment screen on top of MallOrderPayActivity. The order bean and partake
 * mode extras are copied into orderBean and couponType before the superclass onCreate, and copied
 * again on setIntent. Setting the layout fires onViewChanged, which binds the order detail views,
 * sends clicks on the countdown view to onClick and then calls fillOrderData. Both WeChat pay
 * callbacks are posted to the main thread before they reach the superclass.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.mall.MallExposureCrateOrderBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MallPayActivity_
extends MallOrderPayActivity
implements HasViews, OnViewChangedListener
{

    /**
     * Current only during onCreate; only a listener registered in that window, such as this
     * activity, is told of view changes.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static MallPayActivity_.IntentBuilder_ getIntentBuilder(Context context) {
        return new MallPayActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All ten views are bound before fillOrderData is called, so it can reach any of them; a
        // missing id leaves its field null.
        this.shopNameView = hasViews.internalFindViewById(R.id.shop_name);
        this.createMethodView = hasViews.internalFindViewById(R.id.create_method);
        this.goodsNameView = hasViews.internalFindViewById(R.id.goods_title);
        this.goodsAmountView = hasViews.internalFindViewById(R.id.goods_amount);
        this.payMinAmountView = hasViews.internalFindViewById(R.id.pay_min_amount);
        this.goodsQuantityView = hasViews.internalFindViewById(R.id.goods_quantity);
        this.useStartTimeView = hasViews.internalFindViewById(R.id.use_start_time);
        this.exposureDayView = hasViews.internalFindViewById(R.id.exposure_days);
        // countdownView is bound to the pay_limit_tip view, and it is the only view here given a
        // click listener.
        this.countdownView = hasViews.internalFindViewById(R.id.pay_limit_tip);
        this.payAmountView = hasViews.internalFindViewById(R.id.order_amount);
        if (countdownView != null) {
            countdownView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    MallPayActivity_.this.onClick(view);
                }
            });
        }
        // Runs once the click listener is attached, after every binding above.
        this.fillOrderData();
    }

    @Override
    public void onWxPayCheck(final boolean result) {
        // UiThreadExecutor posts the superclass handler to the main thread with zero delay, so the
        // pay check result is handled there whatever thread delivers it.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                MallPayActivity_.super.onWxPayCheck(result);
            }

        }
                , 0);
    }

    @Override
    public void onWxPayResult(final BaseResp baseResp) {
        // Uses the same main-thread hand-off as onWxPayCheck for the pay result.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                MallPayActivity_.super.onWxPayResult(baseResp);
            }

        }
                , 0);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads both extras from the new intent; any key missing from it leaves the earlier
        // field value in place.
        this.loadExtras();
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so orderBean and couponType are set before the superclass
        // onCreate and before fillOrderData.
        this.loadExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initState must fall between this swap and the restore below, or it
        // attaches to another notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        this.setContentView(R.layout.activity_mall_pay);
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

    public static class IntentBuilder_
    extends ActivityIntentBuilder < MallPayActivity_.IntentBuilder_ >
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MallPayActivity_.class);
        }

        /**
         * Written under "mallExposureCrateOrderBean", the key loadExtras reads; the bean is
         * Serializable, and loadExtras reads it back with getSerializable.
         */
        public MallPayActivity_.IntentBuilder_ crateOrder(MallExposureCrateOrderBean crateOrder) {
            super.extra("mallExposureCrateOrderBean", crateOrder);
            return this;
        }

        public MallPayActivity_.IntentBuilder_ partakeMode(String partakeMode) {
            // Stored under partakeMode, but loadExtras copies it into the couponType field.
            super.extra("partakeMode", partakeMode);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment!= null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (!(this.context instanceof android.app.Activity)) {
                    // A context that is not an Activity drops requestCode and lastOptions, so no
                    // result returns.
                    this.context.startActivity(this.intent);
                } else {
                    androidx.core.app.ActivityCompat.startActivityForResult(((android.app.Activity) this.context), this.intent, requestCode, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }

    }

    private void loadExtras() {
        // getExtras is null for an intent with no extras; a non-bean value under the bean key
        // fails the cast, while a partakeMode of another type reads as null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mallExposureCrateOrderBean")) {
                this.orderBean = ((MallExposureCrateOrderBean) extras_.getSerializable("mallExposureCrateOrderBean"));
            }
            if (extras_.containsKey("partakeMode")) {
                this.couponType = extras_.getString("partakeMode");
            }
        }
    }

}
