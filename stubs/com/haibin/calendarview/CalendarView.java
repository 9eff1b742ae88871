// Stand-in for CalendarView 3.x (com.haibin.calendarview.CalendarView) in range mode: a month grid,
// swiped sideways to change month, where a first tap starts a range and a second tap ends it. The
// smallest and largest range, in days, come from the layout's min_select_range and
// max_select_range attributes (none when absent).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * This stub is a single View that draws one month, whereas the library's CalendarView is a layout
 * that holds a paged month view and a week bar.
 */
public class CalendarView extends View {

    public interface OnCalendarRangeSelectListener {

        /** A day outside the selectable dates was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The range ending on this day would be shorter than the smallest, or longer than the largest. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** isEnd is false for the first day of a range and true for its last. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String ATTRS = "http://schemas.android.com/apk/res-auto";
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final int minRange;
    private final int maxRange;
    private final int curYear;
    private final int curMonth;
    private int shownYear;
    private int shownMonth;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Only the two range attributes are read from the layout here, whereas the library also reads
     * others, such as week_start, min_year and max_year, which this stub ignores.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minRange = attrs == null ? -1 : attrs.getAttributeIntValue(ATTRS, "min_select_range", -1);
        maxRange = attrs == null ? -1 : attrs.getAttributeIntValue(ATTRS, "max_select_range", -1);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        shownYear = curYear;
        shownMonth = curMonth;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    onDayClick(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    changeMonth(velocityX < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    /** The year of today. */
    public int getCurYear() {
        return curYear;
    }

    /** The month of today, from 1. */
    public int getCurMonth() {
        return curMonth;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthListener = listener;
    }

    /** Selects the days from start to end; ignored when end comes before start. */
    public void setSelectCalendarRange(Calendar start, Calendar end) {
        if (start == null || end == null || dayNumber(end) < dayNumber(start)) {
            return;
        }
        rangeStart = copy(start);
        rangeEnd = copy(end);
        invalidate();
    }

    /** Every day of the selected range, in order; empty while the range has no end. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) {
            return days;
        }
        for (long n = dayNumber(rangeStart); n <= dayNumber(rangeEnd); n++) {
            days.add(fromDayNumber(n));
        }
        return days;
    }

    /** The first day of the range being selected, or null before any. */
    public Calendar getSelectedCalendar() {
        return rangeStart == null ? null : copy(rangeStart);
    }

    /**
     * Nothing in this stub calls onCalendarSelectOutOfRange, as it sets no limits on the
     * selectable dates; the library calls it when a tapped day falls outside its minimum and
     * maximum dates.
     */
    private void onDayClick(Calendar day) {
        if (rangeStart == null || rangeEnd != null || dayNumber(day) < dayNumber(rangeStart)) {
            rangeStart = day;
            rangeEnd = null;
            invalidate();
            if (rangeListener != null) {
                rangeListener.onCalendarRangeSelect(day, false);
            }
            return;
        }
        long days = dayNumber(day) - dayNumber(rangeStart) + 1;
        if (minRange > 0 && days < minRange) {
            if (rangeListener != null) {
                rangeListener.onSelectOutOfRange(day, true);
            }
            return;
        }
        if (maxRange > 0 && days > maxRange) {
            if (rangeListener != null) {
                rangeListener.onSelectOutOfRange(day, false);
            }
            return;
        }
        rangeEnd = day;
        invalidate();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(day, true);
        }
    }

    private void changeMonth(int delta) {
        int months = shownYear * 12 + shownMonth - 1 + delta;
        shownYear = months / 12;
        shownMonth = months % 12 + 1;
        invalidate();
        if (monthListener != null) {
            monthListener.onMonthChange(shownYear, shownMonth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (paint.getFontSpacing() * 3 * 7);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return getHeight() / 7f;
    }

    /** Blank cells before the 1st of the shown month, weeks starting on Sunday. */
    private int leadingBlanks() {
        GregorianCalendar first = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInShownMonth() {
        return new GregorianCalendar(shownYear, shownMonth - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private Calendar dayAt(float x, float y) {
        int row = (int) (y / cellHeight()) - 1;
        int column = (int) (x / cellWidth());
        int day = row * 7 + column - leadingBlanks() + 1;
        if (row < 0 || column > 6 || day < 1 || day > daysInShownMonth()) {
            return null;
        }
        Calendar calendar = new Calendar();
        calendar.setYear(shownYear);
        calendar.setMonth(shownMonth);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellWidth();
        float ch = cellHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textOffset = -(metrics.ascent + metrics.descent) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * i + cw / 2, ch / 2 + textOffset, paint);
        }
        long start = rangeStart == null ? Long.MAX_VALUE : dayNumber(rangeStart);
        long end = rangeEnd == null ? start : dayNumber(rangeEnd);
        int blanks = leadingBlanks();
        for (int day = 1; day <= daysInShownMonth(); day++) {
            int cell = blanks + day - 1;
            float cx = cw * (cell % 7) + cw / 2;
            float cy = ch * (cell / 7 + 1) + ch / 2;
            long number = dayNumber(shownYear, shownMonth, day);
            boolean edge = number == start || number == end;
            if (number >= start && number <= end) {
                paint.setColor(edge ? Color.rgb(0xFF, 0x6A, 0x00) : Color.rgb(0xFF, 0xE0, 0xC8));
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.42f, paint);
            }
            paint.setColor(edge ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, paint);
        }
    }

    private static long dayNumber(Calendar calendar) {
        return dayNumber(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    private static long dayNumber(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / DAY_MILLIS;
    }

    private static Calendar fromDayNumber(long number) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(number * DAY_MILLIS);
        Calendar calendar = new Calendar();
        calendar.setYear(utc.get(java.util.Calendar.YEAR));
        calendar.setMonth(utc.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(utc.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private static Calendar copy(Calendar calendar) {
        return fromDayNumber(dayNumber(calendar));
    }
}
