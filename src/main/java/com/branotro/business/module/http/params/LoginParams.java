package com.branotro.business.module.http.params;

/**
 * 登录: account, password and the app that signs in.
 */
public class LoginParams extends BaseParams {

    private String userName;
    private String password;
    private String appType;

    /**
     * All three values are fixed here and stored exactly as given; there are no setters.
     */
    public LoginParams(String userName, String password, String appType) {
        this.userName = userName;
        this.password = password;
        this.appType = appType;
    }
}
