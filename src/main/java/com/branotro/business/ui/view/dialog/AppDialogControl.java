/*
 * Shows the app's prompt dialogs (account deleted, call confirmation, account cancellation, camera
 * and GPS warnings, forced offline, password checks, network failure and permission hint) through
 * one shared instance, so a dialog whose tag is already recorded is not opened again from another
 * activity. Each show method first asks the inherited isDialogCanShow with its own tag. It then
 * builds and configures a dialog and hands it to showDialog, which records the tag and clears it
 * when the dialog is dismissed. Some methods share a tag and so block each other. The permission
 * hint dialog is also held in a field so dismissDialog can close it later.
 */
package com.branotro.business.ui.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.branotro.business.R;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.dialog.widget.NormalDialog;
import com.branotro.business.ui.view.dialog.widget.custom.GPSWarnDialog;

/**
 * @Description: app中弹出dialog的逻辑管理器，管理全局单例的dialog，避免在不同的activity重复显示
 */
public class AppDialogControl extends BaseDialogControl {

    /**
     * Created lazily by getInstance; the tag list it inherits is shared by every caller.
     */
    private static AppDialogControl control;
    private static final String TAG_ACCOUNT_DEL = "account_del";
    private static final String TAG_ACCOUNT_PWD = "account_pwd";
    private static final String TAG_CALL = "TAG_CALL";
    private static final String TAG_CANCEL_ACCOUNT = "cancel_account";
    private static final String TAG_CAREMA_WARN = "carema";
    private static final String TAG_CRUSH_OFFLINE = "crush_offline";
    private static final String TAG_NET_WARN = "net_warn";
    private static final String TAG_PERM_HINT = "perm_hint";
    private static final String TAG_GPS_WARN = "gps_warn";

    /**
     * Set only by showPermissionHintDialog and replaced on each new show; null until the first
     * one.
     */
    private NormalDialog permissionHintDialog = null;

    private AppDialogControl() {

    }

    /**
     * Checks, locks, then checks again, so two threads racing on the first call still end up with
     * a single instance; later calls return without locking.
     */
    public static AppDialogControl getInstance() {
        if (control == null)
            synchronized (AppDialogControl.class) {
                if (control == null)
                    control = new AppDialogControl();
            }
        return control;
    }

    /** 关闭权限提示对话框 */
    public void dismissDialog() {
        // Dismissing goes through the listener set by showDialog, which frees TAG_PERM_HINT so the
        // hint can be shown again.
        if (permissionHintDialog != null)
            permissionHintDialog.dismiss();
    }

    /**
     * True from the moment showCrushOfflineDialog records its tag until that dialog is dismissed.
     */
    public boolean isCrushOfflineShow() {
        return isDialogShowing(TAG_CRUSH_OFFLINE);
    }

    // 账号已删除提示
    public void showAccountDelDialog(Activity activity, String msg) {
        if (isDialogCanShow(activity, TAG_ACCOUNT_DEL)) {
            NormalDialog ad = new NormalDialog(activity);
            ad.isTitleShow(false).content(msg)
                    .contentGravity(Gravity.CENTER).btnNum(1)
                    .btnText(activity.getString(R.string.confirm));
            // Neither back press nor an outside touch closes it, so the single confirm button is
            // the only way out.
            ad.setCancelable(false);
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_ACCOUNT_DEL);
        }

    }

    /**
     * Shares TAG_CALL with the overload below, so only one call prompt of either kind is shown at
     * a time.
     */
    public void showCallMobileDialog(Activity activity, OnBtnClick conClick) {
        if (isDialogCanShow(activity, TAG_CALL)) {
            NormalDialog ad = new NormalDialog(activity);
            // The first button gets no listener and conClick is bound to the second button.
            ad.isTitleShow(false).content(activity.getString(R.string.cancel_call_mobile))
                    .contentGravity(Gravity.CENTER)
                    .btnText(activity.getString(R.string.sure), activity.getString(R.string.cancel)).
                    setOnBtnClickL(null, conClick);
            // Unlike most dialogs here, back press still cancels it, and cancelling also dismisses
            // it, which clears TAG_CALL through the listener from showDialog.
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_CALL);
        }
    }

    /**
     * The phone number fills the placeholder in the call_mobile string resource.
     */
    public void showCallMobileDialog(Activity activity, String phone, OnBtnClick conClick) {
        if (isDialogCanShow(activity, TAG_CALL)) {
            NormalDialog ad = new NormalDialog(activity);
            ad.isTitleShow(false).content(activity.getString(R.string.call_mobile,phone))
                    .contentGravity(Gravity.CENTER)
                    .btnText(activity.getString(R.string.sure), activity.getString(R.string.call)).
                    setOnBtnClickL(null, conClick);
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_CALL);
        }
    }

    /**
     * Cannot be cancelled by back press or outside touch; conClick is bound to the second button,
     * the one labelled with the think string.
     */
    public void showCancelAccountDialog(Activity activity, OnBtnClick conClick) {
        if (isDialogCanShow(activity, TAG_CANCEL_ACCOUNT)) {
            NormalDialog ad = new NormalDialog(activity);
            ad.isTitleShow(false).content("注销账号后，账号将无法正常登录，放弃星河平台的所有权益")
                    .contentGravity(Gravity.CENTER)
                    .btnText(activity.getString(R.string.sure), activity.getString(R.string.think)).
                    setOnBtnClickL(null, conClick);
            ad.setCancelable(false);
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_CANCEL_ACCOUNT);
        }
    }

    public void showCaremaWarnDialog(Activity activity, OnBtnClick conClick) {
        if (isDialogCanShow(activity, TAG_CAREMA_WARN)) {
            NormalDialog ad = new NormalDialog(activity);
            ad.isTitleShow(false).content(activity.getString(R.string.carema_permission_hint))
                    .contentGravity(Gravity.CENTER).btnNum(1)
                    .btnText(activity.getString(R.string.to_open)).setOnBtnClickL(conClick);
            ad.setCancelable(false);
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_CAREMA_WARN);
        }
    }

    //被强迫下线
    public void showCrushOfflineDialog(Activity activity, String msg, OnBtnClick click) {
        if (isDialogCanShow(activity, TAG_CRUSH_OFFLINE)) {
            // A null or empty message falls back to the forced offline string resource.
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.forced_offline);
            NormalDialog ad = new NormalDialog(activity);
            ad.isTitleShow(false).content(msg).isTitleShow(true)
                    .contentGravity(Gravity.CENTER).btnNum(1)
                    .btnText(activity.getString(R.string.got_it))
                    .setOnBtnClickL(click);
            ad.setCancelable(false);
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_CRUSH_OFFLINE);
        }
    }

    // 登录密码验证对话框
    public void showLoginPWDDialog(Activity activity, String msg,
                                   OnBtnClick listener1, OnBtnClick listener2) {
        // Shares TAG_ACCOUNT_PWD with showPWDDialog, so only one of the two password dialogs can
        // be open at a time.
        if (isDialogCanShow(activity, TAG_ACCOUNT_PWD)) {
            NormalDialog ad = new NormalDialog(activity);
            ad.content(msg).isTitleShow(true)
                    .contentGravity(Gravity.CENTER)
                    .btnText(activity.getString(R.string.input_pwd_sure),
                            activity.getString(R.string.get_pwd_again))
                    .setOnBtnClickL(listener1, listener2);
            ad.setCancelable(false);
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_ACCOUNT_PWD);
        }

    }

    public void showNetWarnDialog(Activity activity, OnBtnClick click) {
        if (isDialogCanShow(activity, TAG_NET_WARN)) {
            NormalDialog ad = new NormalDialog(activity);
            // The caller's click is bound to the second button, the one labelled with the reset
            // string; the first button has no listener.
            ad.isTitleShow(false).content(activity.getString(R.string.net_work_connect_failed))
                    .contentGravity(Gravity.CENTER)
                    .btnText(activity.getString(R.string.sure), activity.getString(R.string.reset))
                    .setOnBtnClickL(null, click);
            ad.setCancelable(false);
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_NET_WARN);
        }
    }

    public void showOpenGPRSDialog(final Activity activity, OnBtnClick click) {
        // Nothing is shown when PubModel reports GPS as already open, and in that case the
        // caller's click is never called either.
        if (!PubModel.getIntance().isGpsOpen(activity)) {
            if (isDialogCanShow(activity, TAG_GPS_WARN)) {
                GPSWarnDialog ad = new GPSWarnDialog(activity);
                // The confirm button calls PubModel's openGPS with the activity; the caller's
                // click is bound only to the cancel button.
                ad.setOnBtnClickL(new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        PubModel.getIntance().openGPS(activity);
                    }
                });
                ad.setOnBtnCancelClickL(click);
                showDialog(ad, TAG_GPS_WARN);
            }
        }
    }

    // 验证密码对话框
    public void showPWDDialog(Activity activity, String msg, OnBtnClick click) {
        if (isDialogCanShow(activity, TAG_ACCOUNT_PWD)) {
            NormalDialog ad = new NormalDialog(activity);
            ad.content(msg).isTitleShow(true).contentGravity(Gravity.CENTER)
                    .btnNum(1).btnText(activity.getString(R.string.get_pwd_again))
                    .setOnBtnClickL(click);
            ad.setCancelable(false);
            ad.setCanceledOnTouchOutside(false);
            showDialog(ad, TAG_ACCOUNT_PWD);
        }
    }

    // 权限提示对话框
    public void showPermissionHintDialog(Activity activity, String info,
                                         OnBtnClick click) {
        // The new dialog is stored in the field before it is shown so dismissDialog() can reach it
        // later.
        if (isDialogCanShow(activity, TAG_PERM_HINT)) {
            permissionHintDialog = new NormalDialog(activity);
            permissionHintDialog.isTitleShow(false).content(info).contentGravity(Gravity.CENTER)
                    .btnNum(1).btnText("").dividerColor(Color.TRANSPARENT).setOnBtnClickL(click);

            WindowManager.LayoutParams lp = permissionHintDialog.getWindow().getAttributes();
            // 将属性设置给窗体
            permissionHintDialog.getWindow().setAttributes(lp);

            permissionHintDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // On Android O and later the window is made an application overlay, and before that a
            // toast window; if setting the type throws, the trace is printed and the dialog is
            // still shown.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissionHintDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    permissionHintDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Popup style and the showAtLocation values are applied before showDialog calls show;
            // showDialog then records TAG_PERM_HINT.
            permissionHintDialog.setmIsPopupStyle(true);
            permissionHintDialog.showAtLocation(100, 120);
            showDialog(permissionHintDialog, TAG_PERM_HINT);
        }
    }
}
