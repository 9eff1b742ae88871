/*
 * Recycle-bin screen for one shop, built on BaseRecycleBinActivity. onCreate reads the shopId
 * extra before the base onCreate and then sets activity_member_recycle_bin. The view-change
 * callback binds the tab layout and the pager and then calls initContent, which builds the pages
 * from shopId. IntentBuilder_ starts the screen with the same shopId key.
 */
package com.branotro.business.ui.activity.manage.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class RecycleBinActivity_ extends BaseRecycleBinActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public static IntentBuilder_ newIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // This notifier is current only during initFromBundle and the base onCreate, so the listener
    // registration goes to it; the previous notifier is restored after.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initFromBundle(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // shopId is already read here, so the fragments built in initContent get the right shop.
    setContentView(R.layout.activity_member_recycle_bin);
  }

  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(final Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    tabLayout = (TabLayout) finder.internalFindViewById(R.id.tab_layout);
    viewPager = (ViewPager) finder.internalFindViewById(R.id.view_pager);
    // Runs after both views are assigned, because setupPager uses viewPager and tabLayout.
    initContent();
  }

  @Override
  public <T extends View> T internalFindViewById(final int id) {
    return findViewById(id);
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // Without the key, shopId keeps its default 0 and the pages are built with that value.
      if (extras_.containsKey("shopId")) {
        shopId = extras_.getInt("shopId");
      }
    }
  }

  private void initFromBundle(Bundle savedInstanceState_) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, RecycleBinActivity_.class);
    }

    @Override()
    public PostActivityStarter startForResult(final int requestCode) {
      // A set fragment receives the result; otherwise a non-Activity context starts the activity
      // plainly and requestCode is not used.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder_ shopId(int shopId) {
      // The key must match the one readExtras looks for.
      return (IntentBuilder_)super.extra("shopId", shopId);
    }
  }
}
