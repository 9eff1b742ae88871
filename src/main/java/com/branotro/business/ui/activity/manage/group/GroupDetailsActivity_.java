/*
 * Sets up the group order detail screen. It reads an order id from the intent, inflates
 * activity_group_order_detail and binds fifteen view fields. A tap on the countdown text calls
 * startWxPay, and binding finishes by calling init. The two payment callbacks are queued onto the
 * UI thread before the inherited handlers run. onCreate installs injector so that init_ registers
 * this activity, and each setContentView call fires onViewChanged. IntentBuilder_ launches the
 * screen with the id extra.
 */
package com.branotro.business.ui.activity.manage.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

@SuppressLint(value = {
    "NonConstantResourceId"
})
public final class GroupDetailsActivity_
    extends GroupOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        load_(getIntent().getExtras());
    }

    // Reads only the "id" key, into orderId. A null bundle or a missing key leaves orderId as it
    // was, and a non-Integer value throws ClassCastException.
    private void load_(Bundle extras_) {
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("id")) {
            orderId = ((Integer)extras_.getSerializable("id"));
        }
    }

    public static GroupDetailsActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new GroupDetailsActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector is made current before init_ registers the listener and is swapped back after
        // the base onCreate. setContentView then binds the views with orderId already loaded.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_group_order_detail);
    }

    // This may be called from any thread. The inherited handler is queued for the UI thread with
    // no delay and receives the captured result, so the handler may touch views. This method
    // returns without waiting for the handler.
    @Override
    public void onWxPayCheck(final boolean result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GroupDetailsActivity_.super.onWxPayCheck(result);
            }

        }
        , 0L);
    }

    // The payment response goes through the same hand-off: resp is captured and passed unchanged
    // to the inherited handler on the UI thread.
    @Override
    public void onWxPayResult(final BaseResp resp) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GroupDetailsActivity_.super.onWxPayResult(resp);
            }

        }
        , 0L);
    }

    // recyclerView is looked up by recycler_view_group_pay, the same id GroupPayActivity_ uses.
    // Any id missing from this layout leaves its field null.
    @Override
    public void onViewChanged(HasViews _viewFinder) {
        orderCountText = _viewFinder.internalFindViewById(R.id.order_count_text);
        orderTotalText = _viewFinder.internalFindViewById(R.id.order_total_text);
        shopNameText = _viewFinder.internalFindViewById(R.id.shop_name_text);
        shopItemNameText = _viewFinder.internalFindViewById(R.id.shop_item_name_text);
        personNumText = _viewFinder.internalFindViewById(R.id.person_num_text);
        dateRangeText = _viewFinder.internalFindViewById(R.id.date_range_text);
        statusText = _viewFinder.internalFindViewById(R.id.status_text);
        paidAmountText = _viewFinder.internalFindViewById(R.id.paid_amount_text);
        payTimeText = _viewFinder.internalFindViewById(R.id.pay_time_text);
        refundMoneyText = _viewFinder.internalFindViewById(R.id.refund_money_text);
        refundTimeText = _viewFinder.internalFindViewById(R.id.refund_time_text);
        shipTimeText = _viewFinder.internalFindViewById(R.id.ship_time_text);
        countDownText = _viewFinder.internalFindViewById(R.id.count_down_text_group_details);
        countDownLayout = _viewFinder.internalFindViewById(R.id.count_down_layout_group_details);
        recyclerView = _viewFinder.internalFindViewById(R.id.recycler_view_group_pay);
        // The countdown text is the only clickable view here, and a tap calls startWxPay directly
        // rather than going through a shared onClick.
        if (countDownText!= null) {
            countDownText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GroupDetailsActivity_.this.startWxPay();
                }

            }
            );
        }
        // init runs after every field is bound, and runs again on each later setContentView call.
        init();
    }

    // All three overloads notify the injector after the new content is set, so the fields always
    // refer to the current layout.
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    // Re-reads the extras from the new intent. orderId changes only if that intent carries an "id"
    // key.
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        load_(getIntent().getExtras());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GroupDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GroupDetailsActivity_.class);
        }

        /**
         * Uses the fragment when one is set, otherwise ActivityCompat for an Activity context. A
         * non-Activity context falls back to startActivity, which drops requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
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
         * Written under the "id" key, which load_ reads into orderId.
         */
        public GroupDetailsActivity_.IntentBuilder_ setId(Integer id) {
            super.extra("id", id);
            return this;
        }

    }

}
