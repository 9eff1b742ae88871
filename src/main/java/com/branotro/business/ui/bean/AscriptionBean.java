/*
 * Read-only id and name; no method in the class sets either field.
 */
package com.branotro.business.ui.bean;

/**
 * 门店所属网络 option.
 */
public class AscriptionBean extends BaseBean {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
