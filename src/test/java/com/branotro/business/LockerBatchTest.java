/*
 * Drives the locker batch hand-over from start to finish against canned server replies. The orders
 * screen opens the scanner, which checks the scanned code before the site screen opens. The site's
 * batch list is then fetched and shown, and a tap on a batch walks its order ids through apply,
 * open and confirm on the box screen. Each reply is registered before the step that sends its
 * request, which is why the apply reply is replaced before the first confirm. All steps share the
 * main looper, so the test idles it past tap guards and delayed loads.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.order.OpenBoxResultActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.activity.order.OrdersFastActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Handing a locker's orders over in a batch: the orders screen's left scan button reads the rider
 * QR on the locker (other codes are refused), the site's batches are listed, and a batch's boxes
 * open one order after another, each delivery confirmed.
 */
public class LockerBatchTest extends AppTest {

    @Test
    public void aLockerQrListsTheSiteBatchesWhoseBoxesOpenOrderByOrder() throws Exception {
        scanningMerchant();
        // The first batch holds two orders, O-1 and O-2, which the box screen later opens one
        // after the other; the second batch is only counted.
        answer("/shop/order/batch", 0, "", "{\"receiverSiteName\":\"北门取餐柜\",\"batchItems\":["
                + "{\"orderIds\":\"O-1,O-2\",\"orderCounts\":2,\"items\":[{\"itemName\":\"牛肉面\",\"quantity\":2}]},"
                + "{\"orderIds\":\"O-3\",\"orderCounts\":1,\"items\":[{\"itemName\":\"可乐\",\"quantity\":1}]}]}");
        // Every apply returns box A-03 until this reply is replaced, and the box screen shows that
        // name as its title.
        answer("/shop/order/box/apply", 0, "", "{\"boxName\":\"A-03\"}");

        OrdersActivity_ orders = openOrders();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the guard on repeated taps
        orders.findViewById(R.id.left_button).performClick();
        CaptureActivity_ scanner = open(started(), CaptureActivity_.class);
        assertEquals("请扫描取餐柜上的二维码", text(scanner.getWindow().getDecorView(), R.id.capture_tips_text));

        // A code that is not the locker's rider code is refused with a toast and starts nothing,
        // so the scanner stays open for another try.
        scan(scanner, "https://m.example/rider?site=S100");
        assertEquals("请扫描柜机上的骑手二维码", toast());
        assertNull(started());
        scan(scanner, "https://m.kuaipinbox.example/rider?siteCode=S100");
        assertTrue(scanner.isFinishing());
        OrdersFastActivity_ site = open(started(), OrdersFastActivity_.class);
        // The scanner's result is handed back to the orders screen before the site screen is
        // driven.
        returnResult(scanner, orders);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the list loads 500 ms after it shows
        String batch = sent("/shop/order/batch").body;
        // Both the site code S100 from the scanned code and shop 12 must reach the batch request.
        assertTrue(batch, batch.contains("\"receiverSiteCode\":\"S100\"") && batch.contains("\"shopId\":12"));
        RecyclerView batches = ((PullToRefreshRecyclerView) site.findViewById(R.id.refreshView)).getRefreshableView();
        waitFor(() -> batches.getAdapter().getItemCount() == 2);
        assertEquals(2, batches.getAdapter().getItemCount());
        assertEquals("北门取餐柜", text(site.getWindow().getDecorView(), R.id.siteNameText));

        // The first batch: its first order's box is applied for, then opened.
        tap(batches, 0, R.id.tv_checkDetails);
        String apply = sent("/shop/order/box/apply").body;
        // Only the first order id of the tapped batch is applied for, and the request marks it as
        // a batch action.
        assertTrue(apply, apply.contains("\"orderId\":\"O-1\"") && apply.contains("\"actionMethod\":\"Batch\""));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OpenBoxResultActivity_ box = open(started(), OpenBoxResultActivity_.class);
        View screen = box.getWindow().getDecorView();
        String open = sent("/shop/order/box/open").body;
        assertTrue(open, open.contains("\"orderId\":\"O-1\"") && open.contains("\"actionMethod\":\"Confirm\"")
                && open.contains("\"actionScene\":\"Deliver\""));
        waitFor(() -> "交付完成".equals(text(screen, R.id.status_text)));
        assertEquals("A-03", text(screen, R.id.title));

        // Continue: O-1 is confirmed and the next order's box applied for and opened.
        answer("/shop/order/box/apply", 0, "", "{\"boxName\":\"A-04\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        box.findViewById(R.id.done_button).performClick();
        assertTrue(sent("/shop/order/deliver/confirm").body.contains("\"orderId\":\"O-1\""));
        waitFor(() -> countOf("/shop/order/box/open") == 2);
        assertTrue(backend.last("/shop/order/box/apply").body.contains("\"orderId\":\"O-2\""));
        assertTrue(backend.last("/shop/order/box/open").body.contains("\"orderId\":\"O-2\""));
        waitFor(() -> "A-04".equals(text(screen, R.id.title)));
        // O-2 is still waiting to be confirmed, so the box screen must stay open.
        assertFalse(box.isFinishing());

        // The last order confirmed, the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        box.findViewById(R.id.done_button).performClick();
        waitFor(() -> countOf("/shop/order/deliver/confirm") == 2);
        assertTrue(backend.last("/shop/order/deliver/confirm").body.contains("\"orderId\":\"O-2\""));
        // Confirming the last order id of the batch closes the screen.
        waitFor(box::isFinishing);
        assertTrue(box.isFinishing());
    }
}
