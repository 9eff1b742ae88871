/*
 * Gives a coupon to the buyer of the second home order, and then checks the SMS offered to that
 * buyer. Order O-2 is chosen on the order list, which opens the give page; that page asks for the
 * order's metadata and lists the store's valid coupons. Giving with nothing chosen is refused
 * without a request. Choosing the second coupon sends the gift for O-2, and confirming the dialog
 * then starts an SMS intent whose text is built from the business zone, the store and the coupon.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.order.GiveCouponActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import org.junit.Test;

import java.time.Duration;

/**
 * Giving a coupon to the buyer of a home order: the store's valid coupons, one chosen (giving
 * none is refused), the gift for the order, then the offered SMS to the buyer about it.
 */
public class GiveCouponTest extends AppTest {

    @Test
    public void aHomeOrderRowGivesTheChosenCouponAndOffersAnSms() throws Exception {
        UserSession.saveAccessToken("token-1");
        // The stubbed replies feed the order list, the coupon list, the order metadata and the
        // gift.
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3}]");
        answer("/shop/order/gets", 0, "", "{\"orders\":["
                + "{\"orderId\":\"O-1\",\"orderShortNo\":11,\"status\":\"Paid\",\"receiverMobile\":\"13800000001\"},"
                + "{\"orderId\":\"O-2\",\"orderShortNo\":12,\"status\":\"Paid\",\"receiverMobile\":\"13800000002\"}]}");
        answer("/coupon/gets", 0, "", "["
                + "{\"code\":\"C-1\",\"name\":\"满20减3\",\"shopName\":\"一号店\",\"valueLabel\":\"3\",\"valueSuffix\":\"元\","
                + "\"typeDesc\":\"满减券\",\"useStartDate\":\"2026-12-01\",\"useEndDate\":\"2026-12-31\"},"
                + "{\"code\":\"C-2\",\"name\":\"满30减5\",\"shopName\":\"一号店\",\"valueLabel\":\"5\",\"valueSuffix\":\"元\","
                + "\"typeDesc\":\"满减券\",\"useStartDate\":\"2026-12-01\",\"useEndDate\":\"2026-12-31\"}]");
        answer("/shop/order/getMetadata", 0, "", "{\"shopBizZoneName\":\"大学城\"}");
        answer("/coupon/giftCoupon", 0, "", "null");

        // Row 1 is order O-2, so its metadata request, its gift and the SMS number all refer to
        // that order and its receiverMobile.
        RecyclerView rows = homeOrderRows(2);
        tap(rows, 1, R.id.give_coupon_text);
        GiveCouponActivity_ give = open(started(), GiveCouponActivity_.class);
        assertTrue(sent("/shop/order/getMetadata").body.contains("\"orderId\":\"O-2\""));
        // The coupon list loads 500 ms after the page opens, so idling 600 ms makes sure its
        // request has gone out before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the list loads 500 ms after it opens
        String query = sent("/coupon/gets").body;
        assertTrue(query, query.contains("\"shopId\":12") && query.contains("valid"));
        RecyclerView coupons = ((PullToRefreshRecyclerView) give.findViewById(R.id.srl_order)).getRefreshableView();
        waitFor(() -> coupons.getAdapter().getItemCount() == 2);
        assertEquals(2, coupons.getAdapter().getItemCount());

        give.findViewById(R.id.tv_coupon_give).performClick();
        // With no coupon checked, giving shows a toast and no giftCoupon request is sent.
        assertEquals("请先选择优惠券", toast());
        assertEquals(0, countOf("/coupon/giftCoupon"));

        // Tapping the title of row 1 checks that row's checkbox, which selects coupon C-2.
        tap(coupons, 1, R.id.tv_coupon_title);
        layOut(coupons);
        assertTrue(((CheckBox) coupons.getLayoutManager().findViewByPosition(1).findViewById(R.id.cb_item)).isChecked());
        give.findViewById(R.id.tv_coupon_give).performClick();
        String gift = sent("/coupon/giftCoupon").body;
        assertTrue(gift, gift.contains("\"orderId\":\"O-2\"") && gift.contains("\"couponCode\":\"C-2\""));
        pressInDialog("确定");
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000002", sms.getDataString());
        // The text joins shopBizZoneName in brackets, shopName, valueLabel with valueSuffix (5元)
        // and typeDesc: 【大学城】一号店赠送您一张5元满减券.
        assertEquals("【大学城】一号店赠送您一张5元满减券，下单即可使用。", sms.getStringExtra("sms_body"));
    }
}
