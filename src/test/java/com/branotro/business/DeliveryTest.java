/*
 * Drives the merchant app's screens through Robolectric against canned backend replies, then
 * checks both what is shown and the request bodies the screens send. The first test starts from a
 * store's form and opens the delivery-mode page. It sets self-delivery and the team plan there,
 * then checks the form's save request for every chosen value. The second test starts from a store
 * row's team contracts. It switches the plan in use, agrees to one unbinding and applies for
 * another, then signs a solution read from a scanned code. Each screen is opened from the intent
 * the previous tap started, and results are handed back with returnResult in reverse order of
 * opening.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.SelfDeliveryActivity_;
import com.branotro.business.ui.activity.StepChargesActivity_;
import com.branotro.business.ui.activity.TeamDeliveryActivity_;
import com.branotro.business.ui.activity.manage.PlanShowActivity_;
import com.branotro.business.ui.activity.manage.store.BuildListActivity_;
import com.branotro.business.ui.activity.manage.store.DeliveryModeActivity_;
import com.branotro.business.ui.activity.manage.store.DistributionTeamActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.activity.manage.store.StoreManagerActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Delivery of an open store, from its form's delivery-mode bar: self-delivery (fee within the
 * zone's range, delivery points) and the team's plan (its time slots, their buildings and step
 * charges) are both switched on and go back to the form, which sends them with the store.
 */
public class DeliveryTest extends AppTest {

    @Test
    public void setsSelfAndTeamDeliveryForAStore() throws Exception {
        // Gives the session a token and a user whose perms list holds only merchantShop before any
        // screen opens.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        // Two open stores come back from the list call; the form's /shop/get reply is STORE, whose
        // bizZoneId 4 and id 11 later show up in the delivery requests.
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\"},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"status\":\"Open\"}]");
        answer("/shop/get", 0, "", STORE);
        answer("/zone/profile/attr/get", 0, "", "{\"prebookPrintTime\":60}");
        // The profile's shipFee "1-5" is the range a self-delivery fee is checked against below.
        answer("/profile/get", 0, "", "{\"shipFee\":\"1-5\"}");
        answer("/shop/getAllowDeliverByselfByZone", 0, "", "{\"allowDeliverByself\":true}");
        // Tab index 1 holds the store entry; the tap starts the store list, which is built from
        // the intent that tap started.
        openTab(1).findViewById(R.id.ivStore).performClick();
        StoreListActivity_ list = open(started(), StoreListActivity_.class);
        RecyclerView stores = list.findViewById(R.id.rv_list);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        // Row 0 is store 11; its setting link opens the store form.
        rowAt(stores, 0).findViewById(R.id.tv_setting).performClick();
        StoreManagerActivity_ form = open(started(), StoreManagerActivity_.class);
        // The form has loaded once its delivery-mode bar shows 第三方配送, the value it has before any
        // mode is set here.
        waitFor(() -> "第三方配送".equals(bar(form, R.id.bar_deliver_mode)));

        form.findViewById(R.id.bar_deliver_mode).performClick();
        DeliveryModeActivity_ mode = open(started(), DeliveryModeActivity_.class);
        // Both the profile and the zone's self-delivery permission are asked for with the store's
        // zone id 4.
        assertTrue(sent("/profile/get").body.contains("4"));
        assertTrue(sent("/shop/getAllowDeliverByselfByZone").body.contains("4"));
        // Team delivery already reads 已开启 when the mode page opens, before the team page is
        // visited.
        assertEquals("已开启", text(mode, R.id.team_delivery_text));

        // Self-delivery: a fee outside the zone's 1-5 yuan is refused, then two points are chosen.
        answer("/getShipAddressOfBizZone", 0, "", "[{\"bizZoneId\":4,\"bizZoneName\":\"西区\",\"shipAddress\":["
                + "{\"buildingCode\":\"B1\",\"buildingName\":\"一号楼\"},{\"buildingCode\":\"B2\",\"buildingName\":\"二号楼\"}]},"
                + "{\"bizZoneId\":5,\"bizZoneName\":\"东区\",\"shipAddress\":[{\"buildingCode\":\"C1\",\"buildingName\":\"食堂\"}]}]");
        // The zone points answered just above hold two zones: zone 4 with B1 and B2, and zone 5
        // with C1.
        mode.findViewById(R.id.self_delivery_text).performClick();
        SelfDeliveryActivity_ self = open(started(), SelfDeliveryActivity_.class);
        assertTrue(sent("/getShipAddressOfBizZone").body.contains("4"));
        ExpandableListView points = self.findViewById(R.id.pointList);
        // Two groups, one per zone, must be in the adapter before point can expand them.
        waitFor(() -> points.getExpandableListAdapter().getGroupCount() == 2);
        ((SwitchCompat) self.findViewById(R.id.self_switch)).setChecked(true);
        ((EditText) self.findViewById(R.id.addressInput)).setText("8");
        TitleRightBar selfSave = self.findViewById(R.id.title_bar);
        // With the fee at 8, saving is refused because 8 lies outside the 1-5 range, and the toast
        // shows the range as 1.0至5.0.
        selfSave.getRightTitleView().performClick();
        assertTrue(toast(), toast().contains("1.0至5.0"));
        ((EditText) self.findViewById(R.id.addressInput)).setText("3");
        // 二号楼 in group 0 is building B2, and 食堂 in group 1 is C1, which the save body later
        // carries as deliverRange ["B2","C1"].
        point(points, 0, "二号楼").performClick();
        point(points, 1, "食堂").performClick();
        // Fee 3 lies within 1-5, so this save goes through; it is sent as shipFee 300, that is 3 ×
        // 100.
        selfSave.getRightTitleView().performClick();
        // Passes the self-delivery page's result back to the mode page, which then marks
        // self-delivery as on.
        returnResult(self, mode);
        assertEquals("已开启", text(mode, R.id.self_delivery_text));

        // The team's plan: its slots, a slot's buildings and its step charges.
        answer("/contract/getsByShop", 0, "", "[{\"shopSolution\":{\"isTeamCharge\":false,\"details\":["
                + "{\"id\":71,\"groupName\":\"午餐\",\"scopeValueDesc\":\"一号楼,二号楼\",\"deliverFee\":\"200\","
                + "\"deliverTimeRange\":\"10:00-14:00\"},{\"id\":72,\"groupName\":\"晚餐\",\"deliverFee\":\"300\","
                + "\"deliverTimeRange\":\"17:00-21:00\"}]},\"deliverSolution\":{\"details\":["
                + "{\"id\":81,\"deliverFee\":\"200\",\"deliverTimeRange\":\"10:00-14:00\",\"stepPriceSwitch\":true},"
                + "{\"id\":82,\"deliverFee\":\"300\",\"deliverTimeRange\":\"17:00-21:00\"}]}}]");
        // The contract reply has shop-solution slots 71 and 72; the save body is later checked for
        // their ids, not those of the deliver-solution slots 81 and 82.
        mode.findViewById(R.id.team_delivery_text).performClick();
        TeamDeliveryActivity_ team = open(started(), TeamDeliveryActivity_.class);
        // Contracts are looked up by the store's id 11.
        assertTrue(sent("/contract/getsByShop").body.contains("11"));
        RecyclerView slots = team.findViewById(R.id.timeList);
        waitFor(() -> slots.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, team.findViewById(R.id.llDeliveryTimeSettingLayout).getVisibility());
        // The slot's fee of 200 is shown divided by 100 with two decimals, as 2.00.
        assertEquals("2.00", ((EditText) rowAt(slots, 0).findViewById(R.id.textView_deliveryPriceRegion)).getText().toString());
        // The slot's Del view opens the building list, which has one row for each comma-separated
        // name in scopeValueDesc; 一号楼,二号楼 gives 2.
        rowAt(slots, 0).findViewById(R.id.textView_deliveryPriceRegionDel).performClick();
        BuildListActivity_ buildings = open(started(), BuildListActivity_.class);
        RecyclerView names = buildings.findViewById(R.id.recycler_view_build_list);
        assertEquals(2, names.getAdapter().getItemCount());
        assertEquals("二号楼", ((TextView) rowAt(names, 1).findViewById(R.id.tv_nutrition_content)).getText().toString());
        // The slot's Set view opens its step charges; switching them on and submitting is what
        // yields stepPriceSwitch true in the save body.
        rowAt(slots, 0).findViewById(R.id.textView_deliveryPriceRegionSet).performClick();
        StepChargesActivity_ steps = open(started(), StepChargesActivity_.class);
        ((SwitchCompat) steps.findViewById(R.id.step_switch)).setChecked(true);
        steps.findViewById(R.id.tvSubmit).performClick();
        // Hands the step-charge result back to the team page before slot 1's fee is edited.
        returnResult(steps, team);
        ((EditText) rowAt(slots, 1).findViewById(R.id.textView_deliveryPriceRegion)).setText("4.5");
        ((TitleRightBar) team.findViewById(R.id.titleBar)).getRightTitleView().performClick();
        // The team page's result reaches the mode page, and the mode page's own save then reaches
        // the form.
        returnResult(team, mode);

        ((TitleRightBar) mode.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        returnResult(mode, form);
        // After both modes are set, the form's bar reads 商家骑手配送.
        assertEquals("商家骑手配送", bar(form, R.id.bar_deliver_mode));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
        ((TitleRightBar) form.findViewById(R.id.titleBar)).getRightTitleView().performClick();
        // The store save carries the delivery settings gathered on every page opened above.
        String body = sent("/shop/modify").body;
        // Each fragment comes from a different page: byteam and overrunByself from the mode and
        // self pages, shipFee and deliverRange from the self page, and the slot ids, fees and step
        // switch from the team page.
        for (String part : new String[]{"\"deliverMode\":\"byteam\"", "\"overrunByself\":true", "\"shipFee\":300",
                "\"deliverRange\":[\"B2\",\"C1\"]", "\"solDetailId\":71,\"deliverFee\":200", "\"stepPriceSwitch\":true",
                "\"solDetailId\":72,\"deliverFee\":450"}) {
            assertTrue(part + " in " + body, body.contains(part));
        }
    }

    @Test
    public void managesTheTeamContractsAndSignsAScannedSolution() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        // Store 11 is listed with deliverMode byteam, and its row offers the 配送团队 entry tapped
        // below.
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\",\"deliverMode\":\"byteam\"},"
                + "{\"id\":12,\"shopName\":\"小李烧烤\",\"status\":\"Open\"}]");
        answer("/shop/get", 0, "", STORE);
        answer("/contract/getsByShop", 0, "", CONTRACTS);
        openTab(1).findViewById(R.id.ivStore).performClick();
        StoreListActivity_ list = open(started(), StoreListActivity_.class);
        RecyclerView stores = list.findViewById(R.id.rv_list);
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        find(rowAt(stores, 0), "配送团队").performClick();
        // The contracts page is kept in a controller rather than opened with open, so that it can
        // be paused and stopped while the scanner is in front and restarted afterwards.
        ActivityController<DistributionTeamActivity_> shown = Robolectric.buildActivity(DistributionTeamActivity_.class,
                started()).setup();
        DistributionTeamActivity_ page = shown.get();
        String query = sent("/contract/getsByShop").body;
        // The contract query names the shop as shopId 11 and includes validContract.
        assertTrue(query, query.contains("\"shopId\":11") && query.contains("validContract"));
        RecyclerView plans = page.findViewById(R.id.plan_list);
        waitFor(() -> plans.getAdapter().getItemCount() == 2);
        // Contract 51, signed and in use, offers 解除签约; contract 52, whose unbinding the team asked
        // for (applyUnbindSource teamMerchant), offers 同意解除签约.
        assertEquals("解除签约", text(rowAt(plans, 0), R.id.contract_action_text));
        assertEquals("同意解除签约", text(rowAt(plans, 1), R.id.contract_action_text));

        // A slot of a plan shows its buildings and its step charges, read-only.
        RecyclerView slots = rowAt(plans, 0).findViewById(R.id.deliveryPlanGroup_rv);
        // The time-group view of the first slot opens the building list; the slot's scopeValueDesc
        // 一号楼,二号楼 gives 2 rows.
        rowAt(slots, 0).findViewById(R.id.tv_item_time_group).performClick();
        assertEquals(2, open(started(), BuildListActivity_.class).<RecyclerView>findViewById(R.id.recycler_view_build_list)
                .getAdapter().getItemCount());
        rowAt(slots, 0).findViewById(R.id.textView_stepFee).performClick();
        StepChargesActivity_ steps = open(started(), StepChargesActivity_.class);
        // Opened from a contract, the step charges have no submit button.
        assertEquals(View.GONE, steps.findViewById(R.id.tvSubmit).getVisibility());

        // The plan in use is changed to the first one, then the team's unbinding is agreed to and
        // the other contract unbound, the shop pausing its delivery afterwards.
        answer("/shop/modifyDeliverMode", 0, "", "null");
        // Selecting plan 0 asks for confirmation first; the request then names shop 11 and
        // contract 51.
        rowAt(plans, 0).findViewById(R.id.store_select_rb).performClick();
        confirm(page);
        String change = sent("/shop/modifyDeliverMode").body;
        assertTrue(change, change.contains("11") && change.contains("51"));
        // A second contract query shows that the list reloaded after the switch.
        waitFor(() -> countOf("/contract/getsByShop") == 2);
        assertEquals("切换配送方案成功", toast());

        answer("/contract/agreeUnbindByShop", 0, "", "null");
        // Waits until the reloaded list has both rows again before acting on row 1.
        waitFor(() -> plans.getAdapter().getItemCount() == 2);
        rowAt(plans, 1).findViewById(R.id.contract_action_text).performClick();
        confirm(page);
        // Agreeing names contract 52, and afterwards the list drops to one row.
        assertTrue(sent("/contract/agreeUnbindByShop").body.contains("\"contractId\":52"));
        waitFor(() -> plans.getAdapter().getItemCount() == 1);

        answer("/contract/applyUnbindByShop", 0, "", "null");
        ((android.widget.RadioButton) page.findViewById(R.id.team_radio)).setChecked(true);
        rowAt(plans, 0).findViewById(R.id.contract_action_text).performClick();
        confirm(page);
        String unbind = sent("/contract/applyUnbindByShop").body;
        assertTrue(unbind, unbind.contains("\"contractId\":51") && unbind.contains("\"unbindAction\":\"shopOff\""));
        waitFor(() -> plans.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, page.findViewById(R.id.radio_group_distribution_team).getVisibility());

        // A solution's QR code: the scanner reads it, the plan is shown and signed.
        page.findViewById(R.id.team_layout).performClick();
        CaptureActivity_ scanner = open(started(), CaptureActivity_.class);
        assertEquals("Open", scanner.getIntent().getStringExtra("status")); // the store's status goes along
        // The contracts page is paused and stopped while the scanner is in front, so that
        // restarting it below reloads it.
        shown.pause().stop();
        // handleDecode is called directly with a made-up QR result; text that is not a plan ends
        // in the 无效方案 toast.
        scanner.handleDecode(new Result("not-a-plan", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals("无效方案", toast());
        answer("/deliver/solution/get", 0, "", "{\"solId\":77,\"solName\":\"全天方案\",\"teamName\":\"闪送队\","
                + "\"serviceDays\":\"30\",\"overrunTime\":\"21:00以后\",\"zoneAllowDeliverBySelf\":true,\"details\":["
                + "{\"groupName\":\"午餐\",\"deliverTimeRange\":\"10:00-14:00\",\"deliverFee\":\"2\"},"
                + "{\"groupName\":\"晚餐\",\"deliverTimeRange\":\"17:00-21:00\",\"deliverFee\":\"3\"}]}");
        // The text 77 is used as the solution id: the solution is fetched with solId 77 for shop
        // 11, then the scanner finishes and the plan page opens.
        scanner.handleDecode(new Result("77", null, null, BarcodeFormat.QR_CODE), null);
        String solution = sent("/deliver/solution/get").body;
        assertTrue(solution, solution.contains("\"solId\":77") && solution.contains("\"shopId\":11"));
        waitFor(scanner::isFinishing);
        PlanShowActivity_ plan = open(started(), PlanShowActivity_.class);
        RecyclerView shownPlans = plan.findViewById(R.id.recycler_view);
        assertEquals("全天方案", text(rowAt(shownPlans, 0), R.id.textView_solutionName));
        View submit = plan.findViewById(R.id.submit);
        // The solution's overrunTime 21:00以后 needs an answer; choosing the deliver radio enables
        // submit, and the bind request then carries overrunByself true.
        assertFalse(submit.isEnabled()); // the hours after 21:00 need a choice first
        ((android.widget.RadioButton) plan.findViewById(R.id.deliver)).setChecked(true);
        answer("/contract/bindByShop", 0, "", "null");
        submit.performClick();
        String bind = sent("/contract/bindByShop").body;
        assertTrue(bind, bind.contains("\"solId\":77") && bind.contains("\"shopId\":11") && bind.contains("\"overrunByself\":true"));
        waitFor(plan::isFinishing);
        assertEquals("签约成功", toast());
        shown.restart().resume(); // back on the contracts, which reload
        // The third contract query comes from the restarted page: the first two were the initial
        // load and the reload after the plan switch.
        waitFor(() -> countOf("/contract/getsByShop") == 3);
        assertEquals(3, countOf("/contract/getsByShop"));
    }

    /**
     * Contract 51 is signed and in use, and its one slot has two buildings and one step price;
     * contract 52 is awaiting the shop's agreement to an unbinding the team applied for.
     */
    private static final String CONTRACTS = "[{\"id\":51,\"status\":\"signedContract\",\"shopInUseContract\":true,"
            + "\"deliverSolution\":{\"solId\":61,\"solName\":\"午餐方案\",\"teamName\":\"闪送队\",\"serviceDays\":\"30\","
            + "\"details\":[{\"groupName\":\"午餐\",\"deliverTimeRange\":\"10:00-14:00\",\"deliverFee\":\"2\","
            + "\"scopeValueDesc\":\"一号楼,二号楼\",\"stepPriceSwitch\":true,\"stepPrices\":[{\"boundary\":3,\"delta\":1,"
            + "\"factorDesc\":\"份\",\"stepUnitDesc\":\"份\"}]}]}},"
            + "{\"id\":52,\"status\":\"applyBreakoffContract\",\"applyUnbindSource\":\"teamMerchant\","
            + "\"deliverSolution\":{\"solId\":62,\"solName\":\"晚餐方案\",\"teamName\":\"快跑队\",\"serviceDays\":\"30\","
            + "\"details\":[{\"groupName\":\"晚餐\",\"deliverTimeRange\":\"17:00-21:00\",\"deliverFee\":\"3\"}]}}]";

    /** Presses the confirm button of the dialog the page shows. */
    private static void confirm(FragmentActivity page) throws Exception {
        // Waits because the dialog fragment is added after the click that asks for it, not during
        // it.
        waitFor(() -> dialogView(page) != null);
        dialogView(page).findViewById(R.id.tv_dialog_confirm).performClick();
    }

    /**
     * The store the form loads: id 11, open, zone 4 with self-delivery allowed there, and
     * deliverMode byteam.
     */
    private static final String STORE = "{\"id\":11,\"status\":\"Open\",\"shopName\":\"老王面馆\",\"shopDesc\":\"老字号\","
            + "\"shopCategory\":\"面馆\",\"logoUrl\":\"l.jpg\",\"shopPhotoUrl\":\"s.jpg\",\"indoorPhotoUrl\":\"i.jpg\","
            + "\"cashierPhotoUrl\":\"c.jpg\",\"address\":\"科技园一路8号\",\"bizZoneId\":4,\"bizZoneName\":\"西区\","
            + "\"contact\":\"王五\",\"phone\":\"13800000001\",\"saleTimeRange\":\"10:00-14:00\",\"minToShip\":1500,"
            + "\"mealTime\":20,\"prebookPrintTime\":30,\"deliverMode\":\"byteam\",\"place\":\"F1\",\"placeName\":\"一楼\","
            + "\"zoneAllowDeliverBySelf\":true}";

    /** Opens the zone's points by tapping its header, as a merchant does, and returns its point that shows the name. */
    private static View point(ExpandableListView list, int group, String name) {
        // Converts the group index to its flat list position and taps the header row shown there,
        // which expands the zone's points.
        tapIn(list, shownRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))));
        // Runs the main looper for 200 ms of clock time so that the tap and the expansion finish
        // before the point is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list answers a tap once it has shown as pressed
        return find(list, name);
    }

    private static String bar(FragmentActivity page, int id) {
        // Returns the option bar's sub text, which is where the form shows the chosen delivery
        // mode.
        return ((OptionBar) page.findViewById(id)).getSubText();
    }

    private static String text(FragmentActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static View dialogView(FragmentActivity page) {
        // The page's dialog fragment is tagged with the page's simple class name, such as
        // DistributionTeamActivity_; returns null while no such fragment exists or while it has no
        // view yet.
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag(page.getClass().getSimpleName());
        return dialog == null ? null : dialog.getView();
    }
}
