/*
 * Wraps a single Toast with a custom text layout centered on screen. getInstance builds one shared
 * instance lazily from the application context under a lock. showToast reuses that Toast, updating
 * its text and duration before showing it.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;

public class ToastView {

    private static ToastView mInstance;
    private Toast mCToast;
    private TextView tvView;
    private View mView;

    /**
     * The constructor is public, so callers can also build instances separate from the shared one.
     */
    public ToastView(Context context) {
        init(context);
    }

    public static synchronized ToastView getInstance(){
        if (mInstance == null){
            mInstance = new ToastView(KpApplication.getInstance());
        }
        return mInstance;
    }

    private void init(Context context){
        mView = View.inflate(context, R.layout.layout_toast_view, null);
        tvView = mView.findViewById(R.id.tv_view);
        mCToast = new Toast(context);
        mCToast.setView(mView);
    }

    public void hideToast(){
        mCToast.cancel();
    }

    public void showToast(final CharSequence text, final int duration) {
        // Null or empty text is ignored and nothing is shown.
        if (!TextUtils.isEmpty(text)){
            tvView.setText(text);
            mCToast.setDuration(duration);
            mCToast.setGravity(Gravity.CENTER, 0, 0);
            mCToast.show();
        }
    }
}
