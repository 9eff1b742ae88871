package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;

import inject.api.view.binding.ActivityInjector;
import inject.api.view.binding.ActivityLifecycleHooks;
import inject.api.view.binding.ViewFinder;

/**
 * Argument-injecting subclass that supplies shopId and the recycler layout.
 */
public final class ShopCategoryRestoreFragment extends ShopCategoryFragment
    implements ViewFinder, ActivityLifecycleHooks {

  public static class Builder extends org.androidannotations.api.builder.c_2<Builder, ShopCategoryFragment> {
    public ShopCategoryFragment build() {
      ShopCategoryRestoreFragment fragment_ = new ShopCategoryRestoreFragment();
      fragment_.h1(a);
      return fragment_;
    }

    public Builder setShopId(Integer shopId) {
      a.putSerializable("shopId", shopId);
      return this;
    }
  }

  private View rootView;
  private final ActivityInjector viewBinder = new ActivityInjector();

  public static Builder newBuilder() {
    return new Builder();
  }

  private void injectState(Bundle bundle) {
    ActivityInjector.register(this);
    readArguments();
  }

  private void readArguments() {
    Bundle bundle_ = k();
    if (bundle_ != null) {
      if (bundle_.containsKey("shopId")) {
        // shopId is only set when the key is present; otherwise requests go out with null.
        shopId = (Integer) bundle_.getSerializable("shopId");
      }
    }
  }

  @Override
  public void D0(View view, Bundle savedInstanceState) {
    super.D0(view, savedInstanceState);
    viewBinder.notifyViews(this);
  }

  @Override
  public void f0(Bundle savedInstanceState) {
    ActivityInjector previousViewBinder = ActivityInjector.replace(viewBinder);
    injectState(savedInstanceState);
    // Runs after arguments are read, so shopId is set before the base create step.
    super.f0(savedInstanceState);
    ActivityInjector.replace(previousViewBinder);
  }

  @Override
  public View j0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.j0(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Fallback layout; it must hold the recyclerView id that bindViews needs.
      rootView = inflater.inflate(R.layout.kp_fragment_recycleview, container, false);
    }
    return rootView;
  }

  @Override
  public void m0() {
    // super.m0 runs first so the restore event is posted before the references are cleared.
    super.m0();
    rootView = null;
    recyclerView = null;
  }

  @Override
  public void bindViews(ViewFinder finder) {
    recyclerView = finder.findView(R.id.recyclerView);
    // initViews needs recyclerView already bound, since initAdapter sets its adapter without a
    // null check.
    initViews();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T findView(int id) {
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }
}
