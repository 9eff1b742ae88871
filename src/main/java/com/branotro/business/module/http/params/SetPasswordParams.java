/*
 * Carries a trade password for an account. The two-argument constructor sets only the new password
 * and account. The three-argument one also records the old password, which otherwise stays null
 * until setOldTradePassword is called.
 */
package com.branotro.business.module.http.params;

public final class SetPasswordParams extends BaseParams {
    private int accountId;
    private String tradePassword;
    private String oldTradePassword;

    /**
     * Argument order is password, then account id.
     */
    public SetPasswordParams(String tradePassword, int accountId) {
        this.accountId = accountId;
        this.tradePassword = tradePassword;
    }

    public SetPasswordParams(String oldTradePassword, String tradePassword, int accountId) {
        this.oldTradePassword = oldTradePassword;
        this.tradePassword = tradePassword;
        this.accountId = accountId;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getOldTradePassword() {
        return oldTradePassword;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setOldTradePassword(String oldTradePassword) {
        this.oldTradePassword = oldTradePassword;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    /**
     * Prints all three fields and wraps both password strings in quotes. An unset old password
     * appears as oldTradePassword='null', because concatenating null yields the text null.
     */
    @Override
    public String toString() {
        return "SetPasswordParams{" +
                "accountId=" + accountId +
                ", tradePassword='" + tradePassword + '\'' +
                ", oldTradePassword='" + oldTradePassword + '\'' +
                '}';
    }
}
