/*
 * Request parameters carrying a code and an optional status; status stays null unless the
 * two-argument constructor is used.
 */
package com.branotro.business.module.http;

import com.branotro.business.module.http.params.BaseParams;

public class CoponInfoParams extends BaseParams {

    private String code;
    private Boolean status;

    public CoponInfoParams(String code) {
        this.code = code;
    }


    public CoponInfoParams(String code, boolean status) {
        this.code = code;
        this.status = status;
    }
}
