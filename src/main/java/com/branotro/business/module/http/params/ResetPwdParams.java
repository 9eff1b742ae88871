/*
 * Gathers the inputs for a password reset: user name, mobile, new password, its confirmation and a
 * verify code. All five come from the constructor, and the class itself does not compare the two
 * passwords.
 */
package com.branotro.business.module.http.params;

public final class ResetPwdParams extends BaseParams {
    private String userName;
    private String mobile;
    private String newPassword;
    private String confirmPassword;
    private String verifyCode;

    public ResetPwdParams(String userName, String mobile, String newPassword,
                          String confirmPassword, String verifyCode) {
        this.userName = userName;
        this.mobile = mobile;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.verifyCode = verifyCode;
    }

}
