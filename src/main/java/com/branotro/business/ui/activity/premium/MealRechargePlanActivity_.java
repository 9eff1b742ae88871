/*
 * Sets up the recharge-plan tab screen on top of MealRechargeTabActivity. A builder puts a shop id
 * on the intent, and onCreate copies it into shopId before the base onCreate runs. Inflating
 * activity_meal_recharge_plan then makes this activity's notifier call onViewChanged, which binds
 * the tab layout and pager and calls initTabs.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class MealRechargePlanActivity_ extends MealRechargeTabActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier injectorHelper_ = new OnViewChangedNotifier();

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, MealRechargePlanActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder_ shopId(Integer shopId) {
      super.extra("shopId", shopId);
      return this;
    }

  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // listeners registered during init_ go to this activity's notifier
    OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injectorHelper_);
    init_(savedInstanceState);
    // Runs after init_, so the base onCreate already sees shopId from the intent.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector_);
    setContentView(R.layout.activity_meal_recharge_plan);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  /**
   * Only a present "shopId" key overwrites the field, so after setIntent a missing key keeps the
   * earlier value. A non-Integer value throws ClassCastException.
   */
  private void readIntentExtras() {
    final Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("shopId")) {
        this.shopId = ((Integer) extras_.getSerializable("shopId"));
      }
    }
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    tabLayout = viewFinder.internalFindViewById(R.id.tab_layout);
    viewPager = viewFinder.internalFindViewById(R.id.view_pager);
    // Called only once both views are assigned, though either may be null if the layout lacks its
    // id. Each later setContentView call runs initTabs again.
    initTabs();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectorHelper_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectorHelper_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectorHelper_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reading after super.setIntent keeps shopId in step with the replacement intent rather
    // than the first one.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

}
