/*
 * Runs one Robolectric scenario through the app's real activities. Backend replies are set
 * beforehand with answer, and outgoing request bodies are checked through sent. The steps depend
 * on their order: each answer has to be registered before the click that sends its request, and
 * each started() call takes the next launched intent, which open builds into the next screen to
 * drive. UserSession is changed partway through to switch the role check. The main looper is idled
 * by hand wherever a screen loads its data after a delay.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.order.MealBoxHistoryActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.activity.order.SortingSearchActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

/**
 * Recyclable meal boxes: the dashboard's box scanning, for catering operators only, takes each
 * scanned box (a refused one shows why); the month's box history; and the boxes an order used,
 * grouped by the time they went out, from the order's detail.
 */
public class MealBoxTest extends AppTest {

    /**
     * A single test keeps one session, shop and home order list across all three parts, so the
     * order rows loaded at the start are still there to tap for the box log at the end.
     */
    @Test
    public void operatorsTakeScannedBoxesAndTheHistoryAndAnOrdersBoxesShow() throws Exception {
        // The token and the cateringAdmin role are stored before MainActivity is built, so it
        // starts as a logged-in user whose role box scanning will refuse.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":7,\"roles\":[\"cateringAdmin\"]}", UserInfo.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // This reply has exactly one shop, id 12, and that id is the shopId later expected in the
        // receive and history requests.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        // Two orders let the home list's item count of 2 show that the list has loaded; row 0
        // (O-1) is tapped at the end for its box log.
        answer("/shop/order/gets", 0, "", "{\"orders\":["
                + "{\"orderId\":\"O-1\",\"orderShortNo\":11,\"status\":\"Paid\",\"receiverMobile\":\"13800000001\"},"
                + "{\"orderId\":\"O-2\",\"orderShortNo\":12,\"status\":\"Paid\",\"receiverMobile\":\"13800000002\"}]}");
        // Code 0 with null data stands for a successful receive; the success toast below depends
        // on the zero code.
        answer("/recycle/mealBox/sticker/shop/receive", 0, "", "null");

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView orderRows = ((PullToRefreshRecyclerView) home.getView().findViewById(R.id.refresh_recycler_view))
                .getRefreshableView();
        // Idling one second runs the delayed work the home screen posts when it starts, so the
        // order list request can go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> orderRows.getAdapter().getItemCount() == 2);
        // Each started() call takes one pending launch, so the loop drains everything MainActivity
        // opened by itself; after it, started() returns only launches caused by this test's own
        // taps.
        while (started() != null) {
            // what the main screen opened by itself
        }
        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(1).getParent().getParent()).performClick();

        // Box scanning is for catering operators.
        main.findViewById(R.id.icOperator).performClick();
        // The admin role is refused with a toast and, as the next assertion shows, no activity is
        // launched.
        assertEquals("暂无权限", toast());
        assertNull(started());
        // The role changes in the session without rebuilding the activity, so the second click
        // passes only if the role is read again at click time.
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":7,\"roles\":[\"cateringOperator\"]}", UserInfo.class));
        main.findViewById(R.id.icOperator).performClick();
        CaptureActivity_ scanner = open(started(), CaptureActivity_.class);
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.tipLayout).getVisibility());
        // The scanned serial is passed straight into the scanner, which sends the receive request
        // for it.
        scan(scanner, "BOX-0001");
        String receive = sent("/recycle/mealBox/sticker/shop/receive").body;
        // The body must carry both the scanned serial and shop 12, the id taken from the
        // /shop/gets reply.
        assertTrue(receive, receive.contains("\"serialNo\":\"BOX-0001\"") && receive.contains("\"shopId\":12"));
        waitFor(() -> "循环餐盒领用并扣款成功".equals(toast()));
        assertEquals("循环餐盒领用并扣款成功", toast());
        // Registering the path again replaces the success reply; with code 3 the scanner is
        // expected to show the backend's own message as the toast, so scanning the same serial now
        // gives the refusal.
        answer("/recycle/mealBox/sticker/shop/receive", 3, "该餐盒已被领用", "null");
        scan(scanner, "BOX-0001");
        waitFor(() -> "该餐盒已被领用".equals(toast()));
        assertEquals("该餐盒已被领用", toast());
        scanner.finish();

        // The history, from the delivery scanner of the orders screen: this month's boxes.
        answer("/recycle/mealBox/sticker/shop/receive/log/list", 0, "", "["
                + "{\"shopName\":\"一号店\",\"createTime\":\"2026-12-13 09:00\",\"metaName\":\"周转箱\",\"amount\":200},"
                + "{\"shopName\":\"一号店\",\"createTime\":\"2026-12-13 10:00\",\"metaName\":\"周转箱\",\"amount\":200}]");
        // Order 2 comes from the orders tab selected above. The orders screen opens, and on its
        // third page the right button opens the delivery scanner, from which the box history is
        // reached.
        main.findViewById(R.id.icOrders).performClick();
        OrdersActivity_ orders = open(started(), OrdersActivity_.class);
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        orders.findViewById(R.id.right_button).performClick();
        CaptureActivity_ delivery = open(started(), CaptureActivity_.class);
        delivery.findViewById(R.id.queryMealboxHistory).performClick();
        MealBoxHistoryActivity_ history = open(started(), MealBoxHistoryActivity_.class);
        // The first seven characters of an ISO local date are the year and month (yyyy-MM), which
        // is the form the history title and request use.
        String month = LocalDate.now().toString().substring(0, 7);
        assertEquals(month, text(history.getWindow().getDecorView(), R.id.title_action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the list loads 500 ms after it opens
        String list = sent("/recycle/mealBox/sticker/shop/receive/log/list").body;
        // startRow 0 marks the first page of the list; the month and shop must match the title and
        // the shop list.
        assertTrue(list, list.contains("\"month\":\"" + month + "\"") && list.contains("\"shopId\":12")
                && list.contains("\"startRow\":0"));
        RecyclerView boxes = ((PullToRefreshRecyclerView) history.findViewById(R.id.recycler_view)).getRefreshableView();
        waitFor(() -> boxes.getAdapter().getItemCount() == 2);
        assertEquals(2, boxes.getAdapter().getItemCount());

        // An order's detail lists the boxes it used, one row a time they went out.
        answer("/shop/order/get", 0, "", "{\"orders\":[{\"orderId\":\"O-1\",\"orderShortNo\":\"#11\",\"status\":\"Paid\","
                + "\"receiverMobile\":\"13800000001\",\"itemQuantity\":1,\"forecastMoney\":1500,\"items\":[]}]}");
        // Three boxes, two of them sharing one launch time; the reply lists the later launch
        // first, which the grouping below has to reorder.
        answer("/recycle/mealBox/usedLog/gets", 0, "", "["
                + "{\"mealBoxSerial\":\"BOX-0003\",\"launchTime\":\"2026-12-13 11:30\"},"
                + "{\"mealBoxSerial\":\"BOX-0001\",\"launchTime\":\"2026-12-13 11:00\"},"
                + "{\"mealBoxSerial\":\"BOX-0002\",\"launchTime\":\"2026-12-13 11:00\"}]");
        // Row 0 is order O-1, and the used-log request must carry it as shopOrderId.
        tap(orderRows, 0, R.id.order_detail_text);
        OrdersDetailsActivity_ detail = open(started(), OrdersDetailsActivity_.class);
        // The two-second idle lets the detail screen finish its delayed load before the sorting
        // bar is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        detail.findViewById(R.id.sorting_bar).performClick();
        SortingSearchActivity_ used = open(started(), SortingSearchActivity_.class);
        // The used-box list sends its request after a delay, so 600 ms are run before sent can
        // find it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(sent("/recycle/mealBox/usedLog/gets").body.contains("\"shopOrderId\":\"O-1\""));
        RecyclerView groups = ((PullToRefreshRecyclerView) used.findViewById(R.id.refreshView)).getRefreshableView();
        // Two groups from three boxes: the two sharing a launch time fall into one row.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        // getChildAt needs laid-out children, and the adapter count alone does not create them.
        layOut(groups);
        // The shared-time group comes first even though its boxes came after the other one in the
        // reply; its serials are joined by a newline in reply order.
        assertEquals("BOX-0001\nBOX-0002", text(groups.getChildAt(0), R.id.tv_sortOrderNo));
        assertEquals("2026-12-13 11:00", text(groups.getChildAt(0), R.id.tv_orderNodesTime));
        assertEquals("BOX-0003", text(groups.getChildAt(1), R.id.tv_sortOrderNo));
    }
}
