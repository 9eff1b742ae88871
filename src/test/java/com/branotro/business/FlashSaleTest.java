/*
 * Drives the flash sale screen for shop 12 against stubbed server replies and checks three things:
 * the wait-start count shown in the second tab, the two items of the buying list, and stopping an
 * item. Each stub is queued with answer before the step that triggers its request. The recorded
 * requests are then read back through sent, countOf and backend.last. A stop is tried twice: the
 * first reply is a refusal whose message must show as a toast, and the second is a success that
 * must show 停用成功.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.premium.SecKillManagementActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Flash sale, opened as the store features open it (with a shop id): the wait-start count from
 * /market/activity/flash/sale/session/item/count/get goes into the tab title, the items from
 * .../session/item/list are listed, and 停用 on an item asks first, then sends its id to
 * .../session/item/invalid; a refusal from the server shows its message.
 */
public class FlashSaleTest extends AppTest {

    @Test
    public void listsItemsAndStopsOne() throws Exception {
        UserSession.saveAccessToken("token-1");
        answer("/market/activity/flash/sale/session/item/count/get", 0, "", "{\"waitStartCount\":3}");
        // Item 501 sits at adapter position 0 and item 502 at position 1, so the two stop attempts
        // later send these ids in that order.
        answer("/market/activity/flash/sale/session/item/list", 0, "", "["
                + "{\"id\":501,\"itemId\":71,\"itemName\":\"红烧牛肉饭\",\"date\":\"2026-12-13\","
                + "\"timeRange\":\"11:00-13:00\",\"displayStatusDesc\":\"抢购中\",\"flashSaleAmount\":990,"
                + "\"shopOrderCount\":8,\"status\":\"VALID\",\"canEdit\":true},"
                + "{\"id\":502,\"itemId\":72,\"itemName\":\"鸡腿饭\",\"date\":\"2026-12-13\","
                + "\"timeRange\":\"17:00-19:00\",\"displayStatusDesc\":\"抢购中\",\"flashSaleAmount\":1200,"
                + "\"shopOrderCount\":2,\"status\":\"VALID\",\"canEdit\":true}]");

        SecKillManagementActivity_ sale = Robolectric.buildActivity(SecKillManagementActivity_.class,
                SecKillManagementActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withShopId(12).get())
                .setup().get();
        // The first fragment is the buying tab, so its list request has to carry queryStatus
        // BUYING as asserted below.
        Fragment buying = sale.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((PullToRefreshRecyclerView) buying.getView().findViewById(R.id.refreshView))
                .getRefreshableView();
        // The list starts its refresh half a second after it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TabLayout tabs = sale.findViewById(R.id.tab_layout);
        // The list and the tab title come from two separate requests, so the wait covers both; the
        // title joins 待开始 and waitStartCount, here 3, giving 待开始3.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "待开始3".contentEquals(tabs.getTabAt(1).getText()));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("待开始3", tabs.getTabAt(1).getText().toString());
        assertTrue(sent("/market/activity/flash/sale/session/item/count/get").body.contains("\"shopId\":12"));
        assertTrue(backend.received().stream().anyMatch(r -> r.path.equals("/market/activity/flash/sale/session/item/list")
                && r.body.contains("\"shopId\":12") && r.body.contains("\"queryStatus\":\"BUYING\"")));
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("红烧牛肉饭", text(row, R.id.tv_sec_time));
        assertEquals("2026-12-13 11:00-13:00", text(row, R.id.tv_sec_kill_time));
        // flashSaleAmount is in cents, so 990 is shown as 9.90 with two decimals.
        assertEquals("秒杀价: ¥9.90", text(row, R.id.tv_sec_money));
        assertEquals("活动单量: 8单", text(row, R.id.tv_sec_time4));

        // 停用 asks first; the server refuses, and its message shows.
        answer("/market/activity/flash/sale/session/item/invalid", 500, "活动已结束", "null");
        // The tap only opens the confirm dialog; the assertNull below shows that no invalid
        // request goes out before 确定 is pressed.
        tap(list, 0, R.id.tv_bottom_edit3);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertNull(backend.last("/market/activity/flash/sale/session/item/invalid"));
        pressInDialog("确定");
        assertTrue(sent("/market/activity/flash/sale/session/item/invalid").body.contains("\"id\":501"));
        // The refusal was stubbed with code 500 and message 活动已结束, and that message is what the
        // toast has to show.
        waitFor(() -> "活动已结束".equals(toast()));
        assertEquals("活动已结束", toast());

        // The second try goes through: 停用成功 shows.
        answer("/market/activity/flash/sale/session/item/invalid", 0, "", "null");
        // Moving the clock four seconds on takes the second 停用 tap out of the window in which
        // repeated taps are ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // One invalid request is already recorded from the refused try, so the wait below compares
        // against this count rather than checking that a request exists.
        int before = countOf("/market/activity/flash/sale/session/item/invalid");
        tap(list, 1, R.id.tv_bottom_edit3);
        Dialog again = ShadowDialog.getLatestDialog();
        // Each tap builds a new dialog, so the newest dialog must differ from the first one.
        assertTrue(again != ask && again.isShowing());
        pressInDialog("确定");
        waitFor(() -> countOf("/market/activity/flash/sale/session/item/invalid") > before);
        // The newest invalid request must carry 502, the id of the row tapped second.
        assertTrue(backend.last("/market/activity/flash/sale/session/item/invalid").body.contains("\"id\":502"));
        waitFor(() -> "停用成功".equals(toast()));
        assertEquals("停用成功", toast());
    }

}
