/*
 * Static text helpers for the UI: time and duration formatting, day differences between dates,
 * phone masking, sale-time summaries, joining strings, and query strings for web pages. The page
 * builders add the session user id or a shop id, plus a "now" millisecond value that makes each
 * call distinct. safeText, concat and formatPhone are thin wrappers over other helpers.
 */
package com.branotro.business.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.branotro.business.session.UserSession;
import com.branotro.business.module.http.params.adv.SaleTimes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class FormatUtils {

    /**
     * 秒 -> XX:XX
     */
    static public String formatSeconds(Integer intSeconds) {
        // Produces zero-padded minutes:seconds, with minutes never wrapped into hours. For
        // example, 9 gives "00:09" and 3725 gives 62 minutes and 5 seconds, so "62:05". Zero and
        // negative values fall through to "00:00".
        if (intSeconds == null) {
            return "00:00";
        }

        if (intSeconds > 0 && intSeconds < 60) {
            return intSeconds < 10 ? "00:0" + intSeconds : "00:" + intSeconds;
        }

        if (intSeconds >= 60) {
            int minute = (int) Math.floor(intSeconds / 60);// 分
            int second = (int) Math.floor(intSeconds % 60);// 秒
            if (second > 0) {
                return minute < 10 ? (second < 10 ? "0" + minute + ":" + "0" + second : "0" + minute + ":" + second) :
                        (second < 10 ? minute + ":" + "0" + second : minute + ":" + second);
            } else {
                return minute < 10 ? "0" + minute + ":" + "00" : minute + ":" + "00";
            }
        }

        return "00:00";
    }

    /**
     * 解析时长字符串，换算为分钟
     */
    static public double parseDurationMinutes(String time) {
        double result = 0.00d;

        // Drops the last two characters as the unit and parses the rest; text containing 小时 is
        // read as hours and multiplied by 60. For example, "1.5小时" parses 1.5 and returns 90.0.
        // Null input throws a NullPointerException, and a non-numeric prefix throws a
        // NumberFormatException.
        result = Double.parseDouble(time.substring(0, time.length() - 2));

        if (time.contains("小时")) {
            result *= 60d;
        }

        return result;
    }

    /**
     * 计算两个日期 day1-2之间的间隔天数
     */
    public static int daysBetween(String date1, String date2) {
        // Both dates are parsed as yyyy-MM-dd in the default time zone, and the result is date2
        // minus date1, so an earlier date2 gives a negative count.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null, d2 = null;

        try {
            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        long time1 = d1.getTime();
        long time2 = d2.getTime();
        long diff = time2 - time1;

        // The long division truncates before the float conversion, so a gap of one and a half days
        // counts as 1.
        float days = diff / (1000 * 60 * 60 * 24);
        return (int) days;
    }

    /**
     * null字符串处理
     */
    public static String nullToEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    @SuppressLint("DefaultLocale")
    public static String formatMinutes(int minute) {
        // Below 60 the value is shown in minutes; otherwise it is shown in hours, whole when exact
        // and else with one decimal. For example, 120 gives "2小时", 90 gives "1.5小时", and 100 gives
        // 1.666… shown as "1.7小时".
        if (minute < 60) {
            return minute + "分钟";
        }
        double hour = minute / 60d;
        int temp = (int) hour;
        return (hour == temp) ? temp + "小时" : String.format("%.1f小时", hour);
    }

    /**
     * 隐藏手机号中间4位
     */

    public static String maskPhone(String telNumber) {
        // Only 11-character strings are masked, and only where the digits-only pattern matches.
        // For example, "12345678901" becomes "123****8901". Null input throws a
        // NullPointerException.
        if (telNumber.length() == 11) {
            return telNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else {
            return telNumber;
        }
    }

    public static void removeItem(List<String> list, String item) {
        // Removes every entry equal to item through the iterator, which avoids a
        // ConcurrentModificationException. A null element in the list throws a
        // NullPointerException.
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String temp = iterator.next();
            if (temp.equals(item)) {
                iterator.remove();
            }
        }
    }

    public static String formatSaleTimes(List<SaleTimes> data) {

        StringBuilder builder = new StringBuilder();
        if (data != null && data.size() > 0) {
            // TreeMap and TreeSet sort days and time ranges by string order and drop repeated
            // ranges within a day. Example: (A,"10-12"), (A,"08-10"), (B,"10-12") gives "A [08-10
            // 10-12]\nB [10-12]", with no trailing newline.
            Map<String, Set<String>> target = new TreeMap<>();
            for (int i = 0; i < data.size(); i++) {
                String day = data.get(i).getSaleDay();
                String time = data.get(i).getSaleRangeTime();

                if (target.get(day) == null) {
                    target.put(day, new TreeSet<String>());
                }

                Set<String> times = target.get(day);
                times.add(time);
            }

            String[] days = target.keySet().toArray(new String[0]);

            for (int i = 0; i < days.length; i++) {
                builder.append(days[i]);
                builder.append(" ");
                builder.append("[");

                Set<String> times = target.get(days[i]);

                String[] timeArray = times.toArray(new String[0]);
                for (int j = 0; j < timeArray.length; j++) {
                    builder.append(timeArray[j]);
                    if (j != timeArray.length - 1) {
                        builder.append(" ");
                    }
                }

                builder.append("]");
                if (i != days.length - 1) {
                    builder.append("\n");
                }
            }

        }

        return builder.toString();
    }


    public static String concatNonEmpty(String... texts) {
        StringBuilder builder = new StringBuilder();
        for (String text : texts) {
            // Null and empty parts are skipped, and no separator is added between the rest.
            if (!TextUtils.isEmpty(text)) {
                builder.append(text);
            }
        }
        return builder.toString();
    }

    public static String appendTimestamp(String url) {
        // Adds a millisecond timestamp as the query string, so the input must not already carry
        // its own query.
        return url.concat("?now=" + System.currentTimeMillis());
    }

    public static String buildOperationUrl(String startTime, String endTime) {
        // A missing session user id is sent as -1.
        int id = UserSession.getUserId() == null ? -1 : UserSession.getUserId();
        return "https://portal.example/operation.html"
                .concat("?id=" + id)
                .concat("&date=" + startTime)
                .concat("&money=" + endTime)
                .concat("&now=" + System.currentTimeMillis());
    }

    public static String buildOperationFeedbackUrl() {
        int id = UserSession.getUserId() == null ? -1 : UserSession.getUserId();
        return "https://portal.example/operationFeedback.html"
                .concat("?id=" + id)
                .concat("&now=" + System.currentTimeMillis());
    }

    public static String buildAdDataUrl(Integer shopId) {
        // A null shopId ends up in the query as the text "null".
        return "https://portal.example/adData.html"
                .concat("?shopId=" + shopId)
                .concat("&now=" + System.currentTimeMillis());

    }

    public static String buildOperationUrlById() {
        int id = UserSession.getUserId() == null ? -1 : UserSession.getUserId();
        return "https://portal.example/operation.html"
                .concat("?id=" + id)
                .concat("&now=" + System.currentTimeMillis());
    }

    public static String buildMarketingDataUrl(Integer shopId) {
        return "https://portal.example/marketingData.html"
                .concat("?shopId=" + shopId)
                .concat("&now=" + System.currentTimeMillis());
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    public static String concat(String... texts) {
        return concatNonEmpty(texts);
    }

    /**
     * 手机号脱敏显示，空号码原样返回
     */
    public static String formatPhone(String phone) {
        // Null or empty input is returned as is, which keeps maskPhone from being called on null.
        return TextUtils.isEmpty(phone) ? phone : maskPhone(phone);
    }

    /**
     * 图片地址为完整地址，原样使用
     */
    public static String getImageUrl(String url) {
        return url;
    }
}
