/*
 * Hides or shows the soft keyboard through InputMethodManager. Hiding uses the focused view's
 * window token; showing first forces focus onto the given EditText.
 */
package com.branotro.business.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 */
public class KeyboardUtils {

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param activity 页面
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh View stands in so the call has a non-null view. That view
        // is not attached, so its window token is null.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * 显示软键盘
     *
     * @param context  上下文
     * @param editText editText控件
     */
    public static void showKeyboard(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus must be on the EditText before showSoftInput, which acts on the focused view.
        editText.requestFocus();

        //获取InputMethodManager，显示软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // The toggle also uses SHOW_FORCED, so the keyboard is requested a second time through a
        // different call.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
