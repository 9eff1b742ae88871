/*
 * Shows a wallet screen. It binds a refreshable list, a title bar, balance and available-amount
 * labels, a withdraw button, a transaction-password label and a filter layout. Clicks on five
 * views go to handleClick, and setupViews and then initData run. onCreate installs the instance's
 * own notifier just long enough for init_ to register the activity; the setContentView that
 * follows fires onViewChanged. No intent extras are read. IntentBuilder_ is built from a support
 * fragment and starts the screen through that fragment.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalletActivity_
    extends BaseWalletActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The only entry point takes a support Fragment; the builder uses the fragment's activity as
     * its context, so the fragment must be attached when this is called.
     */
    public static com.branotro.business.ui.activity.WalletActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new com.branotro.business.ui.activity.WalletActivity_.IntentBuilder_(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        // This registration reaches onViewChangedNotifier_ only inside onCreate's notifier swap.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each of these fields stays null when the layout lacks its id, and the cast throws if the
        // view there has a different class.
        swipeRefreshLayout = ((PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        accountBalance = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_account_balance));
        amountAvailableNumber = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_amount_available_number));
        withdrawButton = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_withdraw_btn));
        transactionPwd = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_transaction_pwd));
        filterLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_filter));
        // These three views are needed only for their click listeners, so they are held in locals
        // instead of fields.
        View view_img_rule = hasViews.internalFindViewById(R.id.img_rule);
        View view_tv_filter = hasViews.internalFindViewById(R.id.tv_filter);
        View view_tv_settled_bill = hasViews.internalFindViewById(R.id.tv_settled_bill);
        // All five listeners pass the clicked view to the same handleClick, which has to tell them
        // apart from that view; each listener is attached only if its view exists.
        if (view_img_rule!= null) {
            view_img_rule.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.handleClick(view);
                }

            });
        }
        // transactionPwd and withdrawButton are kept as fields and also made clickable, unlike the
        // three locals.
        if (transactionPwd!= null) {
            transactionPwd.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.handleClick(view);
                }

            });
        }
        if (withdrawButton!= null) {
            withdrawButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.handleClick(view);
                }

            });
        }
        if (view_tv_filter!= null) {
            view_tv_filter.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.handleClick(view);
                }

            });
        }
        if (view_tv_settled_bill!= null) {
            view_tv_settled_bill.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    WalletActivity_.this.handleClick(view);
                }

            });
        }
        // setupViews runs before initData, so initData sees views that are already set up; both
        // run again on any later setContentView call.
        setupViews();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registrations by init_ and super.onCreate land on this instance's
        // notifier; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the override below, even though the swap has already ended.
        setContentView(R.layout.activity_wallet);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the content is in place, so the lookups in
        // onViewChanged can find the views.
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<com.branotro.business.ui.activity.WalletActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WalletActivity_.class);
        }

        /**
         * Keeps the fragment so that startForResult delivers the result to it rather than to its
         * activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WalletActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path comes first, and its onActivityResult gets the result; lastOptions
            // are not passed on this path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        // With no fragment set, an Activity context receives the result for
                        // requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context starts the screen without requestCode, so no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
