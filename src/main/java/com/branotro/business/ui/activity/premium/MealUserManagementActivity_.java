/*
 * Sets up a meal-card user management screen on top of MealCardActivity. The builder puts a shop
 * id on the intent, and onCreate copies it into shopId before the base onCreate runs. Inflating
 * activity_meal_user_management makes this activity's notifier call onViewChanged. That binds the
 * summary, empty and list views, routes clicks from four views to onClick and check changes from
 * two buttons to onPeriodChecked, and then calls initView.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class MealUserManagementActivity_ extends MealCardActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier injectorHelper_ = new OnViewChangedNotifier();

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, MealUserManagementActivity_.class);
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
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector_);
    setContentView(R.layout.activity_meal_user_management);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  /**
   * Only a present "shopId" key overwrites the field, so after setIntent a missing key keeps the
   * earlier value. A null bundle changes nothing, and a non-Integer value throws
   * ClassCastException.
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
    titleBar = viewFinder.internalFindViewById(R.id.title_bar);
    totalFaceValueView = viewFinder.internalFindViewById(R.id.total_face_value_view);
    userCountView = viewFinder.internalFindViewById(R.id.user_count_view);
    cardCountView = viewFinder.internalFindViewById(R.id.card_count_view);
    totalUseAmountView = viewFinder.internalFindViewById(R.id.total_use_amount_view);
    payOrderCountView = viewFinder.internalFindViewById(R.id.pay_order_count_view);
    totalBalanceView = viewFinder.internalFindViewById(R.id.total_balance_view);
    emptyView = viewFinder.internalFindViewById(R.id.empty_view_meal_user_management);
    planRecyclerView = viewFinder.internalFindViewById(R.id.plan_recycler_view);
    // The four click sources are kept as locals; date_arrow_view serves here only as a click
    // source, with no field.
    View view = viewFinder.internalFindViewById(R.id.date_arrow_view);
    View view2 = viewFinder.internalFindViewById(R.id.user_action_b);
    View view3 = viewFinder.internalFindViewById(R.id.user_action_c);
    View view4 = viewFinder.internalFindViewById(R.id.user_action_d);
    // The two filter buttons report to onPeriodChecked rather than onClick, passing the button and
    // its new state.
    CompoundButton compoundButton = viewFinder.internalFindViewById(R.id.user_filter_check_a);
    CompoundButton compoundButton2 = viewFinder.internalFindViewById(R.id.user_filter_check_b);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealUserManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view2!= null) {
      view2.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealUserManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view3!= null) {
      view3.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealUserManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view4!= null) {
      view4.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MealUserManagementActivity_.this.onClick(view);
        }

      }
      );
    }
    if (compoundButton!= null) {
      compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          // A checked-change listener fires on each state change, including one made by setChecked
          // in code, so onPeriodChecked also runs for programmatic changes.
          MealUserManagementActivity_.this.onPeriodChecked(compoundButton, isChecked);
        }

      }
      );
    }
    if (compoundButton2!= null) {
      compoundButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          MealUserManagementActivity_.this.onPeriodChecked(compoundButton, isChecked);
        }

      }
      );
    }
    // initView runs last, after nine fields and six listeners are set. Each later setContentView
    // call rebinds the fields and attaches new listeners before running it again.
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
