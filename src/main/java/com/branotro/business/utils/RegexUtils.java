/*
 * Checks strings against regular expressions, mainly the 11-digit mobile number pattern; empty or
 * null text never matches.
 */
package com.branotro.business.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 中国大陆 11 位手机号
     */
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    public static boolean matches(String text, String regex) {
        // Pattern.matches requires the whole text to match and compiles the regex on every call.
        return !TextUtils.isEmpty(text) && Pattern.matches(regex, text);
    }

    public static boolean isMobileNumber(String text) {
        // "13912345678" passes; a second digit of 2 fails, and so does a 12-digit string.
        return matches(text, MOBILE);
    }

    public static boolean isMobilePhone(String text) {
        return isMobileNumber(text);
    }

    public static boolean isPhoneNumber(String text) {
        return isMobileNumber(text);
    }

    public static boolean isValid(String text) {
        return isMobileNumber(text);
    }
}
