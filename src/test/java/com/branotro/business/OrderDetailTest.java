package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendStub;

import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.eventbus.commodity.CommodityStatusEvent;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/**
 * The order detail page, opened as the home list opens it: the detail from /shop/order/get, the
 * buyer's phone copied, an SMS and the message board, printing again from the title bar, then the
 * action its status offers (accept a paid order; send an accepted one after the print-status
 * warning), which closes the page and tells the lists the order changed; a server error code on
 * the action shows its message.
 */
public class OrderDetailTest extends AppTest {

    /**
     * The stubbed detail carries this same id, so openOrder's wait on orderIdText ends only once
     * the reply is shown; request bodies are matched against it too.
     */
    private static final String ORDER_ID = "2026121300017";
    /** The requests of the page opened last start here. */
    private static int firstRequest;

    @Test
    public void showsAnOrderAndActsAsItsStatusOffers() throws Exception {
        // A Paid order is the one that offers 接单 (accept).
        OrdersDetailsActivity_ page = openOrder("Paid", "待接单");
        // The shop id comes from the intent's shopId(12), not from the reply.
        assertTrue(sentHere("/shop/order/get").contains("\"shopId\":12"));
        assertEquals("#17", text(page, R.id.orderShortNoText));
        assertEquals("待接单", text(page, R.id.statusText));
        // The reply's printStatus 0 wins over the intent's printStatus(1): the page shows 未打印.
        assertEquals("未打印", text(page, R.id.printStatusText));
        assertEquals("订单编号：" + ORDER_ID, text(page, R.id.orderIdText));
        assertEquals("地址：3号楼201", text(page, R.id.addressText));
        assertEquals("订单备注：少放辣", text(page, R.id.remarkText));
        assertEquals("2件", text(page, R.id.itemCountText));
        RecyclerView items = page.findViewById(R.id.itemRecycler);
        assertEquals(2, items.getAdapter().getItemCount());
        // A fee shows in its row with its label; a fee of 0 hides its row, label and amount.
        View boxFee = page.findViewById(R.id.boxFeeRow);
        // Amounts are in cents: boxFee 100 shows as 100 / 100 = ¥1.00.
        assertTrue(find(boxFee, "打包费").isShown() && find(boxFee, "¥1.00").isShown());
        assertFalse(page.findViewById(R.id.garbageFeeText).isShown()
                || find(page.getWindow().getDecorView(), "垃圾处理费").isShown());
        assertEquals("接单", text(page, R.id.accept_order_text));

        // A server error code on accept shows its message and keeps the page open.
        answer("/shop/order/accept", 3, "订单已取消，无法接单", "null");
        click(page.findViewById(R.id.accept_order_text));
        // The toast exists only once the reply is handled, so it is polled for before the check.
        waitFor(() -> "订单已取消，无法接单".equals(toast()));
        assertEquals("订单已取消，无法接单", toast());
        assertFalse(page.isFinishing());

        // Code 0 is success: the page closes and the lists are told.
        answer("/shop/order/accept", 0, "", "null");
        click(page.findViewById(R.id.accept_order_text));
        // The order id goes out as a JSON string, in quotes.
        assertTrue(sentHere("/shop/order/accept").contains("\"orderId\":\"" + ORDER_ID + "\""));
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("接单成功", toast());
        // openOrder removed any sticky event, so this one was posted by this accept.
        assertTrue(EventBus.getDefault().getStickyEvent(CommodityStatusEvent.class).isEnabled());

        // Code 500 on accept means the order was taken: the page closes as after a success.
        page = openOrder("Paid", "待接单");
        // The message shown is the one answered with code 500, as for the error above.
        answer("/shop/order/accept", 500, "订单已被接单", "null");
        click(page.findViewById(R.id.accept_order_text));
        waitFor(page::isFinishing);
        assertEquals("订单已被接单", toast());
        assertTrue(page.isFinishing());

        // An accepted order is sent after the warning that it has not been printed.
        OrdersDetailsActivity_ accepted = openOrder("MchAccept", "已接单");
        // An accepted order offers 发单 (send) on the same button.
        assertEquals("发单", text(accepted, R.id.accept_order_text));
        reachBuyer(id -> click(accepted.findViewById(id)), "13800000000", ORDER_ID);

        // The title bar's 打印 prints the order again once confirmed; the page shows no other 打印,
        // nor buttons that do nothing.
        TextView print = ((TitleRightBar) accepted.findViewById(R.id.titleBar)).getRightTitleView();
        assertEquals("打印", print.getText().toString());
        for (int none : new int[]{R.id.printButton, R.id.moreButton, R.id.backLayout, R.id.hintLayout, R.id.shopCollectButton}) {
            assertNull(accepted.findViewById(none));
        }
        answer("/shop/order/print", 0, "", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the 3-second guard on printing
        print.performClick();
        assertTrue("no print question", dialogSays("确定重复打印面单吗？"));
        pressInDialog("确定");
        assertTrue(sentHere("/shop/order/print").contains(ORDER_ID));
        waitFor(() -> "打印成功".equals(toast()));

        // Print status "1" must still raise the print-status warning before sending.
        answer("/shop/order/getOrderPrintStatus", 0, "", "1");
        answer("/shop/order/ready", 0, "", "null");
        click(accepted.findViewById(R.id.accept_order_text));
        assertTrue(sentHere("/shop/order/getOrderPrintStatus").contains(ORDER_ID));
        waitFor(() -> dialogSays(accepted.getString(R.string.print_status)));
        assertTrue("no print warning", dialogSays(accepted.getString(R.string.print_status)));
        // Nothing is sent to ready until the warning is confirmed.
        assertEquals(null, since("/shop/order/ready"));
        pressInDialog("确定");
        // A second dialog confirms the send; only its 确定 sends the request.
        assertTrue("no ready dialog", dialogSays(accepted.getString(R.string.single_order)));
        pressInDialog("确定");
        assertTrue(sentHere("/shop/order/ready").contains("\"orderId\":\"" + ORDER_ID + "\""));
        waitFor(accepted::isFinishing);
        assertTrue(accepted.isFinishing());
        assertEquals("发单成功", toast());
    }

    /** Opens the detail as HomeFragment does and waits until the order is shown. */
    private static OrdersDetailsActivity_ openOrder(String status, String statusDesc) throws Exception {
        // boxFee 100 gives the ¥1.00 row; boxGarbageDisposalFee 0 hides the garbage fee row; two
        // items give two rows and "2件".
        answer("/shop/order/get", 0, "", "{\"orders\":[{\"orderId\":\"" + ORDER_ID + "\",\"orderShortNo\":\"#17\","
                + "\"status\":\"" + status + "\",\"statusDesc\":\"" + statusDesc + "\",\"showReady\":true,"
                + "\"showCancel\":true,\"printStatus\":0,\"receiverMobile\":\"13800000000\","
                + "\"receiverAddress\":\"3号楼201\",\"remark\":\"少放辣\",\"orderTime\":\"2026-12-13 11:20:00\","
                + "\"shipTime\":\"12:00\",\"shipMethodDesc\":\"商家配送\",\"itemQuantity\":2,\"forecastMoney\":1800,"
                + "\"boxFee\":100,\"boxGarbageDisposalFee\":0,\"items\":[{\"itemName\":\"牛肉面\",\"itemAttrsDesc\":\"大份\",\"itemPrice\":1500,"
                + "\"quantity\":1},{\"itemName\":\"可乐\",\"itemPrice\":300,\"quantity\":1}]}]}");
        // Marks where this page's requests start, so since() skips requests of pages opened
        // earlier, such as the first page's accept calls.
        firstRequest = backend.received().size();
        OrdersDetailsActivity_ page = Robolectric.buildActivity(OrdersDetailsActivity_.class,
                OrdersDetailsActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).orderId(ORDER_ID)
                        .status(status).shopId(12).receiverAddress("3号楼201").printStatus(1).get()).setup().get();
        waitFor(() -> text(page, R.id.orderIdText).contains(ORDER_ID));
        // Cleared here so the accept check reads only an event the action posted.
        EventBus.getDefault().removeStickyEvent(CommodityStatusEvent.class);
        return page;
    }

    /** The body of this test's request to the path, once it has arrived. */
    private static String sentHere(String path) throws InterruptedException {
        waitFor(() -> since(path) != null);
        assertNotNull("nothing was sent to " + path, since(path));
        return since(path).body;
    }

    /**
     * Scans newest first, so the latest request to the path wins; null when none came since
     * firstRequest.
     */
    private static BackendStub.Received since(String path) {
        List<BackendStub.Received> all = backend.received();
        for (int i = all.size() - 1; i >= firstRequest; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Clicks past the page's repeat-click guard. */
    private static void click(View view) {
        // Two seconds per click keeps consecutive clicks apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // performClick returns false when no listener is set, so a button that does nothing fails
        // here.
        assertTrue(view.performClick());
    }

    private static String text(OrdersDetailsActivity_ page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Only the latest dialog is checked; false when there is none or it is dismissed.
     */
    private static boolean dialogSays(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), content) != null;
    }
}
