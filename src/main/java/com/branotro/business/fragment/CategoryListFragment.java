/*
 * Builds and wires an AdvGoodsSelectFragment variant: a nested Builder packs the launch values
 * into an argument Bundle, onCreate copies those arguments into inherited fields, and the view
 * lifecycle then binds the widgets. onCreate makes this fragment's own OnViewChangedNotifier the
 * current one and registers the fragment with it. It puts the previous notifier back after
 * super.onCreate. onCreateView keeps the root view, inflating fragment_recycler only when the
 * superclass returns none. onViewCreated then fires the notifier, which calls onViewChanged to
 * look up the recycler, the image and the plan button through internalFindViewById and finally
 * runs setupRecycler. onDestroyView drops every stored view reference.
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

public final class CategoryListFragment extends AdvGoodsSelectFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Each setter writes one key into the inherited args Bundle and returns the same builder, so
   * calls can be chained in any order before build. Integer values go in through putSerializable,
   * so a null id is stored under its key as null.
   */
  public static class Builder extends org.androidannotations.api.builder.FragmentBuilder<Builder, AdvGoodsSelectFragment> {
    public Builder setBizZoneId(Integer bizZoneId) {
      args.putSerializable("bizZoneId", bizZoneId);
      return this;
    }

    public Builder setBizZoneName(String bizZoneName) {
      args.putString("bizZoneName", bizZoneName);
      return this;
    }

    /**
     * Declared to return the base type, so callers receive an AdvGoodsSelectFragment even though
     * the object is this subclass.
     */
    public AdvGoodsSelectFragment build() {
      CategoryListFragment fragment_ = new CategoryListFragment();
      // setArguments attaches the collected argument bundle, which readArguments later reads through getArguments().
      fragment_.setArguments(args);
      return fragment_;
    }

    public Builder setCategoryCode(String categoryCode) {
      args.putString("categoryCode", categoryCode);
      return this;
    }

    public Builder setCouponCode(String couponCode) {
      args.putString("couponCode", couponCode);
      return this;
    }

    public Builder setCouponName(String couponName) {
      args.putString("couponName", couponName);
      return this;
    }

    public Builder setShopId(Integer shopId) {
      args.putSerializable("shopId", shopId);
      return this;
    }

    public Builder setShopName(String shopName) {
      args.putString("shopName", shopName);
      return this;
    }

    public Builder setType(String type) {
      args.putString("type", type);
      return this;
    }
  }

  private View rootView;
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Must run while viewBinder is the current notifier (see onCreate), because
   * registerOnViewChangedListener attaches this fragment to whichever notifier is current at that
   * moment. The saved-state bundle parameter is not read here.
   */
  private void injectState(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  /**
   * Each key is read only when present, so a key left out of the builder keeps the inherited
   * field's existing value instead of nulling it. With no arguments at all, nothing changes.
   */
  private void readArguments() {
    Bundle bundle_ = getArguments();
    if (bundle_ != null) {
      if (bundle_.containsKey("bizZoneId")) {
        // The cast needs the stored value to be an Integer or null; any other Serializable type
        // under this key throws ClassCastException.
        shopId = (Integer) bundle_.getSerializable("bizZoneId");
      }
      if (bundle_.containsKey("categoryCode")) {
        channelType = bundle_.getString("categoryCode");
      }
      if (bundle_.containsKey("shopId")) {
        advType = (Integer) bundle_.getSerializable("shopId");
      }
      if (bundle_.containsKey("shopName")) {
        sourceType = bundle_.getString("shopName");
      }
      if (bundle_.containsKey("bizZoneName")) {
        promotionName = bundle_.getString("bizZoneName");
      }
      if (bundle_.containsKey("type")) {
        planName = bundle_.getString("type");
      }
      if (bundle_.containsKey("couponName")) {
        planType = bundle_.getString("couponName");
      }
      if (bundle_.containsKey("couponCode")) {
        planCode = bundle_.getString("couponCode");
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
    // replaceNotifier returns the notifier that was current, so it can be restored at the end of
    // onCreate.
    OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
    // Arguments are read before super.onCreate so the base create step already sees them.
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // A view from the superclass takes priority. The fallback is inflated with attachToRoot false
    // because the fragment manager adds the returned view to the container itself.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_recycler, container, false);
    }
    return rootView;
  }

  /**
   * View references are dropped after super.onDestroyView so no destroyed view is kept alive.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    goodsRecyclerView = null;
    effectImageView = null;
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Lookups run against rootView, and an id missing from the layout yields null. The plan button
    // listener is attached only when the button exists, while the two fields may simply be left
    // null.
    goodsRecyclerView = finder.internalFindViewById(R.id.goodsRecyclerView);
    effectImageView = finder.internalFindViewById(R.id.effectImageView);
    View planButton = finder.internalFindViewById(R.id.planButton);
    if (planButton != null) {
      planButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CategoryListFragment.this.onPlanButtonClick(view);
        }
      });
    }
    // setupRecycler comes last so that it runs after goodsRecyclerView has been assigned.
    setupRecycler();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView and after onDestroyView there is no root, so every lookup returns null.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }
}
