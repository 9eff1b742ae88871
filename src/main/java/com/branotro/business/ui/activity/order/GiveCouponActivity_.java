/*
 * Prepares CouponGiveActivity. loadIntentExtras copies the shop id, order id and mobile into the
 * inherited fields before super.onCreate, and inflating activity_give_coupon then triggers
 * onViewChanged. onViewChanged binds the refresh list, wires the give button, sets up the recycler
 * view and requests the first load. IntentBuilder_ writes the three extras under the keys
 * loadIntentExtras reads.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class GiveCouponActivity_ extends CouponGiveActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this); loadIntentExtras();
  }

  private void loadIntentExtras() {
    // An absent key leaves its field unchanged. The mobile key fills the phone field.
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("shopId"))  {
        // The shopId extra is read as an int; senders must put it as an int.
        shopId = extras.getInt("shopId");
      }
      if (extras.containsKey("orderId"))  {
        orderId = extras.getString("orderId");
      }
      if (extras.containsKey("mobile"))  {
        phone = extras.getString("mobile");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_give_coupon);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent updates the three fields but does not reload the list; within this class,
    // reloadData is called from onViewChanged.
    loadIntentExtras();
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(com.branotro.business.R.id.srl_order));
    // The give button is kept as a local, since only its click handler, giveCoupon, needs it.
    View giveButton = finder.internalFindViewById(com.branotro.business.R.id.tv_coupon_give);
    if (giveButton != null) {
      giveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GiveCouponActivity_.this.giveCoupon();
        }
      });
    }
    // The recycler view is prepared before the first load is requested, and both follow the
    // refreshView lookup.
    initRecyclerView();
    reloadData();
  }

  public static GiveCouponActivity_.IntentBuilder_ buildIntent(Context context) {
    return new GiveCouponActivity_.IntentBuilder_(context);
  }

  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, GiveCouponActivity_.class);
    }

    /**
     * fragment is never assigned because the only constructor takes a Context, so a result comes
     * back only through the Activity route.
     */
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent ,requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public GiveCouponActivity_.IntentBuilder_ withMobile(String mobile) {
      return ((GiveCouponActivity_.IntentBuilder_) extra("mobile", mobile));
    }

    public GiveCouponActivity_.IntentBuilder_ withOrderId(String orderId) {
      return ((GiveCouponActivity_.IntentBuilder_) extra("orderId", orderId));
    }

    /**
     * Stored as an int to match the getInt read; a shop id put under this key in any other type
     * reads back as 0.
     */
    public GiveCouponActivity_.IntentBuilder_ withShopId(int shopId) {
      return ((GiveCouponActivity_.IntentBuilder_) extra("shopId", shopId));
    }
  }
}
