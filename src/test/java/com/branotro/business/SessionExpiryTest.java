/*
 * Answers /shop/gets with code 106 and builds MainActivity_ with a saved token. The test then
 * polls gotIt until the expired dialog shows its got_it button. Before the click the token is
 * still stored. After the click the token is empty, the main screen is finishing and the login
 * screen has been started. gotIt takes the latest dialog, and button walks its view tree
 * depth-first to find the text.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.user.LoginActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** An answer with code 106 to a request of the main screen shows the expired dialog, then logs out. */
public class SessionExpiryTest extends AppTest {

    @Test
    public void code106ShowsTheExpiredDialogThenLogsOut() throws Exception {
        answer("/shop/gets", 106, "登录已过期", "null");
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        waitFor(() -> gotIt(main) != null);
        assertNotNull("no expired dialog", gotIt(main));
        // The token survives the 106 answer itself; only the button click clears it.
        assertEquals("token-1", UserSession.getToken());

        gotIt(main).performClick();

        assertTrue(TextUtils.isEmpty(UserSession.getToken()));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity_.class.getName(), started().getComponent().getClassName());
    }

    /** The "got it" button of the dialog showing last, or null. */
    private static View gotIt(MainActivity_ main) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null while no dialog exists, so waitFor can keep polling instead of failing on a
        // null window.
        return dialog == null ? null : button(dialog.getWindow().getDecorView(), main.getString(R.string.got_it));
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the given string; a Button
     * is a TextView, so it matches buttons.
     */
    private static View button(View view, String text) {
        // contentEquals compares characters, so the match still works when getText returns a
        // styled CharSequence rather than a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
