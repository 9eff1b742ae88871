/*
 * Collects a discount amount, an end date and the auto-extend flag, then creates a new-customer
 * discount. The end date comes from a date wheel dialog built on first use, and onOkBtnClick
 * accepts only dates after today. Creating checks the amount first and then the date, sends the
 * amount in cents for today 00:00:00 to the end date 23:59:59, and on success returns a "reload"
 * extra and closes.
 */
package com.branotro.business.ui.activity.premium;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.newCustomer.CreateNewCustomerParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

/**
 * 新客专享创建: the discount amount for a customer's first order, the end date (from today) and
 * whether the activity extends itself when it ends.
 */
public class NewUserDiscountCreateActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {

    Integer shopId;

    OptionBar standardBar;
    OptionBar endTimeBar;
    SwitchCompat autoExtendSwitch;
    EditText contentEdit;

    /**
     * The wheel's three values joined by "-"; null until a date is accepted, and create refuses to
     * run while it is null.
     */
    private String endDate;
    private boolean autoExtend;
    private DateWheelPickerDialog endDatePicker;

    /**
     * Puts the fields and the views back to their empty state together, so the stored values and
     * what the screen shows agree.
     */
    void resetForm() {
        endDate = null;
        autoExtend = false;
        contentEdit.setText("");
        standardBar.setSubText("新客首单立减");
        endTimeBar.setSubText("请选择");
        autoExtendSwitch.setChecked(false);
    }

    void onAutoExtendToggled(boolean isChecked) {
        autoExtend = isChecked;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.endTime:
                // Built once and reused for every later tap.
                if (endDatePicker == null) {
                    endDatePicker = new DateWheelPickerDialog(this, "endTime");
                    endDatePicker.setMonth(DateUtils.getCurrentMonth());
                    endDatePicker.setSelectedItem(DateUtils.getCurrentDateItem());
                    endDatePicker.setOnBtnsClickListener(this);
                }
                endDatePicker.show();
                break;
            case R.id.txtCreate:
                String amount = ViewUtils.getEditTextValue(contentEdit);
                // Rejects empty text, "0" and negative amounts such as "-1"; the date is checked
                // only after the amount passes.
                if (TextUtils.isEmpty(amount) || MoneyUtils.toDouble(amount) <= 0) {
                    ToastUtils.showToast("请填写立减金额");
                } else if (endDate == null) {
                    ToastUtils.showToast("请选择活动结束时间");
                } else {
                    createDiscount(MoneyUtils.yuanToCents(amount));
                }
                break;
            default:
                break;
        }
    }

    private void createDiscount(int subtractAmount) {
        CreateNewCustomerParams params = new CreateNewCustomerParams();
        params.setShopId(shopId);
        params.setSubtractAmount(subtractAmount);
        // The start is today at midnight and the end is the last second of the chosen day, so the
        // activity covers the chosen day in full.
        params.setActStartTime(FormatUtils.concatNonEmpty(DateUtils.getTodayDate(), " 00:00:00"));
        params.setActEndTime(FormatUtils.concatNonEmpty(endDate, " 23:59:59"));
        params.setAutoExtendSwitch(autoExtend);
        // Both callbacks close this dialog.
        LoadDialogControl.getInstance().showLoadDialog(this, "");
        new ShopStyleModel(this).createNewUserDiscount(params, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("创建成功");
                IntentBuilder intentBuilder = IntentBuilder.create(NewUserDiscountCreateActivity.this);
                // The detail screen reloads only when this extra is present and non-empty.
                intentBuilder.putString("reload", "reload");
                intentBuilder.finishWithResult();
            }
        });
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] wheelTextArray) {
        // Joins the year, month and day wheels with "-".
        String targetTime = wheelTextArray[0] + "-" + wheelTextArray[1] + "-" + wheelTextArray[2];
        // Compared as text, which follows calendar order only while the wheel values and
        // getTodayDate share the same zero-padded layout; today or earlier is rejected without
        // storing the date.
        if (targetTime.compareToIgnoreCase(DateUtils.getTodayDate()) <= 0) {
            ToastUtils.showToast("活动结束时间要大于活动开始时间");
            return false;
        }
        endDate = targetTime;
        endTimeBar.setSubText(targetTime);
        return true;
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] wheelTextArray) {
    }
}
