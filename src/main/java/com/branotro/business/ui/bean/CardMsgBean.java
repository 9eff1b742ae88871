/*
 * Holds a bound card as read-only values: the holder and card number, bank and branch, province
 * and city as code/name pairs, three image fields, the review status and reason, and a personal
 * flag. There are no setters, so nothing here changes the values once the fields are filled.
 */
package com.branotro.business.ui.bean;

/**
 * 绑定的银行卡; status 0 审核中, 1 审核通过, 2 审核拒绝 (reason tells why).
 */
public class CardMsgBean extends BaseBean {

    private int id;
    private String name;
    private String cardNo;
    private String bank;
    private String subBank;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    /**
     * Three separate fields rather than a list; each getter returns null for an image that was
     * never set.
     */
    private String authImage;
    private String authImage2;
    private String authImage3;
    private int status;
    private String reason;
    private boolean personal;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBank() {
        return bank;
    }

    public String getSubBank() {
        return subBank;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAuthImage() {
        return authImage;
    }

    public String getAuthImage2() {
        return authImage2;
    }

    public String getAuthImage3() {
        return authImage3;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public boolean isPersonal() {
        return personal;
    }
}
