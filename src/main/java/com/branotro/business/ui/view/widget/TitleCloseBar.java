/*
 * Adds a left-aligned close icon to TitleBar. obtainAttributes reads a drawable at styleable index
 * 0; when one is present, setCloseIcon creates the ImageView and points its clicks at onClick. A
 * tap on the close icon notifies OnTitleCloseClickListener and then continues into TitleBar's back
 * handling. showCloseView and hideCloseView switch between VISIBLE and INVISIBLE, so the icon
 * keeps its space in the layout.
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

public class TitleCloseBar extends TitleBar implements View.OnClickListener{

    protected OnTitleCloseClickListener listener;

    /**
     * Stays null until a non-null drawable reaches setCloseIcon. The field has no initializer, so
     * a view assigned during the superclass constructor is kept.
     */
    protected ImageView mTitleCloseView;

    public TitleCloseBar(Context context) {
        super(context);
    }

    public TitleCloseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleCloseBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 创建 mTitleCloseView
     */
    public void ensureCloseView(){
        Context context = getContext();
        mTitleCloseView = new ImageView(context);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL|Gravity.LEFT);
        mTitleCloseView.setLayoutParams(layoutParams);

        addView(mTitleCloseView);
    }

    public void hideCloseView() {
        // Acts only on a VISIBLE icon; an icon set to GONE stays GONE.
        if ((null != mTitleCloseView) && (mTitleCloseView.getVisibility() == View.VISIBLE)) {
            mTitleCloseView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void obtainAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.obtainAttributes(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);

        Drawable closeIcon = typedArray.getDrawable(0);
        if (null != closeIcon) {
            setCloseIcon(closeIcon);
        }
        typedArray.recycle();
    }

    /**
     * After the close listener is notified, every tap, including one on the close icon, still runs
     * TitleBar.onClick and its back handling.
     */
    @Override
    public void onClick(View v) {
        if (v == mTitleCloseView) {
            if (null != listener) {
                listener.onClose(v);
            }
        }
        super.onClick(v);
    }

    /**
     * 设置关闭图标
     *
     * @param drawable Drawable
     */
    public void setCloseIcon(Drawable drawable){
        // The first non-null drawable creates and adds the ImageView; later calls reuse it.
        if ((null != drawable) && (null == mTitleCloseView)) {
            ensureCloseView();
        }

        // A null drawable on an existing view clears its image but keeps its click listener.
        if (null != mTitleCloseView) {
            mTitleCloseView.setImageDrawable(drawable);
            mTitleCloseView.setOnClickListener(this);
        }
    }

    /**
     * 关闭图标点击
     *
     * @param l OnTitleCloseClickListener
     */
    public void setOnTitleCloseClickListener(OnTitleCloseClickListener l){
        this.listener = l;
    }

    public void showCloseView() {
        if ((null != mTitleCloseView) && mTitleCloseView.getVisibility() == View.INVISIBLE) {
            mTitleCloseView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnTitleCloseClickListener {
        void onClose(View view);
    }
}
