package com.branotro.business.ui.eventbus.commodity;

/**
 * 事件标记
 */
public final class CommodityEventMarker {
}
