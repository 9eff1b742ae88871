/*
 * Extends CaptureActivity with AndroidAnnotations wiring. It copies launch extras into the
 * parent's fields, binds the parent's view fields once the layout is set, attaches click handlers,
 * and then hands over to initView. onCreate installs this instance's notifier only around
 * initInjection and super.onCreate, so listener registration in that window lands on this
 * activity's injector. Each setContentView overload then fires notifyViewChanged, which reaches
 * onViewChanged. The nested IntentBuilder_ writes the same extra keys that readIntentExtras reads,
 * so a launch through it fills mode, hintTextValue, title, storeId and status.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaptureActivity_ extends CaptureActivity implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier. Every setContentView overload fires it, and initInjection registers
   * this activity as its listener.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public static IntentBuilder_ intentBuilder(Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  public static IntentBuilder_ intentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier hands back the notifier that was current before, so it can be put back once
    // super.onCreate returns. Anything registering listeners in between attaches to this
    // activity's injector.
    OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
    // Extras are read before super.onCreate, so the parent's onCreate already sees the launch
    // values in its fields.
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldInjector);
    // This call still binds views after the old notifier is restored, because setContentView fires
    // this instance's own injector field.
    setContentView(R.layout.activity_capture);
  }

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  /**
   * Only keys present in the bundle overwrite fields. A null bundle or a missing key leaves each
   * field at its current value, so a later setIntent with fewer extras keeps earlier values.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("type")) {
        // Extra names differ from field names: "type" fills mode, "scanningTips" fills
        // hintTextValue and "shopId" fills storeId, matching the with... setters of
        // IntentBuilder_.
        mode = extras_.getInt("type");
      }
      if (extras_.containsKey("scanningTips")) {
        hintTextValue = extras_.getString("scanningTips");
      }
      if (extras_.containsKey("title")) {
        title = extras_.getString("title");
      }
      if (extras_.containsKey("shopId")) {
        storeId = extras_.getInt("shopId");
      }
      if (extras_.containsKey("status")) {
        status = extras_.getString("status");
      }
    }
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent only refreshes the fields. Views are not rebound and initView does not
    // run again.
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to whatever type the caller assigns. A view of another class fails with
    // ClassCastException at the caller's cast, and an id absent from the layout gives null.
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field receives null when the current layout lacks its id, since findViewById returns
    // null then.
    titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.title_bar));
    hintText = ((TextView) hasViews.internalFindViewById(R.id.capture_tips_text));
    surfaceView = ((SurfaceView) hasViews.internalFindViewById(R.id.capture_preview));
    container = ((RelativeLayout) hasViews.internalFindViewById(R.id.container));
    scanFrameLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.viewfinder_view));
    scanLine = ((ImageView) hasViews.internalFindViewById(R.id.light));
    extraLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.extraLayout));
    smallTab = ((RelativeLayout) hasViews.internalFindViewById(R.id.smallTab));
    middleTab = ((RelativeLayout) hasViews.internalFindViewById(R.id.middleTab));
    bigTab = ((RelativeLayout) hasViews.internalFindViewById(R.id.bigTab));
    smallCheck = ((ImageView) hasViews.internalFindViewById(R.id.smallCheck));
    middleCheck = ((ImageView) hasViews.internalFindViewById(R.id.middleCheck));
    bigCheck = ((ImageView) hasViews.internalFindViewById(R.id.bigCheck));
    tipLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.tipLayout));
    tipText = ((TextView) hasViews.internalFindViewById(R.id.tipText));
    bottomLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.capture_bottom_layout));
    {
      View view = hasViews.internalFindViewById(R.id.capture_flash);
      // The listener is attached only when the view exists, so a layout without this id simply has
      // no flash toggle.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            toggleFlash();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.capture_manual_input_container);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            openInputCode();
          }

        }
        );
      }
    }
    // The box-size tabs and the history entry all go to the shared onClick(View), which tells
    // them apart by the clicked view.
    int[] clickIds = {R.id.bigTab, R.id.smallTab, R.id.middleTab, R.id.queryMealboxHistory};
    for (int clickId : clickIds) {
      View view = hasViews.internalFindViewById(clickId);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            // The qualified call reaches the activity's onClick instead of this anonymous
            // listener's own onClick, which would call itself.
            CaptureActivity_.this.onClick(view);
          }

        }
        );
      }
    }
    // Runs last so initView can rely on every field above already being assigned.
    initView();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, CaptureActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment must already be attached, because its getActivity() supplies the context for
      // the intent.
      super(fragment.getActivity(), CaptureActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment launch routes the result to that fragment. An Activity context passes the
      // request code and any stored options through ActivityCompat. Any other context cannot
      // receive a result, so it starts the activity plainly and requestCode goes unused.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder_ withScanningTips(String scanningTips) {
      super.extra("scanningTips", scanningTips);
      return this;
    }

    public IntentBuilder_ withStatus(String status) {
      super.extra("status", status);
      return this;
    }

    public IntentBuilder_ withShopId(int shopId) {
      super.extra("shopId", shopId);
      return this;
    }

    public IntentBuilder_ withTitle(String title) {
      super.extra("title", title);
      return this;
    }

    public IntentBuilder_ withType(int type) {
      super.extra("type", type);
      return this;
    }

  }

}
