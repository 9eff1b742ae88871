/*
 * Extends MainTabActivity so that the "needAgreement" launch extra lands in agreementChecked
 * before the parent's onCreate runs. Setting activity_main fires the injector, which makes
 * onViewChanged bind the tab layout and the view pager and then call initTabsAndPages with both in
 * place. The notifier swap in onCreate limits listener registration to this activity's own
 * injector.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.R;
import com.branotro.business.ui.view.etable.CommonTabLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainTabActivity implements HasViews, OnViewChangedListener {

  /**
   * Fired by each setContentView overload. initInjection registers this activity as its listener.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public static IntentBuilder_ intentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(injector);
    // Reading extras before super.onCreate means the parent's onCreate already sees
    // agreementChecked.
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldInjector);
    setContentView(R.layout.activity_main);
  }

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("needAgreement")) {
        // The "needAgreement" key maps onto agreementChecked. Without the extra, the field keeps
        // its current value.
        agreementChecked = extras_.getBoolean("needAgreement");
      }
    }
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent refreshes agreementChecked only. The tabs and pages are not rebuilt.
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to the caller's type. An id missing from the layout yields null.
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tabLayout = ((CommonTabLayout) hasViews.internalFindViewById(R.id.main_fragment_tabhost));
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.main_pager));
    // Called only after both fields are assigned. Either field is null if activity_main lacks its
    // id.
    initTabsAndPages();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, MainActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          // With an Activity context, the request code and stored options go to ActivityCompat.
          // Any other context starts the activity without a result.
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder_ withNeedAgreement(boolean needAgreement) {
      super.extra("needAgreement", needAgreement);
      return this;
    }

  }

}
