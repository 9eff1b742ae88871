package com.branotro.business.module.http.params;

/**
 * 省/市 code whose cities or zones are asked for.
 */
public class AddressParams extends BaseParams {

    private String provinceCode;
    private String cityCode;

    /**
     * Both codes start null, and each setter replaces only its own field.
     */
    public AddressParams() {
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
