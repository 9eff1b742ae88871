package com.branotro.business.ui.view.dialog.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branotro.business.ui.view.dialog.widget.base.BaseDialog;

/**
 * 版本更新对话框。点击确认按钮后按钮隐藏、显示进度条，并把对话框交给监听（例如开始下载），
 * 之后由setDialogTitle和setProgress更新标题和进度，下载结束时由调用方cancel。
 */
public class NormalAppDialog extends BaseDialog<NormalAppDialog> {

    public interface OnAppBtnClickL {
        void onAppBtnClick(NormalAppDialog dialog);
    }

    private String mTitle = "";
    private String mContent = "";
    private String mCancelText = "取消";
    private String mPositiveText = "确定";
    private int mBtnCount = 2;
    private int mProgress;
    private boolean mShowProgress;
    private OnAppBtnClickL mOnCancelClick;
    private OnAppBtnClickL mOnPositiveClick;

    private TextView mTitleView;
    private TextView mContentView;
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private LinearLayout mBtnLayout;
    private TextView mCancelView;
    private TextView mPositiveView;

    public NormalAppDialog(Context context) {
        super(context);
        widthScale(0.85f);
    }

    public NormalAppDialog setTitleText(String title) {
        this.mTitle = title;
        // The views exist only after onCreateView. Before that the title is just stored, and
        // setUiBeforShow applies it.
        if (mTitleView != null) mTitleView.setText(title);
        return this;
    }

    public NormalAppDialog setContentText(String content) {
        // This is read only in setUiBeforShow. Unlike the title, a change made afterwards does not
        // reach the view.
        this.mContent = content;
        return this;
    }

    public NormalAppDialog setCancelText(String cancelText) {
        this.mCancelText = cancelText;
        return this;
    }

    public NormalAppDialog setPositiveText(String positiveText) {
        this.mPositiveText = positiveText;
        return this;
    }

    /**
     * 1时只显示确认按钮（强制更新）
     */
    public NormalAppDialog setBtnCount(int btnCount) {
        // Only 1 hides the cancel button. Any other value shows both buttons.
        this.mBtnCount = btnCount;
        return this;
    }

    public NormalAppDialog setIsCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public void setOnBtnClickL(OnAppBtnClickL onCancelClick, OnAppBtnClickL onPositiveClick) {
        this.mOnCancelClick = onCancelClick;
        this.mOnPositiveClick = onPositiveClick;
    }

    public void setDialogTitle(int titleRes) {
        setTitleText(mContext.getString(titleRes));
    }

    /**
     * The bar's max is 100, so progress is a percentage; for example, 42 shows "42%". Before
     * onCreateView the value is only stored, and showProgress applies it later.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            // mProgressText is created together with mProgressBar, so the null check on the bar
            // covers both.
            mProgressText.setText(progress + "%");
        }
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundBackground(Color.WHITE, 5));
        root.setPadding(0, dp2px(18), 0, 0);

        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(17);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setGravity(Gravity.CENTER);
        root.addView(mTitleView);

        mContentView = new TextView(mContext);
        mContentView.setTextSize(15);
        mContentView.setTextColor(Color.parseColor("#666666"));
        mContentView.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        root.addView(mContentView);

        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.setMargins(dp2px(20), 0, dp2px(20), 0);
        root.addView(mProgressBar, barParams);
        mProgressText = new TextView(mContext);
        mProgressText.setGravity(Gravity.CENTER);
        mProgressText.setPadding(0, dp2px(6), 0, dp2px(15));
        root.addView(mProgressText);

        mBtnLayout = new LinearLayout(mContext);
        mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        mCancelView = button(Color.parseColor("#333333"));
        mPositiveView = button(Color.parseColor("#EC664C"));
        mBtnLayout.addView(mCancelView, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        mBtnLayout.addView(mPositiveView, new LinearLayout.LayoutParams(0, dp2px(45), 1));
        root.addView(mBtnLayout);
        return root;
    }

    private TextView button(int color) {
        TextView button = new TextView(mContext);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        return button;
    }

    @Override
    public void setUiBeforShow() {
        mTitleView.setText(mTitle);
        mContentView.setText(mContent);
        mCancelView.setText(mCancelText);
        mPositiveView.setText(mPositiveText);
        mCancelView.setVisibility(mBtnCount == 1 ? View.GONE : View.VISIBLE);
        showProgress(mShowProgress);
        mCancelView.setOnClickListener(v -> {
            if (mOnCancelClick != null) {
                mOnCancelClick.onAppBtnClick(this);
            }
            // The dialog is dismissed after the cancel callback, even when there is none.
            dismiss();
        });
        mPositiveView.setOnClickListener(v -> {
            // With no positive listener the button only dismisses. With one, the dialog stays open
            // showing progress, and the caller must update and cancel it.
            if (mOnPositiveClick == null) {
                dismiss();
                return;
            }
            showProgress(true);
            mOnPositiveClick.onAppBtnClick(this);
        });
    }

    /**
     * The progress row and the buttons are never visible together. mShowProgress is kept so that a
     * later setUiBeforShow shows the same state again.
     */
    private void showProgress(boolean show) {
        mShowProgress = show;
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressText.setVisibility(show ? View.VISIBLE : View.GONE);
        mBtnLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        // This reapplies the stored progress, so a value set before the views existed appears now.
        setProgress(mProgress);
    }
}
