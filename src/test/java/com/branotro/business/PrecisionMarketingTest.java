/*
 * Walks one precision-marketing coupon from start to finish against canned answers: the period
 * figures, the choice of a customer segment, the coupon form and its checks, the confirm dialog,
 * the give request, and then the record and detail screens. Activities are started by the app and
 * opened by hand from their intents, and when a child screen's result matters it is fed back with
 * receiveResult. Amounts arrive in cents and typed yuan go out in cents, so a discount of 2 is
 * sent as value "200". Two private helpers read a view's text and find a shown dialog fragment.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.component.dialog.fragments.CouponIssueConfirmDialog;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.activity.manage.TimeRangeActivity_;
import com.branotro.business.ui.activity.premium.MarketingCouponDetailsActivity_;
import com.branotro.business.ui.activity.premium.MarketingIssueCouponActivity_;
import com.branotro.business.ui.activity.premium.MarketingManagementActivity_;
import com.branotro.business.ui.activity.premium.MarketingRecordActivity_;
import com.branotro.business.ui.activity.premium.MarketingSelectPeopleActivity_;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Precision marketing from the 高级版 tab through its guide: the figures of the period, the
 * customer segments (a segment without customers or already served today can't be chosen), a
 * coupon for one segment (a good, a time range and remarks; more coupons than customers is
 * refused), then its record and the coupon's detail.
 */
public class PrecisionMarketingTest extends PremiumTest {

    /**
     * A single long test, because each screen is opened from the intent the one before it started,
     * and later checks depend on earlier state, such as the segment screen closing after the give.
     */
    @Test
    public void issuesACouponToASegmentAndShowsItsRecord() throws Exception {
        // The premium tab is set up for shop 12, and every marketing request checked below carries
        // shopId 12.
        View tab = premiumTab("{\"id\":12}");
        // Money figures are in cents and the rate is a plain percentage: 45000 is shown as 450.00
        // and 15 as 15.0%.
        answer("/market/activity/precision/marketing/data/get", 0, "", "{\"shopOrderCount\":30,\"shopOrderPayAmount\":45000,"
                + "\"shopPartDiscountAmount\":6000,\"shopOrderUnitAmount\":1500,\"marketingEffort\":11.76,\"roi\":750,"
                + "\"giveCouponCount\":200,\"useCouponCount\":30,\"useCouponRate\":15}");
        // The guide is passed through with the PRECISION_COUPONING key to reach the data screen.
        MarketingManagementActivity_ data = open(throughGuide(tab, R.id.marketing_management, "PRECISION_COUPONING"),
                MarketingManagementActivity_.class);
        String body = sent("/market/activity/precision/marketing/data/get").body;
        // The first load asks for the SEMESTER period; tapping the first period check sends a new
        // request with ONE_YEAR.
        assertTrue(body, body.contains("\"shopId\":12") && body.contains("\"dateType\":\"SEMESTER\""));
        waitFor(() -> "30".equals(text(data, R.id.order_count_view)));
        assertEquals("450.00", text(data, R.id.pay_amount_view));
        assertEquals("15.0%", text(data, R.id.use_coupon_rate_view));
        data.findViewById(R.id.first_check_marketing_management).performClick();
        // backend.last is used here because the period change adds a second request to the same
        // path.
        waitFor(() -> backend.last("/market/activity/precision/marketing/data/get").body.contains("ONE_YEAR"));

        // The segments.
        answer("/market/activity/precision/marketing/shop/tag/get", 0, "", "{"
                + "\"highFreqHighValueUser\":{\"count\":12,\"distributedToday\":true},"
                + "\"highFreqLowValueUser\":{\"count\":20,\"distributedToday\":false},"
                + "\"lowFreqHighValueUser\":{\"count\":0,\"distributedToday\":false},"
                + "\"lowFreqLowValueUser\":{\"count\":8,\"distributedToday\":false},"
                + "\"lostHighFreqHighValueUser\":{\"count\":3,\"distributedToday\":false},"
                + "\"lostHighFreqLowValueUser\":{\"count\":5,\"distributedToday\":false},"
                + "\"lostLowFreqHighValueUser\":{\"count\":7,\"distributedToday\":false},"
                + "\"lostLowFreqLowValueUser\":{\"count\":40,\"distributedToday\":false}}");
        // The arrow on the data screen opens the segment picker, which loads the per-segment
        // counts for the shop.
        data.findViewById(R.id.date_arrow_view).performClick();
        MarketingSelectPeopleActivity_ people = open(started(), MarketingSelectPeopleActivity_.class);
        assertTrue(sent("/market/activity/precision/marketing/shop/tag/get").body.contains("\"shopId\":12"));
        // A count is shown as a phrase around the number, so 40 customers in the last segment
        // reads as that full sentence; the wait lets the tag answer arrive.
        waitFor(() -> "截止昨日 40 人".equals(text(people, R.id.lost_low_freq_low_value_count_view)));
        // A segment already served today shows a served label and is disabled, even though it has
        // 12 customers.
        assertEquals("已发放", text(people, R.id.high_freq_high_value_button));
        assertFalse(people.findViewById(R.id.high_freq_high_value_button).isEnabled());
        // A segment with a count of 0 is disabled too, although it has not been served today.
        assertFalse(people.findViewById(R.id.low_freq_high_value_button).isEnabled());
        assertEquals("发券", text(people, R.id.lost_low_freq_low_value_button));
        // Choosing the lost low-frequency low-value segment opens the coupon form for it.
        people.findViewById(R.id.lost_low_freq_low_value_button).performClick();
        MarketingIssueCouponActivity_ form = open(started(), MarketingIssueCouponActivity_.class);
        assertEquals("曾经下单数较少、客单价较低，但近30天内未下单的顾客", text(form, R.id.level_desc_view));
        // The form starts with a discount of 2, a threshold of 8 and a quantity equal to the
        // segment's 40 customers.
        assertEquals("2", text(form, R.id.discount_input));
        assertEquals("8", text(form, R.id.amount_input));
        assertEquals("40", text(form, R.id.count_input));

        // The coupon: a name, one good, a time range, remarks.
        ((EditText) form.findViewById(R.id.name_input)).setText("老顾客回归券");
        form.findViewById(R.id.target_bar).performClick();
        // Index 1 on the target wheel turns on the goods bar; the goods bar then picks from the
        // shop's items.
        pickWheels(1, 1); // 指定商品 (a single wheel with a hidden twin)
        assertEquals(View.VISIBLE, form.findViewById(R.id.goods_bar).getVisibility());
        answer("/item/gets", 0, "", "[{\"id\":71,\"itemName\":\"红烧牛肉饭\"},{\"id\":73,\"itemName\":\"番茄炒蛋饭\"}]");
        form.findViewById(R.id.goods_bar).performClick();
        assertTrue(sent("/item/gets").body.contains("\"shopId\":12"));
        // Index 1 on the goods wheel is the second item, id 73, which later goes out as scopeValue
        // "73" with scopeType item.
        pickWheels(1, 1);
        assertEquals("番茄炒蛋饭", ((OptionBar) form.findViewById(R.id.goods_bar)).getSubText());

        form.findViewById(R.id.clickable_view).performClick();
        // The range intent is kept so that the time screen's result can be handed back to the form
        // by hand.
        Intent range = started();
        TimeRangeActivity_ ranges = open(range, TimeRangeActivity_.class);
        RecyclerView slots = ranges.findViewById(R.id.recycler_view);
        rowAt(slots, 0).findViewById(R.id.tv_from).performClick();
        // Wheel indices are hour then minute; 11,0 gives 11:00 and 13,1 gives 13:30.
        pickWheels(11, 0);
        rowAt(slots, 0).findViewById(R.id.tv_to).performClick();
        pickWheels(13, 1); // 13:30
        ((TitleRightBar) ranges.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // Robolectric does not deliver a finished child's result on its own, so receiveResult
        // passes the time screen's code and intent into the form.
        shadowOf(form).receiveResult(range, shadowOf(ranges).getResultCode(), shadowOf(ranges).getResultIntent());
        assertEquals("11:00-13:30", text(form, R.id.use_time_view_marketing_issue_coupon));

        form.findViewById(R.id.coupon_desc_bar).performClick();
        RemarksActivity_ remarks = open(started(), RemarksActivity_.class);
        ((EditText) remarks.findViewById(R.id.remarks_input)).setText("每人限用一张");
        ((TitleRightBar) remarks.findViewById(R.id.title_bar)).getRightTitleView().performClick();
        // The remarks appear on the form without a receiveResult call, unlike the time range
        // above.
        assertEquals("每人限用一张", ((OptionBar) form.findViewById(R.id.coupon_desc_bar)).getSubText());
        form.findViewById(R.id.coupon_desc_bar).performClick(); // opened again, it shows what was written
        assertEquals("每人限用一张", text(open(started(), RemarksActivity_.class), R.id.remarks_input));

        // The coupon's own checks say what they found.
        EditText discount = form.findViewById(R.id.discount_input);
        EditText threshold = form.findViewById(R.id.amount_input);
        // Each row is discount, threshold, expected toast: 20 is over the 15 cap, an empty
        // threshold is refused, 0 is below 0.01, and a threshold of 8 with a discount of 8 fails
        // because it must be strictly greater.
        for (String[] check : new String[][]{{"20", "8", "优惠金额须大于0元且不超过15元"}, {"2", "", "请输入使用门槛"},
                {"2", "0", "使用门槛须不低于0.01元"}, {"8", "8", "使用门槛须大于优惠金额"}}) {
            discount.setText(check[0]);
            threshold.setText(check[1]);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
            form.findViewById(R.id.third_clickable).performClick();
            assertEquals(check[2], toast());
        }
        // The valid values are restored before moving on to the quantity check.
        discount.setText("2");
        threshold.setText("8");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));

        // More coupons than customers are refused; then the confirm dialog sends it.
        ((EditText) form.findViewById(R.id.count_input)).setText("50");
        form.findViewById(R.id.third_clickable).performClick();
        // The quantity is capped by the segment's 40 customers, so 50 is refused and 40 is
        // accepted.
        assertEquals("发放数量需要大于0小于等于40", toast());
        ((EditText) form.findViewById(R.id.count_input)).setText("40");
        ((CheckBox) form.findViewById(R.id.third_check)).setChecked(false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the guard on repeated taps
        form.findViewById(R.id.third_clickable).performClick();
        // The confirm dialog is a fragment and shows only once the main looper has run its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = dialog(form, CouponIssueConfirmDialog.class).getView();
        assertEquals("发放40张", text(confirm, R.id.marketing_coupon_issue_count));
        // The coupon is valid from today until seven days ahead, as the confirm text and the
        // useStartDate and useEndDate in the give body show.
        assertEquals("满8可用，" + DateUtils.getDateAfter(7) + "到期", text(confirm, R.id.marketing_coupon_issue_coupon_desc));
        // Nothing is given until the dialog's button is pressed.
        assertNull(backend.last("/market/activity/precision/marketing/shop/coupon/give"));
        // The record list is answered now because giving the coupon leads straight to the records
        // screen.
        answer("/market/activity/precision/marketing/record/list", 0, "", "["
                + "{\"couponCode\":\"C-9001\",\"couponName\":\"老顾客回归券\",\"couponType\":\"MealDiscount\",\"crowdTag\":\"LOST_LOW_FREQ_LOW_VALUE_USER\","
                + "\"couponValueLabel\":\"2\",\"couponPayLimitLabel\":\"8\",\"createTime\":\"2026-12-13 10:00:00\",\"couponUseEndDate\":\"2026-12-20\","
                + "\"shopOrderPayAmount\":0,\"shopPartDiscountAmount\":0,\"shopOrderUnitAmount\":0,\"giveCouponCount\":40},"
                + "{\"couponCode\":\"C-9000\",\"couponName\":\"高频券\",\"couponType\":\"MealDiscountRate\",\"crowdTag\":\"HIGH_FREQ_HIGH_VALUE_USER\","
                + "\"couponValueLabel\":\"8.5\",\"couponPayLimitLabel\":\"20\",\"createTime\":\"2026-12-12 10:00:00\",\"couponUseEndDate\":\"2026-12-19\","
                + "\"shopOrderPayAmount\":3000,\"shopPartDiscountAmount\":450,\"shopOrderUnitAmount\":1500,\"giveCouponCount\":12}]");
        confirm.findViewById(R.id.marketing_coupon_issue_done_btn).performClick();
        body = sent("/market/activity/precision/marketing/shop/coupon/give").body;
        // Yuan values go out in cents as strings (2 becomes "200", 8 becomes "800"), and the time
        // range and remarks are the ones filled in on the child screens.
        for (String part : new String[]{"\"shopId\":12", "\"partakeMode\":\"shop\"", "\"name\":\"老顾客回归券\"",
                "\"crowdTag\":\"LOST_LOW_FREQ_LOW_VALUE_USER\"", "\"type\":\"MealDiscount\"", "\"value\":\"200\"",
                "\"payMinLimit\":\"800\"", "\"total\":40", "\"scopeValue\":\"73\"", "\"scopeType\":\"item\"",
                "\"useStartDate\":\"" + DateUtils.getToday() + "\"", "\"useEndDate\":\"" + DateUtils.getDateAfter(7) + "\"",
                "\"useTimeRange\":\"11:00-13:30\"", "\"remark\":\"每人限用一张\"", "\"eatIn\":false", "\"takeOut\":true"}) {
            assertTrue(body, body.contains(part));
        }
        // After a successful give, the form closes and the segment screen closes too, so returning
        // does not land on the segment picker.
        waitFor(form::isFinishing);
        assertEquals("发放成功", toast());
        assertTrue(people.isFinishing());

        // The records, then a coupon's detail.
        MarketingRecordActivity_ records = open(started(), MarketingRecordActivity_.class);
        // The first fragment of the records screen is the in-progress tab, which asks for status
        // INPROGRESS.
        Fragment inProgress = records.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((PullToRefreshRecyclerView) inProgress.getView().findViewById(R.id.refresh_view)).getRefreshableView();
        // The list refreshes after a 500 ms delay, so the looper is advanced before the adapter
        // count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Searching all received requests, rather than only the last, means a later reload cannot
        // hide the matching call.
        assertTrue(backend.received().stream().anyMatch(r -> r.path.equals("/market/activity/precision/marketing/record/list")
                && r.body.contains("\"shopId\":12") && r.body.contains("\"status\":\"INPROGRESS\"")));
        // Row 0 shows its crowd tag as a segment label, and row 1, a MealDiscountRate coupon,
        // shows its value unit as a discount rate.
        assertEquals("流失的低频低客单顾客", text(rowAt(list, 0), R.id.item_status));
        assertEquals("折", text(rowAt(list, 1), R.id.item_coupon_unit));
        // shopPart 200 with platformPart 0 is the case the detail screen shows as borne by the
        // shop.
        answer("/coupon/get", 0, "", "{\"code\":\"C-9001\",\"name\":\"老顾客回归券\",\"shopPart\":200,\"platformPart\":0,"
                + "\"scopeType\":\"item\",\"itemName\":\"番茄炒蛋饭\",\"typeDesc\":\"满减券\",\"valueLabel\":\"2元\",\"total\":40,"
                + "\"useStartDate\":\"2026-12-13\",\"useEndDate\":\"2026-12-20\",\"takeOut\":true,\"eatInTake\":true}");
        // The detail request carries the row's coupon code, C-9001.
        tap(list, 0, R.id.item_close);
        MarketingCouponDetailsActivity_ details = open(started(), MarketingCouponDetailsActivity_.class);
        assertTrue(sent("/coupon/get").body.contains("C-9001"));
        waitFor(() -> "番茄炒蛋饭".equals(text(details, R.id.item_name_view)));
        assertEquals("店铺承担", text(details, R.id.platform_share_view));
        // The date view joins useStartDate and useEndDate with a separator.
        assertEquals("2026-12-13 至 2026-12-20", text(details, R.id.date_view));
    }

    /**
     * Reads the text of a TextView in the activity; a missing id throws rather than returning
     * empty text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the first attached fragment of the given type, or null when none is shown; the
     * activity must be a FragmentActivity.
     */
    private static Fragment dialog(Activity activity, Class<?> type) {
        return ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
    }
}
