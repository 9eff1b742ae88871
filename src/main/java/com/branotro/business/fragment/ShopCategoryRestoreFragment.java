/*
 * Concrete ShopCategoryFragment that wires in its arguments and its view. The Builder stores
 * shopId in the argument Bundle, and onCreate copies it into the inherited field while this
 * fragment's notifier is current. onCreateView keeps the superclass view or inflates
 * kp_fragment_recycleview. After onViewCreated the notifier calls onViewChanged, which finds
 * recyclerView and then starts initViews, so the list is built and loaded only once a view exists.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ShopCategoryRestoreFragment extends ShopCategoryFragment
    implements HasViews, OnViewChangedListener {

  public static class Builder extends org.androidannotations.api.builder.FragmentBuilder<Builder, ShopCategoryFragment> {
    public ShopCategoryFragment build() {
      ShopCategoryRestoreFragment fragment_ = new ShopCategoryRestoreFragment();
      fragment_.setArguments(args);
      return fragment_;
    }

    public Builder setShopId(Integer shopId) {
      args.putSerializable("shopId", shopId);
      return this;
    }
  }

  private View rootView;
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  public static Builder newBuilder() {
    return new Builder();
  }

  private void injectState(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  private void readArguments() {
    Bundle bundle_ = getArguments();
    if (bundle_ != null) {
      // shopId is assigned only when the key exists, so a builder used without setShopId leaves
      // the field null for the category requests.
      if (bundle_.containsKey("shopId")) {
        shopId = (Integer) bundle_.getSerializable("shopId");
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewBinder.notifyViewChanged(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.kp_fragment_recycleview, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // super.onDestroyView runs first so the restore event is posted before the references are cleared.
    super.onDestroyView();
    rootView = null;
    recyclerView = null;
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // recyclerView must be set before initViews, because initAdapter calls setAdapter on it. A
    // layout without this id would leave the field null.
    recyclerView = finder.internalFindViewById(R.id.recyclerView);
    initViews();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // There is no root before onCreateView or after onDestroyView, so lookups return null.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }
}
