/*
 * Opens the marketing hub from the dashboard as a user holding carteringMarketing and
 * cateringrecommend, with two open stores in zones 3 and 4. It checks that each request and each
 * screen the hub starts carries the store chosen at that moment. Switching the store goes through
 * the store search and its result, after which the zone principal is fetched again for the new
 * zone. Several entries branch on a reply: group buy on whether any item is on sale, recommend on
 * its status, and the ad position on whether the shop has pictures. A table at the end checks the
 * plain entries in one loop.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.adv.AdvMeActivity_;
import com.branotro.business.ui.activity.adv.AdvMePlanActivity_;
import com.branotro.business.ui.activity.adv.AdvPlanManageActivity_;
import com.branotro.business.ui.activity.adv.AdvUploadActivity_;
import com.branotro.business.ui.activity.manage.group.GroupExplainActivity_;
import com.branotro.business.ui.activity.manage.mall.MallExposureActivity_;
import com.branotro.business.ui.activity.manage.marketing.AddPosterActivity_;
import com.branotro.business.ui.activity.manage.marketing.CatCouponActivity_;
import com.branotro.business.ui.activity.manage.marketing.FullReductionActivity_;
import com.branotro.business.ui.activity.manage.marketing.MarketingManageActivity_;
import com.branotro.business.ui.activity.manage.style.ShopStyleActivity_;
import com.branotro.business.ui.activity.manage.task.MarketTaskActivity_;
import com.branotro.business.ui.activity.order.SearchStoreActivity_;
import com.branotro.business.ui.activity.recommend.RecommendBuyActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.activity.webView.WebRecommendActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleClickBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The marketing hub as the dashboard's 营销管理 opens it (permission carteringMarketing): the order
 * barrage, the zone's principal and its call, the store switch through the store search, the
 * group-buy item check (none open: a toast), the recommend status, and each entry opening its screen
 * with the chosen store.
 */
public class MarketingHubTest extends AppTest {

    @Test
    public void dashboardOpensTheHubWhoseStoreSwitchAndEntriesOpenTheirScreens() throws Exception {
        UserSession.saveAccessToken("token-1");
        // The hub is reached with these two permissions saved in the session.
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false,"
                + "\"perms\":[\"carteringMarketing\",\"cateringrecommend\"]}", UserInfo.class));
        // Store 12 in zone 3 is listed first and is the store the hub starts with; store 13 in
        // zone 4 is the one switched to later.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3,"
                + "\"bizZoneName\":\"东区\"},{\"id\":13,\"shopName\":\"二号店\",\"status\":\"Open\",\"bizZoneId\":4,"
                + "\"bizZoneName\":\"西区\"}]");
        // Two barrage lines let the rotation be seen moving from the first line to the second.
        answer("/ad/order/barrage", 0, "", "[\"张先生购买了店铺置顶\",\"李女士购买了商品推荐\"]");
        // A principal that is shown and has a mobile number makes the call icon visible.
        answer("/ad/zone/principal", 0, "", "{\"marketingPrincipalShow\":true,\"marketingPrincipalMobile\":\"13900000001\"}");
        answer("/zone/profile/attr/get", 0, "", "{\"collectPointSwitch\":true,\"collectPointPrice\":990,"
                + "\"pointsmallHomeExposureStatus\":\"VALID\"}");
        MarketingManageActivity_ hub = fromDashboard(R.id.ivMarketing, MarketingManageActivity_.class);

        TitleClickBar title = hub.findViewById(R.id.title_bar);
        // The wait covers both the principal reply and the first barrage line, which arrive
        // separately.
        waitFor(() -> hub.findViewById(R.id.principal_image).getVisibility() == View.VISIBLE
                && text(hub.getWindow().getDecorView(), R.id.barrage_view).length() > 0);
        assertEquals("一号店", title.getTitleView().getText().toString());
        assertEquals("张先生购买了店铺置顶", text(hub.getWindow().getDecorView(), R.id.barrage_view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the barrage turns every 1.5 s
        assertEquals("李女士购买了商品推荐", text(hub.getWindow().getDecorView(), R.id.barrage_view));
        // The principal is requested for the current store's zone, 3.
        assertTrue(sent("/ad/zone/principal").body.contains("\"bizZoneId\":3"));

        // The principal's icon asks first, then dials the principal.
        hub.findViewById(R.id.principal_image).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog must show the principal's number before anything is dialed.
        assertTrue(find(call.getWindow().getDecorView(), "如有疑问\n请联系13900000001") != null);
        pressInDialog("联系客服");
        Intent dial = started();
        // The number opens in the dialer rather than being called directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // The title switches the store through the store search, which lists the stores.
        title.getTitleView().performClick();
        Intent search = started();
        // The store search is started with type adv.
        assertEquals("adv", search.getStringExtra("type"));
        SearchStoreActivity_ stores = open(search, SearchStoreActivity_.class);
        RecyclerView rows = ((PullToRefreshRecyclerView) stores.findViewById(R.id.refreshView)).getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        layOut(rows);
        // Row 1 of the list is store 13.
        tapIn(rows, rows.getLayoutManager().findViewByPosition(1));
        assertTrue(stores.isFinishing());
        // The count is taken before the result is handed back, so the wait below sees the new
        // request for the new zone.
        int principals = countOf("/ad/zone/principal");
        // The reply for the new zone hides the principal.
        answer("/ad/zone/principal", 0, "", "{\"marketingPrincipalShow\":false}");
        shadowOf(hub).receiveResult(search, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        assertEquals("二号店", title.getTitleView().getText().toString());
        // The picked store also becomes the session's current store, and the requests below send
        // its id, 13.
        assertEquals(13, UserSession.getCurrentStore().getId().intValue());
        waitFor(() -> countOf("/ad/zone/principal") > principals);
        assertTrue(backend.last("/ad/zone/principal").body.contains("\"bizZoneId\":4"));
        // The new zone shows no principal, so the first zone's icon goes.
        waitFor(() -> hub.findViewById(R.id.principal_image).getVisibility() == View.GONE);
        assertEquals(View.GONE, hub.findViewById(R.id.principal_image).getVisibility());

        // Group buy needs an item on sale in the zone; without one a toast says so.
        answer("/groupbuy/activity/order/item/get", 0, "", "{\"bizZoneId\":4,\"sols\":[]}");
        // An empty sols list means no group-buy item is open in zone 4.
        hub.findViewById(R.id.pintuancard).performClick();
        String item = sent("/groupbuy/activity/order/item/get").body;
        assertTrue(item, item.contains("\"bizZoneId\":4") && item.contains("\"channel\":\"wx\""));
        waitFor(() -> "暂不对外开放，可咨询工作人员".equals(toast()));
        assertEquals("暂不对外开放，可咨询工作人员", toast());
        // Two sols lead on to the explanation screen, which receives the new store and zone.
        answer("/groupbuy/activity/order/item/get", 0, "", "{\"bizZoneId\":4,\"sols\":[{\"personNum\":2},{\"personNum\":3}]}");
        hub.findViewById(R.id.pintuancard).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent group = started();
        assertEquals(GroupExplainActivity_.class.getName(), group.getComponent().getClassName());
        assertEquals(13, group.getIntExtra("shopId", 0));
        assertEquals(4, group.getIntExtra("bizZoneId", 0));

        // The recommend status: buyNow opens the purchase, any other the recommend page with its dates.
        answer("/recommend/log/status", 0, "", "{\"status\":\"buyNow\"}");
        // The status buyNow opens the purchase screen.
        hub.findViewById(R.id.membership_recharge_activity).performClick();
        assertTrue(sent("/recommend/log/status").body.contains("\"shopId\":13"));
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(RecommendBuyActivity_.class.getName(), started().getComponent().getClassName());
        // The status recommending, with its dates, opens the web recommend page and passes the end
        // date along.
        answer("/recommend/log/status", 0, "", "{\"status\":\"recommending\",\"recommendStartDate\":\"2026-12-01\","
                + "\"recommendEndDate\":\"2026-12-31\"}");
        hub.findViewById(R.id.membership_recharge_activity).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent recommend = started();
        assertEquals(WebRecommendActivity_.class.getName(), recommend.getComponent().getClassName());
        assertEquals("2026-12-31", recommend.getStringExtra("endDate"));

        // The ad position opens the upload screen while the shop has no pictures, else their list.
        answer("/ad/image/gets", 0, "", "[]");
        // An empty picture list leads to the upload screen; a list with any pictures leads to the
        // shop's ad list.
        hub.findViewById(R.id.distribution_sales_marketing).performClick();
        String pics = sent("/ad/image/gets").body;
        assertTrue(pics, pics.contains("\"shopId\":13") && pics.contains("\"bizZoneId\":4"));
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(AdvUploadActivity_.class.getName(), started().getComponent().getClassName());
        answer("/ad/image/gets", 0, "", "[{\"status\":\"pass\"},{\"status\":\"wait\"}]");
        hub.findViewById(R.id.distribution_sales_marketing).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(AdvMeActivity_.class.getName(), started().getComponent().getClassName());

        // Each row holds the entry's view id, the screen it must start and the expected type or
        // categoryCode extra, where null means no kind is checked.
        Object[][] entries = {
                {R.id.beauty_service_marketing, ShopStyleActivity_.class, null},
                {R.id.full_cut_marketing, FullReductionActivity_.class, null},
                {R.id.coupon_marketing, CatCouponActivity_.class, null},
                {R.id.encouragement_friends_marketing, AddPosterActivity_.class, null},
                {R.id.order_supplement_marketing, AdvMePlanActivity_.class, null},
                {R.id.top_placement, AdvPlanManageActivity_.class, "shopTop"},
                {R.id.search_place_toplacement, AdvPlanManageActivity_.class, "itemRecommend"},
                {R.id.flash_sale, AdvPlanManageActivity_.class, "itemLowPriceRecommend"},
                {R.id.value_added_offer_marketing, AdvPlanManageActivity_.class, "itemPremiumRecommend"},
                {R.id.push_pintuanvoucher, AdvPlanManageActivity_.class, "couponShow"},
                {R.id.old_customer_sales_marketing, WebManagementActivity_.class, "advData"},
                {R.id.marketing_activity, WebManagementActivity_.class, "marketingData"},
                {R.id.registered_gifts_marketing, MarketTaskActivity_.class, null},
                {R.id.mall_recommended, MallExposureActivity_.class, null}};
        for (Object[] entry : entries) {
            hub.findViewById((Integer) entry[0]).performClick();
            Intent opened = started();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            if (entry[2] != null) {
                // Screens take their kind either as type or as categoryCode, so whichever extra is
                // present is compared.
                String kind = opened.hasExtra("type") ? opened.getStringExtra("type") : opened.getStringExtra("categoryCode");
                assertEquals(entry[2], kind);
            }
            // The coupon and poster screens are left out of the shop id check; all the others must
            // carry 13.
            if (!opened.getComponent().getClassName().endsWith("CatCouponActivity_")
                    && !opened.getComponent().getClassName().endsWith("AddPosterActivity_")) {
                assertEquals(13, opened.getIntExtra("shopId", 0));
            }
        }
        // The free-charge entry closes the hub.
        hub.findViewById(R.id.free_charge_marketing).performClick();
        assertTrue(hub.isFinishing());
    }
}
