/*
 * Sends a merchant's after-sale requests. Each static method builds a parameter object from its
 * arguments and posts it through the shared HttpManager instance to a fixed endpoint, passing a
 * tag string and the caller's OnHttpCallback. The type parameter T lets each caller choose the
 * response type its callback expects. Any exception thrown while building or starting the request
 * is caught and printed, so the method always returns normally and the callback may then never
 * run.
 */
package com.branotro.business.ui.model.aftersale;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.afterSale.QueryCountParams;
import com.branotro.business.module.http.params.afterSale.QueryLogParams;
import com.branotro.business.module.http.params.afterSale.QueryParams;
import com.branotro.business.module.http.params.afterSale.RefuseOrAcceptParams;

public final class AfterSaleModel {

    /**
     * orderId, usrFilter and the paging values go into QueryParams unchanged. orderId is boxed, so
     * null is passed on as given.
     */
    public static <T> void afterSaleQuery(Integer orderId, String usrFilter, int pageNum, int pageSize, OnHttpCallback<T> httpCallback) {
        try {
            HttpManager.getInstance().requestPost("https://mch.shop.example/afterSale/query", new QueryParams(orderId, usrFilter, pageNum, pageSize), "afterSaleQuery", httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void afterSaleQueryCount(Integer orderId, OnHttpCallback<T> httpCallback) {
        try {
            HttpManager.getInstance().requestPost("https://mch.shop.example/afterSale/queryCount", new QueryCountParams(orderId), "afterSaleQueryCount", httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void afterSaleAccept(int afterSaleId, OnHttpCallback<T> httpCallback) {
        try {
            // Accept and refuse share RefuseOrAcceptParams. Accept uses the id-only constructor.
            HttpManager.getInstance().requestPost("https://mch.shop.example/afterSale/accept", new RefuseOrAcceptParams(afterSaleId), "afterSaleAccept", httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void afterSaleRefuse(int afterSaleId, String message, OnHttpCallback<T> httpCallback) {
        try {
            // Refuse uses the same params class as accept, adding the message as the second
            // argument.
            HttpManager.getInstance().requestPost("https://mch.shop.example/afterSale/refuse", new RefuseOrAcceptParams(afterSaleId, message), "afterSaleRefuse", httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void afterSaleQueryDetail(int afterSaleId, OnHttpCallback<T> httpCallback) {
        try {
            // The detail query reuses QueryLogParams with only the after-sale id.
            HttpManager.getInstance().requestPost("https://mch.shop.example/afterSale/queryDetail", new QueryLogParams(afterSaleId), "afterSaleQueryDetail", httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
