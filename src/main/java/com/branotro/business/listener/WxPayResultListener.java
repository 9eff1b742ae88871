/*
 * Receives the raw WeChat SDK pay response, passed out to observers by
 * ActivityManager.onWxPayResult.
 */
package com.branotro.business.listener;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 支付监听。
 *
 */
public interface WxPayResultListener extends WxPayListener {

    void onWxPayResult(BaseResp result);
}
