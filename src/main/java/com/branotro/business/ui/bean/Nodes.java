/*
 * Holds one step as read-only strings: name, remark, time and a ready-made status label.
 */
package com.branotro.business.ui.bean;

/**
 * 审核/操作记录节点.
 */
public class Nodes extends BaseBean {

    private String name;
    private String remark;
    private String time;
    private String handleStatusLabel;

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getHandleStatusLabel() {
        return handleStatusLabel;
    }
}
