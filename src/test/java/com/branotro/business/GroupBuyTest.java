/*
 * Runs the classic group buy from the dashboard's marketing hub through every step for store 12,
 * using stubbed replies and the requests recorded by the stub. The first tap on 团购 opens the rules
 * page and the second opens the manager. The manager's first tab requests activities without
 * statuses and the running tab requests Launching and Paused. Pay, pause, end and resume each have
 * to send the right activity id, and a WeChat result reported as paid marks the activity paying.
 * An activity's detail page pays the same way. Creating is refused while the shop has must-have
 * goods. Otherwise the rules page leads to the form, which takes goods from the store goods screen
 * through an activity result and sends a create whose success opens the group records.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.group.CreateGroupActivity_;
import com.branotro.business.ui.activity.manage.group.GroupDetailsActivity_;
import com.branotro.business.ui.activity.manage.group.GroupExplainActivity_;
import com.branotro.business.ui.activity.manage.group.GroupManageActivity_;
import com.branotro.business.ui.activity.manage.marketing.MarketingManageActivity_;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.activity.premium.GroupRecordActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.DateUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

/**
 * The classic group buy, as the marketing hub opens its management for a store once its rules have
 * been shown: the activities of /groupbuy/activity/order/gets in four tabs, paying a new one (WeChat
 * not installed; a paid result reported as paying), pausing, resuming and ending, an activity's
 * detail; the rules page, whose create is refused for a shop with must-have goods; and creating one
 * from a store's goods, its specs' group prices and ship times, which opens the group records.
 */
public class GroupBuyTest extends AppTest {

    @Test
    public void managesAndCreatesGroupBuys() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Activity 41 is unpaid, with 125 seconds left, and 42 is running. Their positions 0 and 1
        // decide which ids pay, pause and stop send.
        answer("/groupbuy/activity/order/gets", 0, "", "["
                + "{\"id\":41,\"status\":\"New\",\"statusDesc\":\"待支付\",\"shopItemName\":\"红烧牛肉面\",\"groupPrice\":990,"
                + "\"originPrice\":1800,\"stock\":50,\"startDate\":\"2026-12-14\",\"endDate\":\"2026-12-20\",\"countDownTime\":125},"
                + "{\"id\":42,\"status\":\"Launching\",\"statusDesc\":\"进行中\",\"shopItemName\":\"鸡腿饭\",\"groupPrice\":1200,"
                + "\"originPrice\":1600,\"stock\":30,\"startDate\":\"2026-12-10\",\"endDate\":\"2026-12-18\"}]");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false,\"perms\":[\"carteringMarketing\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        answer("/groupbuy/activity/order/item/get", 0, "", "{\"bizZoneId\":3,\"sols\":[{\"personNum\":2}]}");
        // The shop and the item/get reply supply bizZoneId 3, which is later passed to the create
        // form along with shopId 12.
        MarketingManageActivity_ hub = fromDashboard(R.id.ivMarketing, MarketingManageActivity_.class);

        // The hub's 团购 shows the rules first; once they have been shown, it opens the list.
        hub.findViewById(R.id.pintuancard).performClick();
        open(startedOnceAnswered(), GroupExplainActivity_.class);
        hub.findViewById(R.id.pintuancard).performClick();
        // This second tap on the same card opens the manager rather than the rules, because the
        // rules have already been shown once.
        GroupManageActivity_ manage = open(startedOnceAnswered(), GroupManageActivity_.class);
        TabLayout tabs = manage.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("已结束", tabs.getTabAt(3).getText().toString());
        RecyclerView list = listOf(manage.getSupportFragmentManager().getFragments().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page refreshes 500 ms after it shows
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String query = sent("/groupbuy/activity/order/gets").body;
        // The first tab sends no statuses; only the running tab filters, with Launching and
        // Paused.
        assertTrue(query, query.contains("\"shopId\":12") && !query.contains("statuses"));
        View unpaid = layOut(list).getLayoutManager().findViewByPosition(0);
        assertEquals("拼团价¥9.90", text(unpaid, R.id.tv_group_price));
        // groupPrice 990 cents shows as 9.90, and countDownTime 125 seconds shows as 02:05.
        assertEquals("去支付02:05", text(unpaid, R.id.tv_count_down));

        // Paying the new one: WeChat is not installed; a paid result marks it paying.
        tap(list, 0, R.id.tv_count_down);
        // Without WeChat the tap shows a toast and no pay request goes out.
        assertEquals("请安装微信App", toast());
        assertNull(backend.last("/groupbuy/activity/order/pay"));
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        // The simulated paid result is tied to the activity tapped last, so paying must carry 41.
        assertTrue(sent("/groupbuy/activity/order/paying").body.contains("\"id\":41"));

        // Pausing and ending the running one, each after its question.
        tap(layOut(list), 1, R.id.tv_pause);
        pressInDialog("暂停活动");
        assertTrue(sent("/groupbuy/activity/order/pause").body.contains("\"id\":42"));
        waitFor(() -> "暂停活动".equals(toast()));
        tap(layOut(list), 1, R.id.tv_delete);
        pressInDialog("结束活动");
        assertTrue(sent("/groupbuy/activity/order/stop").body.contains("\"id\":42"));
        waitFor(() -> "结束活动成功".equals(toast()));

        // The running tab asks for its statuses; a paused activity there resumes.
        answer("/groupbuy/activity/order/gets", 0, "", "["
                + "{\"id\":42,\"status\":\"Paused\",\"statusDesc\":\"暂停中\",\"shopItemName\":\"鸡腿饭\",\"groupPrice\":1200,"
                + "\"originPrice\":1600,\"stock\":30},{\"id\":43,\"status\":\"Launching\",\"statusDesc\":\"进行中\","
                + "\"shopItemName\":\"卤肉饭\",\"groupPrice\":1000,\"originPrice\":1500,\"stock\":10}]");
        // The running tab's list comes from the second fragment, whose refresh is also delayed
        // half a second.
        showPage(tabs, manage.findViewById(R.id.view_pager), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> backend.received().stream().anyMatch(r -> r.body.contains("\"statuses\":[\"Launching\",\"Paused\"]")));
        assertTrue(backend.received().toString(), backend.received().stream().anyMatch(r -> r.path.equals("/groupbuy/activity/order/gets")
                && r.body.contains("\"statuses\":[\"Launching\",\"Paused\"]")));
        RecyclerView running = listOf(manage.getSupportFragmentManager().getFragments().get(1));
        waitFor(() -> running.getAdapter().getItemCount() == 2);
        // A paused activity shows 继续 where the pause button is, and tapping it after the dialog
        // sends recovery with id 42.
        assertEquals("继续", text(layOut(running).getLayoutManager().findViewByPosition(0), R.id.tv_pause));
        tap(running, 0, R.id.tv_pause);
        pressInDialog("继续活动");
        assertTrue(sent("/groupbuy/activity/order/recovery").body.contains("\"id\":42"));
        waitFor(() -> "继续活动成功".equals(toast()));

        // An activity's detail, which pays the same way.
        answer("/groupbuy/activity/order/get", 0, "", "{\"id\":43,\"status\":\"New\",\"statusDesc\":\"待支付\","
                + "\"shopName\":\"一号店\",\"shopItemName\":\"卤肉饭\",\"orderCount\":3,\"orderTotalAmount\":3000,"
                + "\"duration\":120,\"personMinNum\":2,\"personNum\":5,\"startDate\":\"2026-12-14\",\"endDate\":\"2026-12-20\","
                + "\"totalAmount\":2000,\"shipTimeRange\":\"11:00-12:00;17:00-18:00\",\"countDownTime\":60,"
                + "\"itemList\":[{\"specName\":\"大份\",\"groupPrice\":1000},{\"specName\":\"小份\",\"groupPrice\":800}]}");
        // Row 1 of the running list is activity 43, and the detail request has to carry that id.
        tap(layOut(running), 1, R.id.ll_check_container);
        GroupDetailsActivity_ detail = open(started(), GroupDetailsActivity_.class);
        assertTrue(sent("/groupbuy/activity/order/get").body.contains("\"id\":43"));
        View page = detail.getWindow().getDecorView();
        waitFor(() -> "一号店".equals(text(page, R.id.shop_name_text)));
        // duration 120 is in minutes and becomes 2小时; personMinNum 2 and personNum 5 give 2~5人.
        assertEquals("在2小时内，凑齐2~5人\n即可拼团成功", text(page, R.id.person_num_text));
        // shipTimeRange lists the slots separated by semicolons, and the page shows each slot on
        // its own line.
        assertEquals("11:00-12:00\n17:00-18:00", text(page, R.id.ship_time_text));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_view_group_pay)).getAdapter().getItemCount());
        detail.findViewById(R.id.count_down_text_group_details).performClick();
        assertEquals("请安装微信App", toast());
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        // An earlier paying request for 41 is already recorded, so the check looks for one
        // carrying 43 rather than only the latest.
        assertTrue(sentWith("/groupbuy/activity/order/paying", "\"id\":43"));

        // Creating: a shop with must-have goods is refused; the rules page leads on to the form.
        answer("/item/must/check", 0, "", "{\"flag\":true}");
        // With flag true from the must-have check, create is refused with a toast and no form
        // opens.
        manage.findViewById(R.id.ok).performClick();
        assertTrue(sent("/item/must/check").body.contains("\"shopId\":12"));
        waitFor(() -> "设置了必选商品的店铺，无法创建拼团活动".equals(toast()));
        ((TitleRightBar) manage.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        GroupExplainActivity_ rules = open(started(), GroupExplainActivity_.class);
        answer("/item/must/check", 0, "", "{\"flag\":false}");
        rules.findViewById(R.id.ok).performClick();
        // The rules page starts the form only after the must-have check answers false, so the test
        // waits for a started activity.
        waitFor(() -> shadowOf(rules).peekNextStartedActivity() != null);
        Intent creating = started();
        // The form is handed the store id and business zone of the managed store, 12 and 3.
        assertEquals(12, creating.getSerializableExtra("shopId"));
        assertEquals(3, creating.getSerializableExtra("bizZoneId"));
        CreateGroupActivity_ form = open(creating, CreateGroupActivity_.class);

        // The goods come from the store's goods screen: one of two specs' goods.
        answer("/item/category/gets", 0, "", "[{\"id\":301,\"categoryName\":\"热销\"},{\"id\":302,\"categoryName\":\"主食\"}]");
        answer("/item/getItemsByCategory", 0, "", "[{\"id\":501,\"itemName\":\"牛肉面\",\"status\":\"on\",\"originPrice\":2000,"
                + "\"discountPrice\":1800},{\"id\":502,\"itemName\":\"鸡腿饭\",\"status\":\"on\",\"originPrice\":1600,\"discountPrice\":1500}]");
        answer("/item/get", 0, "", "{\"id\":501,\"speces\":[{\"specs\":[{\"label\":\"大份\",\"originPrice\":2400,\"money\":2200},"
                + "{\"label\":\"小份\",\"originPrice\":2000,\"money\":1800}]}]}");
        answer("/groupbuy/activity/order/shipTimes", 0, "", "{\"shipTimes\":[\"11:00-12:00\",\"17:00-18:00\"]}");
        form.findViewById(R.id.layout_add).performClick();
        // The form asks for goods through startActivityForResult with type group, and the goods
        // screen is opened from that same intent.
        Intent picking = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("group", picking.getStringExtra("type"));
        StoreGoodsActivity_ goods = open(picking, StoreGoodsActivity_.class);
        RecyclerView goodsRows = goods.findViewById(R.id.rv_goods);
        waitFor(() -> goodsRows.getAdapter().getItemCount() == 2);
        layOut(goodsRows).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(goods::isFinishing);
        // The goods screen's result is handed back to the form by hand, because the test runs each
        // activity separately.
        shadowOf(form).receiveResult(picking, Activity.RESULT_OK, shadowOf(goods).getResultIntent());
        assertEquals("牛肉面", text(form.getWindow().getDecorView(), R.id.goods_name_view));
        String ship = sent("/groupbuy/activity/order/shipTimes").body;
        // The picked item 501 fixes the ship times request, and the /item/get reply fills in its
        // two specs.
        assertTrue(ship, ship.contains("\"shopId\":12") && ship.contains("501"));
        RecyclerView specs = form.findViewById(R.id.goods_recycler);
        RecyclerView slots = form.findViewById(R.id.time_slot_recycler);
        waitFor(() -> slots.getAdapter().getItemCount() == 2);
        assertEquals(2, specs.getAdapter().getItemCount());

        // A group price not a yuan under the discount price is refused; then the rest is set.
        layOut(specs);
        EditText large = specs.getLayoutManager().findViewByPosition(0).findViewById(R.id.et_group_price);
        EditText small = specs.getLayoutManager().findViewByPosition(1).findViewById(R.id.et_group_price);
        large.setText("21.5");
        small.setText("15");
        form.findViewById(R.id.bt_pay).performClick();
        // The large spec's discount price is 2200 cents, so a group price of 21.5 yuan is less
        // than 1 yuan below it and is refused; 19.9 passes.
        assertEquals("大份拼团价需比折扣价低1元及以上", toast());
        large.setText("19.9");
        ((EditText) form.findViewById(R.id.stock_edit)).setText("100");
        form.findViewById(R.id.end_date_view).performClick();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 7);
        // The wheel positions assume years from 2020, months from 0 and days from 1, giving an end
        // date seven days from today.
        pickWheels(end.get(Calendar.YEAR) - 2020, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH) - 1);
        form.findViewById(R.id.group_date_bar).performClick();
        pickWheels(2, 2);
        form.findViewById(R.id.max_person_bar).performClick();
        pickWheels(3, 3);
        form.findViewById(R.id.min_person_bar).performClick();
        // The body below expects duration 120, personNum 5 and personMinNum 2 from these three
        // pickers.
        pickWheels(0, 0);
        // The second ship time is left out.
        tapIn(layOut(slots), slots.getLayoutManager().findViewByPosition(1).findViewById(R.id.cb_time_slot));
        // Unchecking the second slot leaves only 11:00-12:00 in shipTimeRange, and idling lets the
        // check change settle before saving.
        shadowOf(Looper.getMainLooper()).idle();

        answer("/groupbuy/activity/order/create", 0, "", "{\"id\":44}");
        form.findViewById(R.id.bt_pay).performClick();
        String body = sent("/groupbuy/activity/order/create").body;
        // Prices typed in yuan go out in cents: 19.9 becomes 1990 and 15 becomes 1500.
        for (String part : new String[]{"\"shopId\":12", "\"bizZoneId\":3", "\"shopItemId\":501", "\"stock\":100",
                "\"startDate\":\"" + DateUtils.getToday() + "\"", "\"endDate\":\"" + DateUtils.getDateAfterDays(7) + "\"",
                "\"duration\":120", "\"personNum\":5", "\"personMinNum\":2", "\"shipTimeRange\":\"11:00-12:00\"",
                "\"groupPrice\":1990", "\"groupPrice\":1500", "\"specName\":\"小份\"", "\"scale\":\"BIG\""}) {
            assertTrue(body, body.contains(part));
        }
        waitFor(form::isFinishing);
        Intent records = started();
        // A successful create closes the form and opens the group records for the same store.
        assertEquals(GroupRecordActivity_.class.getName(), records.getComponent().getClassName());
        assertEquals(12, records.getSerializableExtra("shopId"));
    }

    /**
     * The group buy tabs use refresh_view, not the refreshView id used by the flash sale list.
     */
    private static RecyclerView listOf(Fragment page) {
        return ((PullToRefreshRecyclerView) page.getView().findViewById(R.id.refresh_view)).getRefreshableView();
    }
}
