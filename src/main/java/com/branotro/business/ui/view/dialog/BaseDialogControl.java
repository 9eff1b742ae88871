/*
 * Keeps a list of tags for the dialogs currently showing so the same kind of dialog is not opened
 * twice. showDialog records a tag and attaches a dismiss listener that removes it. isDialogCanShow
 * and isDialogShowing read the list, and dismissDialog only closes a dialog whose tag is recorded.
 */
package com.branotro.business.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Dialog显示情况
 */
public class BaseDialogControl {
    // 记录正在显示的dialog标签，防止弹出重复的dialog
    protected List<String> buttonDialogTags = new ArrayList<>();

    public void dismissDialog(Dialog dialog, String tag) {
        if (buttonDialogTags != null && buttonDialogTags.contains(tag)) {
            dialog.dismiss();
        }
    }

    /**
     * Returns false for a null or finishing activity, as well as for a tag that is already
     * recorded.
     */
    public boolean isDialogCanShow(Activity activity, String tag) {
        if (activity != null && !activity.isFinishing()
                && buttonDialogTags != null
                && !buttonDialogTags.contains(tag)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDialogShowing(String tag) {
        if (buttonDialogTags != null && buttonDialogTags.contains(tag)) {
            return true;
        }
        return false;
    }

    // 显示dialog,避免显示相同的dialog
    public void showDialog(Dialog dialog, String tag) {
        // The tag is added without checking, so callers check isDialogCanShow first; the new
        // listener replaces any dismiss listener set earlier on the dialog.
        buttonDialogTags.add(tag);
        dialog.setOnDismissListener(new OnDialogDismiss(tag));
        dialog.show();
    }

    public class OnDialogDismiss implements DialogInterface.OnDismissListener {
        private String tag;

        public OnDialogDismiss(String tag) {
            this.tag = tag;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Removes one occurrence of the tag; a null or empty tag is left in the list.
            if (buttonDialogTags != null && !TextUtils.isEmpty(tag)) {
                buttonDialogTags.remove(tag);
            }
        }

    }
}
