/*
 * Creates the concrete OrdersListFragment. It reads type into orderType and shopId from the
 * arguments, inflates layout_refresh_list when the superclass supplies no view, and binds
 * refreshView once the view is created. Binding runs through this fragment's own
 * OnViewChangedNotifier, fired from onViewCreated. initRecyclerView and initViews, and with them
 * the timer and first load, therefore run once per created view. FragmentBuilder_ lets callers set
 * both arguments and obtain an instance.
 */
package com.branotro.business.fragment;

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

public final class TypedOrdersFragment extends OrdersListFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static FragmentBuilder_ newBuilder() {
        return new FragmentBuilder_();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // Missing keys leave the fields unchanged, so without type orderType stays null and is
        // passed as null to the list request.
        if (args != null) {
            if (args.containsKey("type")) {
                orderType = args.getString("type");
            }
            if (args.containsKey("shopId")) {
                shopId = (Integer) args.getSerializable("shopId");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is saved, this one is installed during init, and the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.layout_refresh_list, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // refreshView no longer points at the destroyed view; onViewChanged binds it again when a
        // new view is created.
        contentView = null;
        refreshView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // refreshView must be assigned before initRecyclerView and initViews, which both use it;
        // initViews also starts the timer and schedules the first load.
        refreshView = (PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.refresh_view);
        initRecyclerView();
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView.
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, OrdersListFragment> {
        public OrdersListFragment build() {
            // Builds the subclass so the lifecycle binding runs, though the declared type is
            // OrdersListFragment.
            TypedOrdersFragment fragment = new TypedOrdersFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ setShopId(Integer shopId) {
            args.putSerializable("shopId", shopId);
            return this;
        }

        public FragmentBuilder_ setType(String type) {
            args.putString("type", type);
            return this;
        }
    }
}
