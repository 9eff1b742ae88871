/*
 * Represents one flash-sale time slot: a date, a time range, and a description of the
 * participating shops. It also has an isSelect flag that starts false and is changed through
 * setSelect.
 */
package com.branotro.business.ui.bean.secKill;

import com.branotro.business.ui.bean.BaseBean;

public class SecKillTimeBean extends BaseBean {
    //日期
    private String date;
    //参与店铺描述
    private String participateShopDesc;
    //时间范围
    private String timeRange;

    private boolean isSelect;

    public String getDate() {
        return date;
    }

    public String getParticipateShopDesc() {
        return participateShopDesc;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setParticipateShopDesc(String participateShopDesc) {
        this.participateShopDesc = participateShopDesc;
    }

    /**
     * The setter is named setSelect rather than setIsSelect, and it pairs with the getter
     * isSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
