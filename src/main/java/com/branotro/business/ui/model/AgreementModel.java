/*
 * Posts the three product-usage agreement requests for the current shop through the inherited
 * httpManager, passing the constructor object and the caller's callback, and results come back
 * only through that callback. The two read requests send an empty BaseParams, while signing sends
 * an AgreementParams built from the agreement id.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.AgreementParams;
import com.branotro.business.module.http.params.BaseParams;

public class AgreementModel extends BaseModel {

    private Object object;

    public AgreementModel(Object object) {
        this.object = object;
    }

    /**
     * 获取当前店铺产品使用协议
     *
     * @param httpCallback 返回
     */
    public <T> void requestAgreementUsage(OnHttpCallback<T> httpCallback) {
        try {
            httpManager.requestPost("https://merchant-api.example/agreement/product/usage", new BaseParams(), object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签订当前店铺产品使用协议
     *
     * @param httpCallback 返回
     */
    public <T> void requestAgreementUsageSign(int agreementId, OnHttpCallback<T> httpCallback) {
        // Built before the try, so an exception from the AgreementParams constructor reaches the
        // caller instead of being printed like request errors.
        AgreementParams agreementParams = new AgreementParams(agreementId);
        try {
            httpManager.requestPost("https://merchant-api.example/agreement/product/usage/sign", agreementParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前店铺已签订的产品使用协议
     *
     * @param httpCallback 返回
     */
    public <T> void requestAgreementUsageSigned(OnHttpCallback<T> httpCallback) {
        try {
            httpManager.requestPost("https://merchant-api.example/agreement/product/usage/signed", new BaseParams(), object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
