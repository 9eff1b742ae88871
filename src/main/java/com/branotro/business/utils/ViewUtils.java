/*
 * Static view helpers: tearing down a WebView, converting a fixed dp size to pixels, and reading
 * trimmed text from fields. Others toggle visibility, clickability and focus on groups of views,
 * or show a Spotlight overlay that points at an anchor view.
 */
package com.branotro.business.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.takusemba.spotlight.OnSpotlightStateListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.target.CustomTarget;

import com.branotro.business.R;
import com.branotro.business.ui.view.SortCircle;

/**
 * 自定义View工具类
 **/

public final class ViewUtils {

    /**
     * WebView 属性手动停掉
     */
    public static void destroyWebView(WebView webView) {
        // The view is detached from its parent first, then loading stops, JavaScript is disabled,
        // and history and child views are cleared. destroy comes last because the WebView must not
        // be used after it.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(webView);
        }
        webView.stopLoading();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);

        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();

        webView.destroy();

    }

    public static int getIconSizePx(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        final float defaultPaddingDp = 18.0f;
        // Converts 18 dp to pixels, rounded to nearest; for example, density 2.75 gives 49.5 plus
        // 0.5, which is 50.
        return (int) (density * defaultPaddingDp + 0.5f);
    }

    public static String getEditTextValue(EditText mEditText) {
        // A null view gives "" instead of throwing, and surrounding whitespace is removed.
        if (mEditText != null) {
            return mEditText.getText().toString().trim();
        }
        return "";
    }

    public static String getTextViewValue(TextView view) {
        if (view != null) {
            return view.getText().toString().trim();
        }

        return "";
    }

    public static int getWindowY(View view) {
        int[] location = new int[2];
        // Returns the top edge in window coordinates, which can differ from the screen position.
        view.getLocationInWindow(location);
        return location[1];
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            // GONE also removes the view from layout; unlike disableClick, a null element here
            // throws.
            view.setVisibility(View.GONE);
        }
    }

    public static void disableClick(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setClickable(false);
            }
        }
    }

    public static void disableFocus(EditText... views) {
        for (EditText view : views) {
            if (view != null) {
                // Both flags are cleared so the field can take focus neither by touch nor by
                // keyboard navigation.
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
            }
        }
    }

    @SuppressLint("InflateParams")
    public static void showPopupAnchored(Activity activity, View anchorView, int iconMarginTop) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View mView = inflater.inflate(R.layout.popup_shop_manager_advs, null);

        ImageView imgArrow = mView.findViewById(R.id.iv_manager_shop_popupwindow);
        RelativeLayout.LayoutParams
                imgArrowParams = (RelativeLayout.LayoutParams) imgArrow.getLayoutParams();
        imgArrowParams.setMargins(0, iconMarginTop, 0, 0);
        imgArrow.setLayoutParams(imgArrowParams);

        CustomTarget popUpView =
                new CustomTarget.Builder(activity)
                        .setPoint(anchorView)
                        .setShape(new SortCircle(getIconSizePx(activity), activity))
                        .setOverlay(mView).build();

        final Spotlight animationBuilder = Spotlight.with(activity);
        animationBuilder.setDuration(500L).setOverlayColor(R.color.popup_mask)
                .setAnimation(new DecelerateInterpolator(2f))
                .setTargets(popUpView)
                .setClosedOnTouchedOutside(false)
                .setOnSpotlightStateListener(new OnSpotlightStateListener() {

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onEnded() {
                    }
                }).start();
        // The listener keeps the started Spotlight so that a view inside its own overlay can close
        // it.
        mView.findViewById(R.id.rl_manager_shop).setOnClickListener(v -> animationBuilder.closeSpotlight());
    }

    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static String getText(TextView view) {
        return getTextViewValue(view);
    }
}
