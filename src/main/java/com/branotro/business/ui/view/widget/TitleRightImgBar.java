/*
 * Adds a clickable image at the right end of TitleBar. obtainAttributes adds a drawable at
 * styleable index 6 to the title reading. When that drawable is present, setSearchIcon creates the
 * ImageView, sets the image and points its clicks at onClick. Without it, mTitleRightImgView stays
 * null: getImageView returns null, and the show, hide and image setters do nothing.
 */
package com.branotro.business.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.branotro.business.R;
import com.branotro.business.utils.DensityUtils;

/**
 * 右边ImageView标题
 *
 */

public class TitleRightImgBar extends TitleBar implements View.OnClickListener {



    protected OnTitleRightClickListener listener;

    /**
     * Has no initializer, so the view created during the superclass constructor is kept after it.
     */
    protected ImageView mTitleRightImgView;

    public TitleRightImgBar(Context context) {
        super(context);
    }

    public TitleRightImgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleRightImgBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A non-null drawable always builds a fresh ImageView through ensureSearchView. A null one
     * only clears the image of any existing view.
     */
    private void setSearchIcon(Drawable drawable){
        if (null != drawable) {
            ensureSearchView();
        }
        setRightImgBgView(drawable);
        if (null != mTitleRightImgView) {
            mTitleRightImgView.setOnClickListener(this);
        }
    }

    /**
     * 创建 mTitleRightImgView
     */
    public void ensureSearchView(){
        Context context = getContext();
        mTitleRightImgView = new ImageView(context);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        // Right margin of 17dp, converted to pixels.
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 17), 0);
        mTitleRightImgView.setLayoutParams(layoutParams);

        addView(mTitleRightImgView);
    }

    public ImageView getImageView(){
        return mTitleRightImgView;
    }

    /**
     * hideRightView and showRightView switch only between VISIBLE and INVISIBLE; an image set to
     * GONE is left as it is.
     */
    public void hideRightView() {
        if ((null != mTitleRightImgView) && (mTitleRightImgView.getVisibility() == View.VISIBLE)) {
            mTitleRightImgView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void obtainAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.obtainAttributes(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);

        Drawable drawable = typedArray.getDrawable(6);
        if (null != drawable) {
            setSearchIcon(drawable);
        }
        typedArray.recycle();
    }

    /**
     * The tap is consumed only when a listener is set; otherwise it goes on to TitleBar.onClick
     * and runs the back action.
     */
    @Override
    public void onClick(View v) {
        if (v == mTitleRightImgView) {
            if (null != listener) {
                listener.onRight(v);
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

    public void setRightImgBgView(Drawable drawable){
        if (null != mTitleRightImgView) {
            mTitleRightImgView.setImageDrawable(drawable);
        }
    }

    public void showRightView(){
        if ((null != mTitleRightImgView) && (mTitleRightImgView.getVisibility() == View.INVISIBLE)) {
            mTitleRightImgView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnTitleRightClickListener {
        void onRight(View view);
    }
}
