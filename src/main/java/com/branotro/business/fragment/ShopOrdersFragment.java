package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;

import f.a.a.b.a_2;
import f.a.a.b.b_2;
import f.a.a.b.c_2;

/**
 * Builder-created fragment over DeletedCommodityFragment. It reads shopId from its arguments and
 * binds the recycler view once the views are notified.
 */
public final class ShopOrdersFragment extends DeletedCommodityFragment implements a_2, b_2 {
    private View contentView;
    private final c_2 onViewChangedNotifier = new c_2();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init(Bundle savedInstanceState) {
        // init runs while this fragment's notifier is installed as current, so registration goes
        // to it.
        c_2.b(this);
        injectFragmentArguments();
    }

    private void injectFragmentArguments() {
        Bundle args = k();
        // Without a "shopId" argument the inherited shopId field stays unchanged.
        if (args != null && args.containsKey("shopId")) {
            shopId = (Integer) args.getSerializable("shopId");
        }
    }

    @Override
    public void D0(View view, Bundle savedInstanceState) {
        super.D0(view, savedInstanceState);
        onViewChangedNotifier.a(this);
    }

    @Override
    public void f0(Bundle savedInstanceState) {
        // The previous current notifier is saved and restored after creation so nesting does not
        // leak this one.
        c_2 previousNotifier = c_2.c(onViewChangedNotifier);
        init(savedInstanceState);
        super.f0(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public View j0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited layout is used if the superclass supplies one; otherwise this fragment's
        // own layout is inflated.
        if ((contentView = super.j0(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(2131493111, container, false);
        }
        return contentView;
    }

    @Override
    public void m0() {
        super.m0();
        contentView = null;
        // View references are cleared on view destruction so a later y() lookup returns null
        // instead of a stale view.
        recyclerView = null;
    }

    @Override
    public void p(a_2 hasViews) {
        // initViews must run after recyclerView is assigned, since it relies on the bound view.
        recyclerView = (KpRecyclerView) hasViews.y(2131297124);
        initViews();
    }

    @Override
    public <T extends View> T y(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DeletedCommodityFragment> {
        public DeletedCommodityFragment a() {
            ShopOrdersFragment fragment = new ShopOrdersFragment();
            fragment.h1(a);
            return fragment;
        }

        public FragmentBuilder_ shopId(Integer shopId) {
            a.putSerializable("shopId", shopId);
            return this;
        }
    }
}
