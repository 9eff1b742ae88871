package com.branotro.business.ui.bean.group;

import com.branotro.business.ui.bean.BaseBean;

/**
 * 团购 check answer: flag true blocks creating a group.
 */
public class GroupCommonBean extends BaseBean {

    /**
     * true blocks creating a group; unset reads as false.
     */
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}
