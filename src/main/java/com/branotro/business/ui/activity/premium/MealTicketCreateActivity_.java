/*
 * Sets up the meal-ticket form on top of MealTicketCreateFormActivity. The builder puts a shop id,
 * and optionally an existing MealTicketBean, on the intent. onCreate copies both into inherited
 * fields before the base onCreate runs, and inflating activity_meal_ticket_create_form makes this
 * activity's notifier call onViewChanged. That binds the form's views, routes clicks from five
 * sources to one onClick, and ends with initData, which therefore sees the extras, the views and
 * the listeners.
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

import com.branotro.business.R;
import com.branotro.business.ui.bean.mealTicket.MealTicketBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MealTicketCreateActivity_ extends MealTicketCreateFormActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier injectorHelper_ = new OnViewChangedNotifier();

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, MealTicketCreateActivity_.class);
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
     * Uses the "MealTicketBean" key that readIntentExtras checks, so the bean lands in mealTicket.
     * Leaving it out means readIntentExtras does not touch mealTicket.
     */
    public IntentBuilder_ mealTicketBean(MealTicketBean mealTicketBean) {
      super.extra("MealTicketBean", mealTicketBean);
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
    OnViewChangedNotifier.replaceNotifier(previousInjector_);
    setContentView(R.layout.activity_meal_ticket_create_form);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  /**
   * Absent keys leave fields untouched, so after setIntent a missing bean keeps the previous one.
   * A value of the wrong type throws ClassCastException at its cast.
   */
  private void readIntentExtras() {
    final Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("shopId")) {
        this.shopId = ((Integer) extras_.getSerializable("shopId"));
      }
      if (extras_.containsKey("MealTicketBean")) {
        this.mealTicket = ((MealTicketBean) extras_.getSerializable("MealTicketBean"));
      }
    }
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    startDateView = viewFinder.internalFindViewById(R.id.start_date_view);
    endDateView = viewFinder.internalFindViewById(R.id.end_date_view);
    durationView = viewFinder.internalFindViewById(R.id.duration_view);
    budgetInput = viewFinder.internalFindViewById(R.id.budget_input);
    balanceView = viewFinder.internalFindViewById(R.id.balance_view);
    stageEditHint = viewFinder.internalFindViewById(R.id.stage_edit_hint);
    dateArrowView = viewFinder.internalFindViewById(R.id.date_arrow_view);
    // The list field is bound to the plan_recycler id.
    rechargeList = viewFinder.internalFindViewById(R.id.plan_recycler);
    tipLayout = viewFinder.internalFindViewById(R.id.tip_layout);
    stageHintLayout = viewFinder.internalFindViewById(R.id.stage_hint_layout);
    // These two views get only click routes, so they are kept in locals.
    View view = viewFinder.internalFindViewById(R.id.layout_add);
    View view2 = viewFinder.internalFindViewById(R.id.ticket_submit_view);
    if (dateArrowView!= null) {
      dateArrowView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Every route passes the clicked view into the same onClick(View).
          MealTicketCreateActivity_.this.onClick(view);
        }

      }
      );
    }
    if (endDateView!= null) {
      endDateView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketCreateActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketCreateActivity_.this.onClick(view);
        }

      }
      );
    }
    if (stageEditHint!= null) {
      stageEditHint.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketCreateActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view2!= null) {
      view2.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealTicketCreateActivity_.this.onClick(view);
        }

      }
      );
    }
    // Called last so it runs with all fields and listeners in place. Each later setContentView
    // call binds again and repeats it.
    initData();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifying only after super.setContentView means onViewChanged looks up ids in the content
    // just set.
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
