/*
 * Shows each delivery plan as a card with name, team and service days, plus a nested list of the
 * plan's time groups built from its details. Taps in the nested list open either a building list
 * for the group or a read-only step-price screen. Both are started from the DeliveryPlanActivity
 * given at construction. showSingle replaces the whole list with one plan.
 */
package com.branotro.business.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.activity.StepChargesActivity_;
import com.branotro.business.ui.activity.manage.DeliveryPlanActivity;
import com.branotro.business.ui.activity.manage.store.BuildListActivity_;
import com.branotro.business.ui.bean.ReleaseBean;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 外送方案
 * </pre>
 */
public final class PlanShowAdapter extends BaseQuickAdapter<ReleaseBean, BaseViewHolder> {
    /**
     * Activity used as the launch context for both screens opened from nested rows.
     */
    private DeliveryPlanActivity manageActivity;

    public PlanShowAdapter(List<ReleaseBean> list, DeliveryPlanActivity manageActivity) {
        super(R.layout.item_ship_delivery_fee_plan, list);
        this.manageActivity = manageActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ReleaseBean bean) {
        holder.setText(R.id.textView_solutionName, bean.getSolName())
                .setText(R.id.textView_teamName, bean.getTeamName())
                .setText(R.id.textView_serviceDays, bean.getServiceDays() + "天");
        KpRecyclerView recyclerView = (KpRecyclerView) holder.getView(R.id.recyclerView);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter and listener are created on every bind, so the nested list reflects
        // this plan's details even when the card view is reused.
        PlanGroupAdapter adapter = new PlanGroupAdapter(bean.getDetails());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ReleaseBean.Detail> shopSolutionBean = bean.getDetails();
                // The position indexes this plan's details list, which is the nested adapter's
                // data; a missing list or entry makes the tap do nothing.
                if (shopSolutionBean == null) {
                    return;
                }
                ReleaseBean.Detail detailsBean = shopSolutionBean.get(position);
                // After this check, a group tap gets scopeValueDesc. Any other registered child
                // gets readOnly true, the step switch and the step list cast to ArrayList for the
                // intent.
                if (detailsBean == null) {
                    return;
                }
                // 点击分组查看楼栋列表，否则查看阶梯运费
                (R.id.tv_item_time_group == view.getId()
                        ? BuildListActivity_.createIntentBuilder(manageActivity)
                        .scopeValueDesc(detailsBean.getScopeValueDesc())
                        : StepChargesActivity_.intentBuilder(manageActivity)
                        .readOnly(true)
                        .stepPriceSwitch(detailsBean.isStepPriceSwitch())
                        .stepPrices((ArrayList) detailsBean.getStepPrices())).start();
            }
        });
        // Both focus flags are cleared so the nested list does not take focus by itself inside the
        // outer card.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        RecyclerViewDivider itemDecoration = new RecyclerViewDivider(mContext, 1);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider));
        // The divider is added only once per recycled list, so decorations do not stack as rows
        // are reused.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }

    }

    /**
     * Wraps the one plan in a new list and passes it to setNewData, dropping any plans shown
     * before.
     */
    public void showSingle(ReleaseBean bean) {
        List<ReleaseBean> list = new ArrayList<>();
        list.add(bean);
        setNewData(list);
    }

}
