/*
 * Dialog fragment for dialog_image: getLayoutId supplies the layout, and newInstance returns a new
 * instance without any arguments.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class ImageDialogFragment extends BaseDialogFragment {
    public ImageDialogFragment() {
    }

    public static ImageDialogFragment newInstance() {
        ImageDialogFragment fragment = new ImageDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image;
    }
}
