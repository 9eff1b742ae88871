/*
 * A NormalDialog subtype that adds no behavior; it has the same views and button handling.
 */
package com.branotro.business.ui.view.dialog.widget;

import android.content.Context;

/**
 * 权限说明用的提示框，外观与按钮行为同NormalDialog
 */
public class MaterialDialog extends NormalDialog {

    public MaterialDialog(Context context) {
        super(context);
    }
}
