/*
 * Static wrappers for the delivery-team, self-pickup, contract and shipping-point endpoints. Each
 * one builds a params object from the shop id, plus a time range or keyword where needed, and
 * posts it through the HttpManager singleton with the caller's callback. Any exception during
 * building or posting is caught and printed, so the callback is not invoked. The third requestPost
 * argument is a tag: requestTeamPhone uses "teamPhone", while the others pass the endpoint URL
 * itself.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.ContractParams;
import com.branotro.business.module.http.params.PointParams;
import com.branotro.business.module.http.params.TeamPhoneParams;

/**
 * Delivery team
 */
public final class TeamModel {

    public static <T> void requestTeamPhone(int shopId, OnHttpCallback<T> callback) {
        try {
            TeamPhoneParams paramsBody = new TeamPhoneParams(shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/deliver/team/getsByShop", paramsBody,
                    "teamPhone",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否允许自提
    public static <T> void allowSelf(int shopId, OnHttpCallback<T> callback) {
        try {
            // Reuses TeamPhoneParams because this request needs only the shop id.
            TeamPhoneParams paramsBody = new TeamPhoneParams(shopId);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/shop/getAllowDeliverByselfByZone", paramsBody,
                    "https://mch.merchant.example/shop/getAllowDeliverByselfByZone",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getPlanList(int shopId, String startTime, String endTime, OnHttpCallback<T> callback) {
        try {
            // startTime and endTime are forwarded unchanged, so their format must be the one
            // ContractParams and the server accept.
            ContractParams params = new ContractParams(shopId,startTime,endTime);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/contract/getsByShop", params,
                    "https://mch.merchant.example/contract/getsByShop",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Distribution point
    public static <T> void getPointList(int shopId, String keyword, OnHttpCallback<T> callback) {
        try {
            // keyword may be null; TeamCallBack.getPointList always passes null.
            PointParams pointParams = new PointParams(shopId, keyword);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/getShipAddressOfBizZone", pointParams,
                    "https://mch.merchant.example/getShipAddressOfBizZone",callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
