/*
 * Extends PlanShowActivity with AndroidAnnotations wiring: it reads a PlanShowBean from the
 * launching intent, looks up the plan list, the hint radio group and the agree/disagree controls
 * once a layout is set, and offers a builder for launching the screen. onCreate makes this
 * activity's notifier the static current one, so initAnnotations registers the activity as its
 * listener, and then restores the previous notifier. Every setContentView overload calls
 * notifyViewChanged, which runs onViewChanged and then initViews. planShowBean is therefore set
 * before super.onCreate runs, but the view fields stay unset until the layout is applied at the
 * end of onCreate.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.branotro.business.R;
import com.branotro.business.ui.bean.PlanShowBean;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanShowActivity_
  extends PlanShowActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives this activity from initAnnotations, plus any listener registered while super.onCreate
   * runs, because it is the current notifier during that window.
   */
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
    // With no extras or no "data" key, planShowBean keeps its previous value; the key must match
    // the one written by setPlanShowData.
    if ((extras != null) && (extras.containsKey("data"))) {
      this.planShowBean = ((PlanShowBean)extras.getParcelable("data"));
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
    // Each lookup gives null when the current layout lacks that id, and a view of another type
    // makes the cast throw ClassCastException.
    this.recyclerView = ((KpRecyclerView)hasViews.internalFindViewById(R.id.rv_plan_show));
    this.radioGroup = ((RadioGroup)hasViews.internalFindViewById(R.id.rg_hint));
    this.tvOverTime = ((AppCompatTextView)hasViews.internalFindViewById(R.id.tv_over_time));
    this.rbNoAccept = ((AppCompatRadioButton)hasViews.internalFindViewById(R.id.rb_no_accept));
    this.tvAgree = ((AppCompatTextView)hasViews.internalFindViewById(R.id.tv_agree));
    this.tvDisagree = ((AppCompatTextView)hasViews.internalFindViewById(R.id.tv_disagree));
    // Agree and disagree both call onViewClicked, so the view passed in is the only way to tell
    // them apart.
    if (this.tvDisagree != null) {
      this.tvDisagree.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlanShowActivity_.this.onViewClicked(view);
        }
      });
    }
    if (this.tvAgree != null) {
      this.tvAgree.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlanShowActivity_.this.onViewClicked(view);
        }
      });
    }
    // Runs after every field above is assigned, and again each time a new content view is set.
    initViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // listeners registered during injection go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // Extras are read before super.onCreate, so the superclass's onCreate can already see
    // planShowBean.
    initAnnotations(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier limits the swap to this activity's setup.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call fires notifyViewChanged, so views are bound only after super.onCreate has
    // finished.
    setContentView(R.layout.activity_plan_show);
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
    // A replacement intent overwrites planShowBean only when it carries the "data" key.
    loadIntentData();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, PlanShowActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Targets are tried in order: support fragment, then platform fragment, then an Activity
      // context; the support-fragment call passes no lastOptions.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // A non-Activity context cannot receive a result, so requestCode is dropped here.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder_ setPlanShowData(PlanShowBean planShowBean)
    {
      // Stored under "data", the key that loadIntentData reads back.
      return super.extra("data", planShowBean);
    }
  }
}
