/*
 * Sends merchant-related POST requests through the HttpManager singleton. Each method builds a
 * body, either a specific params class or an empty BaseParams, and passes the endpoint URL twice:
 * as the address and again as the third argument. It then forwards the caller's callback, which is
 * the only way results come back. Exceptions raised while building or sending are printed and
 * swallowed. The methods are static and share no state; merchantRoleGet is package-private and is
 * reached from MerchantCallBack.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.params.MerchantCreateParams;
import com.branotro.business.module.http.params.MerchantUpdateParams;
import com.branotro.business.module.http.params.UserListParams;

/**
 *基于对商户的请求
 * */
public final class MerchantModel {

    /**
     * 创建商户
     */
    public static <T> void createMerchant(String merchantName, String contacts,
                                          String contactMobile, String solutionId, String businessType,
                                          String status,
                                          OnHttpCallback<T> listener) {
        try {
            // Argument order must match the constructor: name, contacts, mobile, solutionId,
            // businessType, status.
            MerchantCreateParams param = new MerchantCreateParams(merchantName, contacts, contactMobile, solutionId, businessType, status);
            // The URL doubles as the third argument, the slot that MallModel fills with its own
            // object instead.
            HttpManager.getInstance().requestPost("https://mch.merchant.example/merchant/create", param, "https://mch.merchant.example/merchant/create", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询商户结算方案
     */
    public static <T> void getSolution(OnHttpCallback<T> listener) {
        try {
            // An empty BaseParams serves endpoints that take no request fields.
            HttpManager.getInstance().requestPost("https://mch.merchant.example/settleSolution/gets", new BaseParams(), "https://mch.merchant.example/settleSolution/gets", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询商户详细信息
     */
    public static <T> void merchantGet(OnHttpCallback<T> listener) {
        try {
            HttpManager.getInstance().requestPost("https://mch.merchant.example/merchant/get", new BaseParams(), "https://mch.merchant.example/merchant/get", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商户角色
     */
    static <T> void merchantRoleGet(String merchantId, OnHttpCallback<T> listener) {
        try {
            // The first constructor argument is left null; only merchantId is supplied.
            UserListParams param = new UserListParams(null, merchantId);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/role/managed", param, "https://mch.merchant.example/user/role/managed", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商户类型
     */
    public static <T> void merchantType(OnHttpCallback<T> listener) {
        try {
            // Takes no input fields, like getSolution and merchantGet.
            HttpManager.getInstance().requestPost("https://mch.merchant.example/merchant/types", new BaseParams(), "https://mch.merchant.example/merchant/types", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新商户信息
     */
    public static <T> void updateMerchant(String logo,
                                          String intro, String remark,
                                          OnHttpCallback<T> listener) {
        try {
            // Values go to the constructor in the order logo, intro, remark.
            MerchantUpdateParams param = new MerchantUpdateParams(logo, intro, remark);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/merchant/modify", param, "https://mch.merchant.example/merchant/modify", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
