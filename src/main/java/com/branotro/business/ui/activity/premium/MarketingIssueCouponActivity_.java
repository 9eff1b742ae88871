/*
 * Sets up the coupon issuing screen. loadExtras fills shopId, marketingType and maxIssueCount from
 * the launching Intent, then onCreate inflates activity_marketing_issue_coupon. onViewChanged
 * binds the inputs and option bars, attaches listeners and then calls initData. Every click
 * listener forwards to the inherited onClick(View) and every check-box listener forwards to
 * onOrderTypeChecked, so those handlers must tell views apart by the View they receive. Results
 * from a screen started with request code 200 go to onTimeRangeResult. IntentBuilder_ writes the
 * same three extra keys that loadExtras reads.
 */
package com.branotro.business.ui.activity.premium;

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

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketingIssueCouponActivity_ extends MarketingCouponIssueActivity implements HasViews, OnViewChangedListener {
   /**
    * Kept per instance, so setContentView notifies only the listener that was registered on it
    * during this activity's onCreate.
    */
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   private void initInjection(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Extras are loaded before super.onCreate, so shopId, marketingType and maxIssueCount are
      // set when the superclass's creation code runs.
      this.loadExtras();
   }

   private void loadExtras() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         if (extras.containsKey("shopId")) {
            // The Serializable value is cast to Integer, so a value of another type under "shopId"
            // throws ClassCastException. A stored null sets shopId to null.
            this.shopId = (Integer)extras.getSerializable("shopId");
         }

         if (extras.containsKey("crowdTag")) {
            // The "crowdTag" key lands in marketingType. Because the key and the field have
            // different names, this line and setCrowdTag must change together.
            this.marketingType = extras.getString("crowdTag");
         }

         if (extras.containsKey("count")) {
            // getInt returns 0 when the value under "count" is not an int, so maxIssueCount
            // becomes 0 instead of failing. When the key is absent, the field is left unchanged.
            this.maxIssueCount = extras.getInt("count");
         }
      }

   }

   /**
    * Example use:
    * createIntentBuilder(context).setShopId(3).setCrowdTag(tag).setCount(10).startForResult(code)
    * fills all three extras read by loadExtras.
    */
   public static MarketingIssueCouponActivity_.IntentBuilder_ createIntentBuilder(Context context) {
      return new MarketingIssueCouponActivity_.IntentBuilder_(context);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 200 is routed, and resultCode is not checked. A cancelled result
      // therefore also reaches onTimeRangeResult, and data may be null there.
      if (requestCode == 200) {
         this.onTimeRangeResult(data);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Listeners registered during initialization go to this activity's notifier
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
      this.initInjection(savedInstanceState);
      super.onCreate(savedInstanceState);
      // The earlier notifier is restored, so later registrations by other objects stay off this
      // activity's injector.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Inflation comes after super.onCreate, so no view field is bound while the superclass's
      // onCreate runs.
      this.setContentView(R.layout.activity_marketing_issue_coupon);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // A missing id leaves the matching field null, and a view of another type makes the cast
      // throw ClassCastException.
      this.describeView = (TextView)hasViews.internalFindViewById(R.id.describe_view);
      this.levelDescView = (TextView)hasViews.internalFindViewById(R.id.level_desc_view);
      this.modeBar = (OptionBar)hasViews.internalFindViewById(R.id.mode_bar);
      this.nameInput = (EditText)hasViews.internalFindViewById(R.id.name_input);
      this.targetBar = (OptionBar)hasViews.internalFindViewById(R.id.target_bar);
      // goodsContainer is bound to the view with id divider_view and is typed as a plain View.
      this.goodsContainer = hasViews.internalFindViewById(R.id.divider_view);
      this.goodsBar = (OptionBar)hasViews.internalFindViewById(R.id.goods_bar);
      this.typeBar = (OptionBar)hasViews.internalFindViewById(R.id.type_bar);
      this.discountInput = (LimitDecimalEditText)hasViews.internalFindViewById(R.id.discount_input);
      this.countInput = (EditText)hasViews.internalFindViewById(R.id.count_input);
      this.amountInput = (LimitDecimalEditText)hasViews.internalFindViewById(R.id.amount_input);
      // Looked up but not kept
      LinearLayout layout = (LinearLayout)hasViews.internalFindViewById(R.id.layout);
      this.couponDescBar = (OptionBar)hasViews.internalFindViewById(R.id.coupon_desc_bar);
      this.useTimeView = (TextView)hasViews.internalFindViewById(R.id.use_time_view_marketing_issue_coupon);
      this.startDateView = (TextView)hasViews.internalFindViewById(R.id.start_date_view_marketing_issue_coupon);
      this.endDateView = (TextView)hasViews.internalFindViewById(R.id.end_date_view_marketing_issue_coupon);
      // These two clickable views and the four check boxes are only used below to attach
      // listeners. None of them is stored in a field.
      View clickableView = hasViews.internalFindViewById(R.id.clickable_view);
      View otherClickableView = hasViews.internalFindViewById(R.id.third_clickable);
      CompoundButton firstCheck = (CompoundButton)hasViews.internalFindViewById(R.id.first_check);
      CompoundButton secondCheck = (CompoundButton)hasViews.internalFindViewById(R.id.second_check);
      CompoundButton thirdCheck = (CompoundButton)hasViews.internalFindViewById(R.id.third_check);
      CompoundButton fourthCheck = (CompoundButton)hasViews.internalFindViewById(R.id.fourth_check);
      // Each listener is attached only when its view exists in the layout. A missing id leaves
      // that view with no handler and raises no error.
      LinearLayout couponDescLayout = this.couponDescBar;
      if (couponDescLayout != null) {
         // The anonymous listener calls back into the outer activity, so the tapped view ends up
         // in the superclass's onClick.
         couponDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      if (clickableView != null) {
         clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      LinearLayout optionLayout = this.modeBar;
      if (optionLayout != null) {
         optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      // OptionBar can be assigned to this LinearLayout local only because it is a LinearLayout.
      // The one local is reused for modeBar, targetBar, goodsBar and typeBar.
      optionLayout = this.targetBar;
      if (optionLayout != null) {
         optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      optionLayout = this.goodsBar;
      if (optionLayout != null) {
         optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      optionLayout = this.typeBar;
      if (optionLayout != null) {
         optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      // startDateView and endDateView also go to onClick, so tapping a date starts from the same
      // handler as tapping an option bar.
      TextView dateView = this.startDateView;
      if (dateView != null) {
         dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      dateView = this.endDateView;
      if (dateView != null) {
         dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      if (otherClickableView != null) {
         otherClickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingIssueCouponActivity_.this.onClick(view);
            }
         });
      }

      if (firstCheck != null) {
         // All four check boxes share onOrderTypeChecked, which receives the toggled button and
         // its new state. Ticking the second box, for example, calls it with (secondCheck, true).
         firstCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               MarketingIssueCouponActivity_.this.onOrderTypeChecked(buttonView, isChecked);
            }
         });
      }

      if (secondCheck != null) {
         secondCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               MarketingIssueCouponActivity_.this.onOrderTypeChecked(buttonView, isChecked);
            }
         });
      }

      if (thirdCheck != null) {
         thirdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               MarketingIssueCouponActivity_.this.onOrderTypeChecked(buttonView, isChecked);
            }
         });
      }

      if (fourthCheck != null) {
         fourthCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               MarketingIssueCouponActivity_.this.onOrderTypeChecked(buttonView, isChecked);
            }
         });
      }

      // initData runs after all fields and listeners are in place, and again on each later
      // setContentView.
      this.initData();
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Each call binds the fields again and replaces every listener with a new one before
      // initData runs again.
      this.injector.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.injector.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.injector.notifyViewChanged(this);
   }

   @Override
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      // Only the three extras are refreshed here. Views are not rebound and initData is not run
      // again.
      this.loadExtras();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // The result is an unchecked cast, so the caller's cast decides the view type.
      return this.findViewById(id);
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<MarketingIssueCouponActivity_.IntentBuilder_> {
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, MarketingIssueCouponActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         Fragment fragment = this.fragment;
         if (fragment != null) {
            // A fragment, when one is set, receives the result instead of the hosting activity.
            fragment.startActivityForResult(this.intent, requestCode);
         } else {
            Context context = this.context;
            if (context instanceof Activity) {
               ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, this.lastOptions);
            } else {
               // A context that is not an Activity cannot get a result back, so requestCode and
               // lastOptions are ignored here.
               context.startActivity(this.intent);
            }
         }

         return new PostActivityStarter(this.context);
      }

      public MarketingIssueCouponActivity_.IntentBuilder_ setCount(int count) {
         // Stored as an int under "count", which matches the getInt read in loadExtras.
         super.extra("count", count);
         return (MarketingIssueCouponActivity_.IntentBuilder_)this;
      }

      public MarketingIssueCouponActivity_.IntentBuilder_ setCrowdTag(String crowdTag) {
         // On the receiving side, this value ends up in marketingType.
         super.extra("crowdTag", crowdTag);
         return (MarketingIssueCouponActivity_.IntentBuilder_)this;
      }

      public MarketingIssueCouponActivity_.IntentBuilder_ setShopId(Integer shopId) {
         // The Integer is stored as a Serializable, which is why loadExtras reads it with
         // getSerializable. Passing null still creates the key.
         super.extra("shopId", shopId);
         return (MarketingIssueCouponActivity_.IntentBuilder_)this;
      }
   }
}
