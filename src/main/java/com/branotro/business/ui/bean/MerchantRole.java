/*
 * Wraps one role code string, which only the constructor sets.
 */
package com.branotro.business.ui.bean;

/**
 * Describe: 角色
 */
public final class MerchantRole {
    private String roleCode;

    public MerchantRole(String roleCode) {
        this.roleCode = roleCode;
    }
}
