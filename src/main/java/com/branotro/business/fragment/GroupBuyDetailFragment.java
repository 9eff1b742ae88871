/*
 * Binds GroupBuyListFragment to AndroidAnnotations view injection. onCreate installs this
 * fragment's OnViewChangedNotifier while registering and reading arguments, then restores the
 * previous notifier. onViewCreated fires the notifier, and onViewChanged finds refresh_view and
 * runs initRecyclerView and then initModel. shopId and statuses travel from the nested builder
 * through the argument bundle into the parent's fields before super.onCreate runs.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

import java.util.ArrayList;

/**
 * Concrete fragment that reads its arguments, inflates layout_group, wires views and routes pay
 * callbacks through org.androidannotations.api.UiThreadExecutor.runTask.
 */
public final class GroupBuyDetailFragment extends GroupBuyListFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier bridge = new OnViewChangedNotifier();
    private View rootView;

    private void initArgs(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate has just made that the bridge.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("shopId")) {
                // Stored with putSerializable, so it is cast back from Serializable; a null entry
                // gives a null shopId.
                this.shopId = (Integer) args.getSerializable("shopId");
            }
            if (args.containsKey("statuses")) {
                this.statuses = args.getStringArrayList("statuses");
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.bridge.notifyViewChanged(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so later registrations elsewhere
        // are not routed to this bridge.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.bridge);
        initArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to layout_group only when the parent's onCreateView returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.layout_group, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;

        // Clears the parent's view field along with rootView so the destroyed hierarchy is not
        // held; onViewChanged sets it again for the next view.
        this.refreshView = null;

    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        View view = this.rootView;
        // Returns null before onCreateView and after onDestroyView, because rootView is null then.
        return view == null ? null : view.findViewById(resId);
    }

    @Override
    public void onWxPayCheck(final boolean isSuccess) {
        // Hands the parent handler to UiThreadExecutor with no delay, so it runs on the UI thread
        // whatever thread delivers the callback.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GroupBuyDetailFragment.super.onWxPayCheck(isSuccess);
            }
        }, 0L);
    }

    @Override
    public void onWxPayResult(final BaseResp baseResp) {
        // Uses the same UI-thread hand-off for the payment result.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GroupBuyDetailFragment.super.onWxPayResult(baseResp);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        this.refreshView = (PullToRefreshRecyclerView) provider.internalFindViewById(R.id.refresh_view);
        initRecyclerView();
        // initModel must follow initRecyclerView and the refreshView lookup above.
        initModel();
    }

    public static GroupBuyFragmentBuilder builder() {
        return new GroupBuyFragmentBuilder();
    }

    public static class GroupBuyFragmentBuilder extends FragmentBuilder<GroupBuyFragmentBuilder, GroupBuyListFragment> {
        @Override
        public GroupBuyListFragment build() {
            // build always returns a GroupBuyDetailFragment, typed as the parent class and
            // carrying the builder's argument bundle.
            GroupBuyDetailFragment fragment_ = new GroupBuyDetailFragment();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public GroupBuyFragmentBuilder withShopId(Integer shopId) {
            this.args.putSerializable("shopId", shopId);
            return this;
        }

        public GroupBuyFragmentBuilder withStatuses(ArrayList<String> statuses) {
            this.args.putStringArrayList("statuses", statuses);
            return this;
        }
    }
}
