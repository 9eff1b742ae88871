package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.PrintBean;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.a.b_2;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Activity subclass that binds the views and click handlers for AddPrintActivity and reads its
 * extras.
 */
public final class AddPrintActivity_
    extends AddPrintActivity
    implements org.androidannotations.api.a.a_2, b_2
{

    private final org.androidannotations.api.a.c viewHelper = new org.androidannotations.api.a.c();

    public static AddPrintActivity_.IntentBuilder_ intent(Context context) {
        return new AddPrintActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.a.c previousViewHelper = org.androidannotations.api.a.c.a(viewHelper);
        // The extras are loaded before super.onCreate, so shopId and printBean are already set by
        // then.
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.a.c.a(previousViewHelper);
        // Setting the layout binds the views, which in turn calls initViews.
        setContentView(R.layout.activity_print_add);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.a.c.a((b_2) this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public void a(org.androidannotations.api.a.a_2 hasViews) {
        printNoEdit = ((EditText) hasViews.a(R.id.edit_print_no));
        printKeyEdit = ((EditText) hasViews.a(R.id.edit_print_key));
        printCountEdit = ((EditText) hasViews.a(R.id.edit_print_count));
        saveText = ((TextView) hasViews.a(R.id.text_save));
        titleBar = ((TitleBar) hasViews.a(R.id.title_bar));
        scanImage = ((ImageView) hasViews.a(R.id.img_scanning));
        brandOption = ((OptionBar) hasViews.a(R.id.ob_print_brand));
        modelOption = ((OptionBar) hasViews.a(R.id.ob_print_model));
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
        // initViews runs after every field and listener has been bound.
        initViews();
    }

    @Override
    public <T extends View> T a(int id) {
        return ((T) findViewById(id));
    }

    /**
     * A replaced intent reloads its extras. Keys it lacks keep their previous values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 800 is passed to handleResult. Its data may be null when nothing
            // is returned.
            case 800:
                handleResult(data);
                break;
        }
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // shopId is read only if present, so without that key it keeps its current value.
            if (extras_.containsKey("shopId")) {
                this.shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("printBean")) {
                // printBean is read as Serializable. A missing key leaves it as it was.
                this.printBean = ((PrintBean) extras_.getSerializable("printBean"));
            }
        }
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.a_2<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AddPrintActivity_.class);
        }

        @Override
        public PostActivityStarter a(int requestCode) {
            // Launch order is support fragment, framework fragment, Activity, then plain context.
            // A plain context gets no request code.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(c, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    if (b instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) b, c, requestCode, a);
                    } else {
                        b.startActivity(c, a);
                    }
                }
            }
            return new PostActivityStarter(b);
        }

        /**
         * These setters add the "shopId" and "printBean" extras that loadExtras reads back.
         */
        public AddPrintActivity_.IntentBuilder_ setShopId(int shopId) {
            return super.a("shopId", shopId);
        }

        public AddPrintActivity_.IntentBuilder_ setPrintBean(PrintBean printBean) {
            return super.a("printBean", printBean);
        }

    }

}
