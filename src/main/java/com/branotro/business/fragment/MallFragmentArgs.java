package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class MallFragmentArgs extends MallFragment implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  private View rootView;

  /**
   * The resulting builder can be used to instantiate the fragment.
   */
  public static MallFragmentBuilder builder() {
    return new MallFragmentBuilder();
  }

  /**
   * Registers this fragment for view change notifications and reads its arguments.
   */
  private void injectArgs(Bundle savedInstanceState) {
    // Must come before readArgs, with this fragment's helper set by onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArgs();
  }

  /**
   * Copies the fragment arguments into the argument fields.
   */
  private void readArgs() {
    // Arguments are read before super.onCreate, so shopId and statusList are set before the base
    // class starts loading. A missing key leaves the field null.
    final Bundle args_ = getArguments();
    if (args_!= null) {
      if (args_.containsKey("shopId")) {
        this.shopId = (java.lang.Integer) args_.getSerializable("shopId");
      }
      if (args_.containsKey("statusList")) {
        this.statusList = args_.getStringArrayList("statusList");
      }
    }
  }

  /**
   * Notifies the registered listeners that the views are available.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Runs after the base view setup, so the view lookups below can find the inflated layout.
    super.onViewCreated(view, savedInstanceState);
    this.injectionHelper.notifyViewChanged(this);
  }

  /**
   * Reads the arguments while this fragment's notifier is active.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Saves the current helper and restores it after super.onCreate, so nested creation does not
    // leave this fragment's helper in place.
    final OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    injectArgs(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector_);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater,container,savedInstanceState);
    if (this.rootView == null) {
      // Falls back to the shared pull-to-refresh layout when the base class provides no view.
      this.rootView = inflater.inflate(R.layout.fragment_pull_to_refresh, container, false);
    }
    return this.rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    // Drops view references so the destroyed view is not kept after onDestroyView.
    this.refreshView = null;
  }

  @Override
  public void onWxPayCheck(final boolean isSuccess) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MallFragmentArgs.super.onWxPayCheck(isSuccess);
      }
    }, 0);
  }

  @Override
  public void onWxPayResult(final BaseResp resp) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        MallFragmentArgs.super.onWxPayResult(resp);
      }
    }, 0);
  }

  @Override
  public void onViewChanged(HasViews views) {
    // The refresh view must be assigned before initRecyclerView and initViews use it.
    this.refreshView = (PullToRefreshRecyclerView) views.internalFindViewById(R.id.refresh_view);
    super.initRecyclerView();
    super.initViews();
  }

  /**
   * Finds a view in the previously inflated layout, or returns null before it exists.
   */
  @Override
  public <T extends View> T internalFindViewById(int viewId) {
    // Returns null before onCreateView and after onDestroyView.
    if (this.rootView == null) {
      return null;
    }
    return (T) this.rootView.findViewById(viewId);
  }

  /**
   * A fragment builder for the {@link MallFragment}, allowing to create new instances of the
   * fragment by building a fragment builder and calling {@link #build()}.
   */
  public static class MallFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<MallFragmentBuilder, MallFragment> {
    /**
     * Add the arguments to the passed fragment.
     */
    @Override
    public MallFragment build() {
      MallFragmentArgs fragment_ = new MallFragmentArgs();
      // All builder values travel as fragment arguments, so they survive the fragment being
      // recreated.
      fragment_.setArguments(this.args);
      return fragment_;
    }

    public MallFragmentBuilder shopId(Integer shopId) {
      args.putSerializable("shopId", shopId);
      return this;
    }

    public MallFragmentBuilder statusList(ArrayList<String> statusList) {
      args.putStringArrayList("statusList", statusList);
      return this;
    }
  }
}
