/*
 * Applies to feature a coupon on the home page during a chosen time range and shows the status of
 * any existing application. initData reads the coupon's code and claim window, then loads the
 * daily exposure price; a price response starts the approval-status load. That load either fills a
 * default range for a new application or shows an existing one, locking the time fields unless it
 * was refused. The time pickers check each choice against the claim window and the other time,
 * then recompute the total as days times price. Submitting asks for confirmation, turns the shown
 * total back into cents and sends the application.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.ExposureParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.ApprovalActivity_;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.bean.HomeExposureApply;
import com.branotro.business.ui.bean.HomeExposurePrice;
import com.branotro.business.ui.bean.Nodes;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateHHMMWheelPickerDialog;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 活动-首页曝光
 */
@SuppressLint("Registered")
public class HomeExposureActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {
    TextView priceText, startTimeView, endTimeView, totalPriceView, startTimeLabel, statusText, endTimeLabel, feeLabel;
    ImageView startArrowIcon, endArrowIcon;

    /**
     * When coupon is null, initData loads nothing and the time fields stay empty.
     */
    CouponBean coupon;
    /**
     * startDate and endDate are the coupon's claim start and end dates without a time; " 23:59" or
     * " 00:00" is appended where a time is needed.
     */
    String couponCode, startDate, endDate;
    /**
     * Filled by loadApprovalStatus and handed to ApprovalActivity_ by nodesBar.
     */
    private ArrayList<Nodes> approvalNodes;

    private DateHHMMWheelPickerDialog startTimePicker, endTimePicker;
    /**
     * Daily price as an integer from the server, formatted through MoneyUtils.formatDoubleYuan. It
     * is 0 until loaded, which makes calcTotalPrice return 0.
     */
    private int exposurePrice = 0;

    void initData() {
        // The list is created before the coupon check, so nodesBar works even without a coupon.
        approvalNodes = new ArrayList<>();

        if (coupon != null) {
            couponCode = coupon.getCode();
            startDate = coupon.getGetStartDate();
            endDate = coupon.getGetEndDate();

            loadExposurePrice();
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.end_time_text:
                showEndTimePicker();
                break;
            case R.id.start_time_text_home_exposure:
                showStartTimePicker();
                break;
            case R.id.submit_text:
                submitBtn();
                break;
            case R.id.nodes_text:
                nodesBar();
                break;
            default:
                break;
        }
    }

    private void submitBtn() {
        // The first callback is empty, so cancelling does nothing; only the second callback
        // submits.
        UseDialogControl.getInstance().showApprovalDialog(this, new OnBtnClick() {
            @Override
            public void onBtnClick() {

            }
        }, new OnBtnClick() {
            @Override
            public void onBtnClick() {
                submitApply();
            }
        });
    }

    private void nodesBar() {
        // An empty node list shows a toast instead of opening the approval screen.
        if (approvalNodes == null || approvalNodes.size() <= 0) {
            ToastUtils.showToast("暂无审批记录");
        } else {
            ApprovalActivity_
                    .createIntentBuilder(this)
                    .setNodesList(approvalNodes)
                    .start();
        }
    }

    /**
     * 结束时间
     */
    private void showEndTimePicker() {
        // The picker is built and seeded once with the current month and time, and the listener is
        // attached once.
        if (endTimePicker == null) {
            endTimePicker = new DateHHMMWheelPickerDialog(this, "endTime");
            endTimePicker.setMonth(DateUtils.getMonth());
            endTimePicker.setSelectedItem(DateUtils.getCurrentDateTimeItem());
            endTimePicker.setOnBtnsClickListener(this);
        }
        // The show is skipped while the dialog is already on screen.
        if (!endTimePicker.isShowing()) {
            endTimePicker.show();
        }
    }

    /**
     * 开始时间
     */
    private void showStartTimePicker() {
        // Built and seeded once under the tag "startTime", mirroring the end-time picker.
        if (startTimePicker == null) {
            startTimePicker = new DateHHMMWheelPickerDialog(this, "startTime");
            startTimePicker.setMonth(DateUtils.getMonth());
            startTimePicker.setSelectedItem(DateUtils.getCurrentDateTimeItem());
            startTimePicker.setOnBtnsClickListener(this);
        }
        if (!startTimePicker.isShowing()) {
            startTimePicker.show();
        }
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] values) {
        if (dialog != null && values != null) {
            String tag = dialog.getTag();
            // The date part is joined with "-" and the time part with ":"; DateUtils.parseMillis
            // must accept this layout.
            String dateStr = values[0].concat("-").concat(values[1]).concat("-").concat(values[2]).concat(" ").concat(values[3]).concat(":").concat(values[4]);
            String startTimeStr = startTimeView.getText().toString();
            String endTimeStr = endTimeView.getText().toString();

            if (TextUtils.equals("startTime", tag)) {
                // The earliest allowed start is the claim start when that is after today, and
                // tomorrow otherwise.
                if (DateUtils.isAfterToday(startDate)) {
                    if (isEndBefore(startDate, dateStr)) {
                        ToastUtils.showToast("开始时间要大于等于领券开始时间");
                        return true;
                    }
                } else {
                    if (isEndBefore(DateUtils.getTomorrow(), dateStr)) {
                        ToastUtils.showToast("开始时间要大于等于明天");
                        return true;
                    }
                }
                // endDate is a date without time, so it is taken to the end of that day.
                if (isEndBefore(dateStr, endDate.concat(" 23:59"))) {
                    ToastUtils.showToast("开始时间要小于等于领券结束时间");
                    return true;
                }
                // The start may not be later than the current end time.
                if (isEndBefore(dateStr, endTimeStr)) {
                    ToastUtils.showToast("结束时间要大于等于开始时间");
                    return true;
                }

                startTimeView.setText(dateStr);
                // The total is recomputed from the new start and the current end.
                totalPriceView.setText(getString(R.string.sell_setting_exposure_total_price, calcTotalPrice(dateStr, endTimeStr)));

            } else {
                // Any tag other than "startTime" is treated as the end picker.
                if (isEndBefore(dateStr, endDate.concat(" 23:59"))) {
                    ToastUtils.showToast("结束时间要小于等于领券结束时间");
                    return true;
                }
                // The end may not be earlier than the current start; equal times pass.
                if (isEndBefore(startTimeStr, dateStr)) {
                    ToastUtils.showToast("结束时间要大于等于开始时间");
                    return true;
                }

                endTimeView.setText(dateStr);
                totalPriceView.setText(getString(R.string.sell_setting_exposure_total_price, calcTotalPrice(startTimeStr, dateStr)));
            }

        }
        return true;
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] strings) {
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {
    }

    /**
     * 检查结束日期的合法性
     */
    private boolean isEndBefore(String startDate, String endTimeStr) {
        // Returns true only when the second time is strictly earlier than the first, so equal
        // times are allowed.
        long start = DateUtils.parseMillis(startDate);
        long end = DateUtils.parseMillis(endTimeStr);
        return end < start;
    }

    /**
     * 计算总价格
     */
    private String calcTotalPrice(String startTimeStr, String endTimeStr) {
        long start = DateUtils.parseMillis(startTimeStr);
        long end = DateUtils.parseMillis(endTimeStr);

        // Days are counted inclusively, with the fraction cut off: 1st 00:00 to 3rd 23:59 is 2
        // whole days plus 1, giving 3. The divisor 86,400,000 fits in an int.
        BigDecimal days = new BigDecimal((end - start) / (24 * 3600 * 1000) + 1);
        // The formatted price goes through a float, so the BigDecimal can carry binary noise that
        // the scale-2 rounding below removes.
        BigDecimal bd = new BigDecimal(Float.parseFloat(MoneyUtils.formatDoubleYuan(exposurePrice)));
        // Converting to double drops trailing zeros: 3 days at 1.50 gives 4.50, shown as "4.5".
        double totalPrice = days.multiply(bd).setScale(2, RoundingMode.HALF_UP).doubleValue();
        return String.valueOf(totalPrice);
    }

    /**
     * 获取曝光的价格
     */
    private void loadExposurePrice() {
        //请求中弹窗
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");

        ShopModel.applyExposurePrice(new ExposureParams(couponCode), new OnHttpCallback<HomeExposurePrice>() {
            @Override
            public boolean onError(BaseDataResponse<HomeExposurePrice> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                //处理错误
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<HomeExposurePrice> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                //处理数据
                if (response.data != null) {
                    // The status load starts only when a price response carries data.
                    loadApprovalStatus();
                    String priceStr = response.data.getPrice();
                    // The price string must hold a plain integer.
                    exposurePrice = Integer.parseInt(priceStr);
                    priceText.setText(getString(R.string.sell_setting_exposure_price_text, MoneyUtils.formatDoubleYuan(exposurePrice)));
                }
            }
        });
    }

    /**
     * 获取审批状态
     */
    private void loadApprovalStatus() {
        //请求中弹窗
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");

        ShopModel.homeApproval(new ExposureParams(couponCode), new OnHttpCallback<HomeExposureApply>() {
            @Override
            public boolean onError(BaseDataResponse<HomeExposureApply> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                //处理错误
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<HomeExposureApply> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                //处理数据
                if (response.data == null) return;

                HomeExposureApply applyRecord = response.data;
                String status = applyRecord.getStatus();
                // An empty status means no application yet. The start defaults to tomorrow 00:00,
                // or to the claim start when that is on or after tomorrow, and the end defaults to
                // the claim end at 23:59.
                if (TextUtils.isEmpty(status)) {
                    String startTime = DateUtils.getTomorrow();
                    long today = DateUtils.parseMillis(startTime);
                    long startCoupon = DateUtils.parseMillis(startDate);
                    if (startCoupon >= today) {
                        startTime = startDate;
                    }
                    startTimeView.setText(startTime.concat(" 00:00"));
                    endTimeView.setText(endDate.concat(" 23:59"));
                } else {
                    // Any status except "refuse" locks both time views and hides the fee label and
                    // arrows; a refused application stays editable.
                    if (!TextUtils.equals("refuse", status)) {
                        ViewUtils.disableClick(startTimeView, endTimeView);
                        feeLabel.setVisibility(View.GONE);
                        startArrowIcon.setVisibility(View.GONE);
                        endArrowIcon.setVisibility(View.GONE);
                    }
                    if (applyRecord.getNodes() != null && applyRecord.getNodes().size() > 0) {
                        // Nodes are appended, so each status load adds to the list.
                        approvalNodes.addAll(applyRecord.getNodes());
                    }
                    statusText.setText(applyRecord.getStatusDesc());
                    ViewUtils.showViews(startTimeLabel, statusText, endTimeLabel);

                    // Server dates are shown as they come and become the values that submitApply
                    // sends.
                    startTimeView.setText(applyRecord.getHomeshowStartDate());
                    endTimeView.setText(applyRecord.getHomeshowEndDate());

                }

                int totalMoney = applyRecord.getMoney();
                // With no stored amount, the total runs from the shown start to the claim end date
                // (which has no time). Otherwise the server's amount is shown.
                if (totalMoney == 0) {
                    totalPriceView.setText(getString(R.string.sell_setting_exposure_total_price, calcTotalPrice(startTimeView.getText().toString(), endDate)));
                } else {
                    totalPriceView.setText(getString(R.string.sell_setting_exposure_total_price, MoneyUtils.formatDoubleYuan(totalMoney)));
                }

            }
        });
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        String startTimeStr = startTimeView.getText().toString();
        String endTimeStr = endTimeView.getText().toString();
        String totalPriceStr = totalPriceView.getText().toString();
        // Parses the displayed total back to cents, stripping "¥" and rounding to whole cents;
        // text not in that form is rejected with a toast.
        int totalPrice;
        try {
            // For example, "¥4.5" becomes 450 cents, and "¥1.005" becomes 100.5 and rounds half-up
            // to 101.
            totalPrice = new BigDecimal(totalPriceStr.replace("¥", "").trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请先选择曝光时间");
            return;
        }
        //请求中弹窗
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");

        // Sends the coupon code, the two displayed times and the total in cents.
        ShopModel.applyExposure(new ExposureParams(couponCode, startTimeStr, endTimeStr, totalPrice), new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                //处理错误
                if (100 == response.code) {
                    ToastUtils.hideToast();
                    DialogHelper.showTextDialog(HomeExposureActivity.this,
                            "现检测到您的营销账户余额不足以支付首页曝光费用，为不影响您的使用，请前往营销管理-营销账户进行充值");
                } else {
                    ToastUtils.showToast(response.msg);
                }

                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                // On success a toast is shown and the screen closes.
                ToastUtils.showToast("提交成功，我们将尽快完成审核");
                finish();
            }
        });
    }
}
