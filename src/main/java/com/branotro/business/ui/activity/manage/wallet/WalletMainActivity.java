/*
 * Wallet home screen that shows the balance, usable balance, merchant name and sub-merchant id,
 * and routes to the bill, transaction, recharge, bank card, password and cash-out screens.
 * loadAccountInfo runs on every onStart and sets tradePasswordStatus and accountId, which the
 * click handler reads. Until it reports status 1, the withdraw and bank card actions only show a
 * toast, and the header opens the set-password flow. A withdraw chains WalletCallBack.bankMsg,
 * checkBankCard and openCashOut, passing on the limits that loadCashOutConfigs fetches once after
 * the views are bound. onStop cancels outstanding requests only when the activity is finishing.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.branotro.business.R;
import com.branotro.business.manager.HttpManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.CashOutParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.bean.BalanceBean;
import com.branotro.business.ui.bean.CardMsgBean;
import com.branotro.business.ui.bean.CashOutConfigsBean;
import com.branotro.business.ui.model.WalletCallBack;
import com.branotro.business.ui.model.WalletModel;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.RequestCancelUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_wallet)
public class WalletMainActivity extends UniqueActivity {

    private static final String TAG = WalletMainActivity.class.getSimpleName();
    @ViewById(R.id.text_balance)
    AppCompatTextView balanceView;

    @ViewById(R.id.tv_withdraw_count)
    AppCompatTextView usableBalanceView;

    @ViewById(R.id.tv_settled_bill)
    AppCompatTextView settledBillView;

    @ViewById(R.id.tv_transaction_list)
    AppCompatTextView transactionListView;
    @ViewById(R.id.tv_bank_card)
    AppCompatTextView bankCardView;
    @ViewById(R.id.tv_recharge)
    AppCompatTextView rechargeView;

    @ViewById(R.id.tv_institution_name)
    TextView merchantNameView;
    @ViewById(R.id.tv_institution_id)
    TextView wxSubMchIdView;
    /**
     * Starts at -1 until account info arrives. The checks test only for 1, so both -1 and 0 count
     * as having no trade password.
     */
    private int tradePasswordStatus = -1;

    private int accountId;
    /**
     * These defaults are used by openCashOut until loadCashOutConfigs succeeds; after an error or
     * null data they stay 10 and 50000.
     */
    private Integer minCashOutLimit=10;
    private Integer maxCashOutLimit=50000;

    @AfterViews
    void reloadCashOutConfigs() {
        loadCashOutConfigs();
    }

    @Click({R.id.tv_transaction_invoices,
            R.id.img_invoice_instructions,
            R.id.settledBillView, R.id.settledBillLayout,
            R.id.transactionListView, R.id.transactionListLayout,
            R.id.rechargeView,
            R.id.tv_withdraw,
            R.id.bankCardView, R.id.bankCardLayout,
            R.id.headerActionView})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_invoice_instructions:
                DialogHelper.showNoticeDialog(this);
                break;
            case R.id.tv_transaction_invoices:
                WebManagementActivity_.newIntentBuilder(this).setType("wx").start();
                break;
            case R.id.settledBillView:
            case R.id.settledBillLayout:
                SettledBillActivity_.newIntentBuilder(this).start();
                break;
            case R.id.transactionListView:
            case R.id.transactionListLayout:
                TransactionListActivity_.newIntentBuilder(this).start();
                break;
            case R.id.rechargeView:
                RechargeActivity_.newIntentBuilder(this).start();
                break;
            case R.id.tv_withdraw:
                // A withdraw is gated on the trade password first, then on the bank card state in
                // checkBankCard.
                if(tradePasswordStatus != 1){
                    ToastUtils.showToast("请先设置交易密码");
                    return;
                }
                WalletCallBack.bankMsg(new WalletCallBack.BankMsgListener(){
                    @Override
                    public void onSuccess(List result) {
                        // The listener hands over a raw list, and checkBankCard casts its first
                        // element to CardMsgBean.
                        checkBankCard(result);
                    }
                });
                break;
            case R.id.bankCardView:
            case R.id.bankCardLayout:
                if(tradePasswordStatus != 1){
                    ToastUtils.showToast("请先设置交易密码");
                    return;
                }
                BankActivity_.intent(this).start();
                break;
            case R.id.headerActionView:
                if(tradePasswordStatus != 1){
                    // With no password set, this opens type 0 with the set-password title;
                    // otherwise it opens type 1 with the change title. accountId comes from the
                    // last successful loadAccountInfo and is 0 before one succeeds.
                    PayPasswordActivity_.intent(this).withTitle("设置密码").withType(0).withHint("请设置交易密码").withAccountId(accountId).start();
                }else {
                    PayPasswordActivity_.intent(this).withTitle("修改密码").withType(1).withAccountId(accountId).withHint("请输入当前交易密码").start();

                }
                break;
        }
    }

    private void checkBankCard(List list){
        // Only the first card is examined. Status 1 continues to cash out, 0 only shows a toast, 2
        // shows a toast and opens the bank page, and any other status does nothing.
        if (list.size() > 0){
            CardMsgBean bankBean= (CardMsgBean) list.get(0);
            if(bankBean.getStatus() == 1){
                openCashOut();
            }else if(bankBean.getStatus() == 0){
                ToastUtils.showToast("银行卡审核通过后才可提现");
            }else if(bankBean.getStatus() == 2){
                ToastUtils.showToast("银行卡审核不通过请修改后再提现");
                BankActivity_.intent(this).start();
            }
        }else{
            // With no bound card, a toast is shown and the bank page is opened so one can be
            // added.
            ToastUtils.showToast("请先绑定银行卡再提现");
            BankActivity_.intent(this).start();
        }
    }

    private void openCashOut() {
        // The balance is taken from the view's text rather than from stored data, so this depends
        // on loadAccountInfo having written a number there.
        String text = ViewUtils.getTextViewValue(balanceView);
        if(TextUtils.isEmpty(text)) {
            return;
        }
        float result = 0;
        // Text that Float cannot parse is logged and leaves result at 0, so it is handled like a
        // zero balance and nothing opens.
        try {
            result = Float.valueOf(text);
        } catch (NumberFormatException e) {
            LogUtils.logInfo(TAG,"余额转化失败");
            e.printStackTrace();
        }
        if (result == 0) {
            return;
        }
        // The usable balance is passed on as its displayed text, together with the current limits.
        CashOutActivity_.intent(this).withApplyCashOutMinLimit(minCashOutLimit).withApplyCashOutMaxLimit(maxCashOutLimit).withUsableBalance(ViewUtils.getTextViewValue(usableBalanceView)).start();
    }


    private void loadAccountInfo() {
        WalletModel.accountGet(new OnHttpCallback<BalanceBean>() {
            @Override
            public boolean onError(BaseDataResponse<BalanceBean> response) {
                // A failure puts the common placeholder value in the balance view only; the other
                // views keep their previous text.
                balanceView.setText(getString(R.string.common_null_value));
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<BalanceBean> response) {
                if(response == null || response.data == null) {
                    balanceView.setText(getString(R.string.common_null_value));
                    return;
                }
                try {
                    BalanceBean balanceBean = response.data;
                    tradePasswordStatus = balanceBean.getTradePasswordStatus();//"tradePasswordStatus": 1,//交易密码是否设置 0 未设置 1 已设置
                    accountId = balanceBean.getAccountId();
                    Integer balance = balanceBean.getBalance();
                    // A missing amount shows "0"; a present one is formatted by
                    // MoneyUtils.formatIntegerYuan.
                    if(balance != null) {
                        balanceView.setText(MoneyUtils.formatIntegerYuan(balance));
                    } else {
                        balanceView.setText("0");
                    }
                    merchantNameView.setText(balanceBean.getMerchantName());
                    Integer wxSubMchId = balanceBean.getWxSubMchId();
                    // Without a sub-merchant id, the label is filled with "无" instead of a number.
                    if (wxSubMchId == null) {
                        wxSubMchIdView.setText(getString(R.string.wallet_mch_value,"无"));
                    } else {
                        wxSubMchIdView.setText(getString(R.string.wallet_mch_value,String.valueOf(wxSubMchId)));
                    }
                    Integer usableBalance = balanceBean.getUsableBalance();
                    if (usableBalance != null) {
                        usableBalanceView.setText(MoneyUtils.formatIntegerYuan(usableBalance));
                    } else {
                        usableBalanceView.setText("0");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Reloading in onStart refreshes the balances and the password status whenever the screen
        // becomes visible again, such as after returning from the password or cash-out screen.
        loadAccountInfo();
        super.onStart();
    }

    // 加载可提现配置
    private void loadCashOutConfigs () {
        // Configs are requested for "Catering". Only non-null data replaces the limits, each
        // converted with MoneyUtils.centsToIntYuan.
        CashOutParams params = new CashOutParams("Catering");
        HttpManager.getInstance().requestPost("https://mch.example/wallet/account/applyCashOut/configs",params,"https://mch.example/wallet/account/get", new OnHttpCallback<CashOutConfigsBean>() {
            @Override
            public boolean onError(BaseDataResponse<CashOutConfigsBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<CashOutConfigsBean> response) {
                if(response.data != null) {
                    CashOutConfigsBean configBean = response.data;
                    minCashOutLimit = MoneyUtils.centsToIntYuan(configBean.getApplyCashOutMinLimit());
                    maxCashOutLimit = MoneyUtils.centsToIntYuan(configBean.getApplyCashOutMaxLimit());
                }
            }



        });

    }

    @Override
    protected void onStop() {
        // Requests are cancelled only when the activity is finishing; a plain stop, as when
        // another screen opens on top, leaves them running.
        if (isFinishing()) {
            RequestCancelUtils.cancelRequests(
                    "https://mch.example/wallet/account/get",
                    "https://mch.example/wallet/account/logs");
        }
        super.onStop();
    }
}
