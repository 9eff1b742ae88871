/*
 * Opens each web page the way the app does and reads the URL its WebView last loaded, through
 * Robolectric's shadow. URLs carrying a now= parameter are matched by prefix, the others exactly.
 * The first two tests start from the Dashboard after the store answer has set the shop. The third
 * covers the mine tab and the wallet, then builds WebManagementActivity_ straight from its intent
 * builder for each remaining type, and the fourth covers the agreement page. call drives the kpApp
 * bridge by reflection and runs the main looper, so the screen it opens is there for started().
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.activity.webView.WebAgreementActivity_;
import com.branotro.business.ui.activity.webView.WebAiActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.activity.webView.WebMemberManagementActivity_;
import com.branotro.business.ui.activity.webView.WebMerchantInfoActivity_;
import com.branotro.business.ui.activity.webView.WebMerchantManagementActivity_;
import com.branotro.business.ui.activity.webView.WebSettleBillActivity_;
import com.branotro.business.ui.activity.webView.WebSettleBillDetailsActivity_;
import com.branotro.business.ui.activity.webView.WebSettlementSolutionsActivity_;
import com.branotro.business.ui.bean.Advertisement;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.widget.TitleBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The web (H5) pages: each loads the URL its code builds, from the Dashboard, the wallet and the
 * "mine" tab, and the pages' JS bridge kpApp opens the screens it names.
 */
public class WebPagesTest extends AppTest {

    @Test
    public void settlementBillsLoadAndTheBridgeOpensDetailsSolutionsMerchantAndTeam() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"cateringShopSettlement\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        Activity main = startMain();
        // Waits for the shop id so the Dashboard and the bridge both see shop 12.
        waitFor(() -> UserSession.getShopId() != null);
        tab(main, 1);
        main.findViewById(R.id.layoutSettle).performClick();
        WebSettleBillActivity_ bills = open(started(), WebSettleBillActivity_.class);
        assertTrue(url(bills, R.id.web_view).startsWith("https://mch.shop-portal.example/settleBill.html?now="));
        assertEquals("店铺账单", ((TitleBar) bills.findViewById(R.id.title_bar)).getTitleView().getText().toString());

        // getJavascriptInterface returns the object the page registered under the name kpApp.
        Object kpApp = shadowOf((WebView) bills.findViewById(R.id.web_view)).getJavascriptInterface("kpApp");
        // The bridge hands back the selected shop id 12 and the saved token.
        assertEquals(12, call(kpApp, "getShopId"));
        assertEquals("token-1", call(kpApp, "getAccessToken"));
        call(kpApp, "toSetleBillDetail", "B-7");
        WebSettleBillDetailsActivity_ details = open(started(), WebSettleBillDetailsActivity_.class);
        String detailsUrl = url(details, R.id.web_view);
        // The bill id passed to the bridge ends the details URL as the item parameter.
        assertTrue(detailsUrl, detailsUrl.startsWith("https://mch.shop-portal.example/settleBillDetails.html?now=")
                && detailsUrl.endsWith("&item=B-7"));

        Object detailsApp = shadowOf((WebView) details.findViewById(R.id.web_view)).getJavascriptInterface("kpApp");
        call(detailsApp, "toSettlementSolutions");
        assertTrue(url(open(started(), WebSettlementSolutionsActivity_.class), R.id.web_view)
                .startsWith("https://mch.shop-portal.example/settlementSolutions.html?now="));
        call(detailsApp, "toMerchantInfo");
        assertTrue(url(open(started(), WebMerchantInfoActivity_.class), R.id.web_view)
                .startsWith("https://mch.shop-portal.example/merchantInfo.html?now="));
        call(detailsApp, "toTeamManagement");
        WebMemberManagementActivity_ team = open(started(), WebMemberManagementActivity_.class);
        // The team page is served from a different host than the other portal pages.
        assertTrue(url(team, R.id.web_view).startsWith("https://mch.shopapp.example/memberManagement.html?now="));
        call(shadowOf((WebView) team.findViewById(R.id.web_view)).getJavascriptInterface("kpApp"), "finishActivity");
        assertTrue(team.isFinishing());
    }

    @Test
    public void theDashboardOpensMerchantManagementTheAiCentreDataQueryAndTheGuide() throws Exception {
        UserSession.saveAccessToken("token-1");
        // userId 9 appears later as the id parameter of the data query URL.
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":9,\"perms\":[\"merchantManage\",\"merchantReportData\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        Activity main = startMain();
        waitFor(() -> UserSession.getShopId() != null);
        tab(main, 1);
        main.findViewById(R.id.icMyChain).performClick();
        assertTrue(url(open(started(), WebMerchantManagementActivity_.class), R.id.web_view)
                .startsWith("https://mch.shop-portal.example/merchantManagement.html?now="));
        main.findViewById(R.id.layoutAi).performClick();
        // The AI page URL carries the access token as a parameter and has no now= part, so it is
        // compared exactly.
        assertEquals("https://mch.shopapp.example/coze/chat.html?token=token-1",
                url(open(started(), WebAiActivity_.class), R.id.web_view_web_ai));
        main.findViewById(R.id.icQuery).performClick();
        WebManagementActivity_ query = open(started(), WebManagementActivity_.class);
        assertTrue(url(query, R.id.web_view_web_management).startsWith("https://portal.example/operation.html?id=9&now="));
        // The data query page takes the selected store's name as its title.
        assertEquals("一号店", ((TitleBar) query.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        main.findViewById(R.id.layoutBook).performClick();
        // The guide opens the help page with the store's bizZoneId 3.
        assertEquals("https://m.shopapp.example/m/index.html#/help?app=MERCHANT&bizZoneId=3",
                url(open(started(), WebManagementActivity_.class), R.id.web_view_web_management));
    }

    @Test
    public void eachPageTypeLoadsItsOwnUrl() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":9,\"merchantAuth\":true}", UserInfo.class));
        Activity main = startMain();
        tab(main, 4);
        main.findViewById(R.id.userAgreement).performClick();
        assertEquals("https://m.shopapp.example/agreement/shop_user.html", url(open(started(), WebManagementActivity_.class), R.id.web_view_web_management));
        main.findViewById(R.id.privacy).performClick();
        assertEquals("https://m.shopapp.example/agreement/shop_privacy.html", url(open(started(), WebManagementActivity_.class), R.id.web_view_web_management));
        main.findViewById(R.id.cateringCardMenu).performClick();
        WalletActivity_ wallet = open(started(), WalletActivity_.class);
        wallet.findViewById(R.id.tv_transaction_invoices).performClick();
        // The tag value is percent-encoded in the loaded URL and is compared as it stands.
        assertEquals("https://m.shopapp.example/m/index.html#/help?app=MERCHANT&tag=%E5%BE%AE%E4%BF%A1%E5%88%86%E8%B4%A6",
                url(open(started(), WebManagementActivity_.class), R.id.web_view_web_management));

        // The types whose openers belong to other jobs, with the extras those openers give.
        assertEquals("https://beian.miit.gov.cn", page(builder().setType("beian")));
        // Each page call builds a new WebManagementActivity_ from the intent and returns its
        // loaded URL; setShopId fills the shopId parameter of the data pages.
        assertEquals("https://m.shopapp.example/agreement/shop_StoreMembershipAgreement.html", page(builder().setType("shop_vip")));
        assertTrue(page(builder().setType("advData").setShopId(12)).startsWith("https://portal.example/adData.html?shopId=12&now="));
        assertTrue(page(builder().setType("marketingData").setShopId(12)).startsWith("https://portal.example/marketingData.html?shopId=12&now="));
        // An advUrl with no type is loaded as given.
        assertEquals("https://notice.example/n/1", page(builder().setAdvUrl("https://notice.example/n/1")));
        Advertisement adv = new Gson().fromJson("{\"id\":55}", Advertisement.class);
        // The adv type opens the help article by the Advertisement's id and also reports the
        // access to /cms/access with that id.
        assertEquals("https://m.shopapp.example/m/index.html#/help?app=MERCHANT&articleId=55", page(builder().setType("adv").setAdv(adv)));
        assertTrue(sent("/cms/access").body.contains("55"));
        // Integer.valueOf makes Java choose putExtra's Serializable overload, so the id is stored
        // boxed. The evaluate type loads the membership agreement and sends the display status
        // update with id 77.
        Intent evaluate = builder().setType("evaluate").get().putExtra("id", Integer.valueOf(77));
        assertEquals("https://m.shopapp.example/agreement/shop_StoreMembershipAgreement.html", page(evaluate));
        String visit = sent("/shop/visit/record/display/status/update").body;
        assertTrue(visit, visit.contains("77"));
    }

    @Test
    public void theAgreementPageLoadsTheSignedAgreementOrTheCateringRules() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        // Code 500 on the signed agreement request makes the page toast the failure.
        answer("/agreement/product/usage/signed", 500, "系统繁忙", "null");
        Activity main = startMain();
        tab(main, 4);
        main.findViewById(R.id.agreementMenu).performClick();
        open(started(), WebAgreementActivity_.class);
        sent("/agreement/product/usage/signed");
        waitFor(() -> "获取协议失败，请重新退出再查看".equals(toast()));
        assertEquals("获取协议失败，请重新退出再查看", toast());

        answer("/agreement/product/usage/signed", 0, "", "{\"agreementUrl\":\"https://m.shopapp.example/agreement/signed-7.html\"}");
        main.findViewById(R.id.agreementMenu).performClick();
        WebAgreementActivity_ signed = open(started(), WebAgreementActivity_.class);
        // getLastLoadedUrl stays null until the signed answer arrives and the page loads it.
        waitFor(() -> shadowOf((WebView) signed.findViewById(R.id.web_view_web_agreement)).getLastLoadedUrl() != null);
        assertTrue(url(signed, R.id.web_view_web_agreement).startsWith("https://m.shopapp.example/agreement/signed-7.html?now="));

        main.findViewById(R.id.agreementUrl).performClick();
        assertTrue(url(open(started(), WebAgreementActivity_.class), R.id.web_view_web_agreement)
                .startsWith("https://m.shopapp.example/agreement/CateringRules.html?now="));
        // Two requests: the agreement menu asked twice, and the catering rules entry asked none.
        assertEquals(2, countOf("/agreement/product/usage/signed"));
    }

    private static WebManagementActivity_.IntentBuilder_ builder() {
        return WebManagementActivity_.newIntentBuilder(RuntimeEnvironment.getApplication());
    }

    private static String page(WebManagementActivity_.IntentBuilder_ builder) {
        return page(builder.get());
    }

    private static String page(Intent intent) {
        // Builds the page straight from the intent, so no tap or started() is involved.
        return url(Robolectric.buildActivity(WebManagementActivity_.class, intent).setup().get(), R.id.web_view_web_management);
    }

    private static String url(Activity page, int webViewId) {
        // Returns null while the WebView has loaded nothing.
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** Calls the JS bridge as a page's script would, then lets the posted work run. */
    private static Object call(Object bridge, String name, Object... args) throws Exception {
        // Every argument is typed as String, so only bridge methods whose parameters are all
        // String are found; a call with no arguments looks up the method with no parameters.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        // Lets the public method be invoked even when the bridge object's class is not public.
        method.setAccessible(true);
        Object result = method.invoke(bridge, args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }
}
