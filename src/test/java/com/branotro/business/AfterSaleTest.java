/*
 * Runs the after-sale flow of the orders screen against canned answers: the list query, badge
 * count, detail, accept and refuse requests are each answered before the tap that triggers them,
 * and each request body is checked with sent(). Refusing is tried twice, first answered with an
 * error code and then with success, so that both the server's msg and the success message are seen
 * in the toast. The private helpers find the dialog fragment on show, tap through the refuse
 * dialog, and pick a fragment of a given type out of the screen's fragment tree.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.d.b.aftersale.AfterSaleWaitDealRecyclerFragment;
import com.branotro.business.d.b.aftersale.ShopPendingTabsFragment;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.aftersale.OrderDetailActivity_;
import com.branotro.business.ui.activity.order.OrdersActivity_;
import com.branotro.business.ui.bean.MyStoreBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The orders screen opened on its after-sale tab, as the home's after-sale count opens it: the
 * pending requests of the selected shop and a request's detail, one accepted after the confirm
 * dialog and one refused with the reason typed in the reply dialog; a refuse the server rejects
 * shows its message.
 */
public class AfterSaleTest extends AppTest {

    @Test
    public void listsPendingRequestsAndAcceptsOrRefusesThem() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Store 12 is the one whose id the pending query must carry as shopId.
        UserSession.setSelectedStore(new Gson().fromJson("{\"id\":12,\"shopName\":\"一号店\"}", MyStoreBean.class));
        // waitDealCount arrives as a string and becomes the badge's text as is.
        answer("/afterSale/queryCount", 0, "", "{\"waitDealCount\":\"2\"}");
        // Request 501 has a reason, a note and one goods line; 502 has only a reason, so the two
        // rows show different amounts.
        answer("/afterSale/query", 0, "", "["
                + "{\"afterSaleId\":501,\"status\":\"waitDeal\",\"statusDesc\":\"待处理\",\"shipDate\":\"2026-12-13\","
                + "\"shipTime\":\"12:00\",\"refundReason\":\"餐品洒了\",\"refundNote\":\"汤全洒了\",\"shopOrderShortno\":17,"
                + "\"mobile\":\"13800000001\",\"receiverAddress\":\"3号楼201\","
                + "\"details\":[{\"name\":\"牛肉面\",\"price\":1500,\"quantity\":2}]},"
                + "{\"afterSaleId\":502,\"status\":\"waitDeal\",\"statusDesc\":\"待处理\",\"shopOrderShortno\":18,"
                + "\"refundReason\":\"送错了\",\"receiverAddress\":\"5号楼\"}]");
        // Accept is answered with success now, so that the confirm later completes.
        answer("/afterSale/accept", 0, "", "null");

        // The builder's afterSale extra opens the screen on its after-sale tab, as the home's
        // count does.
        Intent intent = new OrdersActivity_.IntentBuilder_(RuntimeEnvironment.getApplication()).afterSale("afterSale").get();
        OrdersActivity_ orders = Robolectric.buildActivity(OrdersActivity_.class, intent).setup().get();
        // The list refreshes 500 ms after it shows, so the clock must move before any query is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it shows
        ShopPendingTabsFragment tabs = only(orders.getSupportFragmentManager().getFragments(), ShopPendingTabsFragment.class);
        assertTrue(tabs.isVisible());
        // The pending list sits in the tabs fragment's child manager, not in the activity's.
        AfterSaleWaitDealRecyclerFragment pending = only(tabs.getChildFragmentManager().getFragments(),
                AfterSaleWaitDealRecyclerFragment.class);
        RecyclerView list = pending.refreshView.getRefreshableView();

        String query = sent("/afterSale/query").body;
        assertTrue(query, query.contains("\"shopId\":12") && query.contains("\"queryType\":\"waitDeal\""));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        waitFor(() -> "2".equals(((TextView) orders.findViewById(R.id.waitDealBadge)).getText().toString()));
        assertEquals("2", ((TextView) orders.findViewById(R.id.waitDealBadge)).getText().toString());
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The short number 17 is shown with a # in front.
        assertEquals("#17", text(row, R.id.tv_order_shortno));
        assertEquals("待处理", text(row, R.id.tv_order_status));
        // Label, reason and note are joined with colons: 售后原因, 餐品洒了, 汤全洒了.
        assertEquals("售后原因：餐品洒了：汤全洒了", text(row, R.id.tv_refund_reason));
        // A quantity of 2 shows as x2 after the goods name.
        assertEquals("牛肉面 x2", text(row, R.id.tv_goods));

        // The request's detail lists its reason, refund, goods and log.
        answer("/afterSale/queryDetail", 0, "", "{\"shopOrderShortno\":\"17\",\"statusDesc\":\"待处理\",\"refundReason\":\"餐品洒了\","
                + "\"refundMoney\":3000,\"detailList\":[{\"name\":\"牛肉面\",\"quantity\":\"2\",\"money\":\"30.00\"}],"
                + "\"logs\":[{\"action\":\"apply\",\"actionLabel\":\"顾客申请售后\",\"logTime\":\"2026-12-13 12:30\"}]}");
        row.findViewById(R.id.processOrderDetailButton).performClick();
        OrderDetailActivity_ detail = open(started(), OrderDetailActivity_.class);
        // The detail is queried by the tapped row's request id, 501.
        assertTrue(sent("/afterSale/queryDetail").body.contains("501"));
        RecyclerView items = detail.findViewById(R.id.rv);
        waitFor(() -> items.getAdapter() != null);
        int count = items.getAdapter().getItemCount();
        // layOut makes every item exist, so the child count equals the item count and getChildAt
        // indices match positions.
        assertEquals(count, layOut(items).getChildCount());
        assertEquals("餐品洒了", text(items.getChildAt(0), R.id.tv_content));
        assertEquals("牛肉面", text(items.getChildAt(2), R.id.tv_goods_name));
        // The items run from the reason first, through the goods at index 2, to the log entry
        // last.
        assertEquals("顾客申请售后", text(items.getChildAt(count - 1), R.id.tv_log_action));

        // Accept: the confirm dialog, then the request carries the request's id.
        int queries = countOf("/afterSale/query");
        tap(list, 0, R.id.processOrderAcceptButton);
        // dialog() idles the looper first, so the fragment transaction that shows the confirm has
        // committed.
        DialogFragment confirm = dialog(orders);
        assertEquals("确定同意退款吗？", text(confirm.getView(), R.id.tv_dialog_title));
        confirm.getView().findViewById(R.id.tv_dialog_confirm).performClick();
        String accept = sent("/afterSale/accept").body;
        assertTrue(accept, accept.contains("\"id\":501"));
        waitFor(() -> "已同意退款".equals(toast()));
        assertEquals("已同意退款", toast());
        // The reload after accepting is delayed, so the clock moves 500 ms before the new query is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> countOf("/afterSale/query") > queries);
        // The query count taken before the accept shows that a new query was sent, not the first
        // one.
        assertTrue("the list did not reload", countOf("/afterSale/query") > queries);

        // Refuse: the reason typed in the reply dialog goes with the id; a server error shows its message.
        answer("/afterSale/refuse", 3, "售后单已关闭", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // Row 1 is request 502, whose id the refuse must carry.
        refuse(orders, list, 1, "已联系顾客");
        String refuse = sent("/afterSale/refuse").body;
        assertTrue(refuse, refuse.contains("\"id\":502") && refuse.contains("\"statusReason\":\"已联系顾客\""));
        // With code 3 the answer's msg becomes the toast.
        waitFor(() -> "售后单已关闭".equals(toast()));
        assertEquals("售后单已关闭", toast());

        answer("/afterSale/refuse", 0, "", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        // The count is taken first, so the wait below can tell the second refuse from the first.
        int refuses = countOf("/afterSale/refuse");
        refuse(orders, list, 1, "超出售后时间");
        waitFor(() -> countOf("/afterSale/refuse") > refuses && "已拒绝退款".equals(toast()));
        // backend.last returns the newest request to the path, which is the second refuse.
        assertTrue(backend.last("/afterSale/refuse").body.contains("\"statusReason\":\"超出售后时间\""));
        assertEquals("已拒绝退款", toast());
    }

    /**
     * Taps the row's refuse button, types the reason into the reply dialog's editor and confirms;
     * the caller reads the request that results.
     */
    private static void refuse(FragmentActivity orders, RecyclerView list, int position, String reason) {
        tap(list, position, R.id.processOrderRefuseButton);
        DialogFragment reply = dialog(orders);
        ((EditText) reply.getView().findViewById(R.id.et_editor_content)).setText(reason);
        reply.getView().findViewById(R.id.tv_dialog_confirm).performClick();
    }

    /** The dialog fragment showing on the activity now. */
    private static DialogFragment dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = null;
        // The loop keeps the last match, so the most recently listed dialog fragment wins, and
        // fragments still listed while being removed, such as a dismissed dialog, are skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded() && !fragment.isRemoving()) {
                shown = (DialogFragment) fragment;
            }
        }
        assertNotNull("no dialog shows", shown);
        return shown;
    }

    /**
     * Returns the first fragment of the type in list order and fails the test with the type's name
     * when there is none.
     */
    private static <T> T only(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

}
