package com.branotro.business.ui.view.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

import com.branotro.business.ui.view.dialog.widget.base.BaseDialog;

/**
 * 操作项点击监听器
 *
 */

public interface OnOperItemClick {

    /**
     * 操作项点击处理方法
     *
     * @param dialog   操作项对话框
     * @param parent   操作项父组件
     * @param view     item 操作项View 对象
     * @param position item 操作项位置
     * @param id       item 操作项 id
     */
    public void onOperItemClick(BaseDialog dialog, AdapterView<?> parent, View view, int position, long id);
}
