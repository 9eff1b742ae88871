/*
 * Checks the wallet screen in two states. In one, the screen is opened from the mine tab with a
 * full account answer, and its balance and transaction rows are read back; in the other, it is
 * built directly and its account request fails. The local text helper reads a TextView by id from
 * the activity instead of from a view.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.wallet.TransactionListActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The merchant wallet as the "mine" tab opens it: the balance, then the transaction list. */
public class WalletTest extends AppTest {

    @Test
    public void mineTabOpensTheWalletWhichShowsTheBalanceAndOpensTheTransactionRows() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        answer("/wallet/account/get", 0, "", "{\"merchantName\":\"老王小馆\",\"balance\":123456,"
                + "\"tradePasswordStatus\":1,\"accountId\":7,\"usableBalance\":100000,\"wxSubMchId\":1600001}");
        WalletActivity_ wallet = openWallet();

        // The account request names the Catering account type, and opening the wallet also
        // requests the cash-out configs.
        assertTrue(sent("/wallet/account/get").body.contains("Catering"));
        sent("/wallet/account/applyCashOut/configs");
        TextView balance = wallet.findViewById(R.id.balanceView);
        waitFor(() -> balance.getText().length() > 0);
        // Amounts arrive in cents: 123456 shows as 1234.56 and usableBalance 100000 as 1000.00,
        // each with two decimals.
        assertEquals("1234.56", balance.getText().toString());
        assertEquals("1000.00", text(wallet, R.id.usableBalanceView));
        assertEquals("老王小馆", text(wallet, R.id.merchantNameView));
        assertEquals("商户号：1600001", text(wallet, R.id.wxSubMchIdView));

        // Three log entries are answered but the list shows two: the mealSettle entry does not
        // become a row.
        answer("/wallet/account/logs", 0, "", "["
                + "{\"money\":2500,\"transTime\":\"2026-12-13 12:00:00\",\"transTypeDesc\":\"订单金额\",\"orgName\":\"城东店\",\"transType\":\"orderFee\"},"
                + "{\"money\":-300,\"transTime\":\"2026-12-13 13:00:00\",\"transTypeDesc\":\"打包服务费\",\"remark\":\"午餐\",\"transType\":\"boxServiceFee\"},"
                + "{\"money\":9000,\"transTime\":\"2026-12-13 14:00:00\",\"transTypeDesc\":\"餐费结算\",\"transType\":\"mealSettle\"}]");
        wallet.findViewById(R.id.transactionListView).performClick();
        TransactionListActivity_ list = open(started(), TransactionListActivity_.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it opens
        String body = sent("/wallet/account/logs").body;
        // The first page request starts at row 0 for the Catering account.
        assertTrue(body, body.contains("\"accountType\":\"Catering\"") && body.contains("\"startRow\":0"));
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.recyclerView)).getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Lays the rows out so getChildAt returns the row views read below.
        layOut(rows);
        // Row 0 joins the type text with orgName in brackets and shows 2500 cents as ¥25.00; row 1
        // shows its remark.
        assertEquals("订单金额(城东店)", text(rows.getChildAt(0), R.id.evType));
        assertEquals("¥25.00", text(rows.getChildAt(0), R.id.vsPropertyTotal));
        assertEquals("午餐", text(rows.getChildAt(1), R.id.evRemark));
    }

    @Test
    public void aFailedAccountLoadShowsNoBalanceAndKeepsTheBankCardClosed() throws Exception {
        // Code 500 makes the load fail, so the balance shows a dash placeholder instead of an
        // amount.
        answer("/wallet/account/get", 500, "系统繁忙", "null");
        WalletActivity_ wallet = Robolectric.buildActivity(WalletActivity_.class).setup().get();
        TextView balance = wallet.findViewById(R.id.balanceView);
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("--", balance.getText().toString());

        wallet.findViewById(R.id.bankCardView).performClick();
        // With no account loaded, the bank card entry asks for a trade password first and starts
        // no screen.
        assertEquals("请先设置交易密码", toast());
        assertNull(started());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
