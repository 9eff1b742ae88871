/*
 * Identifies a class within a shop by shopId and id, together with a status flag the constructor
 * sets to false. Setters can change all three fields, and toString prints them all.
 */
package com.branotro.business.module.http.params;

public final class DeleteClassParams extends BaseParams {
    private Integer shopId;
    private Integer id;
    private boolean status;

    public DeleteClassParams(Integer shopId, Integer id) {
        this.shopId = shopId;
        this.id = id;
        // Writes false explicitly; the field is a primitive boolean, so it would already default
        // to false.
        this.status = false;
    }

    public Integer getId() {
        return id;
    }

    public Integer getShopId() {
        return shopId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DeleteClassParams{" +
                "shopId=" + shopId +
                ", id=" + id +
                ", status=" + status +
                '}';
    }
}
