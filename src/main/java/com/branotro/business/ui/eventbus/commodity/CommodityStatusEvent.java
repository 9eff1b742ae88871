/*
 * Carries one enabled flag, set in the constructor and only read afterwards, since the class has
 * no setter.
 */
package com.branotro.business.ui.eventbus.commodity;

public final class CommodityStatusEvent {
    private boolean enabled;

    public CommodityStatusEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
