/*
 * Drives the full-reduction offers page for shop 12 and then its create form, using stubbed
 * replies and the requests recorded by the backend stub. The valid tab lists two offers, and the
 * second row is checked field by field. Stopping the first offer needs a confirmation and must
 * trigger a reload of the list. The form picks the second store, all its goods, the amounts 20 and
 * 5, and an end date three days ahead. Its first save is refused and must keep the form open;
 * after the clock passes the repeated-tap guard, a second save succeeds and closes it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.fragment.CouponListFragment2;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.marketing.FullReductionActivity_;
import com.branotro.business.ui.activity.manage.marketing.FullReductionCreateActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.utils.DateUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;

/**
 * Full-reduction offers, opened as the marketing page opens them: the shop's valid offers from
 * /coupon/gets are listed, stopping one sends its code to /coupon/stopActivity, and 新建 opens the
 * form, whose store, goods scope, amounts and dates go to /coupon/create; a refusal from the server
 * shows its message and keeps the form open, a success closes it.
 */
public class FullReductionTest extends AppTest {

    @Test
    public void listsStopsAndCreatesOffers() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"role\":\"cateringAdmin\"}", UserInfo.class));
        // Amounts are in cents: FR-2 needs 3000 and takes off 800, which the row shows as 30.00元
        // and 8.00元.
        answer("/coupon/gets", 0, "", "["
                + "{\"code\":\"FR-1\",\"shopName\":\"一号店\",\"useStartDate\":\"2026-12-13\","
                + "\"useEndDate\":\"2026-12-20\",\"scopeType\":\"shop\",\"scopeValue\":\"12\","
                + "\"payMinLimit\":2000,\"value\":\"500\"},"
                + "{\"code\":\"FR-2\",\"shopName\":\"一号店\",\"useStartDate\":\"2026-12-13\","
                + "\"useEndDate\":\"2026-12-31\",\"scopeType\":\"item\",\"scopeValue\":\"301\","
                + "\"itemName\":\"红烧牛肉面\",\"payMinLimit\":3000,\"value\":\"800\"}]");
        answer("/coupon/stopActivity", 0, "", "null");

        FullReductionActivity_ page = Robolectric.buildActivity(FullReductionActivity_.class,
                FullReductionActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).setShopId(12).get())
                .setup().get();
        // Fragment 0 is the valid tab, so its list request has to carry queryType valid.
        CouponListFragment2 valid = (CouponListFragment2) page.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = valid.refreshView.getRefreshableView();
        // The list refreshes half a second after it shows, so the looper is idled that long before
        // waiting for the two rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        String query = sent("/coupon/gets").body;
        for (String part : new String[]{"\"shopId\":12", "\"queryType\":\"valid\"", "\"category\":\"Activity\""}) {
            assertTrue(query, query.contains(part));
        }
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("FR-2", text(row, R.id.couponName_tv));
        // The row shows validity as useStartDate and useEndDate joined by 至.
        assertEquals("2026-12-13至2026-12-31", text(row, R.id.couponValidity_tv));
        // Because FR-2 has scopeType item, the row shows 指定商品 and puts the item name where the
        // description goes.
        assertEquals("指定商品", text(row, R.id.couponScope_tv));
        assertEquals("红烧牛肉面", text(row, R.id.couponDescription_tv));
        assertEquals("30.00元", text(row, R.id.couponRestriction_tv));
        assertEquals("8.00元", text(row, R.id.couponValue_tv));

        // Stopping the first offer asks first, then sends its code and reloads the list.
        int loads = countOf("/coupon/gets");
        tap(list, 0, R.id.couponDelete_iv);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertNull(backend.last("/coupon/stopActivity"));
        pressInDialog("确定");
        String stop = sent("/coupon/stopActivity").body;
        assertTrue(stop, stop.contains("\"code\":\"FR-1\""));
        // The reload is delayed the same half second as the first load, so the looper is idled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> countOf("/coupon/gets") > loads);
        assertTrue(countOf("/coupon/gets") > loads);

        // 新建 opens the form; the stores come from the shop list, the goods from the chosen store.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\"},"
                + "{\"id\":13,\"shopName\":\"二号店\",\"status\":\"Open\"}]");
        answer("/item/gets", 0, "", "[{\"id\":301,\"itemName\":\"红烧牛肉面\",\"status\":\"on\"}]");
        page.findViewById(R.id.add_full_red_layout).performClick();
        // The form loads goods for the store it starts with, so /item/gets is sent once before any
        // store is picked.
        FullReductionCreateActivity_ form = open(started(), FullReductionCreateActivity_.class);
        waitFor(() -> countOf("/item/gets") == 1);
        form.findViewById(R.id.store_bar_layout).performClick();
        // Picking position 1 on the store wheel chooses shop 13, which has to reload the goods
        // with shopId 13 and later becomes scopeValue 13.
        pickWheels(1, 1);
        waitFor(() -> backend.last("/item/gets") != null && backend.last("/item/gets").body.contains("\"shopId\":13"));
        form.findViewById(R.id.goods_bar_layout).performClick();
        pickWheels(0, 0); // 全部商品: the whole of the chosen store
        ((EditText) form.findViewById(R.id.full_amount_edit)).setText("20");
        ((EditText) form.findViewById(R.id.reduce_amount_edit)).setText("5");
        // The end date is built twice: the Calendar gives the wheel positions, and the DateUtils
        // string is the expected text and request value.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 3);
        String endDate = DateUtils.getDateAfterDays(3);
        form.findViewById(R.id.end_date_text).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DateWheelPickerDialog);
        // The wheel positions assume years listed from 2020, months from January as 0, and days
        // from 1; a date three days ahead may fall in a later month or year, and these positions
        // follow it.
        pickWheels(end.get(Calendar.YEAR) - 2020, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(endDate, text(form.getWindow().getDecorView(), R.id.end_date_text));

        answer("/coupon/create", 500, "活动时间与已有活动重叠", "null");
        form.findViewById(R.id.save_full_red_layout).performClick();
        String body = sent("/coupon/create").body;
        // The amounts typed in yuan go out in cents, so 20 becomes payMinLimit 2000 and 5 becomes
        // value 500. The start date defaults to today.
        for (String part : new String[]{"\"partakeMode\":\"shop\"", "\"type\":\"MealDiscount\"",
                "\"value\":\"500\"", "\"payMinLimit\":\"2000\"", "\"scopeValue\":\"13\"", "\"scopeType\":\"shop\"",
                "\"getStartDate\":\"" + DateUtils.getToday() + "\"", "\"useEndDate\":\"" + endDate + "\"",
                "\"category\":\"Activity\"", "\"status\":true"}) {
            assertTrue(body, body.contains(part));
        }
        waitFor(() -> "活动时间与已有活动重叠".equals(toast()));
        assertEquals("活动时间与已有活动重叠", toast());
        // The refusal keeps the form open so that the same entries can be saved again.
        assertFalse(form.isFinishing());

        answer("/coupon/create", 0, "", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
        form.findViewById(R.id.save_full_red_layout).performClick();
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("发布成功", toast());
    }
}
