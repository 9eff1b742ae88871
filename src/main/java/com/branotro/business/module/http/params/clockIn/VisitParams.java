/*
 * Shop-visit query fields; the one-argument constructor is the only way to set shopId, and the
 * others are added through setters.
 */
package com.branotro.business.module.http.params.clockIn;

import com.branotro.business.module.http.params.BaseParams;

/**
 * 巡店 queries: a shop, a record id or a questionnaire; unset fields are not sent.
 */
public class VisitParams extends BaseParams {

    private Integer id;
    private Integer shopId;
    private String category;
    private String code;
    /**
     * popupStatus and readStatus are boxed Booleans, so null is distinct from false.
     */
    private Boolean popupStatus;
    private Boolean readStatus;

    /**
     * Leaves every field null, including shopId, which has no setter.
     */
    public VisitParams() {
    }

    public VisitParams(Integer shopId) {
        this.shopId = shopId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPopupStatus(Boolean popupStatus) {
        this.popupStatus = popupStatus;
    }

    public void setReadStatus(Boolean readStatus) {
        this.readStatus = readStatus;
    }
}
