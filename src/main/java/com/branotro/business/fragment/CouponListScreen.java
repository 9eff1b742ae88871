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

/**
 * Generated subclass that reads the fragment arguments, inflates the layout, binds views and
 * routes results back to CouponListFragment.
 */
public final class CouponListScreen
    extends CouponListFragment
    implements a_2, b_2
{

    private View rootView;
    private final c_2 annotationHelper = new c_2();

    public CouponListScreen() {
    }

    public static CouponListScreen.CouponFragmentBuilder builder() {
        return new CouponListScreen.CouponFragmentBuilder();
    }

    private void initArguments(Bundle savedInstanceState) {
        c_2.b(this);
        this.readArguments();
    }

    private void readArguments() {
        // A missing key leaves the matching field at its default: null type, false isFlag, null
        // shopId.
        Bundle args_ = this.k();
        if (args_!= null) {
            if (args_.containsKey("type")) {
                this.couponType = ((String) args_.getString("type"));
            }
            if (args_.containsKey("isFlag")) {
                this.isFlag = args_.getBoolean("isFlag");
            }
            if (args_.containsKey("shopId")) {
                // shopId is stored as Serializable so a null Integer can be carried.
                this.shopId = ((Integer) args_.getSerializable("shopId"));
            }
        }
    }

    @Override
    public void D0(View view, Bundle savedInstanceState) {
        super.D0(view, savedInstanceState);
        this.annotationHelper.a(this);
    }

    @Override
    public void a0(int requestCode, int resultCode, Intent data) {
        super.a0(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the edit screen's request code triggers a reload. Other results are ignored
            // here.
            case 10012:
                this.refreshOnResult(data);
                return;
        }
    }

    @Override
    public void f0(Bundle savedInstanceState) {
        // The helper is installed as the current notifier while arguments are read and the
        // superclass is created. It is then restored, so nested fragments are not bound to this
        // one.
        c_2 previousNotifier = c_2.c(this.annotationHelper);
        this.initArguments(savedInstanceState);
        super.f0(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public View j0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.j0(inflater, container, savedInstanceState);
        // Falls back to the coupon list layout when the superclass supplies no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        }
        return this.rootView;
    }

    @Override
    public void m0() {
        super.m0();
        // Views are dropped with the view hierarchy so they are not held past destroy. y() then
        // returns null.
        this.rootView = null;
        this.refreshView = null;
    }

    @Override
    public void p(final a_2 finder) {
        // Binding order matters. refreshView must be set before initRecyclerView, and the list set
        // up before the first refresh is scheduled.
        this.refreshView = ((PullToRefreshRecyclerView)(finder.y(R.id.refresh_view)));
        this.initRecyclerView();
        this.showEmptyAndRefresh();
    }

    @Override
    public <T extends View> T y(int id) {
        if (this.rootView == null) {
            return null;
        }
        return ((T) this.rootView.findViewById(id));
    }

    /**
     * Builds the fragment with a Bundle of arguments. Keys must match those read in readArguments.
     */
    public static class CouponFragmentBuilder
        extends FragmentBuilder<CouponListScreen.CouponFragmentBuilder, CouponListFragment>
    {


        public CouponListFragment a() {
            CouponListScreen fragment_ = new CouponListScreen();
            fragment_.h1(this.a);
            return fragment_;
        }

        public CouponListScreen.CouponFragmentBuilder setIsFlag(boolean isFlag) {
            this.a.putBoolean("isFlag", isFlag);
            return this;
        }

        public CouponListScreen.CouponFragmentBuilder setShopId(Integer shopId) {
            this.a.putSerializable("shopId", shopId);
            return this;
        }

        public CouponListScreen.CouponFragmentBuilder setType(String type) {
            this.a.putString("type", type);
            return this;
        }


    }

}
