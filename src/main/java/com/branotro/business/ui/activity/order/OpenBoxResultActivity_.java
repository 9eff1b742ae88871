/*
 * Shows the outcome of opening a box for an order, built on OrderDeliverActivity's logic. onCreate
 * registers this instance with its own notifier, copies the orderId, boxNum and ordersIds extras
 * into fields, runs the parent's creation and inflates activity_open_box_result. The view-change
 * callback routes clicks on four of the bound views to one shared onClick(View) handler. setIntent
 * reloads the extras when the Intent is replaced, and IntentBuilder_ writes the same three keys
 * that loadExtras reads back.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenBoxResultActivity_ extends OrderDeliverActivity implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier. onCreate makes it current while injectState registers this activity, so
   * the setContentView overrides below can reach onViewChanged through it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void injectState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so the parent already sees orderId, boxName and
    // orderIds during creation.
    loadExtras();
  }

  /**
   * Copies extras into fields by key. A missing key leaves its field unchanged, and with no extras
   * at all nothing is touched. Key and field names differ in two places: boxNum fills boxName and
   * ordersIds fills orderIds.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("orderId")) {
        orderId = extras_.getString("orderId");
      }
      if (extras_.containsKey("boxNum")) {
        boxName = extras_.getString("boxNum");
      }
      if (extras_.containsKey("ordersIds")) {
        orderIds = extras_.getString("ordersIds");
      }
    }
  }

  public static IntentBuilder_ getIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier makes the registration in injectState attach to it.
    // Restoring the previous notifier after super.onCreate keeps later registrations elsewhere off
    // this one.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Inflating here triggers onViewChanged, which binds the fourteen views and calls initData.
    setContentView(R.layout.activity_open_box_result);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    boxNameView = ((TextView) finder.internalFindViewById(R.id.title));
    confirmButton = ((TextView) finder.internalFindViewById(R.id.help_button));
    countdownView = ((TextView) finder.internalFindViewById(R.id.time));
    tipView = ((TextView) finder.internalFindViewById(R.id.button));
    actionButton = ((TextView) finder.internalFindViewById(R.id.back_button));
    placeholderView = finder.internalFindViewById(R.id.result_panel);
    statusView = ((TextView) finder.internalFindViewById(R.id.done_button));
    hintTitleView = ((TextView) finder.internalFindViewById(R.id.info));
    descView = ((TextView) finder.internalFindViewById(R.id.hint));
    errorLayout = ((LinearLayout) finder.internalFindViewById(R.id.content_layout));
    successIcon = ((ImageView) finder.internalFindViewById(R.id.status_icon));
    statusText = ((TextView) finder.internalFindViewById(R.id.status_text));
    titleView = ((TextView) finder.internalFindViewById(R.id.detail_text));
    statusIcon = ((ImageView) finder.internalFindViewById(R.id.close_icon));
    // tipView, actionButton, confirmButton and statusView all call the same onClick(View) with the
    // clicked view, so that handler must tell them apart by the view it receives. A view missing
    // from the layout gets no listener.
    if (tipView!= null) {
      tipView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          OpenBoxResultActivity_.this.onClick(view);
        }
      });
    }
    if (actionButton!= null) {
      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          OpenBoxResultActivity_.this.onClick(view);
        }
      });
    }
    if (confirmButton!= null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          OpenBoxResultActivity_.this.onClick(view);
        }
      });
    }
    if (statusView!= null) {
      statusView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          OpenBoxResultActivity_.this.onClick(view);
        }
      });
    }
    // Called last so initData sees every bound view, any of which may be null if absent from the
    // layout.
    this.initData();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies, so any content change rebinds every field, reattaches the four click
    // listeners and calls initData again.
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
    // Reloads the extras so the fields match the new Intent. Only the fields change: setIntent
    // itself neither calls initData nor touches the views.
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
      super(context, OpenBoxResultActivity_.class);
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
     * Written under boxNum, which the started screen copies into boxName.
     */
    public IntentBuilder_ withBoxNum(String boxNum) {
      return ((IntentBuilder_) super.extra("boxNum", boxNum));
    }

    public IntentBuilder_ withOrderId(String orderId) {
      return ((IntentBuilder_) super.extra("orderId", orderId));
    }

    /**
     * The key is ordersIds, matching the key loadExtras looks up. The value ends up in orderIds.
     */
    public IntentBuilder_ withOrdersIds(String ordersIds) {
      return ((IntentBuilder_) super.extra("ordersIds", ordersIds));
    }
  }
}
