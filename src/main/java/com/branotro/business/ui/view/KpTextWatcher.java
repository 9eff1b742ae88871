/*
 * Empty beforeTextChanged and onTextChanged, so a subclass only has to write afterTextChanged.
 */
package com.branotro.business.ui.view;

import android.text.TextWatcher;

/**
 * TextWatcher for callers that only need afterTextChanged.
 */
public abstract class KpTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
