/*
 * Follows a typed pickup code from the orders screen through the scanner to the input screen. The
 * search button stays disabled until four digits are entered. A search sends one list query with
 * the phone suffix, today's date, the shop and a 50-row limit. Several matches are listed with a
 * contact action per row. A single match asks for confirmation, looks up the receiver, asks again,
 * then applies for a box of the size picked on the scanner. The input screen then closes and the
 * box result screen shows the box name.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.order.InputCodeActivity_;
import com.branotro.business.ui.activity.order.OpenBoxResultActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The pickup code typed instead of scanned: only four digits search, the orders waiting for
 * delivery with that phone suffix are listed, and a single match is handed over at once through
 * its locker box, of the size chosen on the scanner.
 */
public class InputCodeTest extends AppTest {

    @Test
    public void aTypedPickupCodeFindsTheOrderAndOpensItsBox() throws Exception {
        // Sets up the logged-in scanning merchant; the shop id 12 checked in the query comes from
        // this setup.
        scanningMerchant();

        OrdersActivity_ orders = openOrders();
        ((ViewPager) orders.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The pager switch and its page's loading need looper time before the right button is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        orders.findViewById(R.id.right_button).performClick();
        CaptureActivity_ scanner = open(started(), CaptureActivity_.class);
        // Choosing this tab on the scanner sets the box size that the later apply must send as
        // boxType big.
        scanner.findViewById(R.id.bigTab).performClick();
        scanner.findViewById(R.id.capture_manual_input_container).performClick();
        InputCodeActivity_ input = open(started(), InputCodeActivity_.class);

        EditText code = input.findViewById(R.id.edit_input_code);
        View search = input.findViewById(R.id.tv_confirm_search);
        // With three digits the search stays disabled, so no query can go out.
        code.setText("000");
        assertFalse(search.isEnabled());
        // The two-order answer is set before the fourth digit, so it is in place for the first
        // search.
        answer("/shop/order/gets", 0, "", "{\"orders\":[" + order("SO-1") + "," + order("SO-2") + "]}");
        code.setText("0004");
        assertTrue(search.isEnabled());
        // Searches are counted before the click, so the wait below only passes on a new request.
        int searches = countOf("/shop/order/gets");
        search.performClick();
        waitFor(() -> countOf("/shop/order/gets") > searches);
        String query = backend.last("/shop/order/gets").body;
        for (String part : new String[]{"\"receiverMobileSuffix\":\"0004\"", "\"queryStatus\":\"waitDeliver\"",
                "\"shipDate\":\"" + DateUtils.getTodayDate() + "\"", "\"shopId\":12", "\"limitRows\":50"}) {
            assertTrue(query, query.contains(part));
        }
        RecyclerView rows = ((PullToRefreshRecyclerView) input.findViewById(R.id.srl_order)).getRefreshableView();
        // The list fills after the answer arrives, so its row count is awaited rather than
        // asserted at once.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows are laid out before tapping. Row 1 is SO-2, and every order built by order()
        // carries the same phone.
        reachBuyer(id -> tap(layOut(rows), 1, id), "13800000004", "SO-2");

        // One match: confirmed, its receiver looked up, its box opened.
        answer("/shop/order/gets", 0, "", "{\"orders\":[" + order("SO-3") + "]}");
        answer("/shop/order/getReceiverAddressByShopOrder", 0, "", "{\"status\":\"MealReady\","
                + "\"receiverAddress\":\"3号楼北门\",\"receiverSiteCode\":\"S100\",\"receiverMobile\":\"13800000004\"}");
        answer("/shop/order/box/apply", 0, "", "{\"boxName\":\"D-02\"}");
        search.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The prompt is built from the order's shop name, masked phone, ship time and address.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "门店一号店，手机号138****0004，配送时间12:00，地址3号楼北门，确定交付吗？"));
        // The first confirmation sends the receiver lookup for SO-3, which is then checked.
        pressInDialog("确定");
        assertTrue(sent("/shop/order/getReceiverAddressByShopOrder").body.contains("\"orderId\":\"SO-3\""));
        // The second confirmation sends the box apply, so the apply request exists only after this
        // press.
        pressInDialog("确定");
        String apply = sent("/shop/order/box/apply").body;
        // actionMethod InputCode marks a hand-over by typed code, and boxType big carries the tab
        // chosen on the scanner.
        assertTrue(apply, apply.contains("\"orderId\":\"SO-3\"") && apply.contains("\"actionMethod\":\"InputCode\"")
                && apply.contains("\"boxType\":\"big\""));
        waitFor(input::isFinishing);
        OpenBoxResultActivity_ box = open(started(), OpenBoxResultActivity_.class);
        // The boxName from the apply answer becomes the result screen's title.
        assertEquals("D-02", text(box.getWindow().getDecorView(), R.id.title));
    }

    /**
     * Builds a MealReady order with the given id. All other fields are fixed, so several orders
     * differ only in orderId.
     */
    private static String order(String orderId) {
        return "{\"orderId\":\"" + orderId + "\",\"orderShortNo\":3,\"status\":\"MealReady\",\"printStatus\":2,"
                + "\"receiverMobile\":\"13800000004\",\"receiverSiteCode\":\"S100\",\"shopName\":\"一号店\","
                + "\"shipTime\":\"12:00\",\"receiverAddress\":\"3号楼北门\"}";
    }
}
