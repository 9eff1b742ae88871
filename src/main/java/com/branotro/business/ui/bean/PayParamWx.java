/*
 * Seven read-only strings. Even timestamp is kept as text, so callers pass it on without any
 * number conversion.
 */
package com.branotro.business.ui.bean;

/**
 * 微信支付 parameters from the server, handed to the WeChat SDK's PayReq.
 */
public class PayParamWx extends BaseBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packagevalue because package is a Java keyword and cannot be a field name.
     */
    private String packagevalue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
