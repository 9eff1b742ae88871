/*
 * Runs one Robolectric scenario from the main screen's messages tab to the web board and from
 * there to the order detail. The session list is found by walking the fragments nested inside the
 * tab's pager fragment. The board's web chrome client is then called directly in place of the
 * page's request for a file, with two picks made in turn against the same client: one completed
 * with a real cached JPEG, one cancelled. Every launch is taken in order through started(), so the
 * order of taps and results matters.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

import com.branotro.business.fragment.TabbedPagerFragment;
import com.branotro.business.message.OnlineMessageFragment;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.online.OnlineActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * The message board with a buyer, opened from the messages tab's online sessions: the order's
 * H5 board in the web view, a picture the page asks for picked from the gallery and handed back
 * to it, and the link to the order's detail.
 */
public class MessageBoardTest extends AppTest {

    /**
     * One shop and two sessions are set up; tapping the second session is checked all the way
     * through the board's URL and title, the two picture picks and the link.
     */
    @Test
    public void anOnlineSessionOpensTheBoardWhichGetsAPickedPictureAndLinksToTheOrder() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Only merchantAuth false is stored for the user, yet the tab and the board are still
        // reached.
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        // Both sessions belong to shop 12 and differ in order number and ship time, so the board's
        // URL and ship time show which row was tapped.
        answer("/session/group/gets", 0, "", "["
                + "{\"orderNo\":\"SO-1\",\"orderShopId\":\"12\",\"orderShopName\":\"一号店\",\"orderShipDate\":\"2026-12-13\","
                + "\"orderShipTime\":\"11:30\",\"orderCreateTime\":\"2026-12-13 10:00\",\"lastMessageTime\":\"10:05\"},"
                + "{\"orderNo\":\"SO-2\",\"orderShopId\":\"12\",\"orderShopName\":\"一号店\",\"orderShipDate\":\"2026-12-13\","
                + "\"orderShipTime\":\"12:00\",\"orderCreateTime\":\"2026-12-13 10:30\",\"lastMessageTime\":\"10:40\"}]");
        // Storage permissions are granted up front so the gallery picker can open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The shop id is read into the session only after the shop list loads, and the session
        // request below depends on it.
        waitFor(() -> UserSession.getShopId() != null);
        // Drains the launches MainActivity made by itself, so later started() calls match the
        // test's own taps.
        while (started() != null) {
            // what the main screen opened by itself
        }
        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(3).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the list refreshes 500 ms after it shows
        // The session fragment lives in the child fragment manager of the tab's pager fragment,
        // not in the activity's own list, so it is found by walking both levels.
        OnlineMessageFragment sessions = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TabbedPagerFragment) {
                for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                    if (fragment instanceof OnlineMessageFragment) sessions = (OnlineMessageFragment) fragment;
                }
            }
        }
        // The reply carries orderShopId as the string "12", but the request must send it as the
        // number 12.
        assertTrue(sent("/session/group/gets").body.contains("\"orderShopId\":12"));
        RecyclerView rows = sessions.refreshView.getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 1 is session SO-2; its order number and shop id go into the board's URL.
        tap(rows, 1, R.id.tv_item_online_msg_order_num);
        OnlineActivity_ board = open(started(), OnlineActivity_.class);

        KpWebView web = board.findViewById(R.id.fl_online_oplayer);
        assertEquals("https://m.merchant.example/mm/messageBoard.html?app=mch&orderNo=SO-2&shopId=12",
                shadowOf(web).getLastLoadedUrl());
        assertEquals("一号店", text(board.getWindow().getDecorView(), R.id.tv_shop_name_online));
        // The ship time joins the session's ship date and ship time with a space.
        assertEquals("配送时间: 2026-12-13 12:00", text(board.getWindow().getDecorView(), R.id.tv_ship_time_online));

        // The page asks for a file: the gallery's pick comes back to it.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        // A real 40 by 30 JPEG is written to the cache directory, so the pick points at a file
        // that exists.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        AtomicReference<Uri[]> handed = new AtomicReference<>();
        WebChromeClient page = shadowOf(web).getWebChromeClient();
        // handed::set stands in for the page's callback, so whatever the board hands back is
        // captured.
        page.onShowFileChooser(web, handed::set, null);
        PhotoPickerActivity picker = open(started(), PhotoPickerActivity.class);
        // The photo picker itself launches a system chooser, and its result is fed back to the
        // picker below.
        Intent system = started();
        assertEquals(Intent.ACTION_CHOOSER, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> handed.get() != null);
        assertNotNull("the page got no file", handed.get());
        assertEquals(1, handed.get().length);
        // The page gets exactly one Uri, served by the app's file provider instead of the raw file
        // Uri passed to the picker.
        assertEquals("com.branotro.business.utilcode.fileprovider", handed.get()[0].getAuthority());

        // A pick given up: back on the board, the page is answered with no file.
        List<Uri[]> answers = new ArrayList<>();
        // A list is used instead of a reference so that more than one answer, or a null one, would
        // show.
        page.onShowFileChooser(web, answers::add, null);
        picker = open(started(), PhotoPickerActivity.class);
        shadowOf(picker).receiveResult(started(), Activity.RESULT_CANCELED, null);
        // The cancelled pick is answered only when the board comes back to the foreground, so its
        // restart is driven by hand.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(board);
        assertEquals(1, answers.size());
        // The page receives exactly one answer, and that answer is null, meaning no file.
        assertNull(answers.get(0));

        // The link back to the order's detail.
        assertEquals(View.VISIBLE, board.findViewById(R.id.tv_online_contact).getVisibility());
        board.findViewById(R.id.tv_online_contact).performClick();
        open(started(), OrdersDetailsActivity_.class);
        // The detail loads the tapped session's order, SO-2, by its id.
        assertTrue(sent("/shop/order/get").body.contains("\"orderId\":\"SO-2\""));
    }
}
