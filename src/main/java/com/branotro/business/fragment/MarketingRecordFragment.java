/*
 * Concrete form of MarketingRecordBaseFragment, wired through the AndroidAnnotations API. Its
 * Builder stores queryStatus and shopId as arguments, and onCreate copies them into fields. The
 * order matters: onCreate registers this fragment with its own OnViewChangedNotifier before the
 * superclass runs. onCreateView inflates the record layout unless the superclass already returned
 * a view. onViewCreated then fires onViewChanged, which finds views through rootView and starts
 * the list.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MarketingRecordFragment
    extends MarketingRecordBaseFragment
    implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  private View rootView;

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged on this fragment; that only happens because injectFromArguments
    // registered it while lifecycleHelper was the current notifier.
    lifecycleHelper.notifyViewChanged(this);
  }

  private void injectFromArguments(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  private void loadArguments() {
    Bundle args = getArguments();
    // A key missing from the arguments leaves its field unset. For example, a fragment built
    // without withShopId keeps a null shopId.
    if (args != null) {
      if (args.containsKey("queryStatus")) {
        this.queryStatus = args.getString("queryStatus");
      }
      if (args.containsKey("shopId")) {
        // withShopId stores the value with putSerializable, so it is read back the same way and
        // cast to Integer.
        this.shopId = (Integer) args.getSerializable("shopId");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_premium_marketing_record, container, false);
    }
    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes lifecycleHelper the current notifier and returns the previous one, so
    // the registration in injectFromArguments lands on this fragment's helper. The previous
    // notifier is restored after super.onCreate.
    OnViewChangedNotifier outerLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    injectFromArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(outerLifecycleHelper);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    // Views are released with the view. Until a new rootView exists, internalFindViewById returns
    // null.
    this.refreshView = null;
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
    // refreshView must be found before initRecyclerView uses it; setEmptyHint then starts the
    // delayed first refresh.
    refreshView = (PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refresh_view);
    initRecyclerView();
    setEmptyHint();
  }

  public static class Builder
     extends FragmentBuilder<Builder, MarketingRecordBaseFragment>
  {

    /**
     * The declared return type is the base class, but the instance is this subclass carrying the
     * collected arguments.
     */
    public MarketingRecordBaseFragment build() {
      MarketingRecordFragment fragment_ = new MarketingRecordFragment();
      fragment_.setArguments(args);
      return fragment_;
    }

    public Builder withQueryStatus(String value) {
      args.putString("queryStatus", value);
      return this;
    }

    public Builder withShopId(Integer value) {
      args.putSerializable("shopId", value);
      return this;
    }
  }
}
