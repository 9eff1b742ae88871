package com.branotro.business.ui.bean;

/**
 * 系统消息: title, content and time; type says which screen eventId opens (Order..., CashOut..., AfterSale...).
 */
public class SystemMessageBean extends BaseBean {

    /**
     * The prefix of type (Order, CashOut, AfterSale) picks the screen; eventId is the record that
     * screen opens.
     */
    private String type;
    private String eventId;
    private String title;
    private String content;
    private String createTime;

    public String getType() {
        return type;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
