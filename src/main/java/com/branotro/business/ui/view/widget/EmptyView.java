/*
 * Placeholder shown when a screen has no content. The constructor inflates a layout holding an
 * icon, a hint text and an action button, then keeps references to them. Callers can swap the
 * image and hint, reveal the button with a click listener, and move the content between a centred
 * layout and a top-aligned one with a configurable image margin. The mode and showing flags make
 * repeated calls with the same value return early.
 */
package com.branotro.business.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.utils.DensityUtils;

public class EmptyView extends LinearLayout {

    /**
     * Starts true, so showEmptyView(true) does nothing until a call with false has hidden the
     * container.
     */
    private boolean isShowing = true;

    /**
     * Starts as TOP without applying any margin, so setEmptyTopMode has no effect until
     * setEmptyCenterMode has run; before that, the inflated layout's own values apply.
     */
    private MODE mEmptyMode = MODE.TOP;

    public enum MODE {
        TOP,
        CENTER
    }

    private LinearLayout mContainer;
    private ImageView mImageView;
    private TextView mEmptyHint;
    private TextView mOptButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the child views are found before any setter can run.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this);
        mContainer = findViewById(R.id.empty_content_re);
        mImageView = findViewById(R.id.empty_content_icon);
        mEmptyHint = findViewById(R.id.empty_hint_msg);
        mOptButton = findViewById(R.id.empty_opt_bt1);
    }

    public void setEmptyCenterMode() {
        // Skips the work when already centred. Otherwise it centres the container and zeroes only
        // the image's top margin, keeping the other three margins.
        if (mEmptyMode == MODE.CENTER) return;
        mEmptyMode = MODE.CENTER;
        mContainer.setGravity(Gravity.CENTER);
        LayoutParams mImageLayoutParams = (LayoutParams) mImageView.getLayoutParams();
        mImageLayoutParams.setMargins(mImageLayoutParams.leftMargin, 0, mImageLayoutParams.rightMargin, mImageLayoutParams.bottomMargin);
        mImageView.setLayoutParams(mImageLayoutParams);
    }

    public void setEmptyTopMode() {
        setEmptyTopMode(0);
    }

    public void setEmptyTopMode(float emptyViewTop) {
        if (mEmptyMode == MODE.TOP) return;
        mEmptyMode = MODE.TOP;
        mContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams mImageLayoutParams = (LayoutParams) mImageView.getLayoutParams();
        // A value of 0 stands for the default 120 dp, so setEmptyTopMode() gives a 120 dp top
        // margin, converted to pixels. As a result, this method cannot set a zero top margin.
        int top = DensityUtils.dp2px(getContext(), emptyViewTop==0?120:emptyViewTop);
        mImageLayoutParams.setMargins(mImageLayoutParams.leftMargin, top, mImageLayoutParams.rightMargin, mImageLayoutParams.bottomMargin);
        mImageView.setLayoutParams(mImageLayoutParams);
    }

    public void setEmptyViewBG(int resId) {
        if (mImageView != null) {
            mImageView.setImageResource(resId);
        }
    }
    /**
     * set hint resId
     */
    public void setEmptyViewHint(int resId) {
        if (mEmptyHint != null) {
            mEmptyHint.setText(resId);
        }
    }

    /**
     * set hint text
     */
    public void setEmptyViewHint(String hint) {
        if (mEmptyHint != null) {
            mEmptyHint.setText(hint);
        }
    }

    public void setEmptyViewHintGravity(int gravity) {
        if (mEmptyHint != null) {
            mEmptyHint.setGravity(gravity);
        }
    }

    public void setHasEmptyImage(boolean hasImage) {
        if(mImageView != null) {
            // INVISIBLE rather than GONE, so the hidden image still takes up its space and the
            // hint does not move.
            mImageView.setVisibility(hasImage ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * show option button
     * @param text
     * @param listener
     */
    public void setOptionButton(String text, View.OnClickListener listener) {
        if (mOptButton != null) {
            mOptButton.setText(text);
            mOptButton.setOnClickListener(listener);
            // This is the only place the button is made visible; nothing here hides it again.
            mOptButton.setVisibility(VISIBLE);
        }
    }

    /**
     * show or hide emptyView
     */
    public void showEmptyView(boolean show) {
        if (isShowing == show) return;
        isShowing = show;
        // Only the inner container is hidden, and INVISIBLE keeps its space; the EmptyView itself
        // stays in the layout.
        mContainer.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
