/*
 * Sets up the distribution-team screen from a shop id and a status string passed as extras. These
 * are loaded before the base onCreate runs and reloaded on setIntent. Setting the layout fires
 * this activity's notifier, and onViewChanged binds four views, hooks the contract-code row to
 * scanContractCode, and then calls afterViews. IntentBuilder_ writes the two extras under the keys
 * loadExtras checks.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DistributionTeamActivity_
  extends DistributionTeamBaseActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  public static IntentBuilder_ intentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  private void init(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }
  
  /**
   * Absent keys keep the fields' current values. A present "status" key with a null value sets
   * status to null.
   */
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("shopId")) {
        this.shopId = extras.getInt("shopId");
      }
      if (extras.containsKey("status")) {
        this.status = extras.getString("status");
      }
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
    this.teamLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_distribution_team));
    this.scanningContractCodeLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_scanning_contract_code));
    this.releaseInstructionsGroup = ((RadioGroup)hasViews.internalFindViewById(R.id.rg_release_instructions));
    this.deliveryPlanRecyclerView = ((KpRecyclerView)hasViews.internalFindViewById(R.id.rv_delivery_plan));
    // The check uses the freshly bound field, so the listener is attached only when the layout
    // contains that id.
    if (this.scanningContractCodeLayout != null) {
      this.scanningContractCodeLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The handler takes no view argument, so this row is its only click source here.
          DistributionTeamActivity_.this.scanContractCode();
        }
      });
    }
    // afterViews runs once all four fields are bound and the listener is attached.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    // The extras are loaded here, before the base onCreate, so shopId and status are ready then.
    init(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_distribution_team);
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
  
  @Override
  public void setIntent(Intent intent)
  {
    // A new intent re-reads both extras; missing keys leave the old values.
    super.setIntent(intent);
    loadExtras();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, DistributionTeamActivity_.class);
    }
    
    /**
     * Launch precedence is support fragment, then platform fragment, then activity context. Any
     * other context calls startActivity and loses requestCode.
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
    
    /**
     * The keys here and in loadExtras must match, or the activity silently keeps its defaults.
     */
    public IntentBuilder_ withShopId(int shopId)
    {
      return super.extra("shopId", shopId);
    }
    
    public IntentBuilder_ withStatus(String status)
    {
      return super.extra("status", status);
    }
  }
}
