/*
 * Opens the orders screen on its third page, starts the scanner from its right button, and scans
 * orders whose stubbed receiver replies choose the path. An empty site code leads to the buyer
 * notice, an after-delivery code leads to a hand delivery, and a site code leads to the locker
 * box. Each scan opens a trace page, whose start is awaited because it follows an asynchronous
 * reply, and the page closes once its action succeeds. A failed box request falls back to the
 * notice after a dialog, and a successful one opens the box result page.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.order.OpenBoxResultActivity_;
import com.branotro.business.ui.activity.order.OrderRouteActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * An order scanned after it was delivered shows its trace: the logs, and the step its delivery
 * still needs — the buyer told to fetch it (after the face check), a hand delivery for an
 * after-delivery code, or its locker box applied for (an offline locker offering the notice).
 */
public class OrderTraceTest extends AppTest {

    @Test
    public void aDeliveredOrderShowsItsLogsAndNotifiesShipsOrOpensItsBox() throws Exception {
        scanningMerchant();
        // Two log entries, both of which the trace list must show.
        answer("/shop/order/logs", 0, "", "[{\"action\":\"商家接单\",\"actionTime\":\"2026-12-13 11:00\","
                + "\"actionUserName\":\"张三\",\"actionUserMobile\":\"13800000009\"},"
                + "{\"action\":\"骑手送达\",\"actionTime\":\"2026-12-13 11:40\",\"reason\":\"放在门口\"}]");

        OrdersActivity_ orders = openOrders();
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Lets the pager's page switch, and any load it starts, finish before the button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        orders.findViewById(R.id.right_button).performClick();
        CaptureActivity_ scanner = open(started(), CaptureActivity_.class);

        // Delivered without a locker: the logs, then the buyer told after the face check.
        answer("/shop/order/getReceiverAddressByShopOrder", 0, "", receiver(""));
        // With no site code in the receiver reply, the order goes the way of a delivery without a
        // locker.
        scan(scanner, "SO-1");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderRouteActivity_ trace = open(started(), OrderRouteActivity_.class);
        assertTrue(sent("/shop/order/logs").body.contains("\"orderId\":\"SO-1\""));
        RecyclerView logs = trace.findViewById(R.id.traceList);
        waitFor(() -> logs.getAdapter().getItemCount() == 2);
        assertEquals(2, logs.getAdapter().getItemCount());
        // 确认交付 asks first, and the notice follows the dialog's 确定.
        find(trace.getWindow().getDecorView(), "确认交付").performClick();
        pressInDialog("确定");
        assertTrue(sent("/shop/order/notifyToTake").body.contains("\"shopOrderId\":\"SO-1\""));
        waitFor(trace::isFinishing);
        // The toast is the order_trace_notified string filled with the receiver's mobile from the
        // reply.
        assertEquals(trace.getString(R.string.order_trace_notified, "13800000004"), toast());

        // Its after-delivery code: shipped by hand after the face check.
        scan(scanner, "delivery_code://SO-1//after");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderRouteActivity_ after = open(started(), OrderRouteActivity_.class);
        // On the after-delivery code's trace, rightText is the hand-delivery action, which the
        // dialog then confirms.
        after.findViewById(R.id.rightText).performClick();
        pressInDialog("确定");
        assertTrue(sent("/shop/order/manualShipped").body.contains("\"orderId\":\"SO-1\""));
        waitFor(after::isFinishing);
        assertEquals("当面送达成功", toast());

        // Delivered to a locker: its box is applied for; an offline locker offers the notice instead.
        answer("/shop/order/getReceiverAddressByShopOrder", 0, "", receiver("S100"));
        // A nonzero code with the offline message makes the box request fail.
        answer("/shop/order/box/apply", 301207, "终端已离线", "null");
        scan(scanner, "SO-2");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderRouteActivity_ locker = open(started(), OrderRouteActivity_.class);
        locker.findViewById(R.id.rightText).performClick();
        // The apply request names the order, the scan as its action method, and a small box.
        String apply = sent("/shop/order/box/apply").body;
        assertTrue(apply, apply.contains("\"orderId\":\"SO-2\"") && apply.contains("\"actionMethod\":\"Scan\"")
                && apply.contains("\"boxType\":\"small\""));
        // The count is taken before the dialog, so the wait below sees the new notice for SO-2 and
        // not the one for SO-1.
        int notices = countOf("/shop/order/notifyToTake");
        pressInDialog("确定");
        waitFor(() -> countOf("/shop/order/notifyToTake") > notices);
        assertTrue(backend.last("/shop/order/notifyToTake").body.contains("\"shopOrderId\":\"SO-2\""));

        // A successful apply returns the box name that the result page shows.
        answer("/shop/order/box/apply", 0, "", "{\"boxName\":\"C-07\"}");
        scan(scanner, "SO-3");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderRouteActivity_ opened = open(started(), OrderRouteActivity_.class);
        opened.findViewById(R.id.rightText).performClick();
        // The trace page finishes, and the box result page is started.
        waitFor(opened::isFinishing);
        OpenBoxResultActivity_ box = open(started(), OpenBoxResultActivity_.class);
        assertEquals("C-07", text(box.getWindow().getDecorView(), R.id.title));
        assertTrue(sent("/shop/order/box/open").body.contains("\"orderId\":\"SO-3\""));
    }

    /**
     * Builds the receiver reply for a delivered order; siteCode is empty for no locker, or a
     * locker code such as S100.
     */
    private static String receiver(String siteCode) {
        return "{\"status\":\"Delivered\",\"receiverAddress\":\"3号楼北门\",\"receiverSiteCode\":\"" + siteCode
                + "\",\"notifyFeeCount\":0,\"receiverMobile\":\"13800000004\"}";
    }
}
