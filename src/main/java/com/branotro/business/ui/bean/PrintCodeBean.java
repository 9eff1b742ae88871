/*
 * Pairs a machineCode string with an msign string; both are stored and returned as set, with no
 * defaults or checks.
 */
package com.branotro.business.ui.bean;

public final class PrintCodeBean {
    private String machineCode;
    private String msign;

    public String getMachineCode() {
        return machineCode;
    }

    public String getMsign() {
        return msign;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public void setMsign(String msign) {
        this.msign = msign;
    }
}
