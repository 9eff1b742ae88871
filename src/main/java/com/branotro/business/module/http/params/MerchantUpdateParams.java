/*
 * Holds a new logo URL, contact and phone for updating a merchant. The merchant id is not passed
 * in; it is read from UserSession when the object is built.
 */
package com.branotro.business.module.http.params;

import com.branotro.business.session.UserSession;

public final class MerchantUpdateParams extends BaseParams {
    private String logoUrl;
    private String contact;
    private String phone;
    private int id;

    public MerchantUpdateParams(String logoUrl,
                                String contact,
                                String phone) {
        this.logoUrl = logoUrl;
        this.contact = contact;
        this.phone = phone;
        // Read once at construction, so the id reflects the session at that moment. Later session
        // changes do not reach this object, and no setter exists for id.
        id = UserSession.getMerchantId();
    }

    public String getContact() {
        return contact;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "MerchantCreateParams{" +
                "logoUrl='" + logoUrl + '\'' +
                ", contact='" + contact + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
