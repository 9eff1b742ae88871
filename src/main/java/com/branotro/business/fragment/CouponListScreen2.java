/*
 * Creates CouponListFragment2 instances whose shopId and status come from fragment arguments set
 * through Builder, and wires the view lifecycle to them. During onCreate this fragment's own
 * notifier is made current so the fragment registers itself, the arguments are copied into the
 * inherited fields, and the previous notifier is restored. After the view is created,
 * notifyViewChanged calls onViewChanged, which binds refreshView, sets up the recycler view and
 * sets the empty hint, in that order. Results for request code 10012 are passed to
 * handleRefreshResult.
 */
package com.branotro.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponListScreen2
        extends com.branotro.business.fragment.CouponListFragment2
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment as its view-change listener; registration happens in initFromBundle
     * while this notifier is the current one.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    private View rootView;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * savedInstanceState is not used; the fields are rebuilt from getArguments on every creation.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments shopId and status stay null.
        if (args == null) return;
        if (args.containsKey("shopId")) {
            // Builder stores shopId with putSerializable, so it is cast back to Integer here.
            shopId = (Integer) args.getSerializable("shopId");
        }
        if (args.containsKey("status")) {
            status = args.getString("status");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view tree exists; this is what triggers onViewChanged.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The only handled code; it matches the code SecKillListFragment passes to
            // startForResult, and other codes are ignored.
            case 10012:
                handleRefreshResult(data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate; registration in initFromBundle must happen while lifecycleHelper is
        // current.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousContext);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating layout_refresh_list when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_refresh_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Drops the destroyed list view; a new one is bound on the next onViewChanged.
        refreshView = null;
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // refreshView must be assigned first because initRecyclerView and setEmptyHint work on the
        // bound views.
        refreshView = (PullToRefreshRecyclerView) viewFinder.internalFindViewById(R.id.refreshView);
        initRecyclerView();
        setEmptyHint();
    }

    public static class Builder extends FragmentBuilder<Builder, com.branotro.business.fragment.CouponListFragment2> {

        @Override
        public com.branotro.business.fragment.CouponListFragment2 build() {
            CouponListScreen2 fragment_ = new CouponListScreen2();
            // args holds every value added through the with methods before build is called.
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withShopId(Integer shopId) {
            args.putSerializable("shopId", shopId);
            return this;
        }

        public Builder withStatus(String status) {
            args.putString("status", status);
            return this;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null before onCreateView or after onDestroyView, when no root view is held.
        if (rootView == null) return null;
        return rootView.findViewById(i);
    }
}
