/*
 * Posts shop-visit requests to the merchant API: a shop's visit identity code, its latest, popup
 * and unread visit records, the current visit questionnaire, feedback submission, and updates to a
 * record's popup and read flags. Each method builds or takes a parameter object and posts it
 * through the inherited httpManager, with the constructor object and the caller's callback;
 * results come only through that callback. Exceptions while building or posting are printed and
 * not rethrown.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.clockIn.VisitParams;
import com.branotro.business.module.http.params.clockIn.VisitRecordParams;

public final class ClockInModel extends BaseModel {

    /**
     * Passed unchanged as the third argument of each requestPost call from this model.
     */
    private Object object;

    public ClockInModel(Object object) {
        this.object = object;
    }

    /**
     * 获取店铺被访问识别码
     *
     * @param shopId 店铺ID
     */
    public <T> void getShopCode(Integer shopId, OnHttpCallback<T> httpCallback) {
        try {
            VisitParams visitParams = new VisitParams(shopId);
            httpManager.requestPost("https://merchant-api.example/shop/visit/identity/code/get", visitParams, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最新拜访记录
     *
     * @param shopId 店铺ID
     */
    public <T> void getShopVisitRecordLatest(Integer shopId, OnHttpCallback<T> httpCallback) {
        try {
            // The latest, popup and unread record requests all send the same VisitParams(shopId)
            // and differ only in endpoint.
            VisitParams params = new VisitParams(shopId);
            httpManager.requestPost("https://merchant-api.example/shop/visit/record/latest/get", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗拜访记录
     *
     * @param shopId 店铺ID
     */
    public <T> void getShopVisitRecordPopup(Integer shopId, OnHttpCallback<T> httpCallback) {
        try {
            VisitParams params = new VisitParams(shopId);
            httpManager.requestPost("https://merchant-api.example/shop/visit/record/popup/get", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未读拜访记录
     *
     * @param shopId 店铺ID
     */
    public <T> void getShopVisitRecordUnread(Integer shopId, OnHttpCallback<T> httpCallback) {
        try {
            VisitParams params = new VisitParams(shopId);
            httpManager.requestPost("https://merchant-api.example/shop/visit/record/unread/get", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取拜访商户问题
     */
    public <T> void getVisitQuestion(OnHttpCallback<T> httpCallback) {
        try {
            VisitParams params = new VisitParams();
            // Category and code are fixed, so this always asks for the latest questionnaire under
            // that one pair, and no caller input reaches the request.
            params.setCategory("MCH");
            params.setCode("VISIT_SHOP");
            httpManager.requestPost("https://merchant-api.example/shop/visit/questionnaire/latest/get", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交 店铺拜访反馈记录
     */
    public <T> void submitQuestion(VisitRecordParams params, OnHttpCallback<T> httpCallback) {
        try {
            // Sends the caller-built VisitRecordParams unchanged; this method adds nothing to it.
            httpManager.requestPost("https://merchant-api.example/shop/visit/feedback/submit", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改拜访记录显示状态
     *
     * @param id          拜访记录ID
     * @param popupStatus 弹出状态
     * @param readStatus  阅读状态
     */
    public <T> void updateShopVisitStatus(Integer id, Boolean popupStatus, Boolean readStatus, OnHttpCallback<T> httpCallback) {
        try {
            VisitParams params = new VisitParams();
            params.setId(id);
            // A null flag is skipped, so only the flags the caller supplies are set; for example
            // (7, null, true) sets id 7 and readStatus true and leaves popupStatus at the
            // no-argument default.
            if (popupStatus != null)
                params.setPopupStatus(popupStatus);
            if (readStatus != null)
                params.setReadStatus(readStatus);
            httpManager.requestPost("https://merchant-api.example/shop/visit/record/display/status/update", params, object, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
