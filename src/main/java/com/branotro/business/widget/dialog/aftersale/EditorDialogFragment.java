/*
 * Dialog fragment that supplies dialog_editor as its layout through getLayoutId; its newInstance
 * attaches an empty Bundle as the fragment's arguments.
 */
package com.branotro.business.widget.dialog.aftersale;

import android.os.Bundle;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class EditorDialogFragment extends BaseDialogFragment {
    public EditorDialogFragment() {
    }

    public static EditorDialogFragment newInstance() {
        // With an empty Bundle set, getArguments() returns non-null right after creation.
        Bundle args = new Bundle();
        EditorDialogFragment fragment = new EditorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_editor;
    }
}
