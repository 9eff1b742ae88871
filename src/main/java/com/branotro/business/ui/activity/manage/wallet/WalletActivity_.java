/*
 * Shows the merchant wallet screen of WalletMainActivity. onCreate inflates activity_wallet, and
 * the setContentView override fires the view notifier into onViewChanged. That method binds the
 * balance, usable-balance, merchant-name and wxSubMchIdView labels plus the settled-bill,
 * transaction-list, bank-card and recharge entries, routes clicks from these and from several
 * layouts to the base onClick, and finally calls reloadCashOutConfigs. No extras are read, so the
 * screen starts from the base class state alone. The public factory builds the launch Intent from
 * a Fragment.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class WalletActivity_
        extends WalletMainActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; the setContentView overrides use it to call onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * The only static factory takes a Fragment, so results from startForResult return to that
     * fragment; IntentBuilder_ also has a public Context constructor for other callers.
     */
    public static IntentBuilder_ newIntentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Registration must come before super.onCreate and the layout, because
        // registerOnViewChangedListener joins whichever notifier is installed, which at this point
        // is this instance's.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_wallet);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        TitleBar localTitleBar = ((TitleBar) finder.internalFindViewById(R.id.titleBar));
        // A view of another type under one of these ids fails with ClassCastException; a missing
        // id leaves the field null, and only the listener blocks check for that.
        balanceView = ((AppCompatTextView) finder.internalFindViewById(R.id.balanceView));
        usableBalanceView = ((AppCompatTextView) finder.internalFindViewById(R.id.usableBalanceView));
        settledBillView = ((AppCompatTextView) finder.internalFindViewById(R.id.settledBillView));
        transactionListView = ((AppCompatTextView) finder.internalFindViewById(R.id.transactionListView));
        bankCardView = ((AppCompatTextView) finder.internalFindViewById(R.id.bankCardView));
        rechargeView = ((AppCompatTextView) finder.internalFindViewById(R.id.rechargeView));
        merchantNameView = ((TextView) finder.internalFindViewById(R.id.merchantNameView));
        wxSubMchIdView = ((TextView) finder.internalFindViewById(R.id.wxSubMchIdView));
        // These four views are wired for clicks but kept only as locals.
        View headerActionView = finder.internalFindViewById(R.id.headerActionView);
        View bankCardLayout = finder.internalFindViewById(R.id.bankCardLayout);
        View transactionListLayout = finder.internalFindViewById(R.id.transactionListLayout);
        View settledBillLayout = finder.internalFindViewById(R.id.settledBillLayout);
        // Every label and layout below goes to the same base onClick with the clicked view; both
        // the bankCardView label and bankCardLayout route there, and so do the transaction-list
        // and settled-bill labels and their layouts.
        if (headerActionView!= null) {
            headerActionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }

            });
        }
        if (transactionListView!= null) {
            transactionListView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }

            });
        }
        if (settledBillView!= null) {
            settledBillView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }

            });
        }
        if (bankCardView!= null) {
            bankCardView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }

            });
        }
        if (bankCardLayout!= null) {
            bankCardLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }

            });
        }
        if (transactionListLayout!= null) {
            transactionListLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }

            });
        }
        if (settledBillLayout!= null) {
            settledBillLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }

            });
        }
        if (rechargeView!= null) {
            rechargeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.onClick(view);
                }

            });
        }
        // The base's withdraw and invoice clicks, which have no view field above.
        for (int id : new int[]{R.id.tv_withdraw, R.id.tv_transaction_invoices, R.id.img_invoice_instructions}) {
            View view = finder.internalFindViewById(id);
            if (view != null) {
                // The method reference builds a listener equivalent to the anonymous classes
                // above.
                view.setOnClickListener(WalletActivity_.this::onClick);
            }
        }
        // Runs last, after all fields are bound and all clicks are wired.
        reloadCashOutConfigs();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant reruns onViewChanged, so new content gets bound, wired and
        // reloadCashOutConfigs called again.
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
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, WalletActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the context; the fragment is kept so results come back to it.
            super(fragment.getActivity(), WalletActivity_.class);
            this.fragment = fragment;
        }

        
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A Fragment launch sends the result to the fragment's onActivityResult.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context keeps the request code and lastOptions; any other Context
                // uses startActivity, and no result comes back.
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
