/*
 * Login callback that gets the user info and a LoginType; ActivityManager leaves its stack alone
 * only for LOGIN_RETRY_ACTIVE.
 */
package com.branotro.business.listener;

import com.branotro.business.ui.bean.UserInfo;

/**
 * 登陆监听。
 *
 */
public interface OnLoginListener extends AppListener {

    void onLogin(UserInfo info, LoginType type);

    /**
     * 登陆的类型
     */
    enum LoginType {
        LOAD_ACTIVE,
        LOGIN_ACTIVE,
        LOGIN_RETRY_ACTIVE,
    }

}
