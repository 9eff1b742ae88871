/*
 * Wraps a ListPopupWindow that shows StorePopupBean labels as a modal, white, fixed-width dropdown
 * under an anchor view. The caller sets the items with addData, registers listeners, then calls
 * showAsDropDown; the inner StoreAdapter reads the shared data field each time it builds a row.
 * Tapping a row reports its position to the item listener and then closes the popup, which in turn
 * fires the dismiss listener.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.appcompat.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.StorePopupBean;
import com.branotro.business.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class StorePopupWindow {


    private List<StorePopupBean> data;

    private ListPopupWindow listPopup;

    private OnItemClickListener listener;

    private OnDismissListener dismissListener;

    private LayoutInflater inflater;


    /**
     * Width, vertical offset and horizontal offset are given in dp and converted for the device,
     * and the negative horizontal offset shifts the popup left of the anchor's left edge, while
     * height wraps the rows.
     */
    public StorePopupWindow(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        data = new ArrayList<>();
        listPopup = new ListPopupWindow(context);
        listPopup.setAdapter(new StoreAdapter());
        listPopup.setWidth(DensityUtils.dpToPx(context, 120));
        listPopup.setVerticalOffset(DensityUtils.dpToPx(context, 2));
        listPopup.setHorizontalOffset(DensityUtils.dpToPx(context, -68));
        listPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopup.setModal(true);
        listPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // The dismiss listener field is read only when the popup closes, so setOnDismissListener
        // can be called at any time before that.
        listPopup.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }


    /**
     * Replaces the list reference rather than copying items; the adapter reads this field when
     * rows are built, so set the data before calling showAsDropDown.
     */
    public void addData(List<StorePopupBean> data) {
        this.data = data;
    }

    public void dismiss() {
        listPopup.dismiss();
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View anchor) {
        listPopup.setAnchorView(anchor);
        listPopup.show();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    final class StoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int pos) {
            return data.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup group) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_store_operating, group, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // hide the divider under the last item
            if (pos == data.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            holder.tv.setText(data.get(pos).getItem());

            // The listener captures this row's position and is replaced on each bind, so a reused
            // view reports its current position, not an old one.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(pos);
                }
                StorePopupWindow.this.dismiss();
            });

            return view;
        }

        private final class ViewHolder {
            private final TextView tv;
            private final View line;

            ViewHolder(View view) {
                tv = view.findViewById(R.id.tv);
                line = view.findViewById(R.id.line);
            }
        }
    }


}
