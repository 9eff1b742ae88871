/*
 * Builds an order that puts a cash coupon on exposure for a shop, either from a newly entered
 * coupon or from one picked on another screen. After the views load, it shows the shop name and
 * today's date and fetches the per-day participation price, which updateAmount uses to show the
 * total as the exposure days change. Choosing select mode disables the coupon fields and starts
 * another screen for a result, and the returned MallCouponBean fills those fields and sets
 * couponCode. The submit click checks every input, converts yuan to fen and sends the order, and a
 * successful response opens the payment screen with the returned order.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.mall.MallExposureCrateOrderParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.mall.MallCouponBean;
import com.branotro.business.ui.bean.mall.MallExposureCrateOrderBean;
import com.branotro.business.ui.model.MallModel;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 创建曝光现金券
 */
@EActivity()
public class MallCouponCreateActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {

    /**
     * Comes in as an intent extra and is sent with the config request, the coupon-selection screen
     * and the order.
     */
    @Extra
    Integer shopId;
    @Extra
    String shopName;

    @ViewById(R.id.shop_name_text)
    TextView shopNameText;
    @ViewById(R.id.coupon_name_edit)
    EditText couponNameEdit;
    @ViewById(R.id.coupon_value_edit)
    LimitDecimalEditText valueEdit;
    @ViewById(R.id.coupon_pay_edit)
    LimitDecimalEditText payLimitEdit;
    @ViewById(R.id.coupon_total_edit)
    EditText totalEdit;
    @ViewById(R.id.coupon_date_bar)
    OptionBar dateBar;
    @ViewById(R.id.create_radio)
    RadioButton createRadio;
    @ViewById(R.id.exposure_days_edit)
    EditText exposureDaysEdit;
    @ViewById(R.id.total_amount_text)
    TextView totalAmountText;
    @ViewById(R.id.pay_hint_text)
    TextView payHintText;

    /**
     * Holds "CREATE" or "SELECT", set by the mode buttons. It is sent as the order's create method
     * and decides in createOrder whether the coupon fields or only couponCode go into the request.
     */
    private String createMethod = "CREATE";
    /**
     * Per-day participation price from loadExposureConfig. It stays 0 until that request succeeds,
     * and while it is 0 updateAmount shows 0.00.
     */
    private int participatePrice;

    /**
     * Makes sure the picker is set to the current month and today only on its first opening, so
     * later openings keep the last choice.
     */
    private boolean datePickerInitialized;
    private DateWheelPickerDialog datePicker;
    /**
     * Code of the coupon returned by the selection screen. createOrder sends it only when
     * createMethod is not "CREATE".
     */
    private String couponCode;

    @AfterViews
    void initView() {
        shopNameText.setText(shopName);
        totalAmountText.setVisibility(View.VISIBLE);
        //最大价值15
        valueEdit.setMaxValue(15);
        payHintText.setText("支付并参与活动");
        // The date bar text becomes the order's use start time in createOrder, so it needs a
        // default before the user picks a date.
        dateBar.setSubText(DateUtils.getTodayDate());
        // This request is asynchronous. Until it returns, participatePrice is 0.
        loadExposureConfig();
    }

    /**
     * Receives the result for the request code that onModeChanged uses when it starts the
     * selection screen. With a null intent, the create radio button is checked instead of filling
     * any fields.
     */
    @OnActivityResult(11211)
    void fillFromIntent(Intent intent) {
        if (intent != null) {
            MallCouponBean bean = intent.getParcelableExtra("MallCouponBean");
            // The coupon code is what the order sends in select mode. The fields below are
            // disabled in that mode and only show the chosen coupon's values.
            couponCode = bean.getCode();
            couponNameEdit.setText(bean.getName());
            valueEdit.setText(bean.getValueLabel());
            payLimitEdit.setText(bean.getPayLimitLabel());
            totalEdit.setText(String.valueOf(bean.getTotal()));
            // The coupon's get start date replaces the date bar text and so becomes the use start
            // time in the order.
            dateBar.setSubText(bean.getGetStartDate());
        } else {
            createRadio.setChecked(true);
        }
    }

    /**
     * Both buttons report when they are unchecked too. Acting only when isChecked is true means
     * only the newly checked mode runs.
     */
    @CheckedChange(value = {R.id.create_checkbox, R.id.extend_checkbox})
    void onModeChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.create_checkbox:
                if (isChecked) {
                    createMethod = "CREATE";
                    //清空数据
                    couponNameEdit.setText("");
                    valueEdit.setText("");
                    payLimitEdit.setText("");
                    totalEdit.setText("");
                    // Creating a new coupon starts again from today's date, whatever a selected
                    // coupon put there.
                    dateBar.setSubText(DateUtils.getTodayDate());
                    exposureDaysEdit.setText("");

                    // Re-enables the fields that select mode disabled.
                    couponNameEdit.setEnabled(true);
                    valueEdit.setEnabled(true);
                    payLimitEdit.setEnabled(true);
                    totalEdit.setEnabled(true);
                }
                break;
            case R.id.extend_checkbox:
                if (isChecked) {
                    // In select mode the coupon values come from the chosen coupon, so the fields
                    // are locked first and then the selection screen is started.
                    createMethod = "SELECT";
                    //置灰
                    couponNameEdit.setEnabled(false);
                    valueEdit.setEnabled(false);
                    payLimitEdit.setEnabled(false);
                    totalEdit.setEnabled(false);
                    //选择现金券
                    MallCouponActivity_.getIntentBuilder(this).shopId(shopId).startForResult(11211);
                }
                break;
        }
    }

    /**
     * The pay_limit_tip click runs the full form check and submits the order. Each failed check
     * shows a toast and returns before any request is made.
     */
    @Click({R.id.pay_limit_tip, R.id.bar_date})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_date:
                showDatePicker();
                break;
            case R.id.pay_limit_tip:
                String name = ViewUtils.getEditTextValue(couponNameEdit);
                String value = ViewUtils.getEditTextValue(valueEdit);
                String payLimit = ViewUtils.getEditTextValue(payLimitEdit);

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("现金券名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showToast("券价值不能为空");
                    return;
                }
                float temp = Float.valueOf(value);
                // The coupon value must be above 0 and at most 15, the same bound set on valueEdit
                // in initView.
                if (temp <= 0 || temp > 15) {
                    ToastUtils.showToastRes(R.string.mall_coupon_value_hint);
                    return;
                }
                //单位分
                BigDecimal couponValue = new BigDecimal(value).multiply(BigDecimal.valueOf(100));

                if (TextUtils.isEmpty(payLimit)) {
                    ToastUtils.showToast("最低支付金额不能为空");
                    return;
                }
                //单位分
                BigDecimal couponPayLimit = new BigDecimal(payLimit).multiply(BigDecimal.valueOf(100));

                // Worked example: value "9.9" becomes 990 fen and pay limit "20" becomes 2000 fen.
                // 2000 > 0 and 2000 > 990, so both checks pass. intValue drops any fraction left
                // after multiplying by 100.
                if (couponPayLimit.intValue() <= 0) {
                    ToastUtils.showToastRes(R.string.prompt_coupon_limit);
                    return;
                }
                // The minimum payment must be strictly greater than the coupon value, so equal
                // amounts are rejected.
                if (couponPayLimit.intValue() <= couponValue.intValue()) {
                    ToastUtils.showToastRes(R.string.prompt_coupon_limit2);
                    return;
                }
                String tempTotal = ViewUtils.getEditTextValue(totalEdit);
                int total;
                if (TextUtils.isEmpty(tempTotal)) {
                    ToastUtils.showToastRes(R.string.prompt_input_total);
                    return;
                } else {
                    total = Integer.parseInt(tempTotal);
                    // The coupon quantity must be from 1 to 10000.
                    if (total <= 0 || total > 10000) {
                        ToastUtils.showToastRes(R.string.prompt_input_total2);
                        return;
                    }
                }
                String days = ViewUtils.getEditTextValue(exposureDaysEdit);
                int exposureDays;
                if (TextUtils.isEmpty(days)) {
                    ToastUtils.showToast("曝光天数不能为空");
                    return;
                } else {
                    exposureDays = Integer.parseInt(days);
                }
                // In select mode the same checks run on the filled-in fields, even though
                // createOrder then sends couponCode instead of those values.
                createOrder(name, couponValue.intValue(), couponPayLimit.intValue(), total, exposureDays);
                break;
        }
    }

    private void createOrder(String name, int value, int payLimit, int total, int exposureDays) {
        MallModel model = new MallModel(this);
        // The date bar holds a date as joined by onOkBtnClick, for example "Y-M-D", and midnight
        // is appended to make "Y-M-D 00:00:00".
        String startTime = dateBar.getSubText() + " 00:00:00";
        MallExposureCrateOrderParams params = new MallExposureCrateOrderParams();
        params.setCreateMethod(createMethod);
        params.setShopId(shopId);
        params.setUseStartTime(startTime);
        //曝光天数
        params.setExposureDay(exposureDays);
        // Create mode sends the full coupon definition in fen and quantity. Select mode sends only
        // the chosen coupon's code through setGoodsValue.
        if (TextUtils.equals(createMethod, "CREATE")) {
            params.setGoodsName(name);
            params.setGoodsAmount(value);
            params.setPayMinAmount(payLimit);
            params.setGoodsQuantity(total);
        } else {
            params.setGoodsValue(couponCode);
        }
        model.createExposureOrder(params, new OnHttpCallback<MallExposureCrateOrderBean>() {
            @Override
            public boolean onError(BaseDataResponse<MallExposureCrateOrderBean> error) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<MallExposureCrateOrderBean> response) {
                // The partake mode comes from valueInfoMap and is an empty string when that map is
                // missing. It is passed with the whole order to the payment screen.
                if (response != null && response.data != null) {
                    MallExposureCrateOrderBean data = response.data;
                    String type = "";
                    if (data.getValueInfoMap() != null) {
                        type = data.getValueInfoMap().getPartakeMode();
                    }
                    MallPayActivity_.getIntentBuilder(MallCouponCreateActivity.this)
                            .crateOrder(data).partakeMode(type).start();
                }
            }
        });
    }

    private void loadExposureConfig() {
        MallModel model = new MallModel(this);
        model.getExposureConfig(shopId, new OnHttpCallback<Map<String, Integer>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, Integer>> error) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, Integer>> response) {
                if (response != null && response.data != null) {
                    // Reads the price stored under the key "exposureParticipatePrice" in the
                    // config map.
                    participatePrice = response.data.get("exposureParticipatePrice");
                }
            }
        });
    }

    /**
     * The dialog is created once and reused. The listener is set again on every opening.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new DateWheelPickerDialog(this, "time");
        }
        if (!datePickerInitialized) {
            datePicker.setMonth(DateUtils.getCurrentMonth());
            datePicker.setSelectedItem(DateUtils.getTodayItem());
            datePickerInitialized = true;
        }
        datePicker.setOnBtnsClickListener(this);
        datePicker.show();
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] value) {
        if (dialog instanceof DateWheelPickerDialog) {
            // Joins the three wheel values with dashes in the order of the wheels, in the same
            // form as the default from DateUtils.getTodayDate.
            String dateValue = value[0].concat("-").concat(value[1]).concat("-").concat(value[2]);
            dateBar.setSubText(dateValue);
        }
        return true;
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] value) {
    }

    /**
     * Runs on every change to the exposure days.
     */
    @TextChange({R.id.exposure_days_edit})
    void updateAmount() {
        String daysText = ViewUtils.getEditTextValue(exposureDaysEdit);
        // An empty field, or a price that is not loaded yet, shows 0.00 instead of computing
        // anything.
        if (TextUtils.isEmpty(daysText) || participatePrice == 0) {
            totalAmountText.setText(getString(R.string.mall_text_amount, "0.00"));
            return;
        }
        int days = Integer.parseInt(daysText);
        // Integer product. For example, a price of 100 and 3 days passes 300 to formatDoubleYuan.
        totalAmountText.setText(getString(R.string.mall_text_amount, MoneyUtils.formatDoubleYuan(participatePrice * days)));
    }
}
