/*
 * Restricts an edit box to non-negative decimal amounts and converts between that text and integer
 * hundredths. Each constructor installs EditInputFilter, which checks every edit against maxValue
 * and POINTER_LENGTH; the setters change those two values and setDefaultValue restores them.
 * getNumberText and setNumberText read and write the value as an int.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.branotro.business.utils.MoneyUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LimitDecimalEditText extends AppCompatEditText {

    private static final String POINTER = ".";
    public double maxValue=999999.99;
    private int POINTER_LENGTH = 2;//设置小数位数控制


    public LimitDecimalEditText(Context context) {
        super(context);
        setFilters(new InputFilter[]{new EditInputFilter()});
    }

    public LimitDecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new EditInputFilter()});
    }

    public LimitDecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new EditInputFilter()});
    }

    public int getNumberText() {

        String trim = super.getText().toString();
        if (!TextUtils.isEmpty(trim)) {
            // The text is read as a decimal and scaled by 100, so 12.34 gives 1234; intValue drops
            // any further fraction, so 1.239 gives 123.
            BigDecimal bigDecimal = new BigDecimal(trim);
            bigDecimal = bigDecimal.multiply(BigDecimal.valueOf(100));
            return bigDecimal.intValue();
        }
        return 0;
    }

    public void setDefaultValue() {
        maxValue = 999999.99;
        POINTER_LENGTH = 2;
    }

    public void setNumberText(int price) {
        setText(MoneyUtils.formatDoubleYuan(price));
    }


    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }


    public void setPOINTER_LENGTH(int POINTER_LENGTH) {
        this.POINTER_LENGTH = POINTER_LENGTH;
    }


    public class EditInputFilter implements InputFilter {

        Pattern pattern = Pattern.compile("([0-9]|\\.)*");


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String value = source.toString();
            String dvalue = dest.toString();
            // An empty source is a deletion; removing the leading digit of 5.3 puts a 0 in its
            // place, leaving 0.3 rather than .3.
            if (TextUtils.isEmpty(value)) {
                //删除操作
                if (dstart == 0 && dvalue.indexOf(POINTER) == 1) {
                    return "0";
                }
                //其他为正常删除
                return "";
            }

            Matcher matcher = pattern.matcher(source);
            //已经存在小数点的情况下，只能输入数字
            if (dvalue.contains(POINTER)) {
                if (!matcher.matches() || value.indexOf(POINTER) != value.lastIndexOf(POINTER)) {
                    return "";
                } else {
                    if (value.contains(POINTER) && !dvalue.substring(dstart, dend).contains(POINTER)) { //只能输入一个小数点
                        return "";
                    }
                }
                //小数点后只能要输入POINTER_LENGTH位小数
                int index = dvalue.indexOf(POINTER);
                // Counts the dot plus the decimals left after the selection is replaced: typing at
                // the end of 12.3 gives 4 - 0 - 2 = 2, not above 2, so 12.34 is accepted, while
                // the same edit on 12.34 gives 3 and is refused. Edits left of the dot skip this
                // check.
                int length = dvalue.trim().length() - (dend - dstart) - index;
                if (length > POINTER_LENGTH && dstart > index) {
                    return "";
                }
            } else {
                // 自动补充输入 `0.`
                if (!matcher.matches() || value.indexOf(POINTER) != value.lastIndexOf(POINTER)) {
                    return "";
                } else if (POINTER.equals(source) && dstart == 0) {
                    return "0.";
                } else if ("0".equals(source) && dstart == 0) {
                    return "0";
                }
            }

            // When the whole text is 0, only a dot may be added, so typing 5 after 0 is refused
            // rather than giving 05.
            if (!source.toString().equals(POINTER) && dest.toString().equals("0")) {
                return "";
            }
            //超出设置限制
            double sumText = Double.parseDouble(dvalue.substring(0, dstart) + value + dvalue.substring(dend, dvalue.length()));
            if (sumText > maxValue) {
                return dest.subSequence(dstart, dend);
            }
            return value;

        }

    }
}
