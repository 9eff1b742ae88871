/*
 * Extends ProductAttrActivity with AndroidAnnotations wiring: it loads shopId, categoryId and a
 * productAttr list from the launching intent, binds two radio buttons, an expandable list and a
 * title bar, then calls initViews. onCreate makes this activity's notifier the current one while
 * initAnnotations registers the activity and reads the extras, then restores the previous notifier
 * before setting the layout. That layout's notifyViewChanged call triggers onViewChanged, so every
 * field is set before initViews runs. The builder writes the same three keys that loadIntentData
 * reads.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.AttributeBean;
import com.branotro.business.ui.view.widget.TitleRightBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductAttrActivity_
  extends ProductAttrActivity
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
    // Each key is checked on its own, so an intent may carry any subset; absent keys leave their
    // fields unchanged.
    if (extras != null)
    {
      if (extras.containsKey("shopId")) {
        this.shopId = extras.getInt("shopId");
      }
      if (extras.containsKey("categoryId")) {
        this.categoryId = extras.getInt("categoryId");
      }
      if (extras.containsKey("productAttr")) {
        // The element type is not checked here; setProductAttr writes an ArrayList of
        // AttributeBean under this key.
        this.productAttr = extras.getParcelableArrayList("productAttr");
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
    // No click listeners are attached in this class; only these four views are bound before
    // initViews.
    this.rbNoAttr = ((AppCompatRadioButton)hasViews.internalFindViewById(R.id.rb_no_attr));
    this.rbAttr = ((AppCompatRadioButton)hasViews.internalFindViewById(R.id.rb_attr));
    this.expandListView = ((ExpandableListView)hasViews.internalFindViewById(R.id.expand_list_view));
    this.titleBar = ((TitleRightBar)hasViews.internalFindViewById(R.id.title_bar));
    // Runs after all four fields are assigned, and again on every later setContentView.
    initViews();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // listeners registered during injection go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initAnnotations(savedInstanceState);
    // All three extras are read before super.onCreate, so the superclass can use them.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This triggers the view binding, after the notifier has been restored.
    setContentView(R.layout.activity_product_attr);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Any overload rebinds the four view fields against the new content.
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
    // Reloads extras from the new intent; keys the new intent lacks keep the values from the
    // earlier intent.
    loadIntentData();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, ProductAttrActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The support fragment is tried first, then the platform fragment, then an Activity context,
      // so the first non-null target receives the result.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // Reached for non-Activity contexts; requestCode is ignored and no result comes back.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder_ setCategoryId(int categoryId)
    {
      return super.extra("categoryId", categoryId);
    }
    
    public IntentBuilder_ setProductAttr(ArrayList<AttributeBean> productAttr)
    {
      // The list is sent under "productAttr", the key read by getParcelableArrayList on arrival.
      return super.extra("productAttr", productAttr);
    }
    
    public IntentBuilder_ setShopId(int shopId)
    {
      return super.extra("shopId", shopId);
    }
  }
}
