/*
 * Drives the shop style screen for shop 12 against canned backend answers, one step after another
 * in a single test. It checks the list (a default row ahead of the server's two styles), buying
 * days of a style up to the missing WeChat app, and a paid WeChat result that marks the order
 * paying and reloads the list. It then checks using the default style after its compare dialog,
 * and picking goods for the style in use, where a seventh pick is refused and a refused save keeps
 * the screen open. Each step relies on the answers and list state left by the ones before it, so
 * their order matters.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.style.ShopStyleActivity_;
import com.branotro.business.ui.activity.manage.style.ShopStyleGoodsSelectActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Shop styles, as the marketing hub's 店铺样式 opens them for the store: the default style and the
 * server's, buying days of one (an order, WeChat not installed, a paid result reported as paying),
 * using the default style, and choosing the six goods the style in use shows outside the shop.
 */
public class ShopStyleTest extends AppTest {

    @Test
    public void buysUsesAndDressesStyles() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Style 5 is subscribed and in use, with two goods. Style 6 is unsubscribed, with
        // discountMoney 300 and maxPurchaseDays 30. These become rows 1 and 2, after the default
        // row at position 0.
        answer("/market/activity/shop/style/list", 0, "", "["
                + "{\"id\":5,\"styleName\":\"简约风\",\"subscribeStatus\":\"SUBSCRIBING\",\"useStatus\":\"USED\","
                + "\"validEndTime\":\"2027-01-13\",\"imageUrl1\":\"https://img.example/s5.png\","
                + "\"itemList\":[{\"itemName\":\"红烧牛肉面\"},{\"itemName\":\"鸡腿饭\"}]},"
                + "{\"id\":6,\"styleName\":\"节日风\",\"subscribeStatus\":\"UNSUBSCRIBE\",\"useStatus\":\"UNUSED\","
                + "\"discountMoney\":300,\"maxPurchaseDays\":30,\"imageUrl1\":\"https://img.example/s6.png\"}]");
        // The shop id goes in through the intent builder and must reappear as shopId 12 in the
        // list request.
        ShopStyleActivity_ styles = Robolectric.buildActivity(ShopStyleActivity_.class,
                ShopStyleActivity_.createIntentBuilder(RuntimeEnvironment.getApplication()).setShopId(12).get())
                .setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) styles.findViewById(R.id.refresh_view)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it shows
        // Three rows means the default row plus the two server styles.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(sent("/market/activity/shop/style/list").body.contains("\"shopId\":12"));
        layOut(list);
        View defaults = list.getLayoutManager().findViewByPosition(0);
        assertEquals("默认样式", text(defaults, R.id.tv_shop_style_title));
        assertEquals("使用", text(defaults, R.id.tv_shop_style_status));
        // Goods are numbered from 1 and each ends with a newline, so two goods give two numbered
        // lines with a trailing newline.
        assertEquals("1、红烧牛肉面\n2、鸡腿饭\n", text(list.getLayoutManager().findViewByPosition(1), R.id.tv_shop_name));
        // discountMoney is in cents: 300 / 100 renders as 3.00 per day.
        assertEquals("¥3.00/天", text(list.getLayoutManager().findViewByPosition(2), R.id.tv_shop_style_date));

        // Buying three days of 节日风: the order, then WeChat (not installed here).
        answer("/market/activity/shop/style/order/create", 0, "", "{\"orderNo\":\"SS-1\"}");
        // Tapping the status of the unsubscribed style opens the days dialog rather than a use
        // request.
        tap(list, 2, R.id.tv_shop_style_status);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog days = ShadowDialog.getLatestDialog();
        days.findViewById(R.id.btn_buy_days_addition).performClick();
        days.findViewById(R.id.btn_buy_days_addition).performClick();
        // After two taps the field reads 9, while the order below sends quantity 3, so the shown
        // figure is three times the quantity sent.
        assertEquals("9", text(days.getWindow().getDecorView(), R.id.tv_buy_days_integer));
        days.findViewById(R.id.tv_buy_days_buy).performClick();
        // subscribeValue carries the style id, 6 here.
        String order = sent("/market/activity/shop/style/order/create").body;
        assertTrue(order, order.contains("\"shopId\":12") && order.contains("\"subscribeValue\":6")
                && order.contains("\"quantity\":3"));
        // Under Robolectric no WeChat app is present, so the order stops at this toast and no pay
        // request follows.
        waitFor(() -> "请安装微信App".equals(toast()));
        assertEquals("请安装微信App", toast());
        assertNull(backend.last("/market/activity/shop/style/order/pay"));
        // A paid result from WeChat's callback screen marks the order paying and reloads the list.
        int loads = countOf("/market/activity/shop/style/list");
        payResultFromWeChat(BaseResp.ErrCode.ERR_OK);
        // The paying request carries the order number taken from the order/create answer.
        assertTrue(sent("/market/activity/shop/style/order/paying").body.contains("\"orderNo\":\"SS-1\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> countOf("/market/activity/shop/style/list") > loads);
        assertTrue(countOf("/market/activity/shop/style/list") > loads);

        // Using the default style after comparing it with the one in use.
        answer("/market/activity/shop/style/use", 0, "", "null");
        // The reload must settle back to three rows before a row is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 0 is the default style; its status tap opens the compare dialog instead of sending
        // at once.
        tap(layOut(list), 0, R.id.tv_shop_style_status);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog compare = ShadowDialog.getLatestDialog();
        compare.findViewById(R.id.tv_dialog_confirm).performClick();
        String use = sent("/market/activity/shop/style/use").body;
        // The default style is sent as subscribeValue -1, since it has no server id.
        assertTrue(use, use.contains("\"shopId\":12") && use.contains("\"subscribeValue\":-1"));
        waitFor(() -> "成功".equals(toast()));

        // The goods the style in use shows: exactly six of the store's goods, a seventh refused.
        StringBuilder goods = new StringBuilder("[");
        // Seven goods, ids 301 to 307, so position p in the list holds id 301 + p.
        for (int i = 1; i <= 7; i++) {
            goods.append(i > 1 ? "," : "").append("{\"id\":").append(300 + i).append(",\"itemName\":\"菜")
                    .append(i).append("\",\"soldAmount\":").append(i).append(",\"discountPrice\":1000,\"originPrice\":1200}");
        }
        answer("/item/getsByShop", 0, "", goods.append("]").toString());
        // The log button on row 1 opens goods selection for style 5, the one in use.
        tap(layOut(list), 1, R.id.tv_shop_style_log);
        Intent dress = started();
        assertEquals(5, dress.getIntExtra("subscribeValue", 0));
        ShopStyleGoodsSelectActivity_ select = open(dress, ShopStyleGoodsSelectActivity_.class);
        assertTrue(sent("/item/getsByShop").body.contains("\"shopId\":12"));
        RecyclerView rows = ((PullToRefreshRecyclerView) select.findViewById(R.id.refresh_view)).getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() == 7);
        // Six taps in this order set both the shown indexes and the order of ids saved: positions
        // 2,0,1,3,4,6 give 303,301,302,304,305,307.
        for (int i : new int[]{2, 0, 1, 3, 4, 6}) {
            tap(layOut(rows), i, R.id.rl_goods_select_container);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(select.findViewById(R.id.btn_submit).isEnabled());
        // Position 0 was tapped second, so it shows index 2.
        assertEquals("2", text(layOut(rows).getLayoutManager().findViewByPosition(0), R.id.tv_goods_select_item_index));
        // Position 5 is the seventh pick; it is refused, so id 306 never enters the saved list.
        tap(rows, 5, R.id.rl_goods_select_container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多只能选6个商品", toast());

        // A non-zero code with a message is shown as a toast and leaves the screen open.
        answer("/market/activity/shop/style/item/save", 500, "样式已过期", "null");
        select.findViewById(R.id.btn_submit).performClick();
        String save = sent("/market/activity/shop/style/item/save").body;
        assertTrue(save, save.contains("\"subscribeValue\":5") && save.contains("\"itemIdList\":[303,301,302,304,305,307]"));
        waitFor(() -> "样式已过期".equals(toast()));
        assertFalse(select.isFinishing());
        // With code 0 the same submit closes the selection screen.
        answer("/market/activity/shop/style/item/save", 0, "", "null");
        select.findViewById(R.id.btn_submit).performClick();
        waitFor(select::isFinishing);
        assertTrue(select.isFinishing());
    }
}
