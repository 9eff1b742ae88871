package com.branotro.business.ui.view.dialog.listener;

/**
 * 按钮点击回调接口
 *
 */

public interface OnBtnClick {

    /**
     * 按钮点击回调方法
     */
    void onBtnClick();
}
