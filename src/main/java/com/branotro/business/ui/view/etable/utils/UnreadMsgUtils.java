package com.branotro.business.ui.view.etable.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.ui.view.etable.widget.MsgView;

/**
 * Shows an unread count on a MsgView: 0 or less is a plain dot, 1-9 a circle, 10-99 a pill and
 * more than that "99+".
 */
public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(0, 0);
        }
        if (num <= 0) {
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
        } else {
            lp.height = (int) (18 * dm.density);
            if (num < 10) {
                lp.width = (int) (18 * dm.density);
                msgView.setText(String.valueOf(num));
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num < 100 ? String.valueOf(num) : "99+");
            }
        }
        msgView.setLayoutParams(lp);
    }
}
