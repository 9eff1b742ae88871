/*
 * Opens the tabbed marketing record screen for a shop. shopId is read from the launching Intent
 * before the superclass's onCreate, then layout_marketing_tab is inflated. onViewChanged binds the
 * TabLayout and the ViewPager and then calls setupViewPager. The per-instance injector connects
 * each setContentView call to onViewChanged, and IntentBuilder_ writes the shopId extra that
 * loadExtras reads.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class MarketingRecordActivity_ extends MarketingTabActivity implements HasViews, OnViewChangedListener {
   /**
    * Kept per instance, so setContentView notifies only this activity's listener.
    */
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   private void initInjection(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // This runs between the two replaceNotifier calls in onCreate, so the registration lands on
      // this instance's injector.
      this.loadExtras();
   }

   /**
    * The "shopId" extra fills shopId, and it is read again on every setIntent; a missing key
    * keeps the earlier value.
    */
   private void loadExtras() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null && extras.containsKey("shopId")) {
         this.shopId = (Integer)extras.getSerializable("shopId");
      }

   }

   public static MarketingRecordActivity_.IntentBuilder_ createIntentBuilder(Context context) {
      return new MarketingRecordActivity_.IntentBuilder_(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Listeners registered during initialization go to this activity's notifier
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
      this.initInjection(savedInstanceState);
      // The superclass onCreate runs with shopId already loaded.
      super.onCreate(savedInstanceState);
      // The earlier notifier is restored, so later registrations do not attach here.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // tabLayout and viewPager stay unbound until this call, which comes after super.onCreate.
      this.setContentView(R.layout.layout_marketing_tab);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // Either field is null when its id is missing from the layout, and setupViewPager still runs
      // in that case.
      this.tabLayout = (TabLayout)hasViews.internalFindViewById(R.id.tab_layout);
      this.viewPager = (ViewPager)hasViews.internalFindViewById(R.id.view_pager);
      // setupViewPager runs after both fields are bound, and again on every later setContentView.
      this.setupViewPager();
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Each call rebinds both fields and sets up the pager again.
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
      // Only shopId is reread here. The pager is not set up again.
      this.loadExtras();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // The unchecked generic cast leaves the type choice to the caller.
      return this.findViewById(id);
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<MarketingRecordActivity_.IntentBuilder_> {
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, MarketingRecordActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         Fragment fragment = this.fragment;
         if (fragment != null) {
            // A set fragment takes the result instead of the hosting activity.
            fragment.startActivityForResult(this.intent, requestCode);
         } else {
            Context context = this.context;
            if (context instanceof Activity) {
               ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, this.lastOptions);
            } else {
               // A context that is not an Activity cannot receive a result, so requestCode is
               // ignored.
               context.startActivity(this.intent);
            }
         }

         return new PostActivityStarter(this.context);
      }

      /**
       * The value is sent under "shopId".
       */
      public MarketingRecordActivity_.IntentBuilder_ setShopId(Integer shopId) {
         // The value goes in as a Serializable, matching the getSerializable read in loadExtras.
         super.extra("shopId", shopId);
         return (MarketingRecordActivity_.IntentBuilder_)this;
      }
   }
}
