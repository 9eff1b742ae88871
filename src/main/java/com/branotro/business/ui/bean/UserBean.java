/*
 * Holds a mutable member row. Unlike UserListBean it keeps one roleName string instead of a role
 * list, and every field has a setter.
 */
package com.branotro.business.ui.bean;

/**
 * 员工 row of the member list; status true means enabled.
 */
public class UserBean extends BaseBean {

    /**
     * Primitive int, so it defaults to 0 when unset.
     */
    private int id;
    private String userName;
    private String name;
    private String roleName;
    /**
     * Primitive boolean, so an unset status reads as false.
     */
    private boolean status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
