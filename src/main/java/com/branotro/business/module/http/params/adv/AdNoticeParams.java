/*
 * Holds a business-zone id and a list of type strings, both set only by the constructor, with no
 * accessors declared here.
 */
package com.branotro.business.module.http.params.adv;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

/**
 * 获取推荐公告
 */

public class AdNoticeParams extends BaseParams {
    private Integer bizZoneId;
    private List<String> typeList;

    public AdNoticeParams(Integer bizZoneId, List<String> typeList) {
        this.bizZoneId = bizZoneId;
        this.typeList = typeList;
    }
}
