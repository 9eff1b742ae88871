/*
 * Covers two of the scanner's modes, each reached from a different place in the app. The floating
 * button opens the scanner in waybill mode. Each scanned code there is sent to notifyToTake with
 * the shop id and a batch id, and the scanner stays open after both a success and a refusal. The
 * printer path goes from the header menu through the printer settings and the add form into the
 * scanner. That scanner finishes on its first read, and its result is returned to the form, which
 * splits the code at the colon.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.order.AddPrintActivity_;
import com.branotro.business.ui.activity.order.PrintSettingActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.FloatingView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The scanner's two plain modes, reached from the home tab: its floating button scans waybills
 * and sends each buyer the pickup notice (a refused one leaves the scanner scanning); the
 * printer form's scan hands the code back, split into the printer's number and key.
 */
public class HomeScansTest extends AppTest {

    @Test
    public void waybillScansNotifyBuyersAndAPrinterScanFillsThePrinterForm() throws Exception {
        UserSession.saveAccessToken("token-1");
        // The userId 7 saved here is checked again in the notify body's batchId prefix.
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":7,\"merchantAuth\":false,\"perms\":[\"merchantShop\"]}",
                UserInfo.class));
        // Camera permission is granted before the scanner opens, so the capture screen can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        answer("/shop/order/gets", 0, "", "{\"orders\":[]}");
        answer("/shop/order/notifyToTake", 0, "", "null");

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Two seconds of looper time let the store load and any delayed startup work run before
        // the shop id is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> UserSession.getShopId() != null);
        // The loop stops only when started() returns null, so each call must take one started
        // intent. This empties the queue, so the next started() is the scanner.
        while (started() != null) {
            // what the main screen opened by itself
        }
        ViewGroup content = main.findViewById(android.R.id.content);
        View floating = null;
        // The floating button is found among the content root's children by type. If several
        // FloatingViews were present, the last one would be kept.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingView) floating = content.getChildAt(i);
        }
        floating.performClick();
        CaptureActivity_ scanner = open(started(), CaptureActivity_.class);
        // The extra panel is visible in waybill mode, which sets this scanner apart from the
        // printer scanner opened below.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.extraLayout).getVisibility());

        scan(scanner, "SO-11");
        String notify = sent("/shop/order/notifyToTake").body;
        // Only the first character of batchId is checked. It is the same 7 as the saved userId.
        assertTrue(notify, notify.contains("\"shopOrderId\":\"SO-11\"") && notify.contains("\"shopId\":12")
                && notify.contains("\"batchId\":\"7"));
        waitFor(() -> "通知取餐成功".equals(toast()));
        assertEquals("通知取餐成功", toast());
        // Code 3 is a refusal, and its message becomes the toast.
        answer("/shop/order/notifyToTake", 3, "订单不存在", "null");
        scan(scanner, "SO-12");
        waitFor(() -> "订单不存在".equals(toast()));
        assertEquals("订单不存在", toast());
        // A refused notice does not close the scanner, so scanning can go on.
        assertFalse(scanner.isFinishing());

        // The printer form's scan returns the code read, which the form splits.
        scanner.finish();
        answer("/printer/gets", 0, "", "[]");
        main.findViewById(R.id.header_right_menu_icon).performClick();
        PrintSettingActivity_ printers = open(started(), PrintSettingActivity_.class);
        printers.findViewById(R.id.hintTxt).performClick();
        AddPrintActivity_ form = open(started(), AddPrintActivity_.class);
        // Clicking this view on the add form opens the scanner.
        form.findViewById(R.id.backImageView).performClick();
        CaptureActivity_ printerScanner = open(started(), CaptureActivity_.class);
        scan(printerScanner, "920000101:abcd1234");
        // Unlike waybill mode, this scanner ends after a single read, handing the code back to the
        // form.
        assertTrue(printerScanner.isFinishing());
        // The form's fields fill only when the scanner's result is delivered to it.
        returnResult(printerScanner, form);
        // The text before the colon goes to the number field and the text after it to the key
        // field.
        assertEquals("920000101", ((EditText) form.findViewById(R.id.et_content_add)).getText().toString());
        assertEquals("abcd1234", ((EditText) form.findViewById(R.id.et_remark_add)).getText().toString());
    }
}
