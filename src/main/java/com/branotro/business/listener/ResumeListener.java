/*
 * App-level callback with a single onResume hook that takes no arguments.
 */
package com.branotro.business.listener;

/**
 * 恢复监听。
 *
 */
public interface ResumeListener extends AppListener {

    void onResume();

}
