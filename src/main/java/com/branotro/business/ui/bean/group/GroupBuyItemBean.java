/*
 * Holds one group-buy entry: a zone id and name, a channel string, creation time, duration, id,
 * group size, a sale flag and a list of SolsBean objects. It has no logic and is not Parcelable,
 * unlike GroupActivityItemBean.
 */
package com.branotro.business.ui.bean.group;

import com.branotro.business.ui.bean.BaseBean;

import java.util.List;

public class GroupBuyItemBean extends BaseBean {

    /**
     * Boxed, so an absent zone id stays null rather than 0.
     */
    private Integer bizZoneId;

    private String bizZoneName;

    private String channel;

    private String createTime;

    private Integer duration;

    private Integer id;

    private Integer personNum;

    /**
     * Primitive boolean, so it is false unless set; the Integer fields default to null instead.
     */
    private boolean saleStatus;

    private List<SolsBean> sols;

    public Integer getBizZoneId() {
        return bizZoneId;
    }

    public String getBizZoneName() {
        return bizZoneName;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPersonNum() {
        return personNum;
    }

    /**
     * Returns the stored list itself, or null when none was set, so callers must check before
     * iterating.
     */
    public List<SolsBean> getSols() {
        return sols;
    }

    public boolean isSaleStatus() {
        return saleStatus;
    }

    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setBizZoneName(String bizZoneName) {
        this.bizZoneName = bizZoneName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPersonNum(Integer personNum) {
        this.personNum = personNum;
    }

    public void setSaleStatus(boolean saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setSols(List<SolsBean> sols) {
        this.sols = sols;
    }

}
