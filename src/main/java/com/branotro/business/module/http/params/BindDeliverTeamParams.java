/*
 * Request parameters that bind a shop to a shared delivery team, with a flag saying whether the
 * shop delivers orders outside the range itself.
 */
package com.branotro.business.module.http.params;

public final class BindDeliverTeamParams extends BaseParams {

    /**
     * 公共配送团队ID
     */
    private Integer solId;

    /**
     * 店铺ID
     */
    private Integer shopId;

    /**
     * 超出配送范围：自行配送
     */
    private Boolean overrunByself;

    /**
     * The Boolean flag may be null, unlike a primitive, and it has no getter or setter; toString
     * shows only the two ids.
     */
    public BindDeliverTeamParams(Integer solId, Integer shopId, Boolean overrunByself) {
        this.solId = solId;
        this.shopId = shopId;
        this.overrunByself = overrunByself;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getSolId() {
        return solId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setSolId(Integer solId) {
        this.solId = solId;
    }

    @Override
    public String toString() {
        return "BindDeliverTeamParams{" +
                "solId=" + solId +
                ", shopId=" + shopId +
                '}';
    }
}
