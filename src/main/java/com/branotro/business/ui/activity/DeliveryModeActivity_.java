/*
 * Sets up the delivery-mode screen from five optional extras: shop id, delivery mode, zone id,
 * delivery range list and self-delivery flag. These are copied into base-class fields before the
 * base onCreate runs, and again whenever setIntent supplies a new intent. Setting the layout fires
 * this activity's notifier, which calls onViewChanged. That binds eight views, wires two click
 * targets and a search box to base-class handlers, and finally calls afterViews. IntentBuilder_
 * writes each extra under the key loadExtras reads.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeliveryModeActivity_
  extends DeliveryModeBaseActivity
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
   * Each key is read only when present, so an absent key keeps whatever the field already holds
   * instead of getting getInt's or getBoolean's fallback. deliveryRange must have been stored as a
   * string list, as withDeliveryRange does.
   */
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("shopId")) {
        this.shopId = extras.getInt("shopId");
      }
      if (extras.containsKey("deliveryMode")) {
        this.deliveryMode = extras.getString("deliveryMode");
      }
      if (extras.containsKey("zoneId")) {
        this.zoneId = extras.getInt("zoneId");
      }
      if (extras.containsKey("deliveryRange")) {
        this.deliveryRange = extras.getStringArrayList("deliveryRange");
      }
      if (extras.containsKey("bySelf")) {
        this.bySelf = extras.getBoolean("bySelf");
      }
    }
  }
  
  /**
   * Lets onViewChanged resolve ids against this activity's content view.
   */
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleBar = ((TitleRightBar)hasViews.internalFindViewById(R.id.title_bar));
    this.selfDeliveryCheckBox = ((AppCompatCheckBox)hasViews.internalFindViewById(R.id.rb_store_self_delivery));
    this.teamDeliveryCheckBox = ((AppCompatCheckBox)hasViews.internalFindViewById(R.id.rb_delivery_team));
    this.deliveryPlanRecyclerView = ((KpRecyclerView)hasViews.internalFindViewById(R.id.rv_delivery_plan));
    this.pointRecyclerView = ((KpRecyclerView)hasViews.internalFindViewById(R.id.rv_point));
    this.phoneLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_phone));
    this.teamPhoneTextView = ((AppCompatTextView)hasViews.internalFindViewById(R.id.tv_team_phone));
    this.pointLayout = ((ConstraintLayout)hasViews.internalFindViewById(R.id.cl_point));
    // ll_self and ll_team are not kept in fields. Both are wired to the same onClick, which
    // receives the tapped view and so can tell them apart.
    View selfView = hasViews.internalFindViewById(R.id.ll_self);
    View teamView = hasViews.internalFindViewById(R.id.ll_team);
    // A layout without this view skips the listener instead of throwing NullPointerException.
    if (selfView != null) {
      selfView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DeliveryModeActivity_.this.onClick(view);
        }
      });
    }
    if (teamView != null) {
      teamView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DeliveryModeActivity_.this.onClick(view);
        }
      });
    }
    // Cast to TextView only to attach a watcher; the view is not stored.
    TextView searchView = (TextView)hasViews.internalFindViewById(R.id.edt_search_for);
    if (searchView != null) {
      searchView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable editable)
        {
          // Runs after every change to the text, including changes made from code, and passes the
          // whole current Editable rather than the changed range.
          DeliveryModeActivity_.this.filterSearch(editable);
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
    }
    // By now all fields are set and all three listeners attached.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    // Runs before the base onCreate so the five extras fields are already filled then.
    init(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Ends onCreate by triggering onViewChanged through the setContentView override.
    setContentView(R.layout.activity_delivery_mode);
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
    // Re-reads the extras; keys absent from the new intent leave the earlier values in place.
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
      super(context, DeliveryModeActivity_.class);
    }
    
    /**
     * The launch target follows the same precedence: support fragment, then platform fragment,
     * then activity context. A plain context uses startActivity, which ignores requestCode.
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
     * Each with method stores one extra under the key loadExtras checks. Keys never set are absent
     * from the intent, so the matching fields keep their existing values.
     */
    public IntentBuilder_ withBySelf(boolean bySelf)
    {
      return super.extra("bySelf", bySelf);
    }
    
    public IntentBuilder_ withDeliveryMode(String deliveryMode)
    {
      return super.extra("deliveryMode", deliveryMode);
    }
    
    public IntentBuilder_ withDeliveryRange(ArrayList<String> deliveryRange)
    {
      return super.extra("deliveryRange", deliveryRange);
    }
    
    public IntentBuilder_ withShopId(int shopId)
    {
      return super.extra("shopId", shopId);
    }
    
    public IntentBuilder_ withZoneId(int zoneId)
    {
      return super.extra("zoneId", zoneId);
    }
  }
}
