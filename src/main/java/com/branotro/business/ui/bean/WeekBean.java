/*
 * Represents one weekday entry with a numeric code, a display label and a selection flag that can
 * be toggled after construction.
 */
package com.branotro.business.ui.bean;

public final class WeekBean {

    private int weekCode;
    private String day;
    private boolean check;

    /**
     * The only constructor, so every instance starts with all three values supplied by the caller.
     */
    public WeekBean(int weekCode, String day, boolean check) {
        this.weekCode = weekCode;
        this.day = day;
        this.check = check;
    }

    public String getDay() {
        return day;
    }

    public int getWeekCode() {
        return weekCode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setWeekCode(int weekCode) {
        this.weekCode = weekCode;
    }

    @Override
    public String toString() {
        // day is printed without quotes, so a null label shows as day=null.
        return "WeekBean{" +
                "weekCode=" + weekCode +
                ", day=" + day +
                ", check=" + check +
                '}';
    }
}
