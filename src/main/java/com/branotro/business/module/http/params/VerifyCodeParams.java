/*
 * Phone and code come from the constructor, and verify is the one field added later.
 */
package com.branotro.business.module.http.params;

/**
 * 短信验证码 request: phone, code and what it verifies.
 */
public class VerifyCodeParams extends BaseParams {

    private String phone;
    private String verifyCode;
    private String verify;

    public VerifyCodeParams(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    /**
     * Optional; stays null when this setter is never called.
     */
    public void setVerify(String verify) {
        this.verify = verify;
    }
}
