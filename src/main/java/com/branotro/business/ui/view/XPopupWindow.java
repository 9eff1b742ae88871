/*
 * Anchored drop-down list built on ListPopupWindow. The constructor fixes the width, offsets and
 * white background and attaches XPopAdapter, which shows the item text of each entry in data. A
 * row tap calls OnItemClickListener with the position and then dismisses the popup. Each dismiss
 * of the underlying popup is forwarded to OnDismissListener through notifyDismiss. Call addData
 * before showAsDropDown, which sets the anchor and shows the popup.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.XPopupBean;
import com.branotro.business.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @describe: 下拉列表弹出窗口
 * </pre>
 */
public final class XPopupWindow {

    private final ListPopupWindow listPopup;
    private OnItemClickListener listener;
    private OnDismissListener dismissListener;
    private List<XPopupBean> data;
    private final LayoutInflater inflater;

    public XPopupWindow(final Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = new ArrayList<>();
        listPopup = new ListPopupWindow(context);//这个相当于popupwindow加listview
        listPopup.setAdapter(new XPopAdapter());
        listPopup.setWidth(DensityUtils.dp2px(context, 120));//定义一个宽度
        listPopup.setVerticalOffset(DensityUtils.dp2px(context, 2));
        // The negative offset shifts the 120 dp popup 68 dp left of the anchor's left edge, and
        // the vertical offset leaves a 2 dp gap below the anchor.
        listPopup.setHorizontalOffset(DensityUtils.dp2px(context, -68));
        listPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Routes the popup's own dismiss callback here, so closes from row taps and from dismiss()
        // both reach dismissListener.
        listPopup.setOnDismissListener(this::notifyDismiss);
    }

    private void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void addData(List<XPopupBean> data) {
        // Keeps the caller's list by reference. The adapter reads it whenever rows are drawn, and
        // an empty list shows no rows.
        this.data = data;
    }

    public void dismiss() {
        listPopup.dismiss();
    }

    public boolean isShowing() {
        return listPopup.isShowing();
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(final View anchor) {
        // The anchor must be set before show(), which places the popup below it.
        listPopup.setAnchorView(anchor);//用在某个控件的下方
        listPopup.show();
    }

    final class XPopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.layout_x_pop_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The last row hides its divider line and all other rows show it; setting both cases
            // matters because recycled views may carry either state.
            if (position == data.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            viewHolder.tv.setText(data.get(position).getItem());
            // Set again on each bind so that recycled rows report their current position.
            view.setOnClickListener(v -> handleItemClick(position, v));
            return view;
        }


        private void handleItemClick(final int position, View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
            // Goes through the outer dismiss, so notifyDismiss runs after the item listener.
            XPopupWindow.this.dismiss();//点击后关闭弹框
        }

        private final class ViewHolder {
            private final TextView tv;
            private final View line;

            ViewHolder(View view) {
                tv = view.findViewById(R.id.tv_x_pop);
                line = view.findViewById(R.id.line);
            }
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
