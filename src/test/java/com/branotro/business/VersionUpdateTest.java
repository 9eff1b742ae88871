/*
 * Runs the update check through the main screen, with the test backend serving both the check
 * answer and the apk itself, since the answer's updateUrl points at backend.url(). The first test
 * follows the optional path from the mine tab to the installer intent. The second sets off the
 * forced path by answering another request with code 601, then only checks the dialog's buttons
 * and that back cannot close it.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.dialog.widget.custom.NormalAppDialog;
import com.branotro.business.ui.view.widget.OptionBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The version update: the "mine" tab's check on show marks the version entry, a tap on it shows
 * the update dialog, whose button downloads the new app from the answer's URL and hands it to the
 * installer; a request the server answers with 601 forces the update (one button, no cancel).
 */
public class VersionUpdateTest extends AppTest {

    @Test
    public void theVersionEntryShowsTheUpdateWhichIsDownloadedAndInstalled() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        // Storage permissions are granted up front so the download does not stop for a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("/getMchAppUpdateUrl", 0, "", "{\"force\":false,\"updateContent\":\"修复已知问题\","
                + "\"updateUrl\":\"" + backend.url() + "/download/merchant.apk\"}");
        Activity main = startMain();
        tab(main, 4);
        String check = sent("/getMchAppUpdateUrl").body;
        // The check request carries the app's own version code and package name, which this test
        // pins.
        assertTrue(check, check.contains("\"versionCode\":144") && check.contains("\"packageName\":\"com.branotro.business\""));
        OptionBar version = main.findViewById(R.id.versionMenu);
        waitFor(version::isMsgDotShow);
        assertTrue(version.isMsgDotShow());
        assertEquals("v1.25.0", version.getSubText());
        assertFalse(ShadowDialog.getLatestDialog() instanceof NormalAppDialog); // the check on show asks nothing

        version.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalAppDialog);
        NormalAppDialog dialog = (NormalAppDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(find(root, "发现新版本"));
        assertNotNull(find(root, "修复已知问题"));
        // With force false the cancel button stays visible.
        assertEquals(View.VISIBLE, find(root, "取消").getVisibility());
        find(root, "立即更新").performClick();
        // Checks that the apk is fetched from the URL the answer gave.
        sent("/download/merchant.apk");
        Intent install = startedOnceAnswered();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().endsWith("merchant.apk"));
        assertTrue(main.isFinishing()); // every page closes for the installer
    }

    @Test
    public void aRequestAnswered601ForcesTheUpdate() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        // Code 601 on the store request is what leads to the forced dialog here, as nothing in
        // this test taps the version entry.
        answer("/shop/gets", 601, "当前版本过低，请更新", "null");
        answer("/getMchAppUpdateUrl", 0, "", "{\"force\":true,\"updateContent\":\"必须更新\","
                + "\"updateUrl\":\"" + backend.url() + "/download/merchant.apk\"}");
        startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalAppDialog);
        NormalAppDialog dialog = (NormalAppDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertNotNull(find(root, "必须更新"));
        // With force true the cancel button is gone, leaving the update button as the only way
        // out.
        assertEquals(View.GONE, find(root, "取消").getVisibility());
        assertEquals(View.VISIBLE, find(root, "立即更新").getVisibility());
        // A forced update dialog ignores back, so it is still showing afterwards.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
