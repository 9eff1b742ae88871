/*
 * Static wrappers that read and write login-page values through the PreferenceUtils singleton,
 * each under its own UserKeys key.
 */
package com.branotro.business.preference;

import com.branotro.business.prefs.UserKeys;
import com.branotro.business.utils.PreferenceUtils;

/**
 * 登录页记住的账号、手机号和隐私协议同意状态，退出登录后仍保留
 */
public class UserPreferences {

    public static String getAccount() {
        return PreferenceUtils.getInstance().getString(UserKeys.userNameKey);
    }

    public static void saveAccount(String account) {
        PreferenceUtils.getInstance().putString(UserKeys.userNameKey, account);
    }

    /**
     * The mobile number is only written here; this class has no matching getter.
     */
    public static void saveMobile(String mobile) {
        PreferenceUtils.getInstance().putString(UserKeys.mobileKey, mobile);
    }

    public static boolean isAgreed() {
        // Falls back to false when the flag was never stored.
        return PreferenceUtils.getInstance().getBoolean(UserKeys.agreedKey, false);
    }

    public static void setAgreed(boolean agreed) {
        PreferenceUtils.getInstance().putBoolean(UserKeys.agreedKey, agreed);
    }
}
