/*
 * Sends POST requests for points-mall exposure orders. Each method fills a
 * MallExposureCheckParams, or takes a ready MallExposureCrateOrderParams, then hands it to the
 * inherited httpManager along with the endpoint URL, the object given at construction and the
 * caller's callback. Results come back only through that callback, since the methods return
 * nothing. Any exception raised while building or sending a request is printed and swallowed, so
 * in that case the callback may never run.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.mall.MallExposureCheckParams;
import com.branotro.business.module.http.params.mall.MallExposureCrateOrderParams;

import java.util.List;

public class MallModel extends BaseModel {

    /**
     * Passed unchanged as the third argument of every request this model sends.
     */
    private Object object;

    public MallModel(Object object) {
        super();
        this.object = object;
    }

    /**
     * 投放创建订单检测接口
     * @param shopId 门店ID
     */
    public <T> void createExposureCheck(Integer shopId, OnHttpCallback<T> onHttpCallback) {
        // On an exception the stack trace is printed and the callback is not invoked from here.
        try {
            MallExposureCheckParams param = new MallExposureCheckParams();
            param.setShopId(shopId);
            httpManager.requestPost("https://mch.merchant.example/market/activity/pointsmall/exposure/order/create/check", param, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投放创建订单接口
     */
    public <T> void createExposureOrder(MallExposureCrateOrderParams param, OnHttpCallback<T> onHttpCallback) {
        try {
            // The caller builds the order params; they are forwarded exactly as given.
            httpManager.requestPost("https://mch.merchant.example/market/activity/pointsmall/exposure/order/create", param, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投放配置
     * @param shopId 门店ID
     */
    public <T> void getExposureConfig(Integer shopId, OnHttpCallback<T> onHttpCallback) {
        try {
            // The check params class is reused for the config lookup, with only shopId filled in.
            MallExposureCheckParams param = new MallExposureCheckParams();
            param.setShopId(shopId);
            httpManager.requestPost("https://mch.merchant.example/market/activity/pointsmall/exposure/config/get", param, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取投放优惠券详情
     * @param orderNo 订单编号
     */
    public <T> void getExposureCouponDetail(String orderNo, OnHttpCallback<T> onHttpCallback) {
        try {
            // Only orderNo is set here; shopId is left unset.
            MallExposureCheckParams param = new MallExposureCheckParams();
            param.setOrderNo(orderNo);
            httpManager.requestPost("https://mch.merchant.example/market/activity/pointsmall/exposure/order/coupon/detail", param, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取投放优惠券列表
     * @param shopId 门店ID
     */
    public <T> void getExposureCouponList(Integer shopId, OnHttpCallback<T> onHttpCallback) {
        try {
            MallExposureCheckParams param = new MallExposureCheckParams();
            // Same shopId-only body as the check and config calls, sent to the coupon list
            // endpoint.
            param.setShopId(shopId);
            httpManager.requestPost("https://mch.merchant.example/market/activity/pointsmall/exposure/order/coupon/list", param, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投放订单详情
     * @param orderNo 订单编号
     */
    public <T> void getExposureOrderDetail(String orderNo, OnHttpCallback<T> onHttpCallback) {
        try {
            MallExposureCheckParams param = new MallExposureCheckParams();
            param.setOrderNo(orderNo);
            httpManager.requestPost("https://mch.merchant.example/market/activity/pointsmall/exposure/order/detail", param, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投放订单列表数据，按创建时间倒序
     * @param shopId 门店ID
     */
    public <T> void getExposureOrderList(Integer pageNum, Integer pageSize, Integer shopId, List<String> statusList, OnHttpCallback<T> onHttpCallback) {
        try {
            // Takes page number, page size and a sort clause; the fixed "create_time desc" orders
            // results newest first.
            MallExposureCheckParams param = new MallExposureCheckParams(pageNum, pageSize, "create_time desc");
            // The status filter list is forwarded as given.
            param.setStatusList(statusList);
            param.setShopId(shopId);
            httpManager.requestPost("https://mch.merchant.example/market/activity/pointsmall/exposure/order/list", param, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单支付
     * @param orderNo 订单编号
     */
    public <T> void mallOrderPaying(String orderNo, OnHttpCallback<T> onHttpCallback) {
        try {
            MallExposureCheckParams param = new MallExposureCheckParams();
            // Payment is requested by order number alone.
            param.setOrderNo(orderNo);
            httpManager.requestPost("https://mch.merchant.example/market/activity/pointsmall/exposure/order/paying", param, object, onHttpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
