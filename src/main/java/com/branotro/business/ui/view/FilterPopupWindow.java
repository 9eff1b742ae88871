/*
 * Shows a drop-down filter panel with start and end date fields and a three-column grid of six
 * category choices, and reports the chosen dates and the chosen category's value through
 * OnFilterListener when the confirm button is tapped. The constructor inflates the layout into an
 * inner PopupWindow held in a field, and the overridden showAsDropDown and dismiss forward to that
 * inner window. Tapping a date field opens a reused date wheel dialog, and onOkBtnClick checks
 * each picked date against the other field before writing it. Grid taps keep one item checked,
 * tracked by previousPosition, which the confirm button reads.
 */
package com.branotro.business.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.ui.adapter.FilterAdapter;
import com.branotro.business.ui.bean.FilterBean;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public final class FilterPopupWindow extends PopupWindow implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseWheelPickerDialog.OnBtnsClickListener {

    private Context context;
    /**
     * The window actually displayed; all show and dismiss calls go through it.
     */
    private PopupWindow popupWindow;
    private AppCompatTextView tvStartTime, tvEndTime;
    /**
     * Labels indexed in parallel with the filterValue array given to the constructor; the last one
     * starts as the checked item.
     */
    private String[] filterStr = {"充值", "申请推广", "优惠券曝光", "店铺装修", "循环餐盒使用费", "所有"};
    private FilterAdapter filterAdapter;
    private List<FilterBean> filterData;
    private DateWheelPickerDialog startTimeWheelDlg, endTimeWheelDlg;
    /**
     * Set once each dialog has been preset to the current month and date, so later openings keep
     * the last wheel position.
     */
    private boolean isStartFlag, isEndFlag;
    private OnFilterListener onFilterListener;
    /**
     * Index of the checked grid item; it starts at 5, the last entry, which initRecyclerView
     * creates checked.
     */
    private int previousPosition = 5;

    public FilterPopupWindow(Context context, String[] filterValue) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View contentView = inflater.inflate(R.layout.layout_filter, null);
            tvStartTime = contentView.findViewById(R.id.tv_start_time);
            tvEndTime = contentView.findViewById(R.id.tv_end_time);
            RecyclerView recyclerView = contentView.findViewById(R.id.rv_filter);
            TextView tvFilter = contentView.findViewById(R.id.btn_confirm);

            tvStartTime.setOnClickListener(this);
            tvEndTime.setOnClickListener(this);
            // Both fields start at today, so the range is valid before any picking and confirm can
            // report it unchanged.
            tvStartTime.setText(DateUtils.getToday());
            tvEndTime.setText(DateUtils.getToday());
            tvFilter.setOnClickListener(this);
            initRecyclerView(this.context, recyclerView, filterValue);

            // The WRAP_CONTENT width is replaced by the anchor's width in showAsDropDown.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
        }
    }

    /**
     * Precondition: filterValue needs at least filterStr.length (six) entries, because entry i is
     * paired with label i.
     */
    private void initRecyclerView(Context context, RecyclerView recyclerView, String[] filterValue) {
        int datasSize = filterStr.length;
        filterData = new ArrayList<>(datasSize);
        for (int i = 0; i < datasSize; i++) {
            if (i == datasSize - 1) {
                filterData.add(new FilterBean(filterStr[i], filterValue[i], true));
            } else {
                filterData.add(new FilterBean(filterStr[i], filterValue[i], false));
            }
        }

        filterAdapter = new FilterAdapter(filterData);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Change animations are off so checked-state updates from notifyItemChanged redraw in
        // place without a crossfade.
        itemAnimator.setSupportsChangeAnimations(false);

        // Six items in three columns give two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(filterAdapter);
        recyclerView.addItemDecoration(new GridDecoration(28, context.getResources().getColor(R.color.light_white)));
        filterAdapter.setOnItemChildClickListener(this);
    }

    /**
     * The dialog is created once and reused; the listener is set again on each opening.
     */
    private void setEndTime() {
        if (endTimeWheelDlg == null) {
            endTimeWheelDlg = new DateWheelPickerDialog(context, "endtime");
        }
        if (!isEndFlag) {
            endTimeWheelDlg.setMonth(DateUtils.getCurrentMonth());
            endTimeWheelDlg.setSelectedItem(DateUtils.getCurrentDateParts());
            isEndFlag = true;
        }
        endTimeWheelDlg.setOnBtnsClickListener(this);
        endTimeWheelDlg.show();
    }

    private void setStartTime() {
        if (startTimeWheelDlg == null) {
            // The "starttime" tag selects the start branch in onOkBtnClick.
            startTimeWheelDlg = new DateWheelPickerDialog(context, "starttime");
        }
        if (!isStartFlag) {
            startTimeWheelDlg.setMonth(DateUtils.getCurrentMonth());
            startTimeWheelDlg.setSelectedItem(DateUtils.getCurrentDateParts());
            isStartFlag = true;
        }
        startTimeWheelDlg.setOnBtnsClickListener(this);
        startTimeWheelDlg.show();
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        int width = anchor.getWidth();

        popupWindow.setWidth(width);
        // Drops the popup directly below the anchor with no offset.
        popupWindow.showAsDropDown(anchor, 0, 0);
        popupWindow.update();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                setStartTime();
                break;
            case R.id.tv_end_time:
                setEndTime();
                break;
            // Closes the popup first, then reports the two field texts and the value of the item
            // at previousPosition.
            case R.id.btn_confirm:
                popupWindow.dismiss();
                if (onFilterListener != null) {
                    FilterBean filterBean = filterData.get(previousPosition);
                    onFilterListener.onFilter(ViewUtils.getTextViewValue(tvStartTime), ViewUtils.getTextViewValue(tvEndTime), filterBean.getFilterType());
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the already-checked item is ignored, so one item always stays checked; e.g.
        // previous 5, tap 2: item 5 is unchecked, item 2 is toggled on and previousPosition
        // becomes 2.
        if (previousPosition != position) {
            FilterBean filterBean = filterData.get(previousPosition);
            if (filterBean != null) {
                filterBean.setCheck(false);
                filterAdapter.notifyItemChanged(previousPosition);
            }

            FilterBean current = filterData.get(position);
            if (current != null) {
                // Only the previous item was checked, so this toggle turns the tapped item on.
                current.setCheck(!current.isCheck());
                filterAdapter.notifyItemChanged(position);
            }

            previousPosition = position;
        }
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] result) {
        if (dialog instanceof DateWheelPickerDialog) {
            // Joins the three wheel parts with hyphens into the same text form the fields display.
            String newTime = result[0] + '-' + result[1] + '-' + result[2];
            String startTime = tvStartTime.getText().toString().trim();
            String endTime = tvEndTime.getText().toString().trim();

            String tag = dialog.getTag();

            if (TextUtils.equals("starttime", tag)) {
                // The dates are compared as strings, which orders them correctly only when both
                // use the same zero-padded layout; a start after the end is rejected with a toast
                // and false, leaving the field unchanged, while an equal date is accepted.
                if (!TextUtils.isEmpty(endTime) && newTime.compareToIgnoreCase(endTime) > 0) {
                    ToastUtils.showToast("开始日期要小于结束日期");
                    return false;
                } else {
                    tvStartTime.setText(newTime);
                }
            } else if (TextUtils.equals("endtime", tag)) {
                // An end earlier than the start is rejected the same way; the same day is
                // accepted.
                if (!TextUtils.isEmpty(startTime) && newTime.compareToIgnoreCase(startTime) < 0) {
                    ToastUtils.showToast("开始日期要大于结束日期");
                    return false;
                } else {
                    tvEndTime.setText(newTime);
                }
            }
        }
        // Reached for accepted picks and for any dialog that is not a DateWheelPickerDialog.
        return true;
    }

    /**
     * The clear and search buttons of the picker do nothing here.
     */
    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] result) {

    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }


    /**
     * Receives the start text, the end text and the checked category's filter value.
     */
    public interface OnFilterListener {
        void onFilter(String beginTime, String endTime, String type);
    }
}
