/*
 * Key names for user session values (token, mobile, user name and an agreed flag) as public static
 * strings.
 */
package com.branotro.business.prefs;

public class UserKeys {

    public static String tokenKey = "TOKEN";
    public static String mobileKey = "MOBILE";
    public static String userNameKey = "userName";
    public static String agreedKey = "AGREED";

}
