package com.branotro.business.ui.bean;

/**
 * One entry of StorePopupWindow.
 */
public class StorePopupBean extends BaseBean {

    /**
     * The entry's display text.
     */
    private String item;

    public String getItem() {
        return item;
    }
}
