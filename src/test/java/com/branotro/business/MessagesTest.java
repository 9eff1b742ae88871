/*
 * Drives the main screen to the messages tab and then to its second inner tab, where the system
 * list loads from a stubbed reply of two messages. It then taps the second row and checks that the
 * order detail opens and asks for that message's eventId. The steps wait on the main looper or on
 * waitFor because each screen loads its data asynchronously.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.fragment.TabbedPagerFragment;
import com.branotro.business.message.SystemMessageFragment_;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The system messages in the messages tab: the list, and a tapped order message opening the order. */
public class MessagesTest extends AppTest {

    @Test
    public void systemMessagesTabListsTheMessagesAndATappedOrderMessageOpensTheOrder() throws Exception {
        // A saved token and a user with merchantAuth set let the main screen open as a logged-in
        // merchant.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        // The second message is the order message with an eventId, while the first has an empty
        // one, so the second row is the one whose tap should open an order.
        answer("/merchant/message/gets", 0, "", "["
                + "{\"type\":\"Shop_Notice\",\"eventId\":\"\",\"title\":\"系统通知\",\"content\":\"今晚维护\",\"createTime\":\"2026-12-13 09:00\"},"
                + "{\"type\":\"Order_Refund\",\"eventId\":\"SO20261213001\",\"title\":\"订单退款\",\"content\":\"顾客申请退款\",\"createTime\":\"2026-12-13 10:00\"}]");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        while (started() != null) {
            // what the main screen opened by itself
        }
        // The click goes to the grandparent of tab 3's title view, not to the title itself.
        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(3).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabbedPagerFragment messages = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabbedPagerFragment) messages = (TabbedPagerFragment) fragment;
        }
        TabLayout messageTabs = messages.getView().findViewById(R.id.tabLayout);
        messageTabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it shows

        String body = sent("/merchant/message/gets").body;
        // startRow 0 shows that the first load asks for the list from its start.
        assertTrue(body, body.contains("\"startRow\":0"));
        SystemMessageFragment_ system = null;
        for (Fragment fragment : messages.getChildFragmentManager().getFragments()) {
            if (fragment instanceof SystemMessageFragment_) system = (SystemMessageFragment_) fragment;
        }
        RecyclerView rows = system.refreshView.getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Without a layout pass the list has no child views, and getChildAt(1) would give null.
        layOut(rows);
        View order = rows.getChildAt(1);
        assertEquals("订单退款", ((TextView) order.findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("顾客申请退款", ((TextView) order.findViewById(R.id.tv_msg_content)).getText().toString());

        tap(rows, order);
        open(started(), OrdersDetailsActivity_.class);
        // The tapped message's eventId is sent as the orderId of the detail request.
        assertTrue(sent("/shop/order/get").body.contains("\"orderId\":\"SO20261213001\""));
    }

    /** A finger's tap on the row, as the list's touch listener sees it. */
    private static void tap(RecyclerView list, View row) {
        // The touch point is the row's centre in the list's coordinates; for a row at left 0 and
        // width 480, x is 240.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, at the same point, so the list sees a tap
        // rather than a drag.
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // MotionEvent.obtain hands out pooled events, so both are recycled once they are
        // dispatched.
        down.recycle();
        up.recycle();
    }
}
