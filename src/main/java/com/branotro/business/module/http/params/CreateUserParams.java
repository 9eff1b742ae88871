/*
 * Bundles a user name, name, mobile number, organisation id and role list, all set once by the
 * constructor. No accessor in this class reads or changes them.
 */
package com.branotro.business.module.http.params;

import com.branotro.business.ui.bean.MerchantRole;

import java.util.List;

public final class CreateUserParams extends BaseParams {
    private String userName;
    private String name;
    private String mobile;
    private Integer orgId;
    private List<MerchantRole> roles;

    public CreateUserParams(String userName,
                            String name,
                            String mobile,
                            Integer orgId,
                            List<MerchantRole> roles) {
        this.userName = userName;
        this.name = name;
        this.mobile = mobile;
        this.orgId = orgId;
        // Stores the caller's list reference rather than a copy, so later changes to that list are
        // visible through this object.
        this.roles = roles;
    }
}
