/*
 * Carries a mobile number and an optional verification code; the one-argument constructor leaves
 * verifyCode null, and no accessors are declared.
 */
package com.branotro.business.module.http.params;

/**
 * <p>
 * Description:    门店手机号验证码 parameters
 * </p>
 **/
public class StoreCodeParams extends BaseParams {
    private String mobile;

    private String verifyCode;

    public StoreCodeParams(String mobile) {
        this.mobile = mobile;
    }

    public StoreCodeParams(String mobile, String verifyCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }
}
