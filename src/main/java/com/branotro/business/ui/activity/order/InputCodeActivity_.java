/*
 * Prepares OrderListActivity for a code search. The extras fill shopId and orderType before
 * super.onCreate, and inflating activity_input_code triggers onViewChanged. There the refresh
 * list, search input and confirm button are bound. The confirm click runs search, and each text
 * change runs updateSearchButton. After that, initRecyclerView and then initView run.
 * IntentBuilder_ writes the boxType and type extras.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class InputCodeActivity_ extends OrderListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this); loadIntentExtras();
  }

  private void loadIntentExtras() {
    // The boxType key is stored in the shopId field as a String, and type is read as an int into
    // orderType. Absent keys leave the fields unchanged.
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("boxType"))  {
        shopId = extras.getString("boxType");
      }
      if (extras.containsKey("type"))  {
        orderType = extras.getInt("type");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Inflation binds views and runs initRecyclerView and initView.
    setContentView(R.layout.activity_input_code);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Refreshes shopId and orderType without rerunning the list setup or initView.
    loadIntentExtras();
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(com.branotro.business.R.id.srl_order));
    // searchInput and the TextView looked up below come from the same id, edit_input_code, so they
    // are the same view found twice.
    searchInput = ((ClearEditText) finder.internalFindViewById(com.branotro.business.R.id.edit_input_code));
    confirmButton = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_confirm_search));
    if (confirmButton != null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          InputCodeActivity_.this.search();
        }
      });
    }
    TextView textView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.edit_input_code));
    if (textView != null) {
      // The watcher is added before initView, so any text initView sets also runs
      // updateSearchButton. The before and after hooks do nothing.
      textView.addTextChangedListener(new TextWatcher() {
        @Override
        public void afterTextChanged(Editable p0) {
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          // Called for every change to the text, whether typed or set in code.
          InputCodeActivity_.this.updateSearchButton();
        }
      });
    }
    // Both run after every lookup and listener, so they can use any bound view.
    initRecyclerView();
    initView();
  }

  public static InputCodeActivity_.IntentBuilder_ buildIntent(Context context) {
    return new InputCodeActivity_.IntentBuilder_(context);
  }

  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      // This is the only constructor, so fragment stays null and startForResult takes the Context
      // route.
      super(context, InputCodeActivity_.class);
    }

    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent ,requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * boxType is a String and type an int, matching the getString and getInt reads in
     * loadIntentExtras.
     */
    public InputCodeActivity_.IntentBuilder_ withBoxType(String boxType) {
      return ((InputCodeActivity_.IntentBuilder_) extra("boxType", boxType));
    }

    public InputCodeActivity_.IntentBuilder_ withType(int type) {
      return ((InputCodeActivity_.IntentBuilder_) extra("type", type));
    }
  }
}
