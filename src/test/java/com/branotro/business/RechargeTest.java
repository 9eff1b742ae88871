/*
 * Checks the wallet recharge screen and the WeChat pay callback under Robolectric. The first test
 * reaches the merchant recharge through the wallet, checks its preset amounts and refusals, and
 * then feeds a cancelled PayResp to WXPayEntryActivity. The second starts the main screen with a
 * non-merchant user and follows the home tab's organisation-wallet warning into the org recharge.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.branotro.business.debug.wxapi.WXPayEntryActivity;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.wallet.RechargeActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Recharging a wallet through WeChat pay: the merchant wallet's recharge screen offers preset
 * amounts; WeChat isn't installed here, so nothing is paid, and a result WeChat would deliver
 * reaches the screen. The home tab's organisation-wallet warning opens the org recharge.
 */
public class RechargeTest extends AppTest {

    @Test
    public void theMerchantRechargeOffersAmountsAndNeedsWeChat() throws Exception {
        UserSession.saveAccessToken("token-1");
        // With merchantAuth true, the wallet's recharge opens titled 商户钱包充值.
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        answer("/wallet/account/get", 0, "", "{\"balance\":0,\"tradePasswordStatus\":1,\"accountId\":7}");
        WalletActivity_ wallet = openWallet();
        wallet.findViewById(R.id.rechargeView).performClick();
        RechargeActivity_ recharge = open(started(), RechargeActivity_.class);
        View root = recharge.getWindow().getDecorView();
        assertEquals("商户钱包充值", text(root, R.id.titleView));
        // Option 1, 100, is preset and ticked. Tapping option 2 puts 500 in the field and moves
        // the tick.
        assertEquals("100", text(root, R.id.amountEdit));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.check1).getVisibility());
        recharge.findViewById(R.id.option2Layout).performClick();
        assertEquals("500", text(root, R.id.amountEdit));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.check2).getVisibility());
        assertEquals(View.INVISIBLE, recharge.findViewById(R.id.check1).getVisibility());

        ((EditText) recharge.findViewById(R.id.amountEdit)).setText("");
        // An empty amount is refused with a toast before any payment is tried.
        recharge.findViewById(R.id.submitButton).performClick();
        assertEquals("请输入充值金额", toast());
        ((EditText) recharge.findViewById(R.id.amountEdit)).setText("88");
        // Typing a custom amount clears the preset tick.
        assertEquals(View.INVISIBLE, recharge.findViewById(R.id.check2).getVisibility());
        recharge.findViewById(R.id.submitButton).performClick();
        assertEquals("请安装微信App", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time, no WeChat recharge order has been requested, because the
        // missing app stops the payment first.
        assertEquals(0, countOf("/wallet/createMerchantRechargeWXAPPOrder"));

        // A payment WeChat reports as cancelled reaches the screen through the SDK's callback.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called directly with a cancel code. The 1100 ms of looper time lets the
        // delayed delivery to the recharge screen run; that screen then toasts and stays open.
        entry.onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("支付已取消", toast());
        assertEquals(false, recharge.isFinishing());
    }

    @Test
    public void theHomeTabsOrgWalletWarningOpensTheOrgRecharge() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        // cutOffAmount 1000 is shown as 10.00, so the warning divides amounts by 100.
        answer("/wallet/org/account/forewarn", 0, "", "{\"balance\":5000,\"cutOffAmount\":1000}");
        Activity main = startMain();
        Fragment home = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().get(0);
        View warning = home.getView().findViewById(R.id.wallet_warning_layout);
        waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals("余额为10.00时将禁止接单，请注意保持余额充足。", text(warning, R.id.wallet_warning_text));
        // The forewarn request names shop 12, the store /shop/gets returned.
        assertEquals(true, sent("/wallet/org/account/forewarn").body.contains("12"));
        // started() is drained until it returns null, clearing the activities the home tab started
        // by itself. The next intent read is then the one the recharge tap starts.
        while (started() != null) {
            // what the home tab opened by itself
        }
        warning.findViewById(R.id.recharge_layout).performClick();
        RechargeActivity_ recharge = open(started(), RechargeActivity_.class);
        assertEquals("机构钱包充值", text(recharge.getWindow().getDecorView(), R.id.titleView));
        // The recharge tap started nothing else.
        assertNull(started());
    }
}
