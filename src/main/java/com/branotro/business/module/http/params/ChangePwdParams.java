/*
 * Request parameters for a password change that carry the old password, the new one and its
 * confirmation, all set through the constructor.
 */
package com.branotro.business.module.http.params;

public final class ChangePwdParams extends BaseParams {

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public ChangePwdParams(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    /**
     * The accessor names shorten Password to Pwd. confirmPassword has no accessor at all, so it
     * can change only through the constructor.
     */
    public String getNewPwd() {
        return newPassword;
    }

    public String getOldPwd() {
        return oldPassword;
    }

    public void setNewPwd(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPwd(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Override
    public String toString() {
        return "ChangePwdParams{" +
                "oldPwd='" + oldPassword + '\'' +
                ", newPwd='" + newPassword + '\'' +
                '}';
    }
}
