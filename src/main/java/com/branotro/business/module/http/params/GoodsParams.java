package com.branotro.business.module.http.params;

/**
 * 门店 id, with an optional goods search word.
 */
public class GoodsParams extends BaseParams {

    private Integer shopId;
    private String keyWord;

    /**
     * Leaves keyWord null, which differs from passing an empty search word.
     */
    public GoodsParams(Integer shopId) {
        this.shopId = shopId;
    }

    public GoodsParams(Integer shopId, String keyWord) {
        this.shopId = shopId;
        this.keyWord = keyWord;
    }
}
