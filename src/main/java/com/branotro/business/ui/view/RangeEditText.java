/*
 * Numeric text field that keeps typed whole numbers between min and max (0 and 10000 by default)
 * by replacing any out-of-range text with the nearest bound. It also moves the cursor to the end
 * when the text is short.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * <p>
 * 自定义EditText,将输入的数字限制在指定的最小值和最大值之间
 *
 */
public final class RangeEditText extends AppCompatEditText implements TextWatcher {

    private int min = 0;
    private int max = 10000;

    public RangeEditText(Context context) {
        super(context);
        setListener();
    }

    public RangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setListener();
    }

    public RangeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setListener();
    }

    private void setListener() {
        addTextChangedListener(this);
        // The number input type limits the keyboard to digits; every constructor registers the
        // field as its own text watcher.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int before) {
        if (start < 0)
            return;
        // If either bound is -1, clamping is turned off.
        if (min == -1 || max == -1)
            return;
        try {
            //如果传空值跳出方法,对空值不做处理;
            if (TextUtils.isEmpty(charSequence.toString()))
                return;
            int num = Integer.parseInt(charSequence.toString());
            //如果超出指定的最大值设置为最大值;如果小于最小值则设定最小值;
            if (num > max) {
                // Example with max 10000: typing 100000 replaces the text with 10000. setText runs
                // this method again, and because the new value is in range it stops there.
                setText(String.valueOf(max));
            } else if (num < min) {
                setText(String.valueOf(min));
            }
        } catch (NumberFormatException e) {
            // Digits beyond int range, such as 99999999999, fail to parse and are left as typed.
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            //设置光标位置为去掉首尾空格后的文本长度
            if (editable.length() <= String.valueOf(max).length()) {
                setSelection(editable.toString().trim().length());
            }
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

}
