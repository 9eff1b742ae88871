/*
 * Logs in through the real login screen with a canned success reply and follows it to the main
 * screen. The first-run privacy dialog must be confirmed before the form is filled in. The token
 * from the reply then lands in the session and the account in preferences. The reply's
 * needAgreement flag is passed on to the main screen, whose tab strip and pager must both have
 * five pages.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branotro.business.preference.UserPreferences;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.user.LoginActivity_;
import com.branotro.business.ui.view.etable.CommonTabLayout;
import com.branotro.business.utils.EncryptUtils;
import com.branotro.business.widget.dialog.fragments.PrivacyDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in: the first-run privacy dialog, the login request, the saved session, the main screen and its tabs. */
public class LoginTest extends AppTest {

    @Test
    public void logsInAndShowsTheMainScreenWithItsFiveTabs() throws Exception {
        answer("/user/login", 0, "", "{\"accessToken\":\"token-7\",\"merchantId\":7,\"mobile\":\"13800000000\","
                + "\"merchantAuth\":false,\"needAgreement\":true}");
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();

        // On a first run the privacy dialog is the first fragment of the login screen.
        Fragment privacy = login.getSupportFragmentManager().getFragments().get(0);
        assertTrue(privacy instanceof PrivacyDialogFragment);
        privacy.getView().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(UserPreferences.isAgreed());

        ((EditText) login.findViewById(R.id.account_edit)).setText("shop01");
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret1");
        ((CompoundButton) login.findViewById(R.id.agreement_check)).setChecked(true);
        assertTrue(login.findViewById(R.id.login_button).performClick());

        String body = sent("/user/login").body;
        // The password is sent as EncryptUtils.encrypt of the typed text inside quotes, while the
        // account appears as typed.
        assertTrue(body, body.contains("\"" + EncryptUtils.encrypt("secret1") + "\""));
        assertTrue(body, body.contains("shop01"));
        waitFor(login::isFinishing);
        assertEquals("token-7", UserSession.getToken());
        assertEquals("shop01", UserPreferences.getAccount());

        Intent intent = started();
        // The needAgreement value from the login reply is passed as an extra to the main screen.
        assertTrue(intent.getBooleanExtra("needAgreement", false));
        MainActivity_ main = open(intent, MainActivity_.class);
        CommonTabLayout tabs = main.findViewById(R.id.main_fragment_tabhost);
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getCount());
        ((View) tabs.getTitleView(4).getParent().getParent()).performClick();
        // The clickable tab is the grandparent of its title view, and clicking it must move the
        // pager to index 4.
        assertEquals(4, pager.getCurrentItem());
        // Selecting the last tab must also have created the view of that tab's fragment.
        assertNotNull(main.getSupportFragmentManager().getFragments().get(4).getView());
    }
}
