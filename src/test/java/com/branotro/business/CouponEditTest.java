/*
 * Drives a shop coupon from the list into its detail, its give button and its edit form, then
 * creates a second coupon from the same list. The edit form starts from the coupon's fields and
 * gathers the remark, usable hours and goods scope from other screens, whose results are handed
 * back to the form by hand. The update request is checked field by field, including the amounts
 * converted to cents and the four order-type flags. Returning the form's result to the list makes
 * it reload. The create checks that its order types follow the boxes as they are left.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.adv.AdvPlanManageActivity_;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.activity.manage.TimeRangeActivity_;
import com.branotro.business.ui.activity.manage.marketing.AddCouponActivity_;
import com.branotro.business.ui.activity.manage.marketing.CatCouponActivity_;
import com.branotro.business.ui.activity.manage.marketing.CouponDetailsActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.DateUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * A shop coupon's detail, its 发放 button, and editing it through 管理门店: the remark editor shows the
 * coupon's remark, the usable hours come from the time-range screen, the goods scope from the store's
 * goods, and /coupon/update gets them with the coupon's code and its order types as the boxes show
 * them; a create sends the order types its boxes show too.
 */
public class CouponEditTest extends AppTest {

    /**
     * Dates relative to the day the test runs keep the coupon current, and the detail's date text
     * is built from the same values.
     */
    private static final String TODAY = DateUtils.getDateAfterDays(0);
    private static final String WEEK = DateUtils.getDateAfterDays(7);

    @Test
    public void showsEditsAndCreatesCoupons() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"role\":\"cateringAdmin\"}", UserInfo.class));
        // Two order types are true and two false, so the edit form's boxes and the update body can
        // be checked for both states.
        String coupon = "{\"code\":\"C-1\",\"name\":\"午餐满减券\",\"type\":\"MealDiscount\",\"typeDesc\":\"满减券\","
                + "\"partakeMode\":\"shop\",\"valueLabel\":\"5\",\"valueSuffix\":\"元\",\"payLimitLabel\":\"20\","
                + "\"shopName\":\"一号店\",\"shopId\":12,\"scopeType\":\"shop\",\"scopeValue\":\"12\","
                + "\"getStartDate\":\"" + TODAY + "\",\"getEndDate\":\"" + WEEK + "\",\"useStartDate\":\"" + TODAY
                + "\",\"useEndDate\":\"" + WEEK + "\",\"total\":100,\"got\":0,\"used\":0,\"quota\":2,"
                + "\"allowGet\":true,\"canEdit\":true,\"remark\":\"老客专享\","
                + "\"eatIn\":true,\"eatInTake\":false,\"takeAway\":true,\"takeOut\":false}";
        answer("/coupon/gets", 0, "", "[" + coupon + ",{\"code\":\"C-2\",\"name\":\"晚餐券\",\"type\":\"MealDiscount\","
                + "\"valueLabel\":\"3\",\"payLimitLabel\":\"15\",\"total\":50,\"got\":3,\"used\":1,\"canEdit\":true}]");
        CatCouponActivity_ coupons = Robolectric.buildActivity(CatCouponActivity_.class,
                CatCouponActivity_.getIntentBuilder(RuntimeEnvironment.getApplication()).get()).setup().get();
        Fragment valid = coupons.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((PullToRefreshRecyclerView) valid.getView().findViewById(R.id.refresh_view))
                .getRefreshableView();
        // The list starts loading 500 ms after it appears, so the clock is advanced before the
        // rows are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the list refreshes 500 ms after it shows
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // A row opens the coupon's detail, which shows what the row carried.
        tapIn(layOut(list), list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_coupon_title));
        CouponDetailsActivity_ detail = open(started(), CouponDetailsActivity_.class);
        View page = detail.getWindow().getDecorView();
        assertEquals("C-1", text(page, R.id.coupon_code_text));
        assertEquals(TODAY + " 至 " + WEEK, text(page, R.id.coupon_use_date_text));
        // quota 2 from the row is what the limit-per-person text is built from.
        assertEquals("每人限领2张", text(page, R.id.coupon_total_text));
        assertEquals("满20可用", text(page, R.id.coupon_pay_limit_text));
        // The channel text is built from the order-type flags of the coupon opened from the row.
        assertEquals("打包带走、桌贴送餐、", text(page, R.id.coupon_channel_text));
        assertEquals("老客专享", text(page, R.id.coupon_remark_text));

        // 发放 promotes the coupon through an ad plan.
        tap(list, 0, R.id.tv_give);
        Intent promote = started();
        assertEquals(AdvPlanManageActivity_.class.getName(), promote.getComponent().getClassName());
        // The ad-plan screen receives the coupon's code as an extra, which ties the plan to C-1.
        assertEquals("C-1", promote.getStringExtra("couponCode"));

        // 管理门店 edits the coupon: its order types show in the boxes.
        tap(list, 0, R.id.tv_management_store);
        Intent editing = started();
        // The edit form is opened from the intent the row started, and the same intent is used
        // later to hand its result back to the list.
        AddCouponActivity_ form = open(editing, AddCouponActivity_.class);
        assertEquals("午餐满减券", ((EditText) form.findViewById(R.id.nameInput)).getText().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.eatInBox)).isChecked());
        assertFalse(((CheckBox) form.findViewById(R.id.eatInTakeBox)).isChecked());

        // The remark editor opens on the coupon's remark; its text comes back to the form.
        form.findViewById(R.id.remarkBar).performClick();
        RemarksActivity_ remarks = open(started(), RemarksActivity_.class);
        EditText remark = remarks.findViewById(R.id.remarks_input);
        assertEquals("老客专享", remark.getText().toString());
        remark.setText("老客专享，周末可用");
        ((TitleRightBar) remarks.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The remark screen's save returns its text to the form, and the remark bar's subtext
        // shows it.
        assertEquals("老客专享，周末可用", ((OptionBar) form.findViewById(R.id.remarkBar)).getSubText());

        // The usable hours come from the time-range screen.
        form.findViewById(R.id.usageBar).performClick();
        Intent rangeRequest = started();
        TimeRangeActivity_ hours = open(rangeRequest, TimeRangeActivity_.class);
        RecyclerView ranges = layOut(hours.findViewById(R.id.recycler_view));
        ranges.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_from).performClick();
        // Hour 11 and minute position 0 give 11:00, and for the end, hour 13 with minute position
        // 1 gives 13:30, as the range text asserted below shows.
        pickWheels(11, 0);
        ranges.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_to).performClick();
        pickWheels(13, 1);
        ((TitleRightBar) hours.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        assertTrue(hours.isFinishing());
        // Robolectric does not route activity results by itself, so the time-range screen's result
        // intent is delivered to the form by hand.
        shadowOf(form).receiveResult(rangeRequest, Activity.RESULT_OK, shadowOf(hours).getResultIntent());
        assertEquals("11:00-13:30", text(form.getWindow().getDecorView(), R.id.useTimeRangeText));

        // The goods scope: 指定商品, then one of the store's goods on sale.
        answer("/item/gets", 0, "", "[{\"id\":301,\"itemName\":\"红烧牛肉面\"},{\"id\":302,\"itemName\":\"鸡腿饭\"}]");
        form.findViewById(R.id.goodsScopeBar).performClick();
        // Position 1 of the scope wheel switches the scope to chosen goods, which makes the goods
        // bar usable.
        pickWheels(1, 1);
        form.findViewById(R.id.itemBar).performClick();
        String goods = sent("/item/gets").body;
        // The goods request is limited to the coupon's shop 12 and to goods whose status is on.
        assertTrue(goods, goods.contains("\"shopId\":12") && goods.contains("\"on\""));
        // Position 1 in the goods list is item 302, which becomes the scopeValue of the update.
        pickWheels(1, 1);
        assertEquals("鸡腿饭", ((OptionBar) form.findViewById(R.id.itemBar)).getSubText());

        // A form without an amount stays, with a word; a whole one goes to /coupon/update.
        ((EditText) form.findViewById(R.id.valueInput)).setText("");
        form.findViewById(R.id.saveButton).performClick();
        assertEquals("请输入优惠金额", toast());
        ((EditText) form.findViewById(R.id.valueInput)).setText("6");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
        form.findViewById(R.id.saveButton).performClick();
        String body = sent("/coupon/update").body;
        // Money fields are sent in cents: 6 typed becomes "600", and the payment limit 20 becomes
        // "2000". The scope is the item chosen, and the order types stay as the coupon had them.
        for (String part : new String[]{"\"code\":\"C-1\"", "\"name\":\"午餐满减券\"", "\"value\":\"600\"",
                "\"payMinLimit\":\"2000\"", "\"scopeType\":\"item\"", "\"scopeValue\":\"302\"",
                "\"useTimeRange\":\"11:00-13:30\"", "\"remark\":\"老客专享，周末可用\"", "\"quota\":2",
                "\"eatIn\":true", "\"eatInTake\":false", "\"takeAway\":true", "\"takeOut\":false"}) {
            assertTrue(body, body.contains(part));
        }
        waitFor(form::isFinishing);
        int loads = countOf("/coupon/gets");
        // Handing the form's result to the list is what makes it load again, after the same 500 ms
        // delay as the first load.
        shadowOf(coupons).receiveResult(editing, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> countOf("/coupon/gets") > loads);
        assertTrue(countOf("/coupon/gets") > loads);

        // A new coupon sends the order types its boxes show.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\"},"
                + "{\"id\":13,\"shopName\":\"二号店\",\"status\":\"Open\"}]");
        coupons.findViewById(R.id.add_coupon_text).performClick();
        AddCouponActivity_ create = open(started(), AddCouponActivity_.class);
        create.findViewById(R.id.storeBar).performClick();
        // Position 1 of the store wheel is shop 13, the second in the reply set above, which
        // becomes the scopeValue.
        pickWheels(1, 1);
        ((EditText) create.findViewById(R.id.nameInput)).setText("外卖满减券");
        ((EditText) create.findViewById(R.id.valueInput)).setText("5");
        ((EditText) create.findViewById(R.id.payLimitInput)).setText("30");
        ((EditText) create.findViewById(R.id.totalInput)).setText("20");
        ((EditText) create.findViewById(R.id.quotaInput)).setText("1");
        ((CheckBox) create.findViewById(R.id.eatInBox)).setChecked(false);
        ((CheckBox) create.findViewById(R.id.takeAwayBox)).setChecked(false);
        answer("/coupon/create", 0, "", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        create.findViewById(R.id.saveButton).performClick();
        body = sent("/coupon/create").body;
        // Only eatIn and takeAway were unchecked, so the other two boxes are on by default for a
        // new coupon and are sent as true.
        for (String part : new String[]{"\"scopeValue\":\"13\"", "\"eatIn\":false", "\"takeAway\":false",
                "\"eatInTake\":true", "\"takeOut\":true", "\"allowGet\":true"}) {
            assertTrue(body, body.contains(part));
        }
    }
}
