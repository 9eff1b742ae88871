/*
 * Carries the maximum and minimum cash-out amounts as boxed Integers, so either limit can be null
 * when absent. Unbox them only after a null check; nothing here checks that the minimum is below
 * the maximum.
 */
package com.branotro.business.ui.bean;

public class CashOutConfigsBean extends BaseBean{
    private Integer applyCashOutMaxLimit;
    private Integer applyCashOutMinLimit;

    public Integer getApplyCashOutMaxLimit() {
        return applyCashOutMaxLimit;
    }

    public Integer getApplyCashOutMinLimit() {
        return applyCashOutMinLimit;
    }

    public void setApplyCashOutMaxLimit(Integer applyCashOutMaxLimit) {
        this.applyCashOutMaxLimit = applyCashOutMaxLimit;
    }

    public void setApplyCashOutMinLimit(Integer applyCashOutMinLimit) {
        this.applyCashOutMinLimit = applyCashOutMinLimit;
    }
}
