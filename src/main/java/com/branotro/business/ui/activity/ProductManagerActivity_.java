/*
 * Opens the product editing screen, which is built on BaseActivity. A static builder packs
 * commodity, shop, category and title values into the launching Intent, and the activity copies
 * them into inherited fields before its superclass onCreate runs. After creation, onCreate sets
 * the product layout. Each setContentView call then fires the view binder, which calls
 * onViewChanged. That method looks up views into inherited fields and routes clicks, focus
 * changes, checked changes and sale price edits to handler methods, then calls initViews. The
 * Intent keys used by the builder setters and by loadExtras must match exactly.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.KeyboardLayout;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.RangeEditText;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductManagerActivity_ extends BaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier. onCreate makes it the current static notifier so that initialize
     * registers this activity with it, and each setContentView overload fires it to rebind the
     * views.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public ProductManagerActivity_()
    {
    }

    /**
     * Entry point for launching this screen, for example intent(ctx).shopId(3).commodityId(12)
     * followed by a start call. The chained setters write the extras that loadExtras later reads
     * back.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    /**
     * Must run while viewBinder is the current notifier, because registerOnViewChangedListener
     * attaches this activity to whichever notifier is current at that moment.
     */
    private void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Copies only the extras that are present. With no extras bundle nothing changes, and a
     * missing key leaves its field at its previous value. For example, a launch with only
     * shopId(3) sets shopId to 3 and leaves commodityId, categoryId, categoryName and title
     * untouched. Ints are read with getInt, so the builder must store them as ints under the same
     * keys.
     */
    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("commodityId"))
                commodityId = bundle.getInt("commodityId");
            if(bundle.containsKey("shopId"))
                shopId = bundle.getInt("shopId");
            if(bundle.containsKey("categoryId"))
                categoryId = bundle.getInt("categoryId");
            if(bundle.containsKey("categoryName"))
                categoryName = bundle.getString("categoryName");
            if(bundle.containsKey("title"))
                title = bundle.getString("title");
        }
    }

    /**
     * Lets the view binder query views through the HasViews interface. findViewById returns null
     * when the id is not in the current content view, which is why onViewChanged checks each view
     * for null before attaching a listener.
     */
    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * Runs after every setContentView. It first assigns the inherited view fields, then attaches
     * listeners, then calls initViews, so initViews sees those fields set and the listeners in
     * place. Calling setContentView again repeats the whole pass on the new views.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        keyboardLayout = (KeyboardLayout)hasViews.internalFindViewById(com.branotro.business.R.id.ll_keyboard);
        titleBar = (TitleRightBar)hasViews.internalFindViewById(com.branotro.business.R.id.title_bar);
        productNameEdit = (ClearEditText)hasViews.internalFindViewById(com.branotro.business.R.id.edt_product_name);
        productDescriptionBar = (OptionBar)hasViews.internalFindViewById(com.branotro.business.R.id.ob_product_des);
        storeClassBar = (OptionBar)hasViews.internalFindViewById(com.branotro.business.R.id.ob_store_class);
        defaultLayout = (LinearLayout)hasViews.internalFindViewById(com.branotro.business.R.id.ll_default);
        defaultText = (AppCompatTextView)hasViews.internalFindViewById(com.branotro.business.R.id.tv_default);
        priceEdit = (LimitDecimalEditText)hasViews.internalFindViewById(com.branotro.business.R.id.edt_product_price);
        salePriceEdit = (LimitDecimalEditText)hasViews.internalFindViewById(com.branotro.business.R.id.edt_product_sale_price);
        lunchBoxFeeEdit = (LimitDecimalEditText)hasViews.internalFindViewById(com.branotro.business.R.id.edt_lunch_box_fee);
        attributeBar = (OptionBar)hasViews.internalFindViewById(com.branotro.business.R.id.ob_product_attr);
        attributeText = (TextView)hasViews.internalFindViewById(com.branotro.business.R.id.tv_product_attr);
        inventoryEdit = (RangeEditText)hasViews.internalFindViewById(com.branotro.business.R.id.edt_total_inventory);
        salePeriodText = (TextView)hasViews.internalFindViewById(com.branotro.business.R.id.tv_sale_period);
        emptyText = (TextView)hasViews.internalFindViewById(com.branotro.business.R.id.tv_empty);
        fullText = (TextView)hasViews.internalFindViewById(com.branotro.business.R.id.tv_full);
        specificationList = (RecyclerView)hasViews.internalFindViewById(com.branotro.business.R.id.rv_specification);
        thumbnailAddButton = (ImageView)hasViews.internalFindViewById(com.branotro.business.R.id.img_thumbnail_add);
        thumbnailDeleteButton = (ImageView)hasViews.internalFindViewById(com.branotro.business.R.id.img_thumbnail_delete);
        detailMapList = (RecyclerView)hasViews.internalFindViewById(com.branotro.business.R.id.rv_detail_map);
        dividerLine = hasViews.internalFindViewById(com.branotro.business.R.id.line);
        fullSwitch = (SwitchCompat)hasViews.internalFindViewById(com.branotro.business.R.id.switch_full);
        saleSameDayRadio = (AppCompatRadioButton)hasViews.internalFindViewById(com.branotro.business.R.id.rb_sale_same_day);
        saleOtherDayRadio = (AppCompatRadioButton)hasViews.internalFindViewById(com.branotro.business.R.id.rb_same_other_day);
        fullNextDayLayout = (LinearLayout)hasViews.internalFindViewById(com.branotro.business.R.id.ll_full_next_day);
        fullNextDayEdit = (RangeEditText)hasViews.internalFindViewById(com.branotro.business.R.id.edt_full_next_day);
        weekList = (KpRecyclerView)hasViews.internalFindViewById(com.branotro.business.R.id.rv_week);
        // These four views only receive click listeners and are not kept in fields.
        final View inStockView = hasViews.internalFindViewById(com.branotro.business.R.id.iv_in_stock);
        final View salePeriodView = hasViews.internalFindViewById(com.branotro.business.R.id.ob_sale_period);
        final View waySellView = hasViews.internalFindViewById(com.branotro.business.R.id.iv_way_sell);
        final View addSpecificationView = hasViews.internalFindViewById(com.branotro.business.R.id.tv_add_specification);

        // The click sources below all share onViewClick, which receives the clicked view and so
        // must tell the sources apart from that view. A view missing from the layout stays null
        // and simply gets no listener.
        if(storeClassBar != null)
            storeClassBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(attributeBar != null)
            attributeBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(inStockView != null)
            inStockView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(salePeriodView != null)
            salePeriodView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(waySellView != null)
            waySellView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(addSpecificationView != null)
            addSpecificationView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(thumbnailAddButton != null)
            thumbnailAddButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(thumbnailDeleteButton != null)
            thumbnailDeleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(productDescriptionBar != null)
            productDescriptionBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(emptyText != null)
            emptyText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        if(fullText != null)
            fullText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView)
                {
                    onViewClick(clickedView);
                }
            }
            );
        // Focus changes on the sale price field and the next-day field both go to
        // onViewFocusChange, again told apart by the view passed in.
        if(salePriceEdit != null)
            salePriceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View focusedView, boolean hasFocus)
                {
                    onViewFocusChange(focusedView, hasFocus);
                }
            }
            );
        if(fullNextDayEdit != null)
            fullNextDayEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View focusedView, boolean hasFocus)
                {
                    onViewFocusChange(focusedView, hasFocus);
                }
            }
            );
        // Both sale-day radio buttons and the full switch report through onButtonCheckedChange,
        // passing the button and its new checked state.
        if(saleSameDayRadio != null)
            saleSameDayRadio.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked)
                {
                    onButtonCheckedChange(button, isChecked);
                }
            }
            );
        if(saleOtherDayRadio != null)
            saleOtherDayRadio.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked)
                {
                    onButtonCheckedChange(button, isChecked);
                }
            }
            );
        if(fullSwitch != null)
            fullSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked)
                {
                    onButtonCheckedChange(button, isChecked);
                }
            }
            );
        // Looks up the same id as salePriceEdit, so the sale price field gets this text watcher in
        // addition to its focus listener. Only afterTextChanged forwards anything; it passes the
        // view and the edited text to afterSalePriceTextChanged.
        final TextView salePriceView = (TextView)hasViews.internalFindViewById(com.branotro.business.R.id.edt_product_sale_price);
        if(salePriceView != null)
            salePriceView.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable)
                {
                    afterSalePriceTextChanged(salePriceView, editable);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }
            }
            );
        // Called last so that the initialization code can rely on every view field and listener
        // set above.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Register with this activity's notifier while the superclass is created, then restore the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Loads the extras before super.onCreate, so commodityId, shopId and the other launch
        // values are already filled when the superclass creation code runs.
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored. It still reaches onViewChanged because
        // the overridden setContentView fires viewBinder directly.
        setContentView(com.branotro.business.R.layout.activity_product_manager);
    }

    /**
     * Each overload calls the platform version first, so the new views exist before the binder
     * looks them up.
     */
    @Override
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Keeps the extra fields in step with a replacement Intent. Only fields whose keys appear in
     * the new extras change, and the views are not rebound here.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadExtras();
    }

    /**
     * Fluent builder: each setter returns the builder so calls can chain, and each stores one
     * extra under the key that loadExtras reads.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public IntentBuilder_ categoryId(int categoryId)
        {
            return super.extra("categoryId", categoryId);
        }

        public IntentBuilder_ categoryName(String categoryName)
        {
            return super.extra("categoryName", categoryName);
        }

        public IntentBuilder_ commodityId(int commodityId)
        {
            return super.extra("commodityId", commodityId);
        }

        /**
         * Chooses the launcher in order: the support fragment, then the platform fragment, then
         * the context when it is an Activity. A non-Activity context falls back to startActivity,
         * where requestCode is dropped and no result comes back. The support fragment path passes
         * no options bundle.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            {
                if(context instanceof Activity)
                {
                    Activity activity = (Activity)context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else
                {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ shopId(int shopId)
        {
            return super.extra("shopId", shopId);
        }

        public IntentBuilder_ title(String title)
        {
            return super.extra("title", title);
        }

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context)
        {
            super(context, ProductManagerActivity_.class);
        }
    }
}
