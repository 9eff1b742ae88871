/*
 * Pairs an item id and a shop id with a status string. All three come from the constructor and can
 * be replaced through setters.
 */
package com.branotro.business.module.http.params;

public final class ShelfObtainedParams extends BaseParams {
    private int itemId;
    private String status;
    private int shopId;

    public ShelfObtainedParams(int itemId, String status, int shopId) {
        this.itemId = itemId;
        this.status = status;
        this.shopId = shopId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Lists only itemId and status. For example, item 5 with status "A" and any shop prints
     * ShelfObtainedParams{itemId=5, status='A'}.
     */
    @Override
    public String toString() {
        return "ShelfObtainedParams{" +
                "itemId=" + itemId +
                ", status='" + status + '\'' +
                '}';
    }
}
