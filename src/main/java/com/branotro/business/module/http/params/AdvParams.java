/*
 * Request parameters built in one of three ways: empty, by content id, or by point, row limit and
 * tag list. id is filled only through its setter.
 */
package com.branotro.business.module.http.params;

import java.util.List;

public class AdvParams extends BaseParams {
    private Integer contentId;
    private Integer id;
    private Integer limitRows;
    private String point;
    private List<String> tags;

    public AdvParams() {
    }

    public AdvParams(Integer contentId) {
        this.contentId = contentId;
    }

    /**
     * This form leaves contentId and id null.
     */
    public AdvParams(String point, Integer limitRows, List<String> tags) {
        this.point = point;
        this.limitRows = limitRows;
        this.tags = tags;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
