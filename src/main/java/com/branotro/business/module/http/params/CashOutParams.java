/*
 * Request parameters that filter by an account type and, optionally, a list of status strings; the
 * one-argument constructor leaves statuses null.
 */
package com.branotro.business.module.http.params;

import java.util.List;

public final class CashOutParams extends BaseParams {

    private String accountType;
    private List<String> statuses;

    public CashOutParams(String accountType) {
        this.accountType = accountType;
    }

    /**
     * The list comes first and the account type second, the reverse of the single-argument form.
     */
    public CashOutParams(List<String> statuses, String accountType) {
        this.statuses = statuses;
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public List<String> getStatuses() {
        return statuses;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setStatuses(List<String> statuses) {
        this.statuses = statuses;
    }
}
