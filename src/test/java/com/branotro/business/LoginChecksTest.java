/*
 * Checks that the login button is enabled only while the account is non-empty, the password has at
 * least six characters and the agreement is ticked, and that a refused login leaves the user on
 * the screen with no session.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.user.LoginActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;

/** What login checks: the agreement box, the password length, empty fields, and an error from the server. */
public class LoginChecksTest extends AppTest {

    @Test
    public void loginNeedsAccountPasswordOfSixAndAgreementAndStaysOnAServerError() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        EditText account = login.findViewById(R.id.account_edit);
        EditText password = login.findViewById(R.id.password_edit);
        CompoundButton agreement = login.findViewById(R.id.agreement_check);
        View button = login.findViewById(R.id.login_button);

        account.setText("shop01");
        password.setText("secret1");
        // The account and a seven-character password are filled in, yet the button stays off until
        // the agreement is ticked.
        assertFalse("agreement not checked", button.isEnabled());
        agreement.setChecked(true);
        assertTrue(button.isEnabled());
        password.setText("12345");
        // Five characters disable the button again; six is the shortest password accepted.
        assertFalse("password under 6", button.isEnabled());
        password.setText("123456");
        account.setText("");
        assertFalse("empty account", button.isEnabled());

        account.setText("shop01");
        // A non-zero code with a message stands for a server refusal, and that message is what the
        // toast must show.
        answer("/user/login", 3, "账号或密码错误", "null");
        button.performClick();
        sent("/user/login");
        waitFor(() -> toast() != null);
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());
        // After a refusal the token may be null or empty, and either counts as no session.
        assertTrue(UserSession.getToken() == null || UserSession.getToken().isEmpty());
        assertNull(started());
    }
}
