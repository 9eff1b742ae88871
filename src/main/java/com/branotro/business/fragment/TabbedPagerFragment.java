/*
 * Concrete form of TabbedPagerBaseFragment, wired through the AndroidAnnotations API and taking no
 * arguments. onCreate registers it with its own view-change notifier. onCreateView inflates the
 * tabbed layout unless the superclass already supplied a view. onViewCreated then binds the tab
 * bar and the pager and builds the tabs. onDestroyView drops those views, so the tabs are built
 * again for each new view.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class TabbedPagerFragment
    extends TabbedPagerBaseFragment
    implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  private View rootView;

  public static TabbedPagerFragmentBuilder newBuilder() {
    return new TabbedPagerFragmentBuilder();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleHelper.notifyViewChanged(this);
  }

  private void injectFromArguments(Bundle savedInstanceState) {
    // There are no arguments to read here; only the registration with the current notifier
    // happens.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.home_fragment_tabbed_pager, container, false);
    }
    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // lifecycleHelper stays the current notifier only during registration; the previous notifier
    // is restored after super.onCreate.
    OnViewChangedNotifier outerLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    injectFromArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(outerLifecycleHelper);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    this.tabLayout = null;
    this.viewPager = null;
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    tabLayout = (TabLayout) finder.internalFindViewById(R.id.tabLayout);
    viewPager = (ViewPager) finder.internalFindViewById(R.id.viewPager);
    // setupTabs runs only after both views are found, because it reads tabLayout and viewPager.
    setupTabs();
  }

  public static class TabbedPagerFragmentBuilder
     extends FragmentBuilder<TabbedPagerFragmentBuilder, TabbedPagerBaseFragment>
  {

    /**
     * This builder adds no arguments of its own, so only values set through FragmentBuilder end up
     * in args.
     */
    public TabbedPagerBaseFragment build() {
      TabbedPagerFragment fragment_ = new TabbedPagerFragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
