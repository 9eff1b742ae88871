/*
 * Resolves app storage directories under a root named kp on external or internal storage, with
 * each getter appending a fixed subfolder name. Every call rebuilds the path and passes the folder
 * to ensureDir before returning it.
 */
package com.branotro.business.utils;

import android.app.Application;

import common.storage.util.StorageUtils;
import common.storage.util.io.FileUtils;

import java.io.File;

/**
 * 存储目录工具类
 */
public class StorageDirs {
    public final Application application;

    public StorageDirs(Application application) {
        this.application = application;
    }

    /**
     * 外部存储根目录
     */
    private File getExternalRoot() {
        // The internal and external trees use the same kp root name, so subfolder names match
        // across both.
        return StorageUtils.getExternalDir(application, true, "kp");
    }

    /**
     * 内部存储根目录
     */
    private File getInternalRoot() {
        return StorageUtils.getInternalDir(application, "kp");
    }

    /**
     * 根据路径获取外部存储目录
     *
     * @param path 路径
     */
    private File getExternalSubdir(String path) {
        File dir = new File(getExternalRoot(), path);
        // ensureDir runs on every lookup rather than once.
        FileUtils.ensureDir(dir);
        return dir;
    }

    /**
     * 根据路径获取内部存储目录
     *
     * @param path 路径
     */
    private File getInternalSubdir(String path) {
        File dir = new File(getInternalRoot(), path);
        FileUtils.ensureDir(dir);
        return dir;
    }

    /**
     * APK外部存储目录
     */
    public File getExternalApkDir() {
        return getExternalSubdir("apk");
    }

    /**
     * APK内部存储目录
     */
    public File getInternalApkDir() {
        return getInternalSubdir("apk");
    }

    /**
     * 下载内部存储目录
     */
    public File getInternalDownloadDir() {
        return getInternalSubdir("download");
    }


    /**
     * image图片外部存储目录
     */
    public File getExternalImageDir() {
        return getExternalSubdir("image");
    }

    /**
     * image图片内部存储目录
     */
    public File getInternalImageDir() {
        return getInternalSubdir("image");
    }


}
