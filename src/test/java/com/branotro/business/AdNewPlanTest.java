/*
 * Robolectric tests that walk the ad-plan creation flow from the marketing hub. Each backend
 * answer is registered before the step that leads to its request. Each screen is opened from the
 * intent the previous screen started, and pickers return to the create form through handBack.
 * Assertions check both what the form shows and the JSON bodies it sent, read through sent and
 * backend.last. The first test covers a mixed banner plan with a supplementary ad, and the second
 * covers the two-goods rule of a low-price plan.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.prefs.PrefKeys;
import com.branotro.business.ui.activity.adv.AdvCreatePayActivity_;
import com.branotro.business.ui.activity.adv.AdvCreatePlanActivity_;
import com.branotro.business.ui.activity.adv.AdvGoodsSelectActivity_;
import com.branotro.business.ui.activity.adv.AdvPlanManageActivity_;
import com.branotro.business.ui.activity.adv.AdvPlanSuppleManageActivity_;
import com.branotro.business.ui.activity.adv.AdvSelectPicActivity_;
import com.branotro.business.ui.activity.adv.AdvSelectTimeActivity_;
import com.branotro.business.ui.activity.manage.marketing.CatCouponActivity_;
import com.branotro.business.ui.activity.manage.marketing.MarketingManageActivity_;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.PreferenceUtils;

import org.junit.Test;

import java.time.Duration;

/**
 * A new ad plan from the hub's 首页腰封 entry: the plan's ad goods (/ad/goods/gets), then the create
 * form with each picker handing its pick back (picture, goods of the shop, sale times, a
 * supplementary ad with its coupon and times), the price from /ad/order/calc, a referrer, the
 * order to /ad/order/create and the pay screen.
 */
public class AdNewPlanTest extends AppTest {

    @Test
    public void createsAMixedBannerPlanThroughItsPickers() throws Exception {
        // Shop 11 in zone 3; later requests are checked for orgId 11, shopId 11 and bizZoneId 3.
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"bizZoneId\":3,\"bizZoneName\":\"东区\",\"status\":\"Open\"}]");
        // Two ad goods: position 0 is Normal, and position 1, goods 22, is the Mixed one picked
        // below.
        answer("/ad/goods/gets", 0, "", "["
                + "{\"id\":21,\"categoryCode\":\"bannerPromote\",\"subdivision\":\"bannerTop\",\"subdivisionDesc\":\"首页轮播\",\"saleType\":\"Normal\"},"
                + "{\"id\":22,\"categoryCode\":\"bannerPromote\",\"subdivision\":\"bannerMid\",\"subdivisionDesc\":\"首页腰封\",\"saleType\":\"Mixed\"}]");
        // Two referrers; once they load, the form must show its referrer block, and the order
        // later names the second of them.
        answer("/ad/order/referrer/zone/get", 0, "", "[{\"name\":\"张三\",\"mobile\":\"13800000001\"},{\"name\":\"李四\",\"mobile\":\"13800000002\"}]");
        PreferenceUtils.getInstance().putBoolean(PrefKeys.activeBannerKey, true); // banner ads are open to this merchant
        MarketingManageActivity_ hub = AdPicturesTest.openHub();
        AdPicturesTest.tapEntry(hub, "Banner推广");
        AdvPlanManageActivity_ manage = open(started(), AdvPlanManageActivity_.class);
        String goodsQuery = sent("/ad/goods/gets").body;
        assertTrue(goodsQuery, goodsQuery.contains("\"bizZoneId\":3") && goodsQuery.contains("\"categoryCode\":\"bannerPromote\""));
        RecyclerView adGoods = manage.findViewById(R.id.recycler_view_adv_plan_manage);
        waitFor(() -> adGoods.getAdapter().getItemCount() == 2);
        // Lays the list out so view holders exist, because findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        layOut(adGoods);
        adGoods.findViewHolderForAdapterPosition(1).itemView.performClick();
        manage.findViewById(R.id.action_text).performClick();
        AdvCreatePlanActivity_ form = open(started(), AdvCreatePlanActivity_.class);
        View page = form.getWindow().getDecorView();
        assertEquals("首页腰封", text(page, R.id.SUBDIVISION));
        assertTrue(sent("/ad/order/referrer/zone/get").body.contains("\"bizZoneId\":3"));
        waitFor(() -> form.findViewById(R.id.LL_REFERRER).getVisibility() == View.VISIBLE);

        // The picture, from the shop's approved pictures of this subdivision.
        answer("/ad/image/url/gets", 0, "", "[{\"imageUrl\":\"http://img/a.png\"},{\"imageUrl\":\"http://img/b.png\"}]");
        // Opens the picture picker for a result; the picture query must name the chosen
        // subdivision, bannerMid.
        form.findViewById(R.id.RL_PROMOTE_TYPE).performClick();
        AdvSelectPicActivity_ pictures = pick(form, AdvSelectPicActivity_.class);
        assertTrue(sent("/ad/image/url/gets").body.contains("\"subdivision\":\"bannerMid\""));
        RecyclerView grid = pictures.findViewById(R.id.pic_recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        layOut(grid);
        // Picks the first image URL, which the order later carries as adImageUrl.
        tap(grid, 0, R.id.iv_adv_status);
        handBack(form, pictures);
        assertEquals(View.VISIBLE, form.findViewById(R.id.AD_IMAGE).getVisibility());

        // The banner leads to a goods of the shop, picked in the store's goods list.
        answer("/item/category/gets", 0, "", "[{\"id\":301,\"categoryName\":\"热销\"},{\"id\":302,\"categoryName\":\"主食\"}]");
        answer("/item/getItemsByCategory", 0, "", "[{\"id\":501,\"itemName\":\"牛肉面\",\"status\":\"on\",\"discountPrice\":1800},"
                + "{\"id\":502,\"itemName\":\"羊肉粉\",\"status\":\"on\",\"discountPrice\":2000}]");
        // With this option chosen, the order must later carry targetType item and the picked goods
        // as its targetValue.
        form.findViewById(R.id.SELF_OPERATED_11).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the goods row shows
        form.findViewById(R.id.RL_ITEM).performClick();
        StoreGoodsActivity_ shopGoods = pick(form, StoreGoodsActivity_.class);
        RecyclerView goods = shopGoods.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        layOut(goods);
        // Position 1 is goods 502, so GOODS_NAME must show 羊肉粉 and the order's targetValue must be
        // 502.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        handBack(form, shopGoods);
        assertEquals("羊肉粉", text(page, R.id.GOODS_NAME));

        // The sale times: two ranges of one day and one of the next, then the price.
        answer("/ad/order/calc", 0, "", "{\"money\":12000}");
        form.findViewById(R.id.SELECT_TIME_BTN).performClick();
        // For main goods 22, the saleTime request must name id 22, and calc must receive all three
        // picked day-and-range pairs.
        chooseTimes(form, 22);
        String calc = sent("/ad/order/calc").body;
        for (String part : new String[]{"\"orgId\":11", "\"adGoodsId\":22", "\"saleType\":\"Mixed\"",
                "{\"saleDay\":\"2026-12-20\",\"saleRangeTime\":\"10:00-14:00\"}",
                "{\"saleDay\":\"2026-12-20\",\"saleRangeTime\":\"17:00-21:00\"}",
                "{\"saleDay\":\"2026-12-21\",\"saleRangeTime\":\"10:00-14:00\"}"}) {
            assertTrue(calc, calc.contains(part));
        }
        waitFor(() -> form.findViewById(R.id.AMOUNT).getVisibility() == View.VISIBLE);
        // Worked number: calc's money of 12000 must show as ¥120.00, so the amount is divided by
        // 100 and shown with two decimals.
        assertEquals("投放费用：¥120.00", text(page, R.id.AMOUNT));

        // A mixed plan can't be ordered without its supplementary ad.
        form.findViewById(R.id.NEXT_BTN).performClick();
        assertEquals("未添加补充售卖广告细分，不能下单", toast());
        // The blocked tap must not have sent any create request.
        assertNull(backend.last("/ad/order/create"));

        answer("/ad/goods/gets", 0, "", "["
                + "{\"id\":31,\"categoryCode\":\"couponShow\",\"subdivision\":\"couponTop\",\"subdivisionDesc\":\"优惠券曝光\",\"saleMinDays\":3,\"parentGoodsId\":22},"
                + "{\"id\":32,\"categoryCode\":\"itemRecommend\",\"subdivision\":\"itemTop\",\"subdivisionDesc\":\"单品推荐\",\"saleMinDays\":-1,\"parentGoodsId\":22}]");
        // This tap opens the supplementary-ad picker, which must query goods with parentGoodsId
        // 22, the main goods, before it is confirmed.
        form.findViewById(R.id.PAY_COUNT_DOWN).performClick();
        AdvPlanSuppleManageActivity_ supple = pick(form, AdvPlanSuppleManageActivity_.class);
        waitFor(() -> backend.last("/ad/goods/gets").body.contains("\"parentGoodsId\":22"));
        waitFor(() -> ((RecyclerView) supple.findViewById(R.id.recycler_view_adv_plan_manage)).getAdapter().getItemCount() == 2);
        supple.findViewById(R.id.action_text).performClick();
        handBack(form, supple);
        RecyclerView rows = form.findViewById(R.id.RESOURCE_RECYCLER_VIEW);
        layOut(rows);
        // Of the two supplementary goods returned, the form must list exactly one, goods 31.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("优惠券曝光", text(rows.getChildAt(0), R.id.tv_adv_name));

        // The supplementary ad's coupon, from the shop's valid coupons.
        answer("/coupon/gets", 0, "", "[{\"code\":\"C-1\",\"name\":\"午餐满减券\",\"total\":100,\"got\":30,\"shopId\":11},"
                + "{\"code\":\"C-2\",\"name\":\"晚餐折扣券\",\"total\":50,\"got\":0,\"shopId\":11}]");
        tap(rows, 0, R.id.rl_select_coupon);
        CatCouponActivity_ coupons = pick(form, CatCouponActivity_.class);
        // The coupon screen's first fragment holds the valid coupons, whose list is checked here.
        Fragment valid = coupons.getSupportFragmentManager().getFragments().get(0);
        RecyclerView couponList = ((PullToRefreshRecyclerView) valid.getView().findViewById(R.id.refresh_view)).getRefreshableView();
        // Advances the main looper by 500 ms so delayed loading has run before the count is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> couponList.getAdapter().getItemCount() == 2);
        assertTrue(backend.last("/coupon/gets").body.contains("\"shopId\":11"));
        layOut(couponList);
        // Picks coupon C-1, confirmed in the dialog; the row then shows its name, and the order
        // must carry couponCode C-1.
        tapIn(couponList, couponList.getLayoutManager().findViewByPosition(0));
        pressInDialog("确定");
        handBack(form, coupons);
        layOut(rows);
        assertEquals("午餐满减券", text(rows.getChildAt(0), R.id.tv_coupon_title));

        // Its sale times.
        tap(rows, 0, R.id.rl_goods_detail);
        // Times for supplementary goods 31; the wait that follows needs a calc request that also
        // carries appendGoodsList.
        chooseTimes(form, 31);
        waitFor(() -> backend.last("/ad/order/calc").body.contains("appendGoodsList"));

        // The second referrer, then the order, then the pay screen.
        RecyclerView referrers = form.findViewById(R.id.REFERRER_RECYCLER_VIEW);
        layOut(referrers);
        // The second referrer, whom the order must name as referrerName.
        tapIn(referrers, referrers.getLayoutManager().findViewByPosition(1));
        answer("/ad/order/create", 0, "", "{\"id\":9,\"orgName\":\"老王面馆\",\"bizZoneName\":\"东区\",\"totalAmount\":12000,\"countDownTime\":900}");
        // Empties the queue of started intents left by the pickers, so the next one read is the
        // one that follows the order.
        while (started() != null) {
            // the pickers' starts, already handled
        }
        form.findViewById(R.id.NEXT_BTN).performClick();
        String order = sent("/ad/order/create").body;
        for (String part : new String[]{"\"orgId\":11", "\"adGoodsId\":22", "\"saleType\":\"Mixed\"",
                "\"adImageUrl\":\"http://img/a.png\"", "\"targetType\":\"item\"", "\"targetValue\":\"502\"",
                "\"referrerName\":\"李四\"", "\"couponCode\":\"C-1\"", "\"adGoodsId\":31"}) {
            assertTrue(order, order.contains(part));
        }
        AdvCreatePayActivity_ pay = open(startedOnceAnswered(), AdvCreatePayActivity_.class);
        View payPage = pay.getWindow().getDecorView();
        assertEquals("老王面馆", text(payPage, R.id.SHOP_NAME));
        // Same worked number as the form: a totalAmount of 12000 shows as ¥120.00.
        assertEquals("¥120.00", text(payPage, R.id.AMOUNT));
        // A countDownTime of 900 must read as 15:00, since 900 seconds is 15 minutes.
        assertEquals("支付剩余时间 15:00", text(payPage, R.id.count_down_text));
        assertEquals(2, ((RecyclerView) pay.findViewById(R.id.WEB_VIEW_LOAD)).getAdapter().getItemCount());
        pay.findViewById(R.id.count_down_text).performClick();
        assertEquals("请安装微信App", toast());
    }

    @Test
    public void aLowPricePlanTakesExactlyTwoGoods() throws Exception {
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"bizZoneId\":3,\"bizZoneName\":\"东区\",\"status\":\"Open\"}]");
        // Two low-price goods; action_text is tapped without picking a row, and the order must
        // still carry goods 41, the first.
        answer("/ad/goods/gets", 0, "", "[{\"id\":41,\"categoryCode\":\"itemLowPriceRecommend\",\"subdivision\":\"lowTop\","
                + "\"subdivisionDesc\":\"品质好价\",\"saleType\":\"Normal\"},{\"id\":42,\"categoryCode\":\"itemLowPriceRecommend\","
                + "\"subdivision\":\"lowMid\",\"subdivisionDesc\":\"品质好价二\",\"saleType\":\"Normal\"}]");
        MarketingManageActivity_ hub = AdPicturesTest.openHub();
        AdPicturesTest.tapEntry(hub, "低价推荐");
        AdvPlanManageActivity_ manage = open(started(), AdvPlanManageActivity_.class);
        waitFor(() -> ((RecyclerView) manage.findViewById(R.id.recycler_view_adv_plan_manage)).getAdapter().getItemCount() == 2);
        manage.findViewById(R.id.action_text).performClick();
        AdvCreatePlanActivity_ form = open(started(), AdvCreatePlanActivity_.class);

        // Three shop goods, 601, 602 and 603; the picker must accept exactly two of them.
        answer("/item/getsByShop", 0, "", "[{\"id\":601,\"itemName\":\"牛肉面\",\"discountPrice\":1800},"
                + "{\"id\":602,\"itemName\":\"羊肉粉\",\"discountPrice\":2000},{\"id\":603,\"itemName\":\"炒饭\",\"discountPrice\":1500}]");
        form.findViewById(R.id.RL_ITEM).performClick();
        AdvGoodsSelectActivity_ select = pick(form, AdvGoodsSelectActivity_.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it shows
        assertTrue(sent("/item/getsByShop").body.contains("\"shopId\":11"));
        RecyclerView goods = ((PullToRefreshRecyclerView) select.findViewById(R.id.REFRESH_VIEW)).getRefreshableView();
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        layOut(goods);
        tap(goods, 0, R.id.rl_contain);
        select.findViewById(R.id.OK).performClick();
        // With only one goods picked, OK is refused with this toast, and the same picker takes the
        // next tap.
        assertEquals("可选择2个广告商品", toast());
        // Adding position 2 makes two picks, and the order joins their ids with a comma as
        // 601,603.
        tap(goods, 2, R.id.rl_contain);
        select.findViewById(R.id.OK).performClick();
        handBack(form, select);
        RecyclerView chosen = form.findViewById(R.id.SPACES_RECYCLER_VIEW);
        assertEquals(2, chosen.getAdapter().getItemCount());

        form.findViewById(R.id.SELECT_TIME_BTN).performClick();
        chooseTimes(form, 41);
        answer("/ad/order/create", 0, "", "{\"id\":10,\"orgName\":\"老王面馆\",\"totalAmount\":6000,\"countDownTime\":900}");
        // A baseline count, so the wait below passes only on a new create request.
        int orders = countOf("/ad/order/create");
        while (started() != null) {
            // the pickers' starts, already handled
        }
        form.findViewById(R.id.NEXT_BTN).performClick();
        waitFor(() -> countOf("/ad/order/create") > orders);
        String order = backend.last("/ad/order/create").body;
        assertTrue(order, order.contains("\"adGoodsId\":41") && order.contains("\"targetType\":\"item\"")
                && order.contains("\"targetValue\":\"601,603\"") && order.contains("\"saleType\":\"Normal\""));
        // The test ends once the pay screen opens from the intent started after the order.
        open(startedOnceAnswered(), AdvCreatePayActivity_.class);
    }

    /** The picker the form started for a result, opened. */
    private static <T extends Activity> T pick(Activity form, Class<T> type) {
        // peekNextStartedActivityForResult leaves the intent in the shadow's queue instead of
        // taking it off.
        Intent intent = shadowOf(form).peekNextStartedActivityForResult().intent;
        return open(intent, type);
    }

    /** Hands the picker's result back to the form, as Android does when the picker finishes. */
    private static void handBack(Activity form, Activity picker) throws InterruptedException {
        // Waits until the picker is finishing, so its result is in place before returnResult
        // passes it to the form.
        waitFor(picker::isFinishing);
        returnResult(picker, form);
    }

    /** Picks the sale times of the ad goods: two ranges of the first day, one of the second. */
    private static void chooseTimes(Activity form, int adGoodsId) throws Exception {
        // Two days, the first with two ranges and the second with one; the three checkboxes below
        // pick all three ranges.
        answer("/ad/order/saleTime/get", 0, "", "{\"saleDayRangeTimes\":["
                + "{\"saleDay\":\"2026-12-20\",\"saleWeekDay\":\"周日\",\"saleTimeRanges\":[{\"saleTimeRange\":\"10:00-14:00\",\"discountPrice\":2000},"
                + "{\"saleTimeRange\":\"17:00-21:00\",\"discountPrice\":3000}]},"
                + "{\"saleDay\":\"2026-12-21\",\"saleWeekDay\":\"周一\",\"saleTimeRanges\":[{\"saleTimeRange\":\"10:00-14:00\",\"discountPrice\":2000}]}]}");
        AdvSelectTimeActivity_ times = pick(form, AdvSelectTimeActivity_.class);
        // Also matches the goods id, because chooseTimes runs twice in one test and last could
        // still hold the earlier request.
        waitFor(() -> backend.last("/ad/order/saleTime/get") != null
                && backend.last("/ad/order/saleTime/get").body.contains("\"id\":" + adGoodsId));
        RecyclerView days = times.findViewById(R.id.time_recycler_view);
        waitFor(() -> days.getAdapter().getItemCount() == 2);
        // Laid out first so that getChildAt returns the two day rows.
        layOut(days);
        ((CheckBox) days.getChildAt(0).findViewById(R.id.cb_time1)).performClick();
        ((CheckBox) days.getChildAt(0).findViewById(R.id.cb_time2)).performClick();
        ((CheckBox) days.getChildAt(1).findViewById(R.id.cb_time1)).performClick();
        // Confirming finishes the picker, which handBack waits for.
        times.findViewById(R.id.time_confirm_view).performClick();
        handBack(form, times);
    }
}
