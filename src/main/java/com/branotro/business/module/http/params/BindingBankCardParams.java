/*
 * Request parameters describing a bank card to bind: holder name, card number, bank and sub-bank,
 * province and city codes, and whether the account is personal. Every field except the id comes
 * from the single constructor, and all eight fields have a getter and setter.
 */
package com.branotro.business.module.http.params;

public final class BindingBankCardParams extends BaseParams {

    private String bank;
    private String cardNo;
    private String cityCode;
    /**
     * The constructor leaves this null, so an object keeps no id until setId is called.
     */
    private Integer id;

    /**
     * 持卡人
     */
    private String name;

    /**
     * 是否对私
     */
    private boolean personal;
    private String provinceCode;

    /**
     * 开户支行名称
     */
    private String subBank;

    /**
     * The argument order differs from the field order: name, card number, bank, personal flag,
     * province code, city code, then sub-bank. Several neighbouring arguments are all Strings, so
     * swapping the card number and bank, or the two codes, still compiles, and callers must keep
     * this order.
     */
    public BindingBankCardParams(String name, String cardNo, String bank, boolean personal, String provinceCode,
                                 String cityCode, String subBank) {
        this.name = name;
        this.cardNo = cardNo;
        this.bank = bank;
        this.personal = personal;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.subBank = subBank;
    }

    public String getBank() {
        return bank;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getSubBank() {
        return subBank;
    }

    public boolean isPersonal() {
        return personal;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSubBank(String subBank) {
        this.subBank = subBank;
    }

    @Override
    public String toString() {
        return "BindingBankCardParams{" +
                "name='" + name + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", bank='" + bank + '\'' +
                '}';
    }
}
