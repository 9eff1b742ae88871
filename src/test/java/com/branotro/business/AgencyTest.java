package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.agency.AgencyActivity_;
import com.branotro.business.ui.activity.manage.store.MyStoreActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The agency page's three entries: my store, another store, log out. The page is no screen that
 * ActivityManager tracks, and its logout clears the stack but the main tab, so logging out here
 * clears the session and closes the page; the next start shows the login screen (SplashTest).
 */
public class AgencyTest extends AppTest {

    @Test
    public void opensMyStoreAndTheStoreListAndLogsOut() throws Exception {
        // Logging out must leave the token empty, so a token is saved first, together with a
        // merchant user info, before the page starts.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        AgencyActivity_ agency = Robolectric.buildActivity(AgencyActivity_.class).setup().get();

        agency.findViewById(R.id.tv_mine_store).performClick();
        // started() takes each start off the queue, so the store list's start below is the only
        // one left for the next check.
        assertEquals(MyStoreActivity_.class.getName(), started().getComponent().getClassName());

        agency.findViewById(R.id.tv_another_store).performClick();
        Intent list = started();
        assertEquals(StoreListActivity_.class.getName(), list.getComponent().getClassName());
        // The store list screen gets the extra under the key "type", with "type" as its value too.
        assertEquals("type", list.getStringExtra("type"));

        agency.findViewById(R.id.tv_logout).performClick();
        assertTrue(TextUtils.isEmpty(UserSession.getToken()));
        // Logging out here closes the page itself; no other screen is started.
        assertTrue(agency.isFinishing());
    }
}
