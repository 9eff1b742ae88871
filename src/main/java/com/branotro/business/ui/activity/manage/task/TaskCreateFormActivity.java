/*
 * Collects the settings for a new collect-point task, checks them on submit and sends a create
 * request; a successful reply opens the pay screen with the returned task id and countdown. Shop
 * name, zone name, shop id and pay amount arrive as extras and are shown once the views are bound.
 * The date and count wheel pickers both report back through onOkBtnClick, which writes the chosen
 * values into the option bars. Submit then reads the dates back from those bars, so the bars' sub
 * text is the state shared between picking and submitting.
 */
package com.branotro.business.ui.activity.manage.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.task.TaskCreateParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.task.TaskListBean;
import com.branotro.business.ui.model.TaskModel;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_create_task)
public class TaskCreateFormActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {
    /**
     * Channel and prize quantity are sent unchanged in every create request.
     */
    private String channel = "shuangti";
    /**
     * Stays 3 until the count picker confirms a choice.
     */
    private int collectPointTimes = 3;
    private int prizeQuantity = 100000;
    /**
     * Built on first use and then reused, so reopening the picker keeps the last scrolled
     * position.
     */
    private DateWheelPickerDialog dateDialog;
    private SingleWheelPicker countPicker;

    private List<String> countOptions;
    /**
     * Makes the picker start at the current month and date only on its first opening; later
     * openings keep what the user last scrolled to.
     */
    private boolean dateInitialized;
    @ViewById
    TextView shopNameView, bizZoneView, submitView, totalView;
    @ViewById
    OptionBar startDateBar, endDateBar, countBar;
    @ViewById
    LimitDecimalEditText singleMaxTimesInput, couponValueInput;
    @Extra
    Integer shopId, payAmount;
    @Extra
    String shopName, bizZoneName;
    /**
     * Coupon value in hundredths (input × 100), set during submit checks and also forwarded to the
     * pay screen as the price.
     */
    private int prizeAmount;
    /**
     * Read from the option bars on submit; startDate is also forwarded to the pay screen.
     */
    private String startDate, endDate;

    private void showDatePicker() {
        if (dateDialog == null) {
            dateDialog = new DateWheelPickerDialog(this, "time");
        }
        if (!dateInitialized) {
            dateDialog.setMonth(DateUtils.getCurrentMonth());
            dateDialog.setSelectedItem(DateUtils.getCurrentDate());
            dateInitialized = true;
        }
        dateDialog.setOnBtnsClickListener(this);
        dateDialog.show();
    }

    private void createTask(TaskCreateParams params) {
        // Both callbacks dismiss this dialog, so it never outlives the request.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        TaskModel.taskCreate(params, new OnHttpCallback<TaskListBean>() {
            @Override
            public boolean onError(BaseDataResponse<TaskListBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<TaskListBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // With no data in the reply nothing happens and the form stays open for another
                // try.
                if (response != null && response.data != null) {
                    TaskListBean bean = response.data;
                    // payAmount from the extras becomes the collect-point price, and prizeAmount
                    // (in hundredths) becomes the price.
                    TaskPayActivity_.intentBuilder(TaskCreateFormActivity.this)
                            .withCollectPointPrice(payAmount).withId(bean.getId()).withStartTime(startDate)
                            .withPrice(prizeAmount).withShopName(shopName)
                            .withCountDownTime(bean.getCountDownTime()).start();
                }
            }
        });
    }

    @AfterViews
    void initViews() {
        shopNameView.setText(shopName);
        bizZoneView.setText(bizZoneName);
        totalView.setVisibility(View.VISIBLE);
        totalView.setText(String.format("合计：¥%s", MoneyUtils.formatIntegerYuan(payAmount)));
        submitView.setText("支付并创建任务");
        countOptions = new ArrayList<>();
        // The input widgets cap entry, but submit still rejects 0, values above 10 and coupon
        // values outside 3 to 15 on its own.
        couponValueInput.setMaxValue(15);
        singleMaxTimesInput.setMaxValue(10);
        singleMaxTimesInput.setPOINTER_LENGTH(0);
        // countOptions must be filled before the first showCountPicker, because the picker is
        // built from this list.
        String[] strings = getResources().getStringArray(R.array.multiple);
        Collections.addAll(countOptions, strings);
    }

    void showCountPicker() {
        if (countPicker == null) {
            countPicker = new SingleWheelPicker(this, countOptions, "point");
        }
        countPicker.setOnBtnsClickListener(this);
        countPicker.show();
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] data) {

    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] data) {
        if (dialog instanceof DateWheelPickerDialog) {
            // The joined date is compared as a string with DateUtils results, so its part widths
            // must match their format for the ordering to hold.
            String date = data[0] + "-" + data[1] + "-" + data[2];
            // Accepts only dates from tomorrow up to 21 days ahead; other dates fail the check,
            // and returning false keeps the picker open.
            if (DateUtils.getTomorrow().compareToIgnoreCase(date) > 0
                    || DateUtils.getDateAfterDays(21).compareToIgnoreCase(date) < 0) {
                ToastUtils.showToast("最早可选次日，最迟当天+21天");
                return false;
            }
            startDateBar.setSubText(date);
            // End is start plus 13 days, so a start on day 1 ends on day 14, giving a 14-day
            // period.
            String periodEndDate = DateUtils.addDays(date, 13);
            endDateBar.setSubText(periodEndDate);
        } else if (dialog instanceof SingleWheelPicker) {
            String point = data[0];
            countBar.setSubText(point);
            // Any option other than "3单" maps to 5.
            collectPointTimes = TextUtils.equals(point, "3单") ? 3 : 5;
        }
        // Returning true lets the picker close after a valid choice.
        return true;
    }

    @Click({R.id.count_bar, R.id.start_date_bar, R.id.submit_view})
    void onClick(View view) {
        String errorMsg;
        switch (view.getId()) {
            case R.id.start_date_bar:
                showDatePicker();
                break;
            case R.id.count_bar:
                showCountPicker();
                break;
            case R.id.submit_view:
                startDate = startDateBar.getSubText();
                endDate = endDateBar.getSubText();
                // The bar's unset text "请选择" or an empty value both count as no start date.
                if (TextUtils.equals("请选择", startDate) || TextUtils.isEmpty(startDate)) {
                    errorMsg = "请补全任务开始日期";
                } else if (TextUtils.isEmpty(singleMaxTimesInput.getText().toString().trim())) {
                    errorMsg = "请补全单人可集点成功次数";
                } else if (Integer.parseInt(singleMaxTimesInput.getText().toString().trim()) == 0) {
                    errorMsg = "单人可集点成功次数可输入1-10";
                } else if (Integer.parseInt(singleMaxTimesInput.getText().toString().trim()) > 10) {
                    errorMsg = "单人可集点成功次数可输入1-10";
                } else if (TextUtils.isEmpty(couponValueInput.getText().toString().trim())) {
                    errorMsg = "请补全券价值";
                } else {
                    BigDecimal prize = new BigDecimal(couponValueInput.getText().toString().trim());
                    // Converts to hundredths and truncates the rest, e.g. "12.5" gives 1250 and
                    // "3.005" gives 300.
                    prizeAmount = prize.multiply(BigDecimal.valueOf(100)).intValue();
                    // 300 to 1500 hundredths is the 3 to 15 range; this branch shows its own toast
                    // and returns instead of using errorMsg.
                    if (prizeAmount < 300 || prizeAmount > 1500) {
                        ToastUtils.showToast("券价值可输入3-15");
                        return;
                    } else {
                        TaskCreateParams params = new TaskCreateParams();
                        params.setCollectPointTimes(collectPointTimes);
                        params.setShopId(shopId);
                        params.setPrizeQuantity(prizeQuantity);
                        params.setActChannel(channel);
                        // Start at 00:00:00 and end at 23:59:59 make both chosen days fully inside
                        // the period.
                        params.setActStartTime(startDate + " 00:00:00");
                        params.setActEndTime(endDate + " 23:59:59");
                        params.setSingleMaxTimes(Integer.parseInt(singleMaxTimesInput.getText().toString().trim()));
                        params.setPrizeAmount(prizeAmount);
                        createTask(params);
                        // Returning here skips the shared error toast below.
                        return;
                    }
                }
                // Reached only when one of the checks above set errorMsg.
                ToastUtils.showToast(errorMsg);
                break;
        }
    }
}
