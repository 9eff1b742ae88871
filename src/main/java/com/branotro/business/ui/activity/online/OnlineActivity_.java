/*
 * Prepares OnlineActivityBase: copies the launch extras into its order fields, inflates the
 * layout, looks up the header views, progress bar, contact link and web view, and then calls
 * setupWebView. onCreate makes this activity's notifier current so that the registration in
 * initInjection attaches here, reads the extras before super.onCreate, and restores the previous
 * notifier. Only after that does it set the content view, whose override triggers onViewChanged.
 * IntentBuilder_ puts the matching extras on an intent and starts the activity, for a result when
 * it can.
 */
package com.branotro.business.ui.activity.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpWebView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class OnlineActivity_ extends OnlineActivityBase
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this); loadIntentExtras();
  }

  /**
   * A field changes only when its key is present, so an intent without that key keeps the earlier
   * value. Every value is read as a String, and the keys differ from the field names: for example,
   * orderShopName fills shopName and orderCreateTime fills createTime.
   */
  private void loadIntentExtras() {
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("orderId"))  {
        orderId = extras.getString("orderId");
      }
      if (extras.containsKey("orderShopName"))  {
        shopName = extras.getString("orderShopName");
      }
      if (extras.containsKey("orderShipTime"))  {
        shipTime = extras.getString("orderShipTime");
      }
      if (extras.containsKey("orderCreateTime"))  {
        createTime = extras.getString("orderCreateTime");
      }
      if (extras.containsKey("shopId"))  {
        shopId = extras.getString("shopId");
      }
      if (extras.containsKey("fromDetail"))  {
        fromDetail = extras.getString("fromDetail");
      }
      if (extras.containsKey("orderStatus"))  {
        orderStatus = extras.getString("orderStatus");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it displaced, which is put back right after
    // super.onCreate, so the swap lasts only through injection and creation.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Runs after the extras are loaded, so setupWebView, reached through onViewChanged, already
    // has orderId, shopId and orderStatus when it builds the page address.
    setContentView(R.layout.activity_online);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies the injector, so any new content view rebinds the fields and runs
    // setupWebView again.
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
    super.setIntent(newIntent);
    // Reloads the extras into the fields but does not rebind views or reload the page.
    loadIntentExtras();
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // Lookups whose id is missing from the layout give null. Only the contact link is null-checked
    // here, and setupWebView runs after every lookup, so each view it touches is already assigned.
    webView = ((KpWebView) finder.internalFindViewById(com.branotro.business.R.id.fl_online_oplayer));
    progressBar = ((ProgressBar) finder.internalFindViewById(com.branotro.business.R.id.pb_online_process));
    shopNameView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_shop_name_online));
    createTimeView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_create_time_online));
    shipTimeView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_ship_time_online));
    contactView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_online_contact));
    if (contactView != null) {
      contactView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Forwards to the base onClick, which opens the order details for orderId.
          OnlineActivity_.this.onClick(view);
        }
      });
    }
    setupWebView();
  }

  public static OnlineActivity_.IntentBuilder_ buildIntent(Context context) {
    return new OnlineActivity_.IntentBuilder_(context);
  }

  public static OnlineActivity_.IntentBuilder_ buildIntentFromFragment(Fragment fragment) {
    return new OnlineActivity_.IntentBuilder_(fragment);
  }

  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, OnlineActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity serves as the context, and keeping the fragment makes
      // startForResult launch through it, so the result returns to that fragment.
      super(fragment.getActivity(), OnlineActivity_.class);
      this.fragment = fragment;
    }

    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent ,requestCode);
      } else {
        // Without a fragment, only an Activity context can start for a result. Any other context
        // gets a plain start, and the request code goes unused.
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * from and orderTime write the fromDetail and orderCreateTime keys. Every setter here stores a
     * String, matching the getString reads.
     */
    public OnlineActivity_.IntentBuilder_ from(String fromDetail) {
      return ((OnlineActivity_.IntentBuilder_) extra("fromDetail", fromDetail));
    }

    public OnlineActivity_.IntentBuilder_ orderTime(String orderCreateTime) {
      return ((OnlineActivity_.IntentBuilder_) extra("orderCreateTime", orderCreateTime));
    }

    public OnlineActivity_.IntentBuilder_ orderId(String orderId) {
      return ((OnlineActivity_.IntentBuilder_) extra("orderId", orderId));
    }

    public OnlineActivity_.IntentBuilder_ shipTime(String orderShipTime) {
      return ((OnlineActivity_.IntentBuilder_) extra("orderShipTime", orderShipTime));
    }

    public OnlineActivity_.IntentBuilder_ shopName(String orderShopName) {
      return ((OnlineActivity_.IntentBuilder_) extra("orderShopName", orderShopName));
    }

    public OnlineActivity_.IntentBuilder_ status(String orderStatus) {
      return ((OnlineActivity_.IntentBuilder_) extra("orderStatus", orderStatus));
    }

    public OnlineActivity_.IntentBuilder_ shopId(String shopId) {
      return ((OnlineActivity_.IntentBuilder_) extra("shopId", shopId));
    }
  }
}
