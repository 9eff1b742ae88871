/*
 * Holds a shop id and a list of attribute beans, both null after the no-arg constructor until
 * their setters run. The list is stored and returned by reference.
 */
package com.branotro.business.module.http.params;

import com.branotro.business.ui.bean.AttributeBean;

import java.util.List;

public final class ShopAttrParams extends BaseParams {
    private Integer shopId;
    private List<AttributeBean> attrs;

    public ShopAttrParams() {

    }

    public List<AttributeBean> getAttrs() {
        return attrs;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setAttrs(List<AttributeBean> attrs) {
        this.attrs = attrs;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }


}
