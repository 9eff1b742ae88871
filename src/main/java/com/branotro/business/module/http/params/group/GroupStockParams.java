/*
 * Carries an activity id and its remaining stock, both fixed in the constructor; the class offers
 * no getters or setters, so both values stay as constructed.
 */
package com.branotro.business.module.http.params.group;

import com.branotro.business.module.http.params.BaseParams;

/**
 * description:提交拼团活动库存更新
 */

public class GroupStockParams extends BaseParams {

    private int id;

    private int leftStock;

    public GroupStockParams(int id, int leftStock) {
        this.id = id;
        this.leftStock = leftStock;
    }
}
