/*
 * Concrete activity for the evaluation list screen. It reads shopId from the intent, inflates
 * activity_evaluation, and then binds the tab and pager views before calling setupViewPager. In
 * onCreate, injectionHelper is swapped in so that init registers this activity with it. Extras are
 * read before super.onCreate, and then the previous notifier is restored. The later setContentView
 * fires notifyViewChanged, which calls onViewChanged, so views exist before the pager is built.
 * IntentBuilder_ creates the launching intent with the shopId extra.
 */
package com.branotro.business.ui.activity.evaluation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class EvaluationActivity_ extends BaseEvaluationActivity implements HasViews,
    OnViewChangedListener {

  /**
   * Per-instance notifier; only listeners registered while it is installed receive this activity's
   * view-changed calls.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // When the key is missing, shopId keeps its default 0.
    if (extras_!= null&&((extras_.containsKey("shopId")))) {
      this.shopId = (extras_.getInt("shopId"));
    }
  }

  public static EvaluationActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new EvaluationActivity_.IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must wrap init so registerOnViewChangedListener targets this activity's notifier, then
    // restore the previous one.
    OnViewChangedNotifier old_ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(old_);
    // Runs after the notifier is restored. The override below then triggers onViewChanged, which
    // binds views and builds the pager.
    setContentView(R.layout.activity_evaluation);

  }

  @Override
  public void onViewChanged(HasViews finder) {
    tabLayout = finder.internalFindViewById(R.id.tab_layout);
    viewPager = finder.internalFindViewById(R.id.view_pager);
    // Runs on every setContentView call, and each call adds two more fragments to the list.
    setupViewPager();
  }

  @Override
  public void setContentView(int resId) {
    super.setContentView(resId);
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

  /**
   * Replacing the intent updates shopId only. Pages already built keep the earlier value.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<EvaluationActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, EvaluationActivity_.class);
    }

    public EvaluationActivity_.IntentBuilder_ withShopId(int shopId) {
      return super.extra("shopId", shopId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // With no fragment set, an Activity context gets a result-returning start with lastOptions.
      // Any other context gets a plain start, and no result comes back.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof android.app.Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
