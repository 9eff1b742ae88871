/*
 * Runs the withdrawal flow from the wallet page to the trade-password screen and checks how server
 * amounts in cents become limits, balances and request money. The first test moves through the
 * card check, the withdrawal form and the password screen, then hands the password result back to
 * the form by hand. The second test builds the form directly, with limits in yuan, and checks how
 * the amount field filters edits.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.wallet.CashOutActivity_;
import com.branotro.business.ui.activity.manage.wallet.PayPasswordActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Withdrawing from the wallet: the server's limits (cents) bound the amount, the card must be
 * approved, earlier withdrawals are listed, and the trade password screen applies for it.
 */
public class CashOutTest extends AppTest {

    @Test
    public void withdrawsWithinTheLimitsOnceTheCardIsApproved() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        // Amounts are in cents: the usable balance 100000 shows as ¥1000.00, and it, not the
        // larger total of 123456, bounds a withdrawal.
        answer("/wallet/account/get", 0, "", "{\"balance\":123456,\"tradePasswordStatus\":1,\"accountId\":7,\"usableBalance\":100000}");
        // Limits in cents: 5000 and 300000 become 50 and 3000 yuan in the amount hint.
        answer("/wallet/account/applyCashOut/configs", 0, "", "{\"applyCashOutMinLimit\":5000,\"applyCashOutMaxLimit\":300000}");
        // Status 0 is a card not yet approved, so the first withdraw tap is refused.
        answer("/wallet/bank/account/get", 0, "", "[{\"id\":31,\"status\":0}]");
        WalletActivity_ wallet = openWallet();
        // Both the account and the limits must have arrived before withdrawing.
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.balanceView).length() > 0
                && countOf("/wallet/account/applyCashOut/configs") > 0);

        wallet.findViewById(R.id.img_invoice_instructions).performClick(); // the wallet's notice
        // Idling the main looper lets the notice fragment's transaction run, so its view can then
        // be found by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(wallet.getSupportFragmentManager().findFragmentByTag("WalletActivity_").getView().findViewById(R.id.tv_info_confirm));

        wallet.findViewById(R.id.tv_withdraw).performClick();
        waitFor(() -> "银行卡审核通过后才可提现".equals(toast()));
        assertEquals("银行卡审核通过后才可提现", toast());
        // No screen starts while the card is unapproved.
        assertNull(started());

        // Replies switch to an approved card and two past withdrawals; the second tap asks for the
        // card list again.
        answer("/wallet/bank/account/get", 0, "", "[{\"id\":31,\"status\":1}]");
        answer("/wallet/account/cashOut/get", 0, "", "[{\"applyTime\":\"2026-12-01 10:00:00\",\"money\":10000,\"statusDesc\":\"已打款\"},"
                + "{\"applyTime\":\"2026-12-08 10:00:00\",\"money\":5000,\"statusDesc\":\"处理中\"}]");
        wallet.findViewById(R.id.tv_withdraw).performClick();
        CashOutActivity_ cashOut = open(startedOnceAnswered(), CashOutActivity_.class);
        assertEquals("可提现余额：¥1000.00", text(cashOut.getWindow().getDecorView(), R.id.cashOutBalanceText));
        EditText amount = cashOut.findViewById(R.id.cashOutAmountEdit);
        assertEquals("单次可提现50-3000元", amount.getHint().toString());
        RecyclerView records = ((PullToRefreshRecyclerView) cashOut.findViewById(R.id.uselessRechargeRecyclerView)).getRefreshableView();
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        assertEquals(2, records.getAdapter().getItemCount());

        // 20 is under the 50 minimum.
        amount.setText("20");
        cashOut.findViewById(R.id.withdrawButton).performClick();
        assertEquals("单次提现金额不能少于50元", toast());
        // 1200 is within the 3000 limit and under the 1234.56 total, but over the 1000.00 usable
        // balance.
        amount.setText("1200");
        cashOut.findViewById(R.id.withdrawButton).performClick();
        assertEquals("提现金额不能超过可提现余额", toast());
        // 200.5 passes both checks, shows as ¥200.50 on the password screen and is sent as 20050
        // cents.
        amount.setText("200.5");
        cashOut.findViewById(R.id.withdrawButton).performClick();
        // The password screen is started for a result, so its intent is taken from the for-result
        // record.
        Intent asked = shadowOf(cashOut).getNextStartedActivityForResult().intent;
        PayPasswordActivity_ password = open(asked, PayPasswordActivity_.class);
        assertTrue(text(password.getWindow().getDecorView(), R.id.subtitleText).endsWith("提现金额：¥200.50"));

        answer("/wallet/account/cashOut/apply", 0, "", "null");
        ((EditText) password.findViewById(R.id.passwordInput)).setText("123456");
        password.findViewById(R.id.nextText).performClick();
        String body = sent("/wallet/account/cashOut/apply").body;
        assertTrue(body, body.contains("\"tradePassword\":\"123456\"") && body.contains("\"money\":20050")
                && body.contains("\"accountType\":\"Catering\""));
        waitFor(password::isFinishing);
        assertEquals("提现成功，请等待打款", toast());
        // The password screen's result is delivered to the form by hand, and the form finishes on
        // it.
        shadowOf(cashOut).receiveResult(asked, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        assertTrue(cashOut.isFinishing());
    }

    @Test
    public void anAmountIsTypedOverASelectionAndASecondPointIsRefused() throws Exception {
        answer("/wallet/account/cashOut/get", 0, "", "[]");
        // Limits and balance are given in yuan through the intent here, not in cents as the server
        // sends them.
        CashOutActivity_ cashOut = Robolectric.buildActivity(CashOutActivity_.class, CashOutActivity_.intent(RuntimeEnvironment.getApplication())
                .withApplyCashOutMinLimit(50).withApplyCashOutMaxLimit(3000).withUsableBalance("1000.00").get()).setup().get();
        EditText amount = cashOut.findViewById(R.id.cashOutAmountEdit);
        amount.setText("100.5");
        // Replacing the selected 100 with 2 leaves 2.5, which the field accepts.
        amount.getText().replace(0, 3, "2"); // "100" selected and 2 typed over it
        assertEquals("2.5", amount.getText().toString());
        // A second decimal point is refused, so the text stays 2.5.
        amount.getText().append(".5"); // a second point pasted at the end
        assertEquals("2.5", amount.getText().toString());
    }
}
