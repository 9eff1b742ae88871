/*
 * Shows the read-only details of one coupon passed in as an extra. Once the views are bound, a
 * single method copies the coupon's fields into text views, turning codes and flags into display
 * labels. It also reveals the optional goods and home-show rows only when the coupon carries that
 * data.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.CouponBean;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_coupon_detail_1)
public class CouponDetailActivity extends UniqueActivity {
    /**
     * The coupon to display. When it is null, every view keeps the text and visibility it has in
     * the layout.
     */
    @Extra
    CouponBean coupon;
    @ViewById(R.id.title_bar)
    TitleBar titleBar;
    @ViewById(R.id.coupon_no)
    TextView codeText;
    @ViewById(R.id.get_date_range)
    TextView getDateText;
    @ViewById(R.id.coupon_use_date_range)
    TextView useDateText;
    @ViewById(R.id.use_time_range)
    TextView useTimeText;
    @ViewById(R.id.scope)
    TextView scopeText;
    @ViewById(R.id.scope_shop)
    TextView shopNameText;
    @ViewById(R.id.pay_limit)
    TextView payLimitText;
    @ViewById(R.id.quota)
    TextView quotaText;
    @ViewById(R.id.allow_get)
    TextView allowGetText;
    @ViewById(R.id.homeshow_period)
    LinearLayout homeshowLayout;
    @ViewById(R.id.homeshow_period_text)
    TextView homeshowText;
    @ViewById(R.id.remark)
    TextView remarkText;
    @ViewById(R.id.item_layout)
    LinearLayout itemLayout;
    @ViewById(R.id.scope_item)
    TextView itemNameText;
    @ViewById(R.id.coupon_channel_text)
    TextView channelText;

    @AfterViews
    void showCouponDetail() {
        if (coupon != null) {
            titleBar.setTitle(coupon.getName());
            codeText.setText(coupon.getCode());
            getDateText.setText(getString(R.string.coupon_date_range, coupon.getGetStartDate(), coupon.getGetEndDate()));
            useDateText.setText(getString(R.string.coupon_date_range, coupon.getUseStartDate(), coupon.getUseEndDate()));
            useTimeText.setText(coupon.getUseTimeRange());
            // Only the scope type "item" gives the specified-goods label. Any other value, null
            // included, falls back to the all-goods label.
            String scopeType = coupon.getScopeType();
            String scopeString = "全部商品";
            if (TextUtils.equals(scopeType, "item")) {
                scopeString = "指定商品";
            }
            scopeText.setText(scopeString);
            // An empty or null shop name is shown as the all-shops label.
            shopNameText.setText(TextUtils.isEmpty(coupon.getShopName())?"全部店铺":coupon.getShopName());
            // The goods row is only made visible here and is never hidden, so for any other scope
            // it keeps the layout's visibility.
            if (TextUtils.equals(coupon.getScopeType(), "item")) {
                itemLayout.setVisibility(View.VISIBLE);
                itemNameText.setText(coupon.getItemName());
            }
            payLimitText.setText(getString(R.string.coupon_pay_ammount, coupon.getPayLimitLabel()));
            // The unlimited label is used when the quota is null or exactly 100000. For example, a
            // quota of 50 is formatted through coupon_quota instead.
            String quotaStr = "不限";
            if (coupon.getQuota() != null) {
                if (coupon.getQuota() != 100000) {
                    quotaStr = getString(R.string.coupon_quota, coupon.getQuota());
                }
            }
            quotaText.setText(quotaStr);
            allowGetText.setText(coupon.isAllowGet() ? "允许" : "不允许");
            String homeshowStartDate = coupon.getHomeshowStartDate();
            // The home-show row appears when the start date is non-empty. The end date is passed
            // as-is, without a check of its own.
            if (!TextUtils.isEmpty(homeshowStartDate)) {
                homeshowLayout.setVisibility(View.VISIBLE);
                homeshowText.setText(getString(R.string.homeshow_period, homeshowStartDate, coupon.getHomeshowEndDate()));
            }
            remarkText.setText(coupon.getRemark());
            // Channel labels are appended in a fixed order. Each of the first three carries a
            // trailing separator and the take-out label does not. For example, eat-in-take plus
            // takeaway yields two labels that end with a separator.
            StringBuilder builder = new StringBuilder();
            if (coupon.isEatInTake()) {
                builder.append("堂食预订、");
            }
            if (coupon.isTakeAway()) {
                builder.append("打包带走、");
            }
            if (coupon.isEatIn()) {
                builder.append("桌贴送餐、");
            }
            if (coupon.isTakeOut()) {
                builder.append("外卖");
            }
            channelText.setText(builder.toString());
        }
    }
}
