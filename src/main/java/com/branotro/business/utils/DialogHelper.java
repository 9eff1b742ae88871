/*
 * Builds and shows the app's modal dialogs through static helpers. Each show helper creates a new
 * dialog fragment, then sets texts and click handlers by view id. Where widgets need more than
 * text, they are wired inside the fragment's finish listener, after checking getView for null.
 * Results go back to the caller through small callback interfaces, and every call site checks that
 * the callback is not null before using it. The one piece of shared state is the static
 * progressDialog reference: showProgressDialog writes it and dismissCurrentDialog reads it. A few
 * helpers also write to UserSession so that a notice stays hidden for a while.
 */
package com.branotro.business.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.widget.dialog.aftersale.EditorDialogFragment;
import com.branotro.business.widget.dialog.fragments.ActionDialogFragment;
import com.branotro.business.widget.dialog.fragments.BuyDaysDialogFragment;
import com.branotro.business.widget.dialog.fragments.ConfirmDialogFragment;
import com.branotro.business.widget.dialog.fragments.CouponDialogFragment;
import com.branotro.business.widget.dialog.fragments.EditDialogFragment;
import com.branotro.business.widget.dialog.fragments.FlashSaleDialogFragment;
import com.branotro.business.widget.dialog.fragments.HintDialogFragment;
import com.branotro.business.widget.dialog.fragments.ImageDialogFragment;
import com.branotro.business.widget.dialog.fragments.ImagePairDialogFragment;
import com.branotro.business.widget.dialog.fragments.InfoDialogFragment;
import com.branotro.business.widget.dialog.fragments.LoadingDialogFragment;
import com.branotro.business.widget.dialog.fragments.MessageDialogFragment;
import com.branotro.business.widget.dialog.fragments.NoticeDialogFragment;
import com.branotro.business.widget.dialog.fragments.OptionDialogFragment;
import com.branotro.business.widget.dialog.fragments.PrivacyDialogFragment;
import com.branotro.business.widget.dialog.fragments.ProgressDialogFragment;
import com.branotro.business.widget.dialog.fragments.SuccessDialogFragment;
import com.branotro.business.widget.dialog.fragments.TwoButtonDialogFragment;
import com.branotro.business.widget.dialog.fragments.VipAgreementDialogFragment;
import com.branotro.business.widget.dialog.fragments.WheelDialogFragment;
import com.branotro.business.widget.dialog.fragments.WrongHintDialogFragment;
import com.branotro.business.ui.activity.base.BaseDialogFragment;
import com.branotro.business.ui.activity.premium.PremiumHelpWebActivity_;
import com.branotro.business.ui.activity.premium.SecKillManagementActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.bean.mall.MallCouponBean;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.KpTextWatcher;
import com.branotro.business.ui.view.KpWebView;

import java.util.List;

/**
 * A holder of static dialog builders with no instance state; the one static field tracks the
 * latest progress dialog.
 */
public final class DialogHelper {

    /**
     * Called when the user confirms; each helper decides whether it runs before or after the
     * dialog is dismissed.
     */
    public interface SureCallback {
        void onSure();
    }

    /**
     * Shows the hint dialog with a single confirm button that only dismisses it; nothing is
     * reported back to the caller.
     */
    public static void showNoticeDialog(FragmentActivity activity) {
        HintDialogFragment mDialog = HintDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_info_confirm, v -> mDialog.dismissDialog());
        mDialog.showFromActivity(activity);
    }

    /**
     * Asks the user to confirm a plan choice; the title and content are fixed in code, and cancel
     * only dismisses.
     */
    public static void showPlanConfirmDialog(FragmentActivity activity, DialogHelper.SureCallback callback) {
        ConfirmDialogFragment mDialog = ConfirmDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_title, "确定选择此方案吗？");
        mDialog.setText2(R.id.tv_dialog_content, "确定后新的订单将应用此方案");
        mDialog.setClickListener(R.id.tv_dialog_cancel, v -> mDialog.dismissDialog());
        // The callback runs before dismissDialog, so the dialog is still attached while the caller
        // reacts to the confirmation.
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            if (callback != null) {
                callback.onSure();
            }
            mDialog.dismissDialog();
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Asks the user to confirm a refund, using fixed title and content texts; cancel closes
     * without calling back.
     */
    public static void showRefundConfirmDialog(FragmentActivity activity, DialogHelper.SureCallback callback) {
        ConfirmDialogFragment mDialog = ConfirmDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_title, "确定同意退款吗？");
        mDialog.setText2(R.id.tv_dialog_content, "同意后将按照退款信息返回金额给订餐人");
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            // In this dialog the callback runs after dismissal; in showPlanConfirmDialog it runs
            // before.
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onSure();
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Receives "bySelf" when the by-self radio was checked, "" for the packages radio, or null
     * when confirm is pressed before any radio is checked.
     */
    public interface OptionCallback {
        void onOptionChosen(String choice);
    }

    /**
     * Joins every option into one tips text, each followed by a newline; for example, ["A", "B"]
     * becomes "A\nB\n". addBySelf decides whether the by-self radio button is visible.
     */
    public static void showOptionListDialog(FragmentActivity activity, boolean addBySelf, List<String> options, DialogHelper.OptionCallback callback) {
        // A one-element array lets the check listener write the choice, because Java lambdas can
        // only capture effectively final locals; it starts as null.
        final String[] chooseType = {null};
        StringBuilder chooseTips = new StringBuilder();
        for (String text : options) {
            chooseTips.append(text);
            chooseTips.append("\n");
        }
        OptionDialogFragment mDialog = OptionDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_tips, chooseTips.toString());
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        // The radio group and confirm view are looked up here because they exist only once the
        // fragment has a view; a null view skips all wiring.
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            AppCompatTextView tvDialogConfirm = dialogView.findViewById(R.id.tv_dialog_confirm);
            RadioGroup rgEditOptions = dialogView.findViewById(R.id.rg_edit_options);
            RadioButton rbPurchasingOne = dialogView.findViewById(R.id.rb_purchasing_one);
            // With addBySelf false the by-self button is GONE, so the by-self choice cannot be
            // made from the UI.
            rbPurchasingOne.setVisibility(addBySelf ? View.VISIBLE : View.GONE);
            rgEditOptions.setOnCheckedChangeListener((group, checkedId) -> {
                // The first check change recolours the confirm text and enables it; later changes
                // skip this because it is already enabled.
                if (!tvDialogConfirm.isEnabled()) {
                    tvDialogConfirm.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    tvDialogConfirm.setEnabled(true);
                }
                // The two ids map to fixed codes; a checked id matching neither leaves the
                // previous choice in place.
                if (checkedId == R.id.rb_purchasing_one) {
                    chooseType[0] = "bySelf";
                }
                if (checkedId == R.id.rb_purchasing_packages) {
                    chooseType[0] = "";
                }
            });
        });
        // Confirm dismisses first and then reports whatever chooseType holds at the moment of the
        // click.
        mDialog.setClickListener(R.id.tv_dialog_confirm,v -> {
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onOptionChosen(chooseType[0]);
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * The content is inserted into the rejected_reason string resource, and the result is parsed
     * as HTML, so markup in either one is rendered rather than shown literally.
     */
    public static void showReasonDialog(FragmentActivity activity, String title, String content, DialogHelper.SureCallback callback) {
        ConfirmDialogFragment mDialog = ConfirmDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_title, title);
        mDialog.setText2(R.id.tv_dialog_content, Html.fromHtml(activity.getString(R.string.rejected_reason, content)));
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        // Unlike the plan confirm, this one dismisses before calling back.
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onSure();
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Shows plain text in the info dialog with a single dismiss button; the wiring is the same as
     * showTipDialog.
     */
    public static void showTextDialog(FragmentActivity activity, String content) {
        InfoDialogFragment mDialog = InfoDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_info_confirm,v -> mDialog.dismissDialog());
        mDialog.setText2(R.id.tv_info_content, content);
        mDialog.showFromActivity(activity);
    }

    /**
     * Like showTextDialog, but uses the message dialog layout; the confirm button only dismisses
     * it.
     */
    public static void showMessageDialog(FragmentActivity activity, String content) {
        MessageDialogFragment mDialog = MessageDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_info_confirm, v -> mDialog.dismissDialog());
        mDialog.setText2(R.id.tv_info_content, content);
        mDialog.showFromActivity(activity);
    }

    /**
     * Tapping anywhere on the rl_loading area dismisses the dialog, so the user can close it
     * without waiting.
     */
    public static void showLoadingTextDialog(FragmentActivity activity, String content) {
        LoadingDialogFragment mProgressDialog = LoadingDialogFragment.newInstance();
        mProgressDialog.setClickListener(R.id.rl_loading,v -> mProgressDialog.dismissDialog());
        // The loading text is set in the finish listener by a direct view lookup, after the view
        // exists.
        mProgressDialog.setOnFinishListener(() -> {
            View dialogView = mProgressDialog.getView();
            if (dialogView == null) {
                return;
            }
            TextView tvLoadingContent = dialogView.findViewById(R.id.tv_loading_content);
            tvLoadingContent.setText(content);
        });
        mProgressDialog.showFromActivity(activity);
    }

    /**
     * Shows a notice that is either an image or a text, chosen by type; a click on the image
     * reports to the caller. The adId is used only to build the closed-notice key.
     */
    public static void showAdDialog(FragmentActivity activity, Integer adId, String type, String cover, DialogHelper.SureCallback callback) {
        NoticeDialogFragment mDialog = NoticeDialogFragment.newInstance();
        // Fixed width and height of 630 in the units that setWidth and setHeight use;
        // setCancelable(true) lets the user back out without the close button.
        mDialog.setWidth(630);
        mDialog.setHeight(630);
        mDialog.setCancelable(true);
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            ImageView imgDialogNotice = dialogView.findViewById(R.id.img_dialog_notice);
            ImageView ivDialogClose = dialogView.findViewById(R.id.iv_dialog_close);
            TextView tvNoticeText = dialogView.findViewById(R.id.tv_notice_text);

            // "image" loads cover as an image URL; "text" shows cover as the message; any other
            // type leaves both views as the layout defines them.
            if (TextUtils.equals(type, "image")) {
                imgDialogNotice.setVisibility(View.VISIBLE);
                tvNoticeText.setVisibility(View.GONE);
                GlideUtils.loadImage(activity, cover, imgDialogNotice);
            } else if (TextUtils.equals(type, "text")) {
                imgDialogNotice.setVisibility(View.GONE);
                tvNoticeText.setVisibility(View.VISIBLE);
                tvNoticeText.setText(cover);
            }

            // Remembers that this notice was closed on the current date
            ivDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The key joins the id and today's date, for example adId 12 gives "12_"
                    // followed by DateUtils.getToday(); a null adId yields "null_" because string
                    // concatenation turns null into "null".
                    UserSession.saveClosedNoticeKey(adId + "_" + DateUtils.getToday());
                    mDialog.dismissDialog();
                }
            });

            // Tapping the image calls the callback first, then saves the same closed key as the
            // close button, so an opened notice also counts as closed for today.
            imgDialogNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onSure();
                    }
                    UserSession.saveClosedNoticeKey(adId + "_" + DateUtils.getToday());
                    mDialog.dismissDialog();
                }
            });
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Shows the flash-sale promotion; flashSaleId is passed on as the shop id to whichever screen
     * the image opens.
     */
    public static void showFlashSaleDialog(FragmentActivity activity, Integer flashSaleId) {
        FlashSaleDialogFragment mDialog = FlashSaleDialogFragment.newInstance();
        mDialog.setCancelable(true);
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            TextView tvDialogNoHintToday = dialogView.findViewById(R.id.tv_dialog_no_hint_today);
            ImageView ivMallFlashSale = dialogView.findViewById(R.id.iv_mall_flash_sale);
            // Premium users go to the seckill management screen; others go to the premium help web
            // page with code FLASH_SALE. Both get the same id, and the dialog closes after the
            // start call.
            ivMallFlashSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    (UserSession.isPremium()
                            ? SecKillManagementActivity_.intentBuilder(activity).withShopId(flashSaleId)
                            : PremiumHelpWebActivity_.builder(activity).withCode("FLASH_SALE").withShopId(flashSaleId)).start();
                    mDialog.dismissDialog();
                }
            });
            // The no-hint button stores a date seven days ahead rather than today, then closes the
            // dialog.
            tvDialogNoHintToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserSession.setFlashSaleHintDate(DateUtils.getDateAfterDays(7));//一周内不再提示
                    mDialog.dismissDialog();
                }
            });
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * index is the wheel's current item position, an index into the data list given to
     * showWheelPickerDialog.
     */
    public interface WheelCallback {
        void onWheelSelected(int index);
    }

    /**
     * The positive button reports onContractShop and the negative button reports onStandardShop;
     * the close button reports neither.
     */
    public interface ActionCallback {

        void onContractShop();

        void onStandardShop();
    }

    /**
     * Shows one image from url with a close icon; the code is the same as showImageNoticeDialog.
     */
    public static void showPreviewDialog(FragmentActivity activity, String url) {
        ImageDialogFragment mDialog = ImageDialogFragment.newInstance();
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            ImageView imgNotice = dialogView.findViewById(R.id.img_notice);
            ImageView ivDialogClose = dialogView.findViewById(R.id.iv_dialog_close);
            // The image is loaded when the view is ready; the close icon is the way out that this
            // helper wires up.
            GlideUtils.loadImage(activity, url, imgNotice);
            ivDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismissDialog();
                }
            });
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Same image dialog and wiring as showPreviewDialog, under a separate name.
     */
    public static void showImageNoticeDialog(FragmentActivity activity, String url) {
        ImageDialogFragment mDialog = ImageDialogFragment.newInstance();
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            ImageView imgNotice = dialogView.findViewById(R.id.img_notice);
            ImageView ivDialogClose = dialogView.findViewById(R.id.iv_dialog_close);
            GlideUtils.loadImage(activity, url, imgNotice);
            ivDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismissDialog();
                }
            });
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Receives the accepted minute count as a decimal string with no unit, for example "30".
     */
    public interface AverageTimeCallback {
        void onTimeEntered(String time);
    }

    /**
     * Edits the average preparation time in minutes. The prefilled content may carry the same unit
     * word shown beside the field, and it is removed first; for example, "15" followed by that
     * word prefills "15".
     */
    public static void showAverageDiningTimeDialog(FragmentActivity activity, String content, DialogHelper.AverageTimeCallback callback) {
        EditDialogFragment mDialog = EditDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_edit_title, "编辑平均出餐时长");
        mDialog.setHint2(R.id.et_content, "请填写平均出餐时长");
        mDialog.setVisibility2(R.id.tv_dialog_description1, View.VISIBLE);
        mDialog.setText2(R.id.tv_dialog_description1, "分钟");
        mDialog.setText2(R.id.et_content, TextUtils.isEmpty(content) ? "" : content.replace("分钟", ""));
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            ClearEditText etContent = dialogView.findViewById(R.id.et_content);
            // Caps input at two characters, so at most 99 can be typed; the 5 to 60 range is
            // enforced only on submit.
            etContent.setMaxLength(2);
        });
        mDialog.setClickListener(R.id.tv_dialog_cancel, (v) -> {
            mDialog.dismissDialog();
        });
        // Submit reads the trimmed field text; when it is empty, a toast is shown and the dialog
        // stays open.
        mDialog.setClickListener(R.id.tv_dialog_submit, (v) -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            ClearEditText etContent = dialogView.findViewById(R.id.et_content);
            String time = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(time)) {
                ToastUtils.show("请填写平均出餐时间");
                return;
            }
            // For example, "3" is below 5, so the field is cleared, a range toast is shown and the
            // dialog stays open; "45" passes, closes the dialog and reports "45".
            int minutes = 0;
            try {
                minutes = Integer.valueOf(time);
                if (minutes < 5 || minutes > 60) {
                    etContent.getText().clear();
                    ToastUtils.show("平均出餐时间限制为5-60分钟");
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Dismissal happens only after validation, and the callback receives the parsed value
            // turned back into a string, which drops leading zeros such as "07" becoming "7".
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onTimeEntered(String.valueOf(minutes));
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Edits how many minutes ahead pre-orders are printed; printTime is the upper bound, and the
     * lower bound is fixed at 10.
     */
    public static void showPrintAdvanceTimeDialog(FragmentActivity activity, String content, int printTime, DialogHelper.AverageTimeCallback callback) {
        EditDialogFragment mDialog = EditDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_edit_title, "预订单提前打印时间（分钟）");
        mDialog.setHint2(R.id.et_content, "预订单提前打印时间");
        mDialog.setVisibility2(R.id.tv_dialog_description1, View.VISIBLE);
        mDialog.setText2(R.id.tv_dialog_description1, "分钟");
        // Same unit stripping as in showAverageDiningTimeDialog.
        mDialog.setText2(R.id.et_content, TextUtils.isEmpty(content) ? "" : content.replace("分钟", ""));
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            ClearEditText etContent = dialogView.findViewById(R.id.et_content);
            // Caps input at three characters, which allows values up to 999 before the range check
            // against printTime.
            etContent.setMaxLength(3);
        });
        mDialog.setClickListener(R.id.tv_dialog_cancel, (v) -> {
            mDialog.dismissDialog();
        });
        mDialog.setClickListener(R.id.tv_dialog_submit, (v) -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            ClearEditText etContent = dialogView.findViewById(R.id.et_content);
            String time = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(time)) {
                ToastUtils.show("请填写预订单时间");
                return;
            }
            // As in showAverageDiningTimeDialog, unparsable text falls through with 0 and is reported as
            // "0".
            int minutes = 0;
            try {
                minutes = Integer.valueOf(time);
                // For example, with printTime 30, "45" is out of range, so the field is cleared
                // and the toast names the 10 to 30 range; "20" is accepted.
                if (minutes < 10 || minutes > printTime) {
                    etContent.getText().clear();
                    String str = String.format("预订单打印时间限制为10-%d分钟", printTime);
                    // When printTime is 10, the only valid value is 10, so a dedicated message
                    // replaces the range text.
                    ToastUtils.show(10 == printTime ? "预订单打印时间只能为10分钟" : str);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onTimeEntered(String.valueOf(minutes));
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Shows the success dialog with submit-success title and content strings from resources;
     * confirm only dismisses.
     */
    public static void showSubmitSuccessDialog(FragmentActivity activity) {
        SuccessDialogFragment mSuccessDialog = SuccessDialogFragment.newInstance();
        mSuccessDialog.setClickListener(R.id.tv_info_confirm,v -> mSuccessDialog.dismissDialog());
        mSuccessDialog.setText2(R.id.tv_create_success_content, activity.getString(R.string.tv_eb_cdp));
        mSuccessDialog.setText2(R.id.tv_create_success_title, activity.getString(R.string.tv_eb_order_submit_success));
        mSuccessDialog.showFromActivity(activity);
    }

    /**
     * Holds only the most recent progress dialog. A second showProgressDialog replaces the
     * reference, and the earlier dialog can then no longer be dismissed through
     * dismissCurrentDialog.
     */
    private static ProgressDialogFragment progressDialog;

    /**
     * Stores the new dialog in the static field before showing it, so dismissCurrentDialog targets
     * it. setCancelable(true) lets the user close it with back.
     */
    public static void showProgressDialog(FragmentActivity activity, String content) {
        progressDialog = ProgressDialogFragment.newInstance();
        progressDialog.setWidth(600);
        progressDialog.setCancelable(true);
        progressDialog.setOnFinishListener(() -> {
            View dialogView = progressDialog.getView();
            if (dialogView == null) {
                return;
            }
            // The content text is applied once the view exists; a null view leaves the layout's
            // default text.
            TextView tvContent = dialogView.findViewById(R.id.tv_dialog_content);
            tvContent.setText(content);
        });
        progressDialog.showFromActivity(activity);
    }

    /**
     * onCancel runs before the dialog is dismissed; onSure runs after.
     */
    public interface PrivacyCallback {
        void onCancel();

        void onSure();
    }

    /**
     * Shows the privacy agreement page in a web view inside the dialog; both buttons close it and
     * tell the caller which one was chosen.
     */
    public static void showPrivacyAgreementDialog(FragmentActivity activity, DialogHelper.PrivacyCallback callback) {
        PrivacyDialogFragment mDialog = PrivacyDialogFragment.newInstance();
        mDialog.setCancelable(true);
        mDialog.setClickListener(R.id.tv_dialog_cancel, v -> {
            if (callback != null) {
                callback.onCancel();
            }
            mDialog.dismissDialog();
        });
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onSure();
            }
        });
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            // The page is loaded through KpWebView.showWebView in the finish listener, with zoom
            // support turned on so the user can enlarge the text.
            KpWebView kpWebView = dialogView.findViewById(R.id.kpWebView);
            kpWebView.showWebView(activity,"https://m.merchant.example/agreement/shop_privacy.html",null);
            kpWebView.getSettings().setSupportZoom(true);
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Same layout and wiring as showTextDialog: shows content with one dismiss button.
     */
    public static void showTipDialog(FragmentActivity activity, String content) {
        InfoDialogFragment mDialog = InfoDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_info_confirm, v -> mDialog.dismissDialog());
        mDialog.setText2(R.id.tv_info_content, content);
        mDialog.showFromActivity(activity);
    }

    /**
     * Only the title is set, to the needs-review string; the rest of the success layout keeps its
     * defaults.
     */
    public static void showNeedReviewDialog(FragmentActivity activity) {
        SuccessDialogFragment eReviewDialog = SuccessDialogFragment.newInstance();
        eReviewDialog.setClickListener(R.id.tv_info_confirm, v -> eReviewDialog.dismissDialog());
        eReviewDialog.setText2(R.id.tv_create_success_title, activity.getString(R.string.tv_eb_order_need_review));
        eReviewDialog.showFromActivity(activity);
    }

    /**
     * Sets the confirm button label from a resource as well as the hint text; the callback runs
     * before dismissal.
     */
    public static void showSubmitMenuDialog(FragmentActivity activity, DialogHelper.SureCallback callback) {
        TwoButtonDialogFragment mDialog = TwoButtonDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_two_content, activity.getString(R.string.tv_eb_order_submit_menu_hint));
        mDialog.setText2(R.id.tv_dialog_confirm, activity.getString(R.string.tv_confirm));
        mDialog.setClickListener(R.id.tv_dialog_cancel, v -> mDialog.dismissDialog());
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            if (callback != null) {
                callback.onSure();
            }
            mDialog.dismissDialog();
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Shows the wrong-hint dialog; its one button, tw_wrong_hint_confirm, only dismisses it, and
     * there is no callback.
     */
    public static void showSimpleConfirmDialog(FragmentActivity activity) {
        WrongHintDialogFragment wrongHintDialog = WrongHintDialogFragment.newInstance();
        wrongHintDialog.setClickListener(R.id.tw_wrong_hint_confirm, v -> wrongHintDialog.dismissDialog());
        wrongHintDialog.showFromActivity(activity);
    }

    /**
     * Shown through showFragment on the given fragment instead of an activity; the confirm
     * button's label is replaced with confirmText.
     */
    public static void showFragmentDialog(Fragment fragment, String content, String confirmText) {
        InfoDialogFragment mDialog = InfoDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_info_confirm, v -> mDialog.dismissDialog());
        mDialog.setText2(R.id.tv_info_content, content);
        mDialog.setText2(R.id.tv_info_confirm, confirmText);
        mDialog.showFragment(fragment);
    }

    /**
     * A generic two-button confirm with caller-supplied text; the callback runs before dismissal.
     */
    public static void showCustomConfirmDialog(FragmentActivity activity, String content, DialogHelper.SureCallback callback) {
        TwoButtonDialogFragment mDialog = TwoButtonDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_two_content, content);
        mDialog.setClickListener(R.id.tv_dialog_cancel, v -> mDialog.dismissDialog());
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            if (callback != null) {
                callback.onSure();
            }
            mDialog.dismissDialog();
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Returns without showing anything when data is null or empty, so the callback is never
     * reached in that case.
     */
    public static void showWheelPickerDialog(List<String> data, String title, FragmentActivity activity, DialogHelper.WheelCallback callback) {
        if (data == null || data.size() == 0) {
            return;
        }
        WheelDialogFragment mDialog = WheelDialogFragment.newInstance();
        // The dialog slides in from the bottom and spans the full width.
        mDialog.setBottomAnimation(true);
        mDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setText2(R.id.tv_wheel_dialog_title, title);
        mDialog.setOnFinishListener(() -> {
            View layoutView = mDialog.getView();
            if (layoutView == null) {
                return;
            }
            WheelPicker wheelPicker = layoutView.findViewById(R.id.category_wheel);
            // The wheel is filled from the caller's list once the view exists.
            wheelPicker.setData(data);
        });
        mDialog.setClickListener(R.id.tv_dialog_cancel, v -> mDialog.dismissDialog());
        // The position is read when confirm is clicked. If the view is null, no index is reported,
        // but the dialog is still dismissed.
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            View layoutView = mDialog.getView();
            if (layoutView != null) {
                WheelPicker wheelPicker = layoutView.findViewById(R.id.category_wheel);
                int currentItemPosition = wheelPicker.getCurrentItemPosition();
                if (callback != null) {
                    callback.onWheelSelected(currentItemPosition);
                }
            }
            mDialog.dismissDialog();
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Fills the coupon detail dialog from bean; confirm only dismisses. All field values are read
     * when the view exists.
     */
    public static void showCouponDialog(FragmentActivity activity, MallCouponBean bean) {
        CouponDialogFragment mDialog = CouponDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_info_confirm, v -> mDialog.dismissDialog());
        mDialog.setOnFinishListener(() -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            TextView tvCouponType = dialogView.findViewById(R.id.tv_coupon_type);
            TextView tvTypeDesc = dialogView.findViewById(R.id.tv_type_desc);
            TextView tvCouponName = dialogView.findViewById(R.id.tv_coupon_name);
            TextView tvCouponMoney = dialogView.findViewById(R.id.tv_coupon_money);
            TextView tvCouponShopName = dialogView.findViewById(R.id.tv_coupon_shop_name);
            TextView tvCouponDescription = dialogView.findViewById(R.id.tv_coupon_description);
            TextView tvGetTime = dialogView.findViewById(R.id.tv_get_time);
            TextView tvUseTime = dialogView.findViewById(R.id.tv_use_time);
            TextView tvNumberValue = dialogView.findViewById(R.id.tv_number_value);
            TextView tvPayValue = dialogView.findViewById(R.id.tv_pay_value);
            TextView tvFreeValue = dialogView.findViewById(R.id.tv_free_value);

            String name = bean.getName();
            String shortName = "";
            // Names longer than 10 characters are cut to the first 10 plus "..."; for example, a
            // 12-character name shows 10 characters and "...". Shorter or empty names are kept as
            // they are.
            if (!TextUtils.isEmpty(name) && name.length() > 10) {
                shortName = name.substring(0, 10) + "...";
            } else {
                shortName = name;
            }
            String partakeMode = bean.getPartakeMode();
            // partakeMode is compared literally with "plarform" for the platform label and with
            // "shop" for the shop label; any other value, including null, gets the third label.
            tvCouponType.setText(TextUtils.equals(partakeMode, "plarform") ? "平台券" : TextUtils.equals(partakeMode, "shop") ? "店铺券" : "共担券");
            tvCouponName.setText(shortName);

            String typeDesc = bean.getTypeDesc();
            String valueLabel = bean.getValueLabel();
            String valueSuffix = bean.getValueSuffix();
            String payLimitLabel = bean.getPayLimitLabel();
            tvCouponMoney.setText(String.format("%1s%2s", valueLabel, valueSuffix));
            tvTypeDesc.setText(typeDesc);
            tvCouponShopName.setText(bean.getShopName());
            // The description combines the pay limit with the same value and suffix shown in the
            // money field.
            tvCouponDescription.setText(String.format("满%1s立减%2s%3s", payLimitLabel, valueLabel, valueSuffix));
            tvGetTime.setText(String.format("曝光时间：%1s至%2s", bean.getGetStartDate(), bean.getGetEndDate()));
            tvUseTime.setText(String.format("使用时间：%1s至%2s", bean.getUseStartDate(), bean.getUseEndDate()));
            // The view names and bean getters pair up as written: total goes to tv_number_value,
            // got to tv_pay_value and used to tv_free_value.
            tvNumberValue.setText(String.valueOf(bean.getTotal()));
            tvPayValue.setText(String.valueOf(bean.getGot()));
            tvFreeValue.setText(String.valueOf(bean.getUsed()));
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * A full-screen choice between two shop kinds. Each choice dismisses first and then calls its
     * callback method; the close button reports nothing.
     */
    public static void showCreateShopDialog(FragmentActivity activity, ActionCallback callback) {
        ActionDialogFragment dialog = ActionDialogFragment.newInstance();
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setClickListener(R.id.tv_dialog_negative, v -> {
            dialog.dismissDialog();
            if (callback != null) {
                callback.onStandardShop();
            }
        });
        dialog.setClickListener(R.id.tv_dialog_positive, v -> {
            dialog.dismissDialog();
            if (callback != null) {
                callback.onContractShop();
            }
        });
        dialog.setClickListener(R.id.tv_dialog_close, v -> dialog.dismissDialog());
        dialog.showFromActivity(activity);
    }

    /**
     * Warns that edits are unsaved before leaving; it goes through showCustomConfirmDialog, so the
     * callback runs before dismissal.
     */
    public static void showDoubleConfirmDialog(FragmentActivity activity, DialogHelper.SureCallback callback) {
        showCustomConfirmDialog(activity, "编辑的内容还未保存，确定要离开吗？", callback);
    }

    /**
     * Confirm dialog whose content may hold HTML markup.
     */
    public static void showHtmlConfirmDialog(FragmentActivity activity, String title, String content, DialogHelper.SureCallback callback) {
        // Unlike showReasonDialog, the content is parsed as HTML directly, with no string resource
        // wrapped around it.
        ConfirmDialogFragment mDialog = ConfirmDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_title, title);
        mDialog.setText2(R.id.tv_dialog_content, Html.fromHtml(content));
        mDialog.setClickListener(R.id.tv_dialog_cancel, v -> mDialog.dismissDialog());
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onSure();
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Confirms deletion with fixed texts; the content says the item can be restored from the
     * recycle bin. The callback runs after dismissal.
     */
    public static void showDeleteConfirmDialog(FragmentActivity activity, SureCallback callback) {
        ConfirmDialogFragment mDialog = ConfirmDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_title, "确定要删除吗？");
        mDialog.setText2(R.id.tv_dialog_content, "删除后可从回收站中找回");
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onSure();
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Confirms removing a user with fixed texts; the callback runs after dismissal.
     */
    public static void showUserDeleteDialog(FragmentActivity activity, SureCallback callback) {
        ConfirmDialogFragment mDialog = ConfirmDialogFragment.newInstance();
        mDialog.setText2(R.id.tv_dialog_title, "确定删除吗？");
        mDialog.setText2(R.id.tv_dialog_content, "删除后该用户将无法使用商户APP");
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onSure();
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Closes each dialog that is showing and skips null entries. Calling it with no arguments does
     * nothing, but passing a null array throws NullPointerException in the for-each loop.
     */
    public static void dismissAll(Dialog... dialogs) {
        for (Dialog sdDialog : dialogs) {
            if (sdDialog != null && sdDialog.isShowing()) {
                sdDialog.dismiss();
            }
        }
    }

    // Dismisses the dialog last shown by showProgressDialog
    public static void dismissCurrentDialog() {
        // The local copy of the static field is read once; the field is not cleared, so it keeps
        // pointing at the last progress dialog after dismissal.
        BaseDialogFragment progressDialog = DialogHelper.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * Receives the editor text with surrounding whitespace trimmed, which may be empty.
     */
    public interface TextInputCallback {
        void onTextEntered(String text);
    }

    /**
     * A generic text editor with title, hint, prefilled content and a live character counter
     * limited to maxLength; the callback gets the trimmed text on confirm.
     */
    public static void showTextInputDialog(FragmentActivity activity, String content, String title, String hint, int maxLength, DialogHelper.TextInputCallback callback) {
        EditorDialogFragment mDialog = EditorDialogFragment.newInstance();
        mDialog.setCancelable(true);
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        mDialog.setOnFinishListener(new BaseDialogFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                View dialogView = mDialog.getView();
                if (dialogView == null) {
                    return;
                }
                AppCompatEditText etReply = dialogView.findViewById(R.id.et_editor_content);
                AppCompatTextView tvEditorTitle = dialogView.findViewById(R.id.tv_dialog_content);
                AppCompatTextView tvEditorTip = dialogView.findViewById(R.id.tv_editor_tip);
                AppCompatTextView tvDialogTagText = dialogView.findViewById(R.id.tv_dialog_tag_text);
                tvEditorTitle.setText(title);
                etReply.setHint(hint);
                etReply.setText(content);
                // The counter reads "length/max"; for example, content "abc" with maxLength 50
                // shows "3/50", and null or empty content shows "0/50".
                tvEditorTip.setText(!TextUtils.isEmpty(content) ? String.format("%1$d/%2$d", content.length(), maxLength) : String.format("0/%1$d", maxLength));
                // The tag label is shown only when the title equals the merchant-reply title
                // string exactly; otherwise it keeps its layout visibility.
                if (TextUtils.equals("商家回复", title)) {
                    tvDialogTagText.setVisibility(View.VISIBLE);
                }
                // A LengthFilter stops typed or pasted input beyond maxLength characters.
                InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
                etReply.setFilters(filters);

                // Each edit refreshes the counter with the current length against maxLength.
                etReply.addTextChangedListener(new KpTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable != null) {
                            tvEditorTip.setText(String.format("%1$d/%2$d", editable.length(), maxLength));
                        }
                    }
                });
            }
        });
        // The text is read after dismissDialog; if getView returns null at that point, the method
        // returns and no callback is made.
        mDialog.setClickListener(R.id.tv_dialog_confirm,v -> {
            mDialog.dismissDialog();
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            AppCompatEditText etReply = dialogView.findViewById(R.id.et_editor_content);
            String text = etReply.getText().toString().trim();
            if (callback != null) {
                callback.onTextEntered(text);
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Receives the trimmed reply text from showReplyInputDialog, which may be empty.
     */
    public interface ReplyCallback {

        void onReplySubmitted(String text);
    }

    /**
     * Reply editor without a title or prefilled text; no length filter is installed here, and the
     * counter uses the et_reply_tip string resource.
     */
    public static void showReplyInputDialog(FragmentActivity activity, ReplyCallback callback) {
        EditorDialogFragment mDialog = EditorDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        mDialog.setOnFinishListener(new BaseDialogFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                View dialogView = mDialog.getView();
                if (dialogView == null) {
                    return;
                }
                AppCompatEditText etReply = dialogView.findViewById(R.id.et_editor_content);
                AppCompatTextView tvEditorTip = dialogView.findViewById(R.id.tv_editor_tip);
                etReply.addTextChangedListener(new KpTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable != null) {
                            // The counter string comes from a resource that takes the current
                            // length as its one argument.
                            tvEditorTip.setText(activity.getString(R.string.et_reply_tip, editable.length()));
                        }
                    }
                });
            }
        });
        mDialog.setClickListener(R.id.tv_dialog_confirm,v -> {
            // Same order as showTextInputDialog: dismiss, then read and trim the text.
            mDialog.dismissDialog();
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            AppCompatEditText etReply = dialogView.findViewById(R.id.et_editor_content);
            String text = etReply.getText().toString().trim();
            if (callback != null) {
                callback.onReplySubmitted(text);
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Builds the unsign warning before creating the dialog. When isShop is false, the content
     * stays empty; when it is true, type "shopByself" names the merchant's own shop and anything
     * else names the platform.
     */
    public static void showUnsignContractDialog(FragmentActivity activity, String type, boolean isShop, DialogHelper.SureCallback callback) {
        String content = "";
        if (isShop) {
            if (!TextUtils.isEmpty(type) && TextUtils.equals("shopByself", type)) {
                content = activity.getString(R.string.tv_cs_hint, activity.getString(R.string.tv_mine_shop));
            } else {
                content = activity.getString(R.string.tv_cs_hint, activity.getString(R.string.tv_platform));
            }
        }
        ConfirmDialogFragment mDialog = ConfirmDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        mDialog.setText2(R.id.tv_dialog_title, "确定解除签约吗？");
        mDialog.setText2(R.id.tv_dialog_content, content);
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onSure();
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Asks the user to confirm submitting for audit; the callback runs after dismissal.
     */
    public static void showAuditSubmitDialog(FragmentActivity activity, DialogHelper.SureCallback callback) {
        TwoButtonDialogFragment mDialog = TwoButtonDialogFragment.newInstance();
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        mDialog.setText2(R.id.tv_dialog_two_content, "确定要提交审核？");
        mDialog.setClickListener(R.id.tv_dialog_confirm, v -> {
            mDialog.dismissDialog();
            if (callback != null) {
                callback.onSure();
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Receives the number of days parsed from the day field when the buy button is pressed.
     */
    public interface DaysCallback {
        void onDaysChosen(int days);
    }

    /**
     * Lets the user pick a number of days between 1 and totalDays, keeping the total price (days
     * times price) up to date, and reports the count on buy.
     */
    @SuppressLint("SetTextI18n")
    public static void showPurchaseDaysDialog(FragmentActivity activity, String imageUrl, int price, int totalDays, DialogHelper.DaysCallback callback) {
        BuyDaysDialogFragment mDialog = BuyDaysDialogFragment.newInstance();
        mDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setCancelable(true);
        mDialog.setClickListener(R.id.iv_dialog_close,v -> mDialog.dismissDialog());
        mDialog.setOnFinishListener(new BaseDialogFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                View dialogView = mDialog.getView();
                if (dialogView == null) {
                    return;
                }
                ImageView imgBuyDaysImg = dialogView.findViewById(R.id.img_buy_days_img);
                TextView tvBuyDaysPrice = dialogView.findViewById(R.id.tv_buy_days_price);
                TextView ivPriceInteger = dialogView.findViewById(R.id.tv_buy_days_integer);
                TextView tvBuyDaysFloat = dialogView.findViewById(R.id.tv_buy_days_float);
                // The unit price label shows price as formatted by MoneyUtils.format; the total is
                // computed separately below.
                tvBuyDaysPrice.setText(MoneyUtils.format(price));
                EditText etBuyDaysCounts = dialogView.findViewById(R.id.et_buy_days_counts);
                Button btnBuyDaysSubtract = dialogView.findViewById(R.id.btn_buy_days_subtraction);
                Button btnBuyDaysAddition = dialogView.findViewById(R.id.btn_buy_days_addition);

                GlideUtils.displayImage(activity, imageUrl, imgBuyDaysImg);
                // The starting count is read from the field's current text, which must parse as an
                // int. It is written back, and the cursor is moved to the end.
                int num = Integer.parseInt(ViewUtils.getText(etBuyDaysCounts));
                etBuyDaysCounts.setText(String.valueOf(num));
                etBuyDaysCounts.setSelection(etBuyDaysCounts.getText().length());
                // The total num * price is formatted and split on the dot; for example, a
                // formatted "12.50" shows "12" and ".50". When there is no dot, both labels keep
                // their previous text.
                String[] prices = MoneyUtils.format(num * price).split("\\.");
                if (prices.length > 1) {
                    ivPriceInteger.setText(prices[0]);
                    tvBuyDaysFloat.setText("." + prices[1]);
                }

                // Minus refuses to go below 1; for example, a field holding 1 would become 0, so a
                // toast is shown and the text stays "1".
                btnBuyDaysSubtract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int num = Integer.parseInt(ViewUtils.getText(etBuyDaysCounts));
                        num -= 1;
                        if (num == 0) {
                            ToastUtils.show("购买天数最少要购买1天");
                            return;
                        }
                        etBuyDaysCounts.setText(String.valueOf(num));
                    }
                });

                // Plus refuses to pass totalDays; for example, with totalDays 30 and the field at
                // 30, the next step of 31 is refused with a toast naming 30.
                btnBuyDaysAddition.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onClick(View view) {
                        int num = Integer.parseInt(ViewUtils.getText(etBuyDaysCounts));
                        num += 1;
                        if (num > totalDays) {
                            ToastUtils.show(String.format("购买天数最多可以购买%d天", totalDays));
                            return;
                        }
                        etBuyDaysCounts.setText(String.valueOf(num));
                    }
                });

                // Runs after every change, including the setText calls from the plus and minus
                // buttons, and recalculates the total price.
                etBuyDaysCounts.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // An empty field or 0 shows a toast and leaves the price labels as they
                        // were; the text is not corrected.
                        if (TextUtils.isEmpty(ViewUtils.getText(etBuyDaysCounts))) {
                            ToastUtils.show("购买天数最少买1天");
                            return;
                        }
                        int num = Integer.parseInt(ViewUtils.getText(etBuyDaysCounts));
                        if (num == 0) {
                            ToastUtils.show("购买天数最少买1天");
                            return;
                        }
                        String[] prices = MoneyUtils.format(num * price).split("\\.");
                        if (prices.length > 1) {
                            ivPriceInteger.setText(prices[0]);
                            tvBuyDaysFloat.setText("." + prices[1]);
                        }

                        // Moves the cursor back to the end after each accepted change, because
                        // setText from the buttons would otherwise leave it elsewhere.
                        etBuyDaysCounts.setSelection(etBuyDaysCounts.getText().length());
                    }
                });
            }
        });
        // Buy dismisses first and then reads the field. The empty-text check runs only when a
        // callback exists, and with empty text no days are reported.
        mDialog.setClickListener(R.id.tv_buy_days_buy,v -> {
            mDialog.dismissDialog();
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            EditText etBuyDaysCounts = dialogView.findViewById(R.id.et_buy_days_counts);
            if (callback != null) {
                if (TextUtils.isEmpty(ViewUtils.getText(etBuyDaysCounts))) {
                    ToastUtils.show("购买天数最少买1天");
                    return;
                }
                callback.onDaysChosen(Integer.parseInt(ViewUtils.getText(etBuyDaysCounts)));
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Called when the user confirms the image pair dialog; no data is passed.
     */
    public interface ImagePairCallback {
        void onConfirm();
    }

    /**
     * Shows two images side by side with cancel and confirm buttons; confirm calls back only if
     * the view still exists after dismissal.
     */
    public static void showImagePairDialog(FragmentActivity activity, String imageUrl1, String imageUrl2, DialogHelper.ImagePairCallback callback) {
        ImagePairDialogFragment mDialog = ImagePairDialogFragment.newInstance();
        mDialog.setCancelable(true);
        mDialog.setClickListener(R.id.tv_dialog_cancel,v -> mDialog.dismissDialog());
        mDialog.setOnFinishListener(new BaseDialogFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                View dialogView = mDialog.getView();
                if (dialogView == null) {
                    return;
                }
                ImageView imgStationedImage1 = dialogView.findViewById(R.id.img_stationed_image1);
                ImageView imgStationedImage2 = dialogView.findViewById(R.id.img_stationed_image2);
                // An empty URL falls back to the default_shop_big drawable, so neither slot is
                // left blank.
                if (TextUtils.isEmpty(imageUrl1)) {
                    GlideUtils.loadResource(activity, R.drawable.default_shop_big, imgStationedImage1);
                } else {
                    GlideUtils.displayImage(activity, imageUrl1, imgStationedImage1);
                }
                if (TextUtils.isEmpty(imageUrl2)) {
                    GlideUtils.loadResource(activity, R.drawable.default_shop_big, imgStationedImage2);
                } else {
                    GlideUtils.displayImage(activity, imageUrl2, imgStationedImage2);
                }
            }
        });
        mDialog.setClickListener(R.id.tv_dialog_confirm,v -> {
            mDialog.dismissDialog();
            if (mDialog.getView() != null && callback != null) {
                callback.onConfirm();
            }
        });
        mDialog.showFromActivity(activity);
    }

    /**
     * Called once the user has ticked the agreement box and pressed confirm.
     */
    public interface VipAgreementCallback {
        void onAgree();
    }

    /**
     * Shows the VIP agreement cover with a link to the full terms. Confirm requires the agreement
     * box to be ticked.
     */
    @SuppressLint("SetTextI18n")
    public static void showVipAgreementDialog(FragmentActivity activity, String coverUrl, DialogHelper.VipAgreementCallback callback) {
        VipAgreementDialogFragment mDialog = VipAgreementDialogFragment.newInstance();
        mDialog.setCancelable(true);
        mDialog.setClickListener(R.id.iv_dialog_close,v -> mDialog.dismissDialog());
        mDialog.setOnFinishListener(new BaseDialogFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                View dialogView = mDialog.getView();
                if (dialogView == null) {
                    return;
                }
                ImageView ivVipAgreementCover = dialogView.findViewById(R.id.iv_vip_agreement_cover);
                TextView tvVipAgreementClick = dialogView.findViewById(R.id.tv_vip_agreement_click);
                GlideUtils.loadImage(activity, coverUrl, ivVipAgreementCover);
                tvVipAgreementClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link opens the web screen with type "shop_vip" and leaves the dialog
                        // open behind it.
                        WebManagementActivity_.newIntentBuilder(activity)
                                .setType("shop_vip")
                                .start();
                    }
                });
            }
        });
        // When the box is not ticked, a toast is shown and the dialog stays. When callback is
        // null, pressing confirm neither calls back nor dismisses.
        mDialog.setClickListener(R.id.tv_dialog_confirm,v -> {
            View dialogView = mDialog.getView();
            if (dialogView == null) {
                return;
            }
            CheckBox cbAgreement = dialogView.findViewById(R.id.cb_agreement);
            if (callback != null) {
                if (!cbAgreement.isChecked()) {
                    ToastUtils.show("请先勾选店铺会员协议");
                    return;
                }
                callback.onAgree();
                mDialog.dismissDialog();
            }
        });
        mDialog.showFromActivity(activity);
    }
}
