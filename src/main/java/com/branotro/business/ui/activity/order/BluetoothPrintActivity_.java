/*
 * Prepares PrinterSearchActivity, which takes no intent extras. After super.onCreate it inflates
 * activity_bluetooth_print. The setContentView override then makes onViewChanged bind the two
 * device lists, the search button and the title bar, wire the two clicks, and call initViews.
 * buildIntent takes a Fragment, and a start for result made through it returns the result to that
 * fragment.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightImgBar;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class BluetoothPrintActivity_ extends PrinterSearchActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Inflation drives view binding, which ends in initViews.
    setContentView(R.layout.activity_bluetooth_print);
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
    // Notifying on every overload means a new content view rebinds the lists and runs initViews
    // again.
    injector.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    pairedList = ((ListView) finder.internalFindViewById(com.branotro.business.R.id.lv_has_pair));
    foundList = ((ListView) finder.internalFindViewById(com.branotro.business.R.id.lv_not_pair));
    searchButton = ((Button) finder.internalFindViewById(com.branotro.business.R.id.btn_search_connect));
    titleBar = ((TitleRightImgBar) finder.internalFindViewById(com.branotro.business.R.id.titleBar));
    // Kept only as a local, for the click listener that runs printTestPage.
    View scan = finder.internalFindViewById(com.branotro.business.R.id.tv_search);
    // Listeners attach only to views that were found, so a missing id leaves that click unbound,
    // while initViews still runs after all lookups.
    if (searchButton != null) {
      searchButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BluetoothPrintActivity_.this.onSearchClick();
        }
      });
    }
    if (scan != null) {
      scan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BluetoothPrintActivity_.this.printTestPage();
        }
      });
    }
    initViews();
  }

  public static BluetoothPrintActivity_.IntentBuilder_ buildIntent(Fragment fragment) {
    return new BluetoothPrintActivity_.IntentBuilder_(fragment);
  }

  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Fragment fragment) {
      // The host activity is the context, and the kept fragment makes startForResult launch
      // through it.
      super(fragment.getActivity(), BluetoothPrintActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(Context context) {
      super(context, BluetoothPrintActivity_.class);
    }

    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent ,requestCode);
      } else {
        // Without a fragment, only an Activity context starts for a result; any other context gets
        // a plain start.
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
