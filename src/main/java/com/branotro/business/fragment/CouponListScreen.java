/*
 * Binds CouponListFragment to the fragment_coupon_list layout and to its arguments through
 * AndroidAnnotations helpers. onCreate registers this fragment for view notifications and reads
 * the "type", "isFlag" and "shopId" arguments into the parent's fields. onViewCreated then fires
 * onViewChanged, which binds refreshView, builds the list and starts the first load. The nested
 * builder writes those same argument keys, and onActivityResult turns an edit result under request
 * code 10012 into a reload.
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

public final class CouponListScreen
    extends CouponListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; internalFindViewById searches only inside it and returns null
     * while it is null.
     */
    private View rootView;
    /**
     * This fragment's own notifier, swapped in during onCreate so that this fragment's
     * registration lands here and onViewCreated can notify it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public CouponListScreen() {
    }

    /**
     * Start point for creating the fragment with arguments; build() returns this subclass typed as
     * CouponListFragment.
     */
    public static CouponListScreen.CouponFragmentBuilder builder() {
        return new CouponListScreen.CouponFragmentBuilder();
    }

    private void initArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readArguments();
    }

    /**
     * Each key overwrites its field only when present, so absent keys leave the defaults: null
     * type, false isFlag and null shopId.
     */
    private void readArguments() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey("type")) {
                this.couponType = args_.getString("type");
            }
            if (args_.containsKey("isFlag")) {
                this.isFlag = args_.getBoolean("isFlag");
            }
            if (args_.containsKey("shopId")) {
                // shopId travels as a Serializable, so a null Integer can be stored and read back.
                this.shopId = ((Integer) args_.getSerializable("shopId"));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 10012, the edit request, is handled. The result code is not checked, so the
        // "refresh" extra alone decides.
        switch (requestCode) {
            case 10012:
                this.refreshOnResult(data);
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the notifier is replaced before initArguments, so
        // registerOnViewChangedListener registers with annotationHelper, and the previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.initArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Falls back to inflating fragment_coupon_list when the parent class supplies no view.
            this.rootView = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are dropped with the view hierarchy so they are not held past destroy. internalFindViewById() then
        // returns null.
        this.rootView = null;
        this.refreshView = null;
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // refreshView is set before the two calls that follow, so code run by them finds it bound;
        // createAdapter dereferences it.
        this.refreshView = ((PullToRefreshRecyclerView)(finder.internalFindViewById(R.id.refresh_view)));
        this.initRecyclerView();
        this.showEmptyAndRefresh();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (this.rootView == null) {
            return null;
        }
        // Unchecked cast: a view whose type differs from what the caller assigns fails with
        // ClassCastException at the caller.
        return ((T) this.rootView.findViewById(id));
    }

    public static class CouponFragmentBuilder
        extends FragmentBuilder<CouponListScreen.CouponFragmentBuilder, CouponListFragment>
    {


        public CouponListFragment build() {
            // Arguments set through the setters below reach readArguments through setArguments.
            CouponListScreen fragment_ = new CouponListScreen();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public CouponListScreen.CouponFragmentBuilder setIsFlag(boolean isFlag) {
            this.args.putBoolean("isFlag", isFlag);
            return this;
        }

        public CouponListScreen.CouponFragmentBuilder setShopId(Integer shopId) {
            this.args.putSerializable("shopId", shopId);
            return this;
        }

        public CouponListScreen.CouponFragmentBuilder setType(String type) {
            this.args.putString("type", type);
            return this;
        }


    }

}
