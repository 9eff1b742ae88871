/*
 * Adds a clickable text label at the right end of TitleBar. obtainAttributes adds the text at
 * styleable index 5 to the title reading and always calls initRightTitleView, so mTitleRightView
 * exists after construction even without that text. The label's size and color come from the same
 * indices as the title's, so only the size fallback differs: 15sp instead of 20sp. Taps on the
 * label go to OnTitleRightClickListener when one is set, and otherwise to TitleBar's back
 * handling.
 */
package com.branotro.business.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.utils.DensityUtils;

/**
 * 右边文字标题
 *
 */

public class TitleRightBar extends TitleBar {

    protected OnTitleRightClickListener listener;

    protected TextView mTitleRightView;

    public TitleRightBar(Context context) {
        super(context);
    }

    public TitleRightBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleRightBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置右边文字字段
     */
    protected void buildRightTextView(){
        // Returning early lets repeated calls reuse one label. The 15dp end margin is converted to
        // pixels.
        if (null != mTitleRightView) return;
        Context context = getContext();
        mTitleRightView = new TextView(context);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT);
        layoutParams.setMarginEnd(DensityUtils.dp2px(context, 15));
        mTitleRightView.setLayoutParams(layoutParams);

        addView(mTitleRightView);
    }

    /**
     * 获得右边标题
     *
     * @return TextView
     */
    public TextView getRightTitleView(){
        return mTitleRightView;
    }

    public void hideRightTextView(){
        if ((null != mTitleRightView) && (mTitleRightView.getVisibility() == View.VISIBLE)) {
            mTitleRightView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * size is in pixels, as getDimension produces it. setRightText then attaches the click
     * listener.
     */
    public void initRightTitleView(CharSequence text, float size, int color){
        buildRightTextView();

        mTitleRightView.setText(text);
        mTitleRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTitleRightView.setTextColor(color);

        setRightText();
    }

    @Override
    public void obtainAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.obtainAttributes(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);

        CharSequence text = typedArray.getText(5);
        // With neither attribute set, the label gets 15sp converted to pixels and white, while the
        // title gets 20sp and white.
        float titleSize = typedArray.getDimension(3, DensityUtils.sp2px(context , 15));
        int titleColor = typedArray.getColor(2, default_title_color);
        typedArray.recycle();

        initRightTitleView(text, titleSize, titleColor);
    }


    /**
     * The tap is consumed only when a listener is set; with none, it falls through to
     * TitleBar.onClick and runs the back action.
     */
    @Override
    public void onClick(View v) {
        if (v == mTitleRightView) {
            if (null != listener) {
                listener.onRightText(v);
                return;
            }
        }
        super.onClick(v);
    }

    /**
     * 右边监听
     *
     * @param l OnTitleRightClickListener
     */
    public void setOnTitleRightClickListener(OnTitleRightClickListener l){
        this.listener = l;
    }

    /**
     * Null or empty text is ignored and leaves the label unchanged.
     */
    public void setRightContent(String title){
        if ((null != mTitleRightView) && !TextUtils.isEmpty(title)) {
            mTitleRightView.setText(title);
        }
    }

    public void setRightText(){
        if (null != mTitleRightView) {
            mTitleRightView.setOnClickListener(this);
        }
    }

    public void showRightTextView(){
        if ((null != mTitleRightView) && (mTitleRightView.getVisibility() == View.INVISIBLE)) {
            mTitleRightView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnTitleRightClickListener {
        void onRightText(View view);
    }
}
