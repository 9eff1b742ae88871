/*
 * Holds an agreement's URL and integer version with plain accessors. As a BaseBean it is
 * Serializable, and a version that was never set reads as 0.
 */
package com.branotro.business.ui.bean;

public class AgreementBean extends BaseBean{
    private String agreementUrl;
    private int agreementVersion;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public int getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setAgreementVersion(int agreementVersion) {
        this.agreementVersion = agreementVersion;
    }
}
