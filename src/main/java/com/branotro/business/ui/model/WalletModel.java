/*
 * Builds request bodies for wallet operations and posts them through the HttpManager singleton,
 * passing the caller's OnHttpCallback straight through so results arrive there rather than as
 * return values. Methods form two mirrored groups: merchant wallet and bank-account calls, which
 * send "Catering" where a type is included, and organisation wallet calls, which send "Market" and
 * mostly use org endpoints. Every method has the same shape: create a params object, call
 * requestPost with the endpoint string given twice, and print any exception thrown on the way.
 * WalletCallBack uses only the merchant group.
 */
package com.branotro.business.ui.model;

import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.BaseParams;
import com.branotro.business.module.http.params.BindingBankCardParams;
import com.branotro.business.module.http.params.CashOutParams;
import com.branotro.business.module.http.params.CashParams;
import com.branotro.business.module.http.params.CheckTradePwdParams;
import com.branotro.business.module.http.params.IncomeParams;
import com.branotro.business.module.http.params.SetPasswordParams;
import com.branotro.business.module.http.params.UnBindingBankCardParams;
import com.branotro.business.module.http.params.WalletAccountTypeParams;
import com.branotro.business.module.http.params.WalletOrgParams;

import java.util.List;

/**
 * All methods are static, so callers use the class directly and no instance state is involved.
 */
public final class WalletModel extends BaseModel {

    // 商户钱包
    //----------------------------------------------------------------------------------------------
    // 钱包账户获取
    public static <T> void accountGet(OnHttpCallback<T> callback) {
        // The try block covers both building the params and submitting the request; a thrown
        // exception is printed and not rethrown, so the caller gets no exception from this method.
        try {
            // Only the type string is put in the body; no account id is sent for this lookup.
            WalletAccountTypeParams params = new WalletAccountTypeParams("Catering");
            // The same endpoint string is passed both as the first and third argument of
            // requestPost; every method in this class does the same, so keep both in step when
            // changing an endpoint.
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/account/get", params, "https://api.wallet.example/wallet/account/get", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 钱包账户日志
    public static <T> void accountLogs(int offSet, int pageSize, String dateFrom, String dateTo, String type, OnHttpCallback<T> callback) {
        try {
            // dateFrom, dateTo and type are forwarded without formatting or validation; offSet and
            // pageSize fill the same constructor slots that orgAccountLogs fills with offSet and
            // limit.
            IncomeParams params = new IncomeParams(offSet, pageSize, dateFrom, dateTo, type, "Catering");
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/account/logs", params, "https://api.wallet.example/wallet/account/logs", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送验证码
    public static <T> void sendVerCode(OnHttpCallback<T> callback) {
        try {
            // The body carries nothing beyond what BaseParams supplies; orgSendVerCode differs
            // only in its endpoint.
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/account/cashOut/sendVerifyCode", new BaseParams(), "https://api.wallet.example/wallet/account/cashOut/sendVerifyCode", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置支付密码
    public static <T> void setPassword(String password, int verifyCode, OnHttpCallback<T> callback) {
        try {
            // The two-argument SetPasswordParams constructor is used for setting a password, while
            // resetPassword uses the three-argument form that adds a confirmation string.
            SetPasswordParams params = new SetPasswordParams(password, verifyCode);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/account/setTradePassword", params, "https://api.wallet.example/wallet/account/setTradePassword", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 校验交易密码
    static <T> void checkTradePwd(String pwd, int cardType, OnHttpCallback<T> callback) {
        // Package-private, unlike most methods here, so it can be reached from WalletCallBack in
        // this package but not from other packages.
        try {
            CheckTradePwdParams params = new CheckTradePwdParams(pwd, cardType);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/account/checkTradePassword", params, "https://api.wallet.example/wallet/account/checkTradePassword", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 账户提现
    public static <T> void accountCashOut(String accountId, int amount, String tradePassword, OnHttpCallback<T> callback) {
        try {
            // The "Catering" tag and this endpoint are what separate it from orgAccountCashOut,
            // which sends the same three fields tagged "Market".
            CashParams params = new CashParams(accountId, amount, tradePassword, "Catering");
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/account/cashOut/apply", params, "https://api.wallet.example/wallet/account/cashOut/apply", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提现记录获取
    public static <T> void accountCashOutGet(List<String> walletAaccountIdList, OnHttpCallback<T> callback) {
        try {
            // Nothing here checks whether the id list is null or empty before building the params.
            CashOutParams params = new CashOutParams(walletAaccountIdList, "Catering");
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/account/cashOut/get", params, "https://api.wallet.example/wallet/account/cashOut/get", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重置支付密码
    public static <T> void resetPassword(String password, String confirmPassword, int verifyCode, OnHttpCallback<T> callback) {
        try {
            // password and confirmPassword are both placed in the body; this method does not
            // compare them.
            SetPasswordParams params = new SetPasswordParams(password, confirmPassword, verifyCode);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/account/resetTradePassword", params, "https://api.wallet.example/wallet/account/resetTradePassword", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 商家收款账户
    //----------------------------------------------------------------------------------------------
    // 用户绑定银行卡
    public static <T> void bindBankCard(String account, String bankNo, String bankName, boolean isDefault, String bankPro, String bankCity, String bankBranch, OnHttpCallback<T> callback) {
        try {
            // The params carry no type string, so orgBindBankCard builds an identical body and
            // only the endpoint differs.
            BindingBankCardParams params = new BindingBankCardParams(account, bankNo, bankName, isDefault, bankPro, bankCity, bankBranch);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/bank/account/create", params, "https://api.wallet.example/wallet/bank/account/create", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用户解除绑定
    public static <T> void unBindBankCard(int account, String password, OnHttpCallback<T> callback) {
        try {
            // The second argument, named password here, is packed with the "Catering" type into
            // UnBindingBankCardParams.
            UnBindingBankCardParams params = new UnBindingBankCardParams(account, password, "Catering");
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/bank/account/unbind", params, "https://api.wallet.example/wallet/bank/account/unbind", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 修改绑定银行卡
    public static <T> void editBindBankCard(Integer accountId, String accountNo, String accountName, String bankName, boolean bankDefault, String bankProv, String bankCtiy, String bankBranch, OnHttpCallback<T> callback) {
        try {
            // Update reuses the create-params constructor; the id set on the next line is what
            // distinguishes this body from a create.
            BindingBankCardParams params = new BindingBankCardParams(accountNo, accountName, bankName, bankDefault, bankProv, bankCtiy, bankBranch);
            params.setId(accountId);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/bank/account/update", params, "https://api.wallet.example/wallet/bank/account/update", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取绑定银行卡详情
    public static <T> void bankCardMsg(OnHttpCallback<T> callback) {
        try {
            // Sends a bare BaseParams, so the body names no account and no type.
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/bank/account/get", new BaseParams(), "https://api.wallet.example/wallet/bank/account/get", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取银行列表
    public static <T> void bankList(OnHttpCallback<T> callback) {
        try {
            // orgBankList posts to this same endpoint with the same bare params, so both groups
            // request one shared bank list.
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/bank/gets", new BaseParams(), "https://api.wallet.example/wallet/bank/gets", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 组织钱包
    //----------------------------------------------------------------------------------------------
    // 组织钱包预警
    public static <T> void getOrgWalletForewarn(Integer id, OnHttpCallback<T> callback) {
        try {
            // Only the id goes into the body; unlike most org calls there is no "Market" tag.
            WalletOrgParams params = new WalletOrgParams(id);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/forewarn", params, "https://api.wallet.example/wallet/org/account/forewarn", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 钱包账户获取
    public static <T> void orgAccountGet(OnHttpCallback<T> callback) {
        try {
            // Mirrors accountGet, but is tagged "Market" and posted to the org account endpoint.
            WalletAccountTypeParams params = new WalletAccountTypeParams("Market");
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/get", params, "https://api.wallet.example/wallet/org/account/get", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 钱包账户日志
    public static <T> void orgAccountLogs(int offSet, int limit, String dateFrom, String dateTo, String type, OnHttpCallback<T> callback) {
        try {
            // Same body layout as accountLogs, with limit in the page-size position and "Market"
            // as the type.
            IncomeParams params = new IncomeParams(offSet, limit, dateFrom, dateTo, type, "Market");
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/logs", params, "https://api.wallet.example/wallet/org/account/logs", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发送验证码 ORG
    public static <T> void orgSendVerCode(OnHttpCallback<T> callback) {
        try {
            // Identical to sendVerCode apart from the org endpoint.
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/cashOut/sendVerifyCode", new BaseParams(), "https://api.wallet.example/wallet/org/account/cashOut/sendVerifyCode", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置支付密码 ORG
    public static <T> void orgSetPassword(String password, int verifyCode, OnHttpCallback<T> callback) {
        try {
            // Same two-argument set form as setPassword, posted to the org endpoint.
            SetPasswordParams params = new SetPasswordParams(password, verifyCode);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/setTradePassword", params, "https://api.wallet.example/wallet/org/account/setTradePassword", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 校验交易密码
    static <T> void orgCheckTradePwd(String pwd, int cardType, OnHttpCallback<T> callback) {
        // Also package-private; WalletCallBack does not call it and uses the merchant
        // checkTradePwd instead.
        try {
            CheckTradePwdParams params = new CheckTradePwdParams(pwd, cardType);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/checkTradePassword", params, "https://api.wallet.example/wallet/org/account/checkTradePassword", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 账户提现 ORG
    public static <T> void orgAccountCashOut(String accountId, int amount, String tradePassword, OnHttpCallback<T> callback) {
        try {
            // Same fields as accountCashOut; only the "Market" tag and the endpoint change.
            CashParams params = new CashParams(accountId, amount, tradePassword, "Market");
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/cashOut/apply", params, "https://api.wallet.example/wallet/org/account/cashOut/apply", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提现记录获取
    public static <T> void orgAccountCashOutGet(List<String> walletAaccountIdList, OnHttpCallback<T> callback) {
        try {
            CashOutParams params = new CashOutParams(walletAaccountIdList, "Market");
            // This org endpoint ends in "gets" while the merchant one ends in "get", so copying
            // one path to the other changes the call.
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/cashOut/gets", params, "https://api.wallet.example/wallet/org/account/cashOut/gets", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重置支付密码
    public static <T> void orgResetPassword(String password, String confirmPassword, int verifyCode, OnHttpCallback<T> callback) {
        try {
            // Three-argument reset form, as in resetPassword; the two password strings are not
            // compared here.
            SetPasswordParams params = new SetPasswordParams(password, confirmPassword, verifyCode);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/resetTradePassword", params, "https://api.wallet.example/wallet/org/account/resetTradePassword", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用户绑定银行卡
    public static <T> void orgBindBankCard(String account, String bankNo, String bankName, boolean isDefault, String bankPro, String bankCity, String bankBranch, OnHttpCallback<T> callback) {
        try {
            // Same params as bindBankCard; only the org endpoint differs.
            BindingBankCardParams params = new BindingBankCardParams(account, bankNo, bankName, isDefault, bankPro, bankCity, bankBranch);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/bindBankCard", params, "https://api.wallet.example/wallet/org/account/bindBankCard", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用户解除绑定
    public static <T> void orgUnBindBankCard(int account, String password, OnHttpCallback<T> callback) {
        try {
            // Same body shape as unBindBankCard, tagged "Market" instead of "Catering".
            UnBindingBankCardParams params = new UnBindingBankCardParams(account, password, "Market");
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/unbindBankCard", params, "https://api.wallet.example/wallet/org/account/unbindBankCard", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 修改绑定银行卡
    public static <T> void orgEditBindBankCard(Integer accountId, String accountNo, String accountName, String bankName, boolean bankDefault, String bankProv, String bankCtiy, String bankBranch, OnHttpCallback<T> callback) {
        try {
            // As in editBindBankCard, the create-params constructor is reused and the id is set
            // afterwards to target the update endpoint.
            BindingBankCardParams params = new BindingBankCardParams(accountNo, accountName, bankName, bankDefault, bankProv, bankCtiy, bankBranch);
            params.setId(accountId);
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/updateBankCard", params, "https://api.wallet.example/wallet/org/account/updateBankCard", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取绑定银行卡详情
    public static <T> void orgBankCardMsg(OnHttpCallback<T> callback) {
        try {
            // Bare BaseParams as in bankCardMsg, but the card lookup uses the org account path.
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/org/account/getBankCard", new BaseParams(), "https://api.wallet.example/wallet/org/account/getBankCard", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取银行列表
    public static <T> void orgBankList(OnHttpCallback<T> callback) {
        try {
            // Same endpoint and empty params as bankList, so both groups see one bank list.
            HttpManager.getInstance().requestPost("https://api.wallet.example/wallet/bank/gets", new BaseParams(), "https://api.wallet.example/wallet/bank/gets", callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
