/*
 * Carries orgId and the user type to query, both set only through the constructor; either may be
 * null.
 */
package com.branotro.business.module.http.params;

public class UserListParams extends BaseParams{
    private Integer orgId;
    /**
     * 查询的用户类型
     */
    private String queryUserType;

    public UserListParams(Integer orgId, String queryUserType) {
        this.orgId = orgId;
        this.queryUserType = queryUserType;
    }
}
