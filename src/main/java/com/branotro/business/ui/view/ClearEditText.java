/*
 * The view listens to itself for focus and text changes, and both paths call setClearIconVisible.
 * That method rewrites only the end compound drawable and keeps the start, top and bottom ones.
 * The icon is the end drawable set in XML, or a platform icon if none was set, sized to a square
 * of 18dp. onTouchEvent hit-tests taps against the end padding area and honours RTL. A focus
 * listener set by a caller is kept apart and called after the icon update.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear button at its end, shown while it has focus and text; a tap on the button
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private OnFocusChangeListener outerFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before setClearIconVisible(false) removes it. Index 2 of the relative array is the
        // end side.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Example: density 2.0 gives 36px; density 1.5 gives 27px, because the cast drops any
        // fraction.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // Calls super because this class's own override would store itself as the outer listener,
        // and onFocusChange would then call itself without end.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * Limits the text to maxLength characters.
     */
    public void setMaxLength(int maxLength) {
        // setFilters replaces every existing filter, including a length limit set in XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Kept here instead of passed to super, so the view's own focus listener stays installed.
        outerFocusListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on UP while the icon is shown. Without the icon (no focus or no text), taps go
        // to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            int width = getWidth();
            int x = (int) event.getX();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // Example LTR: with width 300, total right padding 60 and right padding 12, a tap hits
            // when 240 ≤ x ≤ 288, which covers the icon and its drawable padding. In RTL the icon
            // sits on the left, between the left padding and the total left padding.
            int start = rtl ? getPaddingLeft() : width - getTotalPaddingRight();
            int end = rtl ? getTotalPaddingLeft() : width - getPaddingRight();
            if (x >= start && x <= end) {
                // Emptying the text fires onTextChanged, which hides the icon. Returning true
                // keeps the UP event from reaching the editor, so the cursor does not move.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The icon shows on focus only if there is text, and hides whenever focus leaves.
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
        if (outerFocusListener != null) {
            outerFocusListener.onFocusChange(v, hasFocus);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (clearDrawable != null) {
            // Example: typing the first character while focused shows the icon, and deleting the
            // last one hides it.
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
