/*
 * Sets up the add-plan screen on top of MealTicketCreateActivity. A fluent builder puts a shop id
 * on the intent and launches the screen. onCreate copies the intent extras into the inherited
 * fields before the base onCreate runs, then inflates activity_meal_add_plan. Inflating makes this
 * activity's notifier call onViewChanged, which fills the view fields, forwards clicks to onClick
 * and finishes with initData, so initData sees both the extras and the views.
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

public final class MealAddPlanActivity_ extends MealTicketCreateActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier injectorHelper_ = new OnViewChangedNotifier();

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, MealAddPlanActivity_.class);
    }

    /**
     * The fragment should be attached, because its getActivity() becomes the context used to build
     * and launch the intent.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MealAddPlanActivity_.class);
      fragment_ = fragment;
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

  public static IntentBuilder_ intentFromFragment(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // listeners registered during init_ go to this activity's notifier
    OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injectorHelper_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector_);
    setContentView(R.layout.activity_meal_add_plan);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  /**
   * Fields change only for keys that are present, so after setIntent a missing key keeps the old
   * value and a null bundle changes nothing. A value of another type throws ClassCastException at
   * its cast. "MealTicketBean" is read here although this builder only offers shopId.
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
    // A missing id yields null, but the field is still assigned; only the null checks below keep
    // listener wiring from failing.
    addPlanText = viewFinder.internalFindViewById(R.id.add_plan_text);
    planRecycler = viewFinder.internalFindViewById(R.id.plan_recycler);
    View view = viewFinder.internalFindViewById(R.id.layout_add);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealAddPlanActivity_.this.onClick(view);
        }

      }
      );
    }
    if (addPlanText!= null) {
      addPlanText.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealAddPlanActivity_.this.onClick(view);
        }

      }
      );
    }
    // Runs after every field and listener is set, and each later setContentView call repeats the
    // binding and initData.
    initData();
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
