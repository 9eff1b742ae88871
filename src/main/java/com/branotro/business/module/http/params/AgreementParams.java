/*
 * Request parameters holding a single int agreement version, which can be read and replaced
 * through its getter and setter.
 */
package com.branotro.business.module.http.params;

public class AgreementParams extends BaseParams {

    private int agreementVersion;

    public AgreementParams(int agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public int getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementVersion(int agreementVersion) {
        this.agreementVersion = agreementVersion;
    }
}
