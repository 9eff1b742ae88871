/*
 * Opens the order cancellation request screen, built on OrderCancelApplyActivity. Before the
 * parent's creation it registers with its own notifier and copies the orderNo and type extras into
 * shopOrderId and directCancelOnly. It then inflates activity_order_cancel_apply, whose
 * view-change callback binds the reason inputs, the two cancel-type radio buttons, the list and
 * the labels, wires the submit click and radio changes, and ends with initViews. setIntent reloads
 * the extras for a new Intent, and IntentBuilder_ writes the two keys loadExtras reads.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.InterceptRadioGroup;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderCancelApplyActivity_ extends OrderCancelApplyActivity implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier. It delivers onViewChanged only because onCreate makes it current while
   * injectState registers this activity.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void injectState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  /**
   * Only keys that are present are copied, so an absent key leaves its field as it was. orderNo
   * fills shopOrderId, and directCancelOnly receives the raw String stored under type.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("orderNo")) {
        shopOrderId = extras_.getString("orderNo");
      }
      if (extras_.containsKey("type")) {
        directCancelOnly = extras_.getString("type");
      }
    }
  }

  public static IntentBuilder_ getIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current notifier is swapped so the registration in injectState attaches to this
    // instance's injector. It is put back after super.onCreate so no other registration lands
    // here.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_order_cancel_apply);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    negotiationLayout = ((LinearLayout) finder.internalFindViewById(R.id.reason_layout));
    directLayout = ((LinearLayout) finder.internalFindViewById(R.id.image_layout));
    reasonInput = ((EditText) finder.internalFindViewById(R.id.remark_edit));
    InterceptRadioGroup reasonRadioGroup = ((InterceptRadioGroup) finder.internalFindViewById(R.id.reason_radio_group));
    negotiateRadio = ((AppCompatRadioButton) finder.internalFindViewById(R.id.reason_radio_1));
    directRadio = ((AppCompatRadioButton) finder.internalFindViewById(R.id.reason_radio_2));
    configRecycler = ((RecyclerView) finder.internalFindViewById(R.id.image_list));
    timeLabel = ((TextView) finder.internalFindViewById(R.id.title_view));
    timeValue = ((TextView) finder.internalFindViewById(R.id.count));
    submitButton = ((TextView) finder.internalFindViewById(R.id.submit_button));
    if (submitButton!= null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
          OrderCancelApplyActivity_.this.onSubmitClick();
        }
      });
    }
    // Both radio buttons report to onCancelTypeChanged with the button and its new checked state.
    // Each button whose state flips produces its own call, and the handler tells them apart by the
    // view.
    if (negotiateRadio!= null) {
      negotiateRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton _view, boolean isChecked) {
          OrderCancelApplyActivity_.this.onCancelTypeChanged(_view, isChecked);
        }
      });
    }
    if (directRadio!= null) {
      directRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton _view, boolean isChecked) {
          OrderCancelApplyActivity_.this.onCancelTypeChanged(_view, isChecked);
        }
      });
    }
    // initViews runs last, after every field above is assigned (null when an id is missing from
    // the layout) and after the listeners are attached. Any checked-state change it makes
    // therefore already reaches onCancelTypeChanged.
    this.initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies, so changing the content rebinds all fields, reattaches the listeners
    // and reruns initViews.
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
    // Reloads orderNo and type from the replacement Intent into the fields. The views and
    // initViews are not rerun here.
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
      super(context, OrderCancelApplyActivity_.class);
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
     * Written under orderNo, which the started screen reads back into shopOrderId.
     */
    public IntentBuilder_ withOrderNo(String orderNo) {
      return ((IntentBuilder_) super.extra("orderNo", orderNo));
    }

    public IntentBuilder_ withType(String type) {
      return ((IntentBuilder_) super.extra("type", type));
    }
  }
}
