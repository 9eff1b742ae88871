/*
 * Dialog fragment that names dialog_add_class as its layout through getLayoutId; newInstance
 * creates it with no arguments set.
 */
package com.branotro.business.widget.dialog.fragment;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public class AddClassDialog extends BaseDialogFragment {

    public static AddClassDialog newInstance() {
        AddClassDialog fragment = new AddClassDialog();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_class;
    }

}
