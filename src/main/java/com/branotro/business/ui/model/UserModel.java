/*
 * Builds request bodies for login, logout, verification codes, passwords and user management, and
 * posts them through the HttpManager singleton with the caller's callback. login and logOut are
 * instance methods; the rest are static. All of them catch any exception from construction or
 * posting and only print it, so the callback receives no notice of that failure. Most pass the
 * endpoint URL as the tag argument, but getUser passes "login".
 */
package com.branotro.business.ui.model;

import android.text.TextUtils;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.params.ChangePwdParams;
import com.branotro.business.module.http.params.CreateUserParams;
import com.branotro.business.module.http.params.LoginParams;
import com.branotro.business.module.http.params.ResetPwdParams;
import com.branotro.business.module.http.params.UpdateUserParams;
import com.branotro.business.module.http.params.UserListParams;
import com.branotro.business.module.http.params.VerifyCodeParams;
import com.branotro.business.ui.bean.MerchantRole;

import java.util.ArrayList;
import java.util.List;

public class UserModel {

    public <T> void login(String userName, String password, final OnHttpCallback<T> callback) {
        try {
            // Every login body carries the fixed client type "merchantApp" alongside the
            // credentials.
            LoginParams loginParams = new LoginParams(userName, password, "merchantApp");
            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/login", loginParams,
                    "https://mch.merchant.example/user/login", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T> void logOut(final OnHttpCallback<T> callback) {
        try {
            // The logout body holds nothing beyond what BaseParams itself supplies.
            BaseParams baseParams = new BaseParams();
            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/logOut", baseParams,
                    "https://mch.merchant.example/user/logOut", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getVerificationCode(String phone, String verificationCode, String sql,
                                               final OnHttpCallback<T> callback) {
        try {
            VerifyCodeParams codeParams = new VerifyCodeParams(phone, verificationCode);
            // The sql argument is stored as the body's verify field without being inspected here.
            codeParams.setVerify(sql);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/sendVerifyCode", codeParams,
                    "https://mch.merchant.example/user/sendVerifyCode", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getPasswordKey(String userName, String codeParams, final OnHttpCallback<T> callback) {
        try {
            // With a null or empty userName, a bare BaseParams is sent. Otherwise the user name
            // and code go out as a VerifyCodeParams, which the assignment requires to be a
            // BaseParams subtype.
            BaseParams baseParams = new BaseParams();
            if (!TextUtils.isEmpty(userName)) {
                baseParams = new VerifyCodeParams(userName, codeParams);
                
            }
            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/password/publicKey", baseParams,
                    "https://mch.merchant.example/user/password/publicKey", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void resetPassword(String userName, String codeParams, String md5, String key, String tips,
                                         final OnHttpCallback<T> callback) {
        try {
            // All five values are forwarded, in order, to ResetPwdParams; nothing is hashed or
            // checked here.
            ResetPwdParams resetPwdParams = new ResetPwdParams(
                    userName, codeParams, md5, key, tips);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/password/forget", resetPwdParams,
                    "https://mch.merchant.example/user/password/forget", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void changePassword(String newPwd, String oldPwd, String publicKey,
                                               final OnHttpCallback<T> callback) {
        try {
            // The publicKey is sent with both passwords; UserCallBack.changePwd passes it through
            // from its caller.
            ChangePwdParams params = new ChangePwdParams(newPwd, oldPwd, publicKey);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/password/update", params,
                    "https://mch.merchant.example/user/password/update", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void getUser(Integer shopId, String keyword,
                                           final OnHttpCallback<T> callback) {
        try {
            // shopId is boxed and may be null; keyword is forwarded as given.
            UserListParams params = new UserListParams(shopId, keyword);
            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/getList", params,
                    "login", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void createUser(String name,String tel,String email, int roleId,String roleName,
                                      final OnHttpCallback<T> callback) {
        try {
            // The role list always holds exactly one MerchantRole built from roleName, whatever
            // roleId is.
            List<MerchantRole> list = new ArrayList<>();
            list.add(new MerchantRole(roleName));
            CreateUserParams params ;
            // A roleId of 0 is sent as a null id. Any other value is boxed and sent as-is, so 5 is
            // sent as 5.
            if(roleId == 0) {
                params = new CreateUserParams(name,tel,email,null,list);
            } else {
                params = new CreateUserParams(name,tel,email,roleId,list);
            }

            HttpManager.getInstance().requestPost("https://mch.merchant.example/user/create", params,
                    "https://mch.merchant.example/user/create", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static <T> void updateUser(int id, boolean status,
                                      final OnHttpCallback<T> callback) {
    try {
        // The id and status are sent as given; UserCallBack.updateUser reports success only on
        // code 0.
        UpdateUserParams params = new UpdateUserParams(id,status);
        HttpManager.getInstance().requestPost("https://mch.merchant.example/user/updateStatus", params,
                "https://mch.merchant.example/user/updateStatus", callback);
    } catch (Exception e) {
        e.printStackTrace();
    }
}


}
