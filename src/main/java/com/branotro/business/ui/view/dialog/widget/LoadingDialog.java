/*
 * Builds a loading dialog that shows a spinner followed by an optional message in a horizontal row
 * on a rounded background. The chained setters only store values, and setUiBeforShow applies them.
 * setUiBeforShow reads the views that onCreateView creates, so onCreateView must run first.
 */
package com.branotro.business.ui.view.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.ui.view.dialog.widget.base.BaseDialog;
import com.branotro.business.ui.view.spinkit.SpinKitView;
import com.branotro.business.ui.view.spinkit.style.Circle;
import com.branotro.business.utils.DrawableUtils;

public class LoadingDialog extends BaseDialog<LoadingDialog> {

    private SpinKitView mSpinKitView;
    private TextView mTextView;
    private LinearLayout mContainer;

    protected String mContent;
    /**
     * Text size in sp, applied with COMPLEX_UNIT_SP in setUiBeforShow.
     */
    protected float mLoadTextSize = 15;
    protected int mLoadTextColor = Color.parseColor("#333333");
    protected int mLoadSpinColor = Color.parseColor("#EC664C");
    /**
     * Corner radius in dp, converted with dp2px before the background drawable is built.
     */
    protected float mCornerRadius = 3;
    protected int mBgColor = Color.parseColor("#ffffff");


    public LoadingDialog(Context context) {
        super(context);
        widthScale(0.8f);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }


    /**
     * Updates the TextView right away once it exists. Before that, the text is only kept in
     * mContent and setUiBeforShow applies it.
     */
    public LoadingDialog contentText(String s) {
        this.mContent = s;
        if (mTextView != null) {
            mTextView.setText(s);
        }
        return this;
    }

    /**
     * The color is only stored here, so a call made after setUiBeforShow has run does not change
     * the visible text.
     */
    public LoadingDialog contentTextColor(int color) {
        this.mLoadTextColor = color;
        return this;
    }


    /**
     * Takes sp units. Like the color, it is applied only in setUiBeforShow.
     */
    public LoadingDialog contentTextSize(float size) {
        this.mLoadTextSize = size;
        return this;
    }

    public Context getInnerContext() {
        return mContext;
    }

    @Override
    public View onCreateView() {
        mContainer = new LinearLayout(mContext);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        mSpinKitView = new SpinKitView(mContext);
        mTextView = new TextView(mContext);
        mContainer.addView(mSpinKitView);
        mContainer.addView(mTextView);
        return mContainer;
    }

    @Override
    public void setUiBeforShow() {
        LinearLayout.LayoutParams svl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The spinner gets a 15 dp margin on all sides, which also sets the dialog's padding on
        // the left, top and bottom.
        svl.setMargins(dp2px(15), dp2px(15), dp2px(15), dp2px(15));
        mSpinKitView.setLayoutParams(svl);
        mSpinKitView.setColor(mLoadSpinColor);
        mSpinKitView.setIndeterminateDrawable(new Circle());
        LinearLayout.LayoutParams txl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a right margin is set, because the spinner's margin already separates the text from
        // the left edge.
        txl.setMargins(0, 0, dp2px(15), 0);
        mTextView.setTextColor(mLoadTextColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mLoadTextSize);
        mTextView.setText(mContent);
        mTextView.setLayoutParams(txl);
        float radius = dp2px(mCornerRadius);
        mContainer.setBackgroundDrawable(DrawableUtils.roundRect(mBgColor, radius));
    }
}
