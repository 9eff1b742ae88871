/*
 * A MaterialDialog for a permission rationale that cannot be closed by back press or an outside
 * touch. It takes its host from its context once it is attached to a window.
 */
package com.branotro.business.ui.permission;

import android.content.Context;

import com.branotro.business.ui.view.dialog.widget.MaterialDialog;

public class PermissionRationaleDialog extends MaterialDialog {

    private PermissionHost host;

    public PermissionRationaleDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast needs the dialog's context to implement PermissionHost; any other context
        // throws ClassCastException when the dialog is attached.
        host = ((PermissionHost) mContext);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
