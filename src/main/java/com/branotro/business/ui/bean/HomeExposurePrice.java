package com.branotro.business.ui.bean;

/**
 * 首页曝光 price in cents, sent as a string.
 */
public class HomeExposurePrice extends BaseBean {

    /**
     * Cents as text, e.g. "500" is 5.00 yuan; parse it before doing arithmetic.
     */
    private String price;

    public String getPrice() {
        return price;
    }
}
