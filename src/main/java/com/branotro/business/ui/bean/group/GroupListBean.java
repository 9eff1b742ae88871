package com.branotro.business.ui.bean.group;

/**
 * 团购 list entry: the detail's members plus the goods' id and picture.
 */
public class GroupListBean extends GroupDetailBean {

    /**
     * Own id and picture, added to the fields inherited from GroupDetailBean.
     */
    private Integer id;
    private String shopItemUrl;

    public Integer getId() {
        return id;
    }

    public String getShopItemUrl() {
        return shopItemUrl;
    }
}
