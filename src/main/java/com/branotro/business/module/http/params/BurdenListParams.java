/*
 * Request parameters for a list filtered by name, with a start row and a row limit.
 */
package com.branotro.business.module.http.params;

public class BurdenListParams extends BaseParams {
    private String name;
    private Integer limitRows;
    private Integer startRow;



    /**
     * The start row comes before the row limit here, which is the reverse of the field order.
     */
    public BurdenListParams(String name, Integer startRow, Integer limitRows) {
        this.name = name;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }
}
