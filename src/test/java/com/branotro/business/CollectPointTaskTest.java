/*
 * Exercises the collect-point task screens against the stubbed backend, building
 * MarketTaskActivity_ from its intent builder with shop 12 and a collect-point price of 990. The
 * first test goes from the statistics header through the task list fragment, the pay and stop
 * actions on its rows, a task's detail, the data web page and the creation form to the pay screen.
 * Each of the three pay attempts meets the missing-WeChat toast; payResultFromWeChat then delivers
 * ERR_OK and the app sends /market/activity/paying for that task. Money in the stubs is in cents
 * and is shown in yuan with two decimals, so 990 reads 9.90. The second test checks that a failed
 * statistics reply leaves the counts at 0 when a period is chosen.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.task.CreateTaskActivity_;
import com.branotro.business.ui.activity.manage.task.MarketTaskActivity_;
import com.branotro.business.ui.activity.manage.task.TaskDetailsActivity_;
import com.branotro.business.ui.activity.manage.task.TaskPayActivity_;
import com.branotro.business.ui.activity.webView.WebTaskDataActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.DateUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;

/**
 * Collect-point tasks, as the marketing hub opens them for the store: the statistics by period, the
 * store's effective tasks (counting down the time left to pay a new one, paying it with WeChat not
 * installed and a paid result reported as paying, stopping a running one), a task's detail, the data
 * page, and a new task from its form to its pay screen.
 */
public class CollectPointTaskTest extends AppTest {

    @Test
    public void showsPaysStopsAndCreatesTasks() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Three periods of statistics: the first period's figures show on load, and period_two
        // switches the header to the seven-day ones.
        answer("/market/activity/collectPoint/data/get", 0, "", "{"
                + "\"yesterday\":{\"click\":12,\"collectPointOrderCount\":5,\"collectPointSuccessOrderCount\":2},"
                + "\"seven\":{\"click\":80,\"collectPointOrderCount\":31,\"collectPointSuccessOrderCount\":9},"
                + "\"oneHundredEighty\":{\"click\":900,\"collectPointOrderCount\":300,\"collectPointSuccessOrderCount\":70}}");
        // Row 71 is New with countDownTime 90 and shows a pay countdown; row 72 is a paid, valid
        // task whose tv_task_status2 action stops it.
        answer("/market/activity/list", 0, "", "["
                + "{\"id\":71,\"shopName\":\"一号店\",\"payStatus\":\"New\",\"countDownTime\":90,\"payPrice\":990,"
                + "\"collectPointTimes\":3,\"prizeAmount\":500,\"actStartTime\":\"2026-12-15 00:00:00\",\"actEndTime\":\"2026-12-28 23:59:59\"},"
                + "{\"id\":72,\"shopName\":\"一号店\",\"payStatus\":\"Paid\",\"status\":\"Valid\",\"participationStatus\":\"Allow\","
                + "\"collectPointTimes\":5,\"prizeAmount\":800,\"actStartTime\":\"2026-12-01 00:00:00\",\"actEndTime\":\"2026-12-14 23:59:59\"}]");
        // The intent carries shop 12 and collectPointPrice 990, which the create form later
        // receives and shows as a total of 9.90.
        MarketTaskActivity_ page = Robolectric.buildActivity(MarketTaskActivity_.class,
                MarketTaskActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withShopId(12).withShopName("一号店")
                        .withBizZoneId(3).withBizZoneName("东区").withCollectPointPrice(990).get()).setup().get();
        View stats = page.getWindow().getDecorView();
        waitFor(() -> "12".equals(text(stats, R.id.click_view)));
        assertTrue(sent("/market/activity/collectPoint/data/get").body.contains("\"shopId\":12"));
        assertEquals("2", text(stats, R.id.success_order_count_view));
        ((RadioButton) page.findViewById(R.id.period_two)).setChecked(true);
        assertEquals("80", text(stats, R.id.click_view));
        assertEquals("31", text(stats, R.id.order_count_view));

        // The task list lives in the page's first fragment, whose refresh_view holds the
        // RecyclerView.
        RecyclerView list = ((PullToRefreshRecyclerView) page.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.refresh_view)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page refreshes 500 ms after it shows
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String query = sent("/market/activity/list").body;
        // The list request carries the page's shop id and queryStatus effective.
        assertTrue(query, query.contains("\"shopId\":12") && query.contains("\"queryStatus\":\"effective\""));
        // The 90-second countdown is shown as minutes and seconds, 01:30, after the 去支付 prefix.
        assertEquals("去支付01:30", text(layOut(list).getLayoutManager().findViewByPosition(0), R.id.tv_task_status));
        // Row 72's description is built from collectPointTimes 5 and prizeAmount 800 cents, shown
        // as 8.00 yuan.
        assertEquals("集5单返8.00元集点现金券", text(list.getLayoutManager().findViewByPosition(1), R.id.tv_task_desc));
        // One second of main-looper time ticks the countdown down to 01:29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("去支付01:29", text(layOut(list).getLayoutManager().findViewByPosition(0), R.id.tv_task_status));

        // Paying the new task: WeChat is not installed; a paid result marks it paying.
        tap(list, 0, R.id.tv_task_status);
        assertEquals("请安装微信App", toast());
        // An ERR_OK pay result leads the app to send /market/activity/paying with row 71's id.
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        assertTrue(sent("/market/activity/paying").body.contains("\"id\":71"));

        // Stopping the running task after its notice.
        answer("/market/activity/stop", 0, "", "null");
        // The stop action on row 72 asks for confirmation in a dialog before the request is sent.
        tap(layOut(list), 1, R.id.tv_task_status2);
        pressInDialog("确定");
        assertTrue(sent("/market/activity/stop").body.contains("\"id\":72"));
        waitFor(() -> "停止任务成功".equals(toast()));
        assertEquals("停止任务成功", toast());

        // A task's detail, which pays the same way.
        answer("/market/activity/detail", 0, "", "{\"marketSubject\":{\"bizZoneName\":\"东区\",\"shopName\":\"一号店\"},"
                + "\"activityData\":{\"orderAmount\":12345,\"orderCount\":31,\"prizeCount\":9,\"successUserCount\":9,\"userCount\":20},"
                + "\"activityConfig\":{\"actStartTime\":\"2026-12-15 00:00:00\",\"actEndTime\":\"2026-12-28 23:59:59\","
                + "\"collectPointTimes\":3,\"singleMaxTimes\":2},\"activityPrize\":{\"prizeTypeDesc\":\"现金券\","
                + "\"prizeAmountDesc\":\"5元\",\"prizeUseStartDate\":\"2026-12-15 00:00:00\",\"prizeUseEndDate\":\"2027-01-05 23:59:59\"},"
                + "\"payDetail\":{\"payStatus\":\"New\",\"countDownTime\":60,\"payMoney\":990,\"orderId\":\"T-71\"}}");
        // The list is checked to still hold two rows before the detail icon is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(layOut(list), 0, R.id.iv_task_log);
        TaskDetailsActivity_ detail = open(started(), TaskDetailsActivity_.class);
        assertTrue(sent("/market/activity/detail").body.contains("\"id\":71"));
        View info = detail.getWindow().getDecorView();
        waitFor(() -> "一号店".equals(text(info, R.id.shop_name_view)));
        assertEquals("2026-12-15 至 2026-12-28", text(info, R.id.activity_period_view));
        assertEquals("3单", text(info, R.id.collect_point_times_view));
        assertEquals("9.90", text(info, R.id.pay_amount_view));
        // The paying count is taken first so that the wait below sees the detail screen's own
        // request, not the one row 71 already produced.
        int payings = countOf("/market/activity/paying");
        detail.findViewById(R.id.pay_count_down_view).performClick();
        assertEquals("请安装微信App", toast());
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        waitFor(() -> countOf("/market/activity/paying") > payings);
        assertTrue(backend.last("/market/activity/paying").body.contains("\"id\":71"));

        // The data page is the store's H5 analysis.
        page.findViewById(R.id.end).performClick();
        WebTaskDataActivity_ data = open(started(), WebTaskDataActivity_.class);
        // The data page loads an H5 taskData.html address whose query ends with the shop id.
        String url = shadowOf((WebView) data.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("taskData.html") && url.endsWith("&shopId=12"));

        // A new task: its start from tomorrow, five orders, two successes each, a 5 yuan coupon.
        page.findViewById(R.id.start).performClick();
        Intent creating = started();
        // The create intent carries the price that was passed to the page, 990, as a serializable
        // extra.
        assertEquals(990, creating.getSerializableExtra("collectPointPrice"));
        CreateTaskActivity_ form = open(creating, CreateTaskActivity_.class);
        View fields = form.getWindow().getDecorView();
        assertEquals("合计：¥9.90", text(fields, R.id.total_view));
        // Submitting an empty form is refused with the missing-start-date toast.
        form.findViewById(R.id.submit_view).performClick();
        assertEquals("请补全任务开始日期", toast());
        Calendar day = Calendar.getInstance();
        form.findViewById(R.id.start_date_bar).performClick();
        // The date wheels are indexed by year minus 2020, zero-based month, and day minus one;
        // today is refused because the earliest allowed start is the next day.
        pickWheels(day.get(Calendar.YEAR) - 2020, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals("最早可选次日，最迟当天+21天", toast());
        // Moving on one day gives tomorrow, which the form accepts; start then holds that date in
        // the form's format.
        day.add(Calendar.DAY_OF_MONTH, 1);
        pickWheels(day.get(Calendar.YEAR) - 2020, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1);
        String start = DateUtils.getDateAfterDays(1);
        form.findViewById(R.id.count_bar).performClick();
        // Index 1 of the count wheel gives collectPointTimes 5 in the request.
        pickWheels(1, 1);
        ((EditText) form.findViewById(R.id.single_max_times_input)).setText("2");
        ((EditText) form.findViewById(R.id.coupon_value_input)).setText("5");
        // The created id 73 is the one the pay screen later reports as paying.
        answer("/market/activity/create", 0, "", "{\"id\":73,\"countDownTime\":900}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        form.findViewById(R.id.submit_view).performClick();
        String body = sent("/market/activity/create").body;
        // The coupon value 5 becomes prizeAmount 500 cents, the end time is the start plus 13 days
        // at 23:59:59 (fourteen days in all), and prizeQuantity is 100000.
        for (String part : new String[]{"\"shopId\":12", "\"collectPointTimes\":5", "\"singleMaxTimes\":2",
                "\"prizeAmount\":500", "\"prizeQuantity\":100000", "\"actStartTime\":\"" + start + " 00:00:00\"",
                "\"actEndTime\":\"" + DateUtils.addDays(start, 13) + " 23:59:59\""}) {
            assertTrue(body, body.contains(part));
        }

        // The pay screen pays the created task.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        TaskPayActivity_ pay = open(started(), TaskPayActivity_.class);
        View order = pay.getWindow().getDecorView();
        assertEquals("合计：¥9.90", text(order, R.id.total_view));
        // The coupon can be used from the start date until 21 days after it.
        assertEquals("可使用日期：" + start + " 至 " + DateUtils.addDays(start, 21), text(order, R.id.prize_use_period_view));
        pay.findViewById(R.id.submit_view).performClick();
        assertEquals("请安装微信App", toast());
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        // sentWith checks that some paying request carried the created id 73.
        assertTrue(sentWith("/market/activity/paying", "\"id\":73"));
    }

    /**
     * Only the shop id is passed, and the statistics reply is refused with code 1, so the header
     * has no figures to show.
     */
    @Test
    public void aPeriodCheckedWithoutStatisticsShowsNoCounts() throws Exception {
        UserSession.saveAccessToken("token-1");
        answer("/market/activity/collectPoint/data/get", 1, "统计暂不可用", "null");
        MarketTaskActivity_ page = Robolectric.buildActivity(MarketTaskActivity_.class,
                MarketTaskActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withShopId(12).get()).setup().get();
        sent("/market/activity/collectPoint/data/get");
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.period_two).performClick();
        // Choosing a period without statistics shows 0 instead of failing.
        assertEquals("0", text(page.getWindow().getDecorView(), R.id.click_view));
    }
}
