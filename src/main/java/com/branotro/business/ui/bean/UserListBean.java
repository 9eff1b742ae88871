/*
 * Holds a read-only member with a list of CharacterBean roles, where UserBean keeps a single
 * roleName. roles may be null, so check it before iterating.
 */
package com.branotro.business.ui.bean;

import java.util.List;

/**
 * 员工 as the user list returns it.
 */
public class UserListBean extends BaseBean {

    private int id;
    private String userName;
    private String name;
    private boolean status;
    private List<CharacterBean> roles;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }

    public List<CharacterBean> getRoles() {
        return roles;
    }
}
