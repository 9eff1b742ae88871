/*
 * Binds each delivery plan to a store row showing the plan name, capacity team and validity days,
 * with a radio icon for whether the shop uses the contract. A status label reflects the contract
 * state, and the plan's detail groups are listed in a nested RecyclerView. convert also writes an
 * action type back onto the bean for the clickable statuses. Taps on rows of the nested list open
 * either a scope list screen or a read-only step-price screen, both started from the host
 * activity.
 */
package com.branotro.business.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.activity.StepChargesActivity_;
import com.branotro.business.ui.activity.manage.store.BuildListActivity_;
import com.branotro.business.ui.activity.manage.store.StoreDeliveryPlanActivity;
import com.branotro.business.ui.bean.DeliveryPlanBean;
import com.branotro.business.ui.bean.ReleaseBean;
import com.branotro.business.ui.bean.StepPricesBean;
import com.branotro.business.ui.view.KpRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class DeliveryPlanAdapter extends BaseQuickAdapter<DeliveryPlanBean, BaseViewHolder> {
    /**
     * Host activity used as the context for the screens opened from the nested detail list.
     */
    private StoreDeliveryPlanActivity hostContext;

    public DeliveryPlanAdapter(List<DeliveryPlanBean> data, StoreDeliveryPlanActivity context) {
        super(R.layout.store_delivery_item, data);
        this.hostContext = context;
    }

    /**
     * Called for every bind, including recycled rows, so every view it touches is set again here.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeliveryPlanBean data) {
        // The solution supplies the header texts and the detail list shown in the nested
        // RecyclerView.
        ReleaseBean solution = data.getDeliverSolution();
        helper.setText(R.id.releasePlanName_tv, solution.getSolName())//方案名称
                .setText(R.id.orderReleaseTeam_tv, solution.getTeamName())//运力团队
                .setText(R.id.waybillValidity_tv, solution.getServiceDays() + "天")//运单有效期
                .addOnClickListener(R.id.store_select_rb);
        // The icon is picked from the shop-in-use flag on each bind, and the radio's clicks go to
        // the host through addOnClickListener above.
        AppCompatRadioButton imageView = helper.getView(R.id.store_select_rb);
        imageView.setButtonDrawable(data.getShopInUseContract() ? mContext.getResources().getDrawable(R.drawable.choose_selected_icon)
                : mContext.getResources().getDrawable(R.drawable.choose_un_selected_icon));
        String status = data.getStatus();
        // The status view is cleared first, so unknown or empty statuses leave it blank and not
        // clickable.
        View statusView = helper.getView(R.id.contract_action_text);
        helper.setText(R.id.contract_action_text, "");
        statusView.setOnClickListener(null);
        statusView.setClickable(false);
        // Statuses not listed in the switch fall through and keep the blank, non-clickable state
        // set just above.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "breakoffContract":
                    helper.setText(R.id.contract_action_text, "已解约");
                    break;
                // The label depends on who asked to break the contract; an empty or unknown source
                // leaves the view blank.
                case "applyBreakoffContract":
                    String applyUnbindSource = data.getApplyUnbindSource();
                    if (!TextUtils.isEmpty(applyUnbindSource)) {
                        switch (applyUnbindSource) {
                            case "shopMerchant":
                                helper.setText(R.id.contract_action_text, "申请解约中");
                                break;
                            case "teamMerchant":
                                // Only this branch and signedContract make the label clickable,
                                // and each writes a type onto the bean: 2 here for agreeing to the
                                // team's break-off request.
                                helper.setText(R.id.contract_action_text, "同意解除签约").addOnClickListener(R.id.contract_action_text);
                                data.setType(2);
                                break;
                        }
                    }
                    break;
                case "signedContract":
                    // Type 1 marks that the clickable label offers to break a signed contract.
                    // Statuses that set no type leave the bean's type as it was.
                    helper.setText(R.id.contract_action_text, "解除签约").addOnClickListener(R.id.contract_action_text);
                    data.setType(1);
                    break;
                case "expiredBreakoffContract":
                    helper.setText(R.id.contract_action_text, "到期解约");
                    break;
            }
        }
        // A new layout manager and PlanGroupAdapter are built on every bind, so a recycled row
        // always shows the current solution's details.
        KpRecyclerView details = (KpRecyclerView) helper.getView(R.id.deliveryPlanGroup_rv);
        details.setLayoutManager(new LinearLayoutManager(mContext));
        PlanGroupAdapter adapter = new PlanGroupAdapter(solution.getDetails());
        // A tap on the time-group view opens BuildListActivity_ with the detail's scope
        // description. Any other child tap opens StepChargesActivity_ read-only, and only when the
        // detail has at least one step price.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Details are read from the captured solution, and a null list or null entry ends
                // the click with no screen opened.
                List<ReleaseBean.Detail> details = solution.getDetails();
                if (details == null) return;
                ReleaseBean.Detail detail = details.get(position);
                if (detail == null) return;
                ActivityIntentBuilder itemClickIntentBuilder;
                if (R.id.tv_item_time_group == view.getId()) {
                    itemClickIntentBuilder = BuildListActivity_.createIntentBuilder(hostContext).scopeValueDesc(detail.getScopeValueDesc());
                } else {
                    ArrayList<StepPricesBean> stepPrices = (ArrayList<StepPricesBean>) detail.getStepPrices();
                    // With no step prices there is nothing to show, so no screen is started. For
                    // example, an empty list returns here.
                    if (null == stepPrices || stepPrices.size() == 0) return;
                    itemClickIntentBuilder = StepChargesActivity_.intentBuilder(hostContext)
                            .readOnly(true)
                            .stepPriceSwitch(detail.isStepPriceSwitch())
                            .stepPrices(stepPrices);
                }
                // Both branches end in one builder, so the start call is shared.
                itemClickIntentBuilder.start();
            }
        });
        details.setAdapter(adapter);
        // Focus is turned off so the nested list does not take focus from the outer list.
        details.setFocusable(false);
        details.setFocusableInTouchMode(false);
    }

    /**
     * Inflates the empty-state layout without attaching it, since setEmptyView lets the adapter
     * place it. It then fills in the image and the create-plan tip text.
     */
    public void createEmptyView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_release_empty_layout, parent, false);
        AppCompatImageView empty_img = view.findViewById(R.id.emptyImage_iv);
        AppCompatTextView inform_text = view.findViewById(R.id.createReleasePlan_btn);
        empty_img.setImageResource(R.drawable.empty_image);
        inform_text.setText(context.getString(R.string.create_release_plan_tip));
        setEmptyView(view);
    }
}
