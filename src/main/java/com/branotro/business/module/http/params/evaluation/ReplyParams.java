/*
 * Carries a merchant's reply text for the comment with the given id, with both values set together
 * in the constructor.
 */
package com.branotro.business.module.http.params.evaluation;

import com.branotro.business.module.http.params.BaseParams;

/**
 * description: 商户回复评论参数
 */

public final class ReplyParams extends BaseParams {

    private int id;

    private String orderReply;

    public ReplyParams(int id, String orderReply) {
        this.id = id;
        this.orderReply = orderReply;
    }


    public int getId() {
        return id;
    }

    /**
     * Turns a null reply into an empty string, while toString still prints null for the same state
     * because it reads the field directly.
     */
    public String getOrderReply() {
        return orderReply == null ? "" : orderReply;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderReply(String orderReply) {
        this.orderReply = orderReply;
    }

    @Override
    public String toString() {
        return "ReplyParams{" +
                "id=" + id +
                ", orderReply='" + orderReply + '\'' +
                '}';
    }
}
