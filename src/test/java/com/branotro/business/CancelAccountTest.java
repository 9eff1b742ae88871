package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.user.LoginActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cancelling the account from the "mine" tab: the confirm dialog can be left, and once confirmed
 * the request goes to /user/logOut and the user is logged out, even when the server refuses it.
 */
public class CancelAccountTest extends AppTest {

    private static final String DONE = "注销账户提交成功\n示例平台将在7个工作日内，对您的注销账户申请进行审校";

    @Test
    public void theConfirmedCancellationIsSentAndLogsOutEvenWhenRefused() throws Exception {
        // mineTab saves a fresh token each time, because every logout below clears it.
        Activity main = mineTab();
        main.findViewById(R.id.cancalAccountMenu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pressInDialog("确定"); // leaves the dialog
        assertFalse(dialog.isShowing());
        // Leaving the dialog must send nothing; only the confirm button sends the request.
        assertEquals(0, countOf("/user/logOut"));

        main.findViewById(R.id.cancalAccountMenu).performClick();
        pressInDialog("确认注销");
        sent("/user/logOut");
        waitFor(main::isFinishing);
        assertEquals(DONE, toast());
        assertTrue(TextUtils.isEmpty(UserSession.getToken()));
        assertEquals(LoginActivity_.class.getName(), started().getComponent().getClassName());

        // Refused by the server: the same message and logout follow a moment later.
        answer("/user/logOut", 500, "系统繁忙", "null");
        Activity again = mineTab();
        again.findViewById(R.id.cancalAccountMenu).performClick();
        pressInDialog("确认注销");
        // The count includes the first, accepted request, so 2 means the refused one was sent too.
        waitFor(() -> countOf("/user/logOut") == 2 && again.isFinishing());
        assertTrue(again.isFinishing());
        assertEquals(DONE, toast());
        assertTrue(TextUtils.isEmpty(UserSession.getToken()));
        assertEquals(LoginActivity_.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Opens the main page on tab 4, where the cancel menu is, with a token and user info saved
     * first so the page starts logged in.
     */
    private static Activity mineTab() {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        Activity main = startMain();
        tab(main, 4);
        return main;
    }
}
