/*
 * Wraps one flag saying whether delivering by oneself is allowed. The constructor requires its
 * first value, and the setter can change it later.
 */
package com.branotro.business.ui.bean;

public final class AllowSelfBean {
    private boolean allowDeliverByself;

    public AllowSelfBean(boolean allowDeliverByself) {
        this.allowDeliverByself = allowDeliverByself;
    }

    public boolean isAllowDeliverByself() {
        return allowDeliverByself;
    }

    public void setAllowDeliverByself(boolean allowDeliverByself) {
        this.allowDeliverByself = allowDeliverByself;
    }

}
