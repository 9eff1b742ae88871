/*
 * A numeric password field limited to six characters that draws its own look: six stroked boxes
 * across the width, and a filled dot in each of the first n boxes, where n is the text length.
 * super.onDraw is never called, so neither the digits nor a caret are drawn. onSelectionChanged
 * pins the selection to the end, so typing and deleting only happen at the end.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码 input: six digits shown as six boxes, a dot in each box that holds a digit.
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input past six characters is rejected, so the count in onDraw never exceeds LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // This re-enters onSelectionChanged with the end position, which then passes the check
            // and reaches super.
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A stroke is centred on the rect edge, so insetting by half its width keeps the whole
        // line inside the view.
        float half = boxPaint.getStrokeWidth() / 2;
        float boxWidth = width / LENGTH;
        int count = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            // Example with width 600, height 100 and density 2: boxes are 100 px wide, and the
            // first one spans 1 to 99 on both axes.
            rect.set(i * boxWidth + half, half, (i + 1) * boxWidth - half, height - half);
            canvas.drawRect(rect, boxPaint);
            if (i < count) {
                // The radius is an eighth of the smaller box side, 12.5 px in that example.
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(boxWidth, height) / 8, dotPaint);
            }
        }
    }
}
