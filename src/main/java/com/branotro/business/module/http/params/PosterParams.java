/*
 * Gathers a shop id, a generate type, a name, publicity texts and a detail image URL. All five are
 * set together by the single constructor, and no method changes them afterwards.
 */
package com.branotro.business.module.http.params;

public class PosterParams extends BaseParams {

    private int shopId;
    private String generateType;
    private String name;
    private String publicityTexts;
    private String detailImgUrl;

    public PosterParams(int shopId, String generateType, String name, String publicityTexts, String detailImgUrl) {
        this.shopId = shopId;
        this.generateType = generateType;
        this.name = name;
        this.publicityTexts = publicityTexts;
        this.detailImgUrl = detailImgUrl;
    }

}
