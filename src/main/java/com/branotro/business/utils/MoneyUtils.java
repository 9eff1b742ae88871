/*
 * Converts amounts between cents and yuan with BigDecimal, dividing or multiplying by 100. The
 * conversions catch any exception, print it, and return a zero result ("0.00", "0" or 0), so bad
 * input looks the same as a zero amount.
 */
package com.branotro.business.utils;

import java.math.BigDecimal;

/**
 * 金额工具类
 */
public final class MoneyUtils {


    /**
     * 将传入的10进制表示的字符串转换为double类型
     * @param number 转换数值
     * @return double数值
     */
    public static double toDouble(String number) {
        try {
            // Null or non-numeric text lands in the catch and yields 0.
            return new BigDecimal(number).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0d;
    }
    /**
     * 传入价格的单位为分，转换为元
     * @return string
     */
    public static String formatDoubleYuan(double price) {
        try {
            // Goes through String.valueOf(double), so 1999.0 gives "19.99"; half-up rounding to 2
            // places turns 12.5 into 0.125 and then "0.13".
            return String.valueOf(new BigDecimal(String.valueOf(price)).
                    divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    //输入的价格值为分，转为浮点类型值为元,注意是四舍五入
    public static String formatIntegerYuan(Integer price) {
        try {
            // Null becomes the text "null", which BigDecimal rejects, so null yields "0.00"; 1999
            // gives "19.99".
            return String.valueOf(new BigDecimal(String.valueOf(price)).
                    divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0.00";
    }

    /**
     * 输入的金额值单位为分，返回保留2位小数点的字符串，需要舍入时返回"0.00"
     * @param price String类型
     * @return 转换后的金额，字符串类型
     */
    public static String formatStringYuan(String price) {
        try {
            // ROUND_UNNECESSARY throws whenever more than two decimals would be needed: "12.5"
            // gives 0.125, which lands in the catch, while "1999" gives "19.99".
            return String.valueOf(new BigDecimal(price).
                    divide(new BigDecimal("100"), 2, BigDecimal.ROUND_UNNECESSARY));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0.00";
    }


    /**
     * 将输入的分值单位数字转换为元，保留0位小数点
     * @param price Integer 类型的数据输入
     * @return string类型
     */

    public static String formatIntegerYuanNoDecimals(Integer price) {

        try {
            // Rounds half up to whole yuan: 150 gives "2" and 149 gives "1".
            return String.valueOf(new BigDecimal(String.valueOf(price)).
                    divide(new BigDecimal("100"), 0, BigDecimal.ROUND_HALF_UP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 将分单位的金额转换为元,不保留小数点，不带单位"元"
     * @return 转换后的元，传入null时返回0
     */
    public static int centsToIntYuan(Integer price) {
        if (price == null) {
            return 0;
        }

        try {
            // Example: 250 is 2.5 yuan, which rounds half up to 3.
            return new BigDecimal(price).
                    divide(new BigDecimal("100"), 0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将输入的元值转为分值
     * @param price 输入的元的字符串类型
     * @return int 类型
     */
    public static int yuanToCents(String price) {
        try {
            // intValue drops fractional cents, so "12.345" gives 1234.5 and then 1234; results
            // beyond int range keep only the low-order bits.
            return new BigDecimal(price).multiply(new BigDecimal("100")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 分转元，保留两位小数，同 formatIntegerYuan
     */
    public static String format(Integer price) {
        return formatIntegerYuan(price);
    }

    public static String formatAmount(Integer price) {
        return formatIntegerYuan(price);
    }
}
