/*
 * Sets up the group payment screen. load_ copies the group bean, item list, duration, person
 * limits and ship-time text from the intent. The activity then inflates acitivty_group_pay and
 * binds nine view fields, lets a tap on the countdown text call startWxPay, and finally calls
 * bindGroupInfo. The two payment callbacks are queued onto the UI thread before the inherited
 * handlers run. This class has no newIntentBuilder, and IntentBuilder_ has no setters, so the six
 * extras must be put on the intent under exactly the keys load_ reads.
 */
package com.branotro.business.ui.activity.manage.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.group.GroupListBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupPayActivity_
    extends GroupCreatePayActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        load_(getIntent().getExtras());
    }

    /**
     * Every key is optional, and an absent key leaves its field unchanged. "GroupListBean" must
     * hold a GroupListBean parcelable, and "ItemList" a serializable ArrayList whose element type
     * is not checked here. The two cast keys throw ClassCastException on a wrong type, while the
     * two string keys yield null instead. Keys map to fields as follows: "duration" to timeLimit,
     * "personNum" to maxNum, "personMinNum" to minNum and "shipTimes" to shipTimeRange.
     */
    private void load_(Bundle extras_) {
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("GroupListBean")) {
            groupBean = ((GroupListBean) extras_.getParcelable("GroupListBean"));
        }
        if (extras_.containsKey("ItemList")) {
            itemList = ((ArrayList)extras_.getSerializable("ItemList"));
        }
        if (extras_.containsKey("duration")) {
            timeLimit = extras_.getString("duration");
        }
        if (extras_.containsKey("personNum")) {
            maxNum = ((Integer)extras_.getSerializable("personNum"));
        }
        if (extras_.containsKey("personMinNum")) {
            minNum = ((Integer)extras_.getSerializable("personMinNum"));
        }
        if (extras_.containsKey("shipTimes")) {
            shipTimeRange = extras_.getString("shipTimes");
        }
    }

    /**
     * injector is current during init_ and the base onCreate and is swapped back afterwards.
     * setContentView then triggers the binding after every extra has been loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.acitivty_group_pay);
    }

    /**
     * Callers on any thread are handed off here: the inherited check handler is queued for the UI
     * thread with zero delay, carrying the captured result.
     */
    @Override
    public void onWxPayCheck(final boolean result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GroupPayActivity_.super.onWxPayCheck(result);
            }

        }
        , 0L);
    }

    /**
     * resp is captured and passed unchanged to the inherited result handler once the UI thread
     * runs the task.
     */
    @Override
    public void onWxPayResult(final BaseResp resp) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GroupPayActivity_.super.onWxPayResult(resp);
            }

        }
        , 0L);
    }

    /**
     * Nine fields are bound from the current layout. recyclerView uses recycler_view_group_pay,
     * the same id the detail screen uses.
     */
    @Override
    public void onViewChanged(HasViews _viewFinder) {
        shopItemNameText = _viewFinder.internalFindViewById(R.id.shop_item_name_text);
        stockText = _viewFinder.internalFindViewById(R.id.stock_text);
        personNumText = _viewFinder.internalFindViewById(R.id.person_num_text);
        dateRangeText = _viewFinder.internalFindViewById(R.id.date_range_text);
        totalAmountText = _viewFinder.internalFindViewById(R.id.total_amount_text);
        countDownText = _viewFinder.internalFindViewById(R.id.count_down_text);
        countDownLayout = _viewFinder.internalFindViewById(R.id.count_down_layout);
        shipTimeText = _viewFinder.internalFindViewById(R.id.ship_time_text);
        recyclerView = _viewFinder.internalFindViewById(R.id.recycler_view_group_pay);
        // The countdown text doubles as the pay trigger: a tap calls startWxPay directly.
        if (countDownText!= null) {
            countDownText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GroupPayActivity_.this.startWxPay();
                }

            }
            );
        }
        // bindGroupInfo runs after the views are bound. The extras are already in place, because
        // load_ ran during onCreate before setContentView.
        bindGroupInfo();
    }

    /**
     * All three overloads fire the injector after the new content is set, so bindGroupInfo runs
     * again on every content change.
     */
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

    /**
     * Re-reads all six extras from the new intent but does not itself rerun bindGroupInfo.
     */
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
        extends ActivityIntentBuilder<GroupPayActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        /**
         * Callers construct this builder directly, since the activity offers no newIntentBuilder
         * factory.
         */
        public IntentBuilder_(Context context) {
            super(context, GroupPayActivity_.class);
        }

        /**
         * Uses the fragment when one is set, otherwise ActivityCompat for an Activity context. A
         * non-Activity context gets plain startActivity, so requestCode is lost.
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

    }

}
