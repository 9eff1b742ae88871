/*
 * Confirm handler for the print-status warning from PrintStatusCallback; it opens the activity's
 * input dialog for that callback's order bean.
 */
package com.branotro.business.ui.activity.order;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;

class PrintStatusDialogClick implements OnBtnClick {
    final PrintStatusCallback callback;
    PrintStatusDialogClick(PrintStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBtnClick() {
        this.callback.activity.showInputDialog(this.callback.bean);
    }
}
