/*
 * Edits a list of daily sale time ranges in "HH:mm" form, or an all-day setting, and returns them
 * to the caller as one string. On the first onStart, an incoming timeRange string is split into
 * rows unless it is empty or holds the all-day marker "00:00-24:00"; the same marker turns the
 * all-day switch on in initViews. Tapping a row's from or to field opens a half-hour wheel picker
 * that writes the chosen time back into that row. The title bar's right text checks every range
 * for blanks and pairwise overlap. It then finishes with either "start-end;" segments or the
 * all-day marker.
 */
package com.branotro.business.ui.activity.product;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.TimeRangeAdapter;
import com.branotro.business.ui.bean.TimeRangeBean;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.HMWheelPickerDialog;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SaleTimeActivity
        extends UniqueActivity
        implements TitleRightBar.OnTitleRightClickListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    TitleRightBar titleBar;

    SwitchCompat allDaySwitch;

    View contentView;

    RelativeLayout headerLayout;

    KpRecyclerView recyclerView;

    NestedScrollView rangeScrollView;

    /**
     * 适配器
     */
    private TimeRangeAdapter adapter;

    private ArrayList<TimeRangeBean> timeRanges;

    private List<String> hours;

    private List<String> minutes;

    private HMWheelPickerDialog pickerDialog;

    private boolean started = false;

    /**
     * 标记用户是否手动操作过Switch
     */
    private boolean userToggled = false;

    /**
     * Hour choices include "24" so that a range can end at 24:00; the picker's OK handler rejects
     * 24:30.
     */
    private String[] hourItems = {
            "00", "01", "02", "03",
            "04", "05", "06", "07",
            "08", "09", "10", "11",
            "12", "13", "14", "15",
            "16", "17", "18", "19",
            "20", "21", "22", "23", "24"
    };

    private String[] minuteItems = {"00", "30"};

    /**
     * Incoming ranges, in the same "HH:mm-HH:mm;" form that onRightText returns. The first manual
     * switch toggle clears it.
     */
    String timeRange;

    private void parseTimeRanges() {
        // String.split drops trailing empty strings, so "08:00-10:00;12:00-14:00;" yields two
        // segments. Each segment must contain a "-" for rangeInfo[1] to exist.
        String[] ranges = timeRange.split(";");
        for (String range : ranges) {
            String[] rangeInfo = range.split("-");
            timeRanges.add(new TimeRangeBean(rangeInfo[0], rangeInfo[1]));
        }
    }

    /**
     * Gives the list at least one blank row, so turning the all-day switch off never shows an
     * empty list.
     */
    private void ensureOneRange() {
        if (timeRanges.size() == 0) {
            timeRanges.add(new TimeRangeBean());
        }
    }

    private void setupList() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 判断时间是否在时间段内
     */
    @SuppressLint("SimpleDateFormat")
    private boolean isTimeInRange(String nowTime, String beginTime, String endTime) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date now = df.parse(nowTime);
        Date start = df.parse(beginTime);
        Date end = df.parse(endTime);
        // Both comparisons are strict, so a time on either boundary counts as outside: 10:00
        // against 08:00-10:00 returns false, which lets adjacent ranges touch. SimpleDateFormat is
        // lenient by default, so "24:00" parses to the next midnight and orders after "23:30".
        return now.getTime() > start.getTime() &&
                now.getTime() < end.getTime();
    }

    /**
     * 判断两个时间段是否完全一致
     */
    @SuppressLint("SimpleDateFormat")
    private boolean isSameRange(String startTimeLeft, String endTimeLeft, String startTimeRight, String endTimeRight) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        // Compares parsed milliseconds at both ends, so only ranges with identical start and end
        // count as the same.
        return df.parse(startTimeLeft).getTime() == df.parse(startTimeRight).getTime()
                && df.parse(endTimeLeft).getTime() == df.parse(endTimeRight).getTime();
    }

    /**
     * 展示时间选择
     */
    private void showTimePicker(final int timeType, final int position) {
        // hours is filled in initViews; with no hours there is nothing to pick.
        if (hours.size() == 0) return;

        pickerDialog = new HMWheelPickerDialog(this, hours, minutes);

        pickerDialog.setOnBtnsClickListener(new BaseWheelPickerDialog.OnBtnsClickListener() {
            @Override
            public void onSearchClick(BaseWheelPickerDialog d) {
            }

            @Override
            public void onClearBtnClick(BaseWheelPickerDialog d, String[] dateStrArray) {
            }

            @Override
            public boolean onOkBtnClick(BaseWheelPickerDialog d, String[] dateStrArray) {
                if (dateStrArray != null) {

                    String time = null;
                    StringBuilder sb = new StringBuilder();
                    // The wheels can produce 24:30, which lies past the end of the day.
                    if (TextUtils.equals(dateStrArray[0], "24") && TextUtils.equals(dateStrArray[1], "30")) {

                        ToastUtils.showToast("不能选择此时间");
                        return false;
                    } else {

                        // Joins the wheel values with ":" and drops the trailing one; for example,
                        // {"09","30"} becomes "09:30".
                        for (String s : dateStrArray) {
                            sb.append(s).append(":");
                        }
                        sb.deleteCharAt(sb.length() - 1);

                        time = sb.toString();

                        if (timeRanges != null && timeRanges.size() > 0 && adapter != null) {
                            TimeRangeBean bean = timeRanges.get(position);

                            // timeType 0 edits the start and 1 edits the end. String comparison
                            // works because both sides are fixed-width, zero-padded "HH:mm", so
                            // "09:30" is less than "10:00". A blank opposite end accepts any time.
                            // Otherwise a new start must be strictly before the end, and a new end
                            // strictly after the start.
                            if (timeType == 0) {
                                String timeEnd = bean.getTimeEnd();
                                if (TextUtils.isEmpty(timeEnd) || time.compareToIgnoreCase(timeEnd) < 0) {
                                    bean.setTimeStart(time);
                                    adapter.notifyItemChanged(position);
                                    return true;
                                } else {
                                    ToastUtils.showToast("开始时间要小于结束时间");
                                    return false;
                                }

                            } else {
                                String timeStart = bean.getTimeStart();
                                if (TextUtils.isEmpty(timeStart) || time.compareToIgnoreCase(timeStart) > 0) {
                                    bean.setTimeEnd(time);
                                    adapter.notifyItemChanged(position);
                                    return true;
                                } else {
                                    ToastUtils.showToast("开始时间要大于结束时间");
                                    return false;
                                }
                            }
                        }
                    }
                }
                // Reached when the picker passes no values or the list or adapter is not ready.
                return true;
            }

        });
        if (!pickerDialog.isShowing())
            pickerDialog.show();
    }

    void initViews() {
        timeRanges = new ArrayList<>();
        hours = new ArrayList<>();
        minutes = new ArrayList<>();

        Collections.addAll(hours, hourItems);
        Collections.addAll(minutes, minuteItems);

        adapter = new TimeRangeAdapter(timeRanges);

        titleBar.setOnTitleRightClickListener(this);
        titleBar.setTitle(R.string.sale_period_based_on);

        allDaySwitch.setOnClickListener(this);
        contentView.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);

        // An empty input, or one holding the all-day marker, starts in all-day mode with the range
        // list hidden.
        boolean noTimeRange = TextUtils.isEmpty(timeRange) || timeRange.contains("00:00-24:00");
        allDaySwitch.setChecked(noTimeRange);
        rangeScrollView.setVisibility(allDaySwitch.isChecked() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // CompoundButton toggles its checked state before calling the click listener, so this is
        // the state the user just chose.
        boolean status = allDaySwitch.isChecked();
        if (!userToggled) {
            userToggled = true;
            timeRange = "";
        }
        ensureOneRange();
        rangeScrollView.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int type;
        // tv_from opens the picker for the start time and tv_to for the end. Clicks on other child
        // views are ignored.
        switch (view.getId()) {
            case R.id.tv_to:
                type = 1;
                break;
            case R.id.tv_from:
                type = 0;
                break;
            default:
                return;
        }
        showTimePicker(type, position);
    }

    @Override
    public void onRightText(View view) {
        String timeStr;
        if (!allDaySwitch.isChecked()) {
            // 校验时间准确性
            if (timeRanges.size() == 0) {
                ToastUtils.showToast("请填写售卖时段");
                return;
            }
            int totalSize = timeRanges.size();
            // Each pair i<j is checked once. The blank check on row i also covers the last row,
            // whose inner loop never runs.
            for (int i = 0; i < totalSize; i++) {
                TimeRangeBean timeRangeBean = timeRanges.get(i);
                String timeStart = timeRangeBean.getTimeStart();
                String timeEnd = timeRangeBean.getTimeEnd();

                if (TextUtils.isEmpty(timeStart)
                        || TextUtils.isEmpty(timeEnd)) {
                    ToastUtils.showToast("时间区间不能为空");
                    return;
                }
                int j = i + 1;
                for (; j < totalSize; j++) {
                    TimeRangeBean right = timeRanges.get(j);
                    String startTimeRight = right.getTimeStart();
                    String endTimeRight = right.getTimeEnd();

                    if (TextUtils.isEmpty(startTimeRight)
                            || TextUtils.isEmpty(endTimeRight)) {
                        ToastUtils.showToast("时间区间不能为空");
                        return;
                    }

                    try {
                        // Two ranges clash if they are identical or if an endpoint of either lies
                        // strictly inside the other. For example, 08:00-12:00 and 10:00-14:00
                        // clash because 10:00 is inside the first.
                        if (isSameRange(timeStart, timeEnd, startTimeRight, endTimeRight)
                                || isTimeInRange(startTimeRight, timeStart, timeEnd)
                                || isTimeInRange(endTimeRight, timeStart, timeEnd)
                                || isTimeInRange(timeStart, startTimeRight, endTimeRight)
                                || isTimeInRange(timeEnd, startTimeRight, endTimeRight)
                        ) {
                            ToastUtils.showToast("售卖时段不能重叠");
                            return;
                        }
                    } catch (ParseException e) {
                        LogUtils.logInfo("TAG", "onRightText: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            StringBuilder sb = new StringBuilder();
            for (TimeRangeBean t : timeRanges) {
                String timeRangeStart = t.getTimeStart();
                String timeRangeEnd = t.getTimeEnd();
                if (!TextUtils.isEmpty(timeRangeStart) && !TextUtils.isEmpty(timeRangeEnd)) {
                    sb.append(timeRangeStart)
                            .append("-")
                            .append(timeRangeEnd)
                            .append(";");
                }
            }
            // Each segment ends with ";", as in "08:00-10:00;12:00-14:00;". trim removes only
            // whitespace, so the last ";" stays.
            timeStr = sb.toString().trim();

        } else {
            timeStr = "00:00-24:00";
        }

        IntentBuilder builder = IntentBuilder.create(this);
        builder.putString("timeRange", timeStr);
        builder.finishWithResult();
    }

    @Override
    protected void onStart() {
        // Parses the incoming ranges and attaches the adapter only on the first start, so
        // returning to the screen does not add the rows again.
        if (!started) {
            if (!TextUtils.isEmpty(timeRange)) {
                if (!timeRange.contains("00:00-24:00")) {
                    parseTimeRanges();
                }
            }
            setupList();
            started = true;
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Closes an open picker when the screen stops.
        if (null != pickerDialog && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * 添加售卖时段
     */
    void addTimeRange() {
        if (timeRanges == null || adapter == null) return;

        // At most 10 ranges are allowed. A new blank row is appended at the end, and only that
        // position is notified.
        if (timeRanges.size() >= 10) {
            ToastUtils.showToast("最多添加10个");
            return;
        }
        timeRanges.add(timeRanges.size(), new TimeRangeBean());
        adapter.notifyItemInserted(timeRanges.size() - 1);
    }
}
