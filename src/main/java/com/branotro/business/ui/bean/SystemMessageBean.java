package com.branotro.business.ui.bean;

/**
 * 系统消息; type says which screen eventId opens (Order..., CashOut...).
 */
public class SystemMessageBean extends BaseBean {

    private String type;
    private String eventId;

    public String getType() {
        return type;
    }

    public String getEventId() {
        return eventId;
    }
}
