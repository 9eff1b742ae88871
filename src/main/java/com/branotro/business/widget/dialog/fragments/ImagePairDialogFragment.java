/*
 * Dialog fragment that reports dialog_image_pair as its layout through the getLayoutId hook;
 * newInstance returns a fresh instance with no arguments set.
 */
package com.branotro.business.widget.dialog.fragments;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseDialogFragment;

public final class ImagePairDialogFragment extends BaseDialogFragment {
    public ImagePairDialogFragment() {
    }

    public static ImagePairDialogFragment newInstance() {
        ImagePairDialogFragment fragment = new ImagePairDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_image_pair;
    }
}
