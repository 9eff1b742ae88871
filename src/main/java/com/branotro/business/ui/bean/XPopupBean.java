package com.branotro.business.ui.bean;

/**
 * One entry of XPopupWindow: type tells the caller which option was picked.
 */
public class XPopupBean extends BaseBean {

    /**
     * The caller's own code for the option, compared on pick; item is the text shown.
     */
    private int type;
    private String item;

    public XPopupBean(int type, String item) {
        this.type = type;
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public String getItem() {
        return item;
    }
}
