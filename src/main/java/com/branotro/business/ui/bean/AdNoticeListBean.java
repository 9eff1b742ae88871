/*
 * Mutable holder for one notice entry: its content text, content type, numeric id, redirect URL
 * and type, each with a plain getter and setter. Because it extends BaseBean, instances are
 * Serializable.
 */
package com.branotro.business.ui.bean;

public class AdNoticeListBean extends BaseBean{
    private String content;

    private String contentType;

    /**
     * id is a boxed Integer, so getId returns null when no id was set, and unboxing that result
     * into an int throws NullPointerException.
     */
    private Integer id;

    private String redirectUrl;

    private String type;

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public Integer getId() {
        return id;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getType() {
        return type;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

}
