/*
 * Shows the organisation wallet screen of WalletAccountActivity. The "type" extra is copied into
 * orgCode at creation and again on setIntent. onCreate inflates activity_wallet_org, and the
 * setContentView override fires onViewChanged. That method binds the balance, cash-out,
 * transaction, bank-card and recharge labels, routes their clicks and those of the header action,
 * transaction-list layout and notice views to the base onClick, and ends with onDataChanged.
 * IntentBuilder_ builds the launch Intent from a Context or a Fragment and writes orgCode's key
 * through withType.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class WalletOrgActivity_
    extends WalletAccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the setContentView overrides use it to call onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Launching from a Fragment lets startForResult deliver the result to that fragment.
     */
    public static IntentBuilder_ newIntentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * A missing "type" key keeps orgCode as it was; a key present with a null value sets it to
     * null.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                orgCode = extras_.getString("type");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Registration and extras loading precede super.onCreate while this instance's notifier is
        // installed, so orgCode is set before the base class runs.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_wallet_org);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        TitleBar localTitleBar = ((TitleBar) finder.internalFindViewById(R.id.titleBar));
        balanceView = ((AppCompatTextView) finder.internalFindViewById(R.id.balanceView));
        // Field and layout ids differ here: cashOutView comes from settledBillView and
        // transactionView from transactionListView, so these lines must follow any renaming of
        // those ids in the layout.
        cashOutView = ((AppCompatTextView) finder.internalFindViewById(R.id.settledBillView));
        transactionView = ((AppCompatTextView) finder.internalFindViewById(R.id.transactionListView));
        bankCardView = ((AppCompatTextView) finder.internalFindViewById(R.id.bankCardView));
        rechargeView = ((AppCompatTextView) finder.internalFindViewById(R.id.rechargeView));
        // These three views are wired for clicks but kept only as locals.
        View headerActionView = finder.internalFindViewById(R.id.headerActionView);
        View transactionListLayout = finder.internalFindViewById(R.id.transactionListLayout);
        View tvNotice = finder.internalFindViewById(R.id.tvNotice);
        // Every view below goes to the same base onClick, which receives the clicked view.
        if (headerActionView!= null) {
            headerActionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletOrgActivity_.this.onClick(view);
                }

            });
        }
        if (transactionView!= null) {
            transactionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletOrgActivity_.this.onClick(view);
                }

            });
        }
        if (cashOutView!= null) {
            cashOutView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletOrgActivity_.this.onClick(view);
                }

            });
        }
        if (bankCardView!= null) {
            bankCardView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletOrgActivity_.this.onClick(view);
                }

            });
        }
        if (rechargeView!= null) {
            rechargeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletOrgActivity_.this.onClick(view);
                }

            });
        }
        if (transactionListLayout!= null) {
            transactionListLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletOrgActivity_.this.onClick(view);
                }

            });
        }
        if (tvNotice!= null) {
            tvNotice.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletOrgActivity_.this.onClick(view);
                }

            });
        }
        // Runs last, once the five label fields are bound and every click is wired.
        onDataChanged();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant reruns onViewChanged, which rebinds the views and calls
        // onDataChanged again.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes orgCode from the new Intent; onDataChanged is not called here.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, WalletOrgActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() returns null for a fragment that is not attached to an activity, so
            // this constructor needs an attached fragment to supply a context.
            super(fragment.getActivity(), WalletOrgActivity_.class);
            this.fragment = fragment;
        }

        
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself; otherwise an Activity context keeps the request
            // code and lastOptions, and any other Context uses startActivity with no result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ withType(String type) {
            // Written under "type", the key that loadExtras reads into orgCode.
            super.extra("type", type);
            return this;
        }

    }

}
