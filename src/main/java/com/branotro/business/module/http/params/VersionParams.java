/*
 * Four installed-version values, all fixed by the only constructor; there are no setters, so other
 * values need a new object.
 */
package com.branotro.business.module.http.params;

/**
 * 版本检查: the installed version of this app.
 */
public class VersionParams extends BaseParams {

    private String versionName;
    private Integer versionCode;
    private String appName;
    private String packageName;

    public VersionParams(String versionName, Integer versionCode, String appName, String packageName) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.appName = appName;
        this.packageName = packageName;
    }
}
