/*
 * Covers the recommendation purchase screen and its entry from the marketing hub under
 * Robolectric. The first test follows the hub's status check into the buy screen and prices one
 * and two months through /recommend/calcMoney. It then creates the purchase log and, after a paid
 * WeChat result, has the hub ask the status again and open the recommend web page. The second test
 * checks that a buy tapped while a new price is still loading sends no order at the old price.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.marketing.MarketingManageActivity_;
import com.branotro.business.ui.activity.recommend.RecommendBuyActivity_;
import com.branotro.business.ui.activity.webView.WebRecommendActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Buying recommendations from the marketing hub's 商家推荐 while the store has none: the price of
 * the months chosen from /recommend/calcMoney, the log from /recommend/log/create, WeChat pay of
 * type org (WeChat not installed); a paid result closes the purchase and the hub, told so, shows
 * the recommend page of the bought period.
 */
public class RecommendBuyTest extends AppTest {

    @Test
    public void buysRecommendationsAndShowsThem() throws Exception {
        UserSession.saveAccessToken("token-1");
        // The user holds the cateringrecommend permission, and two stores are returned. The first,
        // 12, is the one later named in the status request.
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":5,\"perms\":[\"cateringrecommend\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"bizZoneId\":3},{\"id\":13,\"shopName\":\"二号店\",\"bizZoneId\":3}]");
        // A buyNow status makes the hub's tap start the buy screen.
        answer("/recommend/log/status", 0, "", "{\"status\":\"buyNow\"}");
        MarketingManageActivity_ hub = Robolectric.buildActivity(MarketingManageActivity_.class,
                new MarketingManageActivity_.IntentBuilder_(RuntimeEnvironment.getApplication()).get()).setup().get();
        // The hub's store load is awaited so a current store exists before the tap.
        waitFor(() -> UserSession.getCurrentStore() != null);
        hub.findViewById(R.id.membership_recharge_activity).performClick();
        assertTrue(sent("/recommend/log/status").body.contains("\"shopId\":12"));
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);

        answer("/recommend/calcMoney", 0, "", "{\"money\":30000}");
        RecommendBuyActivity_ buy = open(started(), RecommendBuyActivity_.class);
        View page = buy.getWindow().getDecorView();
        // money 30000 is shown as ¥300.00, divided by 100 with two decimals.
        waitFor(() -> "¥300.00".equals(text(page, R.id.price)));
        assertTrue(sent("/recommend/calcMoney").body.contains("\"month\":1"));
        // Fewer than one month is not offered; two months are priced anew.
        int calcs = countOf("/recommend/calcMoney");
        // At one month, minus sends no new price request.
        buy.findViewById(R.id.minus).performClick();
        assertEquals(calcs, countOf("/recommend/calcMoney"));
        answer("/recommend/calcMoney", 0, "", "{\"money\":55000}");
        buy.findViewById(R.id.plus).performClick();
        assertEquals("2", text(page, R.id.quantity));
        waitFor(() -> "¥550.00".equals(text(page, R.id.price)));
        assertTrue(backend.last("/recommend/calcMoney").body.contains("\"month\":2"));

        // The created log returns the order number and amount. The buy then turns to WeChat pay,
        // which stops with a toast because the app is absent.
        answer("/recommend/log/create", 0, "", "{\"bizOrderNo\":\"R-1\",\"money\":55000}");
        buy.findViewById(R.id.btn_buy).performClick();
        String log = sent("/recommend/log/create").body;
        assertTrue(log, log.contains("\"month\":2") && log.contains("\"money\":55000"));
        waitFor(() -> "请安装微信App".equals(toast()));
        // No org-wallet recharge is made on this path.
        assertNull(backend.last("/wallet/org/account/recharge"));

        // A paid result from WeChat's callback screen closes the purchase; the hub asks again and
        // now shows the recommend page of the bought period.
        answer("/recommend/log/status", 0, "", "{\"status\":\"recommending\",\"recommendStartDate\":\"2026-12-14\","
                + "\"recommendEndDate\":\"2027-02-13\"}");
        int statuses = countOf("/recommend/log/status");
        // payResultFromWeChat hands an ERR_OK result to the WeChat callback, which closes the buy
        // screen with a success toast.
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        assertTrue(buy.isFinishing());
        assertEquals("支付成功", toast());
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        // The hub asked the status again, and the recommending reply starts the recommend page.
        assertTrue(countOf("/recommend/log/status") > statuses);
        Intent showing = started();
        WebRecommendActivity_ recommend = open(showing, WebRecommendActivity_.class);
        String url = shadowOf((WebView) recommend.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page URL carries the bought period's start and end dates and ends with the shop id
        // 12.
        assertTrue(url, url.contains("recommend.html") && url.contains("&startDate=2026-12-14")
                && url.contains("&endDate=2027-02-13") && url.endsWith("&shopId=12"));
    }

    @Test
    public void aBuyTappedBeforeTheNewPriceIsShownOrdersNothingAtTheOldPrice() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":5}", UserInfo.class));
        answer("/recommend/calcMoney", 0, "", "{\"money\":30000}");
        // Built directly, without the hub. The first price, ¥300.00, is for one month.
        RecommendBuyActivity_ buy = Robolectric.buildActivity(RecommendBuyActivity_.class).setup().get();
        View page = buy.getWindow().getDecorView();
        waitFor(() -> "¥300.00".equals(text(page, R.id.price)));
        answer("/recommend/calcMoney", 0, "", "{\"money\":55000}");
        answer("/recommend/log/create", 0, "", "{\"bizOrderNo\":\"R-1\",\"money\":55000}");
        int orders = countOf("/recommend/log/create");
        // plus asks for the two-month price, and buy is tapped before its reply shows.
        buy.findViewById(R.id.plus).performClick();
        buy.findViewById(R.id.btn_buy).performClick(); // before the price of two months is in
        waitFor(() -> "¥550.00".equals(text(page, R.id.price)));
        buy.findViewById(R.id.btn_buy).performClick();
        String log = sent("/recommend/log/create").body;
        assertTrue(log, log.contains("\"month\":2") && log.contains("\"money\":55000"));
        // Exactly one create request is counted over both taps, and it carries two months at
        // 55000.
        assertEquals(orders + 1, countOf("/recommend/log/create"));
    }
}
