/*
 * Shows a filterable transaction list on top of WalletBreakdownFilterActivity. The launching
 * Intent carries "orgType" and "type" extras, which loadExtras copies into orgId and merchantId at
 * creation and again on setIntent. onCreate inflates activity_transaction_list; the setContentView
 * override fires onViewChanged, which binds the list and the start-time, end-time and type labels,
 * routes their clicks and the home layout's click to the base onClick, then calls initRecyclerView
 * and resetFilters. IntentBuilder_ writes the two extras under the same keys.
 */
package com.branotro.business.ui.activity.manage.wallet;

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
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class TransactionListActivity_
        extends WalletBreakdownFilterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; the setContentView overrides use it to call onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each key is checked on its own, so a missing key leaves its field unchanged: a relaunch
     * through setIntent carrying only "type" keeps the earlier orgId. A key present with a null
     * value sets its field to null.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orgType")) {
                orgId = extras_.getString("orgType");
            }
            // Key and field names differ here: "type" fills merchantId, and withType on the
            // builder writes that same key.
            if (extras_.containsKey("type")) {
                merchantId = extras_.getString("type");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Registration and extras loading precede super.onCreate, while this instance's notifier
        // is installed, so orgId and merchantId are set before the base class runs.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_transaction_list);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are null when the layout lacks their id; only the listener attachment checks for
        // null.
        refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(R.id.recyclerView));
        startTimeView = ((TextView) finder.internalFindViewById(R.id.startTimeView));
        endTimeView = ((TextView) finder.internalFindViewById(R.id.endTimeView));
        typeView = ((TextView) finder.internalFindViewById(R.id.typeView));
        // homeLayout is kept only as a local: it is wired for clicks but not stored on the
        // activity.
        View homeLayout = finder.internalFindViewById(R.id.homeLayout);
        // All four views share the base onClick, which receives the clicked view.
        if (startTimeView!= null) {
            startTimeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransactionListActivity_.this.onClick(view);
                }

            });
        }
        if (endTimeView!= null) {
            endTimeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransactionListActivity_.this.onClick(view);
                }

            });
        }
        if (homeLayout!= null) {
            homeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransactionListActivity_.this.onClick(view);
                }

            });
        }
        if (typeView!= null) {
            typeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransactionListActivity_.this.onClick(view);
                }

            });
        }
        // The list is set up before resetFilters, and both run only after every view above is
        // bound and wired.
        initRecyclerView();
        resetFilters();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView reruns onViewChanged, which binds the new views and calls
        // resetFilters again.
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
        // Refreshes orgId and merchantId from the new Intent; the list and filters are not
        // reloaded here.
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
            super(context, TransactionListActivity_.class);
        }

        
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        public IntentBuilder_ withOrgType(String orgType) {
            // Written under "orgType", which loadExtras reads into orgId.
            super.extra("orgType", orgType);
            return this;
        }

        public IntentBuilder_ withType(String type) {
            // Written under "type", which loadExtras reads into merchantId.
            super.extra("type", type);
            return this;
        }

    }

}
