package com.branotro.business.ui.bean;

/**
 * 广告信息: the first ad of the list is shown once a day in a popup.
 */
public class Advertisement extends BaseBean {

    /**
     * Boxed, so the id can be null; check before unboxing.
     */
    private Integer id;
    private String summary;

    public Integer getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }
}
