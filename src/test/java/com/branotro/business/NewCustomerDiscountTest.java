/*
 * Walks the new-customer discount screens against stubbed replies for shop 12. Each answer(...) is
 * set before the action that triggers its request, and sent(...) then checks that request's body.
 * The create form's result is handed back to the management page by hand, after the detail reply
 * has been swapped for a running discount, so the page's reload shows it. The switch, stop and
 * history steps that follow reuse that same page and its discount id 77.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.premium.NewCustomerCreateActivity_;
import com.branotro.business.ui.activity.premium.NewCustomerListActivity_;
import com.branotro.business.ui.activity.premium.NewCustomerManagementActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.DateUtils;

import org.junit.Test;

import java.time.Duration;

/**
 * The new-customer discount, from the 高级版 tab through its guide: with none running one is created
 * (an amount is required), the page reloads and shows it, its automatic extension is switched off,
 * it is stopped after asking, and the history lists past ones.
 */
public class NewCustomerDiscountTest extends PremiumTest {

    @Test
    public void createsSwitchesStopsAndListsDiscounts() throws Exception {
        View tab = premiumTab("{\"id\":12}");
        // A null detail means no discount is running, which is why the empty layout should appear.
        answer("/market/activity/shop/newUserDiscount/detail", 0, "", "null");
        NewCustomerManagementActivity_ page = open(throughGuide(tab, R.id.new_user_view, "SHOP_NEW_USER_DISCOUNT"),
                NewCustomerManagementActivity_.class);
        assertTrue(sent("/market/activity/shop/newUserDiscount/detail").body.contains("\"shopId\":12"));
        View empty = page.findViewById(R.id.emptyLayout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // 创建活动: an amount and an end date.
        page.findViewById(R.id.editView).performClick();
        Intent create = started();
        NewCustomerCreateActivity_ form = open(create, NewCustomerCreateActivity_.class);
        // Create is pressed first with no amount, to see the required-amount toast.
        form.findViewById(R.id.txtCreate).performClick();
        assertEquals("请填写立减金额", toast());
        ((EditText) form.findViewById(R.id.edtContent)).setText("3.5");
        form.findViewById(R.id.endTime).performClick();
        // An end date 14 days out: the body then carries today at 00:00:00 as the start and that
        // 14th day at 23:59:59 as the end.
        pickWheels(daysFromToday(14));
        ((CompoundButton) form.findViewById(R.id.switchCompat)).setChecked(true);
        form.findViewById(R.id.txtCreate).performClick();
        // The amount typed in yuan is sent in hundredths, so 3.5 becomes subtractAmount 350, and
        // the checked switch becomes autoExtendSwitch true.
        String body = sent("/market/activity/shop/newUserDiscount/create").body;
        for (String part : new String[]{"\"shopId\":12", "\"subtractAmount\":350", "\"autoExtendSwitch\":true",
                "\"actStartTime\":\"" + DateUtils.getTodayDate() + " 00:00:00\"",
                "\"actEndTime\":\"" + DateUtils.getDateAfterDays(14) + " 23:59:59\""}) {
            assertTrue(body, body.contains(part));
        }
        waitFor(form::isFinishing);
        assertEquals("创建成功", toast());

        // This reply is replaced before the result is delivered, so the reload that the result
        // triggers gets the created discount instead of null.
        answer("/market/activity/shop/newUserDiscount/detail", 0, "", "{\"id\":77,\"activityName\":\"新客首单立减3.5元\","
                + "\"actStartTime\":\"2026-12-13 00:00:00\",\"actEndTime\":\"2026-12-27 23:59:59\",\"shopOrderCount\":4,"
                + "\"shopPartDiscountAmount\":1400,\"shopOrderPayAmount\":8000,\"shopOrderUnitAmount\":2000,\"roi\":571.43,"
                + "\"marketingEffort\":14.89,\"autoExtendSwitch\":true}");
        // Robolectric does not pass a finished activity's result back on its own, so the form's
        // result code and intent are given to the page here.
        shadowOf(page).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> page.findViewById(R.id.detailLayout).getVisibility() == View.VISIBLE);
        assertEquals("新客首单立减3.5元", text(page, R.id.activityNameView));
        assertEquals("2026-12-13 - 2026-12-27", text(page, R.id.dateRangeView));
        // shopPartDiscountAmount 1400, in hundredths, is shown as 14.00.
        assertEquals("14.00", text(page, R.id.discountAmountView));
        CompoundButton extend = page.findViewById(R.id.switchCompat);
        assertTrue(extend.isChecked());

        // The automatic extension is switched off.
        page.findViewById(R.id.setBtn).performClick();
        body = sent("/market/activity/shop/newUserDiscount/autoExtendSwitch/update").body;
        // The update carries the discount's id and the switch's new value, false after true.
        assertTrue(body, body.contains("\"id\":77") && body.contains("\"autoExtendSwitch\":false"));
        waitFor(() -> !extend.isChecked());

        // 停用 asks first.
        page.findViewById(R.id.disableBtn).performClick();
        // The first press sends nothing; the invalid request goes out after the dialog's 确定.
        assertNull(backend.last("/market/activity/shop/newUserDiscount/invalid"));
        pressInDialog("确定");
        assertTrue(sent("/market/activity/shop/newUserDiscount/invalid").body.contains("\"id\":77"));
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("停用成功", toast());
        // After the stop, the detail layout is hidden while the empty one shows.
        assertFalse(page.findViewById(R.id.detailLayout).getVisibility() == View.VISIBLE);

        // The history.
        answer("/market/activity/shop/newUserDiscount/history/report/list", 0, "", "["
                + "{\"id\":77,\"activityName\":\"新客首单立减3.5元\",\"actStartTime\":\"2026-12-13 00:00:00\","
                + "\"actEndTime\":\"2026-12-13 23:59:59\",\"shopOrderCount\":4,\"roi\":571.43},"
                + "{\"id\":60,\"activityName\":\"新客首单立减2元\",\"actStartTime\":\"2026-11-01 00:00:00\","
                + "\"actEndTime\":\"2026-11-30 23:59:59\",\"shopOrderCount\":30,\"roi\":400}]");
        // The button with id shareBtn is the one that opens the history list.
        page.findViewById(R.id.shareBtn).performClick();
        NewCustomerListActivity_ history = open(started(), NewCustomerListActivity_.class);
        RecyclerView rows = ((PullToRefreshRecyclerView) history.findViewById(R.id.refreshView)).getRefreshableView();
        // Advances the looper 500 ms so that a delayed refresh of the list can run before its rows
        // are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(sent("/market/activity/shop/newUserDiscount/history/report/list").body.contains("\"shopId\":12"));
        // Row 1 is the second history entry, the discount with id 60.
        assertEquals("新客首单立减2元", text(rowAt(rows, 1), R.id.item_act_name));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
