package com.branotro.business.listener;

/**
 * 支付监听。
 *
 */
public interface WxPayListener extends BaseListener {

}
