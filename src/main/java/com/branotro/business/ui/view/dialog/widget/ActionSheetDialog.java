/*
 * A bottom-anchored action sheet built in code. onCreateView, called once from
 * BaseDialog.onCreate, makes a rounded card with a title and a ListView, plus a separate rounded
 * cancel button below it. setUiBeforShow runs on each onStart and applies title visibility,
 * colors, the adapter and the click handlers, so setter changes take effect at the next show. Item
 * clicks go to the OnOperItemClick listener together with this dialog, and the listener decides
 * whether to close it. Without a listener, a tap only dismisses. Cancel always dismisses.
 */
package com.branotro.business.ui.view.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branotro.business.ui.view.dialog.listener.OnOperItemClick;
import com.branotro.business.ui.view.dialog.widget.base.BaseDialog;

/**
 * 从底部弹出的操作列表，最下面是取消按钮。点击列表项只回调监听，由监听决定是否关闭。
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] mItems;
    private String mTitle = "提示";
    private boolean mTitleShow = true;
    private int mItemTextColor = Color.parseColor("#303030");
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private OnOperItemClick mOnOperItemClick;

    private TextView mTitleView;
    private ListView mListView;
    private TextView mCancelView;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // Null becomes an empty array, so the adapter is always given an array.
        this.mItems = items != null ? items : new String[0];
        // BaseDialog applies this as 95% of the screen width when it sizes the window in onCreate.
        widthScale(0.95f);
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        this.mTitleShow = titleShow;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        this.mItemTextColor = color;
        return this;
    }

    /**
     * 取消按钮的文字颜色
     */
    public ActionSheetDialog cancelText(int color) {
        this.mCancelTextColor = color;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClick onOperItemClick) {
        this.mOnOperItemClick = onOperItemClick;
    }

    @Override
    public View onCreateView() {
        Window window = getWindow();
        if (window != null) {
            // Anchors the window to the bottom of the screen. This runs inside onCreate, before
            // the window is first shown.
            window.setGravity(Gravity.BOTTOM);
        }
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // The 8dp bottom padding keeps the cancel button off the screen edge.
        root.setPadding(0, 0, 0, dp2px(8));

        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundBackground(Color.WHITE, 5));
        mTitleView = new TextView(mContext);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(Color.parseColor("#8F8F8F"));
        mTitleView.setTextSize(14);
        mTitleView.setPadding(0, dp2px(12), 0, dp2px(12));
        sheet.addView(mTitleView);
        mListView = new ListView(mContext);
        sheet.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet);

        mCancelView = new TextView(mContext);
        mCancelView.setText("取消");
        mCancelView.setTextSize(17);
        mCancelView.setGravity(Gravity.CENTER);
        mCancelView.setBackground(roundBackground(Color.WHITE, 5));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        cancelParams.topMargin = dp2px(8);
        root.addView(mCancelView, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // Runs on every show. GONE removes the title's space entirely.
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTitleView.setText(mTitle);
        mCancelView.setTextColor(mCancelTextColor);
        mCancelView.setOnClickListener(v -> dismiss());
        // The adapter is subclassed to centre and colour each row. Every row's view is cast to
        // TextView, with simple_list_item_1 as the row layout.
        mListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(mItemTextColor);
                return item;
            }
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClick != null) {
                // The dialog itself is passed so the listener can dismiss it.
                mOnOperItemClick.onOperItemClick(this, parent, view, position, id);
            } else {
                // Without a listener, tapping any item just closes the sheet.
                dismiss();
            }
        });
    }
}
