/*
 * Wraps the merchant-side WalletModel requests for bank cards, trade passwords and cash-outs, so
 * UI code receives listener callbacks instead of raw BaseDataResponse objects. Each static method
 * builds an anonymous OnHttpCallback and passes it to the matching WalletModel call. On success,
 * that callback unwraps response.data, or just the success event, into one of the listener
 * interfaces declared at the bottom of this class. Several methods show the LoadDialogControl
 * singleton's loading dialog before the request and dismiss it in their callbacks. Errors are
 * mostly swallowed: only withdraw and accountCashOutGet forward a failure to their listener.
 */
package com.branotro.business.ui.model;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.BankListBean;
import com.branotro.business.ui.bean.CardMsgBean;
import com.branotro.business.ui.bean.CashOutBean;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.List;

/**
 * Keeps no fields and declares only static methods and nested interfaces, so callers never create
 * an instance.
 */
public final class WalletCallBack {

    /**
     * 获取绑定银行卡信息
     */
    public static void bankMsg(BankMsgListener listener) {
        // No loading dialog is shown for this request, so it can run without blocking the screen.
        WalletModel.bankCardMsg(new OnHttpCallback<List<CardMsgBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<CardMsgBean>> e) {
                // Only logged; BankMsgListener has no failure method, so the caller gets no
                // callback at all when the request fails.
                LogUtils.logInfo("TAG", "onError");
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<CardMsgBean>> response) {
                LogUtils.logInfo("TAG", "onSuccess");
                // A null response, a null data list or a null listener skips delivery. An empty
                // but non-null list is still delivered, unlike bankList, which drops empty
                // results.
                if (response != null && response.data != null && listener != null) {
                    listener.onSuccess(response.data);
                }
            }
        });
    }

    /**
     * bank list
     *
     * @param context  context
     * @param listener listener
     */
    public static void bankList(final FragmentActivity context, final BankListListener listener) {
        // The dialog is tied to the given activity; both callbacks below dismiss it first, so it
        // closes even when the listener is skipped.
        LoadDialogControl.getInstance().showLoadDialog(context, "请稍后...");
        WalletModel.bankList(new OnHttpCallback<List<BankListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<BankListBean>> e) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<BankListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null) {
                    List<BankListBean> banklist = response.data;
                    // An empty bank list is treated like no data: the dialog closes but onSuccess
                    // is not called. Example: data of size 0 gives no callback, while data of size
                    // 3 delivers all three banks.
                    if (listener != null && banklist.size() > 0) {
                        listener.onSuccess(banklist);
                    }
                }
            }
        });
    }

    /**
     * binding bank card
     *
     * @param accountName 开户名称
     * @param bankNo      银行卡号
     * @param bankName    银行名称
     * @param bankDefault 是否默认
     * @param bankProv    开户省份
     * @param bankCtiy    开户城市
     * @param bankBranch  开户支行
     * @param listener    listener
     */
    public static void bindingBankCard(String accountName, String bankNo, String bankName,
                                       boolean bankDefault, String bankProv, String bankCtiy,
                                       String bankBranch, final BindingBankCardListener listener) {
        // Forwarded to the merchant bind request with no loading dialog and no toast, so any
        // progress feedback is left to the caller.
        WalletModel.bindBankCard(accountName, bankNo, bankName, bankDefault, bankProv, bankCtiy,
                bankBranch, new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> e) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        // The Object body is ignored; any non-null response counts as success.
                        if (response != null && listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * edit binding bank card
     *
     * @param accountId   账户id
     * @param accountNo   银行卡号
     * @param accountName 开户名称
     * @param bankName    银行名称
     * @param bankDefault 是否默认
     * @param bankProv    开户省份
     * @param bankCtiy    开户城市
     * @param bankBranch  开户支行
     * @param listener    listener
     */
    public static void editBindingBankCard(Integer accountId, String accountNo, String accountName, String bankName,
                                           boolean bankDefault, String bankProv, String bankCtiy, String bankBranch,
                                           final EditBindingBankCardListener listener) {
        // Same flow as binding, but WalletModel sets accountId on the params and posts to the
        // update endpoint instead of the create one.
        WalletModel.editBindBankCard(accountId, accountNo, accountName, bankName, bankDefault, bankProv,
                bankCtiy, bankBranch, new OnHttpCallback<Object>() {
                    @Override
                    public boolean onError(BaseDataResponse<Object> e) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        if (response != null && listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * unbinding bank card
     *
     * @param accountId   账户id
     * @param phoneNumber phoneNumber
     * @param listener    listener
     */
    public static void unBindingBankCard(int accountId, String phoneNumber, final UnBindingBankCardListener listener) {
        // Both arguments go to WalletModel.unBindBankCard in the same order, with no checks here.
        WalletModel.unBindBankCard(accountId, phoneNumber, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> e) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                if (response != null && listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * --------------------------------------------------------------------------------
     * 设置支付密码
     *
     * @param activity activity
     * @param passWord 密码
     * @param verRode  验证码
     * @param listener listener
     */
    public static void setPassword(final Activity activity, String passWord,
                                   int verRode, final SetPasswordListener listener) {
        // Shown before the request is submitted; both callback branches dismiss it.
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在发送请求，请稍后...");
        WalletModel.setPassword(passWord, verRode, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> e) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // Example: a non-null response with a null listener shows no toast and calls
                // nothing. A null response shows the failure toast whether or not a listener was
                // given.
                if (response != null) {
                    if (listener != null) {
                        ToastUtils.showToast("设置支付密码成功");
                        listener.onSuccess();
                    }
                } else {
                    ToastUtils.showToast("设置支付密码失败");
                }
            }
        });
    }

    /**
     * 重置支付密码
     *
     * @param activity        activity
     * @param passWord        密码
     * @param confirmPassWord 确认密码
     * @param verRodeStr      验证码
     * @param listener        listener
     */
    public static void resetPassword(final Activity activity, String passWord, String confirmPassWord,
                                     int verRodeStr, final resetPasswordListener listener) {
        // This method does not compare passWord with confirmPassWord; both strings and the code
        // are forwarded as they are.
        LoadDialogControl.getInstance().showLoadDialog(activity, "正在发送请求，请稍后...");
        WalletModel.resetPassword(passWord, confirmPassWord, verRodeStr, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> e) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // Unlike setPassword, a null response here only closes the dialog, with no failure
                // toast.
                if (response != null && listener != null) {
                    ToastUtils.showToast("重置支付密码成功");
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * --------------------------------------------------------------------------------
     * 提现申请
     *
     * @param walletaccountId 账户id
     * @param amount          金额
     * @param password        密码
     * @param listener        listener
     */
    public static void withdraw(String walletaccountId, int amount, String password,
                                FragmentActivity context, final WithdrawListener listener) {
        // amount is forwarded as the int the caller gave, with no range check here; the context
        // only owns the loading dialog.
        LoadDialogControl.getInstance().showLoadDialog(context, "正在发生提现请求，请稍后...");
        WalletModel.accountCashOut(walletaccountId, amount, password, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> e) {
                LoadDialogControl.getInstance().dismissDialog();
                // By this point the dialog is already closed, so onFail runs with no dialog still
                // showing; it carries no error detail.
                if (listener != null) {
                    listener.onFail();
                }
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // The listener runs before the success toast. A null response produces neither,
                // leaving only the dismissed dialog.
                if (response != null) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    ToastUtils.showToast("提现成功，请等待打款");
                }
            }
        });
    }

    /**
     * check pwd
     *
     * @param password 密码
     * @param cardType cardType
     * @param listener listener
     */
    public static void checkTradePwd(FragmentActivity context, String password, int cardType,
                                     final CheckTradePwdListener listener) {
        // cardType is passed through to the params unread; this helper does not interpret it.
        LoadDialogControl.getInstance().showLoadDialog(context, "正在校验支付密码，请稍后...");
        WalletModel.checkTradePwd(password, cardType, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> e) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // The response is not inspected, so even a null response reaches onSuccess once
                // the request completes without error.
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * 提现记录
     *
     * @param walletList 账户id
     * @param listener   listener
     */
    public static void accountCashOutGet(final FragmentActivity context, List<String> walletList, final AccountLogListener listener) {
        // walletList holds the wallet account ids whose cash-out records are requested; it is
        // passed through unchanged.
        WalletModel.accountCashOutGet(walletList, new OnHttpCallback<List<CashOutBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<CashOutBean>> e) {
                // The error branch notifies the listener without touching the loading dialog.
                if (listener != null) {
                    listener.onFail();
                }
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<CashOutBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null && listener != null) {
                    listener.onSuccess(response.data);
                }
            }
        });
    }

    /**
     * Callbacks for accountCashOutGet: onSuccess receives the non-null record list, and onFail is
     * called from the error branch with no details.
     */
    public interface AccountLogListener {

        void onSuccess(List<CashOutBean> cashOutBeans);

        void onFail();
    }

    /**
     * Callbacks for withdraw. onFail only signals that the request failed; no response or message
     * is passed.
     */
    public interface WithdrawListener {

        void onSuccess();

        void onFail();
    }

    /**
     * 银行卡列表
     */
    public interface BankListListener {

        /**
         * 银行卡列表
         *
         * @param bankLists 集合
         */
        void onSuccess(List<BankListBean> bankLists);
    }

    /**
     * 绑定银行卡
     */
    public interface BindingBankCardListener {

        /**
         * 绑定银行卡成功
         */
        void onSuccess();
    }

    /**
     * 修改绑定银行卡
     */
    public interface EditBindingBankCardListener {

        /**
         * 修改成功
         */
        void onSuccess();
    }

    /**
     * 解除银行卡绑定
     */
    public interface UnBindingBankCardListener {

        /**
         * 解除绑定
         */
        void onSuccess();
    }

    /**
     * Receives the bound-card list from bankMsg. There is no failure callback, so implementers
     * cannot observe errors.
     */
    public interface BankMsgListener {

        void onSuccess(List<CardMsgBean> cardMsgBeans);
    }

    /**
     * 校验交易密码
     */
    public interface CheckTradePwdListener {

        void onSuccess();
    }

    /**
     * 设置支付密码
     */
    public interface SetPasswordListener {

        void onSuccess();
    }

    /**
     * 重置支付密码
     */
    public interface resetPasswordListener {

        void onSuccess();
    }
}
