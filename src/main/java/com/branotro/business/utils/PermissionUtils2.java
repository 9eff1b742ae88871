/*
 * Checks a permission name against the current user's permission list from UserSession, and can
 * show a toast when the permission is absent.
 */
package com.branotro.business.utils;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.bean.UserInfo;

import java.util.List;

/**
 * 权限判定工具类
 */
public class PermissionUtils2 {

    /**
     * 判定是否含有权限
     */
    public static boolean hasPermission(String permission, boolean showMessage) {
        UserInfo userInfo = UserSession.getUserInfo();
        boolean result = false;
        if (userInfo != null) {
            List<String> permissions = userInfo.getPerms();
            if (permissions != null && permissions.size() != 0) {
                for (int i = 0; i < permissions.size(); i++) {
                    // Matching ignores case and the loop keeps scanning after a hit. A null user,
                    // or a null or empty list, yields false.
                    if (permissions.get(i).equalsIgnoreCase(permission)) {
                        result = true;
                    }
                }
            }
        }
        if (!result && showMessage) {
            // The toast shows only when the check fails and the caller asked for feedback.
            ToastUtils.showToast("暂无权限");
        }
        return result;
    }

}
