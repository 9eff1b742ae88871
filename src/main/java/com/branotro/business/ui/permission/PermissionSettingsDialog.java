/*
 * A MaterialDialog for permission settings that the user cannot cancel by back press or an outside
 * touch. It adds no other behavior.
 */
package com.branotro.business.ui.permission;

import android.content.Context;

import com.branotro.business.ui.view.dialog.widget.MaterialDialog;

public class PermissionSettingsDialog extends MaterialDialog {

    public PermissionSettingsDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
