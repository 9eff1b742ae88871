/*
 * Walks the forgotten-password screen through the captcha image, the SMS code, and a reset whose
 * two password fields are RSA-encrypted with a key pair generated in the test. The test serves the
 * public key and decrypts the sent body to prove that the typed password went out encrypted. A
 * second test checks the local refusals first: an empty account and passwords that do not match
 * must send nothing. It then shows that a server refusal is written into the error view and that
 * the page stays open. Fields are filled through type, and toasts are matched on the app's reused
 * custom toast.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branotro.business.ui.activity.user.ForgetPasswordActivity_;

import backend.BackendStub;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password: captcha image, SMS code, public key and the RSA-encrypted reset. */
public class ForgetPasswordTest extends AppTest {

    @Test
    public void loadsTheCaptchaSendsTheCodeAndResetsWithTheEncryptedPassword() throws Exception {
        // The key pair is made here so that the public key can be served as the publicKey reply
        // and the private half can decrypt what the page sends.
        RsaKeys keys = new RsaKeys();
        answer("/user/password/publicKey", 0, "", keys.publicKeyJson());
        answer("/user/password/forget", 0, "", "null");
        ForgetPasswordActivity_ page = Robolectric.buildActivity(ForgetPasswordActivity_.class).setup().get();
        type(page, R.id.account, "shop01");
        type(page, R.id.phone, "13800000000");
        page.findViewById(R.id.captcha_button).performClick();
        // The captcha request carries only the phone number, as a query string rather than a body.
        assertEquals("mobile=13800000000", sent("/user/rest/password/getVerify").query);
        waitFor(() -> page.findViewById(R.id.captcha_image).getVisibility() == View.VISIBLE);
        // Once the captcha loads, the image takes the place of the button that fetched it.
        assertEquals(View.GONE, page.findViewById(R.id.captcha_button).getVisibility());

        type(page, R.id.captcha, "ab12");
        page.findViewById(R.id.btn_send).performClick();
        String body = sent("/user/sendVerifyCode").body;
        // The SMS request must hold all three typed values: account, phone and captcha text.
        assertTrue(body, body.contains("shop01") && body.contains("13800000000") && body.contains("ab12"));
        waitFor(() -> toastShown("验证码下发成功"));
        assertTrue(toastShown("验证码下发成功"));
        // After a successful send the button is disabled, which stops a second SMS request at
        // once.
        assertFalse(page.findViewById(R.id.btn_send).isEnabled());

        type(page, R.id.code, "123456");
        type(page, R.id.newPassword, "secret9");
        type(page, R.id.passwordConfirm, "secret9");
        // Filling every field through setText fires the screen's text watchers, and that is what
        // enables submit.
        assertTrue(page.findViewById(R.id.btn_submit).isEnabled());
        // Keeping the last reset request seen before the click lets the wait below notice a new
        // one by reference, even if an older request existed.
        BackendStub.Received earlier = backend.last("/user/password/forget");
        page.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> backend.last("/user/password/forget") != earlier);
        String reset = sent("/user/password/forget").body;
        assertEquals("secret9", keys.decrypt(reset, "newPassword"));
        assertEquals("secret9", keys.decrypt(reset, "confirmPassword"));
        assertTrue(reset, reset.contains("\"123456\"") && reset.contains("shop01"));
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(toastShown("修改成功"));
    }

    @Test
    public void refusesAnEmptyAccountAndDifferentPasswordsAndShowsTheServersError() throws Exception {
        ForgetPasswordActivity_ page = Robolectric.buildActivity(ForgetPasswordActivity_.class).setup().get();
        // This baseline lets the test prove that neither refused action adds a request.
        int requests = backend.received().size();
        page.findViewById(R.id.btn_send).performClick();
        assertTrue(toastShown("用户账号不能为空"));

        type(page, R.id.account, "shop01");
        type(page, R.id.phone, "13800000000");
        type(page, R.id.code, "123456");
        type(page, R.id.newPassword, "secret9");
        type(page, R.id.passwordConfirm, "secret8");
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue(toastShown(page.getString(R.string.password_diff)));
        // The pause gives any request that a refused action might start time to reach the stub
        // before the count is compared.
        Thread.sleep(200);
        assertEquals(requests, backend.received().size());

        answer("/user/password/publicKey", 0, "", new RsaKeys().publicKeyJson());
        // Code 2 is a refusal, and its message 验证码错误 has to appear in the error view, not close
        // the page.
        answer("/user/password/forget", 2, "验证码错误", "null");
        type(page, R.id.passwordConfirm, "secret9");
        page.findViewById(R.id.btn_submit).performClick();
        TextView error = page.findViewById(R.id.error);
        waitFor(() -> error.getText().length() > 0);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("验证码错误", error.getText().toString());
        assertFalse(page.isFinishing());
    }

    static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The app's toast (ToastView) is one reused toast with its own text view. */
    static boolean toastShown(String text) {
        // A toast built with Toast.makeText has no tv_view, so only the app's custom toast can
        // match here.
        return ShadowToast.showedCustomToast(text, R.id.tv_view);
    }
}
