/*
 * Shows one advertising order on top of AdvOrderDetailsActivity. The id, status, statusDes and
 * totalAmount extras are read into inherited fields before the parent's onCreate, and then
 * activity_adv_order_details is set. onViewChanged binds the status, content, payment and
 * recommendation views, attaches clicks on payButton and mixedHint, and ends with initViews. Pay
 * check and pay result callbacks are queued to the UI thread before the parent handles them. The
 * notifier is swapped in around the parent's onCreate so the registration in init_ lands on this
 * instance's notifier.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AdvPlanDetailsActivity_ extends AdvOrderDetailsActivity implements HasViews, OnViewChangedListener {

    /**
     * readExtras_ stores id in orderId and statusDes in statusDesc; status keeps its name.
     */
    public static final String ID_EXTRA = "id";
    public static final String STATUS_EXTRA = "status";
    public static final String STATUS_DES_EXTRA = "statusDes";
    public static final String TOTAL_AMOUNT_EXTRA = "totalAmount";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs while this notifier is current, so it registers this activity for the
        // callback and fills orderId, status, statusDesc and payAmount before the parent's
        // onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call fires onViewChanged, after the parent's onCreate
        // has returned.
        setContentView(com.branotro.business.R.layout.activity_adv_order_details);

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_(getIntent());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A repeated setContentView rebinds all fields, adds fresh click listeners and calls
        // initViews again.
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
    public void onWxPayCheck(final boolean success) {
        // The parent's handler is posted through UiThreadExecutor with a zero delay instead of
        // running on the calling thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AdvPlanDetailsActivity_.super.onWxPayCheck(success);
            }}, 0);
    }

    @Override
    public void onWxPayResult(final BaseResp baseResp) {
        // baseResp is captured as final so the queued task passes the same object to the parent's
        // onWxPayResult.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AdvPlanDetailsActivity_.super.onWxPayResult(baseResp);
            }}, 0);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keys missing from the new intent keep their earlier values, and initViews is not rerun
        // here.
        readExtras_(getIntent());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Several fields take views whose ids differ from their names, such as subdivisionText
        // from subdivisionInfo, couponNameText from subdivisionText, itemName from leftButton,
        // itemLogo from arrowIcon and emptyLayout from couponLayout2; layout edits must keep these
        // ids.
        statusIcon = ((ImageView) hasViews.internalFindViewById(com.branotro.business.R.id.statusIcon));
        statusText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.statusText));
        countDownText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.countDownText));
        bizZoneText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.bizZoneText));
        orgNameText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.orgNameText));
        subdivisionText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.subdivisionInfo));
        couponLayout = ((LinearLayout) hasViews.internalFindViewById(com.branotro.business.R.id.couponLayout));
        couponNameText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.subdivisionText));
        itemLayout = ((LinearLayout) hasViews.internalFindViewById(com.branotro.business.R.id.itemLayout));
        bannerLayout = ((LinearLayout) hasViews.internalFindViewById(com.branotro.business.R.id.bannerLayout));
        adImage = ((ImageView) hasViews.internalFindViewById(com.branotro.business.R.id.adImage));
        itemName = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.leftButton));
        jumpText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.jumpText));
        itemLogo = ((ImageView) hasViews.internalFindViewById(com.branotro.business.R.id.arrowIcon));
        itemPrice = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.itemPrice));
        orderCode = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.orderCode));
        createTime = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.createTime));
        payChannel = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.payChannel));
        totalAmount = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.totalAmount));
        payTime = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.payTime));
        subOrdersList = ((RecyclerView) hasViews.internalFindViewById(com.branotro.business.R.id.subOrdersList));
        modifyLayout = ((LinearLayout) hasViews.internalFindViewById(com.branotro.business.R.id.modifyLayout));
        payButton = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.payButton));
        mixedHint = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.mixedHint));
        referrerLayout = ((LinearLayout) hasViews.internalFindViewById(com.branotro.business.R.id.referrerLayout));
        referrerText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.referrerText));
        recommendList = ((RecyclerView) hasViews.internalFindViewById(com.branotro.business.R.id.goodsList));
        emptyLayout = ((RelativeLayout) hasViews.internalFindViewById(com.branotro.business.R.id.couponLayout2));
        // Only payButton and mixedHint get click listeners, both going to the parent's onClick
        // with the tapped view; a missing view just skips its listener.
        if (payButton!= null) {
            payButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AdvPlanDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (mixedHint!= null) {
            mixedHint.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AdvPlanDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        // initViews runs after every field is set, including any left null by a missing id.
        initViews();
    }

    private void readExtras_(Intent intent_) {
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ID_EXTRA)) {
                // A non-Integer Serializable under id or totalAmount makes these casts throw
                // ClassCastException, while a key stored with null leaves the field null.
                orderId = ((Integer)(extras_.getSerializable(ID_EXTRA)));
            }
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getString(STATUS_EXTRA);
            }
            if (extras_.containsKey(STATUS_DES_EXTRA)) {
                statusDesc = extras_.getString(STATUS_DES_EXTRA);
            }
            if (extras_.containsKey(TOTAL_AMOUNT_EXTRA)) {
                // The totalAmount extra is read as an Integer into payAmount, not into the totalAmount
                // TextView field.
                payAmount = ((Integer)(extras_.getSerializable(TOTAL_AMOUNT_EXTRA)));
            }
        }
    }

    public static AdvPlanDetailsActivity_ .IntentBuilder_ intent(Context context) {
        return new AdvPlanDetailsActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AdvPlanDetailsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AdvPlanDetailsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With fragment_ null and a non-Activity context, startActivity is used, so no result
            // returns for requestCode.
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
         * Setters return the builder for chaining; a second call with the same key replaces the
         * earlier value.
         */
        public AdvPlanDetailsActivity_ .IntentBuilder_ id(Integer id) {
            super.extra(ID_EXTRA, id);
            return this;
        }

        public AdvPlanDetailsActivity_ .IntentBuilder_ status(String status) {
            super.extra(STATUS_EXTRA, status);
            return this;
        }

        public AdvPlanDetailsActivity_ .IntentBuilder_ statusDes(String statusDes) {
            super.extra(STATUS_DES_EXTRA, statusDes);
            return this;
        }

        /**
         * The value sent here arrives in payAmount when the screen starts.
         */
        public AdvPlanDetailsActivity_ .IntentBuilder_ totalAmount(Integer totalAmount) {
            super.extra(TOTAL_AMOUNT_EXTRA, totalAmount);
            return this;
        }

    }

}
