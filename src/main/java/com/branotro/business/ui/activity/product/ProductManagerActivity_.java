/*
 * Wraps ProductEditActivity with the wiring its screen needs. It reads launch extras into fields,
 * binds the layout's views to fields, and routes clicks, focus changes, switch toggles and text
 * edits to the parent's handler methods. It also offers a builder for the intent that opens the
 * screen. In onCreate, extras are read and this object registers on its own notifier;
 * setContentView then fires that notifier, which runs onViewChanged to bind views, attach
 * listeners and finally call initData. setIntent rereads the extras, and every setContentView
 * overload fires the notifier again.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.KeyboardLayout;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.RangeEditText;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductManagerActivity_ extends ProductEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate installs it as the current notifier so this
     * activity registers on it, and each setContentView call fires it to run onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Must run while injectionHelper is the current notifier, because registration goes to
     * whichever notifier is current. Registered anywhere else, this object would never have
     * onViewChanged called. savedInstanceState is not read, so all state comes from the intent.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Copies each extra into its field only when its key is present, so absent keys leave the
     * field at its previous value; this matters when setIntent calls this again. A null extras
     * bundle changes nothing. Keys match the strings IntentBuilder_ writes: commodityId goes to
     * itemId, shopId to storeId, zoneId to storeIdBoxed, type to actionType, title to titleExtra
     * and categoryName to categoryNameExtra.
     */
    private void readExtras() {
        Bundle extraBundle_ = getIntent().getExtras();
        if (extraBundle_!= null) {
            if (extraBundle_.containsKey("commodityId")) {
                // A value stored under this key with a type other than int reads as 0 instead of
                // failing, and the same holds for shopId and categoryId below.
                itemId = extraBundle_.getInt("commodityId");
            }
            if (extraBundle_.containsKey("shopId")) {
                storeId = extraBundle_.getInt("shopId");
            }
            if (extraBundle_.containsKey("categoryId")) {
                categoryId = extraBundle_.getInt("categoryId");
            }
            if (extraBundle_.containsKey("categoryName")) {
                // getString yields null when the stored value is not a String, so both string
                // fields can end up null even with their key present.
                categoryNameExtra = extraBundle_.getString("categoryName");
            }
            if (extraBundle_.containsKey("title")) {
                titleExtra = extraBundle_.getString("title");
            }
            if (extraBundle_.containsKey("zoneId")) {
                // Read as a Serializable and cast, so it can be null and must have been stored as
                // an Integer; any other serializable type fails the cast with ClassCastException.
                storeIdBoxed = ((Integer) extraBundle_.getSerializable("zoneId"));
            }
            if (extraBundle_.containsKey("type")) {
                actionType = extraBundle_.getString("type");
            }
        }
    }

    /**
     * Entry point for callers: chain the extra setters, then start. The keys those setters write
     * are the ones readExtras looks for.
     */
    public static ProductManagerActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new ProductManagerActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier, read extras and register, then run the parent onCreate
        // with the fields already filled. The old notifier is restored before inflating so later
        // registrations elsewhere do not land on injectionHelper; setContentView fires
        // injectionHelper directly, so it does not need to be current.
        final OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Inflating the layout fires injectionHelper, so when this returns the views are bound and
        // initData has run.
        setContentView(R.layout.activity_product_manager);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        keyboard_layout = ((KeyboardLayout) finder.internalFindViewById(R.id.keyboard_layout));
        titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        itemNameEdit = ((ClearEditText) finder.internalFindViewById(R.id.clear_edit_text));
        descBar = ((OptionBar) finder.internalFindViewById(R.id.first_option_bar));
        categoryBar = ((OptionBar) finder.internalFindViewById(R.id.second_option_bar));
        specPriceLayout = ((LinearLayout) finder.internalFindViewById(R.id.container_layout));
        tv_spec_name = ((AppCompatTextView) finder.internalFindViewById(R.id.label_text));
        originPriceEdit = ((LimitDecimalEditText) finder.internalFindViewById(R.id.price_edit_text));
        discountPriceEdit = ((LimitDecimalEditText) finder.internalFindViewById(R.id.cost_edit_text));
        boxFeeEdit = ((LimitDecimalEditText) finder.internalFindViewById(R.id.stock_edit_text));
        attrBar = ((OptionBar) finder.internalFindViewById(R.id.category_option_bar));
        foodBar = ((OptionBar) finder.internalFindViewById(R.id.shop_option_bar));
        attrsDescText = ((TextView) finder.internalFindViewById(R.id.status_text_product_manager));
        et_stock = ((RangeEditText) finder.internalFindViewById(R.id.range_edit_text));
        saleTimeText = ((TextView) finder.internalFindViewById(R.id.summary_text));
        tv_empty = ((TextView) finder.internalFindViewById(R.id.start_time_text));
        tv_max = ((TextView) finder.internalFindViewById(R.id.end_time_text_product_manager));
        specRecycler = ((RecyclerView) finder.internalFindViewById(R.id.recycler_view_spe_name));
        logoImage = ((ImageView) finder.internalFindViewById(R.id.add_image_button));
        logoDeleteImage = ((ImageView) finder.internalFindViewById(R.id.delete_image_view_product_manager));
        picsRecycler = ((RecyclerView) finder.internalFindViewById(R.id.sku_recycler_view));
        singleSpecView = finder.internalFindViewById(R.id.divider_view);
        dailyStockSwitch = ((SwitchCompat) finder.internalFindViewById(R.id.enable_switch));
        cb_time_sell = ((CheckBox) finder.internalFindViewById(R.id.first_check_box));
        saleOnBookBox = ((CheckBox) finder.internalFindViewById(R.id.second_check_box));
        layout_daily_num = ((LinearLayout) finder.internalFindViewById(R.id.bottom_layout));
        dailyStockEdit = ((RangeEditText) finder.internalFindViewById(R.id.input_range_edit_text));
        weekRecycler = ((KpRecyclerView) finder.internalFindViewById(R.id.product_recycler_view));
        tv_burden = ((TextView) finder.internalFindViewById(R.id.total_text));
        saleTimeLayout = finder.internalFindViewById(R.id.header_view);
        ll_meal_box = finder.internalFindViewById(R.id.footer_view);
        meal_box = ((LinearLayout) finder.internalFindViewById(R.id.left_layout));
        recycleBoxLayout = ((LinearLayout) finder.internalFindViewById(R.id.right_layout));
        mealBoxSwitch = ((SwitchCompat) finder.internalFindViewById(R.id.auto_switch));
        recycleBoxFeeEdit = ((LimitDecimalEditText) finder.internalFindViewById(R.id.weight_edit_text));
        // These four views are kept only as locals, since their sole role is to forward clicks to
        // onClick.
        View commodityDeleteView = finder.internalFindViewById(R.id.commodity_delete_view);
        View commodityEditView = finder.internalFindViewById(R.id.commodity_edit_view);
        View remainingButton = finder.internalFindViewById(R.id.remaining_button);
        View topView = finder.internalFindViewById(R.id.top_view);
        // Every click listener in this method forwards to the single onClick(View), which receives
        // the clicked view so it can tell the twelve sources apart.
        if (categoryBar!= null) {
            categoryBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (attrBar!= null) {
            attrBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (commodityDeleteView!= null) {
            commodityDeleteView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (commodityEditView!= null) {
            commodityEditView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (remainingButton!= null) {
            remainingButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (topView!= null) {
            topView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (logoImage!= null) {
            logoImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (logoDeleteImage!= null) {
            logoDeleteImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (descBar!= null) {
            descBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_empty!= null) {
            tv_empty.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_max!= null) {
            tv_max.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (foodBar!= null) {
            foodBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        // discountPriceEdit and dailyStockEdit share onInputFocusChanged, which gets the view so
        // it can tell them apart.
        if (discountPriceEdit!= null) {
            discountPriceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    ProductManagerActivity_.this.onInputFocusChanged(view, hasFocus);
                }

            }
            );
        }
        if (dailyStockEdit!= null) {
            dailyStockEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    ProductManagerActivity_.this.onInputFocusChanged(view, hasFocus);
                }

            }
            );
        }
        // mealBoxSwitch and dailyStockSwitch use separate handlers. Only dailyStockSwitch passes the button
        // along.
        if (mealBoxSwitch!= null) {
            mealBoxSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ProductManagerActivity_.this.updateMealBoxVisibility(b);
                }

            }
            );
        }
        if (dailyStockSwitch!= null) {
            dailyStockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean onBoolean) {
                    ProductManagerActivity_.this.onDailyStockSwitchChanged(compoundButton, onBoolean);
                }

            }
            );
        }
        // This finds the same id as discountPriceEdit, so that field gets both the focus listener and
        // this text watcher.
        final TextView costTextView = ((TextView) finder.internalFindViewById(R.id.cost_edit_text));
        if (costTextView!= null) {
            costTextView.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every change to the text, including setText calls made in code,
                    // and passes both the view and the new text to validateDiscountPrice.
                    ProductManagerActivity_.this.validateDiscountPrice(costTextView, s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            }
            );
        }
        // Runs last so initData sees every field bound and every listener attached. Because this
        // method runs on each setContentView, another such call would bind again, add the
        // listeners again and rerun initData.
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload fires the notifier after the parent call, so views are bound whichever
        // form is used to set content.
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

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads extras from the new intent; only keys it carries overwrite fields, and views are
        // not rebound and initData is not rerun.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Builds the intent that opens this screen. Each setter stores one extra under the key
     * readExtras expects and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder <IntentBuilder_>
    {

        /**
         * Checked first by startForResult: when set, the request goes through the fragment so the
         * result is delivered to it.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ProductManagerActivity_.class);
        }

        public ProductManagerActivity_ .IntentBuilder_ commodityId(int commodityId) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("commodityId", commodityId));
        }

        public ProductManagerActivity_ .IntentBuilder_ shopId(int shopId) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("shopId", shopId));
        }

        public ProductManagerActivity_ .IntentBuilder_ categoryId(int categoryId) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("categoryId", categoryId));
        }

        public ProductManagerActivity_ .IntentBuilder_ categoryName(String categoryName) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("categoryName", categoryName));
        }

        public ProductManagerActivity_ .IntentBuilder_ title(String title) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("title", title));
        }

        /**
         * Takes a boxed Integer because readExtras reads this key back with getSerializable and
         * casts it.
         */
        public ProductManagerActivity_ .IntentBuilder_ zoneId(Integer zoneId) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("zoneId", zoneId));
        }

        public ProductManagerActivity_ .IntentBuilder_ type(String type) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("type", type));
        }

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

    }

}
