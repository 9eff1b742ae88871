/*
 * Logs in with a canned token, selects the fifth tab of the main screen and taps its logout entry,
 * expecting the token to be cleared, the main screen to finish and the login screen to start.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.user.LoginActivity_;
import com.branotro.business.ui.view.etable.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging out from the "mine" tab of the main screen. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutMenuOnTheMineTabClearsTheSessionAndOpensLogin() throws Exception {
        // This reply needs only to yield a token; the other login fields play no part here.
        answer("/user/login", 0, "", "{\"accessToken\":\"token-1\",\"merchantAuth\":false}");
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((TextView) login.findViewById(R.id.account_edit)).setText("13800000000");
        ((TextView) login.findViewById(R.id.password_edit)).setText("secret1");
        ((CompoundButton) login.findViewById(R.id.agreement_check)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        assertEquals("token-1", UserSession.getToken());
        MainActivity_ main = open(started(), MainActivity_.class);

        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ((View) tabs.getTitleView(4).getParent().getParent()).performClick();
        // logoutMenu sits in the page of tab 4, so that tab is selected first.
        main.findViewById(R.id.logoutMenu).performClick();

        // TextUtils.isEmpty treats a null token and an empty token alike, as cleared.
        assertTrue(TextUtils.isEmpty(UserSession.getToken()));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity_.class.getName(), started().getComponent().getClassName());
    }
}
