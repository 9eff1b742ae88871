/*
 * Carries paging values and, in the three-argument form, an order shop id with senderRole fixed to
 * "mch". The two-argument form leaves both of those null.
 */
package com.branotro.business.module.http.params;

public class MessageParams extends BaseParams {
    private Integer orderShopId;
    private Integer startRow;
    private Integer limitRows;
    private String senderRole;

    public MessageParams(Integer startRow, Integer limitRows) {
        this.startRow = startRow;
        this.limitRows = limitRows;
    }

    public MessageParams(Integer startRow, Integer limitRows, Integer orderShopId) {
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.orderShopId = orderShopId;
        this.senderRole = "mch";
    }


}
