/*
 * Two tests on the main screen, each with a saved token and user info. The first checks the
 * about-us toast, then the contactServer dialog. In that dialog 确定 closes it without starting
 * anything, and 取消 starts a dial intent for tel:4000000000. The second saves a cateringOperator
 * user and answers an empty shop list, so the QR shortcut refuses while box scanning opens the
 * scanner. A second main screen, given two shops, selects shop 12 for the QR screen. Changing the
 * saved role to cateringAdmin then makes box scanning refuse.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.manage.store.ShopQCodeActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Customer service from the "mine" tab (the dialer with the service number, after the dialog),
 * and the Dashboard's shortcuts that need the selected shop or the operator role.
 */
public class ServiceShortcutsTest extends AppTest {

    @Test
    public void customerServiceDialsTheServiceNumberAfterTheDialog() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        Activity main = startMain();
        tab(main, 4);
        main.findViewById(R.id.aboutUs).performClick();
        assertEquals("关于我们", toast());

        main.findViewById(R.id.contactServer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pressInDialog("确定"); // confirms giving up the call
        assertFalse(dialog.isShowing());
        assertNull(started());

        main.findViewById(R.id.contactServer).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The dialog is identified by the cancel_call_mobile text, searched for in its decor view.
        assertNotNull(find(dialog.getWindow().getDecorView(), main.getString(R.string.cancel_call_mobile)));
        pressInDialog("取消");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void theShopQrNeedsASelectedShopAndBoxScanningTheOperatorRole() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"roles\":[\"cateringOperator\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[]");
        Activity main = startMain();
        // Reading the shop request ensures the empty list was asked for before the QR click relies
        // on there being no selected shop.
        sent("/shop/gets");
        tab(main, 1);
        main.findViewById(R.id.icQRCode).performClick();
        assertEquals("请先选择店铺", toast());
        assertNull(started());

        main.findViewById(R.id.icOperator).performClick();
        Intent scan = started();
        assertEquals(CaptureActivity_.class.getName(), scan.getComponent().getClassName());
        // The type, title and tips extras are what set the scanner up for box pickup, so all three
        // are checked.
        assertEquals(5, scan.getIntExtra("type", 0));
        assertEquals("循环餐盒领用", scan.getStringExtra("title"));
        assertEquals("请扫描周转箱贴码", scan.getStringExtra("scanningTips"));

        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3},"
                + "{\"id\":13,\"shopName\":\"二号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        Activity again = startMain();
        // The QR click waits until the session holds a shop id; the intent then carries 12, the
        // first shop in the answer.
        waitFor(() -> UserSession.getShopId() != null);
        tab(again, 1);
        again.findViewById(R.id.icQRCode).performClick();
        Intent qr = started();
        assertEquals(ShopQCodeActivity_.class.getName(), qr.getComponent().getClassName());
        assertEquals(12, qr.getSerializableExtra("shopId"));

        // The role is changed after this screen was built, and the click still refuses, so the
        // role is read from the session when the entry is clicked.
        UserSession.saveUserInfo(new Gson().fromJson("{\"roles\":[\"cateringAdmin\"]}", UserInfo.class));
        again.findViewById(R.id.icOperator).performClick();
        assertEquals("暂无权限", toast());
        assertNull(started());
    }
}
