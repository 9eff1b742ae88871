/*
 * Builds and shows the app's prompt, notice and picker dialogs from one shared object obtained
 * through getInstance. Most methods follow the same path. They ask the inherited isDialogCanShow
 * whether the dialog for a given tag may appear on this Activity, and return without doing
 * anything if not. Otherwise they build a NormalDialog with text from string resources or from the
 * caller, set it so the back key and outside touches do not dismiss it, and pass it to the
 * inherited showDialog under that same tag. What each button does is left to the caller's
 * OnBtnClick listeners, which are attached in label order, left then right. The media and avatar
 * pickers instead show an ActionSheetDialog directly with no tag check, and the media picker sends
 * the chosen row to the camera, the gallery or a delete callback.
 */
package com.branotro.business.ui.view.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.branotro.business.R;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.ui.bean.Advertisement;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.dialog.listener.OnOperItemClick;
import com.branotro.business.ui.view.dialog.widget.ActionSheetDialog;
import com.branotro.business.ui.view.dialog.widget.NormalDialog;
import com.branotro.business.ui.view.dialog.widget.base.BaseDialog;
import com.branotro.business.ui.view.dialog.widget.custom.NormalAppDialog;
import com.branotro.business.utils.FormatUtils;

/**
 * Relies on BaseDialogControl for isDialogCanShow and showDialog. This subclass adds one builder
 * method per message, each keyed by one of the tag strings below.
 */
public class UseDialogControl extends BaseDialogControl {
    /**
     * The single shared instance, created on the first getInstance call. This class stores no
     * Activity of its own, because every method receives the Activity it needs as a parameter.
     */
    private static UseDialogControl control;
    /**
     * Tags name each kind of dialog. A builder passes the same tag to isDialogCanShow and to
     * showDialog, so the check and the shown dialog refer to one key. It is the string value, not
     * the constant's name, that reaches the base class.
     */
    private static final String TAG_NOTIFY = "notify";
    private static final String TAG_NOTIFICATIONS_SURE = "notifications_sure";
    private static final String TAG_NO_BIG_BOX = "no_big_box";
    private static final String TAG_NO_BOX = "no_box";
    private static final String TAG_NOT_BOX = "not_box";
    private static final String TAG_APPROVAL = "approval";
    private static final String TAG_AUTO_ORDER = "auto_order1";
    private static final String TAG_AUTO_ORDER_CLOSE = "auto_order_close";
    private static final String TAG_GET_STORE = "get_store";
    private static final String TAG_READY = "order_reday";
    private static final String TAG_OPEN_BOX = "open_box";
    private static final String TAG_SIGNING = "Signing";
    private static final String TAG_ORDERS_CANCEL = "orders_cancel";
    private static final String TAG_INPUT_CODE = "input_code";
    private static final String TAG_SMS = "tag_sms";
    private static final String TAG_PRINT_AGAIN = "tag_print_again";
    private static final String TAG_ORDER_PRINT = "ORDER_PRINT";
    private static final String TAG_PRINT_EXPLAIN = "print_explain";
    private static final String TAG_PRINT_DELETE = "print_delete";
    private static final String TAG_PRINT = "print_status";
    private static final String TAG_TERMINAL_OFFLINE = "terminal_offline";
    private static final String TAG_CUSTOMER = "customer";
    private static final String TAG_BUSINESS = "Business";
    private static final String TAG_FACE = "FACE";
    private static final String TAG_FACE1 = "FACE1";
    private static final String TAG_TELEPHONE = "telephone";
    private static final String TAG_COMMON = "common";
    private static final String TAG_UPDATE_APP = "update_app";
    private static final String TAG_ADV = "adv";
    private static final String TAG_APPLY_REMARK = "apply_remark";
    private static final String TAG_ADV_DELETE = "adv_delete";
    private static final String TAG_ADV_UPLOAD = "adv_upload";
    private static final String TAG_SHOP_TOPPING = "shop_topping";
    private static final String TAG_ADV_OLD = "adv_OLD";
    private static final String TAG_COUPON_INVALID = "coupon_invalid";
    private static final String TAG_ADV_COUPON = "adv_coupon";
    private static final String TAG_FOOD_SAFETY = "food_safety";
    private static final String TAG_TASK_STOP = "task_stop";
    private static final String TAG_GROUP_STOP = "task_stop";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private UseDialogControl() {}

    public static UseDialogControl getInstance() {
        // Fast path: once the instance exists, it is returned without taking the class lock.
        if (control == null) {
            synchronized (UseDialogControl.class) {
                // Checked again under the lock because two threads can both pass the first check.
                // Only the thread that enters the lock first creates the instance, and the second
                // sees it already set.
                if (control == null) {
                    control = new UseDialogControl();
                }
            }
        }
        return control;
    }

    /**
     * 选择媒体界面
     *
     * @param activity       当前活动的Activity
     * @param functionConfig 媒体选择器配置
     * @param items          弹窗item
     * @param callback       回调接口
     */
    private void showSelectMeidaDialog(FragmentActivity activity, FunctionConfig functionConfig, String[] items, GalleryFinal.OnHanlderResultCallback callback) {
        // Row positions follow the order of items. The public wrappers build that array as camera,
        // then the need_help_mask label, then optionally delete, and the switch below depends on
        // that order.
        ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.isTitleShow(false)
                .itemTextColor(activity.getResources().getColor(R.color.text_dark))
                .cancelText(activity.getResources().getColor(R.color.text_dark));

        // A new listener is created on each call. It captures activity, functionConfig, items and
        // callback so that the chosen row can act on them.
        dialog.setOnOperItemClickL(new OnOperItemClick() {
            @Override
            public void onOperItemClick(BaseDialog dialog, AdapterView<?> parent, View view, int position, long id) {
                // The sheet is cancelled before the row is handled, so it is already closed when
                // the camera, the gallery or the delete callback takes over.
                dialog.cancel();
                switch (position) {
                    case 0:
                        // Position 0 opens the camera through GalleryFinalManager with the same
                        // config and callback. functionConfig is null when this is reached through
                        // the overloads that take no config.
                        GalleryFinalManager.getInstance().openCamera(functionConfig, callback);
                        break;
                    case 1:
                        // Position 1 opens single-image gallery selection. The Activity, the
                        // config, the fixed 17 and the callback are passed unchanged to
                        // GalleryFinalManager.
                        GalleryFinalManager.getInstance().openGallerySingle(activity, functionConfig, 17, callback);
                        break;
                    case 2:
                        // Position 2 exists only when items has three entries, as built by
                        // showSelectMediaWithDeleteDialog. With a null callback, the delete row
                        // only closes the sheet.
                        if (callback != null) {
                            // Delete is reported through the failure method, with the resource id
                            // R.string.delete as the code and the delete label items[2] as the
                            // message. A callback therefore has to check that code to tell a
                            // delete choice from a picker failure.
                            callback.onHanlderFailure(R.string.delete, items[2]);
                        }
                        break;
                }
            }
        });
        // Shown directly rather than through showDialog, so isDialogCanShow is never consulted for
        // this sheet and no tag is recorded for it.
        dialog.show();
    }

    /**
     * 选择媒体界面
     *
     * @param activity 当前活动的Activity
     */
    private void showSelectMeidaDialog(FragmentActivity activity, String[] items, GalleryFinal.OnHanlderResultCallback callback) {
        // Delegates with a null FunctionConfig, which then goes to GalleryFinalManager for both
        // the camera and the gallery row.
        showSelectMeidaDialog(activity, null, items, callback);
    }

    //寄存提示
    public void showNotifyDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        // When isDialogCanShow refuses TAG_NOTIFY, nothing is built or shown. The method is void,
        // so the caller gets no sign that the dialog was skipped; the same holds for every gated
        // builder below.
        if (isDialogCanShow(activity, TAG_NOTIFY)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The left label is cancel and the right is deposit. onBtnClick pairs with the left
            // label and onBtnClick1 with the right, in the same order as the labels.
            dialog.content(activity.getString(R.string.drop_off))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            // With both flags false, the back key and a touch outside leave the dialog open. The
            // same pair of calls appears in each of the other NormalDialog builders.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Handed to the base class under the same tag that was checked above, so the check and
            // the display stay paired.
            showDialog(dialog, TAG_NOTIFY);
        }
    }

    //申请备注提示
    public void showApplyRemarkDialog(Activity activity, String remark, OnBtnClick onBtnClick) {
        // Shows the caller's remark text unchanged. btnNum(1) leaves a single iknow button, wired
        // to onBtnClick.
        if (isDialogCanShow(activity, TAG_APPLY_REMARK)) {
            NormalDialog dialog = new NormalDialog(activity);
            dialog.content(remark)
                    .contentGravity(Gravity.CENTER)
                    .btnNum(1)
                    .btnText(activity.getString(R.string.iknow))
                    .setOnBtnClickL(onBtnClick);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_APPLY_REMARK);
        }
    }

    //开启通知提示
    public void showNotificationsDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        // Two-button prompt: the left label is non_notifications and the right is
        // sure_open_notifications. The caller's listeners decide what enabling or declining
        // actually does.
        if (isDialogCanShow(activity, TAG_NOTIFICATIONS_SURE)) {
            NormalDialog dialog = new NormalDialog(activity);
            dialog.content(activity.getString(R.string.use_notifications))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.non_notifications),
                    activity.getString(R.string.sure_open_notifications))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_NOTIFICATIONS_SURE);
        }
    }

    //广告详情弹窗
    public void showADVialog(Activity act, Advertisement advertisement) {
        // The Advertisement is handed to AppADVialog through setAdv. Unlike the NormalDialog
        // builders, no cancel flags or buttons are set here, so AppADVialog's own settings for
        // those are left unchanged.
        if (isDialogCanShow(act, TAG_ADV)) {
            AppADVialog dialog = new AppADVialog(act);
            dialog.setAdv(advertisement);
            showDialog(dialog, TAG_ADV);
        }
    }

    //自动接单开提示
    public void showAutoOrderDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_AUTO_ORDER)) {
            NormalDialog dialog = new NormalDialog(activity);
            // close_hint is parsed with Html.fromHtml, so any HTML tags in the resource render as
            // styling in the dialog instead of appearing as literal text.
            dialog.content(Html.fromHtml(activity.getString(R.string.close_hint)))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_AUTO_ORDER);
        }
    }

    //自动接单关闭弹窗
    public void showAutoOrderCloseDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_AUTO_ORDER_CLOSE)) {
            NormalDialog dialog = new NormalDialog(activity);
            // auto_auto_order_hint is parsed as HTML in the same way as the opening prompt above.
            // This dialog has its own tag, TAG_AUTO_ORDER_CLOSE, separate from TAG_AUTO_ORDER.
            dialog.content(Html.fromHtml(activity.getString(R.string.auto_auto_order_hint)))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false)
                    .btnText(activity.getString(R.string.cancel), activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_AUTO_ORDER_CLOSE);
        }
    }

    //获取可寄存的小柜格
    public void showStoreDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_GET_STORE)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Unlike the neighbouring prompts, neither isTitleShow nor btnNum is called here.
            // NormalDialog's own settings for both therefore apply, while both listeners are still
            // passed.
            dialog.content(activity.getString(R.string.getStore))
                    .contentGravity(Gravity.CENTER)
                    .btnText(activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_GET_STORE);
        }
    }

    //准备取货
    public void showReadyDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_READY)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Pickup prompt built from single_order. The left label is cancel and the right is
            // deposit, with listeners in that order.
            dialog.content(activity.getString(R.string.single_order))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_READY);
        }
    }

    //没有合适尺寸的柜格
    public void showNoBoxDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_NO_BOX)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The left label here is noAction rather than cancel; onBtnClick still belongs to that
            // left button.
            dialog.content(activity.getString(R.string.no_box))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.noAction),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_NO_BOX);
        }
    }

    //没有大柜格
    public void showNoBigBoxDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_NO_BIG_BOX)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The left label is waitting. As elsewhere, the first listener belongs to the left
            // button and the second to the right.
            dialog.content(activity.getString(R.string.no_big_box))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.waitting),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_NO_BIG_BOX);
        }
    }

    //寄存失败
    public void showNotBoxDialog(Activity activity, String content, OnBtnClick onBtnClick) {
        if (isDialogCanShow(activity, TAG_NOT_BOX)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The failure text comes entirely from the caller's content. btnNum(1) leaves one
            // deposit button, which onBtnClick handles.
            dialog.content(content)
                    .contentGravity(Gravity.CENTER)
                    .btnNum(1).btnText(activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_NOT_BOX);
        }
    }

    //审核弹窗
    public void showApprovalDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_APPROVAL)) {
            NormalDialog dialog = new NormalDialog(activity);
            // isTitleShow(true) turns the title on, but no title text is set in this method, so
            // whatever NormalDialog holds as its title is what appears.
            dialog.content(activity.getString(R.string.auto_hint))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(true).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_APPROVAL);
        }
    }

    //食安认证提示
    public void showFoodSafetyDialog(Activity activity, String hint, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_FOOD_SAFETY)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The message is the caller's hint. The two button labels are literal strings in the
            // code rather than string resources, so they do not change with the app's resource
            // locale.
            dialog.content(hint)
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText("取消", "前往充值")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_FOOD_SAFETY);
        }
    }

    //人脸失败提示
    public void showFaceDialog(Activity activity, String phone, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_FACE)) {
            NormalDialog dialog = new NormalDialog(activity);
            // A null or empty phone is replaced by "" before it is formatted into face_hint, so
            // the message never contains the word null. For example, a phone of null gives
            // face_hint with an empty slot, and the result is then parsed as HTML.
            dialog.content(Html.fromHtml(activity.getString(R.string.face_hint, TextUtils.isEmpty(phone) ? "" : phone)))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_FACE);
        }
    }

    //人脸提示
    public void showFaceDialog1(Activity activity, String phone, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_FACE1)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Uses the same null-to-empty phone handling as showFaceDialog, but with face_hint1
            // and its own tag TAG_FACE1, so the two face dialogs are keyed separately.
            dialog.content(Html.fromHtml(activity.getString(R.string.face_hint1, TextUtils.isEmpty(phone) ? "" : phone)))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_FACE1);
        }
    }

    //取消配送订单提示
    public void showOrdersCancelDeliverDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_ORDERS_CANCEL)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Shares TAG_ORDERS_CANCEL with showOrdersCancelDialog, so the base class check and
            // showDialog treat both cancel prompts under one key.
            dialog.content(Html.fromHtml(activity.getString(R.string.orders_cancel_hint_deliver)))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false)
                    .btnText(activity.getString(R.string.cancel), activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_ORDERS_CANCEL);
        }
    }

    //取消订单提示
    public void showOrdersCancelDialog(Activity activity, String orderNum, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_ORDERS_CANCEL)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The whole message is the text passed as orderNum; no resource string wraps it, and
            // it is not parsed as HTML.
            dialog.content(orderNum)
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel), activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_ORDERS_CANCEL);
        }
    }

    //用户取货输入验证码弹窗
    public void showOrdersInputDialog(Activity activity, String verify, String phone, String shop, String name, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_INPUT_CODE)) {
            NormalDialog dialog = new NormalDialog(activity);
            // take_input is formatted with four values in this order: verify, the phone after
            // FormatUtils.maskPhone, shop, and name. The resource's placeholders must follow that
            // order, and the result is parsed as HTML. The content is left-aligned, unlike the
            // centred prompts.
            dialog.content(Html.fromHtml(activity.getString(R.string.take_input, verify, FormatUtils.maskPhone(phone), shop, name)))
                    .contentGravity(Gravity.LEFT)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_INPUT_CODE);
        }
    }

    //打印说明
    public void showPrintExplainDialog(Activity activity, OnBtnClick onBtnClick) {
        if (isDialogCanShow(activity, TAG_PRINT_EXPLAIN)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Single-button note built from verify_explain and answered with the iget label, wired
            // to onBtnClick.
            dialog.content(activity.getString(R.string.verify_explain))
                    .contentGravity(Gravity.CENTER)
                    .btnNum(1).btnText(activity.getString(R.string.iget))
                    .setOnBtnClickL(onBtnClick);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_PRINT_EXPLAIN);
        }
    }

    //打印状态提示
    public void showPrintStatusDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_PRINT)) {
            NormalDialog dialog = new NormalDialog(activity);
            // As in showStoreDialog, only one label goes to btnText and btnNum is not set, so the
            // button layout follows NormalDialog's own setting.
            dialog.content(activity.getString(R.string.print_status))
                    .contentGravity(Gravity.CENTER)
                    .btnText(activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_PRINT);
        }
    }

    //删除打印提示
    public void showPrintDeleteDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_PRINT_DELETE)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The title is switched on here, as in showApprovalDialog, without title text being
            // set in this method.
            dialog.content(activity.getString(R.string.print_delete_hint))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(true)
                    .btnText(activity.getString(R.string.cancel), activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_PRINT_DELETE);
        }
    }


    //联系客服提示
    public void showTelephone(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_TELEPHONE)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The right button is labelled customer_service, and the caller's onBtnClick1 is
            // attached to it.
            dialog.content(activity.getString(R.string.get_input))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false)
                    .btnText(activity.getString(R.string.cancel), activity.getString(R.string.customer_service))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_TELEPHONE);
        }
    }

    //开箱提示
    public void showOpenBoxDialog(Activity activity, String shop, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_OPEN_BOX)) {
            NormalDialog dialog = new NormalDialog(activity);
            // open_box is formatted with shop and then parsed as HTML. Unlike the face dialogs,
            // shop is passed through unchanged, so a null shop appears as the text null through
            // the format call.
            dialog.content(Html.fromHtml(activity.getString(R.string.open_box, shop)))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_OPEN_BOX);
        }
    }

    //推送或本地支付选择
    public void showSigningDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_SIGNING)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Both buttons are choices, push on the left and local_payment on the right, rather
            // than a cancel and confirm pair. The caller's two listeners follow that order.
            dialog.content(activity.getString(R.string.push_hint))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false)
                    .btnText(activity.getString(R.string.push), activity.getString(R.string.local_payment))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_SIGNING);
        }
    }

    //手动发货提示
    public void showManualShippedDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        // Checks and shows under TAG_OPEN_BOX, the same key that showOpenBoxDialog uses, so
        // isDialogCanShow sees the two prompts as one kind.
        if (isDialogCanShow(activity, TAG_OPEN_BOX)) {
            NormalDialog dialog = new NormalDialog(activity);
            dialog.content(activity.getString(R.string.manual_shipped))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_OPEN_BOX);
        }
    }

    //打印次日预订单设置
    public void showOrderPrintDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_ORDER_PRINT)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The question text is a literal in the code rather than a string resource; the
            // buttons still use the cancel and deposit resources.
            dialog.content("是否设置打印次日预订单")
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_ORDER_PRINT);
        }
    }


    //终端离线提示
    public void showOffLineDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_TERMINAL_OFFLINE)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The left button is labelled check instead of cancel; onBtnClick is attached to it
            // and onBtnClick1 to deposit.
            dialog.content(activity.getString(R.string.terminal_offline))
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.check),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_TERMINAL_OFFLINE);
        }
    }

    //客诉弹窗
    public void showCustomerDialog(Activity activity,String str,OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_CUSTOMER)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The message comes from str, with literal cancel and confirm labels, keyed by
            // TAG_CUSTOMER.
            dialog.content(str)
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).titleTextColor(activity.getResources().getColor(R.color.black_666666))
                    .btnText("取消", "确定")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_CUSTOMER);
        }
    }

    //自定义弹窗，联系客服
    public void showCallPhone(Activity activity, String str, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        // Keyed by TAG_SHOP_TOPPING, which no other method here uses. It is therefore tracked
        // apart from showTelephone, even though both offer a customer_service button.
        if (isDialogCanShow(activity, TAG_SHOP_TOPPING)) {
            NormalDialog dialog = new NormalDialog(activity);
            dialog.content(str)
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.customer_service))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_SHOP_TOPPING);
        }
    }

    //自定义普通弹窗
    public void showCommonDialog(Activity activity, String title, String leftString, String rightString, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_COMMON)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Fully caller-defined: the message comes from title, and both labels come from the
            // arguments. All such prompts share the single TAG_COMMON key, so the base class
            // cannot tell one common prompt from another.
            dialog.content(title)
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(leftString, rightString)
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_COMMON);
        }
    }

    //拍照、相册选择界面
    public void showSelectMediaDialog(FragmentActivity activity, FunctionConfig functionConfig, GalleryFinal.OnHanlderResultCallback callback) {
        // Builds the two-row list of camera, then the need_help_mask label, so only positions 0
        // and 1 can reach the switch in the private picker.
        String aHide = activity.getString(R.string.need_help_mask);
        String[] items = {activity.getString(R.string.camera), aHide};
        showSelectMeidaDialog(activity, functionConfig, items, callback);
    }


    //拍照、相册、删除选择界面
    public void showSelectMediaWithDeleteDialog(FragmentActivity activity, FunctionConfig functionConfig, GalleryFinal.OnHanlderResultCallback callback) {
        String aHide = activity.getString(R.string.need_help_mask);
        // Adds delete as a third row, which makes position 2, and with it the delete callback,
        // reachable in the private picker.
        String[] items = {activity.getString(R.string.camera), aHide, activity.getString(R.string.delete)};

        showSelectMeidaDialog(activity, functionConfig, items, callback);
    }

    /**
     * Convenience form with no FunctionConfig. GalleryFinalManager then receives null as the
     * config for both camera and gallery.
     */
    public void showSelectMediaWithDeleteDialog(FragmentActivity activity, GalleryFinal.OnHanlderResultCallback callback) {
        showSelectMediaWithDeleteDialog(activity, null, callback);
    }

    /**
     * Shows the same two rows as showSelectMediaDialog, but row handling is left entirely to the
     * caller's onOperItemClick, including cancelling the sheet. It is shown directly, with no tag
     * check.
     */
    public void showSelectAvatarDialog(Activity activity, OnOperItemClick onOperItemClick) {
        String hide = activity.getString(R.string.need_help_mask);
        String[] items = {activity.getString(R.string.camera), hide};
        ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.isTitleShow(false)
                .itemTextColor(activity.getResources().getColor(R.color.text_dark))
                .cancelText(activity.getResources().getColor(R.color.text_dark));

        dialog.setOnOperItemClickL(onOperItemClick);
        dialog.show();

    }

    //停止任务弹窗
    public void showTaskStop(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_TASK_STOP)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The title is given explicitly and its colour set to black_666666. The literal
            // content ends with two newline pairs, which add trailing blank lines to the message.
            dialog.content("停止任务后，未开始集点（点数等于0）的顾客将不能参加此次集点任务，集点中（点数大于0）的顾客不受影响可继续完成当次的任务并获得奖品。\n\n" +
                    "一旦停止任务后，将不能再次开启，任务将在有效期结束后下架，是否确认停止任务？\n\n")
                    .contentGravity(Gravity.CENTER)
                    .title("停止任务须知")
                    .titleTextColor(activity.getResources().getColor(R.color.black_666666))
                    .btnText("取消", "确定")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_TASK_STOP);
        }
    }

    //暂停活动弹窗
    public void showGroupStop(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        // Uses TAG_TASK_STOP, as do showTaskStop, showGroupContinue and showGroupFinish, so all
        // four share one key with the base class check and showDialog.
        if (isDialogCanShow(activity, TAG_TASK_STOP)) {
            NormalDialog dialog = new NormalDialog(activity);
            dialog.content("暂停后，将不再进行活动曝光，不会有新的用户参加活动，暂停前发起的拼单仍然有效。\n\n")
                    .contentGravity(Gravity.CENTER)
                    .title("暂停活动")
                    .titleTextColor(activity.getResources().getColor(R.color.black_666666))
                    .btnText("取消", "暂停活动")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_TASK_STOP);
        }
    }

    //继续活动弹窗
    public void showGroupContinue(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_TASK_STOP)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Same key and layout as showGroupStop. The title and the right-hand label name the
            // continue action, and onBtnClick1 is attached to that button.
            dialog.content("继续活动后，将进行活动曝光，将会有新的用户参加活动。\n\n")
                    .contentGravity(Gravity.CENTER)
                    .title("继续活动")
                    .titleTextColor(activity.getResources().getColor(R.color.black_666666))
                    .btnText("取消", "继续活动")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_TASK_STOP);
        }
    }

    //结束活动弹窗
    public void showGroupFinish(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_TASK_STOP)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Same key and layout as the other activity dialogs. The literal text warns that
            // ending cannot be undone, and the right-hand button carries the end action.
            dialog.content("结束活动将无法重启，请慎重考虑！\n\n")
                    .contentGravity(Gravity.CENTER)
                    .title("结束活动")
                    .titleTextColor(activity.getResources().getColor(R.color.black_666666))
                    .btnText("取消", "结束活动")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_TASK_STOP);
        }
    }

    //赠送成功后短信通知
    public void showSmsDialog(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_SMS)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Literal message asking whether to send an SMS after a successful gift. Cancel is on
            // the left and deposit on the right.
            dialog.content("赠送成功。是否发送短信通知用户？")
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_SMS);
        }
    }

    //重新打印
    public void showOrdersPintDialog(Activity activity,OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_PRINT_AGAIN)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Literal reprint confirmation under its own TAG_PRINT_AGAIN key, separate from the
            // other print dialogs.
            dialog.content("确定重复打印面单吗？")
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_PRINT_AGAIN);
        }
    }

    //广告图有点旧了提示
    public void showAdvOld(Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_ADV_OLD)) {
            NormalDialog dialog = new NormalDialog(activity);
            // An explicit title with two literal labels: choose again on the left, keep this image
            // on the right. onBtnClick and onBtnClick1 map to them in that order.
            dialog.content("当前广告图有点旧了，请注意广告图上的文字、日期时间是否满足你的广告计划要求。")
                    .contentGravity(Gravity.CENTER)
                    .title("广告图有点旧了")
                    .titleTextColor(activity.getResources().getColor(R.color.black_666666))
                    .btnText("重新选择", "满足，就用这张")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_ADV_OLD);
        }
    }

    //广告删除弹窗
    public void showAdvDelete(String title, Activity activity, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_ADV_DELETE)) {
            NormalDialog dialog = new NormalDialog(activity);
            // String.format inserts title into a literal message, so a null title appears as the
            // text null. Here title is the first parameter, ahead of activity.
            dialog.content(String.format("确定删除补充售卖广告细分：%s", title))
                    .contentGravity(Gravity.CENTER)
                    .btnText("取消", "确定删除")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_ADV_DELETE);
        }
    }

    //广告图声明弹窗
    public void showAdvUpload(Activity activity, OnBtnClick onBtnClick) {
        if (isDialogCanShow(activity, TAG_ADV_UPLOAD)) {
            NormalDialog dialog = new NormalDialog(activity);
            // Single-button statement with an explicit title. btnNum(1) and the one label leave
            // only onBtnClick wired.
            dialog.content("商家上传、发布的广告图需与餐饮内容相关，不得含政治敏感、黄赌毒内容，不侵犯第三人或第三方合法权益以及其他法律法规禁止或限制的内容，如违反上述情况，广告图将无法通过审核或被下架。若给平台造成损失的，需承担赔偿责任。")
                    .contentGravity(Gravity.CENTER)
                    .title("广告图声明").btnNum(1)
                    .titleTextColor(activity.getResources().getColor(R.color.black_666666))
                    .btnText("我已知晓").setOnBtnClickL(onBtnClick);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_ADV_UPLOAD);
        }
    }

    //自定义APP更新弹窗
    public void showAppUpdateDialog(Activity activity,
                                    String content,
                                    boolean isOne,
                                    NormalAppDialog.OnAppBtnClickL onBtnClickL) {
        if (isDialogCanShow(activity, TAG_UPDATE_APP)) {
            // Uses NormalAppDialog, whose setters differ from NormalDialog's. The title comes from
            // update_hint, and the cancel and positive labels come from the cancel and update
            // resources.
            NormalAppDialog dialog = new NormalAppDialog(activity);
            dialog.setTitleText(activity.getString(R.string.update_hint))
                    .setContentText(content)
                    .setCancelText(activity.getString(R.string.cancel))
                    .setPositiveText(activity.getString(R.string.update))
                    .setCanceledOnTouchOutside(false);
            // When isOne is true the button count is set to 1; otherwise the count stays at
            // NormalAppDialog's own setting.
            if (isOne) {
                dialog.setBtnCount(1);
            }
            // Marked not cancelable through NormalAppDialog's own setter, after outside touches
            // were already turned off in the chain above.
            dialog.setIsCancelable(false);
            // Only the second listener slot is filled. null goes in the first slot, so this method
            // attaches nothing to the cancel side and onBtnClickL receives the positive action.
            dialog.setOnBtnClickL(null, onBtnClickL);
            showDialog(dialog, TAG_UPDATE_APP);
        }
    }

    //广告券提示
    public void showAdvCoupon(Activity activity, String hint, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_ADV_COUPON)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The hint comes from the caller, with literal cancel and confirm labels, keyed by
            // TAG_ADV_COUPON.
            dialog.content(hint)
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false)
                    .titleTextColor(activity.getResources().getColor(R.color.black_666666))
                    .btnText("取消", "确定")
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_ADV_COUPON);
        }
    }

    //优惠券无效
    public void showCouponInvalidDialog(Activity activity, String hint, OnBtnClick onBtnClick, OnBtnClick onBtnClick1) {
        if (isDialogCanShow(activity, TAG_COUPON_INVALID)) {
            NormalDialog dialog = new NormalDialog(activity);
            // The caller's hint with the resource labels cancel and deposit, keyed by
            // TAG_COUPON_INVALID, which no other builder here uses.
            dialog.content(hint)
                    .contentGravity(Gravity.CENTER)
                    .isTitleShow(false).btnText(activity.getString(R.string.cancel),
                    activity.getString(R.string.deposit))
                    .setOnBtnClickL(onBtnClick, onBtnClick1);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            showDialog(dialog, TAG_COUPON_INVALID);
        }
    }
}
