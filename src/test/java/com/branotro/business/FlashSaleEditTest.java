/*
 * Checks flash-sale registration and editing, reached through the premium tab and its guide,
 * against canned backend replies. The management page's first fragment lists the shop's items, and
 * registering opens a form that loads the shop's sessions. That form gets a good from the
 * store-goods picker, whose result is handed back by hand, along with the good's limits. A price
 * that is not far enough under the recent average is refused locally; an accepted one is sent in
 * cents, and the list reloads. Editing a listed item loads its detail and limits, and sends the
 * changed stock together with the loaded values.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.activity.premium.SecKillCreateActivity_;
import com.branotro.business.ui.activity.premium.SecKillEditActivity_;
import com.branotro.business.ui.activity.premium.SecKillManagementActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Flash-sale goods, from the 高级版 tab through the flash-sale guide: the list asks for the shop's
 * items of each status; 报名 picks sessions and a good (with its flash-sale limits) from the store's
 * goods, checks the price against them and sends the registration; 编辑 on a listed item loads its
 * detail and limits and sends the changes.
 */
public class FlashSaleEditTest extends PremiumTest {

    @Test
    public void registersAGoodForTwoSessionsAndEditsAListedOne() throws Exception {
        // The premium tab is set up for shop 12, the shopId every request below is checked for.
        View tab = premiumTab("{\"id\":12}");
        answer("/market/activity/flash/sale/session/item/list", 0, "", "["
                + "{\"id\":501,\"itemId\":71,\"itemName\":\"红烧牛肉饭\",\"date\":\"2026-12-14\",\"timeRange\":\"11:00-13:00\","
                + "\"flashSaleAmount\":990,\"shopOrderCount\":8,\"status\":\"VALID\",\"canEdit\":true},"
                + "{\"id\":502,\"itemId\":72,\"itemName\":\"鸡腿饭\",\"date\":\"2026-12-14\",\"timeRange\":\"17:00-19:00\","
                + "\"flashSaleAmount\":1200,\"shopOrderCount\":2,\"status\":\"VALID\",\"canEdit\":false}]");
        // Only item 501 has canEdit true, which is why the edit later goes through row 0.
        Intent opened = throughGuide(tab, R.id.secKill_management, "FLASH_SALE");
        SecKillManagementActivity_ sale = open(opened, SecKillManagementActivity_.class);
        // The first fragment is the list that asks with queryStatus BUYING.
        Fragment buying = sale.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((PullToRefreshRecyclerView) buying.getView().findViewById(R.id.refreshView)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(backend.received().stream().anyMatch(r -> r.path.equals("/market/activity/flash/sale/session/item/list")
                && r.body.contains("\"shopId\":12") && r.body.contains("\"queryStatus\":\"BUYING\"")));

        // 报名: the sessions of the shop load, a good is picked from the store's goods.
        answer("/market/activity/flash/sale/session/list", 0, "", "["
                + "{\"date\":\"2026-12-15\",\"timeRange\":\"11:00-13:00\",\"participateShopDesc\":\"已有3家报名\"},"
                + "{\"date\":\"2026-12-15\",\"timeRange\":\"17:00-19:00\",\"participateShopDesc\":\"已有1家报名\"},"
                + "{\"date\":\"2026-12-16\",\"timeRange\":\"11:00-13:00\",\"participateShopDesc\":\"\"}]");
        // 报名 starts the create form, which asks for the sessions of shop 12; the form shows one
        // row for each of the three answered sessions.
        sale.findViewById(R.id.tv_submit).performClick();
        Intent create = started();
        SecKillCreateActivity_ form = open(create, SecKillCreateActivity_.class);
        assertTrue(sent("/market/activity/flash/sale/session/list").body.contains("\"shopId\":12"));
        RecyclerView sessions = form.findViewById(R.id.rv_sessions);
        waitFor(() -> sessions.getAdapter().getItemCount() == 3);
        // A session row shows its date and time range joined by a space.
        assertEquals("2026-12-15 17:00-19:00", text(rowAt(sessions, 1), R.id.tv_sec_kill_time));

        answer("/item/category/gets", 0, "", "[{\"id\":301,\"categoryName\":\"热销\"},{\"id\":302,\"categoryName\":\"主食\"}]");
        answer("/item/getItemsByCategory", 0, "", "[{\"id\":71,\"itemName\":\"红烧牛肉饭\",\"status\":\"on\",\"originPrice\":2000,\"discountPrice\":1800},"
                + "{\"id\":73,\"itemName\":\"番茄炒蛋饭\",\"status\":\"on\",\"originPrice\":1600,\"discountPrice\":1500}]");
        answer("/item/get", 0, "", "{\"id\":71,\"itemName\":\"红烧牛肉饭\",\"originPrice\":2000,\"discountPrice\":1800,\"speces\":[]}");
        // The support reply holds the limits for the picked good: stock from 5 to 50 per session,
        // a recent average of 1800, and a minimum discount of 300.
        answer("/market/activity/flash/sale/item/support/get", 0, "", "{\"sessionMinStockQuantity\":5,"
                + "\"sessionMaxStockQuantity\":50,\"recentMonthSaleAvgAmount\":1800,\"minDiscountAmount\":300}");
        form.findViewById(R.id.tv_select_prompt).performClick();
        Intent pick = started();
        // The picker is started with isFlag true and type secKill; in this mode, tapping a good
        // fetches its flash-sale limits and finishes the picker.
        assertTrue(pick.getBooleanExtra("isFlag", false));
        assertEquals("secKill", pick.getStringExtra("type"));
        StoreGoodsActivity_ goods = open(pick, StoreGoodsActivity_.class);
        RecyclerView goodsList = goods.findViewById(R.id.rv_goods);
        waitFor(() -> goodsList.getAdapter().getItemCount() == 2);
        rowAt(goodsList, 0).performClick();
        String config = sent("/market/activity/flash/sale/item/support/get").body;
        assertTrue(config, config.contains("\"shopId\":12") && config.contains("\"itemId\":71"));
        waitFor(goods::isFinishing);
        ShadowActivity picked = shadowOf(goods);
        // The picker's result is passed to the form by hand, using the intent the picker was
        // started with.
        shadowOf(form).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("红烧牛肉饭", text(form, R.id.tv_goods_name));
        // The average of 1800 is shown as ¥18.00, and the minimum discount of 300 as 3.00 in the
        // notice.
        assertEquals("¥18.00", text(form, R.id.tv_avg_price));
        assertEquals("注：至少比近30天均价低3.00元", text(form, R.id.tv_notice));

        // Two sessions are chosen; a price too close to the average is refused before sending.
        tapIn(sessions, rowAt(sessions, 0));
        tapIn(sessions, rowAt(sessions, 2));
        ((EditText) form.findViewById(R.id.et_price)).setText("16");
        ((EditText) form.findViewById(R.id.et_stock)).setText("20");
        ((EditText) form.findViewById(R.id.et_limit)).setText("2");
        TextView submit = form.findViewById(R.id.tv_submit);
        assertEquals("报名已选场次 (2)", submit.getText().toString());
        // A price of 16 is only 2.00 under the 18.00 average, less than the required 3.00, so it
        // is refused with a toast.
        submit.performClick();
        assertEquals("秒杀价需要比近30天均价低3.00元", toast());
        // The refusal happens in the form: no participate request has been sent.
        assertNull(backend.last("/market/activity/flash/sale/participate"));
        ((EditText) form.findViewById(R.id.et_price)).setText("12.5");
        submit.performClick();
        String body = sent("/market/activity/flash/sale/participate").body;
        assertTrue(body, body.contains("\"shopId\":12") && body.contains("\"itemId\":71") && body.contains("\"flashSaleAmount\":1250")
                && body.contains("\"stockQuantity\":20") && body.contains("\"maxPurchaseQuantity\":2")
                && body.contains("\"targetUserType\":\"SHOP_VIP\"")
                && body.contains("\"sessionList\":[{\"date\":\"2026-12-15\",\"timeRange\":\"11:00-13:00\"},"
                        + "{\"date\":\"2026-12-16\",\"timeRange\":\"11:00-13:00\"}]"));
        waitFor(form::isFinishing);
        assertEquals("秒杀报名成功", toast());
        int loads = countOf("/market/activity/flash/sale/session/item/list");
        // The create result is handed back to the management page by hand, after which four more
        // item-list requests are counted.
        shadowOf(sale).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the lists reload
        waitFor(() -> countOf("/market/activity/flash/sale/session/item/list") >= loads + 4);
        assertEquals(loads + 4, countOf("/market/activity/flash/sale/session/item/list"));

        // 编辑 on the first listed item.
        answer("/market/activity/flash/sale/session/item/detail", 0, "", "{\"id\":501,\"itemId\":71,\"itemName\":\"红烧牛肉饭\","
                + "\"recentMonthSaleAvgAmount\":1800,\"flashSaleAmount\":990,\"stockQuantity\":10,\"maxPurchaseQuantity\":1}");
        answer("/market/activity/flash/sale/participate/update", 0, "", "null");
        // The edit view on row 0 belongs to item 501, whose canEdit is true.
        tap(list, 0, R.id.tv_bottom_edit2);
        SecKillEditActivity_ edit = open(started(), SecKillEditActivity_.class);
        assertTrue(sent("/market/activity/flash/sale/session/item/detail").body.contains("\"id\":501"));
        EditText stock = edit.findViewById(R.id.et_stock);
        // Waits until both the detail has filled the stock field and the support limits have
        // filled the notice.
        waitFor(() -> "10".contentEquals(stock.getText()) && text(edit, R.id.tv_notice).length() > 0);
        // flashSaleAmount 990 is shown as 9.90, and the stock hint 5-50 comes from the session min
        // and max in the support reply.
        assertEquals("9.90", text(edit, R.id.et_price));
        assertEquals("1", text(edit, R.id.et_limit));
        assertEquals("请输入5-50整数", stock.getHint().toString());
        assertTrue(backend.last("/market/activity/flash/sale/item/support/get").body.contains("\"itemId\":71"));
        // Only the stock changes, to 30; the update also sends the loaded price 990 and the
        // purchase limit 1.
        stock.setText("30");
        edit.findViewById(R.id.tv_save).performClick();
        body = sent("/market/activity/flash/sale/participate/update").body;
        assertTrue(body, body.contains("\"id\":501") && body.contains("\"stockQuantity\":30")
                && body.contains("\"flashSaleAmount\":990") && body.contains("\"maxPurchaseQuantity\":1"));
        waitFor(edit::isFinishing);
        assertEquals("编辑成功", toast());
    }

    /**
     * Returns the view's text, as a String, for the given id on the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
