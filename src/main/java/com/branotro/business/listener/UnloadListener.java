/*
 * App-level callback; ActivityManager handles onUnload by finishing every tracked activity.
 */
package com.branotro.business.listener;

/**
 * 卸载监听。
 *
 */
public interface UnloadListener extends AppListener {

    void onUnload();

}
