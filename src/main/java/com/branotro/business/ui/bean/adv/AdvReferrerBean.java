/*
 * name and mobile are read-only. select is the only mutable field; setSelect marks or unmarks the
 * entry in a list.
 */
package com.branotro.business.ui.bean.adv;

import com.branotro.business.ui.bean.BaseBean;

/**
 * 推荐人 that can be selected.
 */
public class AdvReferrerBean extends BaseBean {

    private String name;
    private String mobile;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
