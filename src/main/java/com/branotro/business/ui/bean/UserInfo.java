/*
 * Holds a signed-in user's session and account data: an access token, a single role, merchant and
 * user ids, a merchant-auth flag, a mobile number, an agreement flag, and lists of permission and
 * role codes. It also declares string codes under perms_ and role_ prefixes, but no method here
 * compares them with the stored lists. Fields are filled through the constructors or setters and
 * read back through getters, with no validation or copying.
 */
package com.branotro.business.ui.bean;

import java.util.List;

public final class UserInfo {
    /**
     * 商品管理
     */
    public static final String perms_merchantItem = "merchantItem";
    /**
     * 门店管理所有权限
     */
    public static final String perms_merchantManage = "merchantManage";
    /**
     * 门店管理创建权限
     */
    public static final String perms_merchantShopCreate = "merchantShopCreate";
    /**
     * 查看门店所有权限
     */
    public static final String perms_merchantShop = "merchantShop";
    /**
     * 钱包
     */
    public static final String perms_merchantWallet = "merchantWallet";
    /**
     * 营销
     */
    public static final String perms_carteringMarketing = "carteringMarketing";
    /**
     * 推广
     */
    public static final String perms_shop_refer = "cateringDecoration";
    /**
     * 数据
     */
    public static final String perms_merchantReportData = "merchantReportData";

    /**
     * 运营
     */
    public static final String role_cateringOperator = "cateringOperator";

    /**
     * 管理员
     */
    public static final String role_cateringAdmin = "cateringAdmin";

    /**
     * 配送员
     */
    public static final String role_cateringRider = "cateringRider";

    /**
     * 智能供货权限
     */
    public static final String perms_recommend = "cateringrecommend";

    /**
     * 账单
     */
    public static final String perms_settleBill = "cateringShopSettlement";

    /**
     * Null until set, and toString prints it in full.
     */
    private String accessToken;
    /**
     * A single role string kept apart from the roles list; setting one never changes the other.
     */
    private String role;
    /**
     * Primitive ints default to 0 with the no-argument constructor, so 0 can mean "never set" as
     * well as an actual id of 0.
     */
    private int merchantId;
    private int userId;
    private boolean merchantAuth;
    private String mobile;
    private boolean needAgreement;
    /**
     * perms and roles hold whatever list reference the setter received; they are null until set,
     * and getters return that same list, so a caller's later edits show up here.
     */
    private List<String> perms;
    private List<String> roles;

    /**
     * Leaves every field at its Java default: null references, 0 ids and false flags.
     */
    public UserInfo() {
    }

    /**
     * Sets only these four fields; merchantAuth, mobile, needAgreement, perms and roles keep their
     * defaults until their own setters run.
     */
    public UserInfo(String accessToken, String role, int merchantId, int userId) {
        this.accessToken = accessToken;
        this.role = role;
        this.merchantId = merchantId;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getPerms() {
        return perms;
    }

    public String getRole() {
        return role;
    }

    public List<String> getRoles() {
        return roles;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isMerchantAuth() {
        return merchantAuth;
    }

    public boolean isNeedAgreement() {
        return needAgreement;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setMerchantAuth(boolean merchantAuth) {
        this.merchantAuth = merchantAuth;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedAgreement(boolean needAgreement) {
        this.needAgreement = needAgreement;
    }

    public void setPerms(List<String> perms) {
        this.perms = perms;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Includes only accessToken, role and merchantId; merchantId is wrapped in single quotes
        // although it is an int, so 12 prints as merchantId='12'.
        return "UserInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", role='" + role + '\'' +
                ", merchantId='" + merchantId + '\'' +
                '}';
    }


}
