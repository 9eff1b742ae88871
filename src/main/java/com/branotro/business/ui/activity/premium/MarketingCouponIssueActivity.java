/*
 * Collects the settings for a marketing coupon aimed at one customer segment, checks them and
 * sends them to the server through ShopStyleModel. initData fills the picker option lists and the
 * default values, and fillLevelInfo uses marketingType to prefill the segment text, the discount
 * and the minimum amount. Every wheel picker reports back through onOkBtnClick, which routes by
 * dialog type and tag and updates the bars, targetType and targetId. The submit branch of onClick
 * converts the amounts to hundredths, stores them in fields and opens a confirm dialog whose done
 * button calls issueCoupon. The coupon description arrives as a String over EventBus, and finish
 * either moves on to the record screen after a successful issue or asks for confirmation first.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.component.dialog.fragments.CouponIssueConfirmDialog;
import com.branotro.business.data.event.RemarksEvent;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.activity.manage.TimeRangeActivity_;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the listener for every wheel picker it opens, so all picker results arrive in
 * onOkBtnClick.
 */
public class MarketingCouponIssueActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {
    OptionBar modeBar;
    OptionBar targetBar;
    OptionBar typeBar;
    OptionBar couponDescBar;
    TextView describeView;
    TextView levelDescView;
    EditText nameInput;
    View goodsContainer;
    OptionBar goodsBar;
    LimitDecimalEditText discountInput;
    LimitDecimalEditText amountInput;
    EditText countInput;
    TextView startDateView;
    TextView endDateView;
    TextView useTimeView;
    /**
     * Serves as the default targetId, goes into the goods and issue requests, and is passed on to
     * the record screen.
     */
    Integer shopId;
    /**
     * Picks the segment texts and preset values in fillLevelInfo and is sent with the issue
     * request.
     */
    String marketingType;
    /**
     * Upper bound for the issue count; it is prefilled into countInput and shown in the segment
     * description.
     */
    int maxIssueCount;

    /**
     * Date pickers are created on first use and kept; the flags make sure the month list and
     * today's selection are set only on the first opening, so reopening does not reset the wheels.
     */
    private DateWheelPickerDialog startDatePicker;
    private DateWheelPickerDialog endDatePicker;
    private boolean startDateInitialized;
    private boolean endDateInitialized;
    private SingleWheelPicker modePicker;
    private SingleWheelPicker targetPicker;
    private SingleWheelPicker goodsPicker;
    private SingleWheelPicker typePicker;
    /**
     * Loaded from string array resources in initData and handed to the mode, target and type
     * pickers.
     */
    private List<String> modeOptions;
    private List<String> targetOptions;
    private List<String> typeOptions;
    /**
     * Replaced by each goods response and searched by item name when a goods entry is picked.
     */
    private List<GoodListBean> goodsList;
    /**
     * Filled in by the submit branch of onClick and read by issueCoupon.
     */
    private String scopeType;
    private String couponName;
    /**
     * Switched by the type picker; it decides which range check and conversion submit applies and
     * which unit the confirm dialog shows.
     */
    private String discountType = "MealDiscount";
    /**
     * Holds the preset string from fillLevelInfo at first and is overwritten with a value in
     * hundredths (or the rate percentage) on submit, as is minAmount.
     */
    private String discountValue;
    private String minAmount;
    private Integer issueCount;
    /**
     * Either shop with the shop id, or item with the id of the chosen goods entry.
     */
    private String targetType;
    private String targetId;
    private String startDate;
    private String endDate;
    private String timeRange;
    private String couponDescribe;
    /**
     * Toggled by onOrderTypeChecked; submit stops unless at least one of the four is true.
     */
    private boolean dineInOrder = true;
    private boolean selfPickupOrder = true;
    private boolean reservationOrder = true;
    private boolean deliveryOrder = true;
    /**
     * Set only after the server accepts the issue; finish reads it to choose between navigation
     * and a confirm prompt.
     */
    private boolean issued = false;
    /**
     * Stays empty when marketingType matches none of the known segments.
     */
    private String levelName = "";
    private EventBus eventBus;

    /**
     * Handles the result of every picker. For a rejected date it shows a toast and returns false;
     * every other path returns true.
     */
    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] result) {
        if (dialog instanceof DateWheelPickerDialog) {
            // Joins the three wheel parts into a year-month-day string; the checks below compare
            // it as plain text against today and the other date, which relies on both sides
            // sharing one format.
            String value = result[0].concat("-").concat(result[1]).concat("-").concat(result[2]);
            // A date before today is refused for both the start and the end picker.
            if (value.compareTo(DateUtils.getToday()) >= 0) {
                String start = startDateView.getText().toString();
                String endDate = this.endDateView.getText().toString();
                String tag = dialog.getTag();
                if (TextUtils.equals("use_start_time", tag)) {
                    // A start equal to the end date is accepted; a later start is refused.
                    if (value.compareToIgnoreCase(endDate) <= 0) {
                        startDateView.setText(value);
                    } else {
                        ToastUtils.showToast("使用开始日期要小于结束日期");
                        return false;
                    }
                } else if (TextUtils.equals("use_end_time", tag)) {
                    if (value.compareToIgnoreCase(start) >= 0) {
                        endDateView.setText(value);
                    } else {
                        ToastUtils.showToast("使用开始日期要大于结束日期");
                        return false;
                    }
                }
            } else {
                ToastUtils.showToast("使用和领取时间为今天之后");
                return false;
            }
        } else if (dialog instanceof SingleWheelPicker) {
            String tag = dialog.getTag();
            String value = result[0];
            if (TextUtils.equals("mode", tag)) {
                modeBar.setSubText(value);
            } else if (TextUtils.equals("target", tag)) {
                targetBar.setSubText(value);
                // Choosing a specific-goods option only reveals the goods bar, and targetType and
                // targetId keep their old values until a goods entry is picked. The all-goods
                // option hides and clears the bar and points the target back at the shop.
                if (!TextUtils.equals("全部商品", value)) {
                    goodsContainer.setVisibility(View.VISIBLE);
                    goodsBar.setVisibility(View.VISIBLE);
                } else {
                    goodsBar.setVisibility(View.GONE);
                    goodsBar.setSubText("");
                    goodsContainer.setVisibility(View.GONE);
                    targetType = "shop";
                    targetId = String.valueOf(shopId);
                }
            } else if (TextUtils.equals("goods", tag)) {
                targetType = "item";
                goodsBar.setSubText(value);
                // The id is found by item name, so with duplicate names the first item wins; if no
                // name matches, targetId keeps its previous value while targetType has already
                // become item.
                for (int i = 0; i < goodsList.size(); i++) {
                    String name = goodsList.get(i).getItemName();
                    if (TextUtils.equals(name, value)) {
                        targetId = String.valueOf(goodsList.get(i).getId());
                        break;
                    }
                }
            } else if (TextUtils.equals("type", tag)) {
                String oldSubText = typeBar.getSubText();
                // The discount text is cleared only when the type changes from one set value to
                // another, because a reduction amount and a rate use different ranges.
                if (!TextUtils.isEmpty(oldSubText) && !TextUtils.equals(value, oldSubText)) {
                    discountInput.setText("");
                }
                typeBar.setSubText(value);
                // The reduction type caps the input at 99; the rate type allows one decimal place
                // and caps it at 9.9.
                if (TextUtils.equals(value, getString(R.string.manage_coupon_type_pick_down))) {
                    discountType = "MealDiscount";
                    discountInput.setHint(R.string.manage_coupon_discount_pick_hint);
                    discountInput.setMaxValue(99);
                } else if (TextUtils.equals(value, getString(R.string.manage_coupon_type_discount))) {
                    discountType = "MealDiscountRate";
                    discountInput.setHint(R.string.manage_coupon_discount_discount_hint);
                    discountInput.setPOINTER_LENGTH(1);
                    discountInput.setMaxValue(9.9);
                }
            }
        }
        return true;
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] result) {
    }

    /**
     * Dispatches taps by view id. The third_clickable branch is the submit path: it checks the
     * form in order, stops at the first failure with a toast, and stores each accepted value in
     * the fields that issueCoupon reads later.
     */
    @SuppressLint("DefaultLocale")
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mode_bar:
                showModePicker();
                break;
            case R.id.target_bar:
                showTargetPicker();
                break;
            case R.id.type_bar:
                showTypePicker();
                break;
            case R.id.goods_bar:
                loadGoods();
                break;
            case R.id.clickable_view: {
                String useTime = ViewUtils.getTextViewValue(useTimeView);
                // Hands the current time range text to the time range screen, started for a result
                // with request code 200.
                TimeRangeActivity_.newIntentBuilder(this).setTimeRange(useTime).setType("useTime").startForResult(200);
                break;
            }
            case R.id.coupon_desc_bar:
                // The current description is posted as a sticky event before the remarks screen
                // starts, so that screen can read it when it opens.
                eventBus.postSticky(new RemarksEvent(getString(R.string.all_btn_imgbtn_remark), getString(R.string.input_key_tips_discount), couponDescribe));
                RemarksActivity_.createIntentBuilder(this).start();
                break;
            case R.id.third_clickable:
                // A refused click ends the branch at once, before any check or state change.
                if (!ClickUtils.isClickAllowed()) {
                    return;
                }
                String modeText = modeBar.getSubText();
                if (TextUtils.isEmpty(modeText)) {
                    ToastUtils.showToastRes(R.string.manage_marketing_mode_toast);
                    return;
                }
                // Any mode text other than the self-operated option maps to merchant.
                scopeType = TextUtils.equals(modeText, getString(R.string.all_btn_mode_self)) ? "shop" : "merchant";

                String name = ViewUtils.getEditTextValue(nameInput);
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToastRes(R.string.manage_coupon_name_toast);
                    return;
                }

                // Goods selection is required only while the goods bar is visible, which happens
                // after a specific-goods target is chosen.
                if (goodsBar.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(goodsBar.getSubText())) {
                        ToastUtils.showToastRes(R.string.manage_marketing_coupon_target_hint);
                        return;
                    }
                }
                couponName = name;

                String discountText = ViewUtils.getEditTextValue(discountInput);
                if (TextUtils.isEmpty(discountText)) {
                    ToastUtils.showToastRes(R.string.manage_coupon_discount_toast_empty);
                    return;
                }

                int discount = 0;
                float discounts = Float.valueOf(discountText);
                // A rate must lie strictly between 0 and 10 and becomes the percentage taken off:
                // 8.5 gives 100 - 85 = 15.
                if (TextUtils.equals(discountType, "MealDiscountRate")) {
                    if (discounts <= 0 || discounts >= 10) {
                        ToastUtils.showToastRes(R.string.manage_coupon_discount_toast_discount);
                        return;
                    }
                    discount = (int) (100 - discounts * 10);
                } else {
                    // A reduction must be above 0 and at most 15 and is sent in hundredths: 5.5
                    // becomes 550.
                    if (discounts <= 0 || discounts > 15) {
                        ToastUtils.showToastRes(R.string.manage_coupon_discount_toast_discount_less);
                        return;
                    }
                    discount = new BigDecimal(discountText).multiply(BigDecimal.valueOf(100)).intValue();
                }

                discountValue = String.valueOf(discount);
                String amount = ViewUtils.getEditTextValue(amountInput);
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToastRes(R.string.manage_coupon_amount_toast);
                    return;
                }
                // The minimum amount is also converted to hundredths; an input of 0.001 gives 0.1,
                // whose intValue is 0, so it is refused.
                BigDecimal temp = new BigDecimal(amount);
                BigDecimal am = temp.multiply(BigDecimal.valueOf(100));
                if (am.intValue() <= 0) {
                    ToastUtils.showToastRes(R.string.manage_coupon_amount_point_toast);
                    return;
                }
                minAmount = String.valueOf(am.intValue());
                // For a reduction the minimum must exceed the reduction: 5 off with a minimum of 5
                // gives 500 <= 500 and is refused. Rates skip this check.
                if (TextUtils.equals(typeBar.getSubText(), getString(R.string.manage_coupon_type_pick_down))) {
                    if (am.intValue() <= Integer.valueOf(discountValue).intValue()) {
                        ToastUtils.showToastRes(R.string.marketing_marketing_volume_toast);
                        return;
                    }
                }
                String countText = ViewUtils.getEditTextValue(countInput);
                if (TextUtils.isEmpty(countText)) {
                    ToastUtils.showToastRes(R.string.all_hint_grant_nums_input);
                    return;
                }
                int count = Integer.parseInt(countText);
                // Valid counts run from 1 to maxIssueCount inclusive.
                if (count <= 0 || count > maxIssueCount) {
                    ToastUtils.showToast(String.format("发放数量需要大于0小于等于%d", maxIssueCount));
                    return;
                }
                issueCount = count;
                startDate = ViewUtils.getTextViewValue(startDateView);
                endDate = ViewUtils.getTextViewValue(endDateView);
                timeRange = ViewUtils.getTextViewValue(useTimeView);
                // Dates and time range are stored before this check, but issueCoupon is only
                // reachable through the confirm dialog opened after it.
                if (!dineInOrder && !selfPickupOrder && !reservationOrder && !deliveryOrder) {
                    ToastUtils.showToast("订餐类型至少选1个");
                    return;
                }
                // The dialog gets the discount and amount as typed, not the hundredths stored in
                // the fields, so the user sees the values they entered.
                showConfirmDialog(levelName, issueCount, discountText, discountType, couponName, amount, endDate);
                break;
            case R.id.start_date_view_marketing_issue_coupon:
                showStartDatePicker();
                break;
            case R.id.end_date_view_marketing_issue_coupon:
                showEndDatePicker();
                break;
        }
    }

    /**
     * Maps each checkbox id to one order-type flag; any other id is ignored.
     */
    void onOrderTypeChecked(CompoundButton button, boolean value) {
        switch (button.getId()) {
            case R.id.second_check:
                selfPickupOrder = value;
                break;
            case R.id.fourth_check:
                dineInOrder = value;
                break;
            case R.id.third_check:
                reservationOrder = value;
                break;
            case R.id.first_check:
                deliveryOrder = value;
                break;
        }
    }

    /**
     * A null result changes nothing. Otherwise the last character of the returned text is dropped
     * before it is shown, and an empty text leaves the view as it was.
     */
    void onTimeRangeResult(Intent result) {
        if (result != null) {
            String str = result.getStringExtra("timeRange");
            int strLen = str.length();
            if (strLen > 0) {
                useTimeView.setVisibility(View.VISIBLE);
                useTimeView.setText(str.substring(0, strLen - 1));
            }
        }
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {
    }

    /**
     * Rebuilt on every goods load so its entries match the latest goodsList. It is shown only
     * while the activity is not finishing, because the call comes from a network response.
     */
    void showGoodsPicker() {
        List<String> data = new ArrayList<>();
        for (int i = 0, size = goodsList.size(); i < size; i++) {
            data.add(goodsList.get(i).getItemName());
        }
        goodsPicker = new SingleWheelPicker(this, data, "goods");
        goodsPicker.setOnBtnsClickListener(this);
        if (!isFinishing()) {
            goodsPicker.show();
        }

    }

    /**
     * The mode, target and type pickers are each created once with their option list and reused,
     * and the listener is set again before every show.
     */
    void showModePicker() {
        if (modePicker == null) {
            modePicker = new SingleWheelPicker(this, modeOptions, "mode");
        }
        modePicker.setOnBtnsClickListener(this);
        modePicker.show();
    }

    void showTargetPicker() {
        if (targetPicker == null) {
            targetPicker = new SingleWheelPicker(this, targetOptions, "target");
        }
        targetPicker.setOnBtnsClickListener(this);
        targetPicker.show();
    }

    void showTypePicker() {
        if (typePicker == null) {
            typePicker = new SingleWheelPicker(this, typeOptions, "type");
        }
        typePicker.setOnBtnsClickListener(this);
        typePicker.show();
    }

    /**
     * The tag passed here is what onOkBtnClick checks to tell the start picker from the end
     * picker.
     */
    private void showStartDatePicker() {
        if (startDatePicker == null) {
            startDatePicker = new DateWheelPickerDialog(this, "use_start_time");
        }
        if (!startDateInitialized) {
            startDatePicker.setMonth(DateUtils.getMonthList());
            startDatePicker.setSelectedItem(DateUtils.getTodayItems());
            startDateInitialized = true;
        }
        startDatePicker.setOnBtnsClickListener(this);
        startDatePicker.show();
    }

    private void showEndDatePicker() {
        if (endDatePicker == null) {
            endDatePicker = new DateWheelPickerDialog(this, "use_end_time");
        }
        if (!endDateInitialized) {
            endDatePicker.setMonth(DateUtils.getMonthList());
            endDatePicker.setSelectedItem(DateUtils.getTodayItems());
            endDateInitialized = true;
        }
        endDatePicker.setOnBtnsClickListener(this);
        endDatePicker.show();
    }

    /**
     * Reads shopId, marketingType, maxIssueCount and the views, so these must be set first. It
     * also obtains the EventBus that onStart and the description branch of onClick use.
     */
    @SuppressLint("DefaultLocale")
    void initData() {
        modeOptions = new ArrayList<>();
        targetOptions = new ArrayList<>();
        typeOptions = new ArrayList<>();
        eventBus = EventBus.getDefault();
        String[] modeArray = getResources().getStringArray(R.array.shop_book_set_mode_items);
        Collections.addAll(modeOptions, modeArray);
        String[] targetArray = getResources().getStringArray(R.array.shop_give_coupon_items);
        Collections.addAll(targetOptions, targetArray);
        String[] typeArray = getResources().getStringArray(R.array.finance_note_title_items);
        Collections.addAll(typeOptions, typeArray);

        // The mode bar is disabled and fixed to the self-operated option, and the target starts as
        // the whole shop.
        modeBar.setEnabled(false);
        modeBar.setSubText(getString(R.string.all_btn_mode_self));
        targetType = "shop";
        targetId = String.valueOf(shopId);

        typeBar.setSubText(getString(R.string.manage_coupon_type_pick_down));
        // Dates default to today and seven days later, and the count starts at its maximum.
        String startDate = DateUtils.getDateAfter(0);
        String endDate = DateUtils.getDateAfter(7);
        startDateView.setText(startDate);
        endDateView.setText(endDate);
        discountInput.setMaxValue(99);
        countInput.setText(String.valueOf(maxIssueCount));

        // Runs after the discount cap is set, so the preset discount is typed into an input
        // already capped at 99.
        fillLevelInfo();
    }

    /**
     * Each known marketingType sets a segment name, a preset discount, a preset minimum amount and
     * a description. The presets are typed into the inputs, so submit reads them back as user
     * text. An unknown type leaves levelName empty and discountValue and minAmount unchanged.
     */
    private void fillLevelInfo() {
        String levelDesc;
        switch (marketingType) {
            case "HIGH_FREQ_LOW_VALUE_USER":
                levelName = "高频低客单顾客";
                discountValue = "1.5";
                minAmount = "10";
                levelDesc = "30天内下单数较多、客单价较低的顾客";
                break;
            case "LOW_FREQ_HIGH_VALUE_USER":
                levelName = "低频高客单顾客";
                discountValue = "2.5";
                minAmount = "10";
                levelDesc = "30天内下单数较少、客单价较高的顾客";
                break;
            case "HIGH_FREQ_HIGH_VALUE_USER":
                levelName = "高频高客单顾客";
                discountValue = "1.5";
                minAmount = "11";
                levelDesc = "30天内下单数较多、客单价较高的顾客";
                break;
            case "LOW_FREQ_LOW_VALUE_USER":
                levelName = "低频低客单顾客";
                discountValue = "2";
                minAmount = "9";
                levelDesc = "30天内下单数较少、客单价较低的顾客";
                break;
            case "LOST_HIGH_FREQ_LOW_VALUE_USER":
                levelName = "流失的高频低客单顾客";
                discountValue = "2";
                minAmount = "10";
                levelDesc = "曾经下单数较多、客单价较低，但近30天内未下单的顾客";
                break;
            case "LOST_LOW_FREQ_LOW_VALUE_USER":
                levelName = "流失的低频低客单顾客";
                discountValue = "2";
                minAmount = "8";
                levelDesc = "曾经下单数较少、客单价较低，但近30天内未下单的顾客";
                break;
            case "LOST_HIGH_FREQ_HIGH_VALUE_USER":
                levelName = "流失的高频高客单顾客";
                discountValue = "2.5";
                minAmount = "11";
                levelDesc = "曾经下单数较多、客单价较高，但近30天内未下单的顾客";
                break;
            case "LOST_LOW_FREQ_HIGH_VALUE_USER":
                levelName = "流失的低频高客单顾客";
                discountValue = "2";
                minAmount = "9";
                levelDesc = "曾经下单数较少、客单价较高，但近30天内未下单的顾客";
                break;
            default:
                levelDesc = "";
                break;
        }
        // The description resource is formatted with the segment name and maxIssueCount and then
        // parsed as HTML.
        describeView.setText(Html.fromHtml(this.getString(R.string.marketing_user_coupon_describe_users, levelName, maxIssueCount)));
        levelDescView.setText(levelDesc);
        discountInput.setText(discountValue);
        amountInput.setText(minAmount);

    }

    /**
     * Fetches goods with the "on" filter on every tap of the goods bar. Both callbacks dismiss the
     * load dialog, and the picker opens only for a non-empty list.
     */
    private void loadGoods() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取商品信息...");
        ShopModel.requestGoodsList(shopId, "on", new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    goodsList = response.data;
                    if (goodsList.size() > 0) {
                        showGoodsPicker();
                    } else {
                        ToastUtils.showToast("无可用商品");
                    }
                }
            }
        });
    }

    /**
     * Fills the confirm dialog's text views. Cancel only closes the dialog; the done button closes
     * it and starts the issue request.
     */
    private void showConfirmDialog(String levelName, int count, String discountValue, String discountType, String couponName, String minAmount, String endDate) {
        final CouponIssueConfirmDialog dialog = CouponIssueConfirmDialog.newInstance();
        dialog.setClickListener(R.id.tv_cancel, v -> dialog.dismissDialog());
        dialog.setText2(R.id.marketing_coupon_issue_level_name, levelName);
        dialog.setText2(R.id.marketing_coupon_issue_count, String.format("发放%d张", count));
        dialog.setText2(R.id.marketing_coupon_issue_discount_value, discountValue);
        // The unit label follows discountType, so the value passed in must be of the same kind.
        dialog.setText2(R.id.marketing_coupon_issue_discount_unit, TextUtils.equals(discountType, "MealDiscount") ? "元" : "折");
        dialog.setText2(R.id.marketing_coupon_issue_coupon_name, couponName);
        dialog.setText2(R.id.marketing_coupon_issue_coupon_desc, String.format("满%s可用，%s到期", minAmount, endDate));
        dialog.setClickListener(R.id.marketing_coupon_issue_done_btn, v -> {
            onConfirmIssue(dialog, v);
        });

        dialog.showFromActivity(this);
    }

    private void onConfirmIssue(CouponIssueConfirmDialog dialog, View v) {
        dialog.dismissDialog();
        issueCoupon();
    }

    /**
     * Sends the fields collected on submit. Since these are complete only after every check
     * passes, the request should start only from the confirm dialog.
     */
    private void issueCoupon() {
        LoadDialogControl.getInstance().showLoadDialog(this, "发放中...");
        ShopStyleModel styleModel = new ShopStyleModel(this);
        styleModel.issueMarketingCoupon(shopId, scopeType, couponName, discountType, discountValue,
                minAmount, issueCount, targetId, targetType, startDate, endDate, timeRange,
                couponDescribe, marketingType, deliveryOrder, reservationOrder, selfPickupOrder, dineInOrder,
                new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        ToastUtils.showToast("发放成功");
                        LoadDialogControl.getInstance().dismissDialog();
                        // issued is set before finish so the override takes the navigation branch
                        // instead of asking for confirmation.
                        issued = true;
                        finish();
                    }
                });
    }

    /**
     * Receives any String posted on the default bus while the activity is registered, stores it as
     * the coupon description and shows it on the description bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponDescribeEvent(String couponDescribe) {
        this.couponDescribe = couponDescribe;
        couponDescBar.setSubText(couponDescribe);
    }

    /**
     * Registers before the base onStart, and the check keeps the activity from registering a
     * second time.
     */
    @Override
    protected void onStart() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The subscriber is removed when the activity is finishing or at destroy. It must stay
        // registered while RemarksActivity is in front, so that the description event still
        // reaches this screen.
        if (isFinishing() && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * After a successful issue this closes the segment selection screen and opens the record list
     * for this shop. Otherwise it shows a confirm dialog whose callback calls finishSuper.
     */
    @Override
    public void finish() {
        if (issued) {
            ActivityManager.getInstance().finishActivity(MarketingSelectPeopleActivity_.class);
            MarketingRecordActivity_.createIntentBuilder(this).setShopId(shopId).start();
            super.finish();
        } else {
            DialogHelper.showDoubleConfirmDialog(this, this::finishSuper);
        }
    }

    /**
     * Calls the base finish directly and skips the prompt in the override, so confirming the
     * dialog closes the screen without asking again.
     */
    private void finishSuper() {
        super.finish();
    }
}
