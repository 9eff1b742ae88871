package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;

import org.androidannotations.api.builder.FragmentBuilder;

import lib.injection.api.view.ActivityInjector;
import lib.injection.api.view.ActivityLifecycleHooks;
import lib.injection.api.view.ViewFinder;

/**
 * Concrete fragment that binds the tab bar and pager for TabbedPagerBaseFragment; it takes no
 * arguments.
 */
public final class TabbedPagerFragment
    extends TabbedPagerBaseFragment
    implements ViewFinder, ActivityLifecycleHooks
{
  private final ActivityInjector lifecycleHelper = new ActivityInjector();

  private View rootView;

  public static TabbedPagerFragmentBuilder newBuilder() {
    return new TabbedPagerFragmentBuilder();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onInjectionFinished once the view hierarchy exists.
    lifecycleHelper.notifyViewsReady(this);
  }

  private void injectFromArguments(Bundle savedInstanceState) {
    // Only registers for injection callbacks; this fragment reads no arguments.
    ActivityInjector.registerListener(this);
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
    // Makes this fragment's injector current during onCreate so the registration targets it, then
    // restores the previous one.
    ActivityInjector outerLifecycleHelper = ActivityInjector.replaceCurrent(lifecycleHelper);
    injectFromArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    ActivityInjector.replaceCurrent(outerLifecycleHelper);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases view references so the destroyed hierarchy is not retained.
    this.rootView = null;
    this.tabLayout = null;
    this.viewPager = null;
  }

  @Override
  public <T extends View> T findViewById(int id) {
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void onInjectionFinished(ViewFinder finder) {
    // Both views must be bound before setupTabs, which dereferences them.
    tabLayout = (TabLayout) finder.findViewById(R.id.tabLayout);
    viewPager = (ViewPager) finder.findViewById(R.id.viewPager);
    setupTabs();
  }

  public static class TabbedPagerFragmentBuilder
     extends FragmentBuilder<TabbedPagerFragmentBuilder, TabbedPagerBaseFragment>
  {

    public TabbedPagerBaseFragment build() {
      TabbedPagerFragment fragment_ = new TabbedPagerFragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
