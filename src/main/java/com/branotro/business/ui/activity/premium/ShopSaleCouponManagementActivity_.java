/*
 * Wires ShopCouponActivity to Android. It reads the shopId and shopLogo extras, inflates the
 * management layout, then binds views and click handlers through the AndroidAnnotations
 * OnViewChangedNotifier before calling initView. Results with request code 10021 are passed to
 * reloadIfNeeded. Callers start it through IntentBuilder_, which carries both extras.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class ShopSaleCouponManagementActivity_ extends ShopCouponActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public static IntentBuilder_ intentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier while the superclass onCreate runs, so listeners
    // registered meanwhile attach to it, then restores the previous one. setContentView comes
    // after that and is what fires onViewChanged.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_shop_sale_coupon_management);
  }

  private void injectDependencies(Bundle savedInstanceState) {
    // Registers this activity so the notifier calls onViewChanged once content is set.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  private void loadExtras() {
    // Each value is copied only when its key is present, so a missing key leaves the field as it
    // was.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("shopId")) {
        this.shopId = ((Integer) extras_.getSerializable("shopId"));
      }
      if (extras_.containsKey("shopLogo")) {
        this.shopName = extras_.getString("shopLogo");
      }
    }
  }

  /**
   * Each setContentView overload notifies after the content is set, so onViewChanged looks up the
   * new views.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's declared type decides what the view is taken to be.
    return ((T) findViewById(id));
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras so a replacing intent updates shopId and the logo field.
    super.setIntent(newIntent);
    loadExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 10021 reaches reloadIfNeeded; other codes stop at the superclass.
    if (requestCode == 10021) {
      reloadIfNeeded(data);
    }
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    // Views absent from the layout come back null. The five click targets are null-checked before
    // wiring; these stored fields are assigned as found.
    titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.titleBar));
    emptyLayout = ((RelativeLayout) finder.internalFindViewById(R.id.emptyLayout));
    contentLayout = ((LinearLayout) finder.internalFindViewById(R.id.content_layout));
    couponText = ((TextView) finder.internalFindViewById(R.id.coupon_text));
    dateText = ((TextView) finder.internalFindViewById(R.id.date_text));
    hintLayout = ((LinearLayout) finder.internalFindViewById(R.id.hint_layout));
    bottomLayout = ((LinearLayout) finder.internalFindViewById(R.id.bottom_layout));
    View view1 = finder.internalFindViewById(R.id.manage_action_a);
    View view2 = finder.internalFindViewById(R.id.manage_action_b);
    View view3 = finder.internalFindViewById(R.id.manage_action_c);
    View view4 = finder.internalFindViewById(R.id.manage_action_d);
    View view5 = finder.internalFindViewById(R.id.manage_action_g);
    // All five action views call the same onClick, which tells them apart by view id.
    if (view1 != null) {
      view1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShopSaleCouponManagementActivity_.this.onClick(view);
        }
      });
    }
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShopSaleCouponManagementActivity_.this.onClick(view);
        }
      });
    }
    if (view3 != null) {
      view3.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShopSaleCouponManagementActivity_.this.onClick(view);
        }
      });
    }
    if (view4 != null) {
      view4.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShopSaleCouponManagementActivity_.this.onClick(view);
        }
      });
    }
    if (view5 != null) {
      view5.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShopSaleCouponManagementActivity_.this.onClick(view);
        }
      });
    }
    // Runs last, after every field and listener has been bound.
    initView();
  }

  /**
   * Builds the launch intent for this activity and starts it.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, ShopSaleCouponManagementActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starts from the fragment if one is set, otherwise for a result from an Activity context.
      // Any other context gets a plain start, since only an Activity can receive a result.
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

    public ShopSaleCouponManagementActivity_.IntentBuilder_ withShopId(Integer shopId) {
      // Stored as a Serializable Integer, matching the getSerializable read in loadExtras.
      return ((ShopSaleCouponManagementActivity_.IntentBuilder_) super.extra("shopId", shopId));
    }

    public ShopSaleCouponManagementActivity_.IntentBuilder_ withShopLogo(String shopLogo) {
      return ((ShopSaleCouponManagementActivity_.IntentBuilder_) super.extra("shopLogo", shopLogo));
    }
  }
}
