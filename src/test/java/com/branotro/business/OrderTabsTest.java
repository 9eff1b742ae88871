/*
 * Covers the order screens against the stubbed backend, with a session for a user whose
 * merchantAuth is false. The first test opens the orders screen from the dashboard:
 * ScanOrderStatusTabsFragment titles eight tabs from /shop/order/today/count, and each tab's
 * TypedOrdersFragment asks /shop/order/gets for its status. It then follows one tab's list through
 * a detail, a second page and the buyer contact, then the batch print switch, then the search
 * form, whose filters are read back from the request the filtered list sends. The second test
 * builds the search form directly with a selected store to check the order number range and what
 * reset clears. orders() builds the two-row reply whose ids the assertions follow.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.d.b.aftersale.ScanOrderStatusTabsFragment;
import com.branotro.business.fragment.TypedOrdersFragment;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.order.OrderListActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.activity.order.SearchOrderActivity_;
import com.branotro.business.ui.activity.order.SearchStoreActivity_;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.DateUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The orders screen as the dashboard opens it: today's counts in the eight status tabs, each tab
 * asking for its own status, a row's detail, more rows as a list is pulled up and the batch print
 * setting; then the search form (date, ship address, store through the picker and the store
 * search, a phone the form refuses) opens the filtered order list, where tapping a status label
 * drops that status.
 */
public class OrderTabsTest extends AppTest {

    /**
     * Query statuses in tab order: the empty string belongs to the 全部 tab at index 0, and index 1,
     * Paid, is the tab shown later.
     */
    private static final String[] TYPES = {"", "Paid", "waitShopDeliver", "waitTeamDeliver", "MealReady",
            "Delivering", "Completed", "Cancelled"};

    @Test
    public void dashboardOpensTheStatusTabsAndTheSearchOpensTheFilteredList() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        // Two shops in one zone: the first, 12, is the one the counts and lists ask for, and the
        // second, 13, is what the store search finds.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3},"
                + "{\"id\":13,\"shopName\":\"二号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        answer("/zone/profile/attr/get", 0, "", "{\"supportRoomSwitch\":true}");
        // Each count lands in its tab title in parentheses: waitAcceptOrderCount 2 gives 待接单(2) on
        // tab 1, and cancelOrderCount 8 gives 已取消(8) on tab 7.
        answer("/shop/order/today/count", 0, "", "{\"waitAcceptOrderCount\":2,\"waitFaceOrderCount\":3,"
                + "\"waitReadyOrderCount\":4,\"waitTakeOrderCount\":5,\"deliveringOrderCount\":6,"
                + "\"completedOrderCount\":7,\"cancelOrderCount\":8}");
        answer("/shop/order/gets", 0, "", orders("O-1", "O-2"));

        OrdersActivity_ orders = openOrders();

        ScanOrderStatusTabsFragment statusTabs = (ScanOrderStatusTabsFragment) orders.getSupportFragmentManager()
                .findFragmentById(R.id.tab_content);
        TabLayout titles = statusTabs.getView().findViewById(R.id.tab_layout);
        assertTrue(sent("/shop/order/today/count").body.contains("\"shopId\":12"));
        waitFor(() -> "待接单(2)".equals(String.valueOf(titles.getTabAt(1).getText())));
        assertEquals("全部", titles.getTabAt(0).getText().toString());
        assertEquals("待接单(2)", titles.getTabAt(1).getText().toString());
        assertEquals("已取消(8)", titles.getTabAt(7).getText().toString());
        // Each of the eight lists asks for its own status, a first page of 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At least nine list requests are waited for before the test checks that each of the eight
        // statuses was asked with startRow 0, limitRows 15 and shop 12.
        waitFor(() -> countOf("/shop/order/gets") >= 9);
        for (String type : TYPES) {
            assertTrue(type, backend.received().stream().anyMatch(r -> r.path.equals("/shop/order/gets")
                    && r.body.contains("\"queryStatus\":\"" + type + "\"") && r.body.contains("\"startRow\":0")
                    && r.body.contains("\"limitRows\":15") && r.body.contains("\"shopId\":12")));
        }

        ViewPager pager = statusTabs.getView().findViewById(R.id.view_pager);
        // The request count is taken before the switch so the wait below sees the shown tab's
        // reload.
        int shown = countOf("/shop/order/gets");
        showPage(titles, pager, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab shown reloads
        waitFor(() -> countOf("/shop/order/gets") > shown);
        // The pager's second child fragment is the Paid tab, matching TYPES index 1.
        TypedOrdersFragment paid = (TypedOrdersFragment) statusTabs.getChildFragmentManager().getFragments().get(1);
        assertEquals("Paid", paid.getOrderType());
        RecyclerView list = paid.refreshView.getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list, 1, R.id.order_detail_text);
        OrdersDetailsActivity_ detail = open(started(), OrdersDetailsActivity_.class);
        assertEquals("O-2", detail.getIntent().getStringExtra("orderId"));

        // Pulled up, the list asks for the rows after the two it holds.
        answer("/shop/order/gets", 0, "", orders("O-3", "O-4"));
        int before = countOf("/shop/order/gets");
        pullUp(paid.refreshView);
        waitFor(() -> countOf("/shop/order/gets") > before);
        String more = backend.last("/shop/order/gets").body;
        assertTrue(more, more.contains("\"queryStatus\":\"Paid\"") && more.contains("\"startRow\":2"));
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        // The buyer contact on row 0 uses that row's receiverMobile and order id.
        reachBuyer(id -> tap(list, 0, id), "13800000001", "O-1");

        // The batch print setting, after its confirm dialog.
        sent("/zone/profile/attr/get");
        // The switch asks for confirmation; 确定 sends /shop/order/batchPrint with the selected
        // shop.
        orders.findViewById(R.id.roomSwitchButton).performClick();
        pressInDialog("确定");
        assertTrue(sent("/shop/order/batchPrint").body.contains("\"shopId\":12"));
        waitFor(() -> "设置打印次日预订单成功".equals(toast()));
        assertEquals("设置打印次日预订单成功", toast());

        // The search form: date, ship address and store, and the phone it checks.
        answer("/getShipAddressByMerchant", 0, "", "[{\"buildingName\":\"一号楼\",\"buildingCode\":\"B1\"},"
                + "{\"siteName\":\"北门\",\"siteCode\":\"S2\",\"buildingCode\":\"B2\"}]");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the guard on repeated taps
        orders.findViewById(R.id.hintText).performClick();
        SearchOrderActivity_ search = open(started(), SearchOrderActivity_.class);
        // The form starts on today's date, which the filtered request later sends as shipDate.
        assertEquals(DateUtils.getTodayDate(), text(search.getWindow().getDecorView(), R.id.dateTxt));
        search.findViewById(R.id.addressTxt).performClick();
        sent("/getShipAddressByMerchant");
        pickWheels(1, 1);
        assertEquals("北门", text(search.getWindow().getDecorView(), R.id.addressTxt));
        search.findViewById(R.id.storeTxt).performClick();
        // Wheel index 0 picks shop 12, 一号店.
        pickWheels(0, 0);
        assertEquals("一号店", text(search.getWindow().getDecorView(), R.id.storeTxt));
        // The store picker's search: a name is needed, then the row tapped comes back to the form.
        search.findViewById(R.id.storeTxt).performClick();
        // The store picker opens as a dialog, and its search button starts the store search
        // screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseWheelPickerDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSearch).performClick();
        SearchStoreActivity_ stores = open(started(), SearchStoreActivity_.class);
        stores.findViewById(R.id.searchStoreBtn).performClick();
        // An empty name is refused with a toast before any search runs.
        assertEquals("请输入店铺名称", toast());
        ((EditText) stores.findViewById(R.id.searchEdit)).setText("二号");
        stores.findViewById(R.id.searchStoreBtn).performClick();
        RecyclerView storeRows = ((PullToRefreshRecyclerView) stores.findViewById(R.id.refreshView)).getRefreshableView();
        waitFor(() -> storeRows.getAdapter().getItemCount() == 1);
        assertEquals(1, storeRows.getAdapter().getItemCount());
        tap(storeRows, 0, R.id.tv_store_name);
        // Tapping a found row finishes the search screen; returnResult hands its result to the
        // form, which then shows 二号店 and later sends shopId 13.
        assertTrue(stores.isFinishing());
        returnResult(stores, search);
        assertEquals("二号店", text(search.getWindow().getDecorView(), R.id.storeTxt));
        ((CheckBox) find(search.getWindow().getDecorView(), "外卖")).setChecked(true);
        ((CheckBox) find(search.getWindow().getDecorView(), "待发单")).setChecked(true);
        ((CheckBox) find(search.getWindow().getDecorView(), "完成")).setChecked(true);
        ((EditText) search.findViewById(R.id.orderNoEdit)).setText("17");
        ((EditText) search.findViewById(R.id.phoneEdit)).setText("1380000");
        // The checked boxes map to the request as 外卖 to diningTypes [1], 待发单 to MchAccept and 完成
        // to Completed; the seven-digit phone is refused, so no screen starts.
        search.findViewById(R.id.okBtn).performClick();
        assertEquals("手机号码格式不对", toast());
        assertEquals(null, started());

        ((EditText) search.findViewById(R.id.phoneEdit)).setText("13800000001");
        // Eleven digits pass the phone check, and the stub gives the filtered list two rows.
        answer("/shop/order/gets", 0, "", orders("O-5", "O-6"));
        int searches = countOf("/shop/order/gets");
        search.findViewById(R.id.okBtn).performClick();
        OrderListActivity_ filteredList = open(started(), OrderListActivity_.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> countOf("/shop/order/gets") > searches);
        String filtered = backend.last("/shop/order/gets").body;
        // Every filter appears in the one request body, and the order number is sent as the number
        // 17 under shopOrderShortno.
        for (String part : new String[]{"\"shipDate\":\"" + DateUtils.getTodayDate() + "\"", "\"shopId\":13",
                "\"siteCode\":\"S2\"", "\"receiverBuildingCode\":\"B2\"", "\"receiverMobile\":\"13800000001\"",
                "\"statuses\":[\"MchAccept\",\"Completed\"]", "\"diningTypes\":[1]", "\"shopOrderShortno\":17"}) {
            assertTrue(filtered, filtered.contains(part));
        }
        RecyclerView rows = ((PullToRefreshRecyclerView) filteredList.findViewById(R.id.recycler_view)).getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Here the second row's buyer is reached, with that row's order id and receiverMobile.
        reachBuyer(id -> tap(layOut(rows), 1, id), "13800000002", "O-6");
        GridView labels = filteredList.findViewById(R.id.filter_container);
        // One label a filter: store, date, address, phone, order number, two statuses and type.
        assertEquals(8, labels.getAdapter().getCount());
        assertTrue(String.valueOf(labels.getAdapter().getItem(0)).contains("二号店"));
        // Tapping a status label takes that status out of the next request.
        labels.setSelection(labels.getCount() - 1); // scrolled down to the last labels
        // Idling lets the grid lay out the labels it scrolled to, so the 完成 label can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // The label's text view is found by its text; its parent is the grid item handed to
        // performItemClick.
        View done = (View) find(labels, "完成  x").getParent();
        int asked = countOf("/shop/order/gets");
        labels.performItemClick(done, labels.getPositionForView(done), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> countOf("/shop/order/gets") > asked);
        String next = backend.last("/shop/order/gets").body;
        // With 完成 removed, statuses keeps only MchAccept.
        assertTrue(next, next.contains("\"statuses\":[\"MchAccept\"]"));
    }

    /**
     * Eleven digits exceed the int range, whose largest value, 2147483647, has ten digits, so the
     * form refuses the order number and starts nothing.
     */
    @Test
    public void theSearchRefusesAnOrderNumberPastTheIntRangeAndItsResetDropsTheStore() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Store 12 is saved as selected first, so the form starts with a store for reset to clear.
        UserSession.setSelectedStore(new Gson().fromJson("{\"id\":12,\"shopName\":\"一号店\"}", MyStoreBean.class));
        SearchOrderActivity_ search = Robolectric.buildActivity(SearchOrderActivity_.class).setup().get();
        ((EditText) search.findViewById(R.id.orderNoEdit)).setText("12345678901");
        search.findViewById(R.id.okBtn).performClick();
        assertEquals("订单号格式不对", toast());
        assertNull(started());

        // After a reset the form shows no store, and none is sent.
        search.findViewById(R.id.resetBtn).performClick();
        search.findViewById(R.id.okBtn).performClick();
        // After the reset, the started list intent carries no shopId extra.
        assertNull(started().getExtras().get("shopId"));
    }

    /**
     * Builds a /shop/order/gets reply of two Paid rows with the given ids, short numbers 1 and 2
     * and different receiver mobiles; the first test uses it for each list reply it stubs.
     */
    private static String orders(String first, String second) {
        return "{\"orders\":["
                + "{\"orderId\":\"" + first + "\",\"orderShortNo\":1,\"status\":\"Paid\",\"statusDesc\":\"待接单\",\"receiverMobile\":\"13800000001\"},"
                + "{\"orderId\":\"" + second + "\",\"orderShortNo\":2,\"status\":\"Paid\",\"statusDesc\":\"待接单\",\"receiverMobile\":\"13800000002\"}]}";
    }
}
