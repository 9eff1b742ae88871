/*
 * Keeps one process-wide loading dialog and reuses it across calls. The showLoadDialog overloads
 * all end in the three-argument version. It turns a resource ID or text into a message, drops the
 * current dialog when it belongs to another activity and otherwise updates its text in place. It
 * shows the dialog only while the target activity is not finishing. dismissDialog cancels the
 * dialog and forgets it.
 */
package com.branotro.business.ui.view.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.branotro.business.ui.view.dialog.widget.LoadingDialog;
import com.branotro.business.utils.LogUtils;

public class LoadDialogControl extends BaseDialogControl {

    private static LoadDialogControl control;

    private LoadingDialog dialog;

    public static LoadDialogControl getInstance() {
        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the second check stops two threads that both saw null from each building one.
        if (control == null) {
            synchronized (LoadDialogControl.class) {
                if (control == null) {
                    control = new LoadDialogControl();
                }
            }
        }
        return control;
    }

    private LoadDialogControl() {
        super();
    }

    public void dismissDialog() {
        // The reference is cleared only when the dialog is showing; a hidden dialog stays held and
        // is examined again by the next showLoadDialog call.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * 显示加载对话框
     *
     * @param activity 当前上下文
     * @param msg      显示文本，资源ID
     */
    public void showLoadDialog(Activity activity, int msg) {
        String message = activity.getString(msg);
        showLoadDialog(activity, message);
    }

    /**
     * 显示加载对话框
     *
     * @param activity 当前上下文
     * @param msg      显示文本
     */
    public void showLoadDialog(Activity activity, String msg) {
        showLoadDialog(activity, msg, false);
    }

    /**
     * 显示加载对话框
     *
     * @param activity     当前上下文
     * @param msg          显示文本
     * @param iscancelable 是否可取消
     */
    public void showLoadDialog(Activity activity, String msg, boolean iscancelable) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (dialog != null) {
            Activity aContext = (Activity) dialog.getInnerContext();
            if (aContext == null || activity != aContext) {
                // If the owner activity is missing or finishing, dismiss is wrapped and any
                // exception ignored; if it is another live activity, dismissDialog is used
                // instead.
                if (aContext == null || aContext.isFinishing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                } else {
                    dismissDialog();
                }
                dialog = null;
            } else {
                dialog.contentText(msg);
                LogUtils.logDebug(this, "activity not be equals!");
            }
        }
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
            dialog.contentText(msg);
        }
        dialog.setCancelable(iscancelable);
        // Skips show when the dialog is already visible or the activity is finishing, so a
        // finishing activity never gets a new window.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 简名
     */
    @Override
    public String toString() {
        return "LoadDialogControl";
    }
}
