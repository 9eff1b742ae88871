/*
 * Shows the details of one coupon, which arrives as a serializable extra under the key
 * "couponBean". onCreate installs this activity's notifier, registers on it and copies the extra
 * into a field before the base onCreate runs. It then sets the layout, and the setContentView
 * override fires the notifier. That reaches onViewChanged, which binds the layout's views into
 * base-class fields and ends by calling afterViews. The nested IntentBuilder_ writes the extra
 * under the same key that loadExtras reads, so the two must stay in step.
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
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponDetailsActivity_
  extends CouponDetailsBaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier: onCreate makes it the current one so init can register on it, and each
   * setContentView override fires it.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  public static IntentBuilder_ intentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  /**
   * The bundle is not read, so saved state plays no part here. This must run while this.notifier
   * is installed, because the static register call attaches this activity to whichever notifier is
   * current.
   */
  private void init(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }
  
  /**
   * A missing extras bundle or a missing key leaves couponBean as it is (null on first creation).
   * A stored value that is not a CouponBean makes the cast throw ClassCastException.
   */
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("couponBean"))) {
      this.couponBean = ((CouponBean)extras.getSerializable("couponBean"));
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
    // Each lookup returns null if the id is not in the current layout, and the fields take that
    // null unchecked.
    this.titleBar = ((TitleBar)hasViews.internalFindViewById(R.id.title_bar));
    this.couponNumberTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_number));
    this.receiveTimeTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_receive_time));
    this.useTimeTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_use_time));
    this.useTimeIntervalTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_use_time_interval));
    this.conditionTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_condition));
    this.storeNameTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_store_name));
    this.minAmountTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_min_amount));
    this.targetTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_target));
    this.goodsNameTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_goods_name));
    this.remarksTextView = ((TextView)hasViews.internalFindViewById(R.id.tv_coupon_remarks));
    this.goodsLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.lin_goods));
    // afterViews sees every field above already set, and it runs again on each later
    // setContentView call.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    init(bundle);
    // couponBean is already filled by loadExtras when the base onCreate runs.
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The previous notifier is restored by now, but the override fires this.notifier directly, so
    // onViewChanged still runs.
    setContentView(R.layout.activity_coupon_details);
  }
  
  /**
   * All three overloads notify, so views are rebound however the content is set.
   */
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
  
  /**
   * The new intent's extras are re-read; if it has no "couponBean", the earlier coupon stays.
   */
  @Override
  public void setIntent(Intent intent)
  {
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
      super(context, CouponDetailsActivity_.class);
    }
    
    /**
     * Launches through the first available of support fragment, platform fragment or activity
     * context. A plain context falls back to startActivity, where requestCode is dropped and no
     * result comes back.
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
     * The cast picks the Serializable overload of extra; the key must match the one loadExtras
     * checks.
     */
    public IntentBuilder_ withCouponBean(CouponBean couponBean)
    {
      return super.extra("couponBean", (java.io.Serializable) couponBean);
    }
  }
}
