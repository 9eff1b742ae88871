/*
 * Drives the ad-plan screens end to end against the backend stub: each canned answer is written
 * with answer() before the tap that asks for it, and each request body the app sends is read with
 * sent(), which also waits for OkHttp's calls to drain. The screens open as one chain: the hub
 * opens the plan list, a row opens the detail, the detail's button opens the modify screen, and
 * that opens the picture picker for a result. started() consumes each launch, so every
 * open(started(), ...) takes the next one in order.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.debug.wxapi.WXPayEntryActivity;
import com.branotro.business.ui.activity.adv.AdvMePlanActivity_;
import com.branotro.business.ui.activity.adv.AdvModifyActivity_;
import com.branotro.business.ui.activity.adv.AdvPlanDetailsActivity_;
import com.branotro.business.ui.activity.adv.AdvSelectPicActivity_;
import com.branotro.business.ui.activity.manage.marketing.MarketingManageActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Ad plans, from the marketing hub's 广告计划 entry: the plans of /ad/order/gets, paying an unpaid
 * one (WeChat is not installed; a paid result comes only through WXPayEntryActivity, and the app
 * then reports it to /ad/order/paying), a plan's detail from /ad/order/get, and changing its
 * picture through /ad/order/target/modify.
 */
public class AdPlansTest extends AppTest {

    @Test
    public void listsPaysOpensAndModifiesPlans() throws Exception {
        // Shop 11 in biz zone 3 supplies the ids that the plan query and the picture query are
        // later expected to carry.
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"bizZoneId\":3,\"bizZoneName\":\"东区\",\"status\":\"Open\"}]");
        // Plan 7 is unpaid with a 125-second countdown and plan 8 is running; the rows are checked
        // in this order.
        answer("/ad/order/gets", 0, "", "["
                + "{\"id\":7,\"subdivisionDesc\":\"首页轮播\",\"bizZoneName\":\"东区\",\"orgName\":\"老王面馆\","
                + "\"createTime\":\"2026-12-13 10:00\",\"status\":\"New\",\"statusDesc\":\"待支付\",\"countDownTime\":125,\"totalAmount\":5000},"
                + "{\"id\":8,\"subdivisionDesc\":\"优品推荐\",\"bizZoneName\":\"东区\",\"orgName\":\"老王面馆\","
                + "\"createTime\":\"2026-12-10 09:00\",\"status\":\"Launching\",\"statusDesc\":\"投放中\",\"totalAmount\":8000,"
                + "\"saleType\":\"Mixed\",\"parentOrderId\":6}]");
        MarketingManageActivity_ hub = AdPicturesTest.openHub();
        AdPicturesTest.tapEntry(hub, "广告计划");
        AdvMePlanActivity_ plans = open(started(), AdvMePlanActivity_.class);
        // Without moving the main looper's clock 500 ms the delayed refresh never runs, and no
        // /ad/order/gets request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it shows
        String query = sent("/ad/order/gets").body;
        // startRow 0 means the first page is asked for.
        assertTrue(query, query.contains("\"shopId\":11") && query.contains("\"bizZoneId\":3") && query.contains("\"startRow\":0"));
        RecyclerView list = ((PullToRefreshRecyclerView) plans.findViewById(R.id.recyclerView2)).getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // layOut measures the list 5000 px tall, so both rows exist and findViewByPosition does
        // not return null.
        layOut(list);
        View unpaid = list.getLayoutManager().findViewByPosition(0);
        assertEquals("待支付", text(unpaid, R.id.tv_adv_status));
        // The countdown of 125 seconds shows as minutes and seconds: 125 = 2×60 + 5, hence 02:05
        // after the pay label.
        assertEquals("去支付02:05", text(unpaid, R.id.tv_plan_free_pay));
        // The second plan, the one with saleType Mixed and a parentOrderId, shows its subdivision
        // name with a bracketed suffix.
        assertEquals("优品推荐[补充售卖广告细分]", text(list.getLayoutManager().findViewByPosition(1), R.id.tv_adv_name));

        // Paying: WeChat is not installed, so no prepay request goes out.
        tap(list, 0, R.id.tv_plan_free_pay);
        assertEquals("请安装微信App", toast());
        // No /ad/order/pay request means the missing-app check stops the payment before any prepay
        // is asked for.
        assertNull(backend.last("/ad/order/pay"));
        // A paid result from WeChat's callback screen is reported to the server.
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // The result goes straight to the callback screen's onResp, just as the pay SDK would
        // deliver it.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        // The callback screen hands the result on a second later, so the clock must move before
        // the report can arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The reported id is that of plan 7, whose pay button was tapped, even though no prepay
        // went out.
        assertTrue(sent("/ad/order/paying").body.contains("\"id\":7"));

        // The detail of the running plan, which may be modified once.
        answer("/ad/order/get", 0, "", "{\"id\":8,\"status\":\"Launching\",\"statusDesc\":\"投放中\",\"bizZoneName\":\"东区\","
                + "\"orgName\":\"老王面馆\",\"orgId\":11,\"subdivision\":\"premiumTop\",\"subdivisionDesc\":\"优品推荐\","
                + "\"categoryCode\":\"bannerPromote\",\"targetType\":\"shop\",\"adImageUrl\":\"http://img/old.png\","
                + "\"orderCode\":\"AD20261210\",\"totalAmount\":8000,\"payChannelDesc\":\"微信\",\"modifyTimes\":0,"
                + "\"subOrders\":[{\"saleDate\":\"2026-12-12\",\"saleTimeRange\":\"10:00-14:00\"},"
                + "{\"saleDate\":\"2026-12-13\",\"saleTimeRange\":\"10:00-14:00\"}]}");
        // tap() goes through the list's touch listener, which is how the adapter reports row
        // clicks.
        tap(list, 1, R.id.rl_adv_plan);
        AdvPlanDetailsActivity_ detail = open(started(), AdvPlanDetailsActivity_.class);
        assertTrue(sent("/ad/order/get").body.contains("\"id\":8"));
        View page = detail.getWindow().getDecorView();
        // Waiting on the order code ensures the detail answer has been bound before the other
        // fields are read.
        waitFor(() -> "AD20261210".equals(text(page, R.id.orderCode)));
        assertEquals("广告正常投放中", text(page, R.id.countDownText));
        assertEquals("跳转到店铺", text(page, R.id.jumpText));
        // totalAmount is in cents: 8000 / 100 gives ¥80.00.
        assertEquals("¥80.00", text(page, R.id.totalAmount));
        // One row per entry of subOrders, two here.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.subOrdersList)).getAdapter().getItemCount());
        // With modifyTimes 0 the modify section shows and the bottom button reads 修改 rather than
        // offering payment.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.modifyLayout).getVisibility());
        assertEquals("修改", text(page, R.id.payButton));

        // Modifying: a new picture from the shop's approved ones, then saved.
        detail.findViewById(R.id.payButton).performClick();
        AdvModifyActivity_ modify = open(started(), AdvModifyActivity_.class);
        assertEquals("跳转到店铺", text(modify.getWindow().getDecorView(), R.id.shopText));
        // The picture answer has to be in place before the picker opens, because the picker
        // queries as soon as it starts.
        answer("/ad/image/url/gets", 0, "", "[{\"imageUrl\":\"http://img/a.png\"},{\"imageUrl\":\"http://img/b.png\"}]");
        modify.findViewById(R.id.adLayout).performClick();
        // The picker is started for a result, so its intent comes from
        // getNextStartedActivityForResult; the same intent is needed below to return the result.
        Intent toPictures = shadowOf(modify).getNextStartedActivityForResult().intent;
        AdvSelectPicActivity_ pictures = open(toPictures, AdvSelectPicActivity_.class);
        String picturesQuery = sent("/ad/image/url/gets").body;
        assertTrue(picturesQuery, picturesQuery.contains("\"shopId\":11") && picturesQuery.contains("\"subdivision\":\"premiumTop\""));
        RecyclerView grid = pictures.findViewById(R.id.pic_recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        layOut(grid);
        // Tapping the second picture chooses it and finishes the picker.
        tap(grid, 1, R.id.iv_adv_status);
        assertTrue(pictures.isFinishing());
        // Robolectric does not pass results between activities, so the picker's code and data go
        // back to the modify screen by hand.
        shadowOf(modify).receiveResult(toPictures, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());

        answer("/ad/order/target/modify", 0, "", "null");
        modify.findViewById(R.id.payButton).performClick();
        String change = sent("/ad/order/target/modify").body;
        // The change holds the plan id, its target type and the picture picked from the grid's
        // second entry.
        assertTrue(change, change.contains("\"id\":8") && change.contains("\"targetType\":\"shop\"")
                && change.contains("\"adImageUrl\":\"http://img/b.png\""));
        waitFor(modify::isFinishing);
        // Saving closes both the modify screen and the detail, while the plan list stays open.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
        assertFalse(plans.isFinishing());
    }
}
