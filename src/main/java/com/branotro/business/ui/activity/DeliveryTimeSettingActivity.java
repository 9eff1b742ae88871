/*
 * Shows a store's delivery fee for each time range and lets the user edit step prices per range
 * before returning the ranges to the caller. After the views are bound, the plan list is requested
 * from TeamCallBack and fillPlanData loads the first plan's shop details into the list that
 * timeAdapter displays. The team phones list is loaded when planType is -1, or when no plan comes
 * back. Child clicks open other screens, and a step price result is held in stepPriceEdits by row
 * position. The title bar's right text builds the result list, checks fees against minFee and
 * maxFee while the team switch is on, merges the held step price edits and finishes with the
 * result.
 */
package com.branotro.business.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.store.BuildListActivity_;
import com.branotro.business.ui.adapter.MultipleTimeAdapter;
import com.branotro.business.ui.adapter.TeamPhoneAdapter;
import com.branotro.business.ui.bean.DeliveryModeExtraBean;
import com.branotro.business.ui.bean.MultipleTimeBean;
import com.branotro.business.ui.bean.StepPricesBean;
import com.branotro.business.ui.bean.TeamPhoneBean;
import com.branotro.business.ui.model.TeamCallBack;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("Registered")
@EActivity(R.layout.activity_setting_store_time)
public class DeliveryTimeSettingActivity extends UniqueActivity implements CompoundButton.OnCheckedChangeListener, TitleRightBar.OnTitleRightClickListener {

    /**
     * Shares the details list with this activity, so rows change by changing details and then
     * notifying the adapter.
     */
    private MultipleTimeAdapter timeAdapter;
    private TeamPhoneAdapter teamPhoneAdapter;
    private List<MultipleTimeBean.ShopSolutionBean.DetailsBean> details;
    private List<TeamPhoneBean> teamPhones;
    @ViewById(R.id.time_range_list)
    RecyclerView timeList;
    @ViewById(R.id.team_phone_list)
    RecyclerView teamPhoneList;
    @ViewById(R.id.team_status)
    TextView statusText;
    @ViewById(R.id.empty_layout)
    LinearLayout emptyLayout;
    @ViewById(R.id.content_layout)
    LinearLayout contentLayout;
    @ViewById
    TitleRightBar titleBar;
    @ViewById
    SwitchCompat teamSwitch;
    //方案配送类型，-1时加载团队电话
    @Extra
    int planType = 1;
    //团队id，用于获取团队电话
    @Extra
    int teamId = -1;
    //开关的初始状态
    @Extra
    boolean teamCharge;
    //已设置的各时段配送费
    @Extra
    ArrayList<DeliveryModeExtraBean.TimeRangeBean> timeRanges;
    //配送费允许的金额范围
    @Extra
    double minFee;
    @Extra
    double maxFee;
    /**
     * Row whose step prices were last opened in StepChargesActivity_, or -1 before any row is
     * opened; onStepPriceResult ignores results while it is -1.
     */
    private int editingPosition = -1;
    //按列表位置保存修改过的阶梯价
    private HashMap<Integer, MultipleTimeBean.ShopSolutionBean.DetailsBean> stepPriceEdits = new HashMap<>();

    @AfterViews
    void initViews() {
        // Adapters are built before the plan list is requested, because the list callbacks write
        // into details, teamPhones and both adapters.
        bindListeners();
        initAdapters();
        loadPlanList();
    }

    private void bindListeners() {
        teamSwitch.setOnCheckedChangeListener(this);
        titleBar.setOnTitleRightClickListener(this);
    }

    private void loadPlanList() {
        TeamCallBack.getPlanList(planType, "signedContract", "inUseContract", this::fillPlanData);
        // The team phones request is made together with the plan request, so the two callbacks may
        // arrive in either order.
        if (planType == -1) loadTeamPhones();
    }

    private void loadTeamPhones() {
        TeamCallBack.requestTeamPhone(teamId, new TeamCallBack.TeamPhoneListener() {
            @Override
            public void onPhone(List<TeamPhoneBean> teamPhoneList) {
                // Appends to the list the adapter already holds, so a second call adds the phones
                // again instead of replacing them.
                teamPhones.addAll(teamPhoneList);
                teamPhoneAdapter.notifyDataSetChanged();
                // Setting the switch fires onCheckedChanged only when its state changes, which
                // picks the content or empty layout for the current details.
                teamSwitch.setChecked(teamCharge);
            }
        });
    }

    private void initAdapters() {
        details = new ArrayList<>();
        timeAdapter = new MultipleTimeAdapter(details);
        timeList.setAdapter(timeAdapter);

        teamPhones = new ArrayList<>();
        teamPhoneAdapter = new TeamPhoneAdapter(teamPhones);
        teamPhoneList.setAdapter(teamPhoneAdapter);

        timeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                handleChildClick(adapter, view, position);
            }
        });
    }

    /**
     * Only the first entry is used and it is cast to MultipleTimeBean. A null or empty list falls
     * back to loading team phones, and a missing shop solution returns with nothing shown.
     */
    private void fillPlanData(List dataList) {
        if (dataList != null && dataList.size() > 0) {

            MultipleTimeBean deliver = (MultipleTimeBean) dataList.get(0);
            List<MultipleTimeBean.ShopSolutionBean.DetailsBean> deliverDetails = deliver.getDeliverSolution().getDetails();

            MultipleTimeBean.ShopSolutionBean shop = deliver.getShopSolution();
            if (shop == null) return;
            List<MultipleTimeBean.ShopSolutionBean.DetailsBean> shopDetails = shop.getDetails();
            boolean charge = shop.isTeamCharge();
            statusText.setText(charge ? "开启" : "关闭");
            // The fee source is chosen by the plan's team charge flag: with it on, fees come from
            // the deliver solution by index, so deliverDetails must have at least as many entries
            // as shopDetails. With it off, the timeRanges extra wins if present, and each of its
            // entries overwrites the row at the same index; otherwise each row's own fee is
            // reformatted.
            if (charge) {
                for (int i = 0; i < shopDetails.size(); i++) {
                    shopDetails.get(i).setDeliverFee(MoneyUtils.formatStringYuan(deliverDetails.get(i).getDeliverFee()));
                }
            } else {
                if (timeRanges != null && timeRanges.size() > 0) {
                    for (int i = 0; i < timeRanges.size(); i++) {
                        DeliveryModeExtraBean.TimeRangeBean timeRangeBean = timeRanges.get(i);
                        shopDetails.get(i).setDeliverFee(MoneyUtils.formatDoubleYuan(timeRangeBean.getDeliverFee()));
                    }
                } else {
                    for (int i = 0; i < shopDetails.size(); i++) {
                        MultipleTimeBean.ShopSolutionBean.DetailsBean timeRange = shopDetails.get(i);
                        timeRange.setDeliverFee(MoneyUtils.formatStringYuan(timeRange.getDeliverFee()));
                    }
                }
            }

            // The step price switch of every row is always taken from the deliver solution at the
            // same index, whichever fee source was used.
            for (int i = 0; i < shopDetails.size(); i++) {
                shopDetails.get(i).setDeliverStepPriceSwitch(deliverDetails.get(i).isStepPriceSwitch());
            }
            details.addAll(shopDetails);
            // With the team charge on, the rows become read only, and this flag is passed on to
            // StepChargesActivity_ in handleChildClick.
            timeAdapter.setReadOnly(charge);
            timeAdapter.notifyDataSetChanged();
            // onCheckedChanged is also called directly, since setting the switch may not fire it;
            // it needs details already filled to choose between the content and the empty layout.
            // The empty layout that a switch change before the plans arrived may have shown is
            // hidden first.
            emptyLayout.setVisibility(View.GONE);
            teamSwitch.setChecked(teamCharge);
            onCheckedChanged(teamSwitch, teamSwitch.isChecked());
        } else
            loadTeamPhones();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // With rows loaded the switch toggles the content layout, and with none it toggles the
        // empty layout, so only one of the two is ever changed per call.
        if (details.size() > 0)
            contentLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        else
            emptyLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRightText(View view) {
        // This local list hides the timeRanges extra; it is rebuilt from the rows currently shown.
        ArrayList<DeliveryModeExtraBean.TimeRangeBean> timeRanges = buildTimeRanges(details);
        boolean team = teamSwitch.isChecked();
        if (team) {
            // Example: with minFee 1.0 and maxFee 10.0, a range whose fee parses to 12.5 shows the
            // range tip with the bounds 1.0 and 10.0 and returns, so nothing is finished. The
            // check is skipped entirely while the switch is off.
            for (int i = 0; i < timeRanges.size(); i++) {
                String fee1 = MoneyUtils.formatStringYuan(String.valueOf(timeRanges.get(i).getDeliverFee()));
                double fee = Double.parseDouble(fee1);
                if (fee < minFee || fee > maxFee) {
                    String msg = FormatUtils.concatNonEmpty(String.valueOf(minFee), "至", String.valueOf(maxFee));
                    ToastUtils.showToast(getString(R.string.tip_agency_set_range, msg));
                    return;
                }
            }

        }
        if (stepPriceEdits.size() > 0) {
            for (int i1 = 0; i1 < timeRanges.size(); i1++) {
                // Edits are keyed by list position, so an edit only reaches the range at the same
                // index; rows without an edit keep the switch taken from details.
                if (stepPriceEdits.containsKey(i1)) {
                    DeliveryModeExtraBean.TimeRangeBean timeRangeBean = timeRanges.get(i1);
                    MultipleTimeBean.ShopSolutionBean.DetailsBean step = stepPriceEdits.get(i1);

                    timeRangeBean.setStepPrices(step.getStepPrices());
                    timeRangeBean.setStepPriceSwitch(step.isStepPriceSwitch());

                }
            }
        }

        IntentBuilder intentBuilder = IntentBuilder.create(this);
        // The caller reads the ranges under TIME_LIST and the switch state under TEAM.
        intentBuilder.putParcelableList("TIME_LIST", timeRanges);
        intentBuilder.putBoolean("TEAM", team);
        intentBuilder.finishWithResult();
    }

    private ArrayList<DeliveryModeExtraBean.TimeRangeBean> buildTimeRanges(List<MultipleTimeBean.ShopSolutionBean.DetailsBean> timeList) {
        ArrayList<DeliveryModeExtraBean.TimeRangeBean> timeRanges = new ArrayList<>();
        if (timeList.size() > 0) {
            for (MultipleTimeBean.ShopSolutionBean.DetailsBean timeBean : timeList) {
                // The fee shown as a yuan string is turned back into an int with
                // MoneyUtils.yuanToCents before it is packed into a range.
                int deliverFee = MoneyUtils.yuanToCents(timeBean.getDeliverFee());
                timeRanges.add(new DeliveryModeExtraBean.TimeRangeBean(timeBean.getId(), deliverFee, timeBean.isStepPriceSwitch()));
            }
        }
        return timeRanges;
    }

    /**
     * Request code 100 matches the one used in handleChildClick to open StepChargesActivity_.
     */
    @OnActivityResult(100)
    void onStepPriceResult(Intent data) {
        if (data == null) return;
        if (editingPosition != -1) {
            boolean isStepPriceSwitch = data.getBooleanExtra("stepPriceCheck", false);
            ArrayList<StepPricesBean> list = data.getParcelableArrayListExtra("stepPriceList");

            MultipleTimeBean.ShopSolutionBean.DetailsBean step = new MultipleTimeBean.ShopSolutionBean.DetailsBean();
            step.setStepPrices(list);
            step.setStepPriceSwitch(isStepPriceSwitch);
            MultipleTimeBean.ShopSolutionBean.DetailsBean detailsBean = details.get(editingPosition);
            // Only the switch is written to the row now; the step prices themselves wait in
            // stepPriceEdits until onRightText merges them.
            detailsBean.setStepPriceSwitch(isStepPriceSwitch);

            timeAdapter.notifyItemChanged(editingPosition);
            // A second result for the same row replaces the earlier edit.
            stepPriceEdits.put(editingPosition, step);
        }
    }

    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleTimeBean.ShopSolutionBean.DetailsBean item = details.get(position);
        if (item == null) return;
        // The region delete view opens BuildListActivity_ with the row's scope description; any
        // other child view opens the step price editor for a result.
        if (R.id.textView_deliveryPriceRegionDel == view.getId()) {
            BuildListActivity_.createIntentBuilder(this)
                    .scopeValueDesc(item.getScopeValueDesc())
                    .start();
        } else {
            ArrayList<StepPricesBean> list = (ArrayList<StepPricesBean>) item.getStepPrices();
            // Recorded before starting so that onStepPriceResult knows which row the result
            // belongs to.
            editingPosition = position;
            StepChargesActivity_.intentBuilder(this)
                    .readOnly(timeAdapter.getReadOnly())
                    .stepPriceSwitch(item.isStepPriceSwitch())
                    .stepPrices(list)
                    .startForResult(100);
        }
    }
}
