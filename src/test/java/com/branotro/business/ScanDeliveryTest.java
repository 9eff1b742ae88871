package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.order.OpenBoxResultActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Delivering by scanning an order's delivery code from the waiting-for-shop-delivery tab: the
 * receiver's locker box, chosen by size, opened after the confirm (a failed open retried, the
 * delivery then cancelled); the next order to the same address opened without asking, its
 * screen closed by the 30-second timer; an after-delivery code shipped by hand; an order without
 * a locker announced to its buyer.
 */
public class ScanDeliveryTest extends AppTest {

    @Test
    public void deliveryCodesOpenLockerBoxesShipOrNotify() throws Exception {
        scanningMerchant();
        answer("/shop/order/getReceiverAddressByShopOrder", 0, "", receiver("MealReady", "S100", 0));
        answer("/shop/order/box/apply", 0, "", "{\"boxName\":\"B-01\"}");
        // The first box open fails with code 7, so the retry path runs.
        answer("/shop/order/box/open", 7, "柜门未打开", "null");

        OrdersActivity_ orders = openOrders();
        View rightButton = orders.findViewById(R.id.right_button);
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The 2-second idle lets the switch to the waiting-for-shop-delivery tab settle before the
        // scan button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, rightButton.getVisibility());
        rightButton.performClick();
        CaptureActivity_ scanner = open(started(), CaptureActivity_.class);
        assertEquals("请扫描顾客的取餐码", text(scanner.getWindow().getDecorView(), R.id.capture_tips_text));
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.extraLayout).getVisibility());
        // The middle tab picks the box size, sent as boxType middle in the apply.
        scanner.findViewById(R.id.middleTab).performClick();

        // A new address with a locker: the box opens after the confirm.
        scan(scanner, "SO-1");
        String lookup = sent("/shop/order/getReceiverAddressByShopOrder").body;
        assertTrue(lookup, lookup.contains("\"orderId\":\"SO-1\"") && lookup.contains("\"shopId\":12"));
        pressInDialog("确定");
        String apply = sent("/shop/order/box/apply").body;
        assertTrue(apply, apply.contains("\"orderId\":\"SO-1\"") && apply.contains("\"actionMethod\":\"Scan\"")
                && apply.contains("\"boxType\":\"middle\""));
        // The box screen starts only once the apply is answered.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OpenBoxResultActivity_ box = open(started(), OpenBoxResultActivity_.class);
        View screen = box.getWindow().getDecorView();
        assertEquals("B-01", text(screen, R.id.title));

        // The box did not open: retried, it opens; the retry button waits 5 seconds.
        waitFor(() -> "重试".equals(text(screen, R.id.status_text)));
        assertEquals(View.VISIBLE, box.findViewById(R.id.content_layout).getVisibility());
        answer("/shop/order/box/open", 0, "", "null");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        find(screen, "重试开箱").performClick();
        waitFor(() -> countOf("/shop/order/box/open") == 2);
        String retry = backend.last("/shop/order/box/open").body;
        assertTrue(retry, retry.contains("\"actionMethod\":\"Retry\"") && retry.contains("\"actionScene\":\"Deliver\""));
        waitFor(() -> "重试开箱成功".equals(toast()));
        assertFalse(box.findViewById(R.id.help_button).isEnabled());
        assertEquals("重试开箱(4)", text(screen, R.id.help_button));
        // 6 seconds runs past the 5-second wait on the retry button, so it is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(find(screen, "重试开箱").isEnabled());

        // The delivery cancelled: the box opens for taking the meal back, then the cancel is sent.
        find(screen, "取消交付").performClick();
        pressInDialog("确定");
        waitFor(() -> countOf("/shop/order/box/open") == 3);
        String cancelOpen = backend.last("/shop/order/box/open").body;
        assertTrue(cancelOpen, cancelOpen.contains("\"actionMethod\":\"Confirm\"")
                && cancelOpen.contains("\"actionScene\":\"CancelDeliver\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        find(screen, "确定").performClick();
        assertTrue(sent("/shop/order/deliver/cancel").body.contains("\"orderId\":\"SO-1\""));
        waitFor(box::isFinishing);
        assertTrue(box.isFinishing());

        // The next order to the same address opens at once; its screen closes after 30 seconds.
        answer("/shop/order/getReceiverAddressByShopOrder", 0, "", receiver("MealReady", "S100", 0));
        int applies = countOf("/shop/order/box/apply");
        scan(scanner, "SO-2");
        waitFor(() -> countOf("/shop/order/box/apply") > applies);
        assertTrue(backend.last("/shop/order/box/apply").body.contains("\"orderId\":\"SO-2\""));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OpenBoxResultActivity_ second = open(started(), OpenBoxResultActivity_.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 of 30 seconds the timer shows 20秒; 21 more seconds, 31 in all, passes the end
        // and closes the screen.
        assertEquals("20秒", text(second.getWindow().getDecorView(), R.id.time));
        assertFalse(second.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(second.isFinishing());

        // An after-delivery code of an order not yet delivered is shipped by hand.
        answer("/shop/order/getReceiverAddressByShopOrder", 0, "", receiver("MealReady", "S100", 0));
        // An after-delivery code whose order the lookup says is still MealReady is shipped by
        // hand, with no box.
        scan(scanner, "delivery_code://SO-3//after");
        assertTrue(sent("/shop/order/manualShipped").body.contains("\"orderId\":\"SO-3\""));
        waitFor(() -> "当面送达成功".equals(toast()));
        assertEquals("当面送达成功", toast());

        // No locker at the address: the buyer is told to fetch the meal, after the paid-notice confirm.
        answer("/shop/order/getReceiverAddressByShopOrder", 0, "", receiver("MealReady", "", 1));
        scan(scanner, "SO-4");
        pressInDialog("确定");
        String notify = sent("/shop/order/notifyToTake").body;
        assertTrue(notify, notify.contains("\"shopOrderId\":\"SO-4\"") && notify.contains("\"shopId\":12"));
        // The toast names receiverMobile from the lookup answer.
        waitFor(() -> "已通知13800000004取餐".equals(toast()));
        assertEquals("已通知13800000004取餐", toast());
    }

    /**
     * The order lookup answer: an empty siteCode stands for an address without a locker.
     */
    private static String receiver(String status, String siteCode, int notifyFeeCount) {
        return "{\"status\":\"" + status + "\",\"receiverAddress\":\"3号楼北门\",\"receiverSiteCode\":\"" + siteCode
                + "\",\"notifyFeeCount\":" + notifyFeeCount + ",\"receiverMobile\":\"13800000004\"}";
    }
}
