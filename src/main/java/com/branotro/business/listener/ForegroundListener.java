/*
 * App-level callback with a single refresh hook that takes no arguments.
 */
package com.branotro.business.listener;

/**
 * 前台监听。
 *
 */
public interface ForegroundListener extends AppListener {

    void onRefresh();

}
