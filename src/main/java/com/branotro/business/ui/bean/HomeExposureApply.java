/*
 * Holds one homepage exposure application. It has a review code, requested and platform-usable
 * date ranges as strings, an amount, a status with its description, and a list of operation record
 * nodes of type Nodes. The class has only the implicit constructor, so every field starts null, or
 * 0 for money.
 */
package com.branotro.business.ui.bean;

import java.util.List;

/**
 * 首页曝光申请
 */
public class HomeExposureApply {
    private String code;//审核状态目前有待审核review、通过passed、驳回rejected
    private String homeshowEndDate;//首页曝光结束时间,string类型,例:2020-01-01
    private String homeshowStartDate;//首页曝光开始时间,string类型,例:2020-01-01,如果结束日期&开始日期为空,则状态为待申请
    /**
     * A plain int, so an absent amount reads as 0.
     */
    private int money;//申请金额
    private List<Nodes> nodes;//操作记录节点对象
    private String status;// 状态 待申请applying、待审核review、已失效fail、生效中not_start、准备中start
    private String statusDesc;// 状态描述
    private String useEndDate;//平台可用结束时间,string类型,例:2020-01-01
    private String useStartDate;//平台可用开始时间,string类型,例:2020-01-01

    /**
     * Returns an empty string for null, as do getUseEndDate and getUseStartDate.
     * getHomeshowStartDate, getHomeshowEndDate, getStatus, getStatusDesc and getNodes return null
     * unchanged.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public String getHomeshowEndDate() {
        return homeshowEndDate;
    }

    public String getHomeshowStartDate() {
        return homeshowStartDate;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Returns the stored list itself, so it may be null and edits to it show up here.
     */
    public List<Nodes> getNodes() {
        return nodes;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getUseEndDate() {
        return useEndDate == null ? "" : useEndDate;
    }

    public String getUseStartDate() {
        return useStartDate == null ? "" : useStartDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHomeshowEndDate(String homeshowEndDate) {
        this.homeshowEndDate = homeshowEndDate;
    }

    public void setHomeshowStartDate(String homeshowStartDate) {
        this.homeshowStartDate = homeshowStartDate;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNodes(List<Nodes> nodes) {
        this.nodes = nodes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }
}
