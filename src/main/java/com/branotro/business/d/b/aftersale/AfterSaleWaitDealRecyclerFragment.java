/*
 * Concrete fragment that connects AfterSaleWaitDealFragment to the AndroidAnnotations view
 * lifecycle. onCreate swaps in this instance's notifier, registers for view callbacks and reads
 * the shopId argument. onCreateView inflates the layout unless the base class already returned a
 * view. onViewCreated fires onViewChanged, which binds refreshView and then runs the list and
 * empty-hint setup. Builder is how callers create it with a shop id.
 */
package com.branotro.business.d.b.aftersale;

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

/**
 * Binds the views, results and fragment arguments of {@link AfterSaleWaitDealFragment}.
 */
public final class AfterSaleWaitDealRecyclerFragment extends AfterSaleWaitDealFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view used by internalFindViewById. It is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static Builder builder() {
        return new Builder();
    }

    private void init(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at this moment, which onCreate has just
        // set to this fragment's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // When the "shopId" key is absent, shopId keeps its previous value, null for a new
        // fragment. That null is then passed to afterSaleQuery.
        if (args != null && args.containsKey("shopId")) {
            shopId = (Integer) args.getSerializable("shopId");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 is the one openDetail uses. Results for other codes go only to the
        // superclass.
        if (requestCode == 18) {
            refreshOnResult(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order. The fragment's own notifier is installed, init
        // registers with it and reads the arguments before super.onCreate, and the previous global
        // notifier is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.fragment_after_sale_wait_deal_recycler, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // refreshView is tied to the destroyed layout, so it is cleared together with contentView.
        // onViewChanged binds it again when a new view is created.
        refreshView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // refreshView is assigned before initRecyclerView and setEmptyHint run.
        refreshView = (PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.refresh_view);
        initRecyclerView();
        setEmptyHint();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Returns null while no view exists, so lookups made before onCreateView or after
        // onDestroyView yield null instead of throwing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, AfterSaleWaitDealFragment> {
        public AfterSaleWaitDealFragment build() {
            // The built object is typed as the base class, but it is this concrete subclass, so
            // the argument injection and view binding above take effect.
            AfterSaleWaitDealRecyclerFragment fragment = new AfterSaleWaitDealRecyclerFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setShopId(Integer shopId) {
            args.putSerializable("shopId", shopId);
            return this;
        }
    }
}
