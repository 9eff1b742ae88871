/*
 * Binds the print form's views after its layout is set and wires the scan, save, brand and model
 * clicks to their handlers. It also reads the shopId and printBean extras into fields. The extras
 * load inside initAnnotations, before super.onCreate, so they are set before the base onCreate and
 * initViews run, and setIntent loads them again. Results for request code 800 go to handleResult.
 * IntentBuilder_ puts both extras under the same keys that loadExtras reads.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.PrintBean;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AddPrintActivity_
    extends AddPrintActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier; onViewChanged fires through it whenever content is set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static AddPrintActivity_.IntentBuilder_ intent(Context context) {
        return new AddPrintActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the registration below target this activity's viewHelper. The
        // previous notifier is restored after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_print_add);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The extras are read here, before super.onCreate, so the fields already hold them when
        // the base onCreate runs.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content changes, so the fields are rebound and
        // initViews runs again.
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Any id missing from activity_print_add leaves its field null, and the matching listener
        // below is not attached.
        printNoEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_print_no));
        printKeyEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_print_key));
        printCountEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_print_count));
        saveText = ((TextView) hasViews.internalFindViewById(R.id.text_save));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.title_bar));
        scanImage = ((ImageView) hasViews.internalFindViewById(R.id.img_scanning));
        brandOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_print_brand));
        modelOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_print_model));
        if (scanImage!= null) {
            scanImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPrintActivity_.this.onScanningClick();
                }

            }
            );
        }
        if (saveText!= null) {
            saveText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPrintActivity_.this.onSaveClick();
                }

            }
            );
        }
        if (brandOption!= null) {
            brandOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPrintActivity_.this.onBrandClick();
                }

            }
            );
        }
        if (modelOption!= null) {
            modelOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPrintActivity_.this.onModelClick();
                }

            }
            );
        }
        // initViews runs only after all eight view fields have been assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras present in the new intent overwrite the fields, and keys absent from it leave the
        // old values in place.
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 800 is handled. handleResult receives data whatever the result code,
        // including null when the started screen set no result data.
        switch (requestCode) {
            case 800:
                handleResult(data);
                break;
        }
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, shopId and printBean are left unchanged.
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("printBean")) {
                this.printBean = ((PrintBean) extras_.getSerializable("printBean"));
            }
        }
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AddPrintActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers a support fragment, then a platform fragment, then an Activity context, and
            // otherwise starts without a result. Both fragment fields are private and never
            // assigned here, so only the last two branches can run.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The keys "shopId" and "printBean" must stay in step with the ones loadExtras reads.
         */
        public AddPrintActivity_.IntentBuilder_ setShopId(int shopId) {
            return super.extra("shopId", shopId);
        }

        public AddPrintActivity_.IntentBuilder_ setPrintBean(PrintBean printBean) {
            return super.extra("printBean", printBean);
        }

    }

}
