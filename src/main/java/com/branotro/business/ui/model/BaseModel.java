/*
 * Gives subclasses a final httpManager field set from HttpManager.getInstance() at construction.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.HttpManager;

public class  BaseModel {

    /**
     *网络管理
     */
    public final HttpManager httpManager;

    public BaseModel() {
        this.httpManager = HttpManager.getInstance();
    }
}
