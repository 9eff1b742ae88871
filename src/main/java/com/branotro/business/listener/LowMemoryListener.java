/*
 * App-level callback with one low-memory hook that takes no arguments.
 */
package com.branotro.business.listener;

/**
 * 内存过低监听。
 *
 */
public interface LowMemoryListener extends AppListener {

    void onLowMemory();

}
