/*
 * Opens the first order from the home list against stubbed replies and cancels it through the
 * negotiation path. It then swaps the replies so that the same order reads as rejected, and
 * cancels it directly. The zone's liable switch and the check's nonLiableFlag false are what send
 * the cancel button to the request form. Each click on the detail page is preceded by a two-second
 * clock advance, and the countOf values show which requests a step did or did not send. The detail
 * is reopened by resuming the same activity, so its reload picks up the replaced replies.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.order.OrderCancelApplyActivity_;
import com.branotro.business.ui.activity.order.OrderCancelApplyDetailActivity_;
import com.branotro.business.ui.activity.order.OrdersDetailsActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Cancelling an accepted order from its detail, where the zone makes the merchant liable: the
 * server's check sends the merchant to the cancel request, which shows the rules, needs a reason
 * and opens the negotiation's progress; a rejected negotiation the merchant started offers the
 * direct cancel, locked to it.
 */
public class OrderCancelTest extends AppTest {

    @Test
    public void aLiableCancelIsNegotiatedAndARejectedOneCancelledDirectly() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        // Two paid orders fill the home list, which is the count homeOrderRows(2) expects.
        answer("/shop/order/gets", 0, "", "{\"orders\":["
                + "{\"orderId\":\"O-1\",\"orderShortNo\":11,\"status\":\"Paid\",\"receiverMobile\":\"13800000001\"},"
                + "{\"orderId\":\"O-2\",\"orderShortNo\":12,\"status\":\"Paid\",\"receiverMobile\":\"13800000002\"}]}");
        // The zone's liable switch is on; the detail page asks for it, as the body check after
        // opening shows.
        answer("/zone/profile/attr/get", 0, "", "{\"mchCancelOrderLiableSwitch\":true}");
        answer("/shop/order/get", 0, "", detail(""));
        // nonLiableFlag false: the merchant is liable, so the cancel leads to the request form.
        answer("/shop/order/cancel/direct/nonLiable/check", 0, "", "{\"nonLiableFlag\":false}");
        // Two compensation tiers give the two rule rows, and detailTime is shown as the accept
        // time.
        answer("/shop/order/cancel/config/detail", 0, "", "{\"orderType\":\"nowShip\",\"detailTime\":\"11:30\","
                + "\"detailList\":[{\"minMinutes\":0,\"maxMinutes\":10,\"compensationAmount\":0},"
                + "{\"minMinutes\":10,\"maxMinutes\":30,\"compensationAmount\":300}]}");
        answer("/shop/order/negotiation/detail", 0, "", "{\"status\":\"APPLY\",\"cancelType\":\"NEGOTIATION\","
                + "\"cancelReason\":\"食材用完了\"}");

        RecyclerView rows = homeOrderRows(2);
        tap(rows, 0, R.id.order_detail_text);
        OrdersDetailsActivity_ order = open(started(), OrdersDetailsActivity_.class);
        assertTrue(sent("/zone/profile/attr/get").body.contains("mchCancelOrderLiableSwitch"));
        waitFor(() -> text(order.getWindow().getDecorView(), R.id.orderIdText).contains("O-1"));
        // Moves the clock past the page's repeat-click guard so that the click is not ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        order.findViewById(R.id.cancel_order_text).performClick();
        assertTrue(sent("/shop/order/cancel/direct/nonLiable/check").body.contains("\"orderNo\":\"O-1\""));
        // The check reply arrives asynchronously, so the form is opened once an activity start has
        // been queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderCancelApplyActivity_ apply = open(started(), OrderCancelApplyActivity_.class);
        View form = apply.getWindow().getDecorView();
        assertTrue(sent("/shop/order/cancel/config/detail").body.contains("\"orderNo\":\"O-1\""));
        RecyclerView rules = apply.findViewById(R.id.image_list);
        waitFor(() -> rules.getAdapter().getItemCount() == 2);
        // layOut runs a layout pass, after which both rules have child views.
        assertEquals(2, layOut(rules).getChildCount());
        assertEquals("接单时间", text(form, R.id.title_view));
        assertEquals("11:30", text(form, R.id.count));

        // A negotiation needs a reason.
        apply.findViewById(R.id.submit_button).performClick();
        assertEquals("取消原因不能为空", toast());
        // A count of zero shows that the empty reason stopped the request, not just that the toast
        // appeared.
        assertEquals(0, countOf("/shop/order/cancel/record/submit"));
        ((EditText) apply.findViewById(R.id.remark_edit)).setText("食材用完了");
        apply.findViewById(R.id.submit_button).performClick();
        String submit = sent("/shop/order/cancel/record/submit").body;
        assertTrue(submit, submit.contains("\"orderNo\":\"O-1\"") && submit.contains("\"cancelType\":\"NEGOTIATION\"")
                && submit.contains("\"cancelReason\":\"食材用完了\""));
        waitFor(apply::isFinishing);
        assertEquals("提交成功", toast());
        // Submitting closes the form and opens the negotiation's progress page.
        OrderCancelApplyDetailActivity_ progress = open(started(), OrderCancelApplyDetailActivity_.class);
        View page = progress.getWindow().getDecorView();
        assertTrue(sent("/shop/order/negotiation/detail").body.contains("\"orderNo\":\"O-1\""));
        // Status APPLY is shown as 协商中 while the customer's answer is awaited.
        waitFor(() -> "协商中".equals(text(page, R.id.status)));
        assertEquals("等待顾客确认", text(page, R.id.image));
        assertEquals("协商取消", text(page, R.id.cancel_time));
        assertEquals("食材用完了", text(page, R.id.cancel_reason));
        // While the negotiation is pending, the progress page shows no direct cancel button.
        assertFalse(progress.findViewById(R.id.submit_button).getVisibility() == View.VISIBLE);

        // The customer rejected it: the detail's cancel button shows the progress, which offers
        // the direct cancel.
        answer("/shop/order/get", 0, "", detail("REJECTED"));
        answer("/shop/order/negotiation/detail", 0, "", "{\"status\":\"REJECTED\",\"cancelType\":\"NEGOTIATION\","
                + "\"cancelReason\":\"食材用完了\",\"rejectReason\":\"已经在路上了\"}");
        // The direct cancel's reply has code 0 with null data, and the toast below still marks it
        // as done.
        answer("/shop/order/cancel/record/submit", 0, "", "null");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order); // back on the detail, which reloads
        waitFor(() -> "查看协商取消进度".equals(text(order.getWindow().getDecorView(), R.id.cancel_order_text)));
        // The count is taken before the click so that the later assertion can show the rejected
        // order skips the liability check.
        int checks = countOf("/shop/order/cancel/direct/nonLiable/check");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        order.findViewById(R.id.cancel_order_text).performClick();
        OrderCancelApplyDetailActivity_ rejected = open(started(), OrderCancelApplyDetailActivity_.class);
        assertEquals(checks, countOf("/shop/order/cancel/direct/nonLiable/check"));
        waitFor(() -> "协商失效".equals(text(rejected.getWindow().getDecorView(), R.id.status)));
        assertEquals("已经在路上了", text(rejected.getWindow().getDecorView(), R.id.image));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.submit_button).getVisibility());
        rejected.findViewById(R.id.submit_button).performClick();
        OrderCancelApplyActivity_ direct = open(started(), OrderCancelApplyActivity_.class);
        // The rejected negotiation locks the form: the negotiation choice is disabled and the
        // direct one is checked.
        assertFalse(find(direct.getWindow().getDecorView(), "协商取消").isEnabled());
        assertTrue(((CompoundButton) find(direct.getWindow().getDecorView(), "直接取消")).isChecked());
        assertEquals("确认取消", text(direct.getWindow().getDecorView(), R.id.submit_button));
        // The count is taken before the click, so waiting for a larger count waits for this submit
        // and not the earlier one.
        int submits = countOf("/shop/order/cancel/record/submit");
        direct.findViewById(R.id.submit_button).performClick();
        waitFor(() -> countOf("/shop/order/cancel/record/submit") > submits);
        assertTrue(backend.last("/shop/order/cancel/record/submit").body.contains("\"cancelType\":\"DIRECT\""));
        waitFor(direct::isFinishing);
        assertEquals("订单已取消", toast());
        // The rejected progress page closes together with the direct form.
        assertTrue(rejected.isFinishing());
    }

    /**
     * Builds the /shop/order/get reply for O-1 as an accepted order with showCancel set.
     * negotiation fills negotiationCancelStatus: empty for none, and REJECTED once the customer
     * refused.
     */
    private static String detail(String negotiation) {
        return "{\"orders\":[{\"orderId\":\"O-1\",\"orderShortNo\":\"#11\",\"status\":\"MchAccept\","
                + "\"statusDesc\":\"已接单\",\"showCancel\":true,\"negotiationCancelStatus\":\"" + negotiation + "\","
                + "\"receiverMobile\":\"13800000001\",\"receiverAddress\":\"3号楼\",\"itemQuantity\":1,\"forecastMoney\":1500,"
                + "\"items\":[{\"itemName\":\"牛肉面\",\"itemPrice\":1500,\"quantity\":1}]}]}";
    }
}
