package com.branotro.business.ui.view.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog whose content view comes from onCreateView when it is first shown; setUiBeforShow fills
 * the views each time it is shown. Its width is a share of the screen width (widthScale).
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    private float mWidthScale = 0.85f;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.mWidthScale = widthScale;
        return (T) this;
    }

    public int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 is 7.5, which gives 8px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A solid rounded rectangle, the background of the dialogs built in code.
     */
    protected GradientDrawable roundBackground(int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp2px(radiusDp));
        return drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before any content is set, since requesting a feature after
        // setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the content's rounded corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // The width is the screen width times the scale, e.g. 1080px × 0.95 = 1026px.
            window.setLayout((int) (dm.widthPixels * mWidthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs at every show, after onCreate has built the views, so subclasses can use the
        // fields set in onCreateView.
        setUiBeforShow();
    }
}
