/*
 * Tests the pay password screen in its two flows, each driven by enter, which types a password and
 * taps next. The first flow reaches the screen from the wallet header after the account answer
 * reports no password. The second builds the screen directly with the change extras (type 1,
 * accountId 7). Both end by checking the request body, that the page finishes, and the success
 * toast.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.wallet.PayPasswordActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The wallet's trade password: without one the header sets it (typed twice, a mismatch starts
 * again); with one it is changed after the current one is checked, which the server may refuse.
 */
public class TradePasswordTest extends AppTest {

    @Test
    public void setsTheFirstTradePasswordTypedTwice() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        answer("/wallet/account/get", 0, "", "{\"balance\":0,\"tradePasswordStatus\":0,\"accountId\":7}");
        answer("/wallet/account/setTradePassword", 0, "", "null");
        WalletActivity_ wallet = openWallet();
        // Waits until the balance is shown, so the account answer (status 0, accountId 7) has been
        // applied before the header is tapped.
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.balanceView).length() > 0);
        wallet.findViewById(R.id.headerActionView).performClick();
        PayPasswordActivity_ page = open(started(), PayPasswordActivity_.class);
        assertEquals("请设置交易密码", subtitle(page));

        enter(page, "123456");
        assertEquals("请再次输入交易密码", subtitle(page));
        // A second entry that differs from the first shows the mismatch toast and restarts at the
        // first prompt, so the next two entries begin afresh.
        enter(page, "654321");
        assertEquals(page.getString(R.string.password_diff), toast());
        assertEquals("请设置交易密码", subtitle(page));
        enter(page, "123456");
        enter(page, "123456");
        String body = sent("/wallet/account/setTradePassword").body;
        assertTrue(body, body.contains("\"tradePassword\":\"123456\"") && body.contains("\"accountId\":7"));
        waitFor(page::isFinishing);
        assertEquals("设置支付密码成功", toast());
    }

    @Test
    public void changesThePasswordOnceTheCurrentOneIsAccepted() throws Exception {
        answer("/wallet/account/checkTradePassword", 1, "交易密码错误", "null");
        answer("/wallet/account/resetTradePassword", 0, "", "null");
        // Built with the extras directly; type 1 selects the flow that checks the current password
        // first, and the hint becomes the first subtitle.
        PayPasswordActivity_ page = Robolectric.buildActivity(PayPasswordActivity_.class,
                PayPasswordActivity_.intent(org.robolectric.RuntimeEnvironment.getApplication()).withTitle("修改密码")
                        .withType(1).withAccountId(7).withHint("请输入当前交易密码").get()).setup().get();
        enter(page, "000000");
        // The refused check toasts the server's message and leaves the page on the current
        // password prompt.
        waitFor(() -> "交易密码错误".equals(toast()));
        assertEquals("请输入当前交易密码", subtitle(page));

        answer("/wallet/account/checkTradePassword", 0, "", "null");
        enter(page, "123456");
        waitFor(() -> "请设置新交易密码".equals(subtitle(page)));
        // The accepted check carries the password just typed, and the next prompt asks for the new
        // one.
        assertTrue(backend.last("/wallet/account/checkTradePassword").body.contains("\"tradePassword\":\"123456\""));
        enter(page, "111111");
        enter(page, "111111");
        String body = sent("/wallet/account/resetTradePassword").body;
        assertTrue(body, body.contains("\"oldTradePassword\":\"123456\"") && body.contains("\"tradePassword\":\"111111\"")
                && body.contains("\"accountId\":7"));
        waitFor(page::isFinishing);
        assertEquals("重置支付密码成功", toast());
        // received lists every request the backend got, so this proves the change flow never used
        // the setting endpoint.
        assertFalse(backend.received().stream().anyMatch(r -> r.path.equals("/wallet/account/setTradePassword")));
    }

    private static void enter(PayPasswordActivity_ page, String password) {
        ((EditText) page.findViewById(R.id.passwordInput)).setText(password);
        page.findViewById(R.id.nextText).performClick();
    }

    private static String subtitle(PayPasswordActivity_ page) {
        return text(page.getWindow().getDecorView(), R.id.subtitleText);
    }
}
