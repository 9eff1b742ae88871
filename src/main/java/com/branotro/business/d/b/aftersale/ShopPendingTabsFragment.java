/*
 * Concrete fragment that connects PendingHandledTabsFragment to the AndroidAnnotations view
 * lifecycle. onCreate swaps in this instance's notifier, registers for view callbacks and copies
 * the "shopId" argument into shopId before restoring the previous notifier. onCreateView inflates
 * the layout unless the base class already returned a view. When the view is created,
 * onViewChanged binds the pager and tabs and then builds the two pages. Builder stores the shop id
 * as a fragment argument.
 */
package com.branotro.business.d.b.aftersale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

/**
 * Binds the views and the fragment arguments of {@link PendingHandledTabsFragment}.
 */
public final class ShopPendingTabsFragment extends PendingHandledTabsFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        // When the key is absent, shopId keeps its previous value, null for a new fragment, and
        // that null is passed on to both child pages.
        if (args != null && args.containsKey("shopId")) {
            shopId = (Integer) args.getSerializable("shopId");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init must run while this fragment's notifier is installed, so that
        // registerOnViewChangedListener attaches to it. The previous global notifier is restored
        // after super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence. The layout is inflated only when the
        // superclass returns null.
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.fragment_shop_pending_tabs, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Clears the bound views together with contentView, so they do not hold on to the
        // destroyed layout.
        viewPager = null;
        tabLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be bound before setupViewPager runs, because it attaches the adapter to
        // viewPager and links tabLayout to it.
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        setupViewPager();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which is before onCreateView and after onDestroyView.
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<Builder, PendingHandledTabsFragment> {
        public PendingHandledTabsFragment build() {
            // The result is typed as the base class, but it is this subclass, so argument
            // injection and view binding take effect.
            ShopPendingTabsFragment fragment = new ShopPendingTabsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setShopId(Integer shopId) {
            args.putSerializable("shopId", shopId);
            return this;
        }
    }
}
