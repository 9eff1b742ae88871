/*
 * Describes a page of comments for a merchant's orders: which comment levels to include, an order
 * type, the owning merchant and a row window given by startRow and limitRows. The constructor sets
 * all five fields at once, and the setters can change them later. There is no no-argument
 * constructor, so each instance starts from caller-supplied values.
 */
package com.branotro.business.module.http.params.evaluation;

import com.branotro.business.module.http.params.BaseParams;

/**
 * description: 商品 -> 评论列表
 */

public final class CommentsParams extends BaseParams {

    private String orderType;

    private int[] commentLevels;

    private int orderOwner;//商户

    private int limitRows;

    private int startRow;

    /**
     * The constructor takes commentLevels first and stores that array reference as passed, without
     * copying it, so later changes to the caller's array show up here.
     */
    public CommentsParams(int[] commentLevels, String orderType, int orderOwner, int startRow, int limitRows) {
        this.commentLevels = commentLevels;
        this.orderType = orderType;
        this.orderOwner = orderOwner;
        this.startRow = startRow;
        this.limitRows = limitRows;
    }

    public int[] getCommentLevels() {
        return commentLevels;
    }

    public int getLimitRows() {
        return limitRows;
    }

    public int getOrderOwner() {
        return orderOwner;
    }

    /**
     * Returns an empty string instead of null, so callers never see a null order type, even though
     * the field itself can hold null.
     */
    public String getOrderType() {
        return orderType == null ? "" : orderType;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setCommentLevels(int[] commentLevels) {
        this.commentLevels = commentLevels;
    }

    public void setLimitRows(int limitRows) {
        this.limitRows = limitRows;
    }

    public void setOrderOwner(int orderOwner) {
        this.orderOwner = orderOwner;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    /**
     * commentLevels is left out of this text, so two requests that differ only in their levels
     * print the same.
     */
    @Override
    public String toString() {
        return "CommentsParams{" +
                "orderType='" + orderType + '\'' +
                ", orderOwner=" + orderOwner +
                ", startRow=" + startRow +
                ", limitRows=" + limitRows +
                '}';
    }
}
