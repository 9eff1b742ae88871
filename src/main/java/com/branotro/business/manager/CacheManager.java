/*
 * Provides app storage folders through StorageDirs and keeps the stored session in step with login
 * state. As a registered login and logout listener, it saves the access token, agreement flag,
 * merchant id and user on login, and clears them on logout. Both events also update the auth
 * header used by the signing helper.
 */
package com.branotro.business.manager;

import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.OnLoginListener;
import com.branotro.business.listener.OnLogoutListener;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.utils.SignUtils;
import com.branotro.business.utils.StorageDirs;

import java.io.File;

public class CacheManager implements OnLoginListener, OnLogoutListener {

    private static final CacheManager instance = new CacheManager();

    private final KpApplication application;
    private final StorageDirs filesCache;

    static {
        // Runs after instance is assigned, so the singleton itself is what gets registered.
        KpApplication.getInstance().addListener(instance);
    }

    public static CacheManager getInstance() {
        return instance;
    }

    private CacheManager() {
        application = KpApplication.getInstance();
        filesCache = new StorageDirs(application);
    }

    public File getApkCacheFolder() {
        return filesCache.getExternalApkDir();
    }

    public File getApkFolder() {
        return filesCache.getInternalApkDir();
    }

    public File getDownloadFolder() {
        return filesCache.getInternalDownloadDir();
    }

    //拍照 相册选择 的本地存储文件夹
    public File getEditPhotoCacheFolder() {
        return filesCache.getExternalImageDir();
    }

    /**
     * Same external image folder as getEditPhotoCacheFolder; getTakePhotoFolder uses the internal
     * image folder instead.
     */
    public File getImageFolder() {
        return filesCache.getExternalImageDir();
    }

    public File getTakePhotoFolder() {
        return filesCache.getInternalImageDir();
    }



    @Override
    public void onLogin(UserInfo user, LoginType type) {
        final String accessToken = user.getAccessToken();
        SignUtils.getInstance().addAuthHeader(accessToken);
        UserSession.saveAccessToken(accessToken);
        UserSession.saveNeedAgreement(user.isNeedAgreement());
        UserSession.saveMerchantId(user.getMerchantId());
        UserSession.saveUserInfo(user);
    }

    @Override
    public void onLogout(LogoutType type) {
        UserSession.clear();
        // Replaces the signing helper's auth header with an empty string after the stored session
        // is cleared.
        SignUtils.getInstance().addAuthHeader("");
    }
}
