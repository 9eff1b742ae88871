/*
 * Lists the valid coupons of the shop, revokes one after a confirm dialog and creates a new one
 * through the add form. Every request body is checked for the fields the screens put in it, with
 * money typed in whole units sent in cents. A refusal from the server keeps the form open with its
 * message. A success closes it and starts the coupon list again.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.marketing.AddCouponActivity_;
import com.branotro.business.ui.activity.manage.marketing.CatCouponActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Shop coupons, opened as the marketing page opens them: the valid coupons from /coupon/gets are
 * listed, revoking one sends its code with status false to /coupon/modifyStatus, and 新建 opens
 * the create form, whose fields go to /coupon/create; a refusal from the server shows its message
 * and keeps the form open, a success closes it and shows the list again.
 */
public class CouponsTest extends AppTest {

    @Test
    public void listsRevokesAndCreatesCoupons() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"role\":\"cateringAdmin\"}", UserInfo.class));
        answer("/coupon/gets", 0, "", "["
                + "{\"code\":\"C-1\",\"name\":\"午餐满减券\",\"type\":\"MealDiscount\",\"typeDesc\":\"满减券\","
                + "\"valueLabel\":\"5\",\"valueSuffix\":\"元\",\"payLimitLabel\":\"20元\",\"shopName\":\"一号店\","
                + "\"useStartDate\":\"2026-12-13\",\"useEndDate\":\"2026-12-20\",\"total\":100,\"got\":0,"
                + "\"used\":0,\"canEdit\":true,\"shopId\":12},"
                + "{\"code\":\"C-2\",\"name\":\"晚餐折扣券\",\"type\":\"MealDiscountRate\",\"typeDesc\":\"折扣券\","
                + "\"valueLabel\":\"8.5\",\"valueSuffix\":\"折\",\"payLimitLabel\":\"30元\","
                + "\"useStartDate\":\"2026-12-13\",\"useEndDate\":\"2026-12-31\",\"total\":50,\"got\":3,"
                + "\"used\":1,\"canEdit\":true,\"shopId\":12}]");
        answer("/coupon/modifyStatus", 0, "", "null");

        // The list is opened with the intent its own builder makes, the same way other screens
        // open it.
        CatCouponActivity_ coupons = Robolectric.buildActivity(CatCouponActivity_.class,
                CatCouponActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).get()).setup().get();
        // The first fragment is the valid-coupons tab, whose refreshable view holds the list.
        Fragment valid = coupons.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((PullToRefreshRecyclerView) valid.getView().findViewById(R.id.refresh_view))
                .getRefreshableView();
        // The list starts its refresh half a second after it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The request for the first tab asks for the valid coupons only.
        assertTrue(backend.received().stream().anyMatch(r -> r.path.equals("/coupon/gets")
                && r.body.contains("\"queryType\":\"valid\"")));
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("午餐满减券", text(row, R.id.tv_coupon_title));
        assertEquals("一号店", text(row, R.id.tv_store_name));
        // The date text joins the row's start and end use dates.
        assertEquals("2026-12-13 至 2026-12-20", text(row, R.id.tv_time_start_end));
        assertEquals("100", text(row, R.id.tv_coupon_count_issue));

        // Revoking the first coupon asks first, then stops it by its code.
        tap(list, 0, R.id.tv_revocation);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        // Nothing may reach the status path before the dialog is confirmed.
        assertNull(backend.last("/coupon/modifyStatus"));
        pressInDialog("确定");
        String stop = sent("/coupon/modifyStatus").body;
        // Revoking sends the row's code with status false, and the coupon itself is not deleted.
        assertTrue(stop, stop.contains("\"code\":\"C-1\"") && stop.contains("\"status\":false"));
        waitFor(() -> "作废成功".equals(toast()));
        assertEquals("作废成功", toast());

        // 新建 opens the create form; the store comes from the shop list.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\"}]");
        coupons.findViewById(R.id.add_coupon_text).performClick();
        AddCouponActivity_ form = open(started(), AddCouponActivity_.class);
        form.findViewById(R.id.storeBar).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseWheelPickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The shop reply has only shop 12, so confirming the wheel as shown picks it and gives
        // scopeValue 12.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.nameInput)).setText("周末满减券");
        ((EditText) form.findViewById(R.id.valueInput)).setText("5");
        ((EditText) form.findViewById(R.id.payLimitInput)).setText("20");
        ((EditText) form.findViewById(R.id.totalInput)).setText("100");
        ((EditText) form.findViewById(R.id.quotaInput)).setText("2");

        // A non-zero code with a message is a refusal, and the form has to show that message and
        // stay.
        answer("/coupon/create", 500, "优惠券名称已存在", "null");
        form.findViewById(R.id.saveButton).performClick();
        String body = sent("/coupon/create").body;
        // 5 and 20 are typed in whole units and sent in cents as "500" and "2000". The store
        // picked sets a shop scope, and a new coupon is sent with status true.
        for (String part : new String[]{"\"partakeMode\":\"shop\"", "\"name\":\"周末满减券\"",
                "\"type\":\"MealDiscount\"", "\"value\":\"500\"", "\"payMinLimit\":\"2000\"", "\"total\":100",
                "\"quota\":2", "\"scopeType\":\"shop\"", "\"scopeValue\":\"12\"", "\"status\":true"}) {
            assertTrue(body, body.contains(part));
        }
        waitFor(() -> "优惠券名称已存在".equals(toast()));
        assertEquals("优惠券名称已存在", toast());
        assertFalse(form.isFinishing());

        answer("/coupon/create", 0, "", "null");
        // The clock is moved past the repeat-tap guard, so the second save click is not ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
        form.findViewById(R.id.saveButton).performClick();
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("发放成功", toast());
        // A successful save starts the coupon list screen again.
        assertEquals(CatCouponActivity_.class.getName(), started().getComponent().getClassName());
    }

}
