/*
 * Runs the withdrawal screen. The generated subclass injects the extras and views, then the two
 * AfterViews methods build the record list, show the balance and hint, and load past withdrawals.
 * submitWithdraw validates the typed amount and, if it passes, opens the trade password screen for
 * a result, which closes this screen. The org extra chooses between the merchant and organisation
 * wallet calls.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.CashoutAdapter;
import com.branotro.business.ui.bean.CashOutBean;
import com.branotro.business.ui.model.WalletCallBack;
import com.branotro.business.ui.model.WalletOrgCallBack;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal: checks the amount (yuan) against the limits and the usable balance, then has the
 * trade password screen apply for it; below, the earlier withdrawals. An empty org uses the
 * merchant wallet, any other value the organisation wallet.
 */
@EActivity(R.layout.activity_cash_out)
public class CashOutActivity extends UniqueActivity {
    /**
     * Request code that handleIntent below is bound to.
     */
    static final int REQUEST_PASSWORD = 10011;
    @Extra
    Integer applyCashOutMinLimit, applyCashOutMaxLimit;
    @Extra
    String org, usableBalance;
    @ViewById(R.id.uselessRechargeRecyclerView)
    PullToRefreshRecyclerView recyclerView3;
    @ViewById(R.id.cashOutAmountEdit)
    LimitDecimalEditText amountEdit;
    @ViewById(R.id.cashOutBalanceText)
    TextView balanceText;
    private final List<CashOutBean> records = new ArrayList<>();
    private CashoutAdapter adapter;

    @AfterViews
    void initRecyclerView() {
        // Pull-to-refresh is off, so the records are loaded once when the screen opens.
        recyclerView3.setMode(PullToRefreshBase.Mode.DISABLED);
        RecyclerView list = recyclerView3.getRefreshableView();
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter works on the records list itself; showRecords refills that same list, so
        // notifyDataSetChanged is enough.
        adapter = new CashoutAdapter(records);
        list.setAdapter(adapter);
    }

    @AfterViews
    void initView() {
        // A missing or empty balance shows as ¥0; any other value is shown as passed in.
        balanceText.setText(String.format("可提现余额：¥%s", TextUtils.isEmpty(usableBalance) ? "0" : usableBalance));
        amountEdit.setHint(String.format("单次可提现%d-%d元", applyCashOutMinLimit, applyCashOutMaxLimit));
        loadRecords();
    }

    private void loadRecords() {
        // An empty org calls the merchant wallet API and any other value the organisation one;
        // both feed showRecords and leave the list as it was on failure.
        if (TextUtils.isEmpty(org)) {
            WalletCallBack.accountCashOutGet(this, new ArrayList<>(), new WalletCallBack.AccountLogListener() {
                @Override
                public void onSuccess(List<CashOutBean> cashOutBeans) {
                    showRecords(cashOutBeans);
                }

                @Override
                public void onFail() {
                }
            });
        } else {
            WalletOrgCallBack.orgAccountCashOutGet(this, new ArrayList<>(), new WalletOrgCallBack.AccountLogListener() {
                @Override
                public void onSuccess(List<CashOutBean> cashOutBeans) {
                    showRecords(cashOutBeans);
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    private void showRecords(List<CashOutBean> beans) {
        records.clear();
        records.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Click(R.id.withdrawButton)
    void submitWithdraw() {
        String text = amountEdit.getText().toString().trim();
        // The getNumberText check also rejects input like 0 or 0.00, which is not empty but gives
        // no amount.
        if (TextUtils.isEmpty(text) || amountEdit.getNumberText() <= 0) {
            ToastUtils.showToast("请输入提现金额");
            return;
        }
        // The checks then run in order, minimum, maximum and balance, and stop at the first
        // failure. Example with limits 10 and 5000 and a balance of 300.50: 5 fails the minimum,
        // 400 passes both limits but fails the balance, and 200 goes on to the password screen.
        double amount = MoneyUtils.toDouble(text);
        // A null limit skips its own check.
        if (applyCashOutMinLimit != null && amount < applyCashOutMinLimit) {
            ToastUtils.showToast(String.format("单次提现金额不能少于%d元", applyCashOutMinLimit));
            return;
        }
        if (applyCashOutMaxLimit != null && amount > applyCashOutMaxLimit) {
            ToastUtils.showToast(String.format("单次提现金额不能超过%d元", applyCashOutMaxLimit));
            return;
        }
        // An empty balance skips this check entirely.
        if (!TextUtils.isEmpty(usableBalance) && amount > MoneyUtils.toDouble(usableBalance)) {
            ToastUtils.showToast("提现金额不能超过可提现余额");
            return;
        }
        // The amount is narrowed to float for the password screen, and org is passed on unchanged.
        PayPasswordActivity_.intent(this)
                .withTitle("提现")
                .withType(WalletSecurityActivity.TYPE_CASH_OUT)
                .withHint(getString(R.string.hint_password_delete))
                .withMoney((float) amount)
                .withOrg(org)
                .startForResult(REQUEST_PASSWORD);
    }

    /**
     * The password screen returns data only after the withdrawal was applied for.
     */
    @OnActivityResult(REQUEST_PASSWORD)
    void handleIntent(Intent data) {
        if (data != null) {
            finish();
        }
    }
}
