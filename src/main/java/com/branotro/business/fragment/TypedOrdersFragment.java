package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;

import f.a.a.b.a_2;
import f.a.a.b.b_2;
import f.a.a.b.c_2;

/**
 * Builder-created OrdersListFragment. It takes "type" and "shopId" arguments and binds the
 * pull-to-refresh list.
 */
public final class TypedOrdersFragment extends OrdersListFragment implements a_2, b_2 {
    private View contentView;
    private final c_2 onViewChangedNotifier = new c_2();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init(Bundle savedInstanceState) {
        c_2.b(this);
        injectFragmentArguments();
    }

    private void injectFragmentArguments() {
        Bundle args = k();
        if (args != null) {
            if (args.containsKey("type")) {
                // Without a "type" argument orderType stays null, which affects the adapter and
                // the waitShopDeliver check.
                orderType = args.getString("type");
            }
            if (args.containsKey("shopId")) {
                shopId = (Integer) args.getSerializable("shopId");
            }
        }
    }

    @Override
    public void D0(View view, Bundle savedInstanceState) {
        super.D0(view, savedInstanceState);
        onViewChangedNotifier.a(this);
    }

    @Override
    public void f0(Bundle savedInstanceState) {
        // The previous current notifier is saved, this one is installed during init, and the
        // previous one is restored after super.f0.
        c_2 previousNotifier = c_2.c(onViewChangedNotifier);
        init(savedInstanceState);
        super.f0(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public View j0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ((contentView = super.j0(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(2131493247, container, false);
        }
        return contentView;
    }

    @Override
    public void m0() {
        super.m0();
        contentView = null;
        // refreshView is cleared with the content view; refreshTimer is not stopped here.
        refreshView = null;
    }

    @Override
    public void p(a_2 hasViews) {
        // refreshView must be assigned before initRefreshList and initViews, which both use it;
        // initViews also starts the timer and schedules the first load.
        refreshView = (PullToRefreshRecyclerView) hasViews.y(2131297235);
        initRefreshList();
        initViews();
    }

    @Override
    public <T extends View> T y(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * Arguments are collected in the bundle and set on the new fragment before it is returned.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, OrdersListFragment> {
        public OrdersListFragment a() {
            TypedOrdersFragment fragment = new TypedOrdersFragment();
            fragment.h1(a);
            return fragment;
        }

        public FragmentBuilder_ shopId(Integer shopId) {
            a.putSerializable("shopId", shopId);
            return this;
        }

        public FragmentBuilder_ type(String type) {
            a.putString("type", type);
            return this;
        }
    }
}
