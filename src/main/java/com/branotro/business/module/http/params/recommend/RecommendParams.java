/*
 * Holds a shop id and optional month and money values. These are set only by the three
 * constructors, since the class has no accessors.
 */
package com.branotro.business.module.http.params.recommend;

import com.branotro.business.module.http.params.BaseParams;

public class RecommendParams extends BaseParams {

    private Integer shopId;
    private Integer month;
    private Integer money;

    public RecommendParams(Integer shopId) {
        this.shopId = shopId;
    }

    /**
     * The int month is boxed into the Integer field. With the one-argument constructor, month and
     * money stay null.
     */
    public RecommendParams(Integer shopId, int month) {
        this.shopId = shopId;
        this.month = month;
    }

    public RecommendParams(Integer shopId, int month, int money) {
        this.shopId = shopId;
        this.month = month;
        this.money = money;
    }
}
