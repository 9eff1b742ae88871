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
public final class ProductManagerActivity_ extends ProductManagerActivity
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
                commodityId = extraBundle_.getInt("commodityId");
            }
            if (extraBundle_.containsKey("shopId")) {
                shopId = extraBundle_.getInt("shopId");
            }
            if (extraBundle_.containsKey("categoryId")) {
                categoryId = extraBundle_.getInt("categoryId");
            }
            if (extraBundle_.containsKey("categoryName")) {
                categoryName = extraBundle_.getString("categoryName");
            }
            if (extraBundle_.containsKey("title")) {
                title = extraBundle_.getString("title");
            }
            if (extraBundle_.containsKey("zoneId")) {
                // zoneId is read as a boxed Integer. It can be null, which the int extras above
                // cannot be.
                zoneId = ((Integer) extraBundle_.getSerializable("zoneId"));
            }
            if (extraBundle_.containsKey("type")) {
                type = extraBundle_.getString("type");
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
        keyboardLayout = ((KeyboardLayout) finder.internalFindViewById(2131296842));
        titleBar = ((TitleRightBar) finder.internalFindViewById(2131297611));
        clearEditText = ((ClearEditText) finder.internalFindViewById(2131296492));
        firstOptionBar = ((OptionBar) finder.internalFindViewById(2131296905));
        secondOptionBar = ((OptionBar) finder.internalFindViewById(2131296913));
        containerLayout = ((LinearLayout) finder.internalFindViewById(2131296836));
        labelText = ((AppCompatTextView) finder.internalFindViewById(2131297718));
        priceEditText = ((LimitDecimalEditText) finder.internalFindViewById(2131296493));
        costEditText = ((LimitDecimalEditText) finder.internalFindViewById(2131296494));
        stockEditText = ((LimitDecimalEditText) finder.internalFindViewById(2131296486));
        categoryOptionBar = ((OptionBar) finder.internalFindViewById(2131296903));
        shopOptionBar = ((OptionBar) finder.internalFindViewById(2131296904));
        statusText = ((TextView) finder.internalFindViewById(2131297866));
        rangeEditText = ((RangeEditText) finder.internalFindViewById(2131296503));
        summaryText = ((TextView) finder.internalFindViewById(2131297890));
        startTimeText = ((TextView) finder.internalFindViewById(2131297737));
        endTimeText = ((TextView) finder.internalFindViewById(2131297757));
        specRecyclerView = ((RecyclerView) finder.internalFindViewById(2131297165));
        addImageButton = ((ImageView) finder.internalFindViewById(2131296656));
        deleteImageView = ((ImageView) finder.internalFindViewById(2131296657));
        skuRecyclerView = ((RecyclerView) finder.internalFindViewById(2131297142));
        dividerView = finder.internalFindViewById(2131296807);
        enableSwitch = ((SwitchCompat) finder.internalFindViewById(2131297236));
        firstCheckBox = ((CheckBox) finder.internalFindViewById(2131297024));
        secondCheckBox = ((CheckBox) finder.internalFindViewById(2131297025));
        bottomLayout = ((LinearLayout) finder.internalFindViewById(2131296839));
        inputRangeEditText = ((RangeEditText) finder.internalFindViewById(2131296483));
        productRecyclerView = ((KpRecyclerView) finder.internalFindViewById(2131297170));
        totalText = ((TextView) finder.internalFindViewById(2131297664));
        headerView = finder.internalFindViewById(2131296829);
        footerView = finder.internalFindViewById(2131296830);
        leftLayout = ((LinearLayout) finder.internalFindViewById(2131296728));
        rightLayout = ((LinearLayout) finder.internalFindViewById(2131296747));
        autoSwitch = ((SwitchCompat) finder.internalFindViewById(2131297177));
        weightEditText = ((LimitDecimalEditText) finder.internalFindViewById(2131296485));
        // These four views are used only to attach click handlers and are not kept in fields.
        View commodityDeleteView = finder.internalFindViewById(2131296681);
        View commodityEditView = finder.internalFindViewById(2131296906);
        View remainingButton = finder.internalFindViewById(2131296689);
        View topView = finder.internalFindViewById(2131297637);
        // All of the click targets below go to a single onClick(View), which has to tell them
        // apart by the view.
        if (secondOptionBar!= null) {
            secondOptionBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (categoryOptionBar!= null) {
            categoryOptionBar.setOnClickListener(new View.OnClickListener() {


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
        if (addImageButton!= null) {
            addImageButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (deleteImageView!= null) {
            deleteImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (firstOptionBar!= null) {
            firstOptionBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (startTimeText!= null) {
            startTimeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (endTimeText!= null) {
            endTimeText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shopOptionBar!= null) {
            shopOptionBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductManagerActivity_.this.onClick(view);
                }

            }
            );
        }
        if (costEditText!= null) {
            costEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    ProductManagerActivity_.this.onInputFocusChanged(view, hasFocus);
                }

            }
            );
        }
        if (inputRangeEditText!= null) {
            inputRangeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    ProductManagerActivity_.this.onInputFocusChanged(view, hasFocus);
                }

            }
            );
        }
        // autoSwitch and enableSwitch use separate handlers. Only enableSwitch passes the button
        // along.
        if (autoSwitch!= null) {
            autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ProductManagerActivity_.this.updateMealBoxVisibility(b);
                }

            }
            );
        }
        if (enableSwitch!= null) {
            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean onBoolean) {
                    ProductManagerActivity_.this.onMealBoxSwitchChanged(compoundButton, onBoolean);
                }

            }
            );
        }
        // This finds the same id as costEditText, so that field gets both the focus listener and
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
