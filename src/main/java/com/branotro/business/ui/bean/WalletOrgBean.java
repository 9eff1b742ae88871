/*
 * Holds a balance and a cut-off amount as nullable Integers; both stay null until set, and
 * unboxing a null one into an int throws NullPointerException.
 */
package com.branotro.business.ui.bean;

public class WalletOrgBean extends BaseBean {
    private Integer balance;
    private Integer cutOffAmount;

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getCutOffAmount() {
        return cutOffAmount;
    }

    public void setCutOffAmount(Integer cutOffAmount) {
        this.cutOffAmount = cutOffAmount;
    }
}
