/*
 * Lists orders using filter values passed in the starting Intent, built on OrderListFragment.
 * onCreate registers this instance with its own notifier, copies up to twelve extras into filter
 * and shop fields, runs the parent's creation and inflates activity_order_list. Results for
 * request 10011 go to handleRefreshIntent, and setIntent reloads the extras when the Intent is
 * replaced. IntentBuilder_ can start this screen from a Context or a Fragment and writes the same
 * keys that loadExtras reads.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import java.util.ArrayList;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListActivity_ extends OrderListFragment implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier. It delivers onViewChanged only after onCreate has made it current while
   * injectState registers this activity.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void injectState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  /**
   * Most keys map to fields with different names: shipDate into orderNoFilter, buildingCode into
   * searchQuery, buildingName into searchLabel, siteCode into keyword, receiverMobile into
   * pickupCode, orderType into shipFilter, type into orderStatusFilter and orderShort into
   * timeSlot. Only keys that are present are copied, so a field keeps its earlier value when its
   * key is absent.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("shipDate")) {
        orderNoFilter = extras_.getString("shipDate");
      }
      if (extras_.containsKey("buildingCode")) {
        searchQuery = extras_.getString("buildingCode");
      }
      if (extras_.containsKey("buildingName")) {
        searchLabel = extras_.getString("buildingName");
      }
      if (extras_.containsKey("siteCode")) {
        keyword = extras_.getString("siteCode");
      }
      if (extras_.containsKey("receiverMobile")) {
        pickupCode = extras_.getString("receiverMobile");
      }
      if (extras_.containsKey("shopId")) {
        // Read as a Serializable and cast to Integer. A stored value of another type throws
        // ClassCastException, and a stored null gives a null Integer.
        shopId = ((Integer) extras_.getSerializable("shopId"));
      }
      if (extras_.containsKey("shopName")) {
        shopName = extras_.getString("shopName");
      }
      if (extras_.containsKey("orderType")) {
        shipFilter = extras_.getString("orderType");
      }
      if (extras_.containsKey("type")) {
        orderStatusFilter = extras_.getString("type");
      }
      if (extras_.containsKey("orderShort")) {
        timeSlot = ((Integer) extras_.getSerializable("orderShort"));
      }
      if (extras_.containsKey("statuses")) {
        // statuses and diningType come back as ArrayList<String>, the same type that withStatuses
        // and withDiningType store.
        statusFilters = extras_.getStringArrayList("statuses");
      }
      if (extras_.containsKey("diningType")) {
        typeFilters = extras_.getStringArrayList("diningType");
      }
    }
  }

  public static IntentBuilder_ getIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  /**
   * Starting from a fragment keeps that fragment in the builder, so startForResult delivers the
   * result to it rather than to its host activity.
   */
  public static IntentBuilder_ getIntentBuilder(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10011:
        handleRefreshIntent(data);
        break;
      default:
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in injectState attach to this instance's notifier. The
    // previous notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Inflating here triggers onViewChanged, binding recyclerView and filterGrid before the init
    // calls.
    setContentView(R.layout.activity_order_list);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(R.id.recycler_view));
    filterGrid = ((GridView) finder.internalFindViewById(R.id.filter_container));
    this.initRecyclerView();
    this.initFilters();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies, so a content change rebinds refreshView and filterGrid and reruns
    // initRecyclerView and initFilters.
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Recopies the present extras into the filter fields. The list and filters are not rebuilt
    // here.
    super.setIntent(newIntent);
    loadExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, OrderListActivity_.class);
    }

    /**
     * The fragment's host activity serves as the Intent's context, and the fragment is kept so
     * startForResult routes the result back to it.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), OrderListActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder_ withBuildingCode(String buildingCode) {
      return ((IntentBuilder_) super.extra("buildingCode", buildingCode));
    }

    public IntentBuilder_ withBuildingName(String buildingName) {
      return ((IntentBuilder_) super.extra("buildingName", buildingName));
    }

    public IntentBuilder_ withDiningType(ArrayList<String> diningType) {
      return ((IntentBuilder_) super.extra("diningType", diningType));
    }

    /**
     * Stored as an Integer extra, which loadExtras reads back with getSerializable into timeSlot.
     */
    public IntentBuilder_ withOrderShort(Integer orderShort) {
      return ((IntentBuilder_) super.extra("orderShort", orderShort));
    }

    public IntentBuilder_ withOrderType(String orderType) {
      return ((IntentBuilder_) super.extra("orderType", orderType));
    }

    public IntentBuilder_ withReceiverMobile(String receiverMobile) {
      return ((IntentBuilder_) super.extra("receiverMobile", receiverMobile));
    }

    public IntentBuilder_ withShipDate(String shipDate) {
      return ((IntentBuilder_) super.extra("shipDate", shipDate));
    }

    /**
     * Stored as an Integer extra, which loadExtras reads back with getSerializable and a cast to
     * Integer.
     */
    public IntentBuilder_ withShopId(Integer shopId) {
      return ((IntentBuilder_) super.extra("shopId", shopId));
    }

    public IntentBuilder_ withShopName(String shopName) {
      return ((IntentBuilder_) super.extra("shopName", shopName));
    }

    public IntentBuilder_ withSiteCode(String siteCode) {
      return ((IntentBuilder_) super.extra("siteCode", siteCode));
    }

    public IntentBuilder_ withStatuses(ArrayList<String> statuses) {
      return ((IntentBuilder_) super.extra("statuses", statuses));
    }

    /**
     * Written under type, which the started screen copies into orderStatusFilter.
     */
    public IntentBuilder_ withType(String type) {
      return ((IntentBuilder_) super.extra("type", type));
    }
  }
}
