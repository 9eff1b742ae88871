/*
 * Shows one task's details and payment state, keyed by a single id extra. onCreate loads the id
 * into taskId before the parent's onCreate. Inflating activity_task_details then fires
 * onViewChanged, which binds twenty display views, makes the pay countdown view start WeChat pay
 * on tap, and calls reload. WeChat pay check and result callbacks are re-posted to the main thread
 * before the parent handles them, so the parent's handlers run on the UI thread.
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
 * Subclass of TaskPayDetailActivity that reads the task id, binds the detail views and moves WeChat
 * pay callbacks onto the UI thread.
 */
public final class TaskDetailsActivity_
    extends TaskPayDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload, so a content swap rebinds the views and calls reload
     * again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this activity's notifier
        // is installed first and the previous one is saved.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // taskId is set before super.onCreate, so the parent's onCreate can already read it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier once this activity is registered.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the parent's onCreate fires onViewChanged; until then the view fields
        // are null.
        setContentView(R.layout.activity_task_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras(getIntent().getExtras());
    }

    private void loadExtras(Bundle extras) {
        if (extras!= null) {
            if (extras.containsKey("id")) {
                // A non-Integer id throws ClassCastException here; without the key, taskId keeps
                // its current value.
                taskId = ((Integer) extras.getSerializable("id"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after the layout is set triggers the bindings and reload for the new content.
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
        // Re-reads the id from a replacement intent, so a new intent with an id switches the task;
        // one without an id keeps the old one.
        loadExtras(newIntent.getExtras());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup must complete before the listener and reload below read these fields; an id
        // absent from the layout leaves its field null.
        bizZoneView = hasViews.internalFindViewById(R.id.biz_zone_view);
        shopNameView = hasViews.internalFindViewById(R.id.shop_name_view);
        activityPeriodView = hasViews.internalFindViewById(R.id.activity_period_view);
        collectPointTimesView = hasViews.internalFindViewById(R.id.collect_point_times_view);
        singleMaxTimesView = hasViews.internalFindViewById(R.id.single_max_times_view);
        prizeTypeView = hasViews.internalFindViewById(R.id.prize_type_view);
        prizeAmountView = hasViews.internalFindViewById(R.id.prize_amount_view);
        prizeUsePeriodView = hasViews.internalFindViewById(R.id.prize_use_period_view);
        prizeUseTimeRangeView = hasViews.internalFindViewById(R.id.prize_use_time_range_view);
        orderIdView = hasViews.internalFindViewById(R.id.order_id_view);
        payChannelView = hasViews.internalFindViewById(R.id.pay_channel_view);
        payAmountView = hasViews.internalFindViewById(R.id.pay_amount_view);
        payTimeView = hasViews.internalFindViewById(R.id.pay_time_view);
        payCountDownView = hasViews.internalFindViewById(R.id.pay_count_down_view);
        prizeCountView = hasViews.internalFindViewById(R.id.prize_count_view);
        orderCountView = hasViews.internalFindViewById(R.id.order_count_view);
        userCountView = hasViews.internalFindViewById(R.id.user_count_view);
        successUserCountView = hasViews.internalFindViewById(R.id.success_user_count_view);
        orderAmountView = hasViews.internalFindViewById(R.id.order_amount_view);
        countDownLayout = hasViews.internalFindViewById(R.id.count_down_layout);
        // Null-checked so that a layout lacking the countdown view gets no listener instead of
        // throwing.
        View view_payCountDownView = payCountDownView;
        if (view_payCountDownView!= null) {
            view_payCountDownView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on the countdown view calls startWxPay directly, not through a shared
                    // onClick.
                    startWxPay();
                }

            }
            );
        }
        // reload runs only after every field above is bound, so it can write into them.
        reload();
    }

    /**
     * Callers set the id with withId and then start the returned builder.
     */
    public static TaskDetailsActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new TaskDetailsActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TaskDetailsActivity_ .class);
        }

        /**
         * Stored under the id key, which loadExtras copies into taskId.
         */
        public IntentBuilder_ withId(Integer id) {
            super.extra("id", id);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With an Activity context, the result returns to it under requestCode; any other
            // Context starts the activity plainly and drops requestCode.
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
        // Queues the call on the main thread, so the parent's handler runs there even when this is
        // invoked from a background thread; success is final so the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The qualified super reaches the parent's handler; an unqualified call would come
                // back into this override and queue itself again.
                TaskDetailsActivity_ .super.onWxPayCheck(success);
            }

        }
        , 0);
    }

    @Override
    public void onWxPayResult(final BaseResp result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The payment response gets the same hand-off and reaches the parent unchanged on
                // the UI thread.
                TaskDetailsActivity_ .super.onWxPayResult(result);
            }

        }
        , 0);
    }

}
