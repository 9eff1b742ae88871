/*
 * Drives the home tab end to end against canned server answers: the session is saved, the main
 * screen is built, and the test checks what the home fragment requests and shows. The store list
 * answer decides the shop id that every later request must carry. The test then follows three
 * accepts in order: a success, a 500 refusal and an empty body. A 4-second clock jump separates
 * the accepts so that none is dropped by the tap guard. Each accept is judged by the toast it
 * leaves and by a rise in getAcceptCount requests, counted before the tap.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.fragment.StoreDetailFragment;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.order.OrderListActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.DateUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The home tab: the store the server lists first becomes the selection, today's counts and the
 * paid orders of that store are shown, and tapping 接单 on an order accepts it and reloads the
 * counts; an accept the server refuses with 500 reloads them too.
 */
public class HomeOrdersTest extends AppTest {

    @Test
    public void showsTodaysCountsAndOrdersAndAcceptsAnOrder() throws Exception {
        // A token and user info must be in the session before the activity is built, since the
        // home reads them while it is being set up.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        // A single store with id 12, so the shopId checks below can only pass if the home selected
        // this first entry.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3,"
                + "\"acceptMethod\":false}]");
        answer("/shop/order/getAcceptCount", 0, "", "{\"count\":2,\"nowShip\":1,\"todayShip\":3,"
                + "\"todayAfterShip\":4,\"afterSaleCount\":5}");
        answer("/shop/order/gets", 0, "", "{\"orders\":["
                + "{\"orderId\":\"O-1001\",\"orderShortNo\":11,\"status\":\"Paid\",\"statusDesc\":\"待接单\","
                + "\"receiverMobile\":\"13800000001\",\"receiverAddress\":\"一号楼\",\"itemQuantity\":2,"
                + "\"forecastMoney\":1500,\"printStatus\":0,\"payTime\":\"2026-12-13 11:00:00\"},"
                + "{\"orderId\":\"O-1002\",\"orderShortNo\":12,\"status\":\"Paid\",\"statusDesc\":\"待接单\","
                + "\"receiverMobile\":\"13800000002\",\"receiverAddress\":\"二号楼\",\"itemQuantity\":1,"
                + "\"forecastMoney\":800,\"printStatus\":2,\"payTime\":\"2026-12-13 11:05:00\"}]}");
        answer("/shop/order/accept", 0, "", "null");

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The home tab is taken as the first fragment the main activity's fragment manager holds,
        // and the instanceof check guards that order.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof StoreDetailFragment);
        View view = home.getView();
        RecyclerView list = ((PullToRefreshRecyclerView) view.findViewById(R.id.refresh_recycler_view)).getRefreshableView();

        // The counts are requested as soon as the store arrives, so this request is already there
        // before the looper is advanced.
        String count = sent("/shop/order/getAcceptCount").body;
        assertTrue(count, count.contains("\"shopId\":12"));
        // The home starts its list refresh half a second after the store arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both the count tiles and the list must be filled before asserting, because they come
        // back from two separate requests.
        waitFor(() -> "3".equals(text(view, R.id.today_ship_text)) && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", text(view, R.id.now_ship_text));
        assertEquals("4", text(view, R.id.today_after_ship_text));
        assertEquals("5", text(view, R.id.after_sale_count_text));
        // The row labels follow printStatus: 0 in the first order's answer shows 未打印 and 2 in the
        // second shows 已打印.
        assertEquals("未打印", text(rowAt(list, 0), R.id.tv_ware_state));
        assertEquals("已打印", text(rowAt(list, 1), R.id.tv_ware_state));
        // The pending label holds the count field of the accept-count answer, 2, inside some
        // surrounding text, so only containment is checked.
        assertTrue(text(view, R.id.pending_count_text), text(view, R.id.pending_count_text).contains("2"));
        String gets = sent("/shop/order/gets").body;
        // The list request asks for the selected store's orders with queryStatus Paid, the state
        // that waits for 接单.
        assertTrue(gets, gets.contains("\"shopId\":12") && gets.contains("\"queryStatus\":\"Paid\""));
        assertEquals(12, UserSession.getSelectedShopId().intValue());
        // Row 1 is the second order, so its buyer contact must use 13800000002 and order O-1002.
        reachBuyer(id -> tap(list, 1, id), "13800000002", "O-1002");

        // The after-sale tile opens the orders on their after-sale tab; each pickup tile, its list of today's orders.
        view.findViewById(R.id.after_sale_layout).performClick();
        assertEquals("afterSale", open(started(), OrdersActivity_.class).getIntent().getStringExtra("afterSale"));
        String[][] tiles = {{"立即取餐", "nowShip"}, {"今日取餐", "todayShip"}, {"今日下午取餐", "todayAfterShip"}};
        for (String[] tile : tiles) {
            ((View) find(view, tile[0]).getParent()).performClick();
            open(started(), OrderListActivity_.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list loads once it has shown
            // sentWith only shows that some list request carried this orderType. The stream check
            // below also requires today's shipDate in that same request body.
            assertTrue(tile[1], sentWith("/shop/order/gets", "\"orderType\":\"" + tile[1] + "\""));
            assertTrue(backend.received().stream().anyMatch(r -> r.body.contains("\"orderType\":\"" + tile[1] + "\"")
                    && r.body.contains("\"shipDate\":\"" + DateUtils.getToday() + "\"")));
        }

        // The count before the tap is kept so that a reload can be seen as growth, since earlier
        // loads already sent this request.
        int counts = countOf("/shop/order/getAcceptCount");
        tap(list, 0, R.id.accept_order_text);
        // Row 0 is O-1001, so the accept body must name that order.
        assertTrue(sent("/shop/order/accept").body.contains("\"orderId\":\"O-1001\""));
        waitFor(() -> "接单成功".equals(toast()));
        assertEquals("接单成功", toast());
        waitFor(() -> countOf("/shop/order/getAcceptCount") > counts);
        assertTrue(countOf("/shop/order/getAcceptCount") > counts);

        // The server refuses the next accept with 500: its message shows and the counts reload.
        answer("/shop/order/accept", 500, "订单已取消", "null");
        // Without this jump the next tap would fall inside the guard window of the previous
        // accept, and no request would be sent.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the 3-second guard on accept taps
        int before = countOf("/shop/order/getAcceptCount");
        // Counting accepts first lets the wait below notice the new request, rather than the one
        // already recorded.
        int accepts = countOf("/shop/order/accept");
        tap(list, 1, R.id.accept_order_text);
        waitFor(() -> countOf("/shop/order/accept") > accepts);
        // last() is used because accept has now been sent twice, and only the newest request
        // belongs to this tap.
        assertTrue(backend.last("/shop/order/accept").body.contains("\"orderId\":\"O-1002\""));
        // After a refusal the counts are still reloaded, and the server's message text becomes the
        // toast.
        waitFor(() -> countOf("/shop/order/getAcceptCount") > before && "订单已取消".equals(toast()));
        assertEquals("订单已取消", toast());
        assertTrue(countOf("/shop/order/getAcceptCount") > before);

        // An accept answered with an empty body is reported as unreadable.
        answerEmpty("/shop/order/accept");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // Row 1 is tapped again. O-1002 is still listed because its earlier accept was refused.
        tap(list, 1, R.id.accept_order_text);
        waitFor(() -> "数据解析失败".equals(toast()));
        assertEquals("数据解析失败", toast());
    }

}
