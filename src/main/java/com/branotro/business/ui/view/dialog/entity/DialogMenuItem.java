package com.branotro.business.ui.view.dialog.entity;

/**
 * 操作项
 */
public class DialogMenuItem {

    /**
     * 操作名称
     */
    public String mOperName;

    /**
     * 操作图标
     */
    public int mResId;


    /**
     * @param name 操作项名称
     * @param resId     操作项图标
     */
    public DialogMenuItem(String name, int resId) {
        // Fields are public and set once here; no copy or check is made.
        mOperName = name;
        mResId = resId;
    }
}
