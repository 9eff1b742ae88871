/*
 * Hosts a pull-to-refresh list screen that takes no extras. onCreate installs this activity's
 * notifier, registers on it, runs the base onCreate and sets the layout. The setContentView
 * override then fires onViewChanged, which binds the refresh view and calls initRefreshView and
 * afterViews in that order. IntentBuilder_ only names the target class, so callers add nothing but
 * options or flags.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeliverySchemeListActivity_
  extends DeliverySchemeListBaseActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  public static IntentBuilder_ intentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  /**
   * The bundle is unused. Registration must happen while this.notifier is the installed notifier,
   * which onCreate ensures.
   */
  private void init(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // This is null if the layout lacks the id, and initRefreshView runs right after with that
    // value.
    this.refreshRecyclerView = ((PullToRefreshRecyclerView)hasViews.internalFindViewById(R.id.swipe_refresh_layout));
    // initRefreshView always runs before afterViews, and both run again on every setContentView
    // call.
    initRefreshView();
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    init(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout is what fires onViewChanged.
    setContentView(R.layout.activity_delivery_list);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, DeliverySchemeListActivity_.class);
    }
    
    /**
     * Uses the first available launcher in the order support fragment, platform fragment, activity
     * context. A plain context uses startActivity, so requestCode is dropped.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
