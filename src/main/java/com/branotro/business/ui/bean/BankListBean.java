package com.branotro.business.ui.bean;

/**
 * 银行 entry of the bank picker.
 */
public class BankListBean extends BaseBean {

    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
