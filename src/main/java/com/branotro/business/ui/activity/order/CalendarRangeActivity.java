/*
 * Lets the user pick a date range on a calendar view and returns it to the caller as zero-padded
 * year-month-day strings under the keys startTime and endTime. Setup preselects today, then
 * registers this activity as the listener for the title bar's right text, for month changes and
 * for range selection, and writes the current year and month into the title. Each range callback
 * rebuilds the summary text from startDate and endDate and sets hasSelection. Tapping the right
 * title text reads the calendar's selection and finishes with the result only when hasSelection is
 * set.
 */
package com.branotro.business.ui.activity.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历选择
 */
@SuppressLint("DefaultLocale")
@EActivity(R.layout.activity_calendar)
public class CalendarRangeActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {
    /**
     * The formatted start and end shown in rangeText; both start empty and are filled only by
     * onCalendarRangeSelect.
     */
    private String startDate = "", endDate = "";
    /**
     * Set on every range callback, including the direct one from selectToday, and nothing in this
     * class resets it, so after setup the check in onRightText passes.
     */
    private boolean hasSelection;

    @ViewById
    TitleRightBar titleRightBar;

    @ViewById
    CalendarView calendarView;
    @ViewById
    TextView rangeText;

    /**
     * 长度不足2位前补0 ,超过不补零
     */
    private String padTwoDigits(int month) {
        // Values below 10 gain a leading zero and others are printed as they are, e.g. 3 gives
        // "03" and 12 gives "12"; used for both months and days.
        return month < 10 ? "0" + month : month + "";
    }

    /**
     * 选择今天
     */
    private void selectToday() {
        Calendar calendar1 = Calendar.getInstance();
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar1.setTime(new Date());
        calendar.setYear(calendar1.get(Calendar.YEAR));
        // java.util.Calendar months count from 0, so January is read as 0 and passed to the
        // calendar view as 1.
        calendar.setMonth(calendar1.get(Calendar.MONTH) + 1);
        calendar.setDay(calendar1.get(Calendar.DAY_OF_MONTH));
        // Giving the same day as both ends selects a one-day range.
        calendarView.setSelectCalendarRange(calendar, calendar);
        // Passing false makes onCalendarRangeSelect set both startDate and endDate to today, and it
        // also sets hasSelection.
        onCalendarRangeSelect(calendar, false);
    }

    @AfterViews
    void initCalendar() {
        // Today is selected before any listener of this activity is registered, so the summary and
        // hasSelection come from the direct call inside selectToday.
        selectToday();
        titleRightBar.setOnTitleRightClickListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarRangeSelectListener(this);
        // The title is the year, a dash and the padded month, e.g. month 5 appears as "05" after
        // the year.
        titleRightBar.setTitle(String.format("%d-%s", calendarView.getCurYear(), padTwoDigits(calendarView.getCurMonth())));
    }

    @Override
    public void onRightText(View view) {
        List<com.haibin.calendarview.Calendar> selectCalendarRange = calendarView.getSelectCalendarRange();
        com.haibin.calendarview.Calendar startCalendar, endCalendar;
        // With no range list, the single selected day is used as both start and end.
        if (selectCalendarRange == null || selectCalendarRange.size() == 0) {
            startCalendar = calendarView.getSelectedCalendar();
            endCalendar = calendarView.getSelectedCalendar();
        } else {
            // The first and last entries of the range list are taken as start and end.
            startCalendar = selectCalendarRange.get(0);
            endCalendar = selectCalendarRange.get(selectCalendarRange.size() - 1);
        }
        if (!hasSelection) {
            // Shows a toast and stays on this screen when no selection has been recorded.
            ToastUtils.showToast("\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u65e5\u671f");
            return;
        }

        IntentBuilder intentBuilder = IntentBuilder.create(this);
        // Both extras use the same year-month-day format as the summary text, e.g. year Y, month
        // 7, day 4 gives "Y-07-04".
        intentBuilder.putString("startTime", String.format("%d-%s-%s",
                startCalendar.getYear(),
                padTwoDigits(startCalendar.getMonth()),
                padTwoDigits(startCalendar.getDay())));
        intentBuilder.putString("endTime", String.format("%d-%s-%s",
                endCalendar.getYear(),
                padTwoDigits(endCalendar.getMonth()),
                padTwoDigits(endCalendar.getDay())));
        intentBuilder.finishWithResult();
    }

    @Override
    public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
        String message;
        // isEnd picks which of the two toast messages is shown.
        message = isEnd ? "\u5c0f\u4e8e\u6700\u5c0f\u9009\u62e9\u8303\u56f4" : "\u6700\u591a\u53ea\u80fd\u9009\u62e97\u5929";
        ToastUtils.showToast(message);
    }

    @Override
    public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        hasSelection = true;
        // A non-click callback sets both ends to this day; a click replaces only endDate and keeps
        // the earlier start.
        if (!isClick) {
            startDate = String.format("%d-%s-%s",
                    calendar.getYear(),
                    padTwoDigits(calendar.getMonth()),
                    padTwoDigits(calendar.getDay()));
        }
        endDate = String.format("%d-%s-%s",
                calendar.getYear(),
                padTwoDigits(calendar.getMonth()),
                padTwoDigits(calendar.getDay()));
        // The summary is rebuilt from the string resource with both ends on every callback.
        rangeText.setText(getString(R.string.calendar_range_text, startDate, endDate));
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the title in step with the month the calendar view is showing.
        titleRightBar.setTitle(String.format("%d-%s", year, padTwoDigits(month)));
    }

}
