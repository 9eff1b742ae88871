/*
 * Lets a merchant create, copy or edit one product. After the views are bound, it builds the
 * picture grid, spec list and weekday selector, then asks the server for store settings, the
 * box-fee range and, for an existing item, whether it is in a group-buy. onStart loads the item
 * detail, and fillShopDetail copies it into the widgets and into the fields that later feed the
 * save request. Child screens return category, attributes, specs, sale time and nutrition through
 * onActivityResult, and the description comes back as a String event on the EventBus. Pictures go
 * through the gallery picker, compression and upload, with server URLs and local paths kept in two
 * lists of matching order. Tapping the title bar's right text runs onRightText, which checks the
 * inputs in a fixed order and sends either a create or an update request; finish asks for
 * confirmation until one of those succeeds.
 */
package com.branotro.business.ui.activity.product;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.branotro.business.R;
import com.branotro.business.data.event.RemarksEvent;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.activity.manage.store.InStoreClassActivity_;
import com.branotro.business.ui.adapter.ImageGridAdapter;
import com.branotro.business.ui.adapter.SpeShowAdapter;
import com.branotro.business.ui.adapter.WeekAdapter;
import com.branotro.business.ui.bean.AttributeBean;
import com.branotro.business.ui.bean.BurdenBean;
import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.ui.bean.FieldBean;
import com.branotro.business.ui.bean.ShopDetailBean;
import com.branotro.business.ui.bean.SpeManageBean;
import com.branotro.business.ui.bean.StoreDetailBean;
import com.branotro.business.ui.bean.UploadImgBean;
import com.branotro.business.ui.bean.WeekBean;
import com.branotro.business.ui.bean.group.GroupCommonBean;
import com.branotro.business.ui.eventbus.commodity.CommodityEventPlaceholder;
import com.branotro.business.ui.eventbus.commodity.SpeStickyEvent;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.KeyboardLayout;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.RangeEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.GsonUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the gallery callbacks, the picture grid's delete and item-click listeners, the title
 * bar's right-click listener and the keyboard-state listener, so the picker, adapters, title bar
 * and keyboard layout all call back into this one object.
 */
@EActivity
public class ProductEditActivity extends UniqueActivity implements GalleryFinal.OnHanlderResultCallback,
        ImageGridAdapter.OnDeleteListener, ImageGridAdapter.OnItemClickListener2,
        TitleRightBar.OnTitleRightClickListener, KeyboardLayout.onKeyboardChangeListener {

    /* Constants */
    private static final int ACTIVITY_IN_STORE_CLASS = 100;
    /**
     * Request codes passed to startForResult and to the gallery picker; onActivityResult and
     * onHanlderSuccess switch on them to tell which screen or picker answered, while the sale-time
     * screen uses the literal 300 instead of a constant.
     */
    private static final int ACTIVITY_PRODUCT_ATTR = 200;
    private static final int ACTIVITY_SPEC_MANAGE = 35;
    private static final int ACTIVITY_BURDEN_ACTIVITY = 10121;
    private static final int REQUEST_THUMBNAIL_PICK = 18;
    private static final int REQUEST_DETAIL_PICK = 19;
    /**
     * Sale-time range shown and sent for a new item (itemId -1) until the time-range screen
     * returns another one.
     */
    private static final String DEFAULT_TIME_RANGE = "00:00-24:00";

    // @Extra
    @InstanceState
    @Extra("itemId")
    int itemId = -1;

    /**
     * Category name shown before any detail is loaded; initData writes it into the category bar
     * only when it is non-empty.
     */
    @Extra("categoryName")
    String categoryNameExtra;

    /**
     * Replaces the title-bar title only when non-empty.
     */
    @Extra("title")
    String titleExtra;

    /**
     * Boxed store id passed to the two profile requests; the other requests use the int storeId
     * field instead.
     */
    @Extra("storeId")
    Integer storeIdBoxed;

    /**
     * When equal to "copy", an existing item is loaded as a template: its name, description, logo
     * and pictures are blanked, the group-buy check is skipped, and saving creates a new product
     * instead of updating itemId.
     */
    @Extra
    String actionType;

    // @ViewById
    @ViewById(R.id.product_recycler_view)
    KpRecyclerView weekRecycler;

    @ViewById(R.id.title_bar)
    TitleRightBar titleBar;

    @ViewById(R.id.clear_edit_text)
    ClearEditText itemNameEdit;

    @ViewById(R.id.cost_edit_text)
    LimitDecimalEditText discountPriceEdit;

    @ViewById(R.id.first_option_bar)
    OptionBar descBar;

    @ViewById(R.id.second_option_bar)
    OptionBar categoryBar;

    @ViewById(R.id.sku_recycler_view)
    RecyclerView picsRecycler;

    @ViewById(R.id.range_edit_text)
    RangeEditText et_stock;

    @ViewById(R.id.input_range_edit_text)
    RangeEditText dailyStockEdit;

    @ViewById(R.id.recycler_view_spe_name)
    RecyclerView specRecycler;

    @ViewById(R.id.status_text_product_manager)
    TextView attrsDescText;

    @ViewById(R.id.enable_switch)
    SwitchCompat dailyStockSwitch;

    @ViewById(R.id.summary_text)
    TextView saleTimeText;

    @ViewById(R.id.end_time_text_product_manager)
    TextView tv_max;

    @ViewById(R.id.start_time_text)
    TextView tv_empty;

    @ViewById(R.id.first_check_box)
    CheckBox cb_time_sell;

    @ViewById(R.id.label_text)
    AppCompatTextView tv_spec_name;

    @ViewById(R.id.second_check_box)
    CheckBox saleOnBookBox;

    @ViewById(R.id.bottom_layout)
    LinearLayout layout_daily_num;

    @ViewById(R.id.container_layout)
    LinearLayout specPriceLayout;

    @ViewById(R.id.total_text)
    TextView tv_burden;

    /**
     * Server URL of the uploaded or loaded thumbnail; an empty value means there is no thumbnail,
     * and saving is blocked until one is set.
     */
    private String logoUrl;
    /**
     * Server URLs of the detail pictures, kept in the same order as picPaths so that one index
     * removes the matching entry from both lists in onItemClick.
     */
    private List<String> picUrls;
    /**
     * Mirrors of the two sale-mode check boxes, kept in step by bindSwitchListeners; saving needs
     * at least one of them to be true.
     */
    private Boolean saleOnTimeFlag = true;
    private Boolean saleOnBookFlag = false;
    /**
     * Daily refill stock sent on save. It becomes 0 when the switch is turned off, and it is
     * parsed from the daily stock field on save while the switch is on.
     */
    private Integer dailyStockAmount = 0;
    private String saleTimeRange;
    /**
     * Non-spec attributes, each holding a JSON value of label and money maps. fillShopDetail fills
     * it or the attribute screen's result replaces it, and it is then sent unchanged on save.
     */
    private ArrayList<AttributeBean> attributeList;
    private String itemDesc;
    /**
     * True for new items, otherwise set from the detail or from the nutrition screen. When false,
     * saving caps the discount price and each spec sale price at 2, and the nutrition text is
     * hidden.
     */
    private boolean isFood;
    /**
     * Weekday codes as one digit string, for example "130" for Monday, Wednesday and Sunday; it is
     * rebuilt from the week selector on save.
     */
    private String shipDays;
    /**
     * Set only after a successful create or update, so that finish then closes without the confirm
     * dialog.
     */
    private boolean savedFlag = false;
    private WeekAdapter weekAdapter;
    private SpeShowAdapter specShowAdapter;
    private List<WeekBean> weekList;
    private List<String> picPaths;
    private List<SpeManageBean> specManageList;
    private ImageGridAdapter picAdapter;
    private EventBus eventBus;
    /**
     * Prices as loaded from the detail. On save they are compared with yuanToCents of the edit
     * text, which stops price changes while the item is in a group-buy.
     */
    private int discountPrice;
    private int originPrice;
    /**
     * Spec groups from the loaded detail. It stays null when no detail was loaded, and that is the
     * case in which the group-buy price check applies.
     */
    private List<ShopDetailBean.SpecBean> specBeanList;
    @ViewById(R.id.right_layout)
    LinearLayout recycleBoxLayout;
    @ViewById(R.id.category_option_bar)
    OptionBar attrBar;
    @ViewById(R.id.price_edit_text)
    LimitDecimalEditText originPriceEdit;
    @ViewById(R.id.footer_view)
    View ll_meal_box;
    @ViewById(R.id.left_layout)
    LinearLayout meal_box;
    @ViewById(R.id.keyboard_layout)
    KeyboardLayout keyboard_layout;
    @ViewById(R.id.divider_view)
    View singleSpecView;
    @ViewById(R.id.auto_switch)
    SwitchCompat mealBoxSwitch;
    /**
     * 是否设置了可以配送餐盒
     */
    private boolean storeMealBoxEnabled;
    /**
     * 是否设置了循环餐盒
     */
    private boolean storeRecycleBoxEnabled;
    @ViewById(R.id.weight_edit_text)
    LimitDecimalEditText recycleBoxFeeEdit;
    /**
     * Codes stored in shipDays, parallel to weekDay by index; Sunday comes last with code 0.
     */
    private int[] weekCode = new int[]{
            1, 2, 3, 4, 5, 6, 0
    };
    @ViewById(R.id.stock_edit_text)
    LimitDecimalEditText boxFeeEdit;
    private String[] weekDay = new String[]{
            "周一", "周二", "周三", "周四", "周五", "周六", "周日"
    };
    @ViewById(R.id.header_view)
    View saleTimeLayout;
    /**
     * Store id sent with the group-buy check, the store detail request, the category, attribute
     * and spec screens, and both save requests.
     */
    int storeId;
    /**
     * -1 means no in-store category has been chosen, which blocks saving; the value comes from the
     * detail or from the category screen's inStoreId.
     */
    int categoryId = -1;
    /**
     * Allowed box fee written as "min-max". The default "0-0.5" stays until loadStoreConfig
     * replaces it, and onRightText splits it on the hyphen to bound the entered fee.
     */
    private String boxFeeRange = "0-0.5";
    /**
     * 当前商品是否正在拼团中
     */
    private boolean inGroupBuying = false;
    @ViewById(R.id.shop_option_bar)
    OptionBar foodBar;
    /**
     * Filled from the recycle profile request when its data is present.
     */
    private int mealBoxUsePrice;

    /**
     * Nutrition entries that updateBurdenText shows and that are sent on save; both the loaded
     * detail and the nutrition screen's result replace the whole list.
     */
    private ArrayList<BurdenBean> burdenList = new ArrayList<>(10);


    /**
     * 查看当前商品是否在拼团中
     */
    private void checkGroupGoods() {
        // Sets inGroupBuying from the response flag. On an error, or a null response or data, the
        // flag stays false, so spec editing and price changes remain allowed.
        StoreModel.checkGoodsGroup(storeId, itemId, new OnHttpCallback<GroupCommonBean>() {
            @Override
            public boolean onError(BaseDataResponse<GroupCommonBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<GroupCommonBean> response) {
                if (response != null) {
                    GroupCommonBean groupCommonBean = response.data;
                    if (groupCommonBean != null) {
                        inGroupBuying = groupCommonBean.isFlag();
                    }
                }
            }
        });
    }

    /**
     * Copies a loaded item into the widgets and into the fields that onRightText sends later. It
     * needs initPicAndSpecViews and initWeekSelector to have built the lists and adapters first;
     * onStart reaches it through loadShopDetail after the view setup.
     */
    private void fillShopDetail(final ShopDetailBean shopDetailBean) {
        burdenList = (ArrayList<BurdenBean>) shopDetailBean.getNutritionDataList();
        itemNameEdit.setText(shopDetailBean.getItemName());
        itemDesc = shopDetailBean.getItemDesc();
        descBar.setSubText(itemDesc);
        logoUrl = shopDetailBean.getLogoUrl();
        // For a copy the logo was blanked in loadShopDetail, so the add icon is shown instead of
        // loading an empty URL.
        if (TextUtils.equals(actionType, "copy") && TextUtils.isEmpty(logoUrl)) {
            logoImage.setImageResource(R.mipmap.add);
            logoDeleteImage.setVisibility(View.GONE);
        } else {
            GlideUtils.loadUrlImageCached(ProductEditActivity.this, logoUrl, logoImage);
        }
        logoDeleteImage.setVisibility(TextUtils.isEmpty(logoUrl) ? View.GONE : View.VISIBLE);
        // Both lists receive the same picture strings so picPaths and picUrls keep matching
        // indexes; here the grid's paths are the server URLs, because these pictures are already
        // uploaded.
        picPaths.clear();

        List<String> pics = shopDetailBean.getPics();
        picPaths.addAll(pics);
        picUrls.addAll(pics);
        picAdapter.setItems(picPaths);

        String categoryName = shopDetailBean.getCategoryName();
        categoryBar.setSubText(categoryName);
        categoryId = shopDetailBean.getCategoryId();
        // 打包费
        int boxFee = shopDetailBean.getBoxFee();
        boxFeeEdit.setNumberText(boxFee);
        String attrsDesc = shopDetailBean.getAttrsDesc();
        isFood = shopDetailBean.isFood();
        // The attribute summary is only made visible here; it stays in its current state when the
        // item has no summary.
        if (!TextUtils.isEmpty(attrsDesc)) {
            attrsDescText.setText(attrsDesc);
            attrsDescText.setVisibility(View.VISIBLE);
        }
        updateBurdenText();
        // Each attribute group becomes an AttributeBean whose value is a JSON list of label and
        // money maps, for example a label Hot with money "0", and the money is stored as a string.
        List<ShopDetailBean.AttrsBean> attrs = shopDetailBean.getAttrs();
        if (attrs != null && attrs.size() > 0) {
            for (ShopDetailBean.AttrsBean attrsBean : attrs) {
                List<Map<String, String>> attrJsons = new ArrayList<>();
                AttributeBean attributeBean = new AttributeBean();
                attributeBean.setName(attrsBean.getName());
                List<FieldBean> specs = attrsBean.getSpecs();
                for (FieldBean fieldBean : specs) {
                    Map<String, String> map = new HashMap<>();
                    map.put("label", fieldBean.getLabel());
                    map.put("money", String.valueOf(fieldBean.getMoney()));
                    attrJsons.add(map);
                }
                String attrValue = GsonUtils.toJson(attrJsons);
                attributeBean.setValue(attrValue);
                attributeList.add(attributeBean);
            }

            // The bar text only says whether attributes exist; the readable detail goes to
            // attrsDescText.
            attrBar.setSubText(getString(R.string.dialog_default_message7));
        } else {
            attrBar.setSubText(getString(R.string.default_no_setting));
        }
        originPrice = shopDetailBean.getOriginPrice();

        discountPrice = shopDetailBean.getDiscountPrice();
        int recycleBoxFee = shopDetailBean.getRecycleBoxFee();

        originPriceEdit.setNumberText(originPrice);
        discountPriceEdit.setNumberText(discountPrice);
        recycleBoxFeeEdit.setNumberText(recycleBoxFee);
        mealBoxSwitch.setChecked(shopDetailBean.isMealBoxSwitch());
        // Each spec group with at least one field hides the single price row and sets both price
        // edits to 0, because the prices then come from the specs. A group with no fields shows
        // the single price row again.
        specBeanList = shopDetailBean.getSpeces();
        int specListSize;
        if (specBeanList != null && (specListSize = specBeanList.size()) > 0) {
            for (int i = 0; i < specListSize; i++) {
                ShopDetailBean.SpecBean specBean = specBeanList.get(i);
                List<FieldBean> specs = specBean.getSpecs();
                int specs1Size = specs.size();
                String speName = specBean.getName();
                if (specs1Size > 0) {
                    specPriceLayout.setVisibility(View.GONE);
                    originPriceEdit.setText("0");
                    discountPriceEdit.setText("0");
                    SpeManageBean speManageBean = new SpeManageBean();
                    speManageBean.setSpecs(specs);
                    // Each pass overwrites the name, label and prices, so the bean ends up holding
                    // the last field's values, while setSpecs keeps every field for the label and
                    // for saving.
                    for (int j = 0; j < specs1Size; j++) {
                        FieldBean fieldBean = specs.get(j);
                        String label = fieldBean.getLabel();
                        speManageBean.setSpeName(speName);
                        speManageBean.setLabel(label);
                        int money = fieldBean.getMoney();
                        speManageBean.setPrice(MoneyUtils.formatDoubleYuan(money));
                        Integer originPrice = fieldBean.getOriginPrice();
                        speManageBean.setSalePrice(MoneyUtils.formatIntegerYuan(originPrice));
                    }
                    String specLabel = buildSpecLabel(specs);
                    speManageBean.setShowLabel(specLabel);
                    specManageList.add(speManageBean);
                    specShowAdapter.notifyDataSetChanged();
                } else {
                    specPriceLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        et_stock.setText(String.valueOf(shopDetailBean.getStockAmount()));
        dailyStockAmount = shopDetailBean.getStockDailyAmount();
        // 0 means no daily refill, so the switch is left off. Any other value turns the switch on
        // and shows the field with that value.
        if (dailyStockAmount == 0) {
            dailyStockSwitch.setChecked(false);
        } else {
            dailyStockSwitch.setChecked(true);
            dailyStockEdit.setVisibility(View.VISIBLE);
            dailyStockEdit.setText(String.valueOf(dailyStockAmount));
        }
        // The loaded range replaces any default, and the two sale-mode boxes take the item's
        // flags, which also updates the mirror fields through their listeners.
        saleTimeRange = shopDetailBean.getSaleTimeRange();
        saleTimeText.setText(saleTimeRange);
        cb_time_sell.setChecked(shopDetailBean.isSaleOnTime());
        saleOnBookBox.setChecked(shopDetailBean.isSaleOnBook());
        shipDays = shopDetailBean.getShipDays();
        // All days start checked in initWeekSelector, so only the days whose code digit is missing
        // from shipDays are unchecked; for example, "130" unchecks codes 2, 4, 5 and 6. shipDays
        // must be non-null here.
        for (WeekBean weekBean : weekList) {
            if (!shipDays.contains(String.valueOf(weekBean.getWeekCode()))) {
                weekBean.setCheck(false);
            }
        }
        weekAdapter.notifyDataSetChanged();
    }

    @AfterViews
    void initData() {
        // Runs once the views are bound. The lists and adapters created here must exist before
        // onStart's loadShopDetail fills them.
        eventBus = EventBus.getDefault();
        titleBar.setOnTitleRightClickListener(this);
        picUrls = new ArrayList<>();
        picPaths = new ArrayList<>();
        attributeList = new ArrayList<>();
        initPicAndSpecViews();
        keyboard_layout.setKeyboardStateListener(this);

        if (!TextUtils.isEmpty(categoryNameExtra)) {
            categoryBar.setSubText(categoryNameExtra);
        }
        if (!TextUtils.isEmpty(titleExtra)) {
            titleBar.setTitle(titleExtra);
        }
        // itemId -1 means a new product, which gets the default sale time and counts as food. An
        // existing item is checked for a running group-buy unless it is being copied.
        if (itemId == -1) {
            saleTimeRange = DEFAULT_TIME_RANGE;
            saleTimeText.setText(saleTimeRange);
            isFood = true;
        } else {
            if (!TextUtils.equals("copy", actionType)) {
                checkGroupGoods();
            }
        }
        // The three requests below run without waiting for each other, and each writes its own
        // fields when it answers; until then, the box-fee range and the store box flags keep their
        // defaults.
        initWeekSelector();
        bindSwitchListeners();
        loadStoreConfig();
        loadRecycleConfig();
        loadStoreDetail();
    }

    /**
     * Focus on the daily stock field pre-fills it with the total stock when that is set. Focus on
     * the discount price field is refused while the original price is empty: a toast is shown, the
     * cursor is hidden and focus moves to the original price.
     */
    @FocusChange({R.id.input_range_edit_text, R.id.cost_edit_text})
    void onInputFocusChanged(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.input_range_edit_text:
                if (hasFocus) {
                    String stock = ViewUtils.getEditTextValue(et_stock);
                    if (!TextUtils.isEmpty(stock)) {
                        dailyStockEdit.setText(stock);
                    }
                }
                break;
            case R.id.cost_edit_text:
                if (hasFocus) {
                    String et_price_ = ViewUtils.getEditTextValue(originPriceEdit);

                    if (TextUtils.isEmpty(et_price_)) {
                        ToastUtils.showToast("请先填写商品原价");
                        discountPriceEdit.clearFocus();
                        discountPriceEdit.setCursorVisible(false);
                        originPriceEdit.requestFocus();
                    } else {
                        discountPriceEdit.setCursorVisible(true);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置规格列表数据
     * activity 回调数据调用,更新规格列表
     *
     * @param speList 数据列表
     */
    @UiThread
    public void applySpecList(List<SpeManageBean> speList) {
        // Rebuilds specManageList from the spec screen's result. One group holding one field is
        // treated as a single price, and its label and prices go back into the visible price
        // edits. Anything else zeroes and hides those edits and lists each group with a label from
        // buildSpecLabel. An empty list takes the second branch and leaves the spec list empty.
        int specSize = speList.size();
        specManageList.clear();
        if (specSize == 1 && speList.get(0).getSpecs().size() == 1) {
            singleSpecView.setVisibility(View.VISIBLE);
            specPriceLayout.setVisibility(View.VISIBLE);
            FieldBean fieldBean = speList.get(0).getSpecs().get(0);
            tv_spec_name.setText(fieldBean.getLabel());
            originPriceEdit.setText(MoneyUtils.formatIntegerYuan(fieldBean.getOriginPrice()));
            discountPriceEdit.setText(MoneyUtils.formatDoubleYuan(fieldBean.getMoney()));
        } else {
            originPriceEdit.setText("0");
            discountPriceEdit.setText("0");
            tv_spec_name.setText("");
            singleSpecView.setVisibility(View.GONE);
            specPriceLayout.setVisibility(View.GONE);
            singleSpecView.setVisibility(View.INVISIBLE);
            for (SpeManageBean speManageBean : speList) {
                List<FieldBean> specs = speManageBean.getSpecs();
                String specLabel = buildSpecLabel(specs);
                speManageBean.setShowLabel(specLabel);
                specManageList.add(speManageBean);
            }
        }

        specShowAdapter.notifyDataSetChanged();
    }


    /**
     * After each edit of the discount price, a value above the original price clears the discount
     * field; for example, an original of 10 and a discount of 12 shows a toast and clears the 12.
     * An empty discount or an empty original price skips the check. Clearing runs this again with
     * empty text, which returns at once.
     */
    @AfterTextChange(R.id.cost_edit_text)
    void validateDiscountPrice(TextView s, Editable v) {
        switch (s.getId()) {
            case R.id.cost_edit_text:
                String originPriceText = ViewUtils.getEditTextValue(originPriceEdit);
                if (TextUtils.isEmpty(v)) {
                    return;
                }
                float discountPrice = Float.valueOf(v.toString());

                if (!TextUtils.isEmpty(originPriceText)) {
                    float originPrice = Float.valueOf(originPriceText);
                    if (discountPrice > originPrice) {
                        ToastUtils.showToast("折扣价需小于原价");
                        discountPriceEdit.getText().clear();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes the picture at position from both lists together, which relies on picPaths and
     * picUrls sharing indexes, then refreshes the grid.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (picPaths == null || picAdapter == null) {
            return;
        }
        picPaths.remove(position);
        picUrls.remove(position);
        picAdapter.setItems(picPaths);
    }

    /**
     * Until a save has succeeded, closing goes through a confirm dialog. Its callback calls
     * finishActivity, which goes straight to super.finish, so the dialog is not shown a second
     * time.
     */
    @Override
    public void finish() {
        if (savedFlag) {
            super.finish();
        } else {
            DialogHelper.showDoubleConfirmDialog(this, this::finishActivity);
        }
    }

    private void finishActivity() {
        super.finish();
    }

    /**
     * Only the first picked photo is used. It is compressed, and the compressed file is uploaded
     * as a thumbnail or a detail picture according to the request code. A null result list ends
     * without any upload.
     */
    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        switch (requestCode) {
            case REQUEST_THUMBNAIL_PICK:
                if (resultList == null) {
                    return;
                }
                PhotoInfo photoInfo = resultList.get(0);
                BitmapUtils.compressImage(this, photoInfo.getPhotoPath(), this::uploadThumbnail);
                break;
            case REQUEST_DETAIL_PICK:
                if (resultList == null) {
                    return;
                }
                PhotoInfo photoInfo1 = resultList.get(0);
                BitmapUtils.compressImage(this, photoInfo1.getPhotoPath(), this::uploadDetailImage);
                break;
            default:
                break;
        }
    }

    /**
     * Position 3 opens the single-photo gallery for a detail picture; any other position does
     * nothing here.
     */
    @Override
    public void onDelete(View v, int position) {
        switch (position) {
            case 3:
                GalleryFinalManager.getInstance().openGallerySingle(ProductEditActivity.this, null,
                        REQUEST_DETAIL_PICK, this);
                break;
            default:
                break;
        }
    }

    /**
     * The type string decides, in uploadImage's callback, whether the returned URL becomes the
     * logo or is appended to the detail pictures.
     */
    private void uploadThumbnail(File file) {
        uploadImage(file, "itemThumbnail");
    }


    private void uploadDetailImage(File file) {
        uploadImage(file, "itemDetailDiagram");

    }

    /**
     * 页面点击事件
     *
     * @param v 被点击的控件
     */
    @Click({R.id.add_image_button, R.id.delete_image_view_product_manager, R.id.commodity_delete_view, R.id.remaining_button,
            R.id.category_option_bar, R.id.shop_option_bar, R.id.first_option_bar, R.id.commodity_edit_view,
            R.id.second_option_bar, R.id.top_view, R.id.start_time_text, R.id.end_time_text_product_manager})
    void onClick(View v) {
        // One handler serves every listed view and dispatches on the view id.
        switch (v.getId()) {
            // Sets the total stock to the formatted maximum of 10000; the other stock shortcut
            // below sets it to 0.
            case R.id.end_time_text_product_manager:
                et_stock.setText(getString(R.string.max_num, 10000));
                break;
            case R.id.start_time_text:
                et_stock.setText("0");
                break;
            case R.id.commodity_delete_view:
                // The two tip views only open an explanatory dialog, one for the box fee and one
                // for the recycle fee.
                DialogHelper.showTipDialog(this, getString(R.string.box_fee_tip));
                break;
            case R.id.remaining_button:
                DialogHelper.showTipDialog(this, getString(R.string.recycle_fee_tip));
                break;
            // The nutrition screen needs the item name, so it opens only once a name has been
            // entered; its result comes back under ACTIVITY_BURDEN_ACTIVITY.
            case R.id.shop_option_bar:
                String itemName = ViewUtils.getEditTextValue(itemNameEdit);
                if (TextUtils.isEmpty(itemName)) {
                    ToastUtils.showToast("请输入商品名称");
                } else {
                    BurdenActivity_.intentBuilder(ProductEditActivity.this)
                            .setBurdenName(itemName)
                            .setBurdenFood(isFood)
                            .setBurdenList(burdenList)
                            .startForResult(ACTIVITY_BURDEN_ACTIVITY);
                }
                break;
            // Thumbnail picks use REQUEST_THUMBNAIL_PICK, so onHanlderSuccess uploads them as
            // itemThumbnail.
            case R.id.add_image_button:
                GalleryFinalManager.getInstance().openGallerySingle(ProductEditActivity.this, null,
                        REQUEST_THUMBNAIL_PICK, this);
                break;
            // Spec editing is blocked during a group-buy. Otherwise both current prices must be
            // present and the discount must not exceed the original; for example, 10 and 8 passes,
            // while 8 and 10 shows a toast. The single spec name, both prices, the store, the
            // category and the current spec list travel to the spec screen in a SpeStickyEvent,
            // and applySpecList applies that screen's result.
            case R.id.top_view:
                if (inGroupBuying) {
                    ToastUtils.showToast("该商品已经参与拼团活动，不可编辑规格");
                } else {
                    String saledPrice = ViewUtils.getEditTextValue(originPriceEdit);
                    String singleDiscountPrice = ViewUtils.getEditTextValue(discountPriceEdit);
                    if (!TextUtils.isEmpty(saledPrice) && !TextUtils.isEmpty(singleDiscountPrice)) {
                        float originPrice = Float.parseFloat(saledPrice);
                        float salePrice = Float.parseFloat(singleDiscountPrice);
                        if (originPrice < salePrice) {
                            ToastUtils.showToast("折扣价需小于原价");
                        } else {
                            String specName = ViewUtils.getTextViewValue(tv_spec_name);
                            SpeStickyEvent specStickyEvent = new SpeStickyEvent("规格组",
                                    specName, saledPrice, singleDiscountPrice, storeId, categoryId, specManageList);
                            SpeManageActivity_.createIntentBuilder(ProductEditActivity.this)
                                    .speManageEvent(specStickyEvent)
                                    .startForResult(ACTIVITY_SPEC_MANAGE);
                        }
                    } else {
                        ToastUtils.showToast("请填写商品原价和折扣价");
                    }
                }
                break;
            // The category screen receives the store and the current category id; its result sets
            // categoryId and the bar text.
            case R.id.second_option_bar:
                InStoreClassActivity_.createIntentBuilder(this)
                        .setShopId(storeId)
                        .setInStoreId(categoryId)
                        .startForResult(ACTIVITY_IN_STORE_CLASS);
                break;
            case R.id.commodity_edit_view:
                // Passes the current range to the time screen; the answer arrives under request
                // code 300.
                ProductTimeRangeActivity_.createIntentBuilder(ProductEditActivity.this)
                        .timeRange(saleTimeRange)
                        .startForResult(300);
                break;
            // The description is handed over as a sticky RemarksEvent before the remarks screen
            // starts. storeDesEvent then takes any String posted on the bus as the new
            // description.
            case R.id.first_option_bar:
                eventBus.postSticky(new RemarksEvent(getString(R.string.limit100), getString(R.string.store_desc), itemDesc));
                RemarksActivity_.createIntentBuilder(this).start();
                break;
            // The attribute screen receives the category, store, current attributes and itemId; it
            // answers with a summary text and a new upload list.
            case R.id.category_option_bar:
                ProductAttrActivity_.intentBuilder(ProductEditActivity.this)
                        .setCategoryId(categoryId)
                        .setShopId(storeId)
                        .setAttributes(attributeList)
                        .setItemId(itemId)
                        .startForResult(ACTIVITY_PRODUCT_ATTR);
                break;
            // Deleting the logo only clears logoUrl and resets the image; saving then fails the
            // thumbnail check until a new thumbnail is uploaded.
            case R.id.delete_image_view_product_manager:
                logoUrl = "";
                logoImage.setImageResource(R.mipmap.add);
                logoDeleteImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Joins each field as its label and price, separated by commas. For example, Small at a
     * formatted 3 and Large at 5 build " Small ¥3, Large ¥5,", and dropping the last comma and
     * trimming the leading space gives "Small ¥3, Large ¥5". An empty list gives an empty string.
     */
    private String buildSpecLabel(List<FieldBean> specs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < specs.size(); i++) {
            FieldBean fieldBean = specs.get(i);
            String labelName = fieldBean.getLabel();
            String labelPrice = String.format("¥%s", MoneyUtils.formatDoubleYuan(fieldBean.getMoney()));
            sb.append(" ").append(labelName).append(" ").append(labelPrice).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString().trim();
    }


    /**
     * Keyboard state -2 triggers the price check; every other state is ignored.
     */
    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            case -2:
                validatePriceRelation();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike validateDiscountPrice, this clears the original price when it is below the discount;
     * for example, an original of 5 and a discount of 8 clears the 5. An empty field on either
     * side skips the check.
     */
    private void validatePriceRelation() {
        String originPriceText = ViewUtils.getEditTextValue(originPriceEdit);
        if (TextUtils.isEmpty(originPriceText)) {
            return;
        }
        float originPrice = Float.valueOf(originPriceText);
        String discountPriceText = ViewUtils.getEditTextValue(discountPriceEdit);
        if (!TextUtils.isEmpty(discountPriceText)) {
            float discountPrice = Float.valueOf(discountPriceText);
            if (originPrice < discountPrice) {
                ToastUtils.showToast("原价需大于折扣价");
                originPriceEdit.getText().clear();
            }
        }
    }


    /**
     * Each result is dispatched by request code. A null Intent, as when a screen closes without
     * returning data, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // The nutrition result replaces the list and the food flag, and the flag falls
                // back to false when it is missing; the text and the food bar are then refreshed.
                case ACTIVITY_BURDEN_ACTIVITY:
                    burdenList = data.getParcelableArrayListExtra("BURDEN_LIST");
                    isFood = data.getBooleanExtra("BURDEN_FOOD", false);
                    updateBurdenText();
                    break;
                case ACTIVITY_SPEC_MANAGE:
                    // The spec screen's list replaces the current specs through applySpecList.
                    ArrayList<SpeManageBean> speList = data.getParcelableArrayListExtra("SPE_MANAGE");
                    applySpecList(speList);
                    break;
                // The new sale time from the time screen is kept for saving and shown.
                case 300:
                    saleTimeRange = data.getStringExtra("timeRange");
                    saleTimeText.setText(saleTimeRange);
                    break;
                // A missing id becomes -1, which makes saving ask for a category again.
                case ACTIVITY_IN_STORE_CLASS:
                    categoryId = data.getIntExtra("inStoreId", -1);
                    categoryBar.setSubText(data.getStringExtra("inStoreClass"));
                    break;
                // A non-empty attribute text shows the summary, while an empty one hides it and
                // marks the bar as not set. The upload list is replaced in both cases.
                case ACTIVITY_PRODUCT_ATTR:
                    String productAttr = data.getStringExtra("productAttr");
                    attributeList = data.getParcelableArrayListExtra("productAttrUpload");
                    if (!TextUtils.isEmpty(productAttr)) {
                        attrsDescText.setVisibility(View.VISIBLE);
                        attrsDescText.setText(productAttr);
                        attrBar.setSubText(getString(R.string.dialog_default_message7));
                    } else {
                        attrsDescText.setVisibility(View.GONE);
                        attrsDescText.setText(getString(R.string.dialog_default_message7));
                        attrBar.setSubText(getString(R.string.default_no_setting));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registration happens only once, and the detail load sits inside that branch, so an existing
     * item is fetched on the first start only. Because onStop keeps the registration unless the
     * activity is finishing, returning from a child screen does not reload the detail over the
     * current edits.
     */
    @Override
    protected void onStart() {
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
            if (itemId != -1) {
                loadShopDetail();
            }
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (isFinishing() && this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters here when onStop ran while not finishing. The null check covers teardown
        // before initData has set eventBus.
        if (this.eventBus != null && this.eventBus.isRegistered(this)) {
            this.eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Validates the inputs in a fixed order, then sends a create or an update, and returns early
     * when ClickUtils.canClick is false. Each failed check sets message and breaks out of the
     * do-while(false), so the single toast at the end shows the first failure. The non-food price
     * caps show their own toast and return, and a sent request also returns before that toast.
     */
    @Override
    public void onRightText(View view) {
        if (!ClickUtils.canClick()) {
            return;
        }
        String message;
        do {
            if (TextUtils.isEmpty(logoUrl)) {
                message = "请选择商品缩略图";
                break;
            }
            if (picUrls.size() == 0) {
                message = "请选择商品详情图";
                break;
            }
            String itemName = ViewUtils.getEditTextValue(itemNameEdit);
            if (TextUtils.isEmpty(itemName)) {
                message = "请输入商品名称";
                break;
            }

            if (categoryId == -1) {
                message = "请选择店内分类";
                break;
            }
            String saledPrice = ViewUtils.getEditTextValue(originPriceEdit);

            if (TextUtils.isEmpty(saledPrice)) {
                message = "请填写商品原价";
                break;
            }
            String singleDiscountPrice = ViewUtils.getEditTextValue(discountPriceEdit);
            if (TextUtils.isEmpty(singleDiscountPrice)) {
                message = "请填写商品折扣价";
                break;
            }
            // Equal prices pass; for example, an original of 10 with a discount of 10 is allowed,
            // while 10 with 12 is not.
            float originPrice = Float.parseFloat(saledPrice);
            float salePrice = Float.parseFloat(singleDiscountPrice);
            if (originPrice < salePrice) {
                message = "折扣价需小于原价";
                break;
            }
            // An item that is not food may not have a discount above 2; for example, 2.5 is
            // rejected.
            if (2f < salePrice && !isFood) {
                ToastUtils.showToast("非菜品折扣价不可高于2元");
                return;
            }

            // Applies only when no spec list came from the detail. During a group-buy, both prices
            // converted by yuanToCents must equal the loaded originPrice and discountPrice, so any
            // price change is refused.
            if (specBeanList == null && inGroupBuying) {
                int originPriceCents = MoneyUtils.yuanToCents(saledPrice);
                int salePriceCents = MoneyUtils.yuanToCents(singleDiscountPrice);
                if (originPriceCents != this.originPrice || salePriceCents != this.discountPrice) {
                    message = "该商品已经参与拼团活动，不可修改价格";
                    break;
                }
            }
            // Box-fee checks apply only while the meal box switch is on. If the store enables meal
            // boxes, the fee must lie inside boxFeeRange; for example, "0-0.5" splits into 0 and
            // 0.5, so 0.6 is rejected, and the error text shows the range with the hyphen replaced
            // by a word. If the store enables recycle boxes, the recycle fee field must be filled.
            if (mealBoxSwitch.isChecked()) {
                if (storeMealBoxEnabled) {
                    String boxFeeStr = ViewUtils.getEditTextValue(boxFeeEdit);
                    if (TextUtils.isEmpty(boxFeeStr)) {
                        message = "请填写商品打包费";
                        break;
                    } else {
                        //判断入参是否在配置范围内
                        double fee = MoneyUtils.toDouble(boxFeeStr);
                        String[] ranges = boxFeeRange.split("-");
                        if (fee < MoneyUtils.toDouble(ranges[0]) || fee > MoneyUtils.toDouble(ranges[1])) {
                            message = getString(R.string.order_tip13, boxFeeRange.replace("-", "至"));
                            break;
                        }
                    }
                }
                if (storeRecycleBoxEnabled && TextUtils.isEmpty(ViewUtils.getEditTextValue(recycleBoxFeeEdit))) {
                    message = "请填写打包费(循环餐盒)";
                    break;
                }
            }
            // An empty stock stops here. With the daily switch on, the daily field must be filled,
            // and a value that fails to parse leaves dailyStockAmount unchanged.
            String stock = ViewUtils.getEditTextValue(et_stock);
            if (TextUtils.isEmpty(stock)) {
                message = "请填写商品库存数量";
            } else {
                if (dailyStockSwitch.isChecked()) {
                    String dailyStock = ViewUtils.getEditTextValue(dailyStockEdit);
                    if (!TextUtils.isEmpty(dailyStock)) {
                        try {
                            dailyStockAmount = Integer.parseInt(dailyStock);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        message = "请填写库存次日置满额";
                        break;
                    }
                }
                String timeSale = ViewUtils.getTextViewValue(saleTimeText);
                if (TextUtils.isEmpty(timeSale)) {
                    message = "请选择商品售卖时段";
                } else {
                    // At least one sale mode must be checked before the request is built.
                    if (saleOnTimeFlag || saleOnBookFlag) {
                        // Ship days are concatenated from the checked days in weekList order; for
                        // example, Monday, Wednesday and Sunday give "130".
                        StringBuilder forStr = new StringBuilder();
                        for (WeekBean weekBean : weekList) {
                            if (weekBean.isCheck()) {
                                forStr.append(weekBean.getWeekCode());
                            }
                        }
                        shipDays = forStr.toString();
                        // Each fee is sent only when the store enables that box type; otherwise
                        // null is passed.
                        Integer newBoxFee = null, newRecycleBoxFee = null;
                        if (storeMealBoxEnabled) {
                            newBoxFee = boxFeeEdit.getNumberText();
                        }
                        if (storeRecycleBoxEnabled) {
                            newRecycleBoxFee = recycleBoxFeeEdit.getNumberText();
                        }
                        // Non-food items also cap each spec's sale price at 2, and Float.valueOf
                        // needs each stored sale price to be a number.
                        if (!isFood) { // 非菜品处理
                            for (int i = 0; i < specManageList.size(); i++) {
                                String price = specManageList.get(i).getSalePrice();
                                float maxPrice = 2f;
                                if (maxPrice < Float.valueOf(price)) {
                                    ToastUtils.showToast("非菜品折扣价不可高于2元");
                                    return;
                                }
                            }
                        }
                        // Each spec group becomes an AttributeBean marked as a spec. Its value is
                        // a JSON list with a label, originPrice and money entry per field, and
                        // getOriginPrice must be non-null here.
                        List<AttributeBean> attributeUpload = new ArrayList<>();

                        for (SpeManageBean bean : specManageList) {
                            List<Map<String, Object>> values = new ArrayList<>();
                            AttributeBean attr = new AttributeBean();
                            attr.setName(bean.getSpeName());
                            attr.setSpec(true);
                            List<FieldBean> specs1 = bean.getSpecs();
                            for (FieldBean fieldBean : specs1) {
                                Map<String, Object> map = new HashMap<>();
                                String label = fieldBean.getLabel();
                                map.put("label", label);
                                BigDecimal originPrice2 = new BigDecimal(fieldBean.getOriginPrice().intValue());
                                BigDecimal money = new BigDecimal(fieldBean.getMoney());
                                map.put("originPrice", originPrice2.intValue());
                                map.put("money", money.intValue());
                                values.add(map);
                            }
                            String json = GsonUtils.toJson(values);
                            attr.setValue(json);
                            attributeUpload.add(attr);
                        }
                        // New items and copies are created, and any other existing item is updated
                        // under itemId. Both paths show the loading dialog, dismiss it in either
                        // callback, and on success set savedFlag, post a CommodityEventPlaceholder
                        // and finish without the confirm dialog.
                        if (itemId == -1 || TextUtils.equals(actionType, "copy")) {
                            LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
                            ShopModel.uploadCreateProduct(logoUrl, picUrls,
                                    itemName, itemDesc, storeId, categoryId,
                                    originPriceEdit.getNumberText(), discountPriceEdit.getNumberText(),
                                    newBoxFee, stock, dailyStockAmount, saleTimeRange, saleOnTimeFlag,
                                    saleOnBookFlag, shipDays, attributeUpload, attributeList,
                                    mealBoxSwitch.isChecked(), newRecycleBoxFee, isFood, burdenList,
                                    new OnHttpCallback<Object>() {
                                        @Override
                                        public boolean onError(BaseDataResponse<Object> response) {
                                            LoadDialogControl.getInstance().dismissDialog();
                                            return false;
                                        }

                                        @Override
                                        public void onSuccess(BaseDataResponse<Object> response) {
                                            LoadDialogControl.getInstance().dismissDialog();
                                            if (response != null) {
                                                ToastUtils.showToast("创建商品成功");
                                                savedFlag = true;
                                                eventBus.post(new CommodityEventPlaceholder());
                                                finish();
                                            }
                                        }
                                    });
                        } else {
                            LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");

                            ShopModel.commodityUpdate(logoUrl, picUrls, itemName, itemDesc, storeId,
                                    categoryId,
                                    itemId, originPriceEdit.getNumberText(),
                                    discountPriceEdit.getNumberText(), newBoxFee,
                                    stock, dailyStockAmount, saleTimeRange, saleOnTimeFlag,
                                    saleOnBookFlag, shipDays, attributeUpload, attributeList,
                                    mealBoxSwitch.isChecked(), newRecycleBoxFee, isFood, burdenList,
                                    new OnHttpCallback<Object>() {
                                        @Override
                                        public boolean onError(BaseDataResponse<Object> response) {
                                            LoadDialogControl.getInstance().dismissDialog();
                                            return false;
                                        }

                                        @Override
                                        public void onSuccess(BaseDataResponse<Object> response) {
                                            LoadDialogControl.getInstance().dismissDialog();
                                            // The update also requires response code 0 before
                                            // treating the item as saved, while the create path
                                            // only checks for a non-null response.
                                            if (response != null && response.code == 0) {
                                                ToastUtils.showToast("编辑商品成功");
                                                savedFlag = true;
                                                eventBus.post(new CommodityEventPlaceholder());
                                                finish();
                                            }
                                        }
                                    });
                        }
                        return;
                    } else {
                        message = "请选择商品售卖方式";
                    }
                }
            }
        } while (false);
        // Every path that reaches this line has set message, either just before a break or in the
        // final else branches, so the first failed check is the one shown.
        ToastUtils.showToast(message);
    }

    /**
     * Takes any String posted on the default bus as the new description. This subscription is what
     * the registration in onStart serves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void storeDesEvent(String message) {
        itemDesc = message;
        descBar.setSubText(itemDesc);
    }

    /**
     * For either picture request code, a picker failure shows the picker's message.
     */
    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        switch (requestCode) {
            case REQUEST_DETAIL_PICK:
            case REQUEST_THUMBNAIL_PICK:
                ToastUtils.showToast(errorMsg);
                break;
            default:
                break;
        }

    }

    /**
     * Turning the daily refill off resets the amount to 0, so saving sends 0. Turning it on only
     * shows the row, and the value is read on save.
     */
    @CheckedChange(R.id.enable_switch)
    void onDailyStockSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            dailyStockAmount = 0;
            layout_daily_num.setVisibility(View.GONE);
        } else {
            layout_daily_num.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each box row is shown only when the store allows that box type and the switch is on.
     * storeMealBoxEnabled and storeRecycleBoxEnabled come from loadStoreDetail, so a toggle before
     * that answer hides every row.
     */
    @CheckedChange(R.id.auto_switch)
    void updateMealBoxVisibility(boolean isChecked) {
        saleTimeLayout.setVisibility(storeMealBoxEnabled && isChecked ? View.VISIBLE : View.GONE);
        meal_box.setVisibility(storeMealBoxEnabled && isChecked ? View.VISIBLE : View.GONE);
        ll_meal_box.setVisibility(storeRecycleBoxEnabled && isChecked ? View.VISIBLE : View.GONE);
        recycleBoxLayout.setVisibility(storeRecycleBoxEnabled && isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces boxFeeRange with the profile's box fee string when data is present; on an error the
     * default range stays.
     */
    private void loadStoreConfig() {
        // 获取配置表中的打包费信息
        StoreModel.getProfile(storeIdBoxed, new OnHttpCallback<ConfigBean>() {
            @Override
            public boolean onError(BaseDataResponse<ConfigBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ConfigBean> response) {
                ConfigBean data = response.data;
                if (data != null) {
                    boxFeeRange = data.getBoxFee();
                }
            }
        });
    }

    /**
     * Requests the recycleMealBoxSwitch and mealBoxUsePrice keys and keeps mealBoxUsePrice. The
     * recycle switch used for the layout and for saving comes from loadStoreDetail instead.
     */
    private void loadRecycleConfig() {
        // 获取配置表中的打包费信息
        StoreModel.getNewProfile(storeIdBoxed, "recycleMealBoxSwitch,mealBoxUsePrice", new OnHttpCallback<ConfigBean>() {
            @Override
            public boolean onError(BaseDataResponse<ConfigBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ConfigBean> response) {
                if (response != null) {
                    ConfigBean data = response.data;
                    if (data != null) {
                        mealBoxUsePrice = data.getMealBoxUsePrice();
                    }
                }
            }
        });
    }

    /**
     * Fetches the item by itemId. For a copy, it blanks the description, logo, name and pictures
     * before fillShopDetail, so the new product starts without them. Nothing changes on an error
     * or on empty data.
     */
    private void loadShopDetail() {
        //根据itemId 重新查询
        ShopModel.shopDetail(itemId, new OnHttpCallback<ShopDetailBean>() {
            @Override
            public boolean onError(BaseDataResponse<ShopDetailBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ShopDetailBean> response) {
                if (response != null) {
                    ShopDetailBean data = response.data;
                    if (data != null) {
                        if (TextUtils.equals(actionType, "copy")) {
                            data.setItemDesc("");
                            data.setLogoUrl("");
                            data.setItemName("");
                            data.setPics(new ArrayList<>());
                        }
                        fillShopDetail(data);
                    }
                }
            }
        });
    }

    /**
     * Reads the store's meal-box and recycle-box switches. When the item's meal box switch is
     * already on, it reapplies the visibilities that updateMealBoxVisibility sets, because that
     * listener may have run before these flags were known.
     */
    private void loadStoreDetail() {
        StoreModel.storeDetail(storeId, new OnHttpCallback<StoreDetailBean>() {
            @Override
            public boolean onError(BaseDataResponse<StoreDetailBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<StoreDetailBean> response) {
                if (response != null) {
                    StoreDetailBean data = response.data;
                    if (data != null) {
                        storeMealBoxEnabled = data.getMealBoxSwitch();
                        storeRecycleBoxEnabled = data.getRecycleMealBoxSwitch();
                        if (mealBoxSwitch.isChecked()) {
                            saleTimeLayout.setVisibility(storeMealBoxEnabled ? View.VISIBLE : View.GONE);
                            meal_box.setVisibility(storeMealBoxEnabled ? View.VISIBLE : View.GONE);
                            ll_meal_box.setVisibility(storeRecycleBoxEnabled ? View.VISIBLE : View.GONE);
                            recycleBoxLayout.setVisibility(storeRecycleBoxEnabled ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds seven days, all checked, in a seven-column grid, with change animations off so a
     * toggled cell refreshes without one. A tap toggles the day, except that the last checked day
     * cannot be unchecked when the tapped child is tagged "check", which keeps at least one ship
     * day.
     */
    private void initWeekSelector() {
        weekList = new ArrayList<>();
        for (int xh = 0; xh < 7; xh++) {
            weekList.add(new WeekBean(weekCode[xh], weekDay[xh], true));
        }
        weekAdapter = new WeekAdapter(weekList);
        weekRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        weekRecycler.setAdapter(weekAdapter);
        ((SimpleItemAnimator) weekRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int selectNum = 0;
            for (WeekBean weekBean : weekList) {
                if (weekBean.isCheck()) {
                    selectNum++;
                }
            }
            if (selectNum == 1 && view.getTag().equals("check")) {
                ToastUtils.showToast("请至少选择一天");
                return;
            }
            WeekBean weekBean1 = weekList.get(position);
            weekBean1.setCheck(!weekBean1.isCheck());
            weekAdapter.notifyItemChanged(position);
        });
    }

    /**
     * The picture grid shows three per row and reports taps to onItemClick and onDelete.
     * specRecycler renders specManageList with nested scrolling off, and the list must be created
     * here before fillShopDetail or applySpecList adds to it.
     */
    private void initPicAndSpecViews() {
        picAdapter = new ImageGridAdapter(this, picPaths);
        picsRecycler.setAdapter(picAdapter);
        picsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter.setItemClickListener(this);
        picAdapter.setDeleteListener(this);

        specManageList = new ArrayList<>();
        specShowAdapter = new SpeShowAdapter(specManageList);
        specRecycler.setLayoutManager(new LinearLayoutManager(this));
        specRecycler.setAdapter(specShowAdapter);
        specRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Lists the nutrition entries as name, weight and a unit, separated by commas; for example,
     * entries salt 5 and sugar 3 give "salt5克,sugar3克" once the trailing comma is dropped. The
     * text is visible only for food, and the food bar shows an empty sub-text for food and a fixed
     * word otherwise.
     */
    private void updateBurdenText() {
        if (burdenList != null && burdenList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (BurdenBean burdenBean : burdenList) {
                sb.append(burdenBean.getNutritionDataName())
                        .append(burdenBean.getNutritionWeight())
                        .append("克").append(",");
            }
            sb.deleteCharAt(sb.length() - 1);

            tv_burden.setVisibility(isFood ? View.VISIBLE : View.GONE);
            tv_burden.setText(sb.toString());
        } else {
            tv_burden.setVisibility(View.GONE);
        }
        foodBar.setSubText(isFood ? "" : "无");
    }

    /**
     * Keeps saleOnTimeFlag and saleOnBookFlag in step with the two check boxes. Because these
     * listeners are set in initData, the setChecked calls in fillShopDetail also pass through them
     * whenever the state changes.
     */
    private void bindSwitchListeners() {
        cb_time_sell.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saleOnTimeFlag = isChecked;
            }
        });

        saleOnBookBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saleOnBookFlag = isChecked;
            }
        });
    }

    /**
     * Uploads the file under the given type. For a non-empty URL, the thumbnail type sets logoUrl
     * and shows the local compressed file, and any other type appends the URL and the local path
     * to their lists together. A failure leaves the screen unchanged.
     */
    private void uploadImage(File file, String type) {
        ShopModel.uploadImg(file, type, new OnHttpCallback<UploadImgBean>() {
            @Override
            public boolean onError(BaseDataResponse<UploadImgBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<UploadImgBean> response) {
                if (response != null) {
                    UploadImgBean data = response.data;
                    if (data != null) {
                        String url = data.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (type.equals("itemThumbnail")) {
                                logoUrl = url;
                                String path = file.getPath();
                                logoImage.setImageBitmap(BitmapUtils.decodeBitmap(path));
                                logoDeleteImage.setVisibility(View.VISIBLE);
                            } else {
                                picUrls.add(url);
                                picPaths.add(file.getPath());
                                picAdapter.setItems(picPaths);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Bound with the other views even though declared last, so fillShopDetail, onClick and
     * uploadImage can use them after the view setup.
     */
    @ViewById(R.id.delete_image_view_product_manager)
    ImageView logoDeleteImage;
    @ViewById(R.id.add_image_button)
    ImageView logoImage;


}
