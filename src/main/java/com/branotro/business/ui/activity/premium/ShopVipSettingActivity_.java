/*
 * Wires VipInvalidActivity to Android. It reads the shopId extra before the superclass onCreate
 * and inflates the VIP setting layout. Once views exist, it binds the help view's click to
 * openInvalidHelp and calls onReload. Callers start it through IntentBuilder_, which passes
 * shopId.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopVipSettingActivity_ extends VipInvalidActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public static IntentBuilder_ intentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier during the superclass onCreate and restores the previous
    // one afterwards. setContentView then fires onViewChanged.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_shop_vip_setting);
  }

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras, or no shopId key, shopId keeps its current value.
    if (extras_ != null) {
      if (extras_.containsKey("shopId")) {
        this.shopId = ((Integer) extras_.getSerializable("shopId"));
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies after the content is set, so the help view lookup sees the new
    // layout.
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
    return ((T) findViewById(id));
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replacing intent also updates shopId.
    super.setIntent(newIntent);
    loadExtras();
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    View view1 = finder.internalFindViewById(R.id.invalid_help_view);
    // The help view is wired only if the layout contains it.
    if (view1 != null) {
      view1.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ShopVipSettingActivity_.this.openInvalidHelp();
        }
      });
    }
    // onReload runs on every view change, which means after each setContentView call, not only the
    // first.
    onReload();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, ShopVipSettingActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starts from the fragment if one is set, otherwise for a result from an Activity context.
      // Any other context gets a plain start with no result.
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

    public ShopVipSettingActivity_.IntentBuilder_ withShopId(Integer shopId) {
      // Stored as a Serializable Integer, matching the getSerializable read in loadExtras.
      return ((ShopVipSettingActivity_.IntentBuilder_) super.extra("shopId", shopId));
    }
  }
}
