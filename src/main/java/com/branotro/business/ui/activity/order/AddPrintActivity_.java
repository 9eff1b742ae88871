/*
 * Launches and prepares PrinterEditActivity. IntentBuilder_ packs the shop id, print bean and type
 * into the intent, and loadIntentExtras copies them into the inherited fields before
 * super.onCreate. Inflating activity_print_add then leads to onViewChanged. A result returned
 * under request code 800 is passed to handleScanResult after the superclass sees it.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.PrintBean;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Binds extras and views for PrinterEditActivity and wires each button to its handler before
 * initViews.
 */
public final class AddPrintActivity_ extends PrinterEditActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this); loadIntentExtras();
  }

  private void loadIntentExtras() {
    // Fields change only for keys that are present. shopId is read with getInt, which gives 0 when
    // the key holds another type, so it must be put as an int, as withShopId does.
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("shopId"))  {
        shopId = extras.getInt("shopId");
      }
      if (extras.containsKey("printBean"))  {
        // The bean comes back by Java serialization; a missing key leaves editingBean null, which
        // the base must accept for a new entry.
        editingBean = ((PrintBean) extras.getSerializable("printBean"));
      }
      if (extras.containsKey("type"))  {
        printType = extras.getString("type");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The injector is current only through injection and super.onCreate, after which the earlier
    // notifier is restored.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Inflating here rebinds views and calls initViews through the overridden setContentView.
    setContentView(R.layout.activity_print_add);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    // Every overload notifies the injector, so replacing the content view rebinds the fields and
    // runs initViews again.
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
    // A new intent refreshes shopId, editingBean and printType, but views and whatever initViews
    // set up are left as they were.
    loadIntentExtras();
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // Fields are bound to the ids exactly as listed, for example helpIcon from backImageView and
    // printSizeView from tv_save_print. An id missing from the layout leaves its field null.
    snInput = ((EditText) finder.internalFindViewById(com.branotro.business.R.id.et_content_add));
    keyInput = ((EditText) finder.internalFindViewById(com.branotro.business.R.id.et_remark_add));
    countInput = ((EditText) finder.internalFindViewById(com.branotro.business.R.id.et_number_add));
    hintView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_print));
    titleBar = ((TitleBar) finder.internalFindViewById(com.branotro.business.R.id.titleBar));
    helpIcon = ((ImageView) finder.internalFindViewById(com.branotro.business.R.id.backImageView));
    brandView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_print_add));
    modelView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_preview));
    printSizeView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_save_print));
    typeHintView = ((TextView) finder.internalFindViewById(com.branotro.business.R.id.tv_cancel));
    // Each listener is attached only if its view was found, so a layout that lacks one of these
    // ids still binds the rest.
    if (helpIcon != null) {
      helpIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AddPrintActivity_.this.openScanner();
        }
      });
    }
    if (printSizeView != null) {
      printSizeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AddPrintActivity_.this.showSizePicker();
        }
      });
    }
    if (typeHintView != null) {
      typeHintView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AddPrintActivity_.this.openPhotoGuide();
        }
      });
    }
    if (hintView != null) {
      hintView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AddPrintActivity_.this.submit();
        }
      });
    }
    if (brandView != null) {
      brandView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AddPrintActivity_.this.loadBrands();
        }
      });
    }
    if (modelView != null) {
      modelView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AddPrintActivity_.this.onModelClick();
        }
      });
    }
    // Called after every view and listener is bound, so initViews may read any of them.
    initViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass gets every result first, before the 800 case runs.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only request code 800 is routed to handleScanResult; other results reach just the
      // superclass.
      case 800:
      // data is null when the started screen finishes without a result intent; handleScanResult
      // receives it unchanged.
      handleScanResult(data);
      break;
    }
  }

  public static AddPrintActivity_.IntentBuilder_ buildIntent(Context context) {
    return new AddPrintActivity_.IntentBuilder_(context);
  }

  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    /**
     * No constructor here sets fragment, so startForResult always takes the Context route.
     */
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, AddPrintActivity_.class);
    }

    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent ,requestCode);
      } else {
        // Only an Activity context can start for a result; other contexts get a plain start with
        // no result.
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public AddPrintActivity_.IntentBuilder_ withPrintBean(PrintBean printBean) {
      return ((AddPrintActivity_.IntentBuilder_) extra("printBean", printBean));
    }

    /**
     * withShopId stores an int and withType a String, matching the getInt and getString reads.
     */
    public AddPrintActivity_.IntentBuilder_ withShopId(int shopId) {
      return ((AddPrintActivity_.IntentBuilder_) extra("shopId", shopId));
    }

    public AddPrintActivity_.IntentBuilder_ withType(String type) {
      return ((AddPrintActivity_.IntentBuilder_) extra("type", type));
    }
  }
}
