/*
 * Shows customer segment figures for a shop and lets each segment's button be pressed. shopId is
 * read from the Intent, layout_user_segment is inflated, and onViewChanged binds eight pairs of a
 * count view and a button. It then points every button at the inherited onClick and calls init.
 * The pairs are the high/low freq and high/low value combinations plus a lost variant of each.
 * Because all the buttons share one handler, onClick must tell them apart by the View it receives.
 * The per-instance injector links setContentView to onViewChanged, and IntentBuilder_.setShopId
 * writes the extra that loadExtras reads.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class MarketingSelectPeopleActivity_ extends UserSegmentActivity implements HasViews, OnViewChangedListener {
   /**
    * Kept per instance, so only the listener registered during this activity's onCreate hears its
    * setContentView calls.
    */
   private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

   /**
    * The "shopId" extra fills shopId; it runs at creation and again on every setIntent.
    */
   private void loadExtras() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null && extras.containsKey("shopId")) {
         // A missing key leaves shopId as it was; a present null value sets it to null.
         this.shopId = (Integer)extras.getSerializable("shopId");
      }

   }

   public static MarketingSelectPeopleActivity_.IntentBuilder_ createIntentBuilder(Context context) {
      // Typical use is createIntentBuilder(context).setShopId(id).start(), which launches this
      // screen with the shop id attached.
      return new MarketingSelectPeopleActivity_.IntentBuilder_(context);
   }

   private void initInjection(Bundle savedInstanceState) {
      // Registration lands on whichever notifier is current. onCreate makes that this instance's
      // injector by calling this between the two replaceNotifier calls.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.loadExtras();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Listeners registered during initialization go to this activity's notifier
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
      this.initInjection(savedInstanceState);
      // Extras are loaded first, so shopId is available during the superclass onCreate.
      super.onCreate(savedInstanceState);
      // The earlier notifier is restored, so registrations made later by other objects stay off
      // this injector.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // The layout is inflated after super.onCreate, so none of the sixteen view fields is bound
      // while the superclass's onCreate runs.
      this.setContentView(R.layout.layout_user_segment);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // Each field is null when its id is missing from the layout. A view of another type makes
      // the cast throw ClassCastException.
      this.highFreqHighValueCountView = (TextView)hasViews.internalFindViewById(R.id.high_freq_high_value_count_view);
      this.highFreqHighValueButton = (TextView)hasViews.internalFindViewById(R.id.high_freq_high_value_button);
      this.highFreqLowValueCountView = (TextView)hasViews.internalFindViewById(R.id.high_freq_low_value_count_view);
      this.highFreqLowValueButton = (TextView)hasViews.internalFindViewById(R.id.high_freq_low_value_button);
      this.lowFreqHighValueCountView = (TextView)hasViews.internalFindViewById(R.id.low_freq_high_value_count_view);
      this.lowFreqHighValueButton = (TextView)hasViews.internalFindViewById(R.id.low_freq_high_value_button);
      this.lowFreqLowValueCountView = (TextView)hasViews.internalFindViewById(R.id.low_freq_low_value_count_view);
      this.lowFreqLowValueButton = (TextView)hasViews.internalFindViewById(R.id.low_freq_low_value_button);
      this.lostHighFreqHighValueCountView = (TextView)hasViews.internalFindViewById(R.id.lost_high_freq_high_value_count_view);
      this.lostHighFreqHighValueButton = (TextView)hasViews.internalFindViewById(R.id.lost_high_freq_high_value_button);
      this.lostHighFreqLowValueCountView = (TextView)hasViews.internalFindViewById(R.id.lost_high_freq_low_value_count_view);
      this.lostHighFreqLowValueButton = (TextView)hasViews.internalFindViewById(R.id.lost_high_freq_low_value_button);
      this.lostLowFreqHighValueCountView = (TextView)hasViews.internalFindViewById(R.id.lost_low_freq_high_value_count_view);
      this.lostLowFreqHighValueButton = (TextView)hasViews.internalFindViewById(R.id.lost_low_freq_high_value_button);
      this.lostLowFreqLowValueCountView = (TextView)hasViews.internalFindViewById(R.id.lost_low_freq_low_value_count_view);
      this.lostLowFreqLowValueButton = (TextView)hasViews.internalFindViewById(R.id.lost_low_freq_low_value_button);
      // The local is reused for each of the eight buttons. Count views get no listener.
      TextView button = this.highFreqHighValueButton;
      // A missing button is skipped without error, so it has no click handler.
      if (button != null) {
         // Each anonymous listener passes the tapped view to the activity's onClick.
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingSelectPeopleActivity_.this.onClick(view);
            }
         });
      }

      button = this.highFreqLowValueButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingSelectPeopleActivity_.this.onClick(view);
            }
         });
      }

      button = this.lowFreqHighValueButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingSelectPeopleActivity_.this.onClick(view);
            }
         });
      }

      button = this.lowFreqLowValueButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingSelectPeopleActivity_.this.onClick(view);
            }
         });
      }

      // The four lost buttons are wired in the same way and share the same handler.
      button = this.lostHighFreqHighValueButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingSelectPeopleActivity_.this.onClick(view);
            }
         });
      }

      button = this.lostHighFreqLowValueButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingSelectPeopleActivity_.this.onClick(view);
            }
         });
      }

      button = this.lostLowFreqHighValueButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingSelectPeopleActivity_.this.onClick(view);
            }
         });
      }

      button = this.lostLowFreqLowValueButton;
      if (button != null) {
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MarketingSelectPeopleActivity_.this.onClick(view);
            }
         });
      }

      // init runs last, once every count view and button is bound and every button has its
      // listener.
      this.init();
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Every call binds all sixteen fields again, replaces the button listeners and reruns init.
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
      // The unchecked generic cast means the caller's cast decides the returned view type.
      return this.findViewById(id);
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<MarketingSelectPeopleActivity_.IntentBuilder_> {
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, MarketingSelectPeopleActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         Fragment fragment = this.fragment;
         if (fragment != null) {
            // When a fragment is set, the result goes to that fragment instead of the activity.
            fragment.startActivityForResult(this.intent, requestCode);
         } else {
            Context context = this.context;
            if (context instanceof Activity) {
               ActivityCompat.startActivityForResult((Activity)context, this.intent, requestCode, this.lastOptions);
            } else {
               // A context that is not an Activity gets a plain start, so no result comes back and
               // requestCode is dropped.
               context.startActivity(this.intent);
            }
         }

         return new PostActivityStarter(this.context);
      }

      /**
       * The value is sent and stored under "shopId".
       */
      public MarketingSelectPeopleActivity_.IntentBuilder_ setShopId(Integer shopId) {
         // Stored as a Serializable, which loadExtras reads back with getSerializable and casts to
         // Integer.
         super.extra("shopId", shopId);
         return (MarketingSelectPeopleActivity_.IntentBuilder_)this;
      }
   }
}
