/*
 * Holds the state of an ad slot control permission application: marketing and operations contacts,
 * a preview image, the apply time, an approval status, two boolean show flags and rejection
 * details. Status codes are declared as constants, but status is a plain String and its setter
 * accepts any value. Every field starts null or false and changes only through its setter.
 */
package com.branotro.business.ui.bean.adv;

import com.branotro.business.ui.bean.BaseBean;

public class AdvMeBean extends BaseBean {
    /**
     * 广告位控制权限审批状态  审核中,Auditing（等待审核） 已通过,Approved 已拒绝,Rejected）
     */
    //审核中,Auditing
    public static final String Auditing = "Auditing";
    //已通过,Approved
    public static final String Approved = "Approved";
    //已拒绝,Rejected
    public static final String Rejected = "Rejected";
    //	营销人员姓名	string	有可能为空
    private String marketingPrincipalName;
    //	营销人员手机号码	string	有可能为空
    private String marketingPrincipalMobile;
    //	运营人员姓名	string	有可能为空
    private String imagePrincipalName;
    //	运营人员手机号码	string	有可能为空
    private String imagePrincipalMobile;
    // 	район	string
    private String subdivisionDesc;
    //	广告位预览图路径	string
    private String imageUrl;
    //	申请时间	string
    private String applyTime;
    //	广告位控制权限审批状态  审核中,Auditing（等待审核） 已通过,Approved 已拒绝,Rejected）
    private String status;
    //	已认证状态, 营销人员	boolean
    private boolean marketingPrincipalShow;
    //	已认证状态, 运营人员	boolean
    private boolean imagePrincipalShow;
    // 拒绝原因描述
    private String rejectReasonDesc;
    //	拒绝原因
    private String rejectReason;

    /**
     * Kept as a raw string; no parsing or format check happens here.
     */
    public String getApplyTime() {
        return applyTime;
    }

    public String getImagePrincipalMobile() {
        return imagePrincipalMobile;
    }

    public String getImagePrincipalName() {
        return imagePrincipalName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMarketingPrincipalMobile() {
        return marketingPrincipalMobile;
    }

    public String getMarketingPrincipalName() {
        return marketingPrincipalName;
    }

    /**
     * rejectReason and rejectReasonDesc are independent, so one may be set while the other stays
     * null.
     */
    public String getRejectReason() {
        return rejectReason;
    }

    public String getRejectReasonDesc() {
        return rejectReasonDesc;
    }

    /**
     * May return a string other than the three constants, or null before setStatus runs; calling
     * equals on a null result throws NullPointerException, while Approved.equals(getStatus())
     * simply returns false.
     */
    public String getStatus() {
        return status;
    }

    public String getSubdivisionDesc() {
        return subdivisionDesc;
    }

    /**
     * Primitive flags default to false, so an unset flag reads the same as an explicit false.
     */
    public boolean isImagePrincipalShow() {
        return imagePrincipalShow;
    }

    public boolean isMarketingPrincipalShow() {
        return marketingPrincipalShow;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setImagePrincipalMobile(String imagePrincipalMobile) {
        this.imagePrincipalMobile = imagePrincipalMobile;
    }

    public void setImagePrincipalName(String imagePrincipalName) {
        this.imagePrincipalName = imagePrincipalName;
    }

    public void setImagePrincipalShow(boolean imagePrincipalShow) {
        this.imagePrincipalShow = imagePrincipalShow;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMarketingPrincipalMobile(String marketingPrincipalMobile) {
        this.marketingPrincipalMobile = marketingPrincipalMobile;
    }

    public void setMarketingPrincipalName(String marketingPrincipalName) {
        this.marketingPrincipalName = marketingPrincipalName;
    }

    public void setMarketingPrincipalShow(boolean marketingPrincipalShow) {
        this.marketingPrincipalShow = marketingPrincipalShow;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRejectReasonDesc(String rejectReasonDesc) {
        this.rejectReasonDesc = rejectReasonDesc;
    }

    /**
     * Accepts any string, including null; nothing limits it to Auditing, Approved or Rejected.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubdivisionDesc(String subdivisionDesc) {
        this.subdivisionDesc = subdivisionDesc;
    }
}
