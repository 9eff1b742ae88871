/*
 * Checks the welcome screen's choice of next screen from the stored session: login without a
 * token, the main screen with a token and merchantAuth false, and the agency page with
 * merchantAuth true.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.WelcomeActivity_;
import com.branotro.business.ui.activity.agency.AgencyActivity_;
import com.branotro.business.ui.activity.user.LoginActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash sends the user on by the stored session. */
public class SplashTest extends AppTest {

    @Test
    public void opensLoginWithoutTokenTheMainScreenWithOneAndTheAgencyPageForAgencies() throws Exception {
        UserSession.clear();
        assertEquals(LoginActivity_.class.getName(), startedBySplash());

        // The token set here stays for both user-info cases below.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        assertEquals(MainActivity_.class.getName(), startedBySplash());

        // Only merchantAuth changes from the previous case.
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        assertEquals(AgencyActivity_.class.getName(), startedBySplash());
    }

    /**
     * Builds the welcome screen through setup, requires that it finished itself, and returns the
     * class name of the activity it started.
     */
    private static String startedBySplash() {
        WelcomeActivity_ splash = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        assertTrue(splash.isFinishing());
        return started().getComponent().getClassName();
    }
}
