/*
 * Date helpers built around the zero-padded yyyy-MM-dd form. They produce today or offsets from
 * it, parse several date-time patterns to milliseconds, compare dates as strings and build the
 * text items a date picker preselects. parseMillis returns 0 on any failure, and formatDate and
 * isRecent read that 0 as "not a date". Many methods only forward to another one here or to
 * FormatUtils.
 */
package com.branotro.business.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期工具：日期字符串统一为 yyyy-MM-dd（补零，可按字符串比较先后）；
 * 日期选择器的选中项为 {"2024年", "01月", "05日"[, "08时", "30分"]}
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    /**
     * The longest pattern comes first because parse stops at the first success, and a shorter
     * pattern would also accept the start of a longer string and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", DATE};
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    /* ---------- 日期字符串 ---------- */

    /**
     * 今天之后第 days 天（负数为之前）
     */
    public static String getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls over months and years, so adding 1 on the last day of a month gives the
        // first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE, Locale.CHINA).format(calendar.getTime());
    }

    public static String getDateAfter(int days) {
        return getDateAfterDays(days);
    }

    public static String getDateOffset(int days) {
        return getDateAfterDays(days);
    }

    public static String getDateByOffset(int days) {
        return getDateAfterDays(days);
    }

    public static String getToday() {
        return getDateAfterDays(0);
    }

    public static String getTodayDate() {
        return getToday();
    }

    /**
     * 本月 yyyy-MM，与选择器选出的年-月同形
     */
    public static String currentDate() {
        // Keeps the first seven characters: the year, the dash and the month.
        return getToday().substring(0, 7);
    }

    public static String getTomorrow() {
        return getDateAfterDays(1);
    }

    /**
     * 给日期加上天数
     */
    public static String addDays(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        // Any of the three patterns is accepted; the time part is carried along but not printed.
        calendar.setTimeInMillis(parseMillis(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 取日期时间的日期部分，无法解析时原样返回
     */
    public static String formatDate(String dateTime) {
        long millis = parseMillis(dateTime);
        // A result of 0 marks a failed parse, so text that is not a date is handed back through
        // FormatUtils.nullToEmpty instead of being formatted.
        return millis == 0 ? FormatUtils.nullToEmpty(dateTime) : new SimpleDateFormat(DATE, Locale.CHINA).format(millis);
    }

    /**
     * 解析 yyyy-MM-dd[ HH:mm[:ss]]，无法解析时返回 0
     */
    public static long parseMillis(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing refuses out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                format.setLenient(false);
                // trim lets surrounding spaces pass; a failed pattern falls through to the next
                // one.
                return format.parse(dateTime.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /* ---------- 比较与间隔 ---------- */

    public static int daysBetween(String startDate, String endDate) {
        return FormatUtils.daysBetween(startDate, endDate);
    }

    public static int getDaysBetween(String startDate, String endDate) {
        return FormatUtils.daysBetween(startDate, endDate);
    }

    /**
     * 从该日期到今天经过的天数，日期为空时为 0
     */
    public static long daysSince(String date) {
        return TextUtils.isEmpty(date) ? 0 : FormatUtils.daysBetween(date, getToday());
    }

    /**
     * 从该时间到现在经过的小时数
     */
    public static long diffFromNow(String dateTime) {
        // Integer division truncates, so a time 90 minutes ago gives 1.
        return (System.currentTimeMillis() - parseMillis(dateTime)) / HOUR;
    }

    public static long getTimeDiff(String dateTime) {
        return diffFromNow(dateTime);
    }

    /**
     * 该时间是否在 24 小时以内
     */
    public static boolean isRecent(String dateTime) {
        long millis = parseMillis(dateTime);
        // Unparsable input is never recent; otherwise anything less than 24 hours old counts.
        return millis != 0 && System.currentTimeMillis() - millis < DAY;
    }

    public static boolean isInTime(String dateTime) {
        return isRecent(dateTime);
    }

    public static boolean isToday(String date) {
        return TextUtils.equals(formatDate(date), getToday());
    }

    public static boolean isAfterToday(String date) {
        // Plain string comparison orders the dates correctly because both sides are zero-padded
        // yyyy-MM-dd.
        return formatDate(date).compareTo(getToday()) > 0;
    }

    /**
     * 营业时间 9:00-21:00 内
     */
    public static boolean isInTimeRange(LocalTime time) {
        // 9:00 is inside and 21:00 is outside; 20:59 is the last minute inside.
        return !time.isBefore(LocalTime.of(9, 0)) && time.isBefore(LocalTime.of(21, 0));
    }

    /* ---------- 日期选择器 ---------- */

    /**
     * 当前月份在选择器中的下标：0-11，闰年 2 月为 12
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        boolean leap = new GregorianCalendar().isLeapYear(calendar.get(Calendar.YEAR));
        // Calendar months run from 0 to 11, so March gives 2, while February of a leap year gives
        // the extra index 12.
        return month == Calendar.FEBRUARY && leap ? 12 : month;
    }

    public static int getMonth() {
        return getCurrentMonth();
    }

    public static int currentMonth() {
        return getCurrentMonth();
    }

    public static int getMonthList() {
        return getCurrentMonth();
    }

    /**
     * 今天的选择器选中项 {"yyyy年", "MM月", "dd日"}
     */
    public static String[] getCurrentDate() {
        // Formatting with commas and then splitting on them yields the year, month and day items
        // with their unit characters, with month and day two digits wide.
        return new SimpleDateFormat("yyyy年,MM月,dd日", Locale.CHINA).format(System.currentTimeMillis()).split(",");
    }

    public static String[] getTodayItem() {
        return getCurrentDate();
    }

    public static String[] getTodayItems() {
        return getCurrentDate();
    }

    public static String[] getTodaySelection() {
        return getCurrentDate();
    }

    public static String[] getCurrentDateItem() {
        return getCurrentDate();
    }

    public static String[] getCurrentDateParts() {
        return getCurrentDate();
    }

    public static String[] getSelectedDate() {
        return getCurrentDate();
    }

    public static String[] today() {
        return getCurrentDate();
    }

    /**
     * 当前时间的选择器选中项 {"yyyy年", "MM月", "dd日", "HH时", "mm分"}
     */
    public static String[] getCurrentDateTimeItem() {
        // Uses the same approach with hour and minute added, giving five items, with hours on a
        // 24-hour clock.
        return new SimpleDateFormat("yyyy年,MM月,dd日,HH时,mm分", Locale.CHINA).format(System.currentTimeMillis()).split(",");
    }
}
