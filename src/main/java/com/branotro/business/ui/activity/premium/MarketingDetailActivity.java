/*
 * Shows one shop's coupon-marketing results for a chosen time range and links to related premium
 * screens. After the views are injected, init starts the first load through loadMarketingData.
 * That method asks ShopStyleModel for MarketingDataBean using shopId and timeRangeType, and fills
 * nine text views when the request succeeds. The timeRangeType field is shared state:
 * onTimeRangeChanged rewrites it and then reloads. onClick and onRightText open other screens with
 * the same shopId, or a help dialog.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.marketing.MarketingDataBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.DialogHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_marketing_detail)
public class MarketingDetailActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {
    /**
     * Taken from the launching intent and passed unchanged to the data request and to every screen
     * opened from here.
     */
    @Extra
    Integer shopId;

    @ViewById
    TitleRightBar titleRightBar;

    @ViewById
    TextView orderCountView;

    @ViewById
    TextView payAmountView;

    @ViewById
    TextView partDiscountAmountView;

    @ViewById
    TextView unitAmountView;

    @ViewById
    TextView marketingEffortView;

    @ViewById
    TextView roiView;

    @ViewById
    TextView giveCouponCountView;

    @ViewById
    TextView useCouponCountView;

    @ViewById
    TextView useCouponRateView;

    /**
     * Sent with every request. It starts as "SEMESTER", the same value the second checkbox
     * selects, so the first load matches that option.
     */
    String timeRangeType = "SEMESTER";

    @AfterViews
    void init() {
        // Runs after view injection, so the async callback can write to the injected text views.
        loadMarketingData();
        titleRightBar.setOnTitleRightClickListener(this);
    }

    private void loadMarketingData() {
        // Both callbacks below dismiss this dialog, so it closes whether the request fails or
        // succeeds.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");

        ShopStyleModel shopStyleModel = new ShopStyleModel(this);
        shopStyleModel.getMarketingData(shopId, timeRangeType, new OnHttpCallback<MarketingDataBean>() {
            @Override
            public boolean onError(BaseDataResponse<MarketingDataBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<MarketingDataBean> response) {

                LoadDialogControl.getInstance().dismissDialog();

                // If the response or its data is null, the dialog closes but every view keeps its
                // earlier text.
                if (response != null && response.data != null) {
                    MarketingDataBean marketingDataBean = response.data;

                    orderCountView.setText(String.valueOf(marketingDataBean.getShopOrderCount()));
                    // Money values go through MoneyUtils.formatIntegerYuan, while plain counts use
                    // String.valueOf.
                    payAmountView.setText(MoneyUtils.formatIntegerYuan(marketingDataBean.getShopOrderPayAmount()));
                    partDiscountAmountView.setText(MoneyUtils.formatIntegerYuan(marketingDataBean.getShopPartDiscountAmount()));
                    unitAmountView.setText(MoneyUtils.formatIntegerYuan(marketingDataBean.getShopOrderUnitAmount()));

                    // Percent fields are the raw value with "%" appended by concatNonEmpty; an
                    // effort value of 12 becomes "12%".
                    marketingEffortView.setText(FormatUtils.concatNonEmpty(String.valueOf(marketingDataBean.getMarketingEffort()), "%"));

                    roiView.setText(FormatUtils.concatNonEmpty(String.valueOf(marketingDataBean.getRoi()), "%"));

                    giveCouponCountView.setText(String.valueOf(marketingDataBean.getGiveCouponCount()));
                    useCouponCountView.setText(String.valueOf(marketingDataBean.getUseCouponCount()));

                    useCouponRateView.setText(FormatUtils.concatNonEmpty(String.valueOf(marketingDataBean.getUseCouponRate()), "%"));

                }
            }
        });
    }

    /**
     * Fires on every state change of either box, including unchecks. Only a check changes
     * timeRangeType, but a reload follows in both cases.
     */
    @CheckedChange({R.id.first_check_marketing_management, R.id.second_check_marketing_management})
    void onTimeRangeChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.first_check_marketing_management:

                if (isChecked) {
                    timeRangeType = "ONE_YEAR";
                }
                break;

            case R.id.second_check_marketing_management:

                if (isChecked) {
                    timeRangeType = "SEMESTER";
                }
                break;

            default:
                // Any other id returns here, so no reload is made.
                return;
        }

        loadMarketingData();
    }

    @Click({R.id.date_arrow_view, R.id.second_clickable, R.id.third_clickable})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.date_arrow_view:
                MarketingSelectPeopleActivity_.createIntentBuilder(this).setShopId(shopId).start();
                break;

            case R.id.second_clickable:
                // Shows a text dialog with nine numbered definitions, one for each metric this
                // screen displays.
                DialogHelper.showLoadingTextDialog(this, "1.活动订单数：使用精准营销券核销的订单数\n2.活动实付金额：使用精准营销券核销的订单支付金额\n3.活动成本：使用精准营销券核销的订单中，券金额总和\n4.活动单均价：活动实付金额/活动订单量\n5.营销力度：活动成本/（活动实付金额+活动成本）\n6.投入产出比：活动实付金额/活动成本\n7.发券张数：发放的精准营销券张数\n8.用券张数：发放的精准营销券中，已核销的张数\n9.使用比例：用券张数/发券张数");
                break;

            case R.id.third_clickable:
                MarketingRecordActivity_.createIntentBuilder(this).setShopId(shopId).start();
                break;
        }
    }

    @Override
    public void onRightText(View view) {
        // Opens the help web page with the fixed code "PRECISION_COUPONING" and this shop's id.
        PremiumHelpWebActivity_.builder(this).withCode("PRECISION_COUPONING").withShopId(shopId).start();
    }
}
