/*
 * A RadioGroup that, while setIntercept(true) is in effect, takes every touch event before its
 * children see it, so the radio buttons cannot be toggled by touch; otherwise it behaves as a
 * plain RadioGroup.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioGroup;

public class InterceptRadioGroup extends RadioGroup {
    private boolean intercept = false;

    public InterceptRadioGroup(Context context) {
        super(context);
    }

    public InterceptRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (intercept) return true;
        return super.onInterceptTouchEvent(ev);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
