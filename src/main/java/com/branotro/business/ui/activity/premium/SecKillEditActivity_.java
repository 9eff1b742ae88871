/*
 * Sets up the seckill edit screen on top of SecKillEditActivity through AndroidAnnotations. Before
 * the base onCreate runs, four extras ("shopId", "itemId", "id" and "type") are copied into
 * shopId, categoryId, secKillId and itemIdText. Setting the layout fires injectionHelper, whose
 * onViewChanged callback binds the form views and routes the save button and each price, stock or
 * limit edit to their handlers. It then calls initView. IntentBuilder_ is how callers supply those
 * four extras.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecKillEditActivity_ extends SecKillEditActivity implements HasViews, OnViewChangedListener {
    /**
     * This notifier reaches onViewChanged only because injectDependencies registers this activity
     * while onCreate has made it the current notifier.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static SecKillEditActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SecKillEditActivity_.IntentBuilder_(context);
    }

    /**
     * Must run while injectionHelper is the installed notifier. The bundle argument is not used.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each field is set only when its key is present, so absent keys leave fields unchanged. Key
     * names differ from field names: "itemId" fills categoryId, "id" fills secKillId and "type"
     * fills itemIdText. The three number extras are cast to Integer, so a value of another type
     * throws ClassCastException.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = ((Integer) extras_.getSerializable("shopId"));
            }
            if (extras_.containsKey("itemId")) {
                this.categoryId = ((Integer) extras_.getSerializable("itemId"));
            }
            if (extras_.containsKey("id")) {
                this.secKillId = ((Integer) extras_.getSerializable("id"));
            }
            if (extras_.containsKey("type")) {
                this.itemIdText = extras_.getString("type");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate so the base class sees all four extras during its own
        // creation.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later injections from registering into this
        // activity's helper.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout here triggers onViewChanged and therefore initView, after the base
        // onCreate has completed.
        setContentView(R.layout.activity_admin_sale_edit);
    }

    /**
     * Runs after every setContentView. A lookup that finds nothing leaves its field null and skips
     * its listener. initView runs last, once every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleBar = ((TitleBar) finder.internalFindViewById(R.id.title_bar));
        noticeText = ((TextView) finder.internalFindViewById(R.id.tv_notice));
        priceEdit = ((LimitDecimalEditText) finder.internalFindViewById(R.id.et_price));
        stockEdit = ((EditText) finder.internalFindViewById(R.id.et_stock));
        limitEdit = ((EditText) finder.internalFindViewById(R.id.et_limit));
        itemLogo = ((ImageView) finder.internalFindViewById(R.id.iv_goods_logo));
        itemNameText = ((TextView) finder.internalFindViewById(R.id.tv_goods_name));
        avgPriceText = ((TextView) finder.internalFindViewById(R.id.tv_avg_price));
        discountLayout = ((LinearLayout) finder.internalFindViewById(R.id.ll_discount_info));
        submitButton = ((TextView) finder.internalFindViewById(R.id.tv_save));
        // The save button calls onSubmitClick directly rather than a shared onClick handler.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecKillEditActivity_.this.onSubmitClick();
                }
            });
        }
        // This is the same view as priceEdit, typed as TextView only so a watcher can be attached.
        TextView priceEditView = ((TextView) finder.internalFindViewById(R.id.et_price));
        if (priceEditView!= null) {
            // onInputChanged fires for every change in price, stock or limit, including text set
            // from code, so it runs once per edit rather than once per screen.
            priceEditView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SecKillEditActivity_.this.onInputChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        TextView stockEditView = ((TextView) finder.internalFindViewById(R.id.et_stock));
        if (stockEditView!= null) {
            stockEditView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SecKillEditActivity_.this.onInputChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        TextView limitEditView = ((TextView) finder.internalFindViewById(R.id.et_limit));
        if (limitEditView!= null) {
            limitEditView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SecKillEditActivity_.this.onInputChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Called last so initView works on fully bound fields and already attached listeners.
        initView();
    }

    /**
     * Each overload lets the base class inflate the content, then fires notifyViewChanged. Every
     * call therefore re-binds the fields and re-runs initView.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * A replacing intent re-reads all four extras into their fields. The views are not re-bound.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Gives the injection helper view lookup through this activity. A type mismatch surfaces as
     * ClassCastException where the result is assigned.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builds the Intent for SecKillEditActivity_. Each with method stores one extra and returns
     * this builder so calls can be chained.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SecKillEditActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SecKillEditActivity_.class);
        }

        /**
         * A set fragment receives the result. Otherwise an Activity context starts for a result
         * with lastOptions. Any other Context starts the screen plainly, so requestCode is lost
         * and no result returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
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

        public SecKillEditActivity_.IntentBuilder_ withShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        /**
         * Stored under "itemId", which loadExtras assigns to categoryId.
         */
        public SecKillEditActivity_.IntentBuilder_ withItemId(Integer itemId) {
            super.extra("itemId", itemId);
            return this;
        }

        /**
         * Stored under "id", which loadExtras assigns to secKillId.
         */
        public SecKillEditActivity_.IntentBuilder_ withId(Integer id) {
            super.extra("id", id);
            return this;
        }

        /**
         * Stored under "type" as a String, which loadExtras assigns to itemIdText.
         */
        public SecKillEditActivity_.IntentBuilder_ withType(String type) {
            super.extra("type", type);
            return this;
        }

    }

}
