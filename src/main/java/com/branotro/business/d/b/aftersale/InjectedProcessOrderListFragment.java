package com.branotro.business.d.b.aftersale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import f.a.a.b.a_2;
import f.a.a.b.b_2;
import f.a.a.b.c_2;

/**
 * Wires arguments and views into the list fragment; create it through newBuilder so shopId reaches
 * the arguments.
 */
public final class InjectedProcessOrderListFragment extends ProcessOrderListFragment
        implements a_2, b_2 {
    private final c_2 injectorHelper = new c_2();
    private View rootView;


    public InjectedProcessOrderListFragment() {
    }

    public static InjectedProcessOrderListFragment.Builder newBuilder() {
        return new InjectedProcessOrderListFragment.Builder();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // The shopId argument is read before super.f0 runs, so it is set before any loading
        // starts.
        c_2.b(this);
        this.readShopIdArgument();
    }

    private void readShopIdArgument() {
        // Without the key, shopId keeps its old value, null on a new instance.
        Bundle args = this.k();
        if(args != null && args.containsKey("shopId")) {
            this.shopId = (Integer)args.getSerializable("shopId");
        }

    }

    @Override
    public void D0(View view, Bundle savedInstanceState) {
        // Views are bound only after the base view setup has finished.
        super.D0(view, savedInstanceState);
        this.injectorHelper.a(this);
    }

    @Override
    public void f0(Bundle savedInstanceState) {
        // Swap in this fragment's notifier while injecting, then restore the previous one.
        c_2 previousScope = c_2.c(this.injectorHelper);
        this.injectDependencies(savedInstanceState);
        super.f0(savedInstanceState);
        c_2.c(previousScope);
    }

    @Override
    public View j0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating this fragment's own layout when the base class supplies no view.
        this.rootView = super.j0(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(2131493122, container, false);
        }

        return this.rootView;
    }

    /**
     * Drops view references once the view is destroyed, so the fragment does not hold a dead view
     * tree.
     */
    @Override
    public void m0() {
        super.m0();
        this.rootView = null;
        this.refreshView = null;
    }

    @Override
    public void p(a_2 viewFindable) {
        // refreshView must be set before initRecyclerView and the empty hint, which both use it.
        this.refreshView = (PullToRefreshRecyclerView)viewFindable.y(R.id.srv_list);
        this.initRecyclerView();
        this.showEmptyHint();
    }

    @Override
    public <T extends View> T y(int id) {
        // Returns null before the view is created or after it is destroyed.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public static class Builder extends org.androidannotations.api.builder.c_2<InjectedProcessOrderListFragment.Builder, ProcessOrderListFragment> {
        public Builder() {
        }

        public ProcessOrderListFragment a() {
            InjectedProcessOrderListFragment fragment_ = new InjectedProcessOrderListFragment();
            // The builder's argument bundle, including any shopId, becomes the fragment's
            // arguments.
            fragment_.h1(this.a);
            return fragment_;
        }

        public InjectedProcessOrderListFragment.Builder setShopId(Integer shopId) {
            this.a.putSerializable("shopId", shopId);
            return this;
        }
    }
}
