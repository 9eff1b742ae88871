/*
 * Shows the org wallet's usable balance and routes to the bank card, trade password, transaction
 * list, recharge and cash-out screens. The balance is reloaded each time the screen starts, and
 * that load also stores tradePasswordStatus and accountId. The bank card and cash-out actions are
 * refused until that status is 1. Cash-out first fetches the org bank card and opens the cash-out
 * screen only for an approved card; otherwise it sends the user to the bank card screen. Pending
 * requests are cancelled when the activity finishes.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.BalanceBean;
import com.branotro.business.ui.bean.CardMsgBean;
import com.branotro.business.ui.model.WalletModel;
import com.branotro.business.ui.model.WalletOrgCallBack;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.RequestCancelUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.List;

/**
 * 财务账户
 */
public class WalletAccountActivity extends UniqueActivity {

    private static final String TAG = WalletAccountActivity.class.getSimpleName();

    /**
     * The value is -1 until the balance loads; 1 means a trade password is set. That value
     * switches the password action from set mode to change mode and unlocks the bank card and
     * cash-out actions.
     */
    private int tradePasswordStatus = -1;
    private int accountId;
    /**
     * Both limits are passed unchanged to CashOutActivity_.
     */
    private Integer minWithdrawAmount = 10;
    private Integer maxWithdrawAmount = 5000;

    AppCompatTextView balanceView;
    AppCompatTextView cashOutView;
    AppCompatTextView transactionView;
    AppCompatTextView bankCardView;
    AppCompatTextView rechargeView;
    String orgCode;


    private void startCashOut() {
        // The amount is read back from the displayed balance text. If parsing fails, priceNum
        // stays 0, so both a text of 0 and an unparsable text end in the greater-than-zero toast.
        String balance = ViewUtils.getTextViewValue(balanceView);
        if (TextUtils.isEmpty(balance)) {
            return;
        }
        float priceNum = 0f;
        try {
            priceNum = Float.valueOf(balance);
        } catch (NumberFormatException e) {
            LogUtils.logInfo(TAG, "余额转化失败");
            e.printStackTrace();
        }

        if (priceNum == 0) {
            ToastUtils.showToast("账户余额需要大于0");
            return;
        }
        CashOutActivity_.intent(this)
                .withApplyCashOutMinLimit(minWithdrawAmount)
                .withApplyCashOutMaxLimit(maxWithdrawAmount)
                .withOrg("org")
                .withUsableBalance(balance)
                .start();
    }

    /**
     * Only the first card counts. Status 1 starts cash-out, 0 shows the pending-review toast, and
     * 2 shows the rejection toast and opens the bank card screen. Any other value does nothing. An
     * empty list shows the bind-first toast and opens the bank card screen.
     */
    private void onBankCardChecked(List<CardMsgBean> beans) {
        String message = "请先绑定银行卡再提现";
        if (beans.size() > 0) {
            CardMsgBean cardMsgBean = beans.get(0);
            if (cardMsgBean.getStatus() == 1) {
                startCashOut();
                return;
            }
            if (cardMsgBean.getStatus() == 0) {
                ToastUtils.showToast("银行卡审核通过后才可提现");
                return;
            }
            if (cardMsgBean.getStatus() != 2) {
                return;
            }
            message = "银行卡审核不通过请修改后再提现";
        }
        ToastUtils.showToast(message);
        //跳转银行卡
        BankActivity_.intent(this)
                .withOrg("org")
                .start();

    }


    void onClick(View view) {
        switch (view.getId()) {
            //银行卡
            case R.id.bankCardView:
                if (tradePasswordStatus != 1) {
                    ToastUtils.showToast("请先设置交易密码");
                    return;
                }

                BankActivity_.intent(this)
                        .withOrg("org")
                        .start();
                break;
            //交易密码
            case R.id.headerActionView:
                // Type 0 sets a new password and type 1 changes the current one; both carry the
                // accountId from the last balance load.
                if (tradePasswordStatus != 1) {
                    PayPasswordActivity_.intent(this)
                            .withTitle("设置密码")
                            .withType(0)
                            .withOrg("org")
                            .withHint("请设置交易密码")
                            .withAccountId(accountId)
                            .start();
                } else {
                    PayPasswordActivity_.intent(this)
                            .withTitle("修改密码")
                            .withType(1)
                            .withOrg("org")
                            .withAccountId(accountId)
                            .withHint("请输入当前交易密码")
                            .start();
                }

                break;
            //交易记录
            case R.id.transactionListView:
            case R.id.transactionListLayout:
                TransactionListActivity_.newIntentBuilder(this)
                        .withOrgType("org")
                        .withType(orgCode)
                        .start();
                break;
            //发起提现
            case R.id.settledBillView:
                if (tradePasswordStatus != 1) {
                    ToastUtils.showToast("请先设置交易密码");
                    return;
                }
                WalletOrgCallBack.orgBankMsg(this::onBankCardChecked);
                break;
            //钱包说明dialog提示
            case R.id.tvNotice:
                DialogHelper.showNoticeDialog(this);
                break;
            //充值
            case R.id.rechargeView:
                RechargeActivity_.newIntentBuilder(this)
                        .withOrg("org")
                        .start();
                break;
        }
    }


    @Override
    protected void onStart() {
        // Runs on every start, so the balance and password status are fresh after the user returns
        // from the password, recharge or cash-out screens.
        loadAccountBalance();
        super.onStart();
    }

    private void loadAccountBalance() {
        WalletModel.orgAccountGet(new OnHttpCallback<BalanceBean>() {
            @Override
            public boolean onError(BaseDataResponse<BalanceBean> response) {
                balanceView.setText(getString(R.string.hint_wallet_default));
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<BalanceBean> response) {
                // A missing response or an error shows the default wallet hint instead of a stale
                // balance, and a null usable balance shows 0.
                if (response == null || response.data == null) {
                    balanceView.setText(getString(R.string.hint_wallet_default));
                    return;
                }
                try {
                    BalanceBean bean = response.data;
                    tradePasswordStatus = bean.getTradePasswordStatus();
                    accountId = bean.getAccountId();
                    Integer totalBalance = bean.getUsableBalance();
                    if (totalBalance != null) {
                        balanceView.setText(MoneyUtils.formatIntegerYuan(totalBalance));
                    } else {
                        balanceView.setText("0");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void onDataChanged() {

    }

    @Override
    protected void onStop() {
        // Cancels outstanding account, log and cash-out config requests only when the activity is
        // closing, not when it merely goes to the background.
        if (isFinishing()) {
            RequestCancelUtils.cancelRequests("https://mch.merchant.example/wallet/org/account/get",
                    "https://mch.merchant.example/wallet/org/account/logs",
                    "https://mch.merchant.example/wallet/account/applyCashOut/configs");
        }
        super.onStop();
    }
}
