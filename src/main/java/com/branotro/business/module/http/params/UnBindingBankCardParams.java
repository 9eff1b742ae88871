/*
 * Carries the bank account id, trade password and account type for unbinding a bank card, all set
 * through the constructor.
 */
package com.branotro.business.module.http.params;

/**
 * <p>
 * Description:    解绑定银行卡
 * </p>
 **/
public final class UnBindingBankCardParams extends BaseParams {
    /**
     * bankAccountId is a primitive int, so it cannot be null, and setBankAccountId replaces it
     * with no range check.
     */
    private int bankAccountId;
    private String tradePassword;
    private String accountType;

    /**
     * Arguments are stored as given; null strings are accepted and stay null.
     */
    public UnBindingBankCardParams(int bankAccountId, String tradePassword, String accountType) {
        this.bankAccountId = bankAccountId;
        this.tradePassword = tradePassword;
        this.accountType = accountType;
    }

    public int getBankAccountId() {
        return bankAccountId;
    }

    public String getTradePassword() {
        return tradePassword;
    }


    public void setBankAccountId(int bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    @Override
    public String toString() {
        return "UnBindingBankCardParams{" +
                "bankAccountId=" + bankAccountId +
                ", tradePassword='" + tradePassword + '\'' +
                '}';
    }
}
