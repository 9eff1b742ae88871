/*
 * Makes the title text and an extra image beside it clickable, on top of the right image inherited
 * from TitleRightImgBar. obtainAttributes first runs the inherited attribute reading. It then
 * always creates mTitleImgView, wires the title view to onClick and applies the drawable at
 * styleable index 4 if one is set. Taps on either view go to one OnTitleClickListener; other taps
 * pass up to the parent onClick.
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

public class TitleClickBar extends TitleRightImgBar implements View.OnClickListener{

    /**
     * Separate from the inherited right-image listener of the same name; only taps on the title
     * and its image reach it.
     */
    protected OnTitleClickListener listener;

    protected ImageView mTitleImgView;

    public TitleClickBar(Context context) {
        super(context);
    }

    public TitleClickBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleClickBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call creates and adds a new ImageView and replaces mTitleImgView. During construction
     * the title view has not been laid out, so getWidth() returns 0 and the start margin works out
     * to 20dp converted to pixels.
     */
    public void ensureCloseView(){
        Context context = getContext();
        mTitleImgView = new ImageView(context);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        int margin = DensityUtils.dp2px(context, mTitleView.getWidth() + 20);
        layoutParams.setMarginStart(margin);
        mTitleImgView.setLayoutParams(layoutParams);

        addView(mTitleImgView);
    }

    @Override
    public void obtainAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.obtainAttributes(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);

        Drawable closeIcon = typedArray.getDrawable(4);

        ensureCloseView();
        mTitleView.setOnClickListener(this);

        if (null != closeIcon) {
            setImgIcon(closeIcon);
        }
        typedArray.recycle();
    }

    /**
     * The title text and the image both call onTitleText. The tap is consumed in either case, even
     * when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (v == mTitleView) {
            if (null != listener) {
                listener.onTitleText(v);
            }
            return;
        }else if (v == mTitleImgView) {
            if (null != listener) {
                listener.onTitleText(v);
            }
            return;
        }
        super.onClick(v);
    }

    /**
     * 标题图标
     *
     * @param drawable Drawable
     */
    public void setImgIcon(Drawable drawable){
        if (null != mTitleImgView) {
            mTitleImgView.setImageDrawable(drawable);
            mTitleImgView.setOnClickListener(this);
        }
    }

    /**
     * true makes the image VISIBLE; false makes it GONE, so it takes no space in the layout.
     */
    public void setImgIconGone(boolean visible){
        if (null != mTitleImgView) {
            mTitleImgView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 标题点击监听
     *
     * @param l OnTitleClickListener
     */
    public void setOnTitleClickListener(OnTitleClickListener l){
        this.listener = l;
    }

    public interface OnTitleClickListener {
        void onTitleText(View view);
    }
}
