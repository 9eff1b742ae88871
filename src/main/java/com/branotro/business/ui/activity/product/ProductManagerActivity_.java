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

/**
 * Subclass that binds this screen's views and extras. Start it through createIntentBuilder so the
 * extras land under the keys that readExtras expects.
 */
public final class ProductManagerActivity_ extends ProductEditActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Registers for view callbacks before any content view is set, so the first setContentView
     * reaches onViewChanged.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * A key that is absent leaves its field at its current value. Only keys that are present
     * overwrite fields.
     */
    private void readExtras() {
        Bundle extraBundle_ = getIntent().getExtras();
        if (extraBundle_!= null) {
            if (extraBundle_.containsKey("commodityId")) {
                itemId = extraBundle_.getInt("commodityId");
            }
            if (extraBundle_.containsKey("shopId")) {
                storeId = extraBundle_.getInt("shopId");
            }
            if (extraBundle_.containsKey("categoryId")) {
                categoryId = extraBundle_.getInt("categoryId");
            }
            if (extraBundle_.containsKey("categoryName")) {
                categoryNameExtra = extraBundle_.getString("categoryName");
            }
            if (extraBundle_.containsKey("title")) {
                titleExtra = extraBundle_.getString("title");
            }
            if (extraBundle_.containsKey("zoneId")) {
                // zoneId is read as a boxed Integer. It can be null, which the int extras above
                // cannot be.
                storeIdBoxed = ((Integer) extraBundle_.getSerializable("zoneId"));
            }
            if (extraBundle_.containsKey("type")) {
                actionType = extraBundle_.getString("type");
            }
        }
    }

    public static ProductManagerActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new ProductManagerActivity_ .IntentBuilder_(context);
    }

    /**
     * Order matters. The notifier is swapped in before registration and restored after
     * super.onCreate. Then setContentView runs, which fires onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // This call triggers onViewChanged through the override below, so views are bound only
        // after this line.
        setContentView(2131492990);
    }

    /**
     * Runs after each setContentView call, so views are rebound and listeners re-attached every
     * time content is replaced. Any view missing from the layout stays null and gets no listener.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        keyboard_layout = ((KeyboardLayout) finder.internalFindViewById(2131296842));
        titleBar = ((TitleRightBar) finder.internalFindViewById(2131297611));
        itemNameEdit = ((ClearEditText) finder.internalFindViewById(2131296492));
        descBar = ((OptionBar) finder.internalFindViewById(2131296905));
        categoryBar = ((OptionBar) finder.internalFindViewById(2131296913));
        specPriceLayout = ((LinearLayout) finder.internalFindViewById(2131296836));
        tv_spec_name = ((AppCompatTextView) finder.internalFindViewById(2131297718));
        originPriceEdit = ((LimitDecimalEditText) finder.internalFindViewById(2131296493));
        discountPriceEdit = ((LimitDecimalEditText) finder.internalFindViewById(2131296494));
        boxFeeEdit = ((LimitDecimalEditText) finder.internalFindViewById(2131296486));
        attrBar = ((OptionBar) finder.internalFindViewById(2131296903));
        foodBar = ((OptionBar) finder.internalFindViewById(2131296904));
        attrsDescText = ((TextView) finder.internalFindViewById(2131297866));
        et_stock = ((RangeEditText) finder.internalFindViewById(2131296503));
        saleTimeText = ((TextView) finder.internalFindViewById(2131297890));
        tv_empty = ((TextView) finder.internalFindViewById(2131297737));
        tv_max = ((TextView) finder.internalFindViewById(2131297757));
        specRecycler = ((RecyclerView) finder.internalFindViewById(2131297165));
        logoImage = ((ImageView) finder.internalFindViewById(2131296656));
        logoDeleteImage = ((ImageView) finder.internalFindViewById(2131296657));
        picsRecycler = ((RecyclerView) finder.internalFindViewById(2131297142));
        singleSpecView = finder.internalFindViewById(2131296807);
        dailyStockSwitch = ((SwitchCompat) finder.internalFindViewById(2131297236));
        cb_time_sell = ((CheckBox) finder.internalFindViewById(2131297024));
        saleOnBookBox = ((CheckBox) finder.internalFindViewById(2131297025));
        layout_daily_num = ((LinearLayout) finder.internalFindViewById(2131296839));
        dailyStockEdit = ((RangeEditText) finder.internalFindViewById(2131296483));
        weekRecycler = ((KpRecyclerView) finder.internalFindViewById(2131297170));
        tv_burden = ((TextView) finder.internalFindViewById(2131297664));
        saleTimeLayout = finder.internalFindViewById(2131296829);
        ll_meal_box = finder.internalFindViewById(2131296830);
        meal_box = ((LinearLayout) finder.internalFindViewById(2131296728));
        recycleBoxLayout = ((LinearLayout) finder.internalFindViewById(2131296747));
        mealBoxSwitch = ((SwitchCompat) finder.internalFindViewById(2131297177));
        recycleBoxFeeEdit = ((LimitDecimalEditText) finder.internalFindViewById(2131296485));
        // These four views are used only to attach click handlers and are not kept in fields.
        View commodityDeleteView = finder.internalFindViewById(2131296681);
        View commodityEditView = finder.internalFindViewById(2131296906);
        View remainingButton = finder.internalFindViewById(2131296689);
        View topView = finder.internalFindViewById(2131297637);
        // All of the click targets below go to a single onClick(View), which has to tell them
        // apart by the view.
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
        final TextView costTextView = ((TextView) finder.internalFindViewById(2131296494));
        if (costTextView!= null) {
            costTextView.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit to the cost field, including text that is set from
                    // code.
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
        // initData runs last, after every view and listener is in place.
        initData();
    }

    /**
     * All three setContentView overloads notify the helper, so views are bound whichever overload
     * is used.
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
     * Keeps fields in step with a replacement intent. Keys missing from the new intent keep their
     * old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each setter writes under the exact key that readExtras reads. Renaming one side breaks the
     * other.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder <IntentBuilder_>
    {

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

        public ProductManagerActivity_ .IntentBuilder_ zoneId(Integer zoneId) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("zoneId", zoneId));
        }

        public ProductManagerActivity_ .IntentBuilder_ type(String type) {
            return ((ProductManagerActivity_.IntentBuilder_) super.extra("type", type));
        }

        /**
         * The fragment field is never assigned here, so launches go through the context. A context
         * that is not an Activity cannot get a result, so it falls back to a plain start.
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

    }

}
