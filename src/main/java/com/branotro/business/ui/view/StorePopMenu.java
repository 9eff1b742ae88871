/*
 * Drop-down menu of strings built on a PopupWindow. The constructor inflates a layout holding a
 * list and a shade view, and PopAdapter renders itemList as rows. Tapping a row or the shade
 * reports to OnAndItemClickListener and then closes the popup. Callers fill the list with addItem
 * or addItems, where addItems also caps the list height at half the screen. showAsDropDown then
 * opens the popup under an anchor, at the anchor's width.
 */
package com.branotro.business.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class StorePopMenu {

    private boolean isShowing;
    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private ListView listView;
    private PopAdapter mPopAdapter;
    private ArrayList<String> itemList = new ArrayList<String>();
    private OnAndItemClickListener listener;

    public StorePopMenu(Context context) {
        this.context = context;
        mPopAdapter = new PopAdapter();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_pop_store, null);
        listView = (ListView) view.findViewById(R.id.group_items_list);
        View shadeView = view.findViewById(R.id.shade_view);
        listView.setAdapter(mPopAdapter);
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Gives the popup frame a fully transparent background so that only the inflated layout
        // shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        shadeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shade taps report onDismissClick first and then close the popup.
                if (listener != null) {
                    listener.onDismissClick();
                }
                dismiss();
            }
        });
    }

    /**
     * 添加单条数据
     */
    public void addItem(String str) {
        // Appends without running the height cap that addItems applies.
        itemList.add(str);
    }

    /**
     * 添加多条数据
     */
    public void addItems(String[] strings) {
        if (itemList != null) {
            // Replaces any previous items instead of appending to them.
            itemList.clear();
        }
        itemList.addAll(Arrays.asList(strings));
        int screenHeight = DensityUtils.getScreenHeight(context) / 2;//屏幕高度的一半
        //获取单条view的高度
        int ListitemHeight = 0;
        if (!itemList.isEmpty()) {
            // Only the first row is inflated and measured without constraints, and its height is
            // assumed for every row.
            View listItem = mPopAdapter.getView(0, null, listView);
            listItem.measure(0, 0);
            ListitemHeight = listItem.getMeasuredHeight();
        }
        // showAsDropDown replaces this width with the anchor's width.
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);

        // Example: rows 120 px tall, 10 items, screen 1920 px. 1200 exceeds 960, so the list is
        // fixed at 960 px and scrolls. Shorter content keeps the list's own layout height.
        if (ListitemHeight * itemList.size() > screenHeight) {
            LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = screenHeight;
            listView.setLayoutParams(layoutParams);
        }

        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        popupWindow.dismiss();
        isShowing = false;
    }

    public boolean isShowing() {
        // Reads the flag from the window each time, so it also reflects closes that did not go
        // through dismiss().
        isShowing = popupWindow.isShowing();
        return isShowing;
    }

    public void setAndOnItemClickListener(OnAndItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(final View view) {
        popupWindow.setWidth(view.getWidth());
        popupWindow.showAsDropDown(view, 0, 0);
        // These flags are set after showing, and update() applies them to the live window. The
        // popup therefore takes no focus and ignores touches outside it. Within this class, the
        // shade, a row tap and dismiss() are what close it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }

    private final class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_pop_store_item, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
                viewHolder.tvgroupItem = (TextView) convertView.findViewById(R.id.tv_group_item);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvgroupItem.setText(itemList.get(position));
            // The click listener is set again on every bind so that a recycled row reports its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    dismiss();
                }
            });
            return convertView;
        }

        private final class ViewHolder {
            TextView tvgroupItem;
        }

    }

    /**
     * Row taps pass the adapter position; onDismissClick is reported only for taps on the shade
     * view.
     */
    public interface OnAndItemClickListener {
        public void onItemClick(int position);

        public void onDismissClick();
    }


}
