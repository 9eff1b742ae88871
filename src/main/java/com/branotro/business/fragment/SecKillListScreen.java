package com.branotro.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;

import f.a.a.b.a_2;
import f.a.a.b.b_2;
import f.a.a.b.c_2;

public final class SecKillListScreen
        extends com.branotro.business.fragment.SecKillListFragment
        implements a_2, b_2 {

    private final c_2 lifecycleHelper = new c_2();

    private View rootView;

    public static Builder builder() {
        return new Builder();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        c_2.b(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = k();
        if (args == null) return;
        if (args.containsKey("queryStatus")) {
            queryStatus = args.getString("queryStatus");
        }
        if (args.containsKey("shopId")) {
            shopId = (Integer) args.getSerializable("shopId");
        }
    }

    @Override
    public void D0(View view, Bundle savedInstanceState) {
        super.D0(view, savedInstanceState);
        lifecycleHelper.a(this);
    }

    @Override
    public void a0(int requestCode, int resultCode, Intent data) {
        super.a0(requestCode, resultCode, data);
        switch (requestCode) {
            case 10012:
                handleRefreshResult(data);
        }
    }

    @Override
    public void f0(Bundle bundle) {
        c_2 previousContext = c_2.c(lifecycleHelper);
        initFromBundle(bundle);
        super.f0(bundle);
        c_2.c(previousContext);

    }

    @Override
    public View j0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.j0(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2131493247, container, false);
        }
        return rootView;
    }

    @Override
    public void m0() {
        super.m0();
        rootView = null;
        refreshView = null;
    }

    @Override
    public void p(a_2 viewFinder) {
        refreshView = (PullToRefreshRecyclerView) viewFinder.y(R.id.refreshView);
        initRecyclerView();
        initModelAndLoad();
    }

    public static class Builder extends FragmentBuilder<Builder, com.branotro.business.fragment.SecKillListFragment> {

        @Override
        public com.branotro.business.fragment.SecKillListFragment build() {
            SecKillListScreen fragment_ = new SecKillListScreen();
            fragment_.h1(args);
            return fragment_;
        }

        public Builder withQueryStatus(String queryStatus) {
            args.putString("queryStatus", queryStatus);
            return this;
        }

        public Builder withShopId(Integer shopId) {
            args.putSerializable("shopId", shopId);
            return this;
        }
    }

    @Override
    public <T extends View> T y(int i) {
        if (rootView == null) return null;
        return rootView.findViewById(i);
    }
}
