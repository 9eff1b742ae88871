/*
 * Opens the shop sale coupon page from the premium tab of a VIP shop. A null detail answer leaves
 * the page in its empty state. The create form defaults to today through 29 days later and keeps
 * release disabled until the fields are filled and the agreement is ticked. A price outside two to
 * eight tenths of the face value is refused before any request. A valid one sends amounts in
 * cents, then finishes the form. Its result is fed back to the page, which reloads the detail
 * answered beforehand. The test then stops that activity by id and opens the history list, where
 * dates and ROI are formatted.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.premium.NewCustomerListActivity_;
import com.branotro.business.ui.activity.premium.ShopSaleCouponCreateActivity_;
import com.branotro.business.ui.activity.premium.ShopSaleCouponManagementActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Shop consumption coupons, from the 高级版 tab (a shop with the VIP) through the guide: no activity
 * yet, so one is created (a price outside two to eight tenths of the face value is refused), the
 * page reloads and shows it, it is stopped after asking, and the history lists past ones.
 */
public class ShopSaleCouponTest extends PremiumTest {

    @Test
    public void createsShowsStopsAndListsCouponActivities() throws Exception {
        // The shop JSON has the VIP switch on and a logo URL, which later comes back as the
        // shopLogo extra.
        View tab = premiumTab("{\"id\":12,\"shopVipSwitch\":true,\"logoUrl\":\"http://img.example/logo.png\"}");
        waitFor(() -> tab.findViewById(R.id.upgrade_hint).getVisibility() == View.GONE); // the store detail says VIP
        // A null detail means no running activity, which is why the empty layout shows first.
        answer("/market/activity/coupon/shopSale/detail", 0, "", "null");
        Intent opened = throughGuide(tab, R.id.shop_sale_coupon_management, "SHOP_SALE_COUPON");
        assertEquals("http://img.example/logo.png", opened.getStringExtra("shopLogo"));
        ShopSaleCouponManagementActivity_ page = open(opened, ShopSaleCouponManagementActivity_.class);
        assertTrue(sent("/market/activity/coupon/shopSale/detail").body.contains("\"shopId\":12"));
        View empty = page.findViewById(R.id.emptyLayout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // 创建活动: thirty days from today, checked against the face value.
        page.findViewById(R.id.manage_action_b).performClick();
        Intent create = started();
        ShopSaleCouponCreateActivity_ form = open(create, ShopSaleCouponCreateActivity_.class);
        assertEquals(DateUtils.getTodayDate(), text(form, R.id.tv_start_time));
        // Counting today, 29 days later makes the 30天 duration.
        assertEquals(DateUtils.getDateAfterDays(29), text(form, R.id.tv_end_time));
        assertEquals("30天", text(form, R.id.tv_duration));
        TextView release = form.findViewById(R.id.tv_release);
        // Release starts disabled, before any field is filled.
        assertFalse(release.isEnabled());
        ((EditText) form.findViewById(R.id.et_face_value)).setText("5");
        ((EditText) form.findViewById(R.id.et_quantity)).setText("10");
        ((EditText) form.findViewById(R.id.et_coupon_stock)).setText("100");
        ((EditText) form.findViewById(R.id.et_discount)).setText("0.5");
        // Original price = face value 5 × quantity 10 = ¥50.
        assertEquals("券包原价：¥50", text(form, R.id.tv_original_label));
        // The bounds are 20% and 80% of the face value 5, that is 1.00 and 4.00.
        assertEquals("可设置1.00到4.00", ((EditText) form.findViewById(R.id.et_discount)).getHint().toString());
        assertFalse(release.isEnabled()); // the agreement is not ticked yet
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        assertTrue(release.isEnabled());
        release.performClick();
        // A price of 0.5 is below 1.00, so the toast appears and no create request is sent.
        assertEquals("单张券售价需要是券金额的2到8折", toast());
        assertNull(backend.last("/market/activity/coupon/shopSale/create"));
        ((EditText) form.findViewById(R.id.et_discount)).setText("3");
        // Sell price = 3 per coupon × 10 coupons = ¥30.00.
        assertEquals("¥30.00", text(form, R.id.tv_sell_price));
        release.performClick();
        String body = sent("/market/activity/coupon/shopSale/create").body;
        // Amounts are in cents: face value 5 becomes 500 and price 3 becomes 300. The start time
        // is the beginning of today and the end time the last second of the 29th day after.
        for (String part : new String[]{"\"shopId\":12", "\"actStartTime\":\"" + DateUtils.getTodayDate() + " 00:00:00\"",
                "\"actEndTime\":\"" + DateUtils.getDateAfterDays(29) + " 23:59:59\"", "\"prizeAmount\":500",
                "\"prizeDiscountAmount\":300", "\"prizeQuantity\":10", "\"stockQuantity\":100", "\"targetUserType\":\"SHOP_VIP\""}) {
            assertTrue(body, body.contains(part));
        }
        waitFor(form::isFinishing);
        assertEquals("创建成功", toast());

        // Back on the page, which reloads: the new activity shows.
        answer("/market/activity/coupon/shopSale/detail", 0, "", "{\"id\":555,\"activityName\":\"满减\",\"prizeAmount\":500,"
                + "\"prizeQuantity\":10,\"prizeDiscountAmount\":300,\"stockQuantity\":100,"
                + "\"actStartTime\":\"" + DateUtils.getTodayDate() + " 00:00:00\",\"actEndTime\":\"2027-01-11 23:59:59\"}");
        // The form's result code and intent are handed to the page with receiveResult; the reload
        // this causes reads the detail answer set just above.
        shadowOf(page).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> page.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        // The prizeAmount of 500 cents shows as 5元, next to the quantity of 10.
        assertEquals("满减5元 X 10张", text(page, R.id.coupon_text));
        // Only the day parts of the start and end times are shown, joined by a dash.
        assertEquals(DateUtils.getTodayDate() + " - 2027-01-11", text(page, R.id.date_text));

        // 活动数据 opens the activities' report.
        page.findViewById(R.id.manage_action_c).performClick();
        // Activity data opens the report with type shopCoupon.
        assertEquals("shopCoupon", started().getStringExtra("type"));

        // 停用 asks first, then stops this activity by its id.
        page.findViewById(R.id.manage_action_g).performClick();
        pressInDialog("确定");
        assertTrue(sent("/market/activity/coupon/shopSale/invalid").body.contains("\"id\":555"));
        // Once the invalid request succeeds, the page shows the empty layout again.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("停用成功", toast());

        // The history of past activities.
        answer("/market/activity/shop/sale/coupon/history/report/list", 0, "", "["
                + "{\"id\":555,\"activityName\":\"满减\",\"actStartTime\":\"2026-12-13 00:00:00\",\"actEndTime\":\"2026-12-14 23:59:59\","
                + "\"shopOrderCount\":6,\"shopOrderPayAmount\":9000,\"roi\":12.5},"
                + "{\"id\":550,\"activityName\":\"满减\",\"actStartTime\":\"2026-11-01 00:00:00\",\"actEndTime\":\"2026-11-30 23:59:59\","
                + "\"shopOrderCount\":20,\"shopOrderPayAmount\":30000,\"roi\":8}]");
        page.findViewById(R.id.manage_action_d).performClick();
        NewCustomerListActivity_ history = open(started(), NewCustomerListActivity_.class);
        RecyclerView rows = ((PullToRefreshRecyclerView) history.findViewById(R.id.refreshView)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(sent("/market/activity/shop/sale/coupon/history/report/list").body.contains("\"shopId\":12"));
        // History rows keep only the day part of each time.
        assertEquals("2026-12-13 - 2026-12-14", text(rowAt(rows, 0), R.id.item_act_time));
        // An ROI of 12.5 is shown with two decimals and a percent sign.
        assertEquals("12.50%", text(rowAt(rows, 0), R.id.item_act_roi));
    }

    /**
     * Reads the text of a TextView found by id on a whole activity, as opposed to the form that
     * takes a View.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
