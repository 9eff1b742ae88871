/*
 * Built in code from a range string and an initial selection. The range is fixed after
 * construction, and select is the only field that can change.
 */
package com.branotro.business.ui.bean.group;

import com.branotro.business.ui.bean.BaseBean;

/**
 * 配送时段 that can be selected.
 */
public class GroupTimeSlotBean extends BaseBean {

    private String shipTimeRange;
    private boolean select;

    /**
     * The only constructor, so both values must be given when a slot is created.
     */
    public GroupTimeSlotBean(String shipTimeRange, boolean select) {
        this.shipTimeRange = shipTimeRange;
        this.select = select;
    }

    public String getShipTimeRange() {
        return shipTimeRange;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
