/*
 * Sets up a recharge-user screen on top of MealRechargeUserActivity. The builder can put a shop id
 * and a meal card id on the intent, and onCreate copies them into shopId and cardId before the
 * base onCreate. Inflating activity_meal_recharge_user makes this activity's notifier call
 * onViewChanged. That binds the refresh, plan and status views, routes clicks on the last two to
 * onClick, and then sets up the list and the rest of the screen.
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

public final class MealRechargeUserActivity_ extends MealRechargeUserActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier injectorHelper_ = new OnViewChangedNotifier();

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, MealRechargeUserActivity_.class);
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

    /**
     * Written under "shopMealCardId", which readIntentExtras maps to the cardId field, not a field
     * with this name.
     */
    public IntentBuilder_ shopMealCardId(Integer shopMealCardId) {
      super.extra("shopMealCardId", shopMealCardId);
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
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier before setContentView means listeners registered from here on
    // go back to it, while this activity stays registered on its own notifier.
    OnViewChangedNotifier.replaceNotifier(previousInjector_);
    setContentView(R.layout.activity_meal_recharge_user);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  /**
   * Each key is checked separately, so a caller may pass either id. Absent keys leave fields as
   * they were, and a non-Integer value throws ClassCastException.
   */
  private void readIntentExtras() {
    final Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("shopId")) {
        this.shopId = ((Integer) extras_.getSerializable("shopId"));
      }
      if (extras_.containsKey("shopMealCardId")) {
        this.cardId = ((Integer) extras_.getSerializable("shopMealCardId"));
      }
    }
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    // Missing ids yield null; the fields are still assigned, and the null checks below skip wiring
    // for them.
    refreshView = viewFinder.internalFindViewById(R.id.refresh_view);
    planText = viewFinder.internalFindViewById(R.id.plan_text);
    statusText = viewFinder.internalFindViewById(R.id.status_text_meal_recharge_user);
    if (planText!= null) {
      planText.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Both click sources pass the clicked view into the same onClick(View).
          MealRechargeUserActivity_.this.onClick(view);
        }

      }
      );
    }
    if (statusText!= null) {
      statusText.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealRechargeUserActivity_.this.onClick(view);
        }

      }
      );
    }
    // initRecyclerView runs before initView, and both run only after all three fields and the
    // click routes are set. Each later setContentView call repeats them.
    initRecyclerView();
    initView();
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
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

}
