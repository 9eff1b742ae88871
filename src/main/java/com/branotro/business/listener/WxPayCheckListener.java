/*
 * Payment-check callback that reports success as a boolean; ActivityManager.onWxPayCheck passes it
 * to each observer.
 */
package com.branotro.business.listener;

/**
 * 支付监听。
 *
 */
public interface WxPayCheckListener extends WxPayListener {

    void onWxPayCheck(boolean isSuccess);
}
