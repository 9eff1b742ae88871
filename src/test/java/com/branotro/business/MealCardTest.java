/*
 * Drives two Robolectric scenarios on the premium tab, built by premiumTab from a store-detail
 * reply given as JSON. Each screen is reached by clicks, or by the guide helpers throughGuide and
 * the help activity's builder. Backend replies are registered with answer before the click that
 * needs them, and requests are checked with sent or backend.last. Money in replies and requests is
 * in cents and shows as yuan with two decimals, so the amount checks compare cents against
 * formatted yuan. The last file-local helper reads a TextView's text from an activity.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.manage.wallet.WalletOrgActivity_;
import com.branotro.business.ui.activity.premium.MealAddPlanActivity_;
import com.branotro.business.ui.activity.premium.MealRechargePlanActivity_;
import com.branotro.business.ui.activity.premium.MealRechargeUserActivity_;
import com.branotro.business.ui.activity.premium.MealTicketCreateActivity_;
import com.branotro.business.ui.activity.premium.MealTicketManagementActivity_;
import com.branotro.business.ui.activity.premium.MealUserManagementActivity_;
import com.branotro.business.ui.activity.premium.NewCustomerListActivity_;
import com.branotro.business.ui.activity.premium.PremiumHelpWebActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.utils.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Meal cards and tickets. The stored-value overview opens from the 高级版 tab (a shop with the VIP)
 * through its guide, with its figures, valid plans and entries. The recharge-gift tickets open from
 * their own guide, which only their page's help button opens: with none running one is created
 * against the marketing wallet's balance (a budget above it is refused), the page reloads, the
 * ticket is stopped after asking, and the history lists past ones.
 */
public class MealCardTest extends PremiumTest {

    /**
     * Checks the overview's figures, its filter switching the dateType field on and off, and the
     * three actions that open the recharge and plan screens.
     */
    @Test
    public void theStoredValueOverviewShowsItsFiguresAndPlans() throws Exception {
        // shopVipSwitch true in the store detail is what hides the upgrade hint, and the waitFor
        // on the next line confirms that before the guide is used.
        View tab = premiumTab("{\"id\":12,\"shopVipSwitch\":true}");
        waitFor(() -> tab.findViewById(R.id.upgrade_hint).getVisibility() == View.GONE); // the store detail says VIP
        // These counts and totals are in cents, so 500000 shows as 5000.00 below and the user
        // count 35 shows unchanged.
        answer("/market/activity/user/meal/card/data/get", 0, "", "{\"totalFaceValue\":500000,\"userCount\":35,"
                + "\"cardCount\":40,\"totalUseAmount\":320000,\"payOrderCount\":210,\"totalBalance\":180000}");
        answer("/market/activity/shop/meal/card/gets", 0, "", "["
                + "{\"cardId\":1,\"cardName\":\"充100送10\",\"rechargeAmount\":10000,\"giftAmount\":1000,\"status\":\"VALID\",\"userCount\":20,\"totalSales\":25},"
                + "{\"cardId\":2,\"cardName\":\"充200送30\",\"rechargeAmount\":20000,\"giftAmount\":3000,\"status\":\"VALID\",\"userCount\":15,\"totalSales\":15}]");
        // throughGuide opens the VIP guide from the tab with this code and returns the intent its
        // action launches, which open builds into the overview.
        MealUserManagementActivity_ cards = open(throughGuide(tab, R.id.shop_vip_subscribe, "MEAL_CARD_RECHARGE_V2"),
                MealUserManagementActivity_.class);
        String body = sent("/market/activity/user/meal/card/data/get").body;
        // The first load has no dateType at all, which is what the overview sends for its
        // whole-period figures.
        assertTrue(body, body.contains("\"shopId\":12") && !body.contains("dateType"));
        assertTrue(sent("/market/activity/shop/meal/card/gets").body.contains("VALID"));
        waitFor(() -> "35".equals(text(cards, R.id.user_count_view)));
        assertEquals("5000.00", text(cards, R.id.total_face_value_view));
        RecyclerView plans = cards.findViewById(R.id.plan_recycler_view);
        waitFor(() -> plans.getAdapter().getItemCount() == 2);
        assertEquals(2, plans.getAdapter().getItemCount());
        // Row 1 is the second plan in the reply, so its name is the 200-plus-30 plan.
        assertEquals("充200送30", text(rowAt(plans, 1), R.id.item_name));

        cards.findViewById(R.id.user_filter_check_a).performClick();
        // The first filter sends dateType SEVEN; backend.last is read because the same path was
        // already requested without it.
        waitFor(() -> backend.last("/market/activity/user/meal/card/data/get").body.contains("\"dateType\":\"SEVEN\""));
        cards.findViewById(R.id.date_arrow_view).performClick();
        // The date arrow clears the filter, so the next request leaves dateType out again.
        waitFor(() -> !backend.last("/market/activity/user/meal/card/data/get").body.contains("dateType"));

        cards.findViewById(R.id.user_action_b).performClick();
        // assertEquals(Object, Object) passes here only if the extra is an Integer 12; a Long or a
        // String holding 12 would fail.
        assertEquals(12, open(started(), MealRechargeUserActivity_.class).getIntent().getSerializableExtra("shopId"));
        cards.findViewById(R.id.user_action_c).performClick();
        open(started(), MealRechargePlanActivity_.class);
        cards.findViewById(R.id.user_action_d).performClick();
        open(started(), MealAddPlanActivity_.class);
    }

    /**
     * Covers the ticket page's empty state, the wallet-bounded create form, the reload with the
     * created ticket, stopping it after a confirm, and the history list.
     */
    @Test
    public void ticketsAreCreatedAgainstTheWalletStoppedAndListed() throws Exception {
        // This store detail has no VIP switch; the ticket guide is opened directly through the
        // builder, since no tab control leads to it.
        premiumTab("{\"id\":12}");
        // A null detail means no ticket is running, which the page shows as its empty layout.
        answer("/market/activity/meal/card/detail", 0, "", "null");
        PremiumHelpWebActivity_ guide = open(PremiumHelpWebActivity_.builder(RuntimeEnvironment.getApplication())
                .withCode("MEAL_CARD_RECHARGE").withShopId(12).get(), PremiumHelpWebActivity_.class);
        guide.findViewById(R.id.action).performClick();
        MealTicketManagementActivity_ page = open(started(), MealTicketManagementActivity_.class);
        assertTrue(sent("/market/activity/meal/card/detail").body.contains("\"shopId\":12"));
        View empty = page.findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // 创建活动: the balance of the marketing wallet bounds the budget.
        answer("/wallet/org/account/get", 0, "", "{\"usableBalance\":50000}");
        page.findViewById(R.id.manage_action_b).performClick();
        // The create intent is kept so the form's result can later be handed back against it.
        Intent create = started();
        MealTicketCreateActivity_ form = open(create, MealTicketCreateActivity_.class);
        // usableBalance 50000 cents shows as 500.00, and this balance is what bounds the budget.
        waitFor(() -> "500.00".equals(text(form, R.id.balance_view)));
        // The end date defaults to 29 days after today, a 30-day span counting today.
        assertEquals(DateUtils.getDateAfterDays(29), text(form, R.id.end_date_view));
        RecyclerView tiers = form.findViewById(R.id.plan_recycler);
        rowAt(tiers, 0).findViewById(R.id.item_recharge_layout).performClick();
        pickWheels(1, 1); // 100 yuan
        rowAt(tiers, 0).findViewById(R.id.item_give_layout).performClick();
        pickWheels(2, 2); // 10 yuan
        // Adding a tier appends a second row, which rows at index 1 then set to 200 and 30.
        form.findViewById(R.id.layout_add).performClick();
        rowAt(tiers, 1).findViewById(R.id.item_recharge_layout).performClick();
        pickWheels(2, 2); // 200 yuan
        rowAt(tiers, 1).findViewById(R.id.item_give_layout).performClick();
        pickWheels(4, 4); // 30 yuan
        assertEquals("200", text(rowAt(tiers, 1), R.id.item_recharge_amount));
        ((EditText) form.findViewById(R.id.budget_input)).setText("1000");
        // A budget of 1000 yuan is 100000 cents, above the 50000-cent balance, so the form refuses
        // it with a toast.
        form.findViewById(R.id.ticket_submit_view).performClick();
        assertEquals("营销钱包余额不足，请调整活动预算", toast());
        // A null last request shows that the refused submit sent nothing to create.
        assertNull(backend.last("/market/activity/meal/card/create"));
        form.findViewById(R.id.date_arrow_view).performClick(); // 去充值
        open(started(), WalletOrgActivity_.class);

        ((EditText) form.findViewById(R.id.budget_input)).setText("300");
        // 300 yuan is 30000 cents, within the 50000 balance, so this submit goes through.
        form.findViewById(R.id.ticket_submit_view).performClick();
        String body = sent("/market/activity/meal/card/create").body;
        // The body must hold the budget in cents, whole-day start and end times for today and the
        // 29th day after it, and both tiers in cents (100 yuan becomes 10000, with 10 becomes
        // 1000).
        for (String part : new String[]{"\"shopId\":12", "\"budgetAmount\":30000", "\"targetUserType\":\"SHOP_VIP\"",
                "\"actStartTime\":\"" + DateUtils.getToday() + " 00:00:00\"",
                "\"actEndTime\":\"" + DateUtils.getDateAfterDays(29) + " 23:59:59\"",
                "\"detailList\":[{\"giftAmount\":1000,\"rechargeAmount\":10000},{\"giftAmount\":3000,\"rechargeAmount\":20000}]"}) {
            assertTrue(body, body.contains(part));
        }
        // The form finishes itself after a successful create, and the success toast is checked
        // once it has.
        waitFor(form::isFinishing);
        assertEquals("创建成功", toast());

        // The page reloads and shows the ticket; 停用 asks first.
        answer("/market/activity/meal/card/detail", 0, "", "{\"id\":31,\"activityName\":\"充值送餐券\",\"budgetAmount\":30000,"
                + "\"usedBudgetAmount\":4000,\"totalSales\":3,\"actStartTime\":\"2026-12-13 00:00:00\",\"actEndTime\":\"2027-01-11 23:59:59\"}");
        // The form's own result code and data are handed back to the page against the create
        // intent, as a finished activity would return them; that is what makes the page reload its
        // detail.
        shadowOf(page).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> page.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("3张", text(page, R.id.sales_count_view));
        // Remaining budget is the budget minus the used amount, 30000 - 4000 = 26000 cents, shown
        // as 260.00 yuan.
        assertEquals("260.00元", text(page, R.id.remaining_budget_view));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        page.findViewById(R.id.manage_action_f).performClick();
        // Stopping asks first, so no invalid request is sent until the confirm button in the
        // dialog is pressed.
        pressInDialog("确定");
        // The invalid request names the running ticket by the id from the reloaded detail, 31.
        assertTrue(sent("/market/activity/meal/card/invalid").body.contains("\"id\":31"));
        // After the stop the page goes back to its empty layout.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("停用成功", toast());

        // The history.
        answer("/market/activity/meal/card/history/report/list", 0, "", "["
                + "{\"id\":31,\"activityName\":\"充值送餐券\",\"actStartTime\":\"2026-12-13 00:00:00\",\"actEndTime\":\"2026-12-13 23:59:59\","
                + "\"totalSales\":3,\"usedBudgetAmount\":4000},"
                + "{\"id\":20,\"activityName\":\"充值送餐券\",\"actStartTime\":\"2026-10-01 00:00:00\",\"actEndTime\":\"2026-10-31 23:59:59\","
                + "\"totalSales\":12,\"usedBudgetAmount\":15000}]");
        page.findViewById(R.id.manage_action_d).performClick();
        NewCustomerListActivity_ history = open(started(), NewCustomerListActivity_.class);
        RecyclerView rows = ((PullToRefreshRecyclerView) history.findViewById(R.id.refreshView)).getRefreshableView();
        // The history list loads after a delay, so 500 ms are run before its rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(sent("/market/activity/meal/card/history/report/list").body.contains("\"shopId\":12"));
        // Row 1 is the older ticket, whose totalSales of 12 shows with a count unit.
        assertEquals("12张", text(rowAt(rows, 1), R.id.item_sale_eff));
    }

    /**
     * Throws ClassCastException if the id's view is not a TextView, and NullPointerException if
     * the activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
