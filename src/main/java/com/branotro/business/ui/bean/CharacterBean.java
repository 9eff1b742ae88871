/*
 * Read-only pair of a role code and its display name; there are no setters.
 */
package com.branotro.business.ui.bean;

/**
 * 角色 of a member.
 */
public class CharacterBean extends BaseBean {

    private String roleCode;
    private String roleName;

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }
}
