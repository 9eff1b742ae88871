/*
 * Request parameters for a withdrawal: a trade password, an int amount, a verification code and an
 * account type.
 */
package com.branotro.business.module.http.params;

public final class CashParams extends BaseParams {

    private String tradePassword;
    private int money;
    private String accountType;
    private String verifyCode;

    /**
     * The verification code comes before the account type, and both are Strings, so swapping them
     * still compiles. accountType and verifyCode are set only here, with no getter or setter.
     */
    public CashParams(String tradePassword, int money, String verifyCode, String accountType) {
        this.tradePassword = tradePassword;
        this.money = money;
        this.accountType = accountType;
        this.verifyCode = verifyCode;
    }

    public int getMoney() {
        return money;
    }

    public String getTradePassword() {
        return tradePassword;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    @Override
    public String toString() {
        return "CashParams{" +
                "tradePassword='" + tradePassword + '\'' +
                ", money=" + money +
                '}';
    }
}
