/*
 * Shows the details of one marketing coupon. After the views are bound, it requests the coupon
 * named by the couponId extra through ShopModel. On success, it copies the returned fields into
 * the labels. Nothing is cached: each screen instance makes one request, and the views are filled
 * only from that callback.
 */
package com.branotro.business.ui.activity.premium;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.newCustomer.MarketingCouponDetailsBean;
import com.branotro.business.ui.model.ShopModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 【优惠券详情】
 */
@EActivity
public class CouponDetailsActivity extends UniqueActivity {

    @ViewById(R.id.codeView)
    TextView codeView;
    @ViewById(R.id.nameView)
    TextView nameView;
    @ViewById(R.id.platformShareView)
    TextView platformShareView;
    @ViewById(R.id.scopeView)
    TextView scopeView;
    @ViewById(R.id.itemLayout)
    LinearLayout itemLayout;
    @ViewById(R.id.itemDivider)
    View itemDivider;
    @ViewById(R.id.typeView)
    TextView typeView;
    @ViewById(R.id.itemNameView)
    TextView itemNameView;
    @ViewById(R.id.valueView)
    TextView valueView;
    @ViewById(R.id.payLimitView)
    TextView payLimitView;
    @ViewById(R.id.totalView)
    TextView totalView;
    @ViewById(R.id.dateView)
    TextView dateView;
    @ViewById(R.id.useTimeView)
    TextView useTimeView;
    @ViewById(R.id.channelView)
    TextView channelView;
    @ViewById(R.id.remarkView)
    TextView remarkView;

    /**
     * Identifier passed in by the launching intent. It is sent unchanged to
     * ShopModel.couponDetails, so a missing extra reaches the request as null.
     */
    @Extra
    String couponId;

    @AfterViews
    void initView() {
        loadCouponDetails();
    }

    private void loadCouponDetails() {
        ShopModel.couponDetails(couponId, new OnHttpCallback<MarketingCouponDetailsBean>() {
            @Override
            public boolean onError(BaseDataResponse<MarketingCouponDetailsBean> response) {
                // No local handling on failure, so the labels keep the text the layout gives them.
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<MarketingCouponDetailsBean> response) {
                // A missing response or payload leaves every label untouched.
                if (response == null || response.data == null) return;
                MarketingCouponDetailsBean bean = response.data;
                codeView.setText(bean.getCode());
                nameView.setText(bean.getName());
                String platformShare = "";
                // Who funds the coupon is derived from the two shares. Platform 5 with shop 0
                // gives 平台承担, platform 0 with shop 3 gives 店铺承担, and both positive gives the
                // combined label. Both zero falls through every branch and leaves the label empty.
                int platformPart = bean.getPlatformPart();
                int shopPart = bean.getShopPart();
                if (platformPart > 0 && shopPart == 0) {
                    platformShare = "平台承担";
                } else if (shopPart > 0 && platformPart == 0) {
                    platformShare = "店铺承担";
                } else if (platformPart > 0 && shopPart > 0) {
                    platformShare = "平台和店铺承担";
                }
                platformShareView.setText(platformShare);
                scopeView.setText(TextUtils.equals(bean.getScopeType(), "item") ? "指定商品" : "全部商品");
                // The item row and its divider are only ever made visible here. For any other
                // scope type they keep the visibility set by the layout.
                if (TextUtils.equals(bean.getScopeType(), "item")) {
                    itemLayout.setVisibility(View.VISIBLE);
                    itemDivider.setVisibility(View.VISIBLE);
                    itemNameView.setText(bean.getItemName());
                }
                typeView.setText(bean.getTypeDesc());
                valueView.setText(bean.getValueLabel());
                payLimitView.setText(bean.getPayLimitLabel());
                totalView.setText(String.valueOf(bean.getTotal()));
                // Shows the validity window as start 至 end, each date printed exactly as the bean
                // returns it.
                dateView.setText(String.format("%s 至 %s", bean.getUseStartDate(), bean.getUseEndDate()));
                useTimeView.setText(bean.getUseTimeRange());
                // Channels are joined in a fixed order, each followed by 、 except 外卖. For example,
                // with only eat-in booking and take-away set, the text is 堂食预订、打包带走、.
                StringBuilder stringBuilder = new StringBuilder();
                if (bean.isEatInTake()) {
                    stringBuilder.append("堂食预订、");
                }
                if (bean.isTakeAway()) {
                    stringBuilder.append("打包带走、");
                }
                if (bean.isEatIn()) {
                    stringBuilder.append("桌贴送餐、");
                }
                if (bean.isTakeOut()) {
                    stringBuilder.append("外卖");
                }
                channelView.setText(stringBuilder.toString());
                remarkView.setText(bean.getRemark());
            }
        });
    }
}
