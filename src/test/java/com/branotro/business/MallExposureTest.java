/*
 * Walks the points-mall exposure screens for shop 12 against canned replies, in the order a user
 * would. It covers the list with its countdown, the coupon-detail dialog, paying from the list and
 * from the detail, the description page, and the create form in both of its modes. WeChat is not
 * installed under Robolectric, so each pay tap only shows the install toast. The test then
 * delivers a successful pay result itself, and that result must report the order as paying. The
 * create form opened in the middle stays in use, and later steps reuse it for the coupon pick.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.mall.DescriptionActivity_;
import com.branotro.business.ui.activity.manage.mall.MallCouponActivity_;
import com.branotro.business.ui.activity.manage.mall.MallCreateActivity_;
import com.branotro.business.ui.activity.manage.mall.MallDetailsActivity_;
import com.branotro.business.ui.activity.manage.mall.MallExposureActivity_;
import com.branotro.business.ui.activity.manage.mall.MallPayActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.DateUtils;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Points-mall exposure, as the marketing hub opens it for the store: the exposure orders in four
 * tabs, counting down the time left to pay a new one, a coupon's detail, paying (WeChat not
 * installed; a paid result reported as paying), an order's detail, the description; creating an
 * order once the server allows it, from new coupon fields or a picked coupon, and paying it.
 */
public class MallExposureTest extends AppTest {

    /**
     * Every endpoint in this test sits under this prefix.
     */
    private static final String PATH = "/market/activity/pointsmall/exposure";

    @Test
    public void listsPaysAndCreatesExposures() throws Exception {
        UserSession.saveAccessToken("token-1");
        // M-1 is new with 65 s left to pay and a shop-wide coupon; M-2 is already in effect, so
        // its row shows no pay button.
        answer(PATH + "/order/list", 0, "", "["
                + "{\"orderNo\":\"M-1\",\"status\":\"NEW\",\"countDownTime\":65,\"payAmount\":600,\"shopName\":\"一号店\","
                + "\"goodsName\":\"5元现金券\",\"useStartTime\":\"2026-12-14 00:00:00\",\"useEndTime\":\"2026-12-16 23:59:59\","
                + "\"valueInfoMap\":{\"partakeMode\":\"shop\"}},"
                + "{\"orderNo\":\"M-2\",\"status\":\"IN_EFFECT\",\"payAmount\":400,\"shopName\":\"一号店\",\"goodsName\":\"3元现金券\","
                + "\"useStartTime\":\"2026-12-10 00:00:00\",\"useEndTime\":\"2026-12-12 23:59:59\"}]");
        // The shop id and name reach the screen through its intent builder, and the id must appear
        // in each request that names the shop.
        MallExposureActivity_ page = Robolectric.buildActivity(MallExposureActivity_.class,
                MallExposureActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).shopId(12).shopName("一号店").get())
                .setup().get();
        assertEquals(4, ((TabLayout) page.findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView list = ((PullToRefreshRecyclerView) page.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.refresh_view)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page refreshes 500 ms after it shows
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(sent(PATH + "/order/list").body.contains("\"shopId\":12"));
        View unpaid = layOut(list).getLayoutManager().findViewByPosition(0);
        // 65 seconds are shown as minutes and seconds, 01:05, after the pay label.
        assertEquals("去支付01:05", text(unpaid, R.id.item_go_pay));
        // partakeMode shop adds the shop-coupon tag after the goods name.
        assertEquals("5元现金券 [店铺券]", text(unpaid, R.id.item_coupon_name));
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_go_pay).getVisibility());
        // The time left to pay counts down every second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later the same row must read 01:04.
        assertEquals("去支付01:04", text(layOut(list).getLayoutManager().findViewByPosition(0), R.id.item_go_pay));

        // A coupon's detail comes from its order.
        answer(PATH + "/order/coupon/detail", 0, "", "{\"name\":\"3元现金券\",\"partakeMode\":\"plarform\",\"valueLabel\":\"3\","
                + "\"valueSuffix\":\"元\",\"payLimitLabel\":\"20元\",\"total\":100,\"got\":40,\"used\":12}");
        // The detail is fetched by the row's order number; partakeMode plarform is shown as the
        // platform coupon type, and the got count 40 fills tv_pay_value.
        tap(list, 1, R.id.item_coupon_name);
        assertTrue(sent(PATH + "/order/coupon/detail").body.contains("\"orderNo\":\"M-2\""));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("平台券", text(coupon.getWindow().getDecorView(), R.id.tv_coupon_type));
        assertEquals("40", text(coupon.getWindow().getDecorView(), R.id.tv_pay_value));
        coupon.dismiss();

        // Paying the new order: WeChat is not installed; a paid result marks it paying.
        tap(layOut(list), 0, R.id.item_go_pay);
        assertEquals("请安装微信App", toast());
        // No pay request goes out while WeChat is missing; payResultFromWeChat then delivers a
        // success result as the client would.
        assertNull(backend.last(PATH + "/order/pay"));
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        assertTrue(sent(PATH + "/order/paying").body.contains("\"orderNo\":\"M-1\""));

        // The order's detail, which pays the same way.
        answer(PATH + "/order/detail", 0, "", "{\"orderNo\":\"M-1\",\"status\":\"NEW\",\"countDownTime\":30,\"payAmount\":600,\"refundAmount\":0,"
                + "\"shopName\":\"一号店\",\"goodsName\":\"5元现金券\",\"exposureDay\":3,\"useStartTime\":\"2026-12-14 00:00:00\","
                + "\"useEndTime\":\"2026-12-16 23:59:59\",\"reportMap\":{\"exchangeUserCount\":7,\"exchangeOrderCount\":9}}");
        tap(layOut(list), 0, R.id.item_coupon_more);
        Intent opening = started();
        assertEquals("M-1", opening.getStringExtra("orderNo"));
        MallDetailsActivity_ detail = open(opening, MallDetailsActivity_.class);
        View info = detail.getWindow().getDecorView();
        waitFor(() -> "一号店".equals(text(info, R.id.shop_name)));
        // The payAmount of 600 is in cents and is shown as 6.00元; the order count 9 comes from
        // reportMap's exchangeOrderCount.
        assertEquals("6.00元", text(info, R.id.pay_amount));
        assertEquals("9", text(info, R.id.order_count));
        // A new order still has time left to pay, so the countdown block is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.count_down_layout).getVisibility());
        // The count is taken first, so the wait below can tell a new paying report from the
        // earlier one.
        int payings = countOf(PATH + "/order/paying");
        detail.findViewById(R.id.share_button).performClick();
        assertEquals("请安装微信App", toast());
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        waitFor(() -> countOf(PATH + "/order/paying") > payings);
        assertTrue(backend.last(PATH + "/order/paying").body.contains("\"orderNo\":\"M-1\""));

        ((TitleRightBar) page.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // The right item of the list screen's title bar started the description page.
        open(started(), DescriptionActivity_.class);

        // Creating waits for the server's check; a refusal stays on the list.
        answer(PATH + "/order/create/check", 500, "已有进行中的曝光活动", "null");
        page.findViewById(R.id.add_button).performClick();
        waitFor(() -> "已有进行中的曝光活动".equals(toast()));
        assertNull(started());
        answer(PATH + "/order/create/check", 0, "", "null");
        // The check is answered as a success this time so the second tap goes through, and the
        // config's participation price of 200 feeds the form's total.
        answer(PATH + "/config/get", 0, "", "{\"exposureParticipatePrice\":200}");
        page.findViewById(R.id.add_button).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        MallCreateActivity_ form = open(started(), MallCreateActivity_.class);
        assertTrue(sent(PATH + "/config/get").body.contains("\"shopId\":12"));

        // Submitting the empty form is refused on the coupon name first.
        form.findViewById(R.id.pay_limit_tip).performClick();
        assertEquals("现金券名称不能为空", toast());
        ((EditText) form.findViewById(R.id.coupon_name)).setText("周末现金券");
        ((EditText) form.findViewById(R.id.coupon_value)).setText("5");
        ((EditText) form.findViewById(R.id.buy_limit)).setText("20");
        ((EditText) form.findViewById(R.id.total_number)).setText("100");
        ((EditText) form.findViewById(R.id.exposure_days_edit)).setText("3");
        // The total of ¥6.00 equals the configured 200 times the 3 exposure days, read as cents.
        assertEquals("合计：¥6.00", text(form.getWindow().getDecorView(), R.id.total_amount));
        // The create reply's order M-3 is what the pay screen shows and later reports as paying.
        answer(PATH + "/order/create", 0, "", "{\"orderNo\":\"M-3\",\"shopName\":\"一号店\",\"goodsName\":\"周末现金券\","
                + "\"createMethod\":\"CREATE\",\"countDownTime\":900,\"exposureDay\":3,\"goodsAmount\":500,\"goodsQuantity\":100,"
                + "\"payAmount\":600,\"payMinAmount\":2000,\"useStartTime\":\"" + DateUtils.getToday() + " 00:00:00\","
                + "\"valueInfoMap\":{\"partakeMode\":\"shop\"}}");
        form.findViewById(R.id.pay_limit_tip).performClick();
        String body = sent(PATH + "/order/create").body;
        // The entered amounts in yuan are sent as cents, 5 as goodsAmount 500 and 20 as
        // payMinAmount 2000, and the use period starts at today's midnight.
        for (String part : new String[]{"\"createMethod\":\"CREATE\"", "\"shopId\":12", "\"goodsName\":\"周末现金券\"",
                "\"goodsAmount\":500", "\"payMinAmount\":2000", "\"goodsQuantity\":100", "\"exposureDay\":3",
                "\"useStartTime\":\"" + DateUtils.getToday() + " 00:00:00\""}) {
            assertTrue(body, body.contains(part));
        }

        // The order opens in the pay screen, which pays through WeChat's result too.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        MallPayActivity_ pay = open(started(), MallPayActivity_.class);
        View order = pay.getWindow().getDecorView();
        assertEquals("周末现金券 [店铺券]", text(order, R.id.goods_title));
        assertEquals("¥6.00", text(order, R.id.order_amount));
        pay.findViewById(R.id.pay_limit_tip).performClick();
        assertEquals("请安装微信App", toast());
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        // The check names M-3 because paying reports for M-1 went out earlier.
        assertTrue(sentWith(PATH + "/order/paying", "\"orderNo\":\"M-3\""));

        // An existing coupon instead: picked from the shop's coupons, sent by its code.
        answer(PATH + "/order/coupon/list", 0, "", "[{\"code\":\"CP-1\",\"name\":\"午餐券\",\"valueLabel\":\"3\","
                + "\"payLimitLabel\":\"15\",\"total\":50,\"getStartDate\":\"" + DateUtils.getToday() + "\"},"
                + "{\"code\":\"CP-2\",\"name\":\"晚餐券\",\"valueLabel\":\"4\",\"payLimitLabel\":\"25\",\"total\":80,"
                + "\"getStartDate\":\"" + DateUtils.getToday() + "\"}]");
        ((RadioButton) form.findViewById(R.id.extend_checkbox)).setChecked(true);
        // Checking the existing-coupon option on the same form starts the coupon picker for a
        // result.
        Intent picking = shadowOf(form).getNextStartedActivityForResult().intent;
        MallCouponActivity_ coupons = open(picking, MallCouponActivity_.class);
        RecyclerView rows = ((PullToRefreshRecyclerView) coupons.findViewById(R.id.refreshView)).getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Tapping the second row picks CP-2, the picker finishes, and its result intent is handed
        // back to the form.
        tapIn(layOut(rows), rows.getLayoutManager().findViewByPosition(1));
        assertTrue(coupons.isFinishing());
        shadowOf(form).receiveResult(picking, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("晚餐券", ((EditText) form.findViewById(R.id.coupon_name)).getText().toString());
        // A picked coupon fixes the name, so the name field is disabled.
        assertFalse(form.findViewById(R.id.coupon_name).isEnabled());
        // The count is taken first, so the wait below can tell the new create request from the one
        // sent for M-3.
        int creates = countOf(PATH + "/order/create");
        form.findViewById(R.id.pay_limit_tip).performClick();
        waitFor(() -> countOf(PATH + "/order/create") > creates);
        body = backend.last(PATH + "/order/create").body;
        // In pick mode the coupon is sent by its code as goodsValue, and no goodsName is sent.
        assertTrue(body, body.contains("\"createMethod\":\"SELECT\"") && body.contains("\"goodsValue\":\"CP-2\"")
                && !body.contains("goodsName"));
    }
}
