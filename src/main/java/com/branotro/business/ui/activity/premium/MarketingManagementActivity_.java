/*
 * Prepares a marketing statistics screen for one shop. The shopId extra is read before the
 * superclass's onCreate, then layout_marketing_detail is inflated. onViewChanged binds the title
 * bar and the figure text views, attaches listeners and calls init. Three plain views forward
 * clicks to the inherited onClick, and two check boxes forward to onTimeRangeChanged. The
 * per-instance injector links each setContentView call back to onViewChanged, and
 * IntentBuilder_.setShopId supplies the one extra that loadExtras reads.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketingManagementActivity_ extends MarketingDetailActivity implements HasViews, OnViewChangedListener {
   /**
    * Kept per instance, so that only this activity's registered listener reacts to its
    * setContentView calls.
    */
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   private void initInjection(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // This must run while the injector is the current notifier, which onCreate ensures by
      // calling it between the two replaceNotifier calls.
      this.loadExtras();
   }

   /**
    * The "shopId" extra is read into shopId; it runs again on every setIntent.
    */
   private void loadExtras() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null && extras.containsKey("shopId")) {
         // A missing key leaves shopId unchanged; a present null value sets it to null.
         this.shopId = (Integer)extras.getSerializable("shopId");
      }

   }

   /**
    * Typical use is createIntentBuilder(context).setShopId(id).start(), which puts the shop id
    * into the launching Intent.
    */
   public static MarketingManagementActivity_.IntentBuilder_ createIntentBuilder(Context context) {
      return new MarketingManagementActivity_.IntentBuilder_(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Listeners registered during initialization go to this activity's notifier
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
      this.initInjection(savedInstanceState);
      // Extras are loaded before the superclass onCreate, so shopId is set when it runs.
      super.onCreate(savedInstanceState);
      // The earlier notifier is restored, so objects registering later do not attach to this
      // activity.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // The layout is inflated only after super.onCreate, so the view fields are null while the
      // superclass's onCreate runs.
      this.setContentView(R.layout.layout_marketing_detail);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // Each lookup yields null when the id is not in the layout. A view of another type makes its
      // cast throw ClassCastException.
      this.titleRightBar = (TitleRightBar)hasViews.internalFindViewById(R.id.title_bar);
      this.orderCountView = (TextView)hasViews.internalFindViewById(R.id.order_count_view);
      this.payAmountView = (TextView)hasViews.internalFindViewById(R.id.pay_amount_view);
      this.partDiscountAmountView = (TextView)hasViews.internalFindViewById(R.id.part_discount_amount_view);
      this.unitAmountView = (TextView)hasViews.internalFindViewById(R.id.unit_amount_view);
      this.marketingEffortView = (TextView)hasViews.internalFindViewById(R.id.marketing_effort_view);
      this.roiView = (TextView)hasViews.internalFindViewById(R.id.roi_view);
      this.giveCouponCountView = (TextView)hasViews.internalFindViewById(R.id.give_coupon_count_view);
      this.useCouponCountView = (TextView)hasViews.internalFindViewById(R.id.use_coupon_count_view);
      this.useCouponRateView = (TextView)hasViews.internalFindViewById(R.id.use_coupon_rate_view);
      // firstClickable is the view with id date_arrow_view. These five views get listeners below
      // but are not kept in fields.
      View firstClickable = hasViews.internalFindViewById(R.id.date_arrow_view);
      View secondClickable = hasViews.internalFindViewById(R.id.second_clickable);
      View thirdClickable = hasViews.internalFindViewById(R.id.third_clickable);
      CompoundButton firstCheck = (CompoundButton)hasViews.internalFindViewById(R.id.first_check_marketing_management);
      CompoundButton secondCheck = (CompoundButton)hasViews.internalFindViewById(R.id.second_check_marketing_management);
      // A view missing from the layout simply gets no listener. All three click listeners share
      // the superclass's onClick, which must tell them apart by the view.
      if (firstClickable != null) {
         firstClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingManagementActivity_.this.onClick(view);
            }
         });
      }

      if (secondClickable != null) {
         secondClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingManagementActivity_.this.onClick(view);
            }
         });
      }

      if (thirdClickable != null) {
         thirdClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingManagementActivity_.this.onClick(view);
            }
         });
      }

      if (firstCheck != null) {
         // Both check boxes call onTimeRangeChanged with the toggled button and its new checked
         // state.
         firstCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               MarketingManagementActivity_.this.onTimeRangeChanged(buttonView, isChecked);
            }
         });
      }

      if (secondCheck != null) {
         secondCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               MarketingManagementActivity_.this.onTimeRangeChanged(buttonView, isChecked);
            }
         });
      }

      // init runs once every field and listener is set, and again after any later setContentView.
      this.init();
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Every call binds the fields again, replaces the listeners and reruns init.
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
      // Only shopId is refreshed here. Views are not rebound and init is not called again.
      this.loadExtras();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // The generic return is an unchecked cast, so the caller's cast picks the type.
      return this.findViewById(id);
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<MarketingManagementActivity_.IntentBuilder_> {
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, MarketingManagementActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         Fragment fragment = this.fragment;
         if (fragment != null) {
            // When a fragment is set, its onActivityResult receives the result.
            fragment.startActivityForResult(this.intent, requestCode);
         } else {
            Context context = this.context;
            if (context instanceof Activity) {
               ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, this.lastOptions);
            } else {
               // A context that is not an Activity gets a plain start, with no request code and no
               // options.
               context.startActivity(this.intent);
            }
         }

         return new PostActivityStarter(this.context);
      }

      /**
       * The value travels under "shopId".
       */
      public MarketingManagementActivity_.IntentBuilder_ setShopId(Integer shopId) {
         // The value is written as a Serializable, which loadExtras reads back with
         // getSerializable and casts to Integer.
         super.extra("shopId", shopId);
         return (MarketingManagementActivity_.IntentBuilder_)this;
      }
   }
}
