package com.branotro.business.ui.bean.group;

import com.branotro.business.ui.bean.BaseBean;
import java.util.List;

/**
 * The shop's delivery time slots for one goods.
 */
public class ShipTimesBean extends BaseBean {

    /**
     * One string per slot; the list may be null or empty.
     */
    private List<String> shipTimes;

    public List<String> getShipTimes() {
        return shipTimes;
    }
}
