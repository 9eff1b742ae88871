/*
 * Snapshot of a merchant account: a name, total and usable balances as nullable Integers, a
 * trade-password status as an int, an account id and an optional sub-merchant id. The constructor
 * sets the four numeric values; merchantName and wxSubMchId are set only through their setters.
 */
package com.branotro.business.ui.bean;

public final class BalanceBean {
    /**
     * Boxed Integer that stays null until setWxSubMchId runs, so check it before unboxing.
     */
    private Integer wxSubMchId;

    public Integer getWxSubMchId() {
        return wxSubMchId;
    }

    public void setWxSubMchId(Integer wxSubMchId) {
        this.wxSubMchId = wxSubMchId;
    }

    /**
     * merchantName : string  商家名称
     * balance : 0 账户余额
     * tradePasswordStatus : true/false 1：已设置 0：未设置
     */

    //商家名称
    private String merchantName;

    //账户余额
    private Integer balance;

    //1：已设置 0：未设置
    private int tradePasswordStatus;

    /**
     * Primitive int, so it always has a value, defaulting to 0 for an account id that was never
     * given.
     */
    private int accountId;

    //提现余额
    private Integer usableBalance;

    /**
     * balance and usableBalance may be passed as null because they are boxed, so callers that read
     * them into int must check for null first.
     */
    public BalanceBean(Integer balance, int tradePasswordStatus, int accountId, Integer usableBalance) {
        this.balance = balance;
        this.tradePasswordStatus = tradePasswordStatus;
        this.accountId = accountId;
        this.usableBalance = usableBalance;
    }

    public int getAccountId() {
        return accountId;
    }

    public Integer getBalance() {
        return balance;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getTradePasswordStatus() {
        return tradePasswordStatus;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setTradePasswordStatus(int tradePasswordStatus) {
        this.tradePasswordStatus = tradePasswordStatus;
    }

    public Integer getUsableBalance() {
        return usableBalance;
    }

    public void setUsableBalance(Integer usableBalance) {
        this.usableBalance = usableBalance;
    }

    @Override
    public String toString() {
        // For balance 100, status 1 and account 7 this yields BalanceBean{, balance='100',
        // tradePasswordStatus=1, accountId=7}. merchantName, usableBalance and wxSubMchId are not
        // included.
        return "BalanceBean{" +
                ", balance='" + balance + '\'' +
                ", tradePasswordStatus=" + tradePasswordStatus +
                ", accountId=" + accountId +
                '}';
    }
}
