/*
 * Lets a merchant fill in a coupon pack (face value, coupons per pack, selling price per coupon,
 * total stock and an end date). When a ShopCouponBean is present, the screen instead shows that
 * pack's values with the inputs locked. For a new pack, onResume seeds today as the start and 29
 * days later as the end, and the date picker callback replaces the end date and duration.
 * updateSummary recomputes the pack's original and selling totals and refreshes the submit button.
 * Submitting checks each range, converts yuan amounts to fen and posts them through
 * ShopStyleModel, finishing with a reload result on success.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.shopCoupon.ShopCouponParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.bean.shopCoupon.ShopCouponBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.math.BigDecimal;

/**
 * 创建优惠卷
 */
public class ShopCouponEditActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {

    TextView endTimeText;
    TextView startTimeText;
    TextView durationText;
    EditText faceValueInput;
    TextView sellPriceText;
    EditText quantityInput;
    TextView totalPriceText;
    LimitDecimalEditText discountInput;
    EditText stockInput;
    CheckBox agreementCheckBox;
    TextView submitButton;
    TextView originalPriceText;
    ImageView shopLogoView;
    TextView faceValueSummaryText;
    TextView originalPriceLabel;
    LinearLayout startTimeLayout;

    /**
     * When non-null the screen shows an existing coupon: fillFormFromCoupon locks the inputs and
     * onResume skips seeding the dates.
     */
    ShopCouponBean couponBean;
    Integer shopId;
    String shopLogo;

    /**
     * Created on the first tap and then reused, so the wheel keeps its last position between
     * openings.
     */
    private DateWheelPickerDialog endDatePicker;
    /**
     * Set once the picker has been moved to today's month and date, so later openings do not reset
     * what the user scrolled to.
     */
    private boolean datePickerReady;
    /**
     * Start day as text, set once in onResume for a new coupon; used as the request's start day
     * and as the lower bound when an end date is picked.
     */
    private String startDate;

    /**
     * Enables submit only when the agreement box is ticked and all four amounts are non-empty;
     * range checks are left to the release click.
     */
    private void updateSubmitEnabled() {
        String faceValue = ViewUtils.getEditTextValue(faceValueInput);
        String quantity = ViewUtils.getEditTextValue(quantityInput);
        String discountPrice = ViewUtils.getEditTextValue(discountInput);
        String stockNum = ViewUtils.getEditTextValue(stockInput);

        if (!agreementCheckBox.isChecked() || TextUtils.isEmpty(faceValue) || TextUtils.isEmpty(quantity)
                || TextUtils.isEmpty(discountPrice) || TextUtils.isEmpty(stockNum)) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    void onInputChanged() {
        updateSubmitEnabled();
    }

    /**
     * Amounts arrive already in fen. Start and end days are widened to whole days by appending the
     * first and last second of the day.
     */
    private void createCoupon(String endTime, Integer facePrice, int quantity, Integer discountPrice, int stockNum) {
        //参数
        ShopCouponParams params = new ShopCouponParams();
        params.setShopId(shopId);
        params.setActStartTime(FormatUtils.concatNonEmpty(startDate, " 00:00:00"));//活动开始时间
        params.setActEndTime(FormatUtils.concatNonEmpty(endTime, " 23:59:59"));//活动结束时间
        params.setPrizeAmount(facePrice);//面值 单位：分
        params.setPrizeQuantity(quantity);//兑换数量
        params.setPrizeDiscountAmount(discountPrice);//优惠券售价 单位：分
        params.setStockQuantity(stockNum);//券总量
        params.setTargetUserType("SHOP_VIP");
        // The loading dialog shown here is dismissed in both onError and onSuccess.
        LoadDialogControl.getInstance().showLoadDialog(this, "");
        new ShopStyleModel(this).createShopCoupon(params, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("创建成功");

                // Finishes with a "reload" extra so the screen that opened this one can refresh
                // its list.
                IntentBuilder intentBuilder = IntentBuilder.create(ShopCouponEditActivity.this);
                intentBuilder.putString("reload", "reload");
                intentBuilder.finishWithResult();
            }
        });
    }

    /**
     * Makes sure the shared picker exists, points it at today only on the first opening, and
     * routes its buttons to onOkBtnClick in this activity.
     */
    private void showEndDatePicker() {
        if (endDatePicker == null) {
            endDatePicker = new DateWheelPickerDialog(this, "endTime");
        }

        if (!datePickerReady) {
            endDatePicker.setMonth(DateUtils.getCurrentMonth());
            endDatePicker.setSelectedItem(DateUtils.getCurrentDateItem());
            datePickerReady = true;
        }

        endDatePicker.setOnBtnsClickListener(this);
        endDatePicker.show();
    }

    /**
     * Always loads the shop logo. Only for an existing coupon does it lock the end date and the
     * four inputs, hide the start row, and fill the fields from the bean, keeping just the day
     * part of each timestamp (the text before the first space).
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    void fillFormFromCoupon() {
        GlideUtils.loadUrlImage(this, shopLogo, shopLogoView);
        if (couponBean != null) {
            ViewUtils.disableClick(endTimeText);
            ViewUtils.disableFocus(faceValueInput, quantityInput, discountInput, stockInput);
            startTimeLayout.setVisibility(View.GONE);
            //活动时间
            String startStr = couponBean.getActStartTime().split(" ")[0];
            String endStr = couponBean.getActEndTime().split(" ")[0];
            startTimeText.setText(startStr);
            endTimeText.setText(endStr);
            durationText.setText(String.format("%s天", DateUtils.getDaysBetween(startStr, endStr)));

            //券面值
            faceValueInput.setText(MoneyUtils.formatIntegerYuanNoDecimals(couponBean.getPrizeAmount()));
            //优惠券售价
            discountInput.setText(MoneyUtils.formatIntegerYuan(couponBean.getPrizeDiscountAmount()));
            //兑换数量
            quantityInput.setText(String.valueOf(couponBean.getPrizeQuantity()));
            //券总量
            stockInput.setText(String.valueOf(couponBean.getStockQuantity()));
        }
    }

    /**
     * Original price is quantity times face value as integers, e.g. 10 coupons of 5 yuan gives
     * ¥50. The selling total is quantity times per-coupon price as a float, e.g. 10 × 2.5 gives
     * ¥25.00. Empty inputs show placeholders instead.
     */
    @SuppressLint("DefaultLocale")
    void updateSummary() {
        String faceValue = ViewUtils.getEditTextValue(faceValueInput);
        String quantity = ViewUtils.getEditTextValue(quantityInput);
        String discountPrice = ViewUtils.getEditTextValue(discountInput);
        faceValueSummaryText.setText(String.format("%1s元 X %2s张", faceValue, quantity));

        //券原价
        if (!TextUtils.isEmpty(faceValue) && !TextUtils.isEmpty(quantity)) {
            int price = Integer.parseInt(quantity) * Integer.parseInt(faceValue);
            originalPriceLabel.setText(String.format("券包原价：¥%d", price));
            originalPriceText.setText(String.valueOf(price));
        } else {
            originalPriceText.setText("0");
            originalPriceLabel.setText("券包原价：-");
        }

        //优惠券售价
        if (!TextUtils.isEmpty(discountPrice) && !TextUtils.isEmpty(quantity)) {
            float price = Integer.parseInt(quantity) * Float.parseFloat(discountPrice);
            sellPriceText.setText(String.format("¥%.2f", price));
            totalPriceText.setText(String.format("%.2f", price));
        } else {
            totalPriceText.setText("0");
            sellPriceText.setText("-");
        }

        //可提示设置优惠券售价
        if (TextUtils.isEmpty(faceValue) || TextUtils.equals("0", faceValue) || Integer.parseInt(faceValue) > 10) {
            discountInput.setHint("");
        } else {
            float sPrice = Float.parseFloat(faceValue) * 0.2F;
            float ePrice = Float.parseFloat(faceValue) * 0.8F;
            discountInput.setHint(String.format("可设置%.2f到%.2f", sPrice, ePrice));
        }

        // Ends by re-evaluating the submit button, so each summary refresh also updates whether it
        // is enabled.
        updateSubmitEnabled();
    }

    /**
     * Dispatches by view id: the end date opens the picker, tv_timing opens the shop_vip web page,
     * and tv_release validates and submits.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                showEndDatePicker();
                break;
            case R.id.tv_timing:
                WebManagementActivity_.newIntentBuilder(this).setType("shop_vip").start();
                break;
            case R.id.tv_release:
                String endTime = ViewUtils.getTextViewValue(endTimeText);
                String facePriceStr = ViewUtils.getEditTextValue(faceValueInput);
                String quantityStr = ViewUtils.getEditTextValue(quantityInput);
                String discountPriceStr = ViewUtils.getEditTextValue(discountInput);
                String stockStr = ViewUtils.getEditTextValue(stockInput);
                // The face value is parsed as a whole number here, so the 1–10 check applies to
                // integers.
                int facePrice = Integer.parseInt(facePriceStr);

                //券金额需要是1到10整数
                if (!(facePrice >= 1 && facePrice <= 10)) {
                    ToastUtils.showToast("券金额需要1到10整数");
                    return;
                }
                //兑换数量需要是2到30整数
                int quantity = Integer.parseInt(quantityStr);
                if (!(quantity >= 2 && quantity <= 30)) {
                    ToastUtils.showToast("券数量需要2到30整数");
                    return;
                }
                //单张券售价需要是券金额的2到8折
                float discountFloatPrice = Float.parseFloat(discountPriceStr);
                // The per-coupon price must lie between 20% and 80% of the face value inclusive;
                // for a face value of 10, 2.00 and 8.00 pass and 8.01 fails.
                if (0.2F * facePrice > discountFloatPrice || facePrice * 0.8F < discountFloatPrice) {
                    ToastUtils.showToast("单张券售价需要是券金额的2到8折");
                    return;
                }

                //券总量需要是1到3000整数
                int stockInt = Integer.parseInt(stockStr);
                if (!(stockInt >= 1 && stockInt <= 3000)) {
                    ToastUtils.showToast("券数量需要1到3000整数");
                    return;
                }
                // BigDecimal turns a price like 2.35 into exactly 235 fen; intValue drops anything
                // left after the decimal point, so 2.355 becomes 235.
                BigDecimal decimal = new BigDecimal(facePriceStr).multiply(BigDecimal.valueOf(100L));
                BigDecimal discountDecimal = new BigDecimal(discountPriceStr).multiply(BigDecimal.valueOf(100L));
                createCoupon(endTime, decimal.intValue(), Integer.parseInt(quantityStr), discountDecimal.intValue(), stockInt);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Seeds the range only for a new coupon and only on the first resume, because startDate
        // stays set afterwards. The label says 30天 for an end date 29 days after today, so both
        // end days are counted.
        if (couponBean == null && startDate == null) {
            startDate = DateUtils.getTodayDate();
            startTimeText.setText(DateUtils.getTodayDate());
            endTimeText.setText(DateUtils.getDateAfterDays(29));
            durationText.setText("30天");
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] wheelTextArray) {
        if (dialog instanceof DateWheelPickerDialog) {
            String targetTime = wheelTextArray[0] + "-" + wheelTextArray[1] + "-" + wheelTextArray[2];
            if (targetTime.compareToIgnoreCase(DateUtils.getDateAfterDays(179)) > 0) {
                ToastUtils.showToast("最长可选择180天");
                return false;
            } else if (targetTime.compareToIgnoreCase(startDate) > 0) {
                endTimeText.setText(targetTime);
                durationText.setText(String.format("%s天", DateUtils.getDaysBetween(startDate, targetTime)));
            } else {
                ToastUtils.showToast("活动结束时间要大于活动开始时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Search does nothing on this screen.
     */
    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    /**
     * Clear does nothing on this screen.
     */
    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] wheelTextArray) {

    }

}
