/*
 * Concrete fragment that connects OrderStatusTabsFragment to the AndroidAnnotations view
 * lifecycle. onCreate swaps in this instance's notifier, registers for view callbacks and copies
 * the "shopId" argument into shopIdValue. Once the view exists, onViewChanged binds the pager,
 * tabs, both scan buttons and the bottom bar, sends both button clicks to onScanButtonClick, and
 * then runs setupTabs. onActivityResult sends results with request code 1001 to refreshOnResult,
 * and Builder stores the shop id as an argument.
 */
package com.branotro.business.d.b.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

/**
 * Binds the views, clicks, results and fragment arguments of {@link OrderStatusTabsFragment}.
 */
public final class ScanOrderStatusTabsFragment extends OrderStatusTabsFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static Builder builder() {
        return new Builder();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // The argument key is "shopId", but the value is stored in the base field shopIdValue.
        // When the key is missing, the field stays null and every tab page is built with a null
        // shop id.
        if (args != null && args.containsKey("shopId")) {
            shopIdValue = (Integer) args.getSerializable("shopId");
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
        // 1001 is the request code onScanButtonClick uses for both scan types.
        if (requestCode == 1001) {
            refreshOnResult(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is installed before init registers with it. The previous global
        // notifier is restored once super.onCreate returns, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.fragment_scan_order_status_tabs, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Releases every view reference bound in onViewChanged, so that none of them outlives the
        // destroyed layout.
        orderPager = null;
        orderTabs = null;
        leftButton = null;
        rightButton = null;
        bottomBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        orderPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        orderTabs = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        // Assigned through this, because local variables with the same names shadow the fields
        // further down.
        this.leftButton = (ImageButton) hasViews.internalFindViewById(R.id.left_button);
        this.rightButton = (ImageButton) hasViews.internalFindViewById(R.id.right_button);
        bottomBar = (LinearLayout) hasViews.internalFindViewById(R.id.bottom_bar);
        // A local copy is read once for the null check, and the listener is attached to that copy.
        ImageButton leftButton = this.leftButton;
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons share one handler, which tells them apart by view id.
                    ScanOrderStatusTabsFragment.this.onScanButtonClick(view);
                }
            });
        }
        ImageButton rightButton = this.rightButton;
        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScanOrderStatusTabsFragment.this.onScanButtonClick(view);
                }
            });
        }
        // Runs last, because setupTabs uses orderPager, orderTabs and rightButton, which must
        // already be bound.
        setupTabs();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, OrderStatusTabsFragment> {
        public OrderStatusTabsFragment build() {
            // Returns this subclass under the base type, so argument injection and view binding
            // still take effect.
            ScanOrderStatusTabsFragment fragment = new ScanOrderStatusTabsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setShopId(Integer shopId) {
            args.putSerializable("shopId", shopId);
            return this;
        }
    }
}
