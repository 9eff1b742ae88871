/*
 * Logout callback that gets a reason; ActivityManager skips opening the login screen only for
 * CRUSH_OFFLINE.
 */
package com.branotro.business.listener;

/**
 * 注销监听。
 *
 */
public interface OnLogoutListener extends AppListener {

    void onLogout(LogoutType type);

    /**
     * 退出的类型
     */
    enum LogoutType {
        USER_DRIVING,
        CRUSH_OFFLINE,
        TOKEN_OUTDATE,
    }

}
