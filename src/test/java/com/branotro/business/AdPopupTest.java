package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.dialog.AppADVialog;
import com.branotro.business.utils.DateUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The daily pop-up ad: the first time the app comes to the front on a day it asks /cms/suggests,
 * shows the first ad, and 查看详情 opens its article (type adv), which reports the visit to
 * /cms/access; the same day it doesn't ask again.
 */
public class AdPopupTest extends AppTest {

    @Test
    public void showsTheFirstSuggestedAdOnceADayAndOpensIt() throws Exception {
        // No ad date is saved, so this is the app's first time in front today.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        answer("/cms/suggests", 0, "", "[{\"id\":5,\"summary\":\"新店开业流量扶持\"},{\"id\":6,\"summary\":\"满减活动上线\"}]");
        ActivityController<MainActivity_> shown = Robolectric.buildActivity(MainActivity_.class).setup();
        String suggests = sent("/cms/suggests").body;
        // The request asks for merchant content carrying the one tag.
        assertTrue(suggests, suggests.contains("\"point\":\"MERCHANT\"") && suggests.contains("\"tags\":[\"强烈推荐\"]"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppADVialog);
        Dialog ad = ShadowDialog.getLatestDialog();
        // Only the first of the two suggestions is shown.
        assertEquals("新店开业流量扶持", text(ad.getWindow().getDecorView(), R.id.ad_content));
        // Showing the ad records today as the ad date, which holds back later requests this day.
        assertEquals(DateUtils.getToday(), UserSession.getAdvDate());
        // Empties the started-intent queue, so the next started() is the article.
        while (started() != null) {
            // what the main screen opened by itself
        }

        ad.findViewById(R.id.ad_obtained).performClick();
        assertFalse(ad.isShowing());
        Intent article = started();
        assertEquals("adv", article.getStringExtra("type"));
        assertEquals(WebManagementActivity_.class.getName(), article.getComponent().getClassName());
        ActivityController<WebManagementActivity_> page = Robolectric.buildActivity(WebManagementActivity_.class, article).setup();
        // Opening the article reports a visit to its content id, 5.
        assertTrue(sent("/cms/access").body.contains("\"contentId\":5"));

        // Back in front later the same day, the app doesn't ask again.
        page.pause().stop().destroy();
        // Stopping and restarting brings the app back to the front on the same day.
        shown.pause().stop();
        shown.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Still the single request from the first showing.
        assertEquals(1, countOf("/cms/suggests"));
    }
}
