/*
 * Shows the details of an order's cancellation request, built on OrderCancelDetailActivity.
 * onCreate registers this instance with its own notifier and copies the orderNo and orderStatus
 * extras into orderId and orderStatus before the parent's creation. It then inflates
 * activity_order_cancel_apply_detail, whose view-change callback binds four text views and
 * appealButton and sends that button's clicks to openApply. setIntent reloads the extras for a new
 * Intent, and IntentBuilder_ writes the keys loadExtras reads.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderCancelApplyDetailActivity_ extends OrderCancelDetailActivity implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier. onCreate makes it current while this activity registers, so the
   * setContentView overrides can reach onViewChanged.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void injectState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  /**
   * The orderNo key fills orderId. A key absent from the extras leaves its field untouched, and a
   * missing extras bundle leaves both fields as they were.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("orderNo")) {
        orderId = extras_.getString("orderNo");
      }
      if (extras_.containsKey("orderStatus")) {
        orderStatus = extras_.getString("orderStatus");
      }
    }
  }

  public static IntentBuilder_ getIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in injectState land on this instance's notifier. Restoring
    // the previous one after super.onCreate keeps other registrations off it.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_order_cancel_apply_detail);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    reasonText = ((TextView) finder.internalFindViewById(R.id.cancel_reason));
    hintText = ((TextView) finder.internalFindViewById(R.id.image));
    cancelTypeText = ((TextView) finder.internalFindViewById(R.id.cancel_time));
    statusText = ((TextView) finder.internalFindViewById(R.id.status));
    // The field named appealButton is bound to the submit_button id; its click opens the apply
    // flow.
    appealButton = ((TextView) finder.internalFindViewById(R.id.submit_button));
    if (appealButton!= null) {
      appealButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
          OrderCancelApplyDetailActivity_.this.openApply();
        }
      });
    }
    // initData runs only once views are bound, so it may fill reasonText, cancelTypeText and statusText.
    this.initData();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies, so a content change rebinds the five views, reattaches the click
    // listener and calls initData again.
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
    // Refreshes orderId and orderStatus from the new Intent. It does not rerun initData, so views
    // already filled keep their text.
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
      super(context, OrderCancelApplyDetailActivity_.class);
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

    /**
     * orderNo written here becomes orderId in the started screen.
     */
    public IntentBuilder_ withOrderNo(String orderNo) {
      return ((IntentBuilder_) super.extra("orderNo", orderNo));
    }

    public IntentBuilder_ withOrderStatus(String orderStatus) {
      return ((IntentBuilder_) super.extra("orderStatus", orderStatus));
    }
  }
}
