/*
 * Adds view binding and intent handling to NodeListActivity through the AndroidAnnotations
 * notifier. A nested builder puts a node list into an Intent under nodesList and starts the
 * screen. On creation the list is read back into the inherited nodes field before the base
 * onCreate runs. Setting the layout then fires the notifier, whose onViewChanged callback binds
 * the refresh view and asks the base class to build its list and show the nodes, so extras are
 * loaded before any view work.
 */
package com.branotro.business.ui.activity.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.Nodes;

import java.util.ArrayList;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApprovalActivity_ extends NodeListActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; it holds the listener registered in initInjection and is
     * told of each content-view change.
     */
    private final OnViewChangedNotifier _injectHelper = new OnViewChangedNotifier();
    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<ApprovalActivity_.IntentBuilder_> {
        private Fragment fragment;
        public IntentBuilder_(Context context) {
            super(context, ApprovalActivity_.class);
        }

        /**
         * Stores the list under nodesList, the key loadIntentExtras reads back with
         * getSerializable.
         */
        public IntentBuilder_ setNodesList(ArrayList<Nodes> nodesList) {
            return super.extra("nodesList", nodesList);
        }

        /**
         * With an Activity context the request code is passed on so a result can come back; any
         * other Context falls back to startActivity, which drops requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }
    /**
     * The notifier swap brackets initInjection and super.onCreate so this class registers with its
     * own notifier, and the previous notifier is restored before setContentView fires
     * onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class registers its listeners
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(_injectHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.org_finance_approval);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        _injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        _injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        _injectHelper.notifyViewChanged(this);
    }

    /**
     * Re-reads extras from a replaced intent; a key missing from it leaves the earlier field value
     * unchanged.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentExtras();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("nodesList")) {
                // Unchecked cast: anything stored under nodesList that is not an ArrayList makes
                // this throw ClassCastException.
                this.nodes = (ArrayList<Nodes>)extras.getSerializable("nodesList");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    /**
     * Runs after every setContentView call, so a second layout would bind refresh_view again and
     * repeat the list setup and display.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        refreshView = finder.internalFindViewById(R.id.refresh_view);
        initRecyclerView();
        showNodes();
    }
}
