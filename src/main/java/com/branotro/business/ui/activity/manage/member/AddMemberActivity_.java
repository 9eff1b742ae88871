/*
 * Add-member screen built on BaseMemberEditActivity through AndroidAnnotations view-change hooks.
 * onCreate reads the TYPE and SHOP_ID extras into the inherited fields, runs the base onCreate,
 * then sets the activity_add_menber layout. Setting any content view fires onViewChanged, which
 * binds the title bar, the three inputs and the role row, attaches the role row's click handler,
 * and then calls initViews. IntentBuilder_ starts the screen with the same extra keys that
 * readExtras reads.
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
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddMemberActivity_ extends BaseMemberEditActivity implements HasViews, OnViewChangedListener {
  /**
   * Holds the listener registered in initFromBundle and calls it each time a content view is set.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public static IntentBuilder_ newIntentBuilder(Context context) {
    return new IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // This notifier is current only while initFromBundle and the base onCreate run, so the
    // registration in initFromBundle goes to it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initFromBundle(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // The layout is set after the extras are read, so type and shopId are already in place when
    // onViewChanged and initViews run.
    setContentView(R.layout.activity_add_menber);
  }

  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after the view tree exists, so the id lookups in onViewChanged can find the
    // views.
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
    // Re-reads the extras so a new intent can update type and shopId; a key missing from the new
    // extras leaves its field unchanged.
    readExtras();
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    titleBar = (TitleRightBar) finder.internalFindViewById(R.id.title);
    usernameInput = (ClearEditText) finder.internalFindViewById(R.id.et_username);
    realNameInput = (ClearEditText) finder.internalFindViewById(R.id.et_real_name);
    phoneInput = (ClearEditText) finder.internalFindViewById(R.id.et_phone);
    // The role field and the click target below use the same R.id.item_role view.
    roleOption = (OptionBar) finder.internalFindViewById(R.id.item_role);
    {
      final View view = finder.internalFindViewById(R.id.item_role);
      // If the layout has no role row, no handler is attached and the null is skipped.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View view) {
            AddMemberActivity_.this.onClick(view);
          }
        });
      }
    }
    // Runs last because initViews uses titleBar, phoneInput and realNameInput, which are assigned
    // above.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(final int id) {
    return findViewById(id);
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // Keys are read only when present, so a missing TYPE keeps the default 0, which loadRoles
      // treats as organisation users.
      if (extras_.containsKey("TYPE")) {
        type = extras_.getInt("TYPE");
      }
      if (extras_.containsKey("SHOP_ID")) {
        shopId = extras_.getInt("SHOP_ID");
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
      super(context, AddMemberActivity_.class);
    }

    @Override()
    public PostActivityStarter startForResult(final int requestCode) {
      // A set fragment receives the result. Otherwise an Activity context starts for result with
      // any stored options, and any other context can only start the activity plainly, so
      // requestCode is not used on that path.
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

    public IntentBuilder_ type(int type) {
      // The key must match the one readExtras looks for.
      return (IntentBuilder_)super.extra("TYPE", type);
    }

    public IntentBuilder_ shopId(int shopId) {
      return (IntentBuilder_)super.extra("SHOP_ID", shopId);
    }
  }
}
