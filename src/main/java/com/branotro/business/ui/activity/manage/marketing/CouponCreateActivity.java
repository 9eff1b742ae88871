/*
 * Runs a form that creates a coupon or, when a CouponBean extra is passed, edits that coupon
 * through ShopModel. initViews fills the widgets either from the coupon or with defaults. Click
 * handlers open wheel pickers or other screens, and onOkBtnClick writes each picker's choice back
 * into the widgets and into the scopeType and scopeValue fields. On save, onClick reads the
 * widgets, checks them in a fixed order and turns them into the fields that submitCreate or
 * submitEdit send. The submitted flag is set only by a successful request, and finish uses it to
 * decide whether to close at once or ask for confirmation first.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.app.KpApplication;
import com.branotro.business.data.event.RemarksEvent;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.activity.manage.TimeRangeActivity_;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_coupon_create)
public class CouponCreateActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener{

    /**
     * Request code used when starting TimeRangeActivity_. onUseTimeRangeResult is bound to this
     * same constant, so the two always match.
     */
    private static final int REQUEST_USE_TIME_RANGE = 200;

    @ViewById
    TitleBar titleBar;
    @ViewById
    OptionBar modeBar;
    @ViewById
    OptionBar storeBar;
    @ViewById
    OptionBar goodsScopeBar;
    @ViewById
    OptionBar itemBar;
    @ViewById
    OptionBar typeBar;
    @ViewById
    OptionBar usageBar;
    @ViewById
    EditText nameInput;
    @ViewById
    LimitDecimalEditText valueInput;
    @ViewById
    LimitDecimalEditText payLimitInput;
    @ViewById
    EditText totalInput;
    @ViewById
    EditText quotaInput;
    @ViewById
    View goodsRow;
    @ViewById
    View quotaRow;
    @ViewById
    TextView useTimeRangeText;
    @ViewById
    RadioButton quotaLimitRadio;
    @ViewById
    RadioButton quotaDefaultRadio;
    @ViewById
    RadioButton allowGetRadio;
    @ViewById
    RadioButton denyGetRadio;
    @ViewById
    LinearLayout quotaLayout;
    @ViewById
    TextView giveStartText;
    @ViewById
    TextView giveEndText;
    @ViewById
    TextView useStartText;
    @ViewById
    TextView useEndText;
    @ViewById
    OptionBar remarkBar;
    @ViewById
    CheckBox eatInTakeBox;
    @ViewById
    CheckBox takeAwayBox;
    @ViewById
    CheckBox eatInBox;
    @ViewById
    CheckBox takeOutBox;

    /**
     * The coupon being edited, or null when the screen creates a new one. This choice decides the
     * title, the starting values, which submit call runs and what finish does after success.
     */
    @Extra
    CouponBean coupon;

    /**
     * Each date picker is built on first use and then kept, so reopening it shows where the user
     * last left it.
     */
    private DateWheelPickerDialog giveStartPicker;
    private DateWheelPickerDialog giveEndPicker;
    private DateWheelPickerDialog useStartPicker;
    private DateWheelPickerDialog useEndPicker;
    private SingleWheelPicker storePicker;
    private SingleWheelPicker goodsPicker;
    private SingleWheelPicker typePicker;
    private SingleWheelPicker targetPicker;
    private SingleWheelPicker modePicker;
    private List<MyStoreBean> stores;
    private List<GoodListBean> goods;
    private List<String> typeOptions;
    private List<String> targetOptions;
    private List<String> modeOptions;
    /**
     * Each flag records that its picker has already been moved to the current month and date, so
     * that setup runs only on the first show.
     */
    private boolean giveStartPicked;
    private boolean giveEndPicked;
    private boolean useStartPicked;
    private boolean useEndPicked;
    /**
     * Set only in the success callbacks. finish reads it to skip the leave-confirmation dialog.
     */
    private boolean submitted = false;

    /**
     * Request payload. The save handler fills most of these fields just before submitting, while
     * scopeType and scopeValue are kept current by initViews and the pickers.
     */
    private String partakeMode;
    private String scopeType;
    private String scopeValue;
    private String couponName;
    private String couponType = "MealDiscount";
    /**
     * The coupon value as an integer string: either hundredths of the entered amount, or 100 minus
     * ten times the entered rate.
     */
    private String valueText;
    private String payLimitText;
    /**
     * Despite its name, quota holds the total count from totalInput. quotaLimit holds the per-user
     * limit.
     */
    private Integer quota;
    private Integer quotaLimit;
    private String remark;
    private String giveStartDate;
    private String giveEndDate;
    private String useStartDate;
    private String useEndDate;
    private int validDays;
    private String useTimeRange;
    /**
     * The shop whose goods loadGoods requests. It is set by the store picker or by an edited
     * coupon, and stays 0 until then.
     */
    private int shopId;

    private EventBus eventBus;
    /**
     * These four flags mirror the delivery check boxes through onCheckChanged. At least one of
     * them must be true for the save to go ahead.
     */
    private boolean eatInEnabled = true;
    private boolean takeAwayEnabled = true;
    private boolean eatInTakeEnabled = true;
    private boolean takeOutEnabled = true;
    private boolean allowDiscount = true;


    /**
     * Rebuilt from the chosen store's payment switches each time a specific store is picked.
     */
    private List<String> payChannels;


    @Override
    protected void onStart() {
        // eventBus is assigned in initViews, so this line relies on initViews having run before
        // onStart. The check prevents a second registration, which EventBus would reject.
        if (!eventBus.isRegistered(CouponCreateActivity.this)) {
            eventBus.register(CouponCreateActivity.this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The activity unregisters only when it is really closing. That way, a String posted while
        // another screen covers this one still reaches couponDescribeEvent.
        if (isFinishing()) {
            if (eventBus.isRegistered(CouponCreateActivity.this)) {
                eventBus.unregister(CouponCreateActivity.this);
            }
        }
        super.onStop();
    }

    @AfterViews
    void initViews() {
        // The option lists are created here and filled from resource arrays. stores is later
        // replaced by whatever list the request returns.
        modeOptions = new ArrayList<>();
        payChannels = new ArrayList<>();
        targetOptions = new ArrayList<>();
        typeOptions = new ArrayList<>();
        stores = new ArrayList<>();
        eventBus = EventBus.getDefault();

        String[] modeArray = getResources().getStringArray(R.array.coupon_usage_mode);
        Collections.addAll(modeOptions, modeArray);

        String[] targetArray = getResources().getStringArray(R.array.coupon_usage_target);
        Collections.addAll(targetOptions, targetArray);

        String[] typeArray = getResources().getStringArray(R.array.coupon_type);
        Collections.addAll(typeOptions, typeArray);

        // The mode bar starts disabled and shows the member mode in both create and edit. The edit
        // branch may change its text from the coupon's partakeMode.
        modeBar.setEnabled(false);
        modeBar.setSubText(getString(R.string.coupon_enable_type_member));

        if (coupon != null) {
            titleBar.setTitle(R.string.coupon_edit);

            partakeMode = coupon.getPartakeMode();
            // "shop" and "merchant" pick the mode label. Any other value keeps the member label
            // set above.
            if (TextUtils.equals(partakeMode, "shop")) {
                modeBar.setSubText(getString(R.string.coupon_enable_type_member));
            } else if (TextUtils.equals(partakeMode, "merchant")) {
                modeBar.setSubText(getString(R.string.coupon_enable_type_all));
            }

            scopeType = coupon.getScopeType();
            scopeValue = coupon.getScopeValue();
            // A coupon with a shop name is scoped to a shop or an item, and its goods scope stays
            // editable. Without a shop name it covers all stores, and the goods scope is locked to
            // all goods.
            if (!TextUtils.isEmpty(coupon.getShopName())) {
                storeBar.setSubText(coupon.getShopName());
                goodsScopeBar.setEnabled(true);
                if (TextUtils.equals(scopeType, "shop")) {
                    // For shop scope, the scope value is the shop id, so it must parse as an
                    // integer or this line throws NumberFormatException. For other scopes, the
                    // shop id comes from the coupon itself.
                    shopId = Integer.valueOf(scopeValue);
                } else {
                    shopId = coupon.getShopId();
                }

            } else {
                storeBar.setSubText("全部店铺");
                goodsScopeBar.setSubText("全部商品");
                goodsScopeBar.setEnabled(false);
            }

            couponName = coupon.getName();
            if (!TextUtils.isEmpty(couponName)) {
                nameInput.setText(couponName);
                nameInput.setSelection(couponName.length());
            }
            // Item scope shows the goods row so the chosen item can be changed. Any other scope
            // hides the row and shows all goods.
            if (TextUtils.equals(coupon.getScopeType(), "item")) {
                itemBar.setVisibility(View.VISIBLE);
                goodsRow.setVisibility(View.VISIBLE);
                goodsScopeBar.setSubText("指定商品");
                itemBar.setSubText(coupon.getItemName());
            } else {
                goodsRow.setVisibility(View.GONE);
                itemBar.setVisibility(View.GONE);
                goodsScopeBar.setSubText("全部商品");
            }

            couponType = coupon.getType();
            // Amount coupons allow values up to 99.0. Rate coupons allow one decimal place and a
            // maximum of 9.9. Any other type leaves the input limits unchanged.
            if (TextUtils.equals(couponType, "MealDiscount")) {
                typeBar.setSubText(getString(R.string.coupon_type_amount));
                valueInput.setMaxValue(99.0);
            } else if (TextUtils.equals(couponType, "MealDiscountRate")) {
                typeBar.setSubText(getString(R.string.coupon_type_discount));
                valueInput.setPOINTER_LENGTH(1);
                valueInput.setMaxValue(9.9);
            }
            String valueLabel = coupon.getValueLabel();
            // A label with no dot and more than six characters keeps only the text from index 6
            // onward. For example, an eight-character label leaves its last two characters.
            if (!valueLabel.contains(".")) {
                if (valueLabel.length() > 6) {
                    valueLabel = valueLabel.substring(6);
                }
            }
            valueInput.setText(valueLabel);
            payLimitText = coupon.getPayLimitLabel();
            payLimitInput.setText(payLimitText);
            totalInput.setText(String.valueOf(coupon.getTotal()));
            // A quota of 10000, 100000 or null is treated as "no per-user limit", so the default
            // radio is checked.
            if (coupon.getQuota() != null && coupon.getQuota() != 10000
                    && coupon.getQuota() != 100000) {
                quotaLimitRadio.setChecked(true);
                quotaInput.setText(String.valueOf(coupon.getQuota()));
            } else {
                quotaDefaultRadio.setChecked(true);
            }
            if (coupon.isAllowGet()) {
                allowGetRadio.setChecked(true);
            } else {
                denyGetRadio.setChecked(true);
            }
            eatInTakeBox.setChecked(coupon.isEatInTake());
            takeAwayBox.setChecked(coupon.isTakeAway());
            eatInBox.setChecked(coupon.isEatIn());
            takeOutBox.setChecked(coupon.isTakeOut());
            giveStartText.setText(coupon.getGetStartDate());
            giveEndText.setText(coupon.getGetEndDate());
            useStartText.setText(coupon.getUseStartDate());
            useEndText.setText(coupon.getUseEndDate());

            useTimeRangeText.setText(coupon.getUseTimeRange());
            remark = coupon.getRemark();
            remarkBar.setSubText(coupon.getRemark());

        } else {
            // A new coupon defaults to the amount type, with receiving and use both running from
            // today to seven days later.
            typeBar.setSubText(getString(R.string.coupon_type_amount));
            String startDate = DateUtils.getDateAfterDays(0);
            String endDate = DateUtils.getDateAfterDays(7);
            giveStartText.setText(startDate);
            giveEndText.setText(endDate);
            useStartText.setText(startDate);
            useEndText.setText(endDate);
            valueInput.setMaxValue(99.0);
        }
    }

    @CheckedChange({R.id.allowGetRadio, R.id.allowGetNoRadio,
            R.id.quotaLimitRadio, R.id.quotaDefaultRadio,
            R.id.eatInTakeBox, R.id.takeAwayBox,
            R.id.eatInBox, R.id.takeOutBox})
    void onCheckChanged(CompoundButton view, boolean isChecked) {
        // The check boxes copy their state straight into the delivery flags. The radios act only
        // when checked, because a group also fires for the button it unchecks.
        switch (view.getId()) {
            case R.id.eatInTakeBox:
                eatInTakeEnabled = isChecked;
                break;
            case R.id.takeAwayBox:
                takeAwayEnabled = isChecked;
                break;
            case R.id.eatInBox:
                eatInEnabled = isChecked;
                break;
            case R.id.takeOutBox:
                takeOutEnabled = isChecked;
                break;
            case R.id.allowGetRadio:
                if (isChecked) {
                    allowDiscount = true;
                }
                break;
            case R.id.allowGetNoRadio:
                if (isChecked) {
                    allowDiscount = false;
                }
                break;
            // The save handler reads quotaLayout's visibility to choose between a custom per-user
            // limit and the default one.
            case R.id.quotaLimitRadio:
                if (isChecked) {
                    quotaLayout.setVisibility(View.VISIBLE);
                    quotaRow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.quotaDefaultRadio:
                if (isChecked) {
                    quotaLayout.setVisibility(View.GONE);
                    quotaRow.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // After a successful submit, an edit returns RESULT_OK with a refresh extra to its caller.
        // A create opens CatCouponActivity_ before closing.
        if (submitted) {
            if (coupon != null) {
                Intent intent = new Intent();
                intent.putExtra("refresh", "refresh");
                setResult(RESULT_OK, intent);
            } else {
                CatCouponActivity_.getIntentBuilder(this).start();
            }
            super.finish();
        } else {
            // Without a submit, the user must confirm first. The callback goes through
            // finishSuper, so this override's confirmation is not shown a second time.
            DialogHelper.showDoubleConfirmDialog(this, () -> finishSuper());
        }


    }

    /**
     * Closes through the base class and bypasses the confirmation in finish.
     */
    private void finishSuper() {
        super.finish();
    }

    @OnActivityResult(REQUEST_USE_TIME_RANGE)
    void onUseTimeRangeResult(Intent data) {
        // The returned range has its last character dropped before display; a six-character result
        // shows five. An empty result leaves the text and its visibility unchanged.
        if (data != null) {
            String timeRange = data.getStringExtra("timeRange");
            int length = timeRange.length();
            if (length > 0) {
                useTimeRangeText.setVisibility(View.VISIBLE);
                useTimeRangeText.setText(timeRange.substring(0, length - 1));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponDescribeEvent(String describe) {
        remark = describe;
        remarkBar.setSubText(describe);
    }

    @Click({R.id.remarkBar, R.id.modeBar, R.id.storeBar, R.id.goodsScopeBar,
            R.id.typeBar, R.id.itemBar, R.id.usageBar, R.id.saveButton,
            R.id.giveEndText, R.id.giveStartText,
            R.id.useEndText, R.id.useStartText})
    void onClick(View aView) {
        switch (aView.getId()) {
            case R.id.modeBar:
                showModePicker();
                break;
            case R.id.storeBar:
                loadStores();
                break;
            case R.id.goodsScopeBar:
                // The goods scope depends on a chosen store, because the shop id and scope come
                // from the store pick.
                if (TextUtils.isEmpty(storeBar.getSubText())) {
                    ToastUtils.showToastRes(R.string.coupon_please_target_conf);
                    return;
                }
                showTargetPicker();
                break;
            case R.id.itemBar:
                loadGoods();
                break;
            case R.id.typeBar:
                showTypePicker();
                break;
            case R.id.giveStartText:
                showGiveStartPicker();
                break;
            case R.id.giveEndText:
                showGiveEndPicker();
                break;
            case R.id.useStartText:
                showUseStartPicker();
                break;
            case R.id.useEndText:
                showUseEndPicker();
                break;
            case R.id.usageBar: {
                // The current range text is passed along so the range screen can start from it.
                // The result comes back in onUseTimeRangeResult.
                String startTime = ViewUtils.getTextViewValue(useTimeRangeText);
                TimeRangeActivity_.newIntentBuilder(this).setTimeRange(startTime).setType("useTime").startForResult(REQUEST_USE_TIME_RANGE);
                break;
            }
            case R.id.remarkBar: {
                // The sticky post happens before the remarks screen starts, so that screen can
                // still read the title, hint and current remark after it subscribes.
                eventBus.postSticky(new RemarksEvent(getString(R.string.label_remark),
                        getString(R.string.coupon_describe), remark) );
                RemarksActivity_.createIntentBuilder(this).start();
                break;
            }
            case R.id.saveButton: {
                // ClickUtils filters out rapid repeat taps, so a double tap does not send two
                // requests.
                if (!ClickUtils.isValidClick()) {
                    return;
                }
                // Checks run in this order and stop at the first failure with a toast, sending
                // nothing: mode, store, name, item, value, pay limit, total, per-user limit,
                // dates, delivery types.
                String sMode = modeBar.getSubText();
                if (TextUtils.isEmpty(sMode)) {
                    ToastUtils.showToastRes(R.string.coupon_please_mode_conf);
                    return;
                }
                // The member-mode label maps to "shop"; any other label maps to "merchant".
                partakeMode = TextUtils.equals(sMode, getString(R.string.coupon_enable_type_member)) ? "shop" : "merchant";

                String sStore = storeBar.getSubText();
                if (TextUtils.isEmpty(sStore)) {
                    ToastUtils.showToastRes(R.string.coupon_please_target_conf);
                    return;
                }

                String sName = ViewUtils.getEditTextValue(nameInput);
                if (TextUtils.isEmpty(sName)) {
                    ToastUtils.showToastRes(R.string.coupon_please_name_input);
                    return;
                }
                // A visible item bar means specific goods were chosen, so an item must have been
                // picked.
                if (itemBar.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(itemBar.getSubText())) {
                        ToastUtils.showToastRes(R.string.coupon_please_goods_conf);
                        return;
                    }
                }
                couponName = sName;

                String sValue = ViewUtils.getEditTextValue(valueInput);
                if (TextUtils.isEmpty(sValue)) {
                    ToastUtils.showToastRes(R.string.coupon_please_value_input);
                    return;
                }
                // Float.valueOf throws NumberFormatException if the text is not a number.
                float floatValue = Float.valueOf(sValue);
                int intValue;
                if (TextUtils.equals(couponType, "MealDiscountRate")) {
                    if (floatValue <= 0 || floatValue >= 10) {
                        ToastUtils.showToastRes(R.string.coupon_value_discount_range);
                        return;
                    }
                    // Rate example: 8.5 becomes 85, and the value sent is 100 - 85 = 15. The cast
                    // truncates toward zero.
                    float v = floatValue * 10.0f;
                    intValue = (int) (100 - v);
                } else {
                    if (floatValue <= 0 || floatValue > 15) {
                        ToastUtils.showToastRes(R.string.coupon_value_amount_range);
                        return;
                    }
                    // Amount example: "12.5" scales exactly through BigDecimal to 1250. intValue
                    // drops any fraction beyond two decimal places.
                    BigDecimal bigDecimal = new BigDecimal(sValue)
                            .multiply(BigDecimal.valueOf(100));
                    intValue = bigDecimal.intValue();
                }
                valueText = String.valueOf(intValue);

                String sLimit = ViewUtils.getEditTextValue(payLimitInput);
                if (TextUtils.isEmpty(sLimit)) {
                    ToastUtils.showToastRes(R.string.coupon_please_limit_input);
                    return;
                }
                // The pay limit is scaled to hundredths the same way. A result of zero or less,
                // such as "0.001" giving 0, is rejected.
                BigDecimal bigDecimal = new BigDecimal(sLimit)
                        .multiply(BigDecimal.valueOf(100));
                if (bigDecimal.intValue() <= 0) {
                    ToastUtils.showToastRes(R.string.coupon_please_limit_input_again);
                    return;
                }
                payLimitText = String.valueOf(bigDecimal.intValue());
                // For amount coupons the limit must exceed the value. With a value of 1250, a
                // limit of 12.50 (1250) fails and 12.51 (1251) passes. Rate coupons skip this
                // check.
                if (TextUtils.equals(typeBar.getSubText(), getString(R.string.coupon_type_amount))
                        && bigDecimal.intValue() <= Integer.valueOf(valueText)) {
                    ToastUtils.showToastRes(R.string.coupon_limit_value_must_greater);
                    return;
                }

                String sTotal = ViewUtils.getEditTextValue(totalInput);
                if (TextUtils.isEmpty(sTotal)) {
                    ToastUtils.showToastRes(R.string.coupon_please_total_input);
                    return;
                }
                // parseInt throws on text that is not an integer. The total must be between 1 and
                // 10000.
                int total = Integer.parseInt(sTotal);
                if (total <= 0 || total > 10000) {
                    ToastUtils.showToastRes(R.string.coupon_total_range);
                    return;
                }
                quota = total;

                // A visible quota layout means the limit radio is chosen. The limit must be
                // between 1 and 50 and no greater than the total, so a total of 20 with a limit of
                // 30 is rejected.
                if (quotaLayout.getVisibility() == View.VISIBLE) {
                    String sQuota = ViewUtils.getEditTextValue(quotaInput);
                    if (TextUtils.isEmpty(sQuota)) {
                        ToastUtils.showToastRes(R.string.coupon_please_quota_input);
                        return;
                    }
                    int quotaInt = Integer.parseInt(sQuota);
                    if (quotaInt <= 0 || quotaInt > 50) {
                        ToastUtils.showToastRes(R.string.coupon_quota_input_range);
                        return;
                    }
                    if (quotaInt > quota) {
                        ToastUtils.showToastRes(R.string.coupon_quota_input_less_total);
                        return;
                    }
                    quotaLimit = quotaInt;
                } else {
                    // With the default radio chosen, 100000 is sent as the per-user limit. When an
                    // existing coupon is loaded, a quota of 10000 or 100000 picks the default radio.
                    quotaLimit = 100000;
                }

                giveStartDate = ViewUtils.getTextViewValue(giveStartText);
                giveEndDate = ViewUtils.getTextViewValue(giveEndText);
                useStartDate = ViewUtils.getTextViewValue(useStartText);
                useEndDate = ViewUtils.getTextViewValue(useEndText);
                // Dates are compared as text. Receiving may not start after use starts, and use
                // may not end before receiving ends; equal dates pass.
                if (giveStartDate.compareToIgnoreCase(useStartDate) > 0) {
                    ToastUtils.showToast("可使用开始日期要大于等于可领取开始日期");
                    return;
                }
                if (useEndDate.compareToIgnoreCase(giveEndDate) < 0) {
                    ToastUtils.showToast("可使用结束日期要大于等于可领取结束日期");
                    return;
                }
                useTimeRange = ViewUtils.getTextViewValue(useTimeRangeText);

                // FormatUtils computes the day count from the receiving start to the use end.
                validDays = FormatUtils.daysBetween(giveStartDate, useEndDate);

                // At least one delivery type must be ticked. The coupon extra then decides between
                // edit and create.
                if (eatInEnabled || takeAwayEnabled || eatInTakeEnabled || takeOutEnabled) {
                    if (coupon != null) {
                        submitEdit();
                    } else {
                        submitCreate();
                    }
                } else {
                    ToastUtils.showToast("订餐类型至少选1个");
                }

                break;
            }
            default:
                break;
        }
    }

    private void submitCreate() {
        // The loading dialog stays up until one of the callbacks dismisses it.
        LoadDialogControl.getInstance().showLoadDialog(this, "发放中...");
        ShopModel.couponCreate(partakeMode, couponName, couponType, valueText, payLimitText,
                quota, quotaLimit, scopeValue, scopeType, giveStartDate, giveEndDate,
                useStartDate, useEndDate,validDays, useTimeRange, remark, allowDiscount,
                takeOutEnabled, eatInEnabled,takeAwayEnabled,eatInTakeEnabled,new OnHttpCallback<Object>() {

                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        // An error only closes the dialog, leaving the form filled for another
                        // try. The false return goes back to the callback's caller.
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        ToastUtils.showToast("发放成功");
                        LoadDialogControl.getInstance().dismissDialog();
                        // submitted is set before finish, so finish takes the path with no
                        // confirmation and opens the coupon list.
                        submitted = true;
                        finish();

                    }
                });
    }

    private void submitEdit() {

        LoadDialogControl.getInstance().showLoadDialog(this, "发放中...");
        // Sends the same fields as a create, plus the edited coupon's code.
        ShopModel.couponEdit(partakeMode, couponName, couponType, valueText, payLimitText,
                quota, quotaLimit, scopeValue, scopeType, giveStartDate, giveEndDate,
                useStartDate, useEndDate, validDays,  useTimeRange, remark,coupon.getCode(), allowDiscount,
                takeOutEnabled, eatInEnabled,takeAwayEnabled,eatInTakeEnabled,new OnHttpCallback<Object>() {

                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        // Unlike a create, an edit shows no success toast before closing.
                        LoadDialogControl.getInstance().dismissDialog();
                        submitted = true;
                        finish();
                    }
                });
    }

    @FocusChange({R.id.nameInput, R.id.valueInput, R.id.payLimitInput, R.id.totalInput, R.id.quotaInput})
    void onEditFocusChange(View view, boolean hasFocus) {
        // Only gaining focus moves the cursor. A view outside the switch leaves editText null,
        // which moveCursorToEnd ignores.
        if (hasFocus) {
            EditText editText = null;
            switch (view.getId()) {
                case R.id.nameInput:
                    editText = nameInput;
                    break;
                case R.id.valueInput:
                    editText = valueInput;
                    break;
                case R.id.payLimitInput:
                    editText = payLimitInput;
                    break;
                case R.id.totalInput:
                    editText = totalInput;
                    break;
                case R.id.quotaInput:
                    editText = quotaInput;
                    break;
            }
            moveCursorToEnd(editText);
        }
    }

    private void moveCursorToEnd(final EditText editText) {
        if (editText != null) {
            // The length is taken from the trimmed text at this moment. With trailing spaces, the
            // cursor lands before them, and empty text schedules nothing.
            final String text = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // The selection runs 100 ms later through KpApplication. If the text gets shorter
                // in that time, setSelection throws IndexOutOfBoundsException, which is caught and
                // logged.
                KpApplication.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            editText.setSelection(text.length());
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                    }
                }, 100);
            }
        }
    }


    private void loadGoods() {

        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取商品信息...");
        // Requests goods for shopId with the fixed "on" argument. The picker opens only when at
        // least one item returns; an empty list only shows a toast.
        ShopModel.requestGoodsList(shopId,"on",new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    goods = response.data;
                    if (goods.size() > 0) {
                        showGoodsPicker();
                    } else {
                        ToastUtils.showToast("无可用商品");
                    }
                }
            }
        });
    }

    private void loadStores() {

        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取店铺信息...");
        ShopModel.requestNewStoreList(new OnHttpCallback<List<MyStoreBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    stores = response.data;
                    // An empty store list opens no picker and shows no message.
                    if (stores.size() > 0) {
                        showStorePicker();
                    }
                }
            }
        });
    }

    /**
     * Every entry is a shop name. For roles other than a store operator, one extra "全部店铺"
     * entry is added at the end.
     */
    void showStorePicker() {
        List<String> data = new ArrayList<>();
        String role = UserSession.getUserInfo().getRole();
        boolean isStore = TextUtils.equals(role, "cateringOperator");
        // Example: with three stores, a non-operator sees four entries, the last being 全部店铺, while
        // an operator sees three.
        int dataSize = isStore ? stores.size() : stores.size() + 1;
        for (int i = 0; i < dataSize; i++) {
            data.add(i < stores.size() ? stores.get(i).getShopName() : "全部店铺");
        }
        // The picker is rebuilt on each load because the store list is fetched again on every tap.
        storePicker = new SingleWheelPicker(this, data, "store");
        storePicker.setOnBtnsClickListener(this);
        // The request can finish after the user has left, so the picker is not shown on a
        // finishing activity.
        if (!isFinishing()) {
            storePicker.show();
        }
    }

    void showGoodsPicker() {

        List<String> data = new ArrayList<>();
        int dataSize = goods.size();
        for (int i = 0; i < dataSize; i++) {
            data.add(goods.get(i).getItemName());
        }
        // Built fresh from the latest goods list. onOkBtnClick maps the chosen name back to an id.
        goodsPicker = new SingleWheelPicker(this, data, "goods");
        goodsPicker.setOnBtnsClickListener(this);
        if (!isFinishing()) {
            goodsPicker.show();
        }
    }

    void showTargetPicker() {
        // Target and type options never change, so these pickers are built once and reused. The
        // listener is set again on each show.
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

    private void showGiveStartPicker() {
        if (giveStartPicker == null) {
            giveStartPicker = new DateWheelPickerDialog(this, "give_out_start_time");
        }
        // Only the first show moves the picker to the current month and date. Later shows keep the
        // position the user left.
        if (!giveStartPicked) {
            giveStartPicker.setMonth(DateUtils.getCurrentMonth());
            giveStartPicker.setSelectedItem(DateUtils.getCurrentDate());
            giveStartPicked = true;
        }
        giveStartPicker.setOnBtnsClickListener(this);
        giveStartPicker.show();
    }

    private void showGiveEndPicker() {
        if (giveEndPicker == null) {
            giveEndPicker = new DateWheelPickerDialog(this, "give_out_end_time");
        }
        // Same first-show setup as the receiving-start picker.
        if (!giveEndPicked) {
            giveEndPicker.setMonth(DateUtils.getCurrentMonth());
            giveEndPicker.setSelectedItem(DateUtils.getCurrentDate());
            giveEndPicked = true;
        }
        giveEndPicker.setOnBtnsClickListener(this);
        giveEndPicker.show();
    }

    private void showUseStartPicker() {
        if (useStartPicker == null) {
            useStartPicker = new DateWheelPickerDialog(this, "use_start_time");
        }
        // Same first-show setup as the receiving-start picker.
        if (!useStartPicked) {
            useStartPicker.setMonth(DateUtils.getCurrentMonth());
            useStartPicker.setSelectedItem(DateUtils.getCurrentDate());
            useStartPicked = true;
        }
        useStartPicker.setOnBtnsClickListener(this);
        useStartPicker.show();
    }

    private void showUseEndPicker() {
        if (useEndPicker == null) {
            useEndPicker = new DateWheelPickerDialog(this, "use_end_time");
        }
        // Same first-show setup as the receiving-start picker.
        if (!useEndPicked) {
            useEndPicker.setMonth(DateUtils.getCurrentMonth());
            useEndPicker.setSelectedItem(DateUtils.getCurrentDate());
            useEndPicked = true;
        }
        useEndPicker.setOnBtnsClickListener(this);
        useEndPicker.show();
    }

    void showModePicker() {
        // The mode options are fixed, so this picker is built once and reused.
        if (modePicker == null) {
            modePicker = new SingleWheelPicker(this, modeOptions, "mode");
        }
        modePicker.setOnBtnsClickListener(this);
        modePicker.show();
    }


    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] data) {
        if (dialog instanceof DateWheelPickerDialog) {
            // The three wheel values are joined with dashes. The result is compared as text with
            // today's date and with the date fields on screen.
            String dateStr = data[0].concat("-").concat(data[1]).concat("-").concat(data[2]);
            // A past date is rejected with false, and the field keeps its old text.
            if (dateStr.compareTo(DateUtils.getToday()) < 0) {
                ToastUtils.showToast("使用和领取时间为今天之后");
                return false;
            }

            String giveOutStartString = giveStartText.getText().toString();
            String giveOutEndString = giveEndText.getText().toString();
            String useStartString = useStartText.getText().toString();
            String useEndString = useEndText.getText().toString();

            String tag = dialog.getTag();
            // Each bound is checked against its partner on screen. A start may not be later than
            // its end, an end may not be earlier than its start, and equal dates pass.
            if (TextUtils.equals("give_out_start_time", tag)) {
                if (dateStr.compareToIgnoreCase(giveOutEndString) > 0) {
                    ToastUtils.showToast("领取开始日期要小于结束日期");
                    return false;
                }
                giveStartText.setText(dateStr);
            } else if (TextUtils.equals("give_out_end_time", tag)) {
                if (dateStr.compareToIgnoreCase(giveOutStartString) < 0) {
                    ToastUtils.showToast("领取开始日期要大于结束日期");
                    return false;
                }
                giveEndText.setText(dateStr);

            } else if (TextUtils.equals("use_start_time", tag)) {
                if (dateStr.compareToIgnoreCase(useEndString) > 0) {
                    ToastUtils.showToast("使用开始日期要小于结束日期");
                    return false;
                }
                useStartText.setText(dateStr);

            } else if (TextUtils.equals("use_end_time", tag)) {
                if (dateStr.compareToIgnoreCase(useStartString) < 0) {
                    ToastUtils.showToast("使用开始日期要大于结束日期");
                    return false;
                }
                useEndText.setText(dateStr);
            }


        } else if (dialog instanceof SingleWheelPicker) {
            String tag = dialog.getTag();
            String content = data[0];
            int index;
            if (TextUtils.equals(tag, "mode")) {
                modeBar.setSubText(content);
            } else if (TextUtils.equals(tag, "store")) {
                // Switching to a different store clears the chosen item, since items come from the
                // store's goods list.
                String preText = storeBar.getSubText();
                if (!TextUtils.isEmpty(preText)) {
                    if (!TextUtils.equals(preText, content)) {
                        itemBar.setSubText("");
                    }
                }
                // A specific store sets shop scope with its id and rebuilds payChannels from its
                // payment switches. The first store with a matching name wins, so a duplicate name
                // resolves to the earlier store.
                if (!TextUtils.equals("全部店铺", content)) {
                    scopeType = "shop";
                    goodsScopeBar.setEnabled(true);
                    payChannels.clear();
                    for (index = 0; index < stores.size(); index++) {
                        MyStoreBean bean = stores.get(index);
                        if (TextUtils.equals(bean.getShopName(), content)) {
                            shopId = bean.getId();
                            scopeValue = String.valueOf(shopId);

                            if(bean.isWxpaySwitch()){
                                payChannels.add("微信渠道");
                            }
                            if(bean.isAlipaySwitch()){
                                payChannels.add("支付宝渠道");
                            }
                            if(bean.isCcbecardSwitch()){
                                payChannels.add("建行e卡通渠道");
                            }

                            break;
                        }
                    }

                } else {
                    // The all-stores entry scopes the coupon to the merchant id and locks the
                    // goods scope to all goods.
                    scopeType = "merchant";
                    scopeValue = String.valueOf(UserSession.getMerchantId());
                    goodsScopeBar.setSubText("全部商品");
                    goodsScopeBar.setEnabled(false);
                }
                storeBar.setSubText(content);

            } else if (TextUtils.equals(tag, "target")) {
                goodsScopeBar.setSubText(content);
                // Choosing specific goods only shows the item row, and the scope stays as it was
                // until an item is picked. Choosing all goods resets the scope to the current
                // shopId.
                if (!TextUtils.equals("全部商品", content)) {
                    goodsRow.setVisibility(View.VISIBLE);
                    itemBar.setVisibility(View.VISIBLE);
                } else {
                    itemBar.setVisibility(View.GONE);
                    goodsRow.setVisibility(View.GONE);
                    scopeType = "shop";
                    scopeValue = String.valueOf(shopId);
                }
            } else if (TextUtils.equals(tag, "goods")) {
                // The first goods entry with a matching name supplies the scope value. If no name
                // matches, scopeValue keeps its previous value while scopeType is already "item".
                scopeType = "item";
                itemBar.setSubText(content);
                for (index = 0; index < goods.size(); index++) {
                    if (TextUtils.equals(goods.get(index).getItemName(), content)) {
                        scopeValue = String.valueOf(goods.get(index).getId());
                        break;
                    }
                }


            } else if (TextUtils.equals(tag, "type")) {
                String preText = typeBar.getSubText();

                // Switching to a different type clears the value, since amount and rate are
                // entered on different scales.
                if (!TextUtils.isEmpty(preText)) {
                    if (!TextUtils.equals(content, preText)) {
                        valueInput.setText("");
                    }
                }
                typeBar.setSubText(content);
                // These limits match the ones initViews sets for the same type. Neither branch
                // resets the decimal length that the rate branch sets.
                if (TextUtils.equals(content, getString(R.string.coupon_type_amount))) {
                    couponType = "MealDiscount";
                     valueInput.setHint(R.string.coupon_discount_amount);
                    valueInput.setMaxValue(99.0);

                } else if (TextUtils.equals(content, getString(R.string.coupon_type_discount))) {
                    couponType = "MealDiscountRate";
                     valueInput.setHint(R.string.coupon_discount_rate);
                    valueInput.setPOINTER_LENGTH(1);
                    valueInput.setMaxValue(9.9);
                }
            }
        }
        // Any choice not rejected above returns true, including tags that match no branch.
        return true;
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] data) {

    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }



}
