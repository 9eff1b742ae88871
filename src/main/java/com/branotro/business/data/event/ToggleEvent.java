/*
 * Immutable event carrying a single on/off flag, fixed at construction.
 */
package com.branotro.business.data.event;

public final class ToggleEvent {
    private boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
