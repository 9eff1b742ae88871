package com.branotro.business.ui.bean;

/**
 * Describes one selectable filter option by display name and type string, with a check flag that
 * can be toggled through setCheck.
 */
public final class FilterBean {

    private String filterName;
    private String filterType;
    /**
     * Set only by the constructor and by setCheck; the class has no no-argument constructor, so
     * every instance starts with an explicit value.
     */
    private boolean check;

    public FilterBean(String filterName, String filterType, boolean check) {
        this.filterName = filterName;
        this.filterType = filterType;
        this.check = check;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getFilterType() {
        return filterType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    @Override
    public String toString() {
        return "FilterBean{" +
                "filterName='" + filterName + '\'' +
                ", filterType=" + filterType +
                '}';
    }
}
