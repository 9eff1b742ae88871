package com.branotro.business.ui.view.dialog.widget.custom;

import android.content.Context;
import android.view.Gravity;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.dialog.widget.NormalDialog;

/**
 * GPS未开启的提示框：左边取消，右边去开启
 */
public class GPSWarnDialog extends NormalDialog {

    private OnBtnClick onCancelClick;
    private OnBtnClick onConfirmClick;

    public GPSWarnDialog(Context context) {
        super(context);
        title("定位服务未开启")
                .content("请开启手机的GPS定位服务，以便获取店铺位置")
                .contentGravity(Gravity.CENTER)
                .btnText("取消", "去开启");
        // Neither back nor a touch outside closes the dialog. It closes only through its buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the right-hand button's callback. Both callbacks are passed on each time, so setting
     * one never clears the other, whichever setter runs first.
     */
    public void setOnBtnClickL(OnBtnClick onBtnClick) {
        this.onConfirmClick = onBtnClick;
        setOnBtnClickL(onCancelClick, onConfirmClick);
    }

    public void setOnBtnCancelClickL(OnBtnClick onBtnClick) {
        this.onCancelClick = onBtnClick;
        setOnBtnClickL(onCancelClick, onConfirmClick);
    }
}
