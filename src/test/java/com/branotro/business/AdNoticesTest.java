package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.branotro.business.utils.DateUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store's ad notices from /ad/notice/mch/active/list: on the home tab the top message, the
 * home ad (its page, and closed for the day) and the pop-up notice (its page, shown once a day);
 * on the manage tab the banner of that place, which opens its page.
 */
public class AdNoticesTest extends AppTest {

    @Test
    public void showsTheStoresAdNoticesOnTheHomeAndManageTabs() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        // With today's date already saved as the ad date, the daily /cms/suggests pop-up stays
        // away, so the latest dialog below is the notice pop-up.
        UserSession.saveAdvDate(DateUtils.getToday());
        // The shop's bizZoneId 3 is what the notice request must carry, as checked below.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        answer("/ad/notice/mch/active/list", 0, "", "["
                + "{\"id\":1,\"type\":\"TopMessage\",\"content\":\"今晚22点系统升级\"},"
                + "{\"id\":2,\"type\":\"HomePage\",\"content\":\"http://img/home.png\",\"redirectUrl\":\"http://ad/home\"},"
                + "{\"id\":3,\"type\":\"PopupMessage\",\"contentType\":\"image\",\"content\":\"http://img/popup.png\",\"redirectUrl\":\"http://ad/popup\"}]");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        String notices = sent("/ad/notice/mch/active/list").body;
        // The home tab asks for its own place, HomePage, in the shop's zone.
        assertTrue(notices, notices.contains("\"bizZoneId\":3") && notices.contains("HomePage"));
        waitFor(() -> home.findViewById(R.id.home_ad_layout).getVisibility() == View.VISIBLE);
        assertEquals("今晚22点系统升级", text(home, R.id.top_message_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.top_message_layout).getVisibility());

        // The pop-up notice leads to its page, and is not shown again today.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.img_dialog_notice).getVisibility());
        // Each started() call takes one intent, so emptying the queue here makes the click's
        // intent the next one.
        while (started() != null) {
            // what the main screen opened by itself
        }
        shadowOf(Looper.getMainLooper()).idle(); // the notice's picture is laid out
        popup.findViewById(R.id.img_dialog_notice).performClick();
        assertEquals("http://ad/popup", started().getStringExtra("advUrl"));
        // The key joins the notice id and the day: notice 3 today gives "3_" followed by today's
        // date.
        assertEquals("3_" + DateUtils.getToday(), UserSession.getPopupAdShownKey());

        // The home ad opens its page; closed, it stays hidden for the day.
        home.findViewById(R.id.home_ad_image).performClick();
        assertEquals("http://ad/home", started().getStringExtra("advUrl"));
        home.findViewById(R.id.home_ad_close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.home_ad_layout).getVisibility());
        // The same key form, with the home ad's id 2.
        assertEquals("2_" + DateUtils.getToday(), UserSession.getHomeAdClosedKey());

        // The manage tab's banner is the first notice of its place.
        answer("/ad/notice/mch/active/list", 0, "", "["
                + "{\"id\":7,\"type\":\"ManagePage\",\"content\":\"http://img/manage.png\",\"redirectUrl\":\"http://ad/manage\"},"
                + "{\"id\":8,\"type\":\"ManagePage\",\"content\":\"http://img/manage2.png\",\"redirectUrl\":\"http://ad/manage2\"}]");
        // Counted before the tab switch, so the wait below sees the manage tab's own request and
        // not the home tab's.
        int asked = countOf("/ad/notice/mch/active/list");
        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(1).getParent().getParent()).performClick();
        waitFor(() -> countOf("/ad/notice/mch/active/list") > asked);
        assertTrue(backend.last("/ad/notice/mch/active/list").body.contains("ManagePage"));
        waitFor(() -> main.findViewById(R.id.rlAd).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ivAd).performClick();
        // Of the two ManagePage notices, only the first, id 7, backs the banner.
        assertEquals("http://ad/manage", started().getStringExtra("advUrl"));
    }
}
