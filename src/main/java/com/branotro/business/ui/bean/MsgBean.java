/*
 * Three read-only strings; createTime stays plain text, so no date parsing happens here.
 */
package com.branotro.business.ui.bean;

/**
 * 消息 shown in the message list.
 */
public class MsgBean extends BaseBean {

    private String title;
    private String content;
    private String createTime;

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
