/*
 * Opens the wallet with a saved user whose userId is 9, and answers the account logs with two meal
 * settlements. The settled-bill screen refreshes 500 ms after opening. Its logs request must ask
 * for mealSettle entries from two days ago through today. The two rows are then laid out and
 * clicked. The second row, whose remark is 补结算, starts nothing. The first row opens the web
 * management page with a URL built from the user id, the date at the start of its remark and its
 * freeze amount.
 */
package com.branotro.business;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.wallet.SettledBillActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.DateUtils;
import com.google.gson.Gson;

import org.junit.Test;

import java.time.Duration;

/**
 * The wallet's settled bills: the meal settlements of the last two days are listed, and a row
 * opens the settlement page for the date its remark names; a row without one opens nothing.
 */
public class SettledBillTest extends AppTest {

    @Test
    public void listsMealSettlementsAndOpensADaysSettlementPage() throws Exception {
        UserSession.saveAccessToken("token-1");
        // userId 9 is the id that appears in the settlement URL.
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true,\"userId\":9}", UserInfo.class));
        answer("/wallet/account/get", 0, "", "{\"balance\":0,\"tradePasswordStatus\":1,\"accountId\":7}");
        answer("/wallet/account/logs", 0, "", "["
                + "{\"money\":9000,\"freeze\":300,\"transTime\":\"2026-12-13 02:00:00\",\"transTypeDesc\":\"餐费结算\","
                + "\"remark\":\"2026-12-12 餐费结算单\",\"transType\":\"mealSettle\"},"
                + "{\"money\":4000,\"freeze\":0,\"transTime\":\"2026-12-12 02:00:00\",\"transTypeDesc\":\"餐费结算\","
                + "\"remark\":\"补结算\",\"transType\":\"mealSettle\"}]");
        WalletActivity_ wallet = openWallet();
        wallet.findViewById(R.id.settledBillView).performClick();
        SettledBillActivity_ bills = open(started(), SettledBillActivity_.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it opens
        String body = sent("/wallet/account/logs").body;
        // The date bounds come from DateUtils, so the check holds on any day the test runs.
        assertTrue(body, body.contains("\"queryTransType\":\"mealSettle\"") && body.contains(DateUtils.getDateOffset(-2))
                && body.contains(DateUtils.getToday()));
        RecyclerView rows = ((PullToRefreshRecyclerView) bills.findViewById(R.id.recyclerView)).getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The rows are laid out by hand first, because getChildAt only returns rows the
        // RecyclerView has already laid out.
        layOut(rows);

        rows.getChildAt(1).performClick(); // its remark names no date
        assertNull(started());
        rows.getChildAt(0).performClick();
        WebManagementActivity_ page = open(started(), WebManagementActivity_.class);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view_web_management)).getLastLoadedUrl();
        // The money is 300, the row's freeze and not its 9000; startsWith is used because the now
        // parameter changes from run to run.
        assertTrue(url, url.startsWith("https://portal.example/operation.html?id=9&date=2026-12-12&money=300&now="));
    }
}
