/*
 * Extends PosterInfoActivity with AndroidAnnotations wiring: it takes a detailImgUrl string from
 * the launching intent, binds imagePoster, hooks the img_share, img_down and img_close views once
 * a layout is set, and supplies a builder for starting the screen. During onCreate this activity's
 * notifier is briefly made the static current one, so initAnnotations registers the activity with
 * it. setContentView then triggers notifyViewChanged, which runs onViewChanged and finally
 * initViews. detailImgUrl is filled before super.onCreate, while imagePoster is filled only after
 * the layout is applied.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PosterInfoActivity_
  extends PosterInfoActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  public static IntentBuilder_ newIntentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  private void initAnnotations(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadIntentData();
  }
  
  private void loadIntentData()
  {
    Bundle extras = getIntent().getExtras();
    // With no extras or no key, detailImgUrl keeps its previous value; the key matches the one
    // setDetailImgUrl writes.
    if ((extras != null) && (extras.containsKey("detailImgUrl"))) {
      this.detailImgUrl = extras.getString("detailImgUrl");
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
    this.imagePoster = ((ImageView)hasViews.internalFindViewById(R.id.img_poster));
    // These three views are used only to attach click handling, so they stay in locals rather than
    // fields.
    View shareView = hasViews.internalFindViewById(R.id.img_share);
    View downView = hasViews.internalFindViewById(R.id.img_down);
    View closeView = hasViews.internalFindViewById(R.id.img_close);
    // A layout without one of these ids leaves that control without a listener instead of failing.
    if (shareView != null) {
      shareView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // All three clicks go to onViewClicked, which gets the clicked view to tell them apart.
          PosterInfoActivity_.this.onViewClicked(view);
        }
      });
    }
    if (downView != null) {
      downView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PosterInfoActivity_.this.onViewClicked(view);
        }
      });
    }
    if (closeView != null) {
      closeView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PosterInfoActivity_.this.onViewClicked(view);
        }
      });
    }
    // Runs once imagePoster and the listeners are in place, and again on every later
    // setContentView.
    initViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // listeners registered during injection go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initAnnotations(savedInstanceState);
    // detailImgUrl is already loaded here, so super.onCreate can use it.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Fires the view-changed notification, so views are bound only after super.onCreate and the
    // notifier restore.
    setContentView(R.layout.activity_poster_info);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each overload rebinds imagePoster and reattaches the listeners against the new content.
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
    // A new intent replaces detailImgUrl only when it contains the "detailImgUrl" key.
    loadIntentData();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, PosterInfoActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The support fragment comes first, then the platform fragment, then an Activity context;
      // only the first branch omits lastOptions.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A plain Context has no result channel, so requestCode is not passed on.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder_ setDetailImgUrl(String detailImgUrl)
    {
      // Written under the same key that loadIntentData checks.
      return super.extra("detailImgUrl", detailImgUrl);
    }
  }
}
