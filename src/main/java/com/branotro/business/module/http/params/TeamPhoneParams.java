/*
 * Wraps a single bizZoneId passed at construction; the primitive int cannot be null, and no
 * accessors are declared.
 */
package com.branotro.business.module.http.params;

/**
 * <p>
 * Description: 获取站点团队电话
 * </p>
 **/
public final class TeamPhoneParams extends BaseParams {
    private int bizZoneId;

    public TeamPhoneParams(int bizZoneId) {
        this.bizZoneId = bizZoneId;
    }
}
