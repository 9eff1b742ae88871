package com.branotro.business.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.branotro.business.R;

public final class MaskImageView extends AppCompatImageView {
    private String content;
    private Paint paint;
    private Context context;

    public MaskImageView(@NonNull Context context) {
        this(context, null);
    }

    public MaskImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.color_999999));
        paint.setTextSize(sp2px(13));
        paint.setAntiAlias(true);
    }

    private int sp2px(float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = paint.measureText(content);
        float offsetX = getWidth() / 2 - textWidth / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float offsetY = (metrics.descent - metrics.ascent) / 2 - metrics.descent + (getHeight() / 2);
        canvas.drawText(content, offsetX, offsetY, paint);
    }

    public void setText(String content) {
        this.content = content;
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(content)) setColorFilter(resources.getColor(R.color.color_eeeeee));
        else setColorFilter(resources.getColor(R.color.color_00000000));
        invalidate();
    }
}
