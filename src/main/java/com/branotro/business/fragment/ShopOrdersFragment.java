/*
 * Adds view binding and argument injection to DeletedCommodityFragment through the
 * AndroidAnnotations runtime API. onCreate installs this fragment's own OnViewChangedNotifier, and
 * init registers the fragment with it and reads shopId from the arguments. The previous notifier
 * is then restored. After the view is created the notifier calls onViewChanged, which binds the
 * list view and loads data. Builder creates instances with shopId stored in the arguments.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopOrdersFragment extends DeletedCommodityFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static Builder newBuilder() {
        return new Builder();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // shopId keeps its inherited value when the argument is absent.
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
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and adds to whichever notifier is current, so
        // this one must be installed before init and swapped back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; fragment_shop_orders is inflated only when it
        // returns null.
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.fragment_shop_orders, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // View references are cleared on view destruction so a later internalFindViewById() lookup returns null
        // instead of a stale view.
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // loadData must run after recyclerView is assigned, since it relies on the bound view.
        recyclerView = (KpRecyclerView) hasViews.internalFindViewById(R.id.recycler_view_shop_orders);
        loadData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Read once into a local; before onCreateView or after onDestroyView every lookup returns
        // null.
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, DeletedCommodityFragment> {
        /**
         * Builds the subclass so the lifecycle binding above runs, even though the declared type
         * is the base fragment.
         */
        public DeletedCommodityFragment build() {
            ShopOrdersFragment fragment = new ShopOrdersFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setShopId(Integer shopId) {
            args.putSerializable("shopId", shopId);
            return this;
        }
    }
}
