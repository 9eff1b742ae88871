/*
 * Sets up the meal-ticket detail screen on top of MealTicketDetailActivity. The builder's shopId
 * value becomes mealTicketId when onCreate reads the extras, before the base onCreate runs.
 * Inflating activity_meal_ticket_detail then makes this activity's notifier call onViewChanged.
 * That binds the detail views and action layouts, routes clicks from six action views to one
 * onClick, and calls initView. Results for request code 10021 are also handed to checkReload.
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

public final class MealTicketManagementActivity_ extends MealTicketDetailActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier injectorHelper_ = new OnViewChangedNotifier();

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, MealTicketManagementActivity_.class);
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

    /**
     * The value is stored under "shopId", which readIntentExtras copies into mealTicketId.
     */
    public IntentBuilder_ shopId(Integer shopId) {
      super.extra("shopId", shopId);
      return this;
    }

  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10021:
        checkReload(data);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // listeners registered during init_ go to this activity's notifier
    OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injectorHelper_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector_);
    setContentView(R.layout.activity_meal_ticket_detail);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  /**
   * Only a present "shopId" key overwrites mealTicketId, so after setIntent a missing key keeps
   * the earlier id. A non-Integer value throws ClassCastException.
   */
  private void readIntentExtras() {
    final Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("shopId")) {
        this.mealTicketId = ((Integer) extras_.getSerializable("shopId"));
      }
    }
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    titleBar = viewFinder.internalFindViewById(R.id.title_bar);
    emptyLayout = viewFinder.internalFindViewById(R.id.empty_layout);
    contentLayout = viewFinder.internalFindViewById(R.id.content_layout);
    activityNameView = viewFinder.internalFindViewById(R.id.activity_name_view);
    validDateView = viewFinder.internalFindViewById(R.id.valid_date_view);
    salesCountView = viewFinder.internalFindViewById(R.id.sales_count_view);
    usedBudgetView = viewFinder.internalFindViewById(R.id.used_budget_view);
    remainingBudgetView = viewFinder.internalFindViewById(R.id.remaining_budget_view);
    usageLayout = viewFinder.internalFindViewById(R.id.usage_layout);
    budgetLayout = viewFinder.internalFindViewById(R.id.budget_layout);
    editActionLayout = viewFinder.internalFindViewById(R.id.edit_action_layout);
    stopActionLayout = viewFinder.internalFindViewById(R.id.stop_action_layout);
    // The six action views only need click routes, so they stay in locals, and any missing id is
    // skipped by its null check.
    View view = viewFinder.internalFindViewById(R.id.manage_action_a);
    View view2 = viewFinder.internalFindViewById(R.id.manage_action_b);
    View view3 = viewFinder.internalFindViewById(R.id.manage_action_c);
    View view4 = viewFinder.internalFindViewById(R.id.manage_action_d);
    View view5 = viewFinder.internalFindViewById(R.id.manage_action_e);
    View view6 = viewFinder.internalFindViewById(R.id.manage_action_f);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Each route passes the clicked view into the same onClick(View).
          MealTicketManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view2!= null) {
      view2.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view3!= null) {
      view3.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view4!= null) {
      view4.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view5!= null) {
      view5.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view6!= null) {
      view6.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    // Runs once all twelve fields and six routes are set. Each later setContentView call rebinds
    // and runs it again.
    initView();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying only after super.setContentView means onViewChanged looks up ids in the content
    // just set.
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
    // Re-reading after super.setIntent keeps mealTicketId in step with the replacement intent.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

}
