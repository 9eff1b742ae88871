package com.branotro.business.module.http.params;

/**
 * 钱包 type: Catering (商户) or Market (机构).
 */
public class WalletAccountTypeParams extends BaseParams {

    private String accountType;

    /**
     * The value is stored as given, and nothing limits it to the two types.
     */
    public WalletAccountTypeParams(String accountType) {
        this.accountType = accountType;
    }
}
