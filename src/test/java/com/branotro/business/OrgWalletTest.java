/*
 * Drives the organisation wallet screens under Robolectric against canned backend answers,
 * checking both what the screens show and the bodies of the requests they send. Each test seeds
 * the session, registers an answer for a wallet path before the tap that calls it, then opens each
 * started activity by hand from its intent. Money comes from the backend in cents and is shown in
 * yuan with two decimals, and amounts typed in yuan go out in cents. The third test skips the
 * wallet and builds the bank form straight from its intent, with no session seeded.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.wallet.BankActivity_;
import com.branotro.business.ui.activity.manage.wallet.CashOutActivity_;
import com.branotro.business.ui.activity.manage.wallet.PayPasswordActivity_;
import com.branotro.business.ui.activity.manage.wallet.RechargeActivity_;
import com.branotro.business.ui.activity.manage.wallet.TransactionListActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletOrgActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The organisation wallet from the "mine" tab: an organisation admin sees its balance and logs,
 * its bank card, withdrawal and recharge through the org calls; an operator opens it for its shop
 * and sets the org trade password.
 */
public class OrgWalletTest extends AppTest {

    /**
     * An organisation admin walks the whole wallet: the balance, the logs, a refused and then an
     * approved bank card, a withdrawal confirmed with the password, and the recharge screen.
     */
    @Test
    public void anAdminSeesTheOrgBalanceLogsCardWithdrawalAndRecharge() throws Exception {
        UserSession.saveAccessToken("token-1");
        // With the cateringAdmin role, every org call whose body is checked below carries
        // accountType Market.
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true,\"roles\":[\"cateringAdmin\"]}", UserInfo.class));
        // usableBalance is in cents, so 50000 is shown as 500.00 here and again as the
        // withdrawable balance on the cash-out form.
        answer("/wallet/org/account/get", 0, "", "{\"usableBalance\":50000,\"tradePasswordStatus\":1,\"accountId\":8}");
        Activity main = startMain();
        tab(main, 4);
        main.findViewById(R.id.cateringOrgMenu).performClick();
        WalletOrgActivity_ wallet = open(started(), WalletOrgActivity_.class);
        assertTrue(sent("/wallet/org/account/get").body.contains("\"accountType\":\"Market\""));
        // The balance is filled in only once the account answer arrives, so the test waits for
        // non-empty text before comparing.
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.balanceView).length() > 0);
        assertEquals("500.00", text(wallet.getWindow().getDecorView(), R.id.balanceView));

        answer("/wallet/org/account/logs", 0, "", "["
                + "{\"money\":-500,\"transTime\":\"2026-12-13 12:00:00\",\"transTypeDesc\":\"打印机租金\",\"transType\":\"printerRent\"},"
                + "{\"money\":9000,\"transTime\":\"2026-12-13 13:00:00\",\"transTypeDesc\":\"餐费结算\",\"transType\":\"mealSettle\"},"
                + "{\"money\":10000,\"transTime\":\"2026-12-13 14:00:00\",\"transTypeDesc\":\"充值\",\"transType\":\"recharge\"}]");
        wallet.findViewById(R.id.transactionListView).performClick();
        TransactionListActivity_ logs = open(started(), TransactionListActivity_.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it opens
        assertTrue(sent("/wallet/org/account/logs").body.contains("\"accountType\":\"Market\""));
        RecyclerView rows = ((PullToRefreshRecyclerView) logs.findViewById(R.id.recyclerView)).getRefreshableView();
        // The adapter fills after the delayed refresh and the logs answer, so the count is polled
        // before it is asserted.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount()); // the settlement is left to the settled bills

        // Withdrawing needs an approved card: a refused one sends the user to the org bank form.
        answer("/wallet/org/account/getBankCard", 0, "", "[{\"id\":41,\"status\":2,\"reason\":\"开户行有误\",\"personal\":false}]");
        wallet.findViewById(R.id.settledBillView).performClick();
        // startedOnceAnswered is used because the screen the tap opens depends on the card answer.
        BankActivity_ bank = open(startedOnceAnswered(), BankActivity_.class);
        assertEquals("银行卡审核不通过请修改后再提现", toast());
        // The card list is fetched twice, once for the wallet tap and once by the bank form
        // itself, so the hint is checked only after the second call.
        waitFor(() -> countOf("/wallet/org/account/getBankCard") == 2);
        waitFor(() -> text(bank.getWindow().getDecorView(), R.id.hintText).contains("开户行有误"));
        // The refusal reason from the card answer is placed inside the hint text.
        assertEquals("审核拒绝，原因是：开户行有误，\n若有疑问请联系客服4000000000", text(bank.getWindow().getDecorView(), R.id.hintText));

        // Answering the same path with status 1 makes the same tap open the withdrawal form
        // instead of the bank form.
        answer("/wallet/org/account/getBankCard", 0, "", "[{\"id\":41,\"status\":1,\"personal\":false}]");
        answer("/wallet/org/account/cashOut/gets", 0, "", "[{\"applyTime\":\"2026-12-01 10:00:00\",\"money\":10000},"
                + "{\"applyTime\":\"2026-12-02 10:00:00\",\"money\":20000}]");
        wallet.findViewById(R.id.settledBillView).performClick();
        CashOutActivity_ cashOut = open(startedOnceAnswered(), CashOutActivity_.class);
        // The withdrawable balance comes from the account answer at the start: 50000 cents shown
        // as ¥500.00.
        assertEquals("可提现余额：¥500.00", text(cashOut.getWindow().getDecorView(), R.id.cashOutBalanceText));
        assertTrue(sent("/wallet/org/account/cashOut/gets").body.contains("\"accountType\":\"Market\""));
        ((EditText) cashOut.findViewById(R.id.cashOutAmountEdit)).setText("100");
        cashOut.findViewById(R.id.withdrawButton).performClick();
        // The password screen is started for a result, so its intent comes from the for-result
        // queue rather than from started().
        PayPasswordActivity_ password = open(shadowOf(cashOut).getNextStartedActivityForResult().intent, PayPasswordActivity_.class);
        // The apply answer is registered before the password is submitted, since submitting it is
        // what sends the request.
        answer("/wallet/org/account/cashOut/apply", 0, "", "null");
        ((EditText) password.findViewById(R.id.passwordInput)).setText("123456");
        password.findViewById(R.id.nextText).performClick();
        String apply = sent("/wallet/org/account/cashOut/apply").body;
        // The amount typed in yuan goes out in cents: 100 becomes money 10000, still tagged with
        // accountType Market.
        assertTrue(apply, apply.contains("\"money\":10000") && apply.contains("\"accountType\":\"Market\""));
        // Once the apply succeeds, the password screen closes itself.
        waitFor(password::isFinishing);

        wallet.findViewById(R.id.rechargeView).performClick();
        RechargeActivity_ recharge = open(started(), RechargeActivity_.class);
        assertEquals("机构钱包充值", text(recharge.getWindow().getDecorView(), R.id.titleView));
    }

    /**
     * An operator reaches the same wallet for its shop and, with no trade password yet, has to set
     * one before it can use the card.
     */
    @Test
    public void anOperatorOpensItForTheShopAndSetsTheOrgTradePassword() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true,\"roles\":[\"cateringOperator\"]}", UserInfo.class));
        // tradePasswordStatus 0 means no password is set, which makes the bank card tap below show
        // a toast; accountId 8 comes back in the setTradePassword body.
        answer("/wallet/org/account/get", 0, "", "{\"usableBalance\":0,\"tradePasswordStatus\":0,\"accountId\":8}");
        answer("/wallet/org/account/setTradePassword", 0, "", "null");
        Activity main = startMain();
        tab(main, 4);
        main.findViewById(R.id.cateringOrgMenu).performClick();
        android.content.Intent intent = started();
        // For an operator, the wallet is started with the type extra set to shop.
        assertEquals("shop", intent.getStringExtra("type"));
        WalletOrgActivity_ wallet = open(intent, WalletOrgActivity_.class);
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.balanceView).length() > 0);

        // Without a trade password, the card tap does not open the card screen; it only shows a
        // toast.
        wallet.findViewById(R.id.bankCardView).performClick();
        assertEquals("请先设置交易密码", toast());
        wallet.findViewById(R.id.tvNotice).performClick(); // the wallet's notice
        shadowOf(Looper.getMainLooper()).idle();
        // The notice is a fragment tagged with the activity's class name, and it is looked up only
        // after idling, because fragment transactions are committed on the main looper.
        View notice = wallet.getSupportFragmentManager().findFragmentByTag("WalletOrgActivity_").getView();
        notice.findViewById(R.id.tv_info_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming dismisses the notice, so the tag lookup then gives null.
        assertNull(wallet.getSupportFragmentManager().findFragmentByTag("WalletOrgActivity_"));
        wallet.findViewById(R.id.headerActionView).performClick();
        // The header action opens the password screen that sets the trade password.
        PayPasswordActivity_ password = open(started(), PayPasswordActivity_.class);
        // The same six digits are entered twice, first as the entry and then as the confirmation,
        // and the request is checked only after both taps.
        for (int i = 0; i < 2; i++) {
            ((EditText) password.findViewById(R.id.passwordInput)).setText("246810");
            password.findViewById(R.id.nextText).performClick();
        }
        String body = sent("/wallet/org/account/setTradePassword").body;
        // accountId 8 in the body is the one from the account answer at the start of the test.
        assertTrue(body, body.contains("\"tradePassword\":\"246810\"") && body.contains("\"accountId\":8"));
        waitFor(password::isFinishing);
        // The wallet is left showing its balance once the password screen has closed.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.balanceView).getVisibility());
    }

    /**
     * A refused org card opened in the bank form is sent back as an update of that card, not as a
     * new binding.
     */
    @Test
    public void aRefusedOrgCardIsSentAgainAsAnEdit() throws Exception {
        // Status 2 marks the card as refused with a reason; the form fills in from this answer and
        // shows the hint once it has loaded.
        answer("/wallet/org/account/getBankCard", 0, "", "[{\"id\":41,\"name\":\"王小二\",\"cardNo\":\"6222000011112222\","
                + "\"bank\":\"建设银行\",\"subBank\":\"新街口支行\",\"provinceCode\":\"320000\",\"provinceName\":\"江苏省\","
                + "\"cityCode\":\"320100\",\"cityName\":\"南京市\",\"status\":2,\"reason\":\"开户行有误\",\"personal\":false}]");
        answer("/wallet/org/account/updateBankCard", 0, "", "null");
        // withOrg builds the form's intent for an organisation, so the org card paths answered
        // above are the ones it calls.
        BankActivity_ bank = Robolectric.buildActivity(BankActivity_.class,
                BankActivity_.intent(RuntimeEnvironment.getApplication()).withOrg("ORG-1").get()).setup().get();
        // The hint appears only after the card answer has loaded, so the submit tap must wait for
        // it.
        waitFor(() -> bank.findViewById(R.id.hintText).getVisibility() == View.VISIBLE);
        bank.findViewById(R.id.submitButton).performClick();
        String body = sent("/wallet/org/account/updateBankCard").body;
        // id 41 from the card answer in the body is what makes this an edit of the existing card.
        assertTrue(body, body.contains("\"id\":41"));
        waitFor(bank::isFinishing);
        assertEquals("重新申请绑定银行卡成功", toast());
    }
}
