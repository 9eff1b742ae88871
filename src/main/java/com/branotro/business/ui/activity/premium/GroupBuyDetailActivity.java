/*
 * Shows group-buy statistics for a shop and is the entry point to create, configure and review
 * group-buy activities. initView hides the content, starts the first stats request, and enables
 * the small and large group buttons according to the scale extra. Every reload goes through
 * loadData, which sends shopId together with the current period and shopItemId fields. The period
 * buttons, the item picker result and the item-name button change those fields and then reload.
 * The content layout is shown only after a successful response.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.group.CreateGroupActivity_;
import com.branotro.business.ui.activity.manage.style.ShopStyleGoodsSelectActivity_;
import com.branotro.business.ui.bean.marketing.MarketingDataBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity
public class GroupBuyDetailActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {

    @ViewById(R.id.shopTitleBar)
    TitleRightBar titleBar;
    @ViewById(R.id.itemNameView)
    RadioButton itemNameView;
    @ViewById(R.id.tv_group_buy_detail_small_group)
    TextView smallGroupButton;
    @ViewById(R.id.bigGroup)
    TextView bigGroupButton;
    @ViewById(R.id.orderCountView)
    TextView orderCountView;
    @ViewById(R.id.payAmountView)
    TextView payAmountView;
    @ViewById(R.id.discountAmountView)
    TextView discountAmountView;
    @ViewById(R.id.unitAmountView)
    TextView unitAmountView;
    @ViewById(R.id.marketingEffortView)
    TextView marketingEffortView;
    @ViewById(R.id.roiView)
    TextView roiView;
    @ViewById(R.id.contentLayout)
    LinearLayout contentLayout;

    /**
     * Extras supplied by the launcher. shopId and bizZoneId are forwarded to the screens opened
     * from here, and scale decides which group buttons are enabled.
     */
    @Extra
    Integer shopId;
    @Extra
    Integer bizZoneId;
    @Extra
    String scale;

    /**
     * Selected statistics period. It starts as SEVEN to match the first period button and is
     * changed only by onPeriodChecked.
     */
    private String period = "SEVEN";
    /**
     * Item filter for the stats request. It is null until an item is picked in the goods selector,
     * and the item-name button resets it to null.
     */
    private Integer shopItemId;

    @AfterViews
    void initView() {
        // Content stays hidden here until stats load successfully.
        contentLayout.setVisibility(View.GONE);
        loadData();
        titleBar.setOnTitleRightClickListener(this);
        if (!TextUtils.isEmpty(scale)) {
            // scale is matched with contains, so a value holding both SMALL and BIG enables both
            // buttons. A disabled button is relabelled 待开放 and given the tip background and
            // secondary text colour.
            if (scale.contains("SMALL")) {
                smallGroupButton.setBackgroundResource(R.drawable.selector_marketing_btn_enable);
                smallGroupButton.setEnabled(true);
            } else {
                smallGroupButton.setEnabled(false);
                smallGroupButton.setText("待开放");
                smallGroupButton.setBackgroundResource(R.drawable.selector_marketing_tip);
                smallGroupButton.setTextColor(getResources().getColor(R.color.secondary_color));

            }
            if (scale.contains("BIG")) {
                bigGroupButton.setBackgroundResource(R.drawable.selector_marketing_btn_enable);
                bigGroupButton.setEnabled(true);
            } else {
                bigGroupButton.setEnabled(false);
                bigGroupButton.setText("待开放");
                bigGroupButton.setBackgroundResource(R.drawable.selector_marketing_tip);
                bigGroupButton.setTextColor(getResources().getColor(R.color.secondary_color));

            }
        } else {
            // An empty or missing scale disables both buttons in the same way as the branches
            // above.
            smallGroupButton.setEnabled(false);
            smallGroupButton.setText("待开放");
            smallGroupButton.setBackgroundResource(R.drawable.selector_marketing_tip);
            smallGroupButton.setTextColor(getResources().getColor(R.color.secondary_color));
            bigGroupButton.setEnabled(false);
            bigGroupButton.setText("待开放");
            bigGroupButton.setBackgroundResource(R.drawable.selector_marketing_tip);
            bigGroupButton.setTextColor(getResources().getColor(R.color.secondary_color));

        }
    }

    /**
     * Receives the result of the goods selector, which onClick starts with this same request code
     * 11110. A result without shopItemId sets the field to -1.
     */
    @OnActivityResult(11110)
    void handleIntent(Intent intent) {
        if (intent != null) {
            shopItemId = intent.getIntExtra("shopItemId", -1);
            itemNameView.setText(intent.getStringExtra("shopItemName"));
            loadData();
        }
    }

    private void loadData() {
        // The dialog opened here is dismissed in both onError and onSuccess.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        new ShopStyleModel(this).getGroupData(shopId, period, shopItemId, new OnHttpCallback<MarketingDataBean>() {
            @Override
            public boolean onError(BaseDataResponse<MarketingDataBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<MarketingDataBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null response or payload leaves the content layout in whatever state it was
                // before this request.
                if (response != null && response.data != null) {
                    MarketingDataBean bean = response.data;
                    orderCountView.setText(String.valueOf(bean.getShopOrderCount()));
                    payAmountView.setText(MoneyUtils.formatIntegerYuan(bean.getShopOrderPayAmount()));
                    discountAmountView.setText(MoneyUtils.formatIntegerYuan(bean.getShopPartDiscountAmount()));
                    unitAmountView.setText(MoneyUtils.formatIntegerYuan(bean.getShopOrderUnitAmount()));
                    // Effort and ROI arrive as numbers and are shown with % appended. By the rule
                    // text, paying 90 with a cost of 10 gives effort 10 / (90 + 10), which is 10%.
                    marketingEffortView.setText(FormatUtils.concatNonEmpty(String.valueOf(bean.getMarketingEffort()), "%"));
                    roiView.setText(FormatUtils.concatNonEmpty(String.valueOf(bean.getRoi()), "%"));
                    contentLayout.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Click({R.id.tv_group_buy_detail_big_group, R.id.tv_group_buy_detail_add, R.id.tv_group_buy_detail_rule, R.id.tv_group_buy_detail_small_group, R.id.tv_group_buy_detail_set, R.id.rb_group_buy_detail_item_name})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_group_buy_detail_big_group:
                CreateGroupActivity_.newIntentBuilder(this).setShopId(shopId).setBizZoneId(bizZoneId).start();
                break;
            case R.id.tv_group_buy_detail_set:
                ShopStyleGoodsSelectActivity_.createIntentBuilder(this).setShopId(shopId).setType("group").startForResult(11110);
                break;
            case R.id.tv_group_buy_detail_add:
                GroupRecordActivity_.intent(this).setShopId(shopId).start();
                break;
            case R.id.tv_group_buy_detail_rule:
                // Explains how each statistic shown on this screen is derived, in the same order
                // as the labels.
                DialogHelper.showLoadingTextDialog(this, "1.活动订单数：拼团商品的订单数\n" +
                        "2.活动实付金额：拼团商品的订单金额\n" +
                        "3.活动成本：单买价 - 拼团价\n" +
                        "4.活动单均价：活动实付金额 / 活动订单数\n" +
                        "5.营销力度：活动成本 /（活动实付金额+活动成本）\n" +
                        "6.投入产出比：活动实付金额 / 活动成本");
                break;
            case R.id.tv_group_buy_detail_small_group:
                CreateSmallGroupActivity_.intent(this).setShopId(shopId).setBizZoneId(bizZoneId).start();
                break;
            case R.id.rb_group_buy_detail_item_name:
                // Sends the next request with no shopItemId, dropping any item chosen through the
                // selector.
                this.shopItemId = null;
                loadData();
                break;
            default:
                break;
        }
    }

    @CheckedChange({R.id.rb_group_buy_first, R.id.rb_group_buy_week, R.id.rb_group_buy_month})
    void onPeriodChecked(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rb_group_buy_first:
                // A check change also reports unchecking. Returning when isChecked is false means
                // only the newly selected button triggers a reload.
                if (!isChecked) return;
                this.period = "SEVEN";
                loadData();
                break;
            case R.id.rb_group_buy_week:
                if (!isChecked) return;
                this.period = "THIRTY";
                loadData();
                break;
            case R.id.rb_group_buy_month:
                if (!isChecked) return;
                this.period = "SEMESTER";
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * The title bar's right action opens the premium help page for the GROUP_BUY code and this
     * shop.
     */
    @Override
    public void onRightText(View view) {
        PremiumHelpWebActivity_.builder(this).withCode("GROUP_BUY").withShopId(shopId).start();
    }
}
