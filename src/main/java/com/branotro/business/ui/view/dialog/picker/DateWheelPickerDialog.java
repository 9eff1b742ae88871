/*
 * Year, month and day picker that uses the same layout and day-list scheme as the five-wheel date
 * picker. Thirteen day lists are prepared once, and the year and month wheels swap the day wheel's
 * data, giving February 29 days in leap years. setDays can hide the day wheel after construction.
 */
package com.branotro.business.ui.view.dialog.picker;

import android.content.Context;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branotro.business.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日期时间选择器
 *
 */

public class DateWheelPickerDialog extends BaseWheelPickerDialog implements WheelPicker.OnItemSelectedListener {
    private List[] monthDays;
    /**
     * Still false while the base constructor runs, so the arrays and loops set up then cover three
     * wheels.
     */
    private boolean isDays;

    public DateWheelPickerDialog(Context context) {
        super(context);
    }

    public DateWheelPickerDialog(Context context, String tag) {
        super(context);
        setTag(tag);
    }

    @Override
    protected int getWheelNum() {
        // After setDays(true) this returns 2, but the base class loops use mWheelNum, which is
        // fixed during construction.
        if (isDays) {
            return 2;
        }
        return 3;
    }

    @Override
    protected void initView() {
        super.initView();
        addInnerView(R.layout.inner_wheelpicker_datehhmm);
        int[] wheelIdArr = {R.id.whpYear, R.id.whpMonth,
                R.id.whpDay};
        for (int i = 0; i < getWheelNum(); ++i) {
            mWheelPickerArr[i] = (WheelPicker) findViewById(wheelIdArr[i]);
        }

        /* 不循环 */
        mWheelPickerArr[0].setCyclic(false);
    }

    @Override
    protected void initData() {
        mDataArr[0] = Arrays.asList(getContext().getResources().getStringArray(R.array.year));
        mDataArr[1] = Arrays.asList(getContext().getResources().getStringArray(R.array.month));

        List baseDays = Arrays.asList(getContext().getResources().getStringArray(R.array.basedays));

        // 下标 0-11 为各月天数（2 月保持 28 天），下标 12 为闰年 2 月（29 天）
        monthDays = new List[13];
        for (int i = 0; i < 13; i++) {
            monthDays[i] = new ArrayList();
            monthDays[i].addAll(baseDays);
            if (i != 1) {
                // Index i is month i+1: 30-day months get 29日 and 30日 appended and 31-day months
                // also get 31日. Index 12 gets only 29日, and index 1 stays at the base list.
                int max = i == 12 ? 29 : (isBigMonth(i + 1) ? 31 : 30);
                for (int d = 28; d < max; d++) {
                    monthDays[i].add((d + 1) + "日");
                }
            }
        }
        mDataArr[2] = monthDays[0];
        setWheelsData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mWheelPickerArr[0].setOnItemSelectedListener(this);
        mWheelPickerArr[1].setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Month and year changes both refresh the day wheel.
        if (picker.equals(mWheelPickerArr[0])) {
            picker = mWheelPickerArr[1];
            // Turns a year change into the month wheel's current 0-based index, so the day list is
            // rebuilt for the new year.
            position = picker.getCurrentItemPosition();
        }
        if (picker.equals(mWheelPickerArr[1])) {
            mDataArr[2] = monthDays[position];
            // Only February checks the year. 2024 and 2000 are leap years and select
            // monthDays[12]; 1900 divides by 100 but not by 400, so it keeps the base list.
            if (position + 1 == 2) {
                //若为闰年
                if (isLeapYear(Integer.parseInt(mDataArr[0].get(mWheelPickerArr[0].getCurrentItemPosition()).replace("年", "")))) {
                    mDataArr[2] = monthDays[12];
                    mWheelPickerArr[2].setData(monthDays[12]);
                } else {
                    mWheelPickerArr[2].setData(monthDays[position]);
                }
            } else {
                mWheelPickerArr[2].setData(monthDays[position]);
            }
        }
    }

    public boolean isBigMonth(int month) {
        return month == 1 || month == 3 || month == 5 ||
                month == 7 || month == 8 || month == 10 ||
                month == 12;
    }

    public boolean isLeapYear(int year) {
        if ((year % 4 == 0) && (year % 100 != 0)) {
            return true;
        } else if (year % 400 == 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示天数
     */
    public void setDays(boolean daysStr) {
        isDays = daysStr;
        if (isDays) {
            // Only hides the wheel; selections still read three values, and passing false does not
            // show the wheel again.
            mWheelPickerArr[2].setVisibility(View.GONE);
        }
    }

    public void setMonth(int month) {
        // month indexes monthDays, with 0 to 11 for the months and 12 for a leap February, and
        // then every wheel gets its list again.
        mDataArr[2] = monthDays[month];
        setWheelsData();
    }
}
