/*
 * Declares an empty final class with no fields or methods.
 */
package com.branotro.business.ui.eventbus.commodity;

public final class CommodityEventPlaceholder {
}
