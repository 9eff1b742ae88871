/*
 * Subclass of CashOutActivity that takes the withdrawal limits, org and usable balance from the
 * intent. It inflates activity_cash_out, binds the list, the amount field and the balance text,
 * and sends withdraw button clicks to submitWithdraw. Results for request code 10011 are passed to
 * the inherited handleIntent. The same notifier swap in onCreate makes setContentView trigger
 * onViewChanged, and IntentBuilder_ writes the four extras under the keys that loadExtras reads.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class CashOutActivity_ extends CashOutActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier callbackHelper = new OnViewChangedNotifier();

    private void restoreInstanceState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("applyCashOutMinLimit")) {
                // Both limits are read as Serializable and cast to Integer, so another type under
                // the key throws ClassCastException, and a stored null leaves the field null.
                this.applyCashOutMinLimit = (Integer) extras_.getSerializable("applyCashOutMinLimit");
            }

            if (extras_.containsKey("applyCashOutMaxLimit")) {
                this.applyCashOutMaxLimit = (Integer) extras_.getSerializable("applyCashOutMaxLimit");
            }

            // Each key is copied only when present, so an intent without it keeps the field's
            // earlier value.
            if (extras_.containsKey("org")) {
                this.org = extras_.getString("org");
            }

            if (extras_.containsKey("usableBalance")) {
                this.usableBalance = extras_.getString("usableBalance");
            }
        }
    }

    public static CashOutActivity_.IntentBuilder_ intent(Context context) {
        return new CashOutActivity_.IntentBuilder_(context);
    }

    /**
     * Only request code 10011 is forwarded. data is passed as-is and can be null when the started
     * activity returns without an intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011) {
            this.handleIntent(data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This swaps notifiers the same way as the other generated screens, so the registration in
        // restoreInstanceState goes to callbackHelper and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.callbackHelper);
        this.restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        this.setContentView(R.layout.activity_cash_out);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The recyclerView3 field takes the view with id uselessRechargeRecyclerView.
        this.recyclerView3 = (PullToRefreshRecyclerView) finder.internalFindViewById(R.id.uselessRechargeRecyclerView);
        this.amountEdit = (LimitDecimalEditText) finder.internalFindViewById(R.id.cashOutAmountEdit);
        this.balanceText = (TextView) finder.internalFindViewById(R.id.cashOutBalanceText);
        // The withdraw button is kept only as a local; a missing view simply gets no listener.
        View withdrawButton = finder.internalFindViewById(R.id.withdrawButton);
        if (withdrawButton != null) {
            withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CashOutActivity_.this.submitWithdraw();
                }
            });
        }

        // The list is set up before initView, and both run after the fields above are bound.
        this.initRecyclerView();
        this.initView();
    }

    /**
     * Each overload notifies after the base call so the views are bound from the new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.callbackHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.callbackHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.callbackHelper.notifyViewChanged(this);
    }

    /**
     * A replacement intent reloads all four extras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }


    public static class IntentBuilder_ extends ActivityIntentBuilder<CashOutActivity_.IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CashOutActivity_.class);
        }

        /**
         * Starts from the fragment if one is set, then from an Activity for a result, and
         * otherwise starts plainly with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(this.context);
        }

        /**
         * The limit builders store Integer values, matching the getSerializable casts in
         * loadExtras.
         */
        public CashOutActivity_.IntentBuilder_ withApplyCashOutMinLimit(Integer applyCashOutMinLimit) {
            return (IntentBuilder_) super.extra("applyCashOutMinLimit", applyCashOutMinLimit);
        }

        public CashOutActivity_.IntentBuilder_ withApplyCashOutMaxLimit(Integer applyCashOutMaxLimit) {
            return (IntentBuilder_) super.extra("applyCashOutMaxLimit", applyCashOutMaxLimit);
        }

        public CashOutActivity_.IntentBuilder_ withOrg(String org) {
            return (IntentBuilder_) super.extra("org", org);
        }

        public CashOutActivity_.IntentBuilder_ withUsableBalance(String usableBalance) {
            return (IntentBuilder_) super.extra("usableBalance", usableBalance);
        }
    }
}
