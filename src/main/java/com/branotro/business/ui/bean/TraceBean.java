/*
 * Holds one trace entry: a numeric type plus action, time, reason and the acting user's mobile and
 * name, all as plain strings. The no-argument constructor leaves type at 0 and every string null,
 * to be filled by setters; the full constructor sets all six fields at once. Nothing here
 * interprets the type code or parses actionTime.
 */
package com.branotro.business.ui.bean;

public final class TraceBean {

    /**
     * Primitive int, so an unset type reads 0 and cannot be told apart from a type explicitly set
     * to 0.
     */
    private int type;
    private String action;
    private String actionTime;
    private String reason;
    private String actionUserMobile;
    private String actionUserName;

    public TraceBean() {
    }

    public TraceBean(int type, String action, String actionTime, String reason, String actionUserMobile, String actionUserName) {
        this.type = type;
        this.action = action;
        this.actionTime = actionTime;
        this.reason = reason;
        this.actionUserMobile = actionUserMobile;
        this.actionUserName = actionUserName;
    }

    public int getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getActionTime() {
        return actionTime;
    }

    public String getReason() {
        return reason;
    }

    public String getActionUserMobile() {
        return actionUserMobile;
    }

    public String getActionUserName() {
        return actionUserName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setActionUserMobile(String actionUserMobile) {
        this.actionUserMobile = actionUserMobile;
    }

    public void setActionUserName(String actionUserName) {
        this.actionUserName = actionUserName;
    }

    @Override
    public String toString() {
        // Prints all six fields, with strings quoted and null shown as the text null.
        return "TraceBean{" +
                "type=" + type +
                ", action='" + action + '\'' +
                ", actionTime='" + actionTime + '\'' +
                ", reason='" + reason + '\'' +
                ", actionUserMobile='" + actionUserMobile + '\'' +
                ", actionUserName='" + actionUserName + '\'' +
                '}';
    }
}
