/*
 * Infers the soft keyboard's state from layout height: the largest bottom edge seen is taken as
 * the full height, and a smaller bottom means the keyboard is up. Each layout pass may report INIT
 * (first pass only), SHOW or HIDE to the listener, which only gets INIT if it is set before the
 * first layout.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KeyboardLayout extends LinearLayout {
  public static final byte KEYBOARD_STATE_INIT = -1;
  public static final byte KEYBOARD_STATE_HIDE = -2;
  public static final byte KEYBOARD_STATE_SHOW = -3;
  private boolean hasInit;
  private boolean hasKeyboard = false;
  private int mHeight;
  private onKeyboardChangeListener mListener;

  public KeyboardLayout(Context context) {
    super(context);
  }

  public KeyboardLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (!hasInit) {
      hasInit = true;
      mHeight = bottom;
      if (mListener != null) mListener.onKeyBoardStateChange(KEYBOARD_STATE_INIT);
    } else {
      // Keeps the maximum bottom, so the full height can grow but never shrink.
      mHeight = mHeight < bottom ? bottom : mHeight;
    }
    // SHOW fires on every layout pass while bottom stays below the maximum, not just once; e.g.
    // max 1800, bottom 1000 gives SHOW.
    if (hasInit && mHeight > bottom) {
      hasKeyboard = true;
      if (mListener != null) mListener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);
    }
    // HIDE fires once when bottom returns to the maximum, because hasKeyboard is cleared here.
    if (hasInit && hasKeyboard && mHeight == bottom) {
      hasKeyboard = false;
      if (mListener != null) mListener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);
    }
  }

  public void setKeyboardStateListener(onKeyboardChangeListener listener) {
    mListener = listener;
  }

  public interface onKeyboardChangeListener {
    void onKeyBoardStateChange(int state);
  }
}
