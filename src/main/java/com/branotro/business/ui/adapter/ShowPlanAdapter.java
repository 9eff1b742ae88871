/*
 * Shows delivery plans, one row per DeliveryPlanBean, each with its solution name, team name and a
 * nested list of time slots and fees built with TimeSlotCostAdapter. Clicks on tv_release are not
 * handled here; they are registered so they reach the adapter's child-click listener.
 */
package com.branotro.business.ui.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.DeliveryPlanBean;
import com.branotro.business.ui.bean.ReleaseBean;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;

import java.util.List;

public final class ShowPlanAdapter extends BaseQuickAdapter<DeliveryPlanBean, BaseViewHolder> {

    public ShowPlanAdapter(@Nullable List<DeliveryPlanBean> data) {
        super(R.layout.item_show_delivery_plan,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryPlanBean item) {
        bindPlan(helper,item);
    }

    /**
     * Everything is read from the plan's deliverSolution, so that object must be non-null for
     * every item.
     */
    protected void bindPlan(BaseViewHolder holder, DeliveryPlanBean temp) {
        ReleaseBean deliverSolution = temp.getDeliverSolution();
        holder.setText(R.id.tv_program, deliverSolution.getSolName())
                .setText(R.id.tv_team, deliverSolution.getTeamName());
        holder.addOnClickListener(R.id.tv_release);
        KpRecyclerView recyclerView = holder.getView(R.id.rv);
        // A fresh layout manager and TimeSlotCostAdapter are set on every bind, so a recycled row
        // never shows the previous plan's time slots.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TimeSlotCostAdapter adapter = new TimeSlotCostAdapter(deliverSolution.getDeliverTimeRange());
        recyclerView.setAdapter(adapter);
        // The nested list is made non-focusable so it does not take focus from the outer list when
        // it is bound.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        RecyclerViewDivider divider = new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL);
        divider.setDrawable(mContext.getResources().getDrawable(R.drawable.rv_wallet_divider));
        // The divider is added only once per recycled RecyclerView, so decorations do not stack
        // as rows are reused.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(divider);
        }
    }


}
