/*
 * Fetches the merchant configuration by posting an empty BaseParams through
 * HttpManager.getInstance(), with the fixed string "config" as the third argument; getConfig is
 * static and package-private, and it prints any exception instead of rethrowing it.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.BaseParams;

public final class CommonModel {

    /**
     * 获取配置
     * /merchant/config/gets
     */
    static <T> void getConfig(OnHttpCallback<T> httpCallback) {
        try {
            HttpManager.getInstance().requestPost("https://merchant-api.example/merchant/config/gets", new BaseParams(), "config", httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
