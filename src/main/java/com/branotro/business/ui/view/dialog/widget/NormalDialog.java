/*
 * An alert dialog built in code. onCreateView lays out, once, a rounded card with a title, the
 * content, a one-pixel divider and an empty button row. setUiBeforShow refills them from the
 * builder fields on each show. It rebuilds the button row every time: mBtnNum equal-weight buttons
 * separated by 1 px lines, with texts from mBtnTexts, or the single text when there is one button.
 * Each button dismisses first and then calls the listener at its index, so a listener that opens
 * another dialog runs after this one is closed.
 */
package com.branotro.business.ui.view.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.dialog.widget.base.BaseDialog;

/**
 * 标题、内容和一到三个按钮的提示框。点击任一按钮先关闭对话框，再回调该按钮的监听。
 */
public class NormalDialog extends BaseDialog<NormalDialog> {

    private String mTitle = "温馨提示";
    private boolean mTitleShow = true;
    private int mTitleTextColor = Color.parseColor("#333333");
    private CharSequence mContent;
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mBtnNum = 2;
    /**
     * Index 0 is the leftmost button, and button i uses mBtnTexts[i] and mBtnListeners[i]. With
     * two buttons only the first two defaults appear.
     */
    private final String[] mBtnTexts = {"取消", "确定", "继续"};
    private String mSingleBtnText;
    /**
     * Three slots for the three-button maximum. A slot left null gives a button that only
     * dismisses.
     */
    private final OnBtnClick[] mBtnListeners = new OnBtnClick[3];
    private int mDividerColor = Color.parseColor("#E5E5E5");
    private boolean mIsPopupStyle;

    private TextView mTitleView;
    private TextView mContentView;
    private View mDivider;
    private LinearLayout mBtnLayout;

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.85f);
    }

    public NormalDialog title(String title) {
        this.mTitle = title;
        return this;
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.mTitleShow = titleShow;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        this.mTitleTextColor = color;
        return this;
    }

    public NormalDialog content(CharSequence content) {
        this.mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        this.mContentGravity = gravity;
        return this;
    }

    /**
     * 按钮数量，1到3个
     */
    public NormalDialog btnNum(int btnNum) {
        // Out-of-range counts are pinned: 0 becomes 1 and 5 becomes 3.
        this.mBtnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    /**
     * 按顺序设置按钮文字，未给出的按钮保留默认文字；只给一个文字时它只用于单按钮的对话框
     */
    public NormalDialog btnText(String... btnTexts) {
        // A single text goes only to mSingleBtnText and leaves mBtnTexts untouched. So
        // btnText("OK") on a two-button dialog keeps both default texts. With no arguments, the
        // loop below changes nothing.
        if (btnTexts.length == 1) {
            mSingleBtnText = btnTexts[0];
            return this;
        }
        // Texts past the third are ignored. The array is changed in place, so texts from earlier
        // calls stay unless overwritten.
        for (int i = 0; i < btnTexts.length && i < mBtnTexts.length; i++) {
            mBtnTexts[i] = btnTexts[i];
        }
        return this;
    }

    public NormalDialog dividerColor(int color) {
        this.mDividerColor = color;
        return this;
    }

    /**
     * 按顺序设置按钮的点击监听
     */
    public NormalDialog setOnBtnClickL(OnBtnClick... listeners) {
        // Listeners go by position: setOnBtnClickL(a, b) gives a to the left button and b to the
        // right. One listener fills only slot 0, which is the left button even on a two-button
        // dialog.
        for (int i = 0; i < listeners.length && i < mBtnListeners.length; i++) {
            mBtnListeners[i] = listeners[i];
        }
        return this;
    }

    /**
     * 浮窗样式：不遮暗背后的界面
     */
    public void setmIsPopupStyle(boolean isPopupStyle) {
        this.mIsPopupStyle = isPopupStyle;
    }

    /**
     * 把窗口放在屏幕左上角偏移x、y像素处，随后由show显示
     */
    public void showAtLocation(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // LEFT | TOP gravity makes x and y offsets from the screen's top left corner. The
            // attributes stay on the window for the later show.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(roundBackground(Color.WHITE, 5));

        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(17);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(dp2px(20), dp2px(18), dp2px(20), 0);
        root.addView(mTitleView);

        mContentView = new TextView(mContext);
        mContentView.setTextSize(15);
        mContentView.setTextColor(Color.parseColor("#666666"));
        mContentView.setPadding(dp2px(20), dp2px(18), dp2px(20), dp2px(18));
        mContentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mContentView);

        mDivider = new View(mContext);
        // The divider is 1 px high at any density.
        root.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mBtnLayout = new LinearLayout(mContext);
        mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mBtnLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        if (mIsPopupStyle && getWindow() != null) {
            // Without the dim flag, the content behind the dialog keeps its normal brightness.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTitleView.setText(mTitle);
        mTitleView.setTextColor(mTitleTextColor);
        mContentView.setText(mContent);
        mContentView.setGravity(mContentGravity);
        mDivider.setBackgroundColor(mDividerColor);

        // setUiBeforShow runs on every onStart, so without clearing, each show would add another
        // set of buttons.
        mBtnLayout.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            // A line goes before every button but the first, so three buttons get two lines.
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(mDividerColor);
                mBtnLayout.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(mContext);
            // The single text is used only when there is exactly one button. Otherwise the text at
            // this index is used.
            button.setText(mBtnNum == 1 && mSingleBtnText != null ? mSingleBtnText : mBtnTexts[i]);
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            // 最右边的按钮是主操作，用主题色区分
            button.setTextColor(i == mBtnNum - 1 && mBtnNum > 1 ? Color.parseColor("#EC664C") : Color.parseColor("#333333"));
            // The slot is read when the dialog is shown. A listener set while it is showing is
            // used from the next show.
            final OnBtnClick listener = mBtnListeners[i];
            button.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onBtnClick();
                }
            });
            // Zero width with weight 1 shares the row equally among the buttons, after the 1 px
            // lines.
            mBtnLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
