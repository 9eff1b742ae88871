/*
 * Extends PrintSettingActivity with AndroidAnnotations wiring: it reads an int shopId from the
 * intent, binds a PullToRefreshRecyclerView, and attaches a click handler that calls addPrint once
 * a layout is set. Its builder can start the screen from a Context or from a support Fragment.
 * onCreate makes this activity's notifier current while initAnnotations registers the activity and
 * loads shopId, then restores the old notifier and sets the layout. That layout's notification
 * runs onViewChanged, initList and initViews in that order.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrintSettingActivity_
  extends PrintSettingActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  public static IntentBuilder_ newIntentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  /**
   * Use this form so that startForResult goes through the fragment and the result reaches the
   * fragment's onActivityResult.
   */
  public static IntentBuilder_ newIntentBuilder(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  private void initAnnotations(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadIntentData();
  }
  
  private void loadIntentData()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("shopId"))) {
      // getInt is reached only when the key exists, so an absent key leaves shopId at its current
      // value instead of substituting 0.
      this.shopId = extras.getInt("shopId");
    }
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // The view under swipe_refresh_layout must be a PullToRefreshRecyclerView, or the cast throws
    // ClassCastException.
    this.recyclerView = ((PullToRefreshRecyclerView)hasViews.internalFindViewById(R.id.swipe_refresh_layout));
    View addView = hasViews.internalFindViewById(R.id.text_print_add);
    // A layout without text_print_add simply has no way to trigger addPrint.
    if (addView != null) {
      addView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PrintSettingActivity_.this.addPrint();
        }
      });
    }
    // initList always runs before initViews, including on each rebind after a new content view.
    initList();
    initViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // listeners registered during injection go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // shopId is loaded before super.onCreate, so the superclass already sees it.
    initAnnotations(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Sets the layout and fires the notification that binds recyclerView and calls initList and
    // initViews.
    setContentView(R.layout.activity_print_list);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // A replacement intent updates shopId only if it carries the "shopId" key.
    loadIntentData();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.app.Fragment fragment;
    private Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, PrintSettingActivity_.class);
    }
    
    public IntentBuilder_(Fragment supportFragment)
    {
      // The fragment's host activity becomes the context, so the fragment must be attached;
      // getActivity() returns null otherwise.
      super(supportFragment.getActivity(), PrintSettingActivity_.class);
      this.supportFragment = supportFragment;
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // A fragment passed to the constructor takes priority, so requestCode returns to that
      // fragment rather than its activity.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // Without an Activity, the screen is started with no result expected.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder_ setShopId(int shopId)
    {
      // Stored as an int under "shopId", matching the getInt read in loadIntentData.
      return super.extra("shopId", shopId);
    }
  }
}
