/*
 * Lets the user edit up to 10 daily time ranges, each picked in half-hour steps from a wheel
 * dialog, and returns them to the caller as a "timeRange" string such as
 * "09:00-12:00;13:00-18:00;". On first start the incoming string is split into rows; addTimeRange
 * appends more rows, and onItemChildClick opens the picker for a row's start or end. onRightText
 * checks that every row is filled and no two rows overlap. It then returns the string directly
 * when shopId is -1 or type or typeNew is set. Otherwise it first runs a server sale-time check,
 * which may lead to an options dialog that receives the flag fetched by loadAllowSelf.
 */
package com.branotro.business.ui.activity.manage;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.TimeRangeAdapter;
import com.branotro.business.ui.bean.AllowSelfBean;
import com.branotro.business.ui.bean.TimeRangeBean;
import com.branotro.business.ui.model.ShopCallBack;
import com.branotro.business.ui.model.TeamModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.HMWheelPickerDialog;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TimeRangeBaseActivity extends UniqueActivity
        implements TitleRightBar.OnTitleRightClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private List<String> hours;
    private List<String> minutes;
    private HMWheelPickerDialog pickerDialog;
    private FragmentActivity fragmentActivity = this;
    TitleRightBar titleRightBar;
    KpRecyclerView recyclerView;
    private boolean initialized = false;
    /**
     * Hours run from "00" to "24" and minutes are "00" and "30", so the picker offers half-hour
     * steps up to 24:00; 24:30 is refused in the OK handler.
     */
    private String[] hours1 = new String[]{"00", "01", "02", "03", "04", "05", "06",
            "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17",
            "18", "19", "20", "21", "22", "23", "24"};
    private String[] minutes1 = new String[]{"00", "30"};
    /**
     * A value of -1 skips the server check in onRightText; the value comes from the launch extras.
     */
    int shopId;
    int zoneId;
    private boolean allowSelfDeliver;
    /**
     * type and typeNew choose the title, the toast texts, and whether the result is returned
     * without a server check; a non-empty type also skips the self-delivery request on start.
     */
    String type;
    String typeNew;
    String timeRangeStr;
    private TimeRangeAdapter adapter;
    /**
     * The adapter holds this same list, so changing the list and then calling a notify method
     * updates the screen.
     */
    private ArrayList<TimeRangeBean> ranges;

    /**
     * Asks the server whether the zone allows self-delivery; the loading dialog is dismissed on
     * both paths.
     */
    private void loadAllowSelf() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取数据，请稍后...");
        TeamModel.allowSelf(zoneId, new OnHttpCallback<AllowSelfBean>() {
            @Override
            public boolean onError(BaseDataResponse<AllowSelfBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<AllowSelfBean> response) {
                AllowSelfBean data = response.data;
                // The flag is later passed to the option dialog shown after the sale-time check;
                // until this reply arrives it stays false, and a null data body leaves it false.
                allowSelfDeliver = data != null && data.isAllowDeliverByself();
                LoadDialogControl.getInstance().dismissDialog();
            }
        });
    }

    private void parseTimeRanges() {
        // Each ";"-separated part must have the form "start-end". For example,
        // "09:00-12:00;13:00-18:00;" gives two rows, and split drops the trailing empty part left
        // by the final ";" that onRightText appends.
        String[] times = timeRangeStr.split(";");
        for (String perTimeRangeStr : times) {
            String[] startAndEndTimeRange = perTimeRangeStr.split("-");
            TimeRangeBean timeRange = new TimeRangeBean(startAndEndTimeRange[0], startAndEndTimeRange[1]);
            ranges.add(timeRange);
        }
    }

    /**
     * 添加一个空的
     */
    private void addEmptyRange() {
        // A screen opened without ranges therefore starts with one empty row to fill in.
        ranges.add(new TimeRangeBean());
    }

    private void setupRecycler() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @SuppressLint("SimpleDateFormat")
    private boolean isTimeInRange(String timeStr, String timeStartStr, String timeEndStr) throws ParseException {
        // Both values use "HH:mm", so only the time of day is compared. The bounds are exclusive:
        // for 10:00-12:00, 12:00 is not inside, so ranges that only touch, like 10:00-12:00 and
        // 12:00-14:00, are not flagged.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date time = format.parse(timeStr);
        Date startTime0 = format.parse(timeStartStr);
        Date endTime0 = format.parse(timeEndStr);
        long timeInMills = time.getTime();
        return (timeInMills > startTime0.getTime())
                && (timeInMills < endTime0.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    private boolean isSameRange(String startTimeStr, String endTimeStr,
                                String startTimeStr1, String endTimeStr1) throws ParseException {
        // Catches two identical ranges, such as 10:00-12:00 twice, which the exclusive bounds in
        // isTimeInRange alone would let through.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.parse(startTimeStr).getTime() == format.parse(startTimeStr1).getTime()
                && format.parse(endTimeStr).getTime() == format.parse(endTimeStr1).getTime();
    }

    private void handleSelection(String timeRange, String selection) {
        // Only the "bySelf" choice saves the ranges, with the self-delivery flag set; any other
        // choice leaves the screen open.
        if (TextUtils.equals("bySelf", selection)) {
            saveTimeRange(timeRange, true);
        }
    }

    private void onSaleTimeChecked(String timeRange, List data) {
        // When the sale-time check reports nothing, the ranges are saved with bySelf false;
        // otherwise the returned options are shown, and allowSelfDeliver is passed along with
        // them.
        if (data == null) {
            saveTimeRange(timeRange, false);
            return;
        }
        if (data.size() == 0) {
            saveTimeRange(timeRange, false);
            return;
        }
        DialogHelper.showOptionListDialog(fragmentActivity, allowSelfDeliver, data, selection -> handleSelection(timeRange, selection));
    }

    private void showTimePicker(int which, int adapterPosition) {
        // hours is filled in initViews; while it is empty, no picker opens.
        if (hours.size() == 0) {
            return;
        }
        pickerDialog = new HMWheelPickerDialog(this, hours, minutes);
        pickerDialog.setOnBtnsClickListener(new BaseWheelPickerDialog.OnBtnsClickListener() {
            @Override
            public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] selectedIndex) {
                if (selectedIndex != null) {
                    StringBuilder timeSelected = new StringBuilder();
                    // 24:30 lies past the end of the day, so it is rejected with a toast.
                    if (TextUtils.equals(selectedIndex[0], "24")
                            && TextUtils.equals(selectedIndex[1], "30")) {
                        ToastUtils.showToast("不能选择此时间");
                        return false;
                    }
                    // Joins the selected parts with ":"; for example, {"09", "30"} becomes "09:30"
                    // once the trailing colon is removed.
                    for (String timeUnit : selectedIndex) {
                        timeSelected.append(timeUnit);
                        timeSelected.append(":");
                    }
                    timeSelected.deleteCharAt(timeSelected.length() - 1);
                    String newTime = timeSelected.toString();
                    if (ranges != null && ranges.size() > 0) {
                        if (adapter != null) {
                            TimeRangeBean item = ranges.get(adapterPosition);
                            if (which == 0) {
                                String timeEnd = item.getTimeEnd();
                                if (!TextUtils.isEmpty(timeEnd)) {
                                    // Zero-padded "HH:mm" strings sort in time order, so comparing
                                    // strings works: a new start of "10:00" against an end of
                                    // "09:30" compares >= 0 and is refused. A new end must
                                    // likewise come after the start.
                                    if (newTime.compareToIgnoreCase(timeEnd) >= 0) {
                                        ToastUtils.showToast("开始时间要小于结束时间");
                                        return false;
                                    }
                                }
                                item.setTimeStart(newTime);
                                adapter.notifyItemChanged(adapterPosition);
                            } else {
                                String timeStart = item.getTimeStart();
                                if (!TextUtils.isEmpty(timeStart)) {
                                    if (newTime.compareToIgnoreCase(timeStart) <= 0) {
                                        ToastUtils.showToast("开始时间要大于结束时间");
                                        return false;
                                    }
                                }
                                item.setTimeEnd(newTime);
                                adapter.notifyItemChanged(adapterPosition);
                            }
                            return true;
                        }
                    }
                }
                return true;
            }

            @Override
            public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] selectedIndex) {
            }

            @Override
            public void onSearchClick(BaseWheelPickerDialog dialog) {
            }
        });
        if (!pickerDialog.isShowing()) {
            pickerDialog.show();
        }
    }

    /**
     * Finishes with a result that holds the range string and the self-delivery flag.
     */
    private void saveTimeRange(String timeRange, boolean bySelf) {
        IntentBuilder builder = IntentBuilder.create(this);
        builder.putString("timeRange", timeRange);
        builder.putBoolean("bySelf", bySelf);
        builder.finishWithResult();
    }

    /**
     * Creates the lists and the adapter that onStart and the handlers use, and sets the title when
     * type or typeNew is set, with type checked first.
     */
    void initViews() {
        ranges = new ArrayList<>();
        hours = new ArrayList<>();
        minutes = new ArrayList<>();
        Collections.addAll(hours, hours1);
        Collections.addAll(minutes, minutes1);
        adapter = new TimeRangeAdapter(ranges);
        titleRightBar.setOnTitleRightClickListener(this);
        if (!TextUtils.isEmpty(type)) {
            titleRightBar.setTitle(R.string.delivery_time_optional);
        } else if (!TextUtils.isEmpty(typeNew)) {
            titleRightBar.setTitle(R.string.hours_of_business);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // which is 0 for the start time and 1 for the end time; taps on other child views are
        // ignored.
        int which;
        switch (view.getId()) {
            case R.id.tv_from:
                which = 0;
                break;
            case R.id.tv_to:
                which = 1;
                break;
            default:
                return;
        }
        showTimePicker(which, position);
    }

    @Override
    public void onRightText(View view) {
        // As with the title, the toast text depends on type first, then typeNew.
        if (ranges.size() == 0) {
            ToastUtils.showToast(!TextUtils.isEmpty(type) ? "请填写可使用时段"
                    : !TextUtils.isEmpty(typeNew) ? "请填写堂食预订、打包带走、桌贴送餐营业时段" : "请填写外卖营业时段");
            return;
        }
        final int size = ranges.size();
        // Each pair of rows is compared once, since j starts at i + 1. Two ranges clash when they
        // are identical or when a start or end of one falls strictly inside the other; for
        // example, 09:00-12:00 and 11:00-14:00 clash because 11:00 lies inside the first.
        for (int i = 0; i < size; ++i) {
            TimeRangeBean perRange = ranges.get(i);
            String startTimeStr = perRange.getTimeStart();
            String endTimeStr = perRange.getTimeEnd();
            if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
                ToastUtils.showToast("时间区间不能为空");
                return;
            }
            int other = i + 1;
            for (int j = other; j < size; ++j) {
                TimeRangeBean otherRange = ranges.get(j);
                String startTimeStr1 = otherRange.getTimeStart();
                String endTimeStr1 = otherRange.getTimeEnd();
                if (TextUtils.isEmpty(startTimeStr1) || TextUtils.isEmpty(endTimeStr1)) {
                    ToastUtils.showToast("时间区间不能为空");
                    return;
                }
                try {
                    boolean inRange = isSameRange(startTimeStr, endTimeStr, startTimeStr1, endTimeStr1)
                            || isTimeInRange(startTimeStr1, startTimeStr, endTimeStr)
                            || isTimeInRange(endTimeStr1, startTimeStr, endTimeStr)
                            || isTimeInRange(startTimeStr, startTimeStr1, endTimeStr1)
                            || isTimeInRange(endTimeStr, startTimeStr1, endTimeStr1);
                    if (inRange) {
                        ToastUtils.showToast(!TextUtils.isEmpty(type) ? "可使用时段不能重叠"
                                : !TextUtils.isEmpty(typeNew) ? "堂食预订、打包带走、桌贴送餐营业时段不能重叠" : "外卖营业时段不能重叠");
                        return;
                    }
                } catch (ParseException e) {
                    LogUtils.logInfo("TAG", "onRightText: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        StringBuilder rangesSb = new StringBuilder();
        // Rows with an empty start or end never reach this loop, because the loop above has
        // already returned; each range is written as "start-end;", so the string ends with ";".
        for (TimeRangeBean perRange : ranges) {
            String startTimeStr = perRange.getTimeStart();
            String endTimeStr = perRange.getTimeEnd();
            if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
                continue;
            }
            rangesSb.append(startTimeStr).append("-").append(endTimeStr).append(";");
        }
        String rangesStr = rangesSb.toString().trim();
        // A shopId of -1 returns the string at once with bySelf false and no server check.
        if (shopId == -1) {
            saveTimeRange(rangesStr, false);
            return;
        }
        // With type or typeNew set, only the range string is returned, without a bySelf value.
        if (!TextUtils.isEmpty(type) || !TextUtils.isEmpty(typeNew)) {
            IntentBuilder builder = IntentBuilder.create(this);
            builder.putString("timeRange", rangesStr);
            builder.finishWithResult();
            return;
        }
        // Otherwise the server checks the ranges for the shop, and onSaleTimeChecked decides
        // whether to save directly or show options.
        ShopCallBack.checkSaleTime(fragmentActivity, shopId, rangesStr, data -> {
            onSaleTimeChecked(rangesStr, data);
        });
    }

    @Override
    protected void onStart() {
        // initialized stops the rows from being parsed or added again on later starts; the
        // self-delivery flag is requested only when type is empty.
        if (!initialized) {
            if (TextUtils.isEmpty(timeRangeStr)) {
                addEmptyRange();
            } else parseTimeRanges();
            setupRecycler();
            if (TextUtils.isEmpty(type)) {
                loadAllowSelf();
            }
            initialized = true;
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Dismisses an open picker when the activity stops, so the dialog does not outlive the
        // visible screen.
        if (pickerDialog != null) {
            if (pickerDialog.isShowing()) {
                pickerDialog.dismiss();
            }
        }
        super.onStop();
    }

    void addTimeRange() {
        if (ranges == null || adapter == null) {
            return;
        }
        // Limits the list to 10 rows; a new row goes at the end, and only that position is
        // notified.
        if (ranges.size() >= 10) {
            ToastUtils.showToast("最多添加10个");
        } else {
            ranges.add(ranges.size(), new TimeRangeBean());
            adapter.notifyItemInserted(ranges.size() - 1);
        }
    }
}
