/*
 * Builds the coupon details screen. The coupon code in the launching Intent goes into couponId,
 * then activity_marketing_coupon_details is inflated and each of its views is copied into the
 * inherited fields before initView runs. The per-instance injector joins the two steps: onCreate
 * registers this activity on it while it is the current notifier, and every setContentView call
 * fires it, which runs onViewChanged. Callers start the screen through IntentBuilder_, whose
 * setCode writes the same "code" key that loadExtras reads.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class MarketingCouponDetailsActivity_ extends CouponDetailsActivity implements HasViews, OnViewChangedListener {
   /**
    * Kept per instance, so setContentView notifies only the listeners that were registered while
    * this instance's notifier was current.
    */
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   private void initInjection(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Extras are read here, before super.onCreate, so couponId is already set when the
      // superclass's creation code runs.
      this.loadExtras();
   }

   private void loadExtras() {
      Bundle extras = this.getIntent().getExtras();
      // Without a "code" key, couponId keeps its earlier value. A key that is present with a null
      // value sets couponId to null.
      if (extras != null && extras.containsKey("code")) {
         this.couponId = extras.getString("code");
      }

   }

   /**
    * Typical use is createIntentBuilder(context).setCode(code).start(), which builds an Intent
    * aimed at this class with the code extra attached.
    */
   public static MarketingCouponDetailsActivity_.IntentBuilder_ createIntentBuilder(Context context) {
      return new MarketingCouponDetailsActivity_.IntentBuilder_(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Listeners registered during initialization go to this activity's notifier
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
      this.initInjection(savedInstanceState);
      super.onCreate(savedInstanceState);
      // Putting the earlier notifier back means registrations made later by other objects do not
      // land on this activity's injector.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // This call comes after super.onCreate, so the view fields are still unbound while the
      // superclass's onCreate runs. The overridden setContentView triggers onViewChanged right
      // after inflation.
      this.setContentView(R.layout.activity_marketing_coupon_details);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // internalFindViewById returns null for an id that is not in the layout, so any of these
      // fields can end up null. A view of another type makes the cast throw ClassCastException.
      this.codeView = (TextView)hasViews.internalFindViewById(R.id.code_view);
      this.nameView = (TextView)hasViews.internalFindViewById(R.id.name_view);
      this.platformShareView = (TextView)hasViews.internalFindViewById(R.id.platform_share_view);
      this.scopeView = (TextView)hasViews.internalFindViewById(R.id.scope_view);
      this.itemLayout = (LinearLayout)hasViews.internalFindViewById(R.id.item_layout);
      this.itemDivider = hasViews.internalFindViewById(R.id.empty_view);
      this.itemNameView = (TextView)hasViews.internalFindViewById(R.id.item_name_view);
      this.typeView = (TextView)hasViews.internalFindViewById(R.id.type_view);
      this.valueView = (TextView)hasViews.internalFindViewById(R.id.value_view);
      this.payLimitView = (TextView)hasViews.internalFindViewById(R.id.pay_limit_view);
      this.totalView = (TextView)hasViews.internalFindViewById(R.id.total_view);
      this.dateView = (TextView)hasViews.internalFindViewById(R.id.date_view);
      this.useTimeView = (TextView)hasViews.internalFindViewById(R.id.use_time_view);
      this.channelView = (TextView)hasViews.internalFindViewById(R.id.channel_view);
      this.remarkView = (TextView)hasViews.internalFindViewById(R.id.remark_view);
      // initView runs only after every field above has been assigned.
      this.initView();
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Every call re-binds all the fields and runs initView again, not just the first call made
      // from onCreate.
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
      // Only couponId is refreshed here. Views are not rebound and initView is not run again.
      this.loadExtras();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // The generic return is an unchecked cast, so the type actually returned is decided by the
      // caller's cast.
      return this.findViewById(id);
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<MarketingCouponDetailsActivity_.IntentBuilder_> {
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, MarketingCouponDetailsActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // When a fragment is set, it takes precedence, and the result goes back to that
         // fragment's onActivityResult.
         Fragment fragment = this.fragment;
         if (fragment != null) {
            fragment.startActivityForResult(this.intent, requestCode);
         } else {
            Context context = this.context;
            if (context instanceof Activity) {
               ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, this.lastOptions);
            } else {
               // A context that is not an Activity cannot receive a result, so requestCode and
               // lastOptions are dropped and a plain start is made.
               context.startActivity(this.intent);
            }
         }

         return new PostActivityStarter(this.context);
      }

      /**
       * Writes the value under "code", the key that loadExtras reads into couponId.
       */
      public MarketingCouponDetailsActivity_.IntentBuilder_ setCode(String code) {
         super.extra("code", code);
         return (MarketingCouponDetailsActivity_.IntentBuilder_)this;
      }
   }
}
