/*
 * Request parameters pairing a trade password with an int account id, both set once at
 * construction.
 */
package com.branotro.business.module.http.params;

public final class CheckTradePwdParams extends BaseParams {

    private String tradePassword;
    private int accountId;

    public CheckTradePwdParams(String tradePassword, int accountId) {
        this.tradePassword = tradePassword;
        this.accountId = accountId;
    }
}
