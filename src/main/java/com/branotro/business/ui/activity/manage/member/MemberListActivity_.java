/*
 * Member list screen built on BaseMemberListActivity. onCreate reads the shopId and shopName
 * extras before the base onCreate, then sets activity_shop_member. The view-change callback that
 * follows binds refreshView, hooks the add button to openAddMember, and then calls
 * initRecyclerView and showEmptyHint. IntentBuilder_ starts the screen with the same two extra
 * keys; leaving shopName out makes the list show merchant admin users.
 */
package com.branotro.business.ui.activity.manage.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberListActivity_ extends BaseMemberListActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public static IntentBuilder_ newIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // This notifier is current only during initFromBundle and the base onCreate, so this
    // activity's registration goes to it.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initFromBundle(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Set after the extras are read, so shopName and shopId are known when the list is set up in
    // onViewChanged.
    setContentView(R.layout.activity_shop_member);
  }

  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(final Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent updates shopId and shopName only for the keys it carries.
    readExtras();
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    // Assigned before initRecyclerView, since the base createAdapter reads refreshView.
    refreshView = (PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refresh_view);
    {
      final View view = finder.internalFindViewById(R.id.btn_add);
      // If the layout has no add button, no handler is attached.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            MemberListActivity_.this.openAddMember();
          }
        });
      }
    }
    initRecyclerView();
    showEmptyHint();
  }

  @Override
  public <T extends View> T internalFindViewById(final int id) {
    return findViewById(id);
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // Missing keys keep their current values: shopId stays 0 and shopName stays null, which
      // selects the merchant scope.
      if (extras_.containsKey("shopId")) {
        shopId = extras_.getInt("shopId");
      }
      if (extras_.containsKey("shopName")) {
        shopName = extras_.getString("shopName");
      }
    }
  }

  private void initFromBundle(Bundle savedInstanceState_) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, MemberListActivity_.class);
    }

    @Override()
    public PostActivityStarter startForResult(final int requestCode) {
      // A set fragment receives the result; otherwise a non-Activity context starts the activity
      // plainly and requestCode is not used.
      if (fragment != null) {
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

    public IntentBuilder_ shopId(int shopId) {
      return (IntentBuilder_)super.extra("shopId", shopId);
    }

    /**
     * A null or empty name selects the merchant-wide list and type 1 on the add screen.
     */
    public IntentBuilder_ shopName(String shopName) {
      return (IntentBuilder_)super.extra("shopName", shopName);
    }
  }
}
