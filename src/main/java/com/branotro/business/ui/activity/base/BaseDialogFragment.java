/*
 * Hosts a dialog whose content layout comes from the subclass, configured through chained setters
 * before it is shown. Queued texts, hints, click listeners and visibilities are stored by view id.
 * They are applied in onCreateView: it inflates the layout, clears the lookup cache and runs
 * bindViews, which finds each id once, sets its value, then sizes and positions the window.
 * onStart can then pin the window to the top or bottom edge. Per-view values and the window size
 * take effect only when the view is created, so they must be set before the dialog is shown.
 */
package com.branotro.business.ui.activity.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.branotro.business.R;

import java.lang.ref.WeakReference;

/**
 * 可在显示前设置文字、提示、点击事件和可见性的dialog
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Copied into the window layout params in bindViews; the defaults let the dialog wrap its
     * content, and callers may pass MATCH_PARENT or a pixel size instead.
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * When true, bindViews also anchors the window at the bottom; when false the window is
     * centered.
     */
    private boolean bottomAnimation;   // 底部进入底部退出的动画
    /**
     * Read in onStart, top first and then bottom, so if both flags are set the bottom style is
     * applied last and its gravity wins.
     */
    private boolean topPosition;
    private boolean bottomPosition;
    /**
     * When true, onCreateView turns off cancel by back press and by outside touch, and swallows
     * the back key.
     */
    private boolean uncancelable;

    protected abstract int getLayoutId();

    /**
     * Maps a view id to a weak reference to the view found for it, so the cache does not keep
     * views alive; onCreateView clears it so ids never resolve to views of an earlier layout.
     */
    private SparseArray<WeakReference<View>> viewCache = new SparseArray<>();
    /**
     * Pending values keyed by view id; putting the same id again replaces the earlier value, and
     * bindViews applies the maps in the order texts, hints, click listeners, backgrounds,
     * visibilities.
     */
    private SparseArray<CharSequence> texts = new SparseArray<>();
    private SparseArray<CharSequence> hints = new SparseArray<>();
    private SparseIntArray backgroundResources = new SparseIntArray();
    private SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
    private SparseIntArray visibilities = new SparseIntArray();

    public BaseDialogFragment setBottomAnimation(boolean bottomAnimation) {
        this.bottomAnimation = bottomAnimation;
        return this;
    }

    private OnFinishListener onFinishListener;

    public void setTopPosition(boolean topPosition) {
        this.topPosition = topPosition;
    }

    public void setBottomPosition(boolean bottomPosition) {
        this.bottomPosition = bottomPosition;
    }


    public BaseDialogFragment setUncancelable(boolean uncancelable) {
        this.uncancelable = uncancelable;
        return this;
    }

    public BaseDialogFragment setOnFinishListener(OnFinishListener onFinishLister) {
        this.onFinishListener = onFinishLister;
        return this;
    }

    /**
     * The stored hint is later passed to setHint, so the id must belong to a TextView in the
     * layout.
     */
    public BaseDialogFragment setHint2(int viewId, CharSequence hint) {
        if (this.hints != null) this.hints.put(viewId, hint);
        return this;
    }

    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * 设置必须再show之前
     */
    public BaseDialogFragment setClickListener(int viewId, View.OnClickListener clickListener) {
        if (clickListeners != null) this.clickListeners.put(viewId, clickListener);
        return this;
    }

    public BaseDialogFragment setText2(int viewId, CharSequence text) {
        if (texts != null) texts.put(viewId, text);
        return this;
    }

    /**
     * The value is handed straight to View.setVisibility, so it should be View.VISIBLE,
     * View.INVISIBLE or View.GONE.
     */
    public BaseDialogFragment setVisibility2(int viewId, int visibility) {
        if (visibilities != null) this.visibilities.put(viewId, visibility);
        return this;
    }

    /**
     * 底部弹出，顶部下坠
     */
    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; each style overwrites the
        // gravity and background set in bindViews.
        if (topPosition) applyTopStyle();
        if (bottomPosition) applyBottomStyle();
    }

    /**
     * Sets BOTTOM on the window, then replaces the gravity with LEFT plus BOTTOM in the params;
     * the transparent background leaves only the layout's own drawing visible.
     */
    private void applyBottomStyle() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * Centers the window horizontally at the top edge; with TOP gravity, params.y moves it down
     * from that edge.
     */
    public void applyTopStyle() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // TODO 解决这个硬编码
        params.y = 150;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The listener is invoked here, after onCreateView has bound the views, each time this
        // lifecycle callback runs; it is not called when the dialog closes.
        super.onActivityCreated(savedInstanceState);
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then the cancel
        // settings are skipped.
        if (dialog != null) {
            if (uncancelable) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                //监听返回键
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

            }
        }
        // 创建布局
        View view = inflater.inflate(getLayoutId(), container, false);
        // Cleared before binding so every lookup runs against the freshly inflated view.
        viewCache.clear();
        bindViews(view);
        return view;
    }

    /**
     * Returns the cached view while its referent is still alive, otherwise calls findViewById and
     * caches a hit; an id missing from the layout yields null. The cast is unchecked, so the
     * caller's declared type must match the real view.
     */
    private <T extends View> T findCachedView(View parentView, int id) {
        View view = null;
        WeakReference<View> viewWeakReference = viewCache.get(id);
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = parentView.findViewById(id);
            if (view != null) {
                viewCache.put(id, new WeakReference<View>(view));
            }
        }
        return (T) view;
    }

    private void bindViews(View parentView) {
        int i;
        int size;
        // 文字
        size = texts.size();
        for (i = 0; i < size; i++) {
            TextView view = findCachedView(parentView, texts.keyAt(i));
            view.setText(texts.valueAt(i));
        }
        size = hints.size();
        for (i = 0; i < size; i++) {
            TextView view = findCachedView(parentView, hints.keyAt(i));
            view.setHint(hints.valueAt(i));
        }
        // 点击
        size = clickListeners.size();
        for (i = 0; i < size; i++) {
            View view = findCachedView(parentView, clickListeners.keyAt(i));
            view.setOnClickListener(clickListeners.valueAt(i));
        }

        // 图片
        size = backgroundResources.size();
        for (i = 0; i < size; i++) {
            ImageView view = findCachedView(parentView, backgroundResources.keyAt(i));
            view.setBackgroundResource(backgroundResources.valueAt(i));
        }

        // 可见性
        size = visibilities.size();
        for (i = 0; i < size; i++) {
            View view = findCachedView(parentView, visibilities.keyAt(i));
            view.setVisibility(visibilities.valueAt(i));
        }

        // After the per-view values, strips decor padding so the layout can use the full width and
        // height set here; bottomAnimation selects the DialogAnim style with bottom gravity,
        // otherwise the window is centered.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            View v = window.getDecorView();
            v.setPadding(0, 0, 0, 0);
            params.width = width;
            params.height = height;
            if (bottomAnimation) {
                params.windowAnimations = R.style.DialogAnim;
                params.gravity = Gravity.BOTTOM;
            } else {
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    /**
     * Adds this dialog through the given fragment's child fragment manager, tagged with that
     * fragment's simple class name; a null fragment is ignored, and commit applies the transaction
     * asynchronously.
     */
    public void showFragment(Fragment showFragment) {
        if (showFragment != null) {
            FragmentTransaction transaction = showFragment.getChildFragmentManager().beginTransaction();
            transaction.add(this, showFragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Returns an empty string while the fragment has no view; otherwise the view with this id must
     * be a TextView, and surrounding whitespace is trimmed.
     */
    public String getTrimmedText(int resId) {
        View view = getView();
        if (view != null)
            return ((TextView) view.findViewById(resId)).getText().toString().trim();
        return "";
    }

    /**
     * Same as showFragment but through the activity's support fragment manager, tagged with the
     * activity's simple class name.
     */
    public void showFromActivity(FragmentActivity activity) {
        if (activity != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(this, activity.getClass().getSimpleName());
            transaction.commit();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
