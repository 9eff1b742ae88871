/*
 * Holds filters and paging for a group-buy query: activity id, shop, a list of status strings,
 * channel, plan and item ids, business zone, and a window given by startRow and limitRows. All
 * fields are boxed types that start as null, so an unset filter stays distinct from zero.
 */
package com.branotro.business.module.http.params.group;

import com.branotro.business.module.http.params.BaseParams;

import java.util.List;

public class GroupCommendParams extends BaseParams {

    private Integer id;
    private Integer shopId;
    private List<String> statuses;
    private String channel;
    private Integer groupBuySolId;
    private Integer gbItemId;
    private Integer bizZoneId;
    private Integer startRow;
    private Integer limitRows;

    /**
     * The empty constructor leaves every field null, for callers that set only the filters they
     * need.
     */
    public GroupCommendParams() {
    }

    /**
     * Fills only the shop, statuses and paging window, leaving id, channel, groupBuySolId,
     * gbItemId and bizZoneId null; for example, (5, list, 0, 20) sets shopId 5, startRow 0 and
     * limitRows 20. The statuses list is stored by reference, not copied.
     */
    public GroupCommendParams(Integer shopId, List<String> statuses, Integer startRow, Integer limitRows) {
        this.shopId = shopId;
        this.startRow = startRow;
        this.limitRows = limitRows;
        this.statuses = statuses;
    }

    public Integer getBizZoneId() {
        return bizZoneId;
    }

    public String getChannel() {
        return channel;
    }

    public Integer getGbItemId() {
        return gbItemId;
    }

    public Integer getGroupBuySolId() {
        return groupBuySolId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLimitRows() {
        return limitRows;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public List<String> getStatuses() {
        return statuses;
    }

    public void setBizZoneId(Integer bizZoneId) {
        this.bizZoneId = bizZoneId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGbItemId(Integer gbItemId) {
        this.gbItemId = gbItemId;
    }

    public void setGroupBuySolId(Integer groupBuySolId) {
        this.groupBuySolId = groupBuySolId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLimitRows(Integer limitRows) {
        this.limitRows = limitRows;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public void setStatuses(List<String> statuses) {
        this.statuses = statuses;
    }
}
