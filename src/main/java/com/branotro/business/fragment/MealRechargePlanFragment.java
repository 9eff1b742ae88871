/*
 * Concrete form of MealRechargePlanBaseFragment, wired through the AndroidAnnotations API. The
 * builder packs shopId and status into arguments, and onCreate reads them back while this fragment
 * is registered with its own view-change notifier. onViewCreated then binds the list, the bottom
 * bar and the button, and starts loading. onDestroyView clears these views, and they are looked up
 * again the next time a view is created.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MealRechargePlanFragment
    extends MealRechargePlanBaseFragment
    implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  private View rootView;

  public static MealRechargePlanFragmentBuilder newBuilder() {
    return new MealRechargePlanFragmentBuilder();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleHelper.notifyViewChanged(this);
  }

  private void injectFromArguments(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  private void loadArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("status")) {
        this.status = args.getString("status");
      }
      if (args.containsKey("shopId")) {
        // withShopId stores the value as Serializable, so it is read back that way and cast to
        // Integer.
        this.shopId = (Integer) args.getSerializable("shopId");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_meal_recharge_plan_list, container, false);
    }
    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The outer notifier is saved and put back after super.onCreate, so only lifecycleHelper
    // receives this fragment's registration.
    OnViewChangedNotifier outerLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    injectFromArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(outerLifecycleHelper);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    this.refreshView = null;
    this.planLayout = null;
    // Bound views are released with the view; onViewChanged finds them again for the next view.
    this.addPlanButton = null;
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
    refreshView = (PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refresh_view);
    planLayout = (LinearLayout) finder.internalFindViewById(R.id.button_bottom);
    addPlanButton = (TextView) finder.internalFindViewById(R.id.meal_plan_btn);
    // If the layout has no view with this id, no listener is set and the add or take-down action
    // cannot be triggered from here.
    if (addPlanButton != null) {
      addPlanButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MealRechargePlanFragment.this.onAddOrInvalidateClick();
        }
      });
    }
    // initRecyclerView runs before initPlanList, because initPlanList starts the delayed refresh
    // that needs the list set up.
    initRecyclerView();
    initPlanList();
  }

  public static class MealRechargePlanFragmentBuilder
     extends FragmentBuilder<MealRechargePlanFragmentBuilder, MealRechargePlanBaseFragment>
  {

    /**
     * The declared return type is the base class, but the instance is this subclass carrying the
     * collected arguments.
     */
    public MealRechargePlanBaseFragment build() {
      MealRechargePlanFragment fragment_ = new MealRechargePlanFragment();
      fragment_.setArguments(args);
      return fragment_;
    }

    public MealRechargePlanFragmentBuilder withShopId(Integer value) {
      args.putSerializable("shopId", value);
      return this;
    }

    public MealRechargePlanFragmentBuilder withStatus(String value) {
      args.putString("status", value);
      return this;
    }
  }
}
