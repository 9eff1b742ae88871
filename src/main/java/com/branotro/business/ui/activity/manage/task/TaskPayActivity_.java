/*
 * Prepares a payment screen for a task coupon. The builder carries start time, countdown, order
 * id, price, coupon title and total as extras. loadExtras copies them into the parent's fields
 * before the parent's onCreate. Inflating activity_task_pay then fires onViewChanged, which binds
 * seven views, makes the countdown text call payNow on tap and calls showCouponInfo to render the
 * values. WeChat pay callbacks are forwarded to the parent on the UI thread.
 */
package com.branotro.business.ui.activity.manage.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Start this subclass through intentBuilder, so that the extras below are loaded and the views are
 * bound.
 */
public final class TaskPayActivity_
    extends TaskPayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload to rebind the views and re-run showCouponInfo.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so that the registration in init_ attaches to it; the
        // prior notifier is saved.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The extras are in the fields before super.onCreate, so the parent's onCreate can read
        // them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the saved notifier back after registration.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after the parent's onCreate, fires onViewChanged.
        setContentView(R.layout.activity_task_pay);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras(getIntent().getExtras());
    }

    /**
     * Extra keys differ from field names: id fills orderId, price fills couponAmount, shopName
     * fills couponTitle and collectPointPrice fills totalPrice; absent keys leave their fields as
     * they were.
     */
    private void loadExtras(Bundle extras) {
        if (extras!= null) {
            if (extras.containsKey("startTime")) {
                startDate = extras.getString("startTime");
            }
            if (extras.containsKey("countDownTime")) {
                // The cast throws ClassCastException if countDownTime holds anything other than an
                // Integer.
                countdown = ((Integer) extras.getSerializable("countDownTime"));
            }
            if (extras.containsKey("id")) {
                orderId = ((Integer) extras.getSerializable("id"));
            }
            if (extras.containsKey("price")) {
                couponAmount = ((Integer) extras.getSerializable("price"));
            }
            if (extras.containsKey("shopName")) {
                couponTitle = extras.getString("shopName");
            }
            if (extras.containsKey("collectPointPrice")) {
                totalPrice = ((Integer) extras.getSerializable("collectPointPrice"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the content is set makes the bindings follow any content swap.
        super.setContentView(layoutResID);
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
        // Re-reads extras from a replacement intent, overwriting only the keys present.
        loadExtras(newIntent.getExtras());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids that are not in the current layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids are shared with other task layouts under different field names: submit_view is read
        // as countdownText and shop_name_view as couponTitleText.
        totalText = hasViews.internalFindViewById(R.id.total_view);
        countdownText = hasViews.internalFindViewById(R.id.submit_view);
        couponTitleText = hasViews.internalFindViewById(R.id.shop_name_view);
        couponAmountText = hasViews.internalFindViewById(R.id.prize_amount_view);
        validityText = hasViews.internalFindViewById(R.id.prize_use_period_view);
        thresholdText = hasViews.internalFindViewById(R.id.threshold_text);
        countdownLayout = hasViews.internalFindViewById(R.id.count_down_container);
        // Only the countdown text gets a listener, and its tap goes straight to payNow.
        View view_countdownText = countdownText;
        if (view_countdownText!= null) {
            view_countdownText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    payNow();
                }

            }
            );
        }
        // showCouponInfo runs after binding, so the views it writes to are already looked up.
        showCouponInfo();
    }

    public static TaskPayActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new TaskPayActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TaskPayActivity_ .class);
        }

        /**
         * Each with method stores one extra and returns this. The key, not the parameter name,
         * picks the field: withPrice(500) sets couponAmount to 500, and withShopName sets
         * couponTitle.
         */
        public IntentBuilder_ withStartTime(String startTime) {
            super.extra("startTime", startTime);
            return this;
        }

        public IntentBuilder_ withCountDownTime(Integer countDownTime) {
            super.extra("countDownTime", countDownTime);
            return this;
        }

        /**
         * Stored under id, which becomes orderId.
         */
        public IntentBuilder_ withId(Integer id) {
            super.extra("id", id);
            return this;
        }

        public IntentBuilder_ withPrice(Integer price) {
            super.extra("price", price);
            return this;
        }

        public IntentBuilder_ withShopName(String shopName) {
            super.extra("shopName", shopName);
            return this;
        }

        /**
         * Arrives as totalPrice on the pay screen.
         */
        public IntentBuilder_ withCollectPointPrice(Integer collectPointPrice) {
            super.extra("collectPointPrice", collectPointPrice);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With an Activity context, the result returns to it under requestCode and
            // lastOptions; otherwise a plain startActivity is used and requestCode is dropped.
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

    }

    @Override
    public void onWxPayCheck(final boolean success) {
        // Posts the check result to the main thread, so the parent's handler can touch views
        // whatever thread reported it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super avoids calling back into this override, which would only
                // queue the task again.
                TaskPayActivity_ .super.onWxPayCheck(success);
            }

        }
        , 0);
    }

    @Override
    public void onWxPayResult(final BaseResp result) {
        // The payment response is handed to the parent the same way, unchanged, on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TaskPayActivity_ .super.onWxPayResult(result);
            }

        }
        , 0);
    }

}
