package com.branotro.business.ui.bean;

/**
 * 省/市/区 entry of the address pickers.
 */
public class ProvinceBean extends BaseBean {

    /**
     * code identifies the area; name is only the label.
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
