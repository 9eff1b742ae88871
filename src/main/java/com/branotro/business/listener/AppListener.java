/*
 * Marker for app-level callbacks that adds nothing to BaseListener.
 */
package com.branotro.business.listener;

public interface AppListener extends BaseListener {
}
