/*
 * A name plus a list of FieldBean values. The list is null when it was never set.
 */
package com.branotro.business.ui.bean;

import java.util.List;

/**
 * A specification and its values.
 */
public class SpecificationBean extends BaseBean {

    private String name;
    private List<FieldBean> value;

    public String getName() {
        return name;
    }

    public List<FieldBean> getValue() {
        return value;
    }
}
