/*
 * Holds an id, a mustCategoryId and the isMustCategory flag, all set once by the constructor, with
 * no accessors.
 */
package com.branotro.business.module.http.params;

public class OrderMustSelectedParams extends BaseParams {
    private int id;
    private int mustCategoryId;
    private boolean isMustCategory;

    public OrderMustSelectedParams(int id, int mustCategoryId, boolean isMustCategory) {
        this.id = id;
        this.mustCategoryId = mustCategoryId;
        this.isMustCategory = isMustCategory;
    }
}
