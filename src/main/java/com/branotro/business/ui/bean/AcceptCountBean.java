/*
 * Read-only holder for order counts: today's shipments, today's after-sale cases, unfinished
 * orders, pending after-sale orders, and nowShip.
 */
package com.branotro.business.ui.bean;

public class AcceptCountBean extends BaseBean{
    /** todayShip : 1 今日发货，含自配送和第三方配送
    todayAfterShip : 0 当日售后(售后单创建时间是当天，不包含申请售后的订单是否为当天的订单)
    count : 5 未完成订单数
    afterSaleCount : 0 待处理售后单*/

    //今日发货
    private int todayShip;
    //当日售后
    private int todayAfterShip;
    //未完成订单数
    private int count;
    //待处理售后单
    private int afterSaleCount;

    /**
     * Like the other counters, nowShip is a primitive int, so a value that was never set reads as
     * 0 rather than null.
     */
    private int nowShip;

    public int getAfterSaleCount() {
        return afterSaleCount;
    }

    public int getCount() {
        return count;
    }

    public int getNowShip() {
        return nowShip;
    }

    public int getTodayAfterShip() {
        return todayAfterShip;
    }

    public int getTodayShip() {
        return todayShip;
    }
}
