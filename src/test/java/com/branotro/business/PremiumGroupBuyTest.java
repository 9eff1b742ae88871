/*
 * Tests the premium group-buy flow against canned answers: the stats screen for the period and for
 * one chosen good, the small-group form with its price checks, and the records list with its
 * stock, pause, continue, stop and detail actions. Screens are opened by hand from the intents the
 * app starts, and child results such as a chosen good are passed back with receiveResult. Prices
 * are in cents: a typed 20.5 goes out as groupPrice 2050. Two private helpers make each confirm
 * prompt (tap, check the question, press the button) and each request-body check a single call.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.fragment.manage.dialog.EditStockDialog;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.activity.manage.style.ShopStyleGoodsSelectActivity_;
import com.branotro.business.ui.activity.premium.CreateSmallGroupActivity_;
import com.branotro.business.ui.activity.premium.GroupManagementActivity_;
import com.branotro.business.ui.activity.premium.GroupRecordActivity_;
import com.branotro.business.ui.activity.premium.GroupShopItemDetailsActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Group buy in the premium flow, from the 高级版 tab through its guide: the stats of the period and
 * of one good, a small group created from a good of the store (its group price checked against
 * the discount price), then the records of the shop.
 */
public class PremiumGroupBuyTest extends PremiumTest {

    /**
     * One long test, because the small-group form is reached from the stats screen and is given
     * the zone id from it.
     */
    @Test
    public void showsTheStatsAndCreatesASmallGroup() throws Exception {
        // The premium tab is set up for shop 12, and each group-buy request checked below carries
        // shopId 12.
        View tab = premiumTab("{\"id\":12}");
        // Money figures are in cents and marketingEffort is a percentage: 24000 shows as 240.00
        // and 13.04 as 13.04%.
        answer("/market/activity/groupbuy/v2/data/get", 0, "", "{\"shopOrderCount\":12,\"shopOrderPayAmount\":24000,"
                + "\"shopPartDiscountAmount\":3600,\"shopOrderUnitAmount\":2000,\"marketingEffort\":13.04,\"roi\":666.67}");
        Intent opened = throughGuide(tab, R.id.group_buy_management, "GROUP_BUY");
        GroupManagementActivity_ stats = open(opened, GroupManagementActivity_.class);
        String body = sent("/market/activity/groupbuy/v2/data/get").body;
        // The first stats request covers the SEVEN period and no single good, so it has no
        // shopItemId.
        assertTrue(body, body.contains("\"shopId\":12") && body.contains("\"dateType\":\"SEVEN\"") && !body.contains("shopItemId"));
        TextView orders = stats.findViewById(R.id.tv_group_buy_detail_order);
        // The orders view fills only after the stats answer arrives, so the test polls it before
        // reading the other figures.
        waitFor(() -> "12".contentEquals(orders.getText()));
        assertEquals("240.00", text(stats, R.id.tv_group_buy_detail_pay));
        assertEquals("13.04%", text(stats, R.id.tv_group_buy_detail_promotion_efforts));
        assertTrue(stats.findViewById(R.id.tv_group_buy_detail_small_group).isEnabled());
        assertFalse(stats.findViewById(R.id.tv_group_buy_detail_big_group).isEnabled()); // the district allows SMALL only
        assertEquals("待开放", text(stats, R.id.tv_group_buy_detail_big_group));

        // This button switches the request to the THIRTY period.
        stats.findViewById(R.id.rb_group_buy_week).performClick();
        waitFor(() -> backend.last("/market/activity/groupbuy/v2/data/get").body.contains("THIRTY"));

        // One good's stats: the good is picked from the store's goods.
        answer("/item/getsByShop", 0, "", "[{\"id\":71,\"itemName\":\"红烧牛肉饭\",\"discountPrice\":1800,\"originPrice\":2000},"
                + "{\"id\":73,\"itemName\":\"番茄炒蛋饭\",\"discountPrice\":1500,\"originPrice\":1600}]");
        // Setting a good opens the shop's goods list, which loads through /item/getsByShop.
        stats.findViewById(R.id.tv_group_buy_detail_set).performClick();
        Intent select = started();
        ShopStyleGoodsSelectActivity_ goods = open(select, ShopStyleGoodsSelectActivity_.class);
        assertTrue(sent("/item/getsByShop").body.contains("\"shopId\":12"));
        RecyclerView goodsList = ((PullToRefreshRecyclerView) goods.findViewById(R.id.refresh_view)).getRefreshableView();
        waitFor(() -> goodsList.getAdapter().getItemCount() == 2);
        // Tapping row 1 chooses 番茄炒蛋饭 (id 73) and closes the picker with it as the result.
        tapIn(goodsList, rowAt(goodsList, 1).findViewById(R.id.rl_goods_select_container));
        assertTrue(goods.isFinishing());
        // The picker's result must be fed back by hand; the stats screen then shows the good's
        // name and reloads the stats for it.
        shadowOf(stats).receiveResult(select, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        assertEquals("番茄炒蛋饭", text(stats, R.id.rb_group_buy_detail_item_name));
        body = sent("/market/activity/groupbuy/v2/data/get").body;
        // The reload keeps the THIRTY period and adds shopItemId 73.
        assertTrue(body, body.contains("\"shopItemId\":73") && body.contains("THIRTY"));

        // A small group: two people within ten minutes, for one good of the store.
        stats.findViewById(R.id.tv_group_buy_detail_small_group).performClick();
        Intent create = started();
        // The create intent carries bizZoneId 3, which the form later sends unchanged in its body.
        assertEquals(3, create.getSerializableExtra("bizZoneId"));
        CreateSmallGroupActivity_ form = open(create, CreateSmallGroupActivity_.class);
        // The start date defaults to today.
        assertEquals(DateUtils.getToday(), text(form, R.id.et_group_buy_start_time));
        // Choosing new customers shows the people section, whose limit options appear only after
        // idling.
        form.findViewById(R.id.rb_new_customer).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_people).getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // the limits show
        form.findViewById(R.id.rb_limit1).performClick();

        // The three answers feed the goods picker's categories, its items, and then the chosen
        // item's details with its two specs.
        answer("/item/category/gets", 0, "", "[{\"id\":301,\"categoryName\":\"热销\"},{\"id\":302,\"categoryName\":\"主食\"}]");
        answer("/item/getItemsByCategory", 0, "", "[{\"id\":71,\"itemName\":\"红烧牛肉饭\",\"status\":\"on\",\"originPrice\":2000,\"discountPrice\":1800},"
                + "{\"id\":73,\"itemName\":\"番茄炒蛋饭\",\"status\":\"on\",\"originPrice\":1600,\"discountPrice\":1500}]");
        answer("/item/get", 0, "", "{\"id\":71,\"itemName\":\"红烧牛肉饭\",\"originPrice\":2000,\"discountPrice\":1800,"
                + "\"speces\":[{\"name\":\"份量\",\"specs\":[{\"label\":\"大份\",\"originPrice\":2500,\"money\":2200},"
                + "{\"label\":\"小份\",\"originPrice\":2000,\"money\":1800}]}]}");
        form.findViewById(R.id.tv_add_goods_hint).performClick();
        Intent pick = started();
        // The goods picker is opened with type groupSmall for this form.
        assertEquals("groupSmall", pick.getStringExtra("type"));
        StoreGoodsActivity_ store = open(pick, StoreGoodsActivity_.class);
        RecyclerView storeGoods = store.findViewById(R.id.rv_goods);
        waitFor(() -> storeGoods.getAdapter().getItemCount() == 2);
        // Row 0 is 红烧牛肉饭 (id 71); its /item/get answer gives the form one row per spec.
        rowAt(storeGoods, 0).performClick();
        waitFor(store::isFinishing);
        ShadowActivity picked = shadowOf(store);
        // The chosen good comes back only through receiveResult, which fills in the name and the
        // spec rows.
        shadowOf(form).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("红烧牛肉饭", text(form, R.id.tv_goods_name));
        RecyclerView specs = form.findViewById(R.id.rv_create_group_buy_goods);
        assertEquals(2, specs.getAdapter().getItemCount());
        // Spec rows keep the answer's order: 大份 (money 2200, originPrice 2500) first, 小份 (1800,
        // 2000) second.
        assertEquals("大份", text(rowAt(specs, 0), R.id.tv_spec_name));
        ((EditText) rowAt(specs, 0).findViewById(R.id.et_group_price)).setText("20.8"); // only 1.2 below 22.00
        ((EditText) rowAt(specs, 1).findViewById(R.id.et_group_price)).setText("15");
        ((EditText) form.findViewById(R.id.et_group_buy_stock)).setText("50");
        form.findViewById(R.id.rl_end_date_container).performClick();
        // daysFromToday(7) turns a day offset into wheel indices, so the end date becomes seven
        // days after today.
        pickWheels(daysFromToday(7));
        assertEquals(DateUtils.getDateAfterDays(7), text(form, R.id.et_group_buy_end_time));

        form.findViewById(R.id.tv_create_group_buy_save).performClick();
        // A group price must be at least 1.5 yuan below the spec's discount price: 22.00 minus
        // 20.8 is only 1.2, so the save is refused and names the spec.
        assertEquals("大份拼团价需比折扣价低1.5元及以上", toast());
        // A refused save sends nothing to the create path.
        assertNull(backend.last("/groupbuy/activity/order/create"));
        ((EditText) rowAt(specs, 0).findViewById(R.id.et_group_price)).setText("20.5");
        ((EditText) rowAt(specs, 1).findViewById(R.id.et_group_price)).setText("0");
        // 20.5 is exactly 1.5 below 22.00 and passes, so the refusal now comes from the second
        // spec's 0.
        form.findViewById(R.id.tv_create_group_buy_save).performClick();
        assertEquals("拼团价需大于0元", toast());
        assertNull(backend.last("/groupbuy/activity/order/create"));
        ((EditText) rowAt(specs, 1).findViewById(R.id.et_group_price)).setText("15");
        answer("/groupbuy/activity/order/create", 0, "", "{\"id\":901}");
        // With 20.5 and 15, both specs pass (15 is 3.00 below 18.00), so the create request goes
        // out.
        form.findViewById(R.id.tv_create_group_buy_save).performClick();
        body = sent("/groupbuy/activity/order/create").body;
        // Typed prices go out in cents (20.5 becomes 2050 and 15 becomes 1500), each spec with its
        // discount and original price, along with the zone, the SMALL scale and the people rules.
        for (String part : new String[]{"\"shopId\":12", "\"shopItemId\":71", "\"originPrice\":2000", "\"stock\":50",
                "\"startDate\":\"" + DateUtils.getToday() + "\"", "\"endDate\":\"" + DateUtils.getDateAfterDays(7) + "\"",
                "\"bizZoneId\":3", "\"duration\":10", "\"personNum\":2", "\"personMinNum\":1", "\"scale\":\"SMALL\"",
                "{\"discountPrice\":2200,\"groupPrice\":2050,\"originPrice\":2500,\"specName\":\"大份\"}",
                "{\"discountPrice\":1800,\"groupPrice\":1500,\"originPrice\":2000,\"specName\":\"小份\"}"}) {
            assertTrue(body, body.contains(part));
        }
        waitFor(form::isFinishing);
        assertEquals("创建成功", toast());
        // After a successful create, the form starts the records screen for shop 12.
        Intent records = started();
        assertEquals(GroupRecordActivity_.class.getName(), records.getComponent().getClassName());
        assertEquals(12, records.getSerializableExtra("shopId"));
    }

    /**
     * The records list of one shop: stock edit, pause, continue and stop, each behind a confirm
     * prompt, then the details for a record of two goods and no details for a record with one.
     */
    @Test
    public void recordsChangeStockPauseContinueStopAndOpenTheDetails() throws Exception {
        View tab = premiumTab("{\"id\":12}");
        GroupManagementActivity_ stats = open(throughGuide(tab, R.id.group_buy_management, "GROUP_BUY"),
                GroupManagementActivity_.class);
        // Record 801 is Launching with two goods in itemList; 802 is Paused with no itemList and
        // an roi of 300.5.
        answer("/groupbuy/activity/order/gets", 0, "", "["
                + "{\"id\":801,\"shopItemName\":\"红烧牛肉饭\",\"status\":\"Launching\",\"scale\":\"SMALL\",\"groupPrice\":1500,"
                + "\"originPrice\":2000,\"leftStock\":20,\"startDate\":\"2026-12-10\",\"endDate\":\"2026-12-20\",\"personNum\":2,"
                + "\"shopOrderCount\":0,\"shopOrderPayAmount\":0,\"shopPartDiscountAmount\":0,\"shopOrderUnitAmount\":0,"
                + "\"itemList\":[{\"specName\":\"大份\",\"groupPrice\":2050},{\"specName\":\"小份\",\"groupPrice\":1500}]},"
                + "{\"id\":802,\"shopItemName\":\"番茄炒蛋饭\",\"status\":\"Paused\",\"scale\":\"SMALL\",\"groupPrice\":1200,"
                + "\"originPrice\":1600,\"leftStock\":8,\"shopOrderCount\":5,\"shopOrderPayAmount\":6000,"
                + "\"shopPartDiscountAmount\":2000,\"shopOrderUnitAmount\":1200,\"roi\":300.5}]");
        stats.findViewById(R.id.tv_group_buy_detail_add).performClick();
        GroupRecordActivity_ records = open(started(), GroupRecordActivity_.class);
        RecyclerView list = ((PullToRefreshRecyclerView) records.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.refreshGrad)).getRefreshableView();
        // The list refreshes after a 500 ms delay, so the looper is advanced before polling the
        // adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The records request asks for both the Launching and the Paused statuses.
        assertTrue(backend.received().stream().anyMatch(r -> r.path.equals("/groupbuy/activity/order/gets")
                && r.body.contains("\"shopId\":12") && r.body.contains("\"statuses\":[\"Launching\",\"Paused\"]")));
        View launching = rowAt(list, 0);
        // The status decides the label: Launching shows in progress with a pause action, and
        // Paused shows a continue action.
        assertEquals("进行中", text(launching, R.id.tv_status));
        assertEquals("暂停", text(launching, R.id.tv_operate));
        assertEquals("剩余20份", text(launching, R.id.tv_group_stock));
        assertEquals("继续", text(rowAt(list, 1), R.id.tv_operate));
        // roi is shown as a percentage as it is, so 300.5 becomes 300.5%.
        assertEquals("300.5%", text(rowAt(list, 1), R.id.tv_investment_returns));

        // The stock: an empty field is refused and the dialog stays.
        tap(list, 0, R.id.tv_edit);
        // The stock dialog is a fragment, shown once the looper is idled; it starts with the
        // record's leftStock of 20.
        shadowOf(Looper.getMainLooper()).idle();
        View stock = records.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditStockDialog).findFirst().get().getView();
        EditText amount = stock.findViewById(R.id.etNewAmount);
        assertEquals("20", amount.getText().toString());
        amount.setText("");
        // An empty amount is refused with a toast and no request, and the dialog stays, so the
        // same views can be used again for 35.
        stock.findViewById(R.id.tvConfirm).performClick();
        assertEquals("活动库存不能为空", toast());
        amount.setText("35");
        stock.findViewById(R.id.tvConfirm).performClick();
        // A valid amount sends the record id with the new leftStock.
        body("/groupbuy/activity/order/left/stock/update", "\"id\":801", "\"leftStock\":35");

        // Pause, continue and stop each ask first.
        int loads = countOf("/groupbuy/activity/order/gets");
        // Pausing reloads the list after a delay, so the reload is detected by a rise in the
        // request count taken just before.
        confirm(() -> tap(list, 0, R.id.tv_operate), "暂停后拼团商品将从拼团商品列表隐藏。", "确认");
        body("/groupbuy/activity/order/pause", "\"id\":801");
        waitFor(() -> "暂停活动".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> countOf("/groupbuy/activity/order/gets") > loads);
        // Row 1 is the paused record 802, so its action continues it through the recovery path.
        confirm(() -> tap(list, 1, R.id.tv_operate), "是否恢复正常拼团？", "确认");
        body("/groupbuy/activity/order/recovery", "\"id\":802");
        waitFor(() -> "继续活动成功".equals(toast()));
        // Stopping asks with its own wording and button text.
        confirm(() -> tap(list, 0, R.id.btn_group_stop), "结束后无法重启，请确认。", "确认结束");
        body("/groupbuy/activity/order/stop", "\"id\":801");
        waitFor(() -> "结束活动成功".equals(toast()));

        // The details of an activity of two goods.
        tap(list, 0, R.id.tv_check_order);
        // Row 0 has two goods in itemList, so viewing its order opens the details screen titled
        // with the good's name.
        GroupShopItemDetailsActivity_ details = open(started(), GroupShopItemDetailsActivity_.class);
        assertEquals("红烧牛肉饭", ((TitleBar) details.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        RecyclerView items = details.findViewById(R.id.rv_items);
        // One detail row per item in itemList, in order, so row 1 is 小份.
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("小份", text(rowAt(items, 1), R.id.tv_item_spec_name));
        tap(list, 1, R.id.tv_check_order); // one good: no details
        // started() gives null here because the single-good row starts no activity.
        assertNull(started());
    }

    /** Does the tap, checks the dialog's question and presses its button. */
    private static void confirm(Runnable tap, String question, String button) throws Exception {
        // The clock moves 4 s first so the app's guard on repeated taps does not swallow the tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        tap.run();
        // The wait needs both a dialog and the question text in it, so a dialog that is still
        // loading or is a different one does not match.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question) != null);
        // The button is found by its text, so the label passed in must match the dialog exactly.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
    }

    /** Waits for a request to the path and checks its body holds the parts. */
    private static void body(String path, String... parts) throws Exception {
        // The body is read once and each part is checked in it, with the body as the failure
        // message.
        String body = sent(path).body;
        for (String part : parts) {
            assertTrue(body, body.contains(part));
        }
    }

    /**
     * Reads the text of a TextView in the activity; a wrong id or a view that is not a TextView
     * throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
