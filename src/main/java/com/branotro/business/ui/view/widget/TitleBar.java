/*
 * Replaces the Toolbar's built-in title with one centered TextView and routes the navigation
 * button to a back action. The three-argument constructor calls obtainAttributes, which reads the
 * TitleBar styleable and passes text, pixel size and color to initTitleView. initTitleView builds
 * mTitleView lazily through buildTextView, which subclasses override or extend. The title setters
 * and text-style overrides write to mTitleView instead of the Toolbar's own title, and do nothing
 * while it is null. Several setters re-register this as the navigation click listener, so onClick
 * handles the navigation tap.
 */
package com.branotro.business.ui.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.BaseActivity;
import com.branotro.business.utils.DensityUtils;
import com.branotro.business.utils.KeyboardUtils;

/**
 * 标题
 *
 */

public class TitleBar extends Toolbar implements View.OnClickListener {

    /**
     * Default title size in sp; obtainAttributes converts it to pixels with DensityUtils.sp2px
     * before use.
     */
    protected static final float default_title_size = 20;

    protected static final int default_title_color = Color.parseColor("#FFFFFF");

    protected TextView mTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.titleBarStyle);
    }

    /**
     * obtainAttributes runs here, inside the superclass constructor of every subclass, so
     * overriding versions execute before the subclass's own constructor body and field
     * initializers.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context , attrs , defStyleAttr);
        setOnDefaultClick();
    }

    /**
     * The view is built only once; later calls keep the existing mTitleView. A limit of 10 ems on
     * a single line with an end ellipsis cuts long titles short with a trailing ellipsis.
     */
    protected void buildTextView() {
        if (null == mTitleView) {
            Context context = getContext();
            mTitleView = new TextView(context);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            mTitleView.setLayoutParams(layoutParams);

            mTitleView.setMaxEms(10);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);

            addView(mTitleView);
        }

    }

    /**
     * 获得文本样式
     *
     * @return TextView
     */
    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * size is taken in pixels, matching the result of getDimension in obtainAttributes, so no
     * second unit conversion happens.
     */
    public void initTitleView(CharSequence text, float size, int color){
        buildTextView();

        mTitleView.setText(text);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTitleView.setTextColor(color);
    }

    public void obtainAttributes(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);

        // Attributes are read by position in R.styleable.TitleBar: index 1 as the title text, 3 as
        // its size and 2 as its color. Missing values fall back to 20sp converted to pixels and to
        // white.
        CharSequence text = typedArray.getText(1);
        float titleSize = typedArray.getDimension(3, DensityUtils.sp2px(context, default_title_size));
        int titleColor = typedArray.getColor(2, default_title_color);
        typedArray.recycle();

        initTitleView(text, titleSize, titleColor);
    }

    /**
     * On a BaseActivity the keyboard is hidden and onBackClick runs; a plain Activity is finished
     * after hiding the keyboard. Any other ContextWrapper is unwrapped through getBaseContext
     * until an Activity or a non-wrapper is reached, and only an Activity found that way is
     * finished. Subclasses pass taps on their own views here when they don't consume them.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity)context;
            KeyboardUtils.hideKeyboard(baseActivity);
            baseActivity.onBackClick(v);
        } else if (context instanceof Activity) {
            // 如果当前是Activity，则销毁当前的Activity
            Activity activity = (Activity) context;
            KeyboardUtils.hideKeyboard(activity);
            activity.finish();
        } else if (context instanceof ContextWrapper) {
            // 如果当前是ContextWrapper对象，则获取其上下文对象再次执行关闭当前的Activity操作
            Context base = ((ContextWrapper) context).getBaseContext();
            while (!(base instanceof Activity) && base instanceof ContextWrapper) {
                base = ((ContextWrapper) base).getBaseContext();
            }
            if (base instanceof Activity) {
                Activity activity = (Activity) base;
                KeyboardUtils.hideKeyboard(activity);
                activity.finish();
            }
        }
    }

    public void setHint(int resId) {
        setHint(getContext().getText(resId));
    }

    /**
     * Any text is cleared first, because a TextView shows its hint only while its text is empty.
     */
    public void setHint(CharSequence hint) {
        setOnDefaultClick();
        if (null != mTitleView) {
            mTitleView.setText("");
            mTitleView.setHint(hint);
        }
    }

    /**
     * 初始化返回的点击事件
     */
    public void setOnDefaultClick(){
        setNavigationOnClickListener(this);
    }

    /**
     * Re-attaches the navigation listener after the menu listener changes.
     */
    @Override
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(listener);
        setOnDefaultClick();
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    /**
     * Calls that arrive before mTitleView exists do nothing. A null title is ignored and leaves
     * the current text in place.
     */
    @Override
    public void setTitle(CharSequence title) {
        setOnDefaultClick();
        if (null != mTitleView && null != title) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        if (null != mTitleView) {
            mTitleView.setTextAppearance(context, resId);
        }
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        if (null != mTitleView) {
            mTitleView.setTextColor(color);
        }
    }

    /**
     * Unlike initTitleView, this method takes the size in sp.
     */
    public void setTitleTextSize(float size) {
        if (null != mTitleView) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
