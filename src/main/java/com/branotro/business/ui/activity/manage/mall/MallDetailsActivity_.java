/*
 * Sets up the mall order detail screen on top of MallOrderDetailActivity. The orderNo extra is
 * copied into orderId before the superclass onCreate. When the layout is set, onViewChanged binds
 * the detail text views and the countdown layout, sends clicks on the share button and the goods
 * name to handleClick, and then calls refresh. Both WeChat pay callbacks are posted to the main
 * thread before they reach the superclass.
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
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MallDetailsActivity_ extends MallOrderDetailActivity implements HasViews, OnViewChangedListener {


    /**
     * Made current only inside onCreate, so this activity registers on its own notifier and not on
     * any other.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static IntentBuilder_ getIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.userCountText = hasViews.internalFindViewById(R.id.customer_count);
        this.orderCountText = hasViews.internalFindViewById(R.id.order_count);
        this.shopNameText = hasViews.internalFindViewById(R.id.shop_name);
        this.goodsNameText = hasViews.internalFindViewById(R.id.goods_name);
        this.validityText = hasViews.internalFindViewById(R.id.validity_time);
        this.useTimeText = hasViews.internalFindViewById(R.id.use_time);
        this.exposureDaysText = hasViews.internalFindViewById(R.id.exposure_days);
        this.statusText = hasViews.internalFindViewById(R.id.order_status);
        this.payAmountText = hasViews.internalFindViewById(R.id.pay_amount);
        this.payTimeText = hasViews.internalFindViewById(R.id.pay_time);
        this.refundAmountText = hasViews.internalFindViewById(R.id.refund_amount);
        this.countdownText = hasViews.internalFindViewById(R.id.count_down);
        this.countdownLayout = hasViews.internalFindViewById(R.id.count_down_layout);
        // Kept local; its click goes to handleClick just like the goods name below, so handleClick
        // must check which view was clicked.
        View shareBtn = hasViews.internalFindViewById(R.id.share_button);
        if (shareBtn != null) {
            shareBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MallDetailsActivity_.this.handleClick(view);
                }
            });
        }
        if (goodsNameText != null) {
            goodsNameText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MallDetailsActivity_.this.handleClick(view);
                }
            });
        }
        // Runs after every view is bound, so refresh can reach any of them; a view whose id is
        // missing from the layout stays null.
        this.refresh();
    }

    @Override
    public void onWxPayCheck(boolean result) {
        // UiThreadExecutor posts the superclass handler to the main thread with zero delay, so the
        // pay check result is handled there whatever thread delivers it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MallDetailsActivity_.super.onWxPayCheck(result);
            }
        }, 0);
    }

    @Override
    public void onWxPayResult(final BaseResp baseResp) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Uses the same main-thread hand-off as onWxPayCheck; baseResp is final so the
                // Runnable can capture it.
                MallDetailsActivity_.super.onWxPayResult(baseResp);
            }
        }, 0);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads orderId from the new intent; if that intent has no orderNo key, the previous
        // orderId stays.
        this.loadOrderNo();
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so orderId is already set when the superclass onCreate runs
        // and later when refresh runs.
        this.loadOrderNo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initState reaches this.injector only because it is the current
        // notifier until the restore two lines below.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the restore, but notifies this.injector directly, which leads to
        // onViewChanged and refresh.
        this.setContentView(R.layout.activity_mall_details);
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

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MallDetailsActivity_.class);
        }

        public IntentBuilder_ orderNo(String orderNo) {
            // Stored under the key orderNo, but loadOrderNo copies it into the orderId field.
            super.extra("orderNo", orderNo);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (!(this.context instanceof Activity)) {
                    // A context that is not an Activity drops requestCode and lastOptions, so no
                    // result comes back.
                    this.context.startActivity(this.intent);
                } else {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }


    private void loadOrderNo() {
        // Without extras or without the key, orderId keeps its value; getString yields null if the
        // value has another type.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("orderNo")) {
                this.orderId = extras_.getString("orderNo");
            }
        }
    }

}
