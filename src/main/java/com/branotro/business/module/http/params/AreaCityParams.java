/*
 * Request parameters carrying a single boolean status flag that is fixed at construction.
 */
package com.branotro.business.module.http.params;

public class AreaCityParams extends BaseParams {

    private boolean status;

    public AreaCityParams(boolean status) {
        this.status = status;
    }
}
