/*
 * One mutable holder for several requests: the no-argument constructor leaves all fields null and
 * each setter fills one field.
 */
package com.branotro.business.module.http.params.secKill;

import com.branotro.business.module.http.params.BaseParams;
import java.util.List;

/**
 * 秒杀 goods: each endpoint gets only the fields it needs; unset ones are not sent.
 */
public class SecKillParams extends BaseParams {

    private Integer id;
    private Integer shopId;
    private Integer itemId;
    /**
     * Quantity and amount fields are boxed Integers with no bound checks here, so zero, negative
     * or null values pass through unchanged.
     */
    private Integer flashSaleAmount;
    private Integer stockQuantity;
    private Integer maxPurchaseQuantity;
    private String targetUserType;
    /**
     * Each element is a SecKillTimeParams giving one date and time range.
     */
    private List<SecKillTimeParams> sessionList;

    public SecKillParams() {
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setFlashSaleAmount(Integer flashSaleAmount) {
        this.flashSaleAmount = flashSaleAmount;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setMaxPurchaseQuantity(Integer maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    /**
     * Keeps the caller's list reference, so changes to that list after this call are reflected
     * here.
     */
    public void setSessionList(List<SecKillTimeParams> sessionList) {
        this.sessionList = sessionList;
    }
}
