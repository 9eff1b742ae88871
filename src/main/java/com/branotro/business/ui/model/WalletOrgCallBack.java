/*
 * Wraps the wallet requests of WalletModel for screens that bind cards, manage the pay password
 * and withdraw funds. Each static method forwards its arguments to the matching WalletModel call
 * with an anonymous OnHttpCallback, and that callback turns the reply into a call on one of the
 * small listener interfaces declared below. Most methods count a reply as success only when it is
 * non-null with code 0, and otherwise drop it without telling the listener. Several methods show
 * the shared LoadDialogControl spinner before the request and dismiss it in both onSuccess and
 * onError, so the dialog lasts for exactly one request. The class keeps no state between calls.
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
 * Holds only static request methods and listener interfaces; it has no fields and is never
 * instantiated by the shown code.
 */
public final class WalletOrgCallBack {

    /**
     * Passes the card details and verification code unchanged to WalletModel.orgBindBankCard. No
     * loading dialog is shown here, so the caller owns any progress UI. The listener may be null.
     */
    public static void orgBindingBankCard(String name, String no, String province, boolean isDefault, String bankName, String mobile,
                                          String code, final BindingBankCardListener listener) {
        WalletModel.orgBindBankCard(name, no, province, isDefault, bankName, mobile,
                code, new OnHttpCallback<Object>() {
                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        if (response != null && response.code == 0 && listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        // Errors end here without reaching the listener, so a caller of this
                        // method gets no failure signal.
                        return false;
                    }
                });

    }

    /**
     * Sends the card id and verification code. The listener fires under the same code-0 rule as
     * binding, and errors are not reported to it.
     */
    public static void orgUnBindingBankCard(int id, String code, final UnBindingBankCardListener listener) {
        WalletModel.orgUnBindBankCard(id, code, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                if (response != null && response.code == 0 && listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }
        });
    }

    /**
     * Works like orgBindingBankCard with an extra card id. The id is an Integer and is passed on
     * as given, including null.
     */
    public static void orgEditBindingBankCard(Integer id, String name, String no, String province, boolean isDefault, String bankName, String mobile,
                                              String code, final EditBindingBankCardListener listener) {
        WalletModel.orgEditBindBankCard(id, name, no, province, isDefault, bankName, mobile,
                code, new OnHttpCallback<Object>() {
                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        if (response != null && response.code == 0 && listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        return false;
                    }
                });

    }

    /**
     * Shows the shared loading dialog on ctx before the request. The callback dismisses it on both
     * paths, so ctx must stay usable until the reply arrives.
     */
    public static void orgBankList(FragmentActivity ctx, final BankListListener listener) {
        LoadDialogControl.getInstance().showLoadDialog(ctx, "请稍后...");
        WalletModel.orgBankList(new OnHttpCallback<List<BankListBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<BankListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null response, a non-zero code or null data ends here after the dialog closes,
                // with no listener call.
                if (response == null || response.code != 0 || response.data == null) {
                    return;
                }
                List<BankListBean> datas = response.data;
                // An empty list also skips the listener, so callers only ever receive a list with
                // at least one bank.
                if (listener != null && datas.size() > 0) {
                    listener.onSuccess(datas);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<BankListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    /**
     * Resets the pay password with a verification code. tpe is passed through to WalletModel as
     * is.
     */
    public static void orgResetPassword(Activity ctx, String code, String password, int tpe, final resetPasswordListener listener) {
        LoadDialogControl.getInstance().showLoadDialog(ctx, "正在发送请求，请稍后...");
        WalletModel.orgResetPassword(code, password, tpe, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // The success toast sits inside the listener check, so with a null listener a
                // successful reset shows no toast.
                if (response != null && response.code == 0 && listener != null) {
                    ToastUtils.showToast("重置支付密码成功");
                    listener.onSuccess();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    /**
     * Sets the pay password without a verification code, with the same loading-dialog handling as
     * the reset.
     */
    public static void orgSetPassword(Activity ctx, String password,
                                      int tpe, final SetPasswordListener listener) {
        LoadDialogControl.getInstance().showLoadDialog(ctx, "正在发送请求，请稍后...");
        WalletModel.orgSetPassword(password, tpe, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // The failure toast covers a null response and any non-zero code. A success with a
                // null listener shows neither toast.
                if (response != null && response.code == 0) {
                    if (listener != null) {
                        ToastUtils.showToast("设置支付密码成功");
                        listener.onSuccess();
                    }
                } else {
                    ToastUtils.showToast("设置支付密码失败");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    /**
     * Checks the entered trade password behind a loading dialog. A rejected password or an error
     * only closes the dialog, with no listener call.
     */
    public static void orgCheckTradePwd(FragmentActivity ctx, String Pwd, int tpe, final CheckTradePwdListener listener) {
        LoadDialogControl.getInstance().showLoadDialog(ctx, "正在校验支付密码，请稍后...");
        WalletModel.orgCheckTradePwd(Pwd, tpe, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // A passed password check needs a non-null response with code 0.
                if (response != null && response.code == 0 && listener != null) {
                    listener.onSuccess();
                }

            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });

    }

    /**
     * Fetches cash-out records for the given list of strings. No loading dialog is shown before
     * this request.
     */
    public static void orgAccountCashOutGet(FragmentActivity ctx, List<String> list, final AccountLogListener listener) {
        WalletModel.orgAccountCashOutGet(list, new OnHttpCallback<List<CashOutBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<CashOutBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // The code is not checked here: any non-null response with non-null data is passed
                // to the listener.
                if (response == null || response.data == null) {
                    return;
                }
                if (listener != null) {
                    listener.onSuccess(response.data);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<CashOutBean>> response) {
                // Only the onError path calls onFail. A null response or null data in onSuccess
                // returns with no listener call at all.
                if (listener != null) {
                    listener.onFail();
                }
                return false;
            }
        });

    }

    /**
     * Requests a withdrawal of value with the pay password. The loading dialog is shown on context
     * and closed on both paths.
     */
    public static void orgWithdraw(String value, int type, String pwd,
                                   FragmentActivity context, final WithdrawListener listener) {
        LoadDialogControl.getInstance().showLoadDialog(context, "正在发生提现请求，请稍后...");
        WalletModel.orgAccountCashOut(value, type, pwd,
                new OnHttpCallback<Object>() {

                    @Override
                    public void onSuccess(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        // A null response or a non-zero code is filtered out. The success toast
                        // shows after the listener runs.
                        if (response == null || response.code != 0) {
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        ToastUtils.showToast("提现成功，请等待打款");

                    }

                    @Override
                    public boolean onError(BaseDataResponse<Object> response) {
                        LoadDialogControl.getInstance().dismissDialog();
                        // onError calls onFail, but a reply with a non-zero code in onSuccess
                        // returns without calling either listener method.
                        if (listener != null) {
                            listener.onFail();
                        }
                        return false;
                    }
                });

    }


    /**
     * Loads the bound card details without a loading dialog. onSuccess and onError each write one
     * log line under the fixed tag.
     */
    public static void orgBankMsg(final BankMsgListener listener) {
        WalletModel.orgBankCardMsg(new OnHttpCallback<List<CardMsgBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<CardMsgBean>> response) {
                LogUtils.logInfo("TAG", "onSuccess");
                // As with the cash-out records, the code is not checked: any non-null response
                // with non-null data reaches the listener.
                if (response == null || response.data == null) return;
                if (listener != null) {
                    listener.onSuccess(response.data);
                }

            }

            @Override
            public boolean onError(BaseDataResponse<List<CardMsgBean>> response) {
                LogUtils.logInfo("TAG", "onError");
                return false;
            }
        });
    }

    //设置支付密码
    public interface SetPasswordListener {
        void onSuccess();
    }

    //重置支付密码
    public interface resetPasswordListener {
        void onSuccess();
    }

    /**
     * Binding reports success only. It has no failure method, so errors reach the caller only
     * through WalletModel's own handling.
     */
    public interface BindingBankCardListener {
        void onSuccess();
    }

    public interface UnBindingBankCardListener {
        void onSuccess();
    }

    public interface EditBindingBankCardListener {
        void onSuccess();
    }

    //银行卡信息
    public interface BankMsgListener {
        /**
         * Receives the card list as the server returned it, which may be empty.
         */
        void onSuccess(List<CardMsgBean> mBean);
    }

    //银行列表
    public interface BankListListener {
        /**
         * Always receives a non-empty list, because orgBankList skips the call for empty data.
         */
        void onSuccess(List<BankListBean> datas);
    }

    public interface CheckTradePwdListener {
        void onSuccess();
    }

    /**
     * Used by orgAccountCashOutGet: onSuccess gets the record list, and onFail is called only from
     * the error path.
     */
    public interface AccountLogListener {
        void onSuccess(List<CashOutBean> list);

        void onFail();
    }

    /**
     * onSuccess runs before the withdrawal toast is shown. onFail is called only from onError.
     */
    public interface WithdrawListener {
        void onSuccess();

        void onFail();
    }


}
