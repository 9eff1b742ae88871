/*
 * Pairs a sale period string with a checked flag. The empty constructor leaves the period null and
 * the flag false, while the two-argument constructor sets both.
 */
package com.branotro.business.ui.bean;

public final class SalePeriodBean {

    private String salePeriod;
    private boolean isCheck;

    public SalePeriodBean() {
    }

    public SalePeriodBean(String salePeriod, boolean isCheck) {
        this.salePeriod = salePeriod;
        this.isCheck = isCheck;
    }

    public String getSalePeriod() {
        return salePeriod;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        // The parameter is named check, so the bare isCheck here already refers to the field.
        isCheck = check;
    }

    public void setSalePeriod(String salePeriod) {
        this.salePeriod = salePeriod;
    }

    @Override
    public String toString() {
        return "SalePeriodBean{" +
                "salePeriod='" + salePeriod + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
