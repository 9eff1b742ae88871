/*
 * Opens the meal box history screen and wires up its views. onCreate registers this instance with
 * its own notifier, runs the parent's creation, then inflates activity_box_history. That inflation
 * calls back into onViewChanged, which binds the pull-to-refresh list and the date title, sends
 * date clicks to onDateClick, and then runs initRecyclerView and initViews. IntentBuilder_ builds
 * the Intent that starts this class.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MealBoxHistoryActivity_ extends MealBoxHistoryActivity implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier. It only reaches onViewChanged if this activity has been registered with
   * it, which onCreate arranges by making it the current notifier during injectState.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void injectState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static IntentBuilder_ getIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static current notifier is swapped for this instance's own, so
    // registerOnViewChangedListener(this) in injectState lands on it. The previous notifier is
    // restored right after super.onCreate so that registrations made elsewhere later are not
    // captured here.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_box_history);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(R.id.recycler_view));
    dateView = ((TextView) finder.internalFindViewById(R.id.title_action));
    if (dateView!= null) {
      dateView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View _view) {
          MealBoxHistoryActivity_.this.onDateClick();
        }
      });
    }
    // initRecyclerView runs before initViews, and both run after refreshView and dateView are
    // assigned. Either field is null when its id is not in the layout, and dateView then gets no
    // click listener.
    this.initRecyclerView();
    this.initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies. Replacing the content therefore rebinds the views
    // and reruns onViewChanged, which attaches a fresh click listener and calls both init methods
    // again.
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, MealBoxHistoryActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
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
  }
}
