/*
 * Logs in with a reply carrying code 116, which brings up a dialog whose button leads to the
 * password change screen. On that screen a confirm field that does not match the new password is
 * refused locally, with the error view, a toast and no request. Once the fields match, the public
 * key is fetched and the three passwords are sent encrypted. The test decrypts each field with the
 * matching private key to check it.
 */
package com.branotro.business;

import static com.branotro.business.ForgetPasswordTest.toastShown;
import static com.branotro.business.ForgetPasswordTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.branotro.business.preference.UserPreferences;
import com.branotro.business.ui.activity.user.ChangePasswordActivity_;
import com.branotro.business.ui.activity.user.LoginActivity_;
import com.branotro.business.ui.view.dialog.widget.NormalDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Changing the password, as code 116 forces it after logging in: the public key, then the RSA-encrypted change. */
public class ChangePasswordTest extends AppTest {

    @Test
    public void code116OpensTheChangeWhichSendsTheEncryptedPasswordsOnceTheyMatch() throws Exception {
        UserPreferences.setAgreed(true);
        // Code 116 on an otherwise successful login reply is what makes the app ask for a new
        // password.
        answer("/user/login", 116, "", "{\"accessToken\":\"token-9\"}");
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.account_edit, "shop01");
        type(login, R.id.password_edit, "secret1");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> buttons = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(buttons, login.getString(R.string.get_pwd_again),
                View.FIND_VIEWS_WITH_TEXT);
        // The button is found by its visible text, so it has to match the string resource shown in
        // the dialog.
        buttons.get(0).performClick();
        ChangePasswordActivity_ page = open(started(), ChangePasswordActivity_.class);

        // The number of requests is taken before the mismatched submit so that any request it sent
        // would show.
        int requests = backend.received().size();
        type(page, R.id.oldPassword, "secret1");
        type(page, R.id.newPassword, "secret2");
        type(page, R.id.confirmPassword, "secret3");
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.confirm_error).getVisibility());
        assertTrue(toastShown(page.getString(R.string.password_diff)));
        // The pause gives an asynchronous request time to arrive, so an unchanged count means none
        // was sent.
        Thread.sleep(200);
        assertEquals(requests, backend.received().size());

        // A fresh key pair; only its public half is served, and its private half decrypts what the
        // app sends.
        RsaKeys keys = new RsaKeys();
        answer("/user/password/publicKey", 0, "", keys.publicKeyJson());
        type(page, R.id.confirmPassword, "secret2");
        page.findViewById(R.id.btn_submit).performClick();
        String body = sent("/user/password/update").body;
        // Each field of the body must decrypt to the plain text typed, so the old and both new
        // passwords are all encrypted with the served key.
        assertEquals("secret1", keys.decrypt(body, "oldPassword"));
        assertEquals("secret2", keys.decrypt(body, "newPassword"));
        assertEquals("secret2", keys.decrypt(body, "confirmPassword"));
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(toastShown("修改成功"));
    }
}
