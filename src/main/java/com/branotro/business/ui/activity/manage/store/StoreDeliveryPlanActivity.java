/*
 * Shows a store's delivery contracts with teams and lets the user switch to a plan, cancel a
 * contract, agree to a cancellation or scan a code to sign a new one. On the first onStart it sets
 * up the list and loads contracts; on every onStart it loads store detail to decide whether the
 * self radio is offered. The radio choice sets planStatus, which is sent with each cancellation.
 * Contracts reload after a plan change, and on restart when the shared "refresh" preference is
 * set. finish can be held back by a tip dialog depending on the loaded contracts.
 */
package com.branotro.business.ui.activity.manage.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.DeliveryPlanAdapter;
import com.branotro.business.ui.bean.DeliveryPlanBean;
import com.branotro.business.ui.bean.StoreDetailBean;
import com.branotro.business.ui.model.ShopCallBack;
import com.branotro.business.ui.model.StoreCallBack;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class StoreDeliveryPlanActivity extends UniqueActivity implements BaseQuickAdapter.OnItemChildClickListener, RadioGroup.OnCheckedChangeListener {

    String deliveryType;

    /**
     * -1 means no store is set, and loadContracts then sends no request.
     */
    int storeId = -1;

    String shopDeliveryMode;

    KpRecyclerView planList;

    RadioGroup radioGroup;

    AppCompatRadioButton selfRadio;

    AppCompatRadioButton teamRadio;

    LinearLayout footer;

    LinearLayout teamLayout;

    private DeliveryPlanAdapter planAdapter;

    private boolean initialized = false;
    /**
     * Follows the radio group: the self radio gives "shopByself" and the team radio gives
     * "shopOff". It is passed to the unsign dialog and to both cancellation calls.
     */
    private String planStatus = "shopByself";

    void initAdapter() {
        planAdapter = new DeliveryPlanAdapter(new ArrayList<>(), this);
        planAdapter.setOnItemChildClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.team_radio:
                planStatus = "shopOff";
                break;
            case R.id.self_radio:
                planStatus = "shopByself";
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The bean is taken from the adapter's current data at click time, so the lambdas below
        // capture that bean and position.
        final DeliveryPlanBean planBean = planAdapter.getData().get(i);
        if (planBean != null) {
            switch (view.getId()) {
                // Both views ask for confirmation first. changePlan then reloads the whole
                // contract list on success.
                case R.id.store_select_rb:
                case R.id.tv_change_team:
                    DialogHelper.showPlanConfirmDialog(this, () -> changePlan(planBean));
                    break;
                case R.id.contract_action_text:
                case R.id.un_contract:
                    // Type 1 opens the unsign dialog with planStatus and the in-use flag, and type
                    // 2 asks to agree to cancellation. Any other type does nothing.
                    switch (planBean.getType()) {
                        case 1:
                            // On success the row at the position captured at click time is
                            // removed, without reloading.
                            DialogHelper.showUnsignContractDialog(this, planStatus, planBean.getShopInUseContract(), () -> unbindTeam(planBean, i));
                            break;
                        case 2:
                            DialogHelper.showCustomConfirmDialog(this, "确认同意解除签约吗？", () -> agreeUnbindTeam(planBean, i));
                            break;
                    }
                    break;
            }
        }
    }

    private void agreeUnbindTeam(DeliveryPlanBean planBean, int i) {
        StoreCallBack.agreeUnbindTeam(this, planBean.getId(), planStatus, () -> onAgreeUnbindSuccess(i));
    }

    private void unbindTeam(DeliveryPlanBean deliveryPlanBean, int position) {
        StoreCallBack.unbindTeam(this, deliveryPlanBean.getId(), planStatus, () -> onUnbindTeamSuccess(position));
    }

    private void onAgreeUnbindSuccess(int index) {
        removePlan(index);
    }

    private void onUnbindTeamSuccess(int index) {
        removePlan(index);
    }

    private void changePlan(DeliveryPlanBean deliveryPlanBean) {
        ShopCallBack.changePlan(storeId, deliveryPlanBean.getId(), () -> loadContracts());
    }

    private void initPlanList() {
        planList.setLayoutManager(new LinearLayoutManager(this));
        planList.setAdapter(planAdapter);
        planAdapter.createEmptyView(this, footer);
    }

    private void loadContracts() {
        if (storeId != -1) {
            StoreCallBack.contract(storeId, "", "validContract", (baseList) -> showContracts(baseList));
        }
    }

    private void showContracts(List<DeliveryPlanBean> baseList) {
        // A non-empty list replaces the adapter data and shows the radio group unless
        // shopDeliveryMode is "Close". A null or empty list hides the group and leaves the old
        // adapter data in place.
        if (baseList != null && baseList.size() > 0) {
            planAdapter.setNewData(baseList);
            if(TextUtils.equals(shopDeliveryMode, "Close")) return;
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.GONE);
        }
    }

    private void loadStoreDetail() {
        StoreModel.storeDetail(storeId, new OnHttpCallback<StoreDetailBean>() {
            @Override
            public void onSuccess(BaseDataResponse<StoreDetailBean> response) {
                StoreDetailBean data = response.data;

                // If the zone forbids self delivery, the self radio is hidden and team is forced
                // to "shopOff". Otherwise the self radio is shown and planStatus returns to
                // "shopByself".
                if (!data.isZoneAllowDeliverBySelf()) {
                    selfRadio.setVisibility(View.GONE);
                    planStatus = "shopOff";
                    teamRadio.setChecked(true);
                } else {
                    selfRadio.setVisibility(View.VISIBLE);
                    planStatus = "shopByself";
                    teamRadio.setChecked(false);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<StoreDetailBean> response) {
                return false;
            }
        });
    }

    private boolean hasShopInUseContract(List<DeliveryPlanBean> data) {
        for (DeliveryPlanBean datum : data) {
            // True as soon as any contract is in use. An empty list gives false.
            if(datum.getShopInUseContract()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        List<DeliveryPlanBean> data = planAdapter.getData();
        // Shows a tip instead of closing when all four hold: contracts exist, the mode is not
        // "Close", none is in use, and deliveryType is "byteam". For example, two unused contracts
        // under "byteam" keep the screen open.
        if (data.size() > 0
                && (!TextUtils.equals("Close", shopDeliveryMode))
                && !hasShopInUseContract(data)
                && TextUtils.equals(deliveryType, "byteam")) {
            DialogHelper.showTipDialog(this,getString(R.string.delivery_plan_contract_tip));
        } else {
            super.finish();
        }
    }

    @Override
    protected void onStart() {
        // The flag limits list setup and the first contract load to the first onStart. Later
        // starts only refresh the store detail.
        if (!initialized) {
            initPlanList();
            loadContracts();
            initialized = true;
        }
        loadStoreDetail();
        super.onStart();
    }

    /**
     * Starts the scanner with type 1, the store id and shopDeliveryMode as status.
     */
    void openCaptureScanner() {
        CaptureActivity_
                .intentBuilder(this)
                .withType(1)
                .withTitle("扫码签约")
                .withScanningTips("请扫描签约码") //说明
                .withShopId(storeId) //商家id
                .withStatus(shopDeliveryMode)
                .start();
    }

    @Override
    protected void onRestart() {
        // The flag is cleared before reloading, so each set value triggers exactly one reload.
        if (PreferenceUtils.getInstance().getBoolean("refresh", false)) {
            PreferenceUtils.getInstance().putBoolean("refresh", false);
            loadContracts();
        }
        super.onRestart();
    }

    /**
     * Removes the row and notifies the adapter. When it was the last row (itemCount 1 before
     * removal), the radio group is hidden as in showContracts. An empty list is left untouched.
     */
    private void removePlan(int index) {
        List<DeliveryPlanBean> datas = planAdapter.getData();
        int itemCount = datas.size();
        if (itemCount > 0) {
            datas.remove(index);
            planAdapter.notifyItemRemoved(index);
            planAdapter.notifyItemRangeChanged(index, itemCount);
            if (itemCount == 1) {
                radioGroup.setVisibility(View.GONE);
            }
        }
    }
}
