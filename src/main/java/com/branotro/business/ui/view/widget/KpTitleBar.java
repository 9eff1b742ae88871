/*
 * Toolbar that shows a title in a TextView centred across its whole width. On construction, the
 * title text, size and colour are read from the TitleBar styleable attributes, falling back to 20
 * sp and white, and passed to initTitleView. initTitleView creates the TextView lazily on first
 * use and only updates it on later calls.
 */
package com.branotro.business.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.branotro.business.R;
import com.branotro.business.utils.DensityUtils;

public class KpTitleBar extends Toolbar {

    /**
     * Given in sp; it is converted to pixels with DensityUtils before use.
     */
    protected static final float  default_title_size = 20;
    protected static final int default_title_color = Color.parseColor("#FFFFFF");

    protected TextView mTitleView;

    public KpTitleBar(Context context) {
        this(context, null);
    }

    public KpTitleBar(Context context, AttributeSet attrs) {
        // The default style attribute lets the theme's toolbar style apply when the view is
        // inflated from XML.
        this(context, attrs, R.attr.toolbarStyle);
    }

    public KpTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs, defStyleAttr);
    }

    protected void buildTextView() {
        // The null check keeps a single title view even when initTitleView or obtainAttributes is
        // called again.
        if (null == mTitleView) {
            Context context = getContext();
            mTitleView = new TextView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Toolbar layout params with CENTER gravity centre the title in the bar instead of
            // placing it after the navigation icon.
            layoutParams.gravity = Gravity.CENTER;
            mTitleView.setLayoutParams(layoutParams);
            addView(mTitleView);
        }
    }

    public void initTitleView(CharSequence text, float size, int color) {
        buildTextView();
        mTitleView.setText(text);
        // size is already in pixels, because getDimension and sp2px both return pixels, so the PX
        // unit avoids scaling it a second time.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTitleView.setTextColor(color);
    }

    public void obtainAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
            // Being public, this can be called again later, and the title will be overwritten with
            // the attribute values.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
            CharSequence title = array.getText(R.styleable.TitleBar_kptb_title);
            float size = array.getDimension(R.styleable.TitleBar_kptb_titleSize, DensityUtils.sp2px(context, default_title_size));
            int color = array.getColor(R.styleable.TitleBar_kptb_titleColor, default_title_color);
            array.recycle();
            // title is null when the attribute is absent; the TextView is still created, only
            // empty.
            initTitleView(title, size, color);
    }
}
