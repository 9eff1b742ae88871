/*
 * Creates a shop's meal ticket recharge offer of up to five tiers, each holding a recharge amount
 * and a gift amount. initData loads the picker options and starts with one empty tier in
 * rechargeDetails, which the adapter displays. Tapping a tier's recharge or gift cell records the
 * row in clickedPosition and opens a wheel picker; confirming it stores the chosen number times
 * 100 in that tier. The layout_add control appends tiers and delete_plan removes one. The
 * add_plan_text control checks every tier before submitMealTicket sends them, and success closes
 * MealRechargePlanActivity_ and this screen.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.mealTicket.MealTicketParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.newCustomer.MealTicketRechargeAdapter;
import com.branotro.business.ui.bean.mealTicket.MealTicketBean;
import com.branotro.business.ui.bean.mealTicket.RechargeDetailBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MealTicketCreateActivity extends UniqueActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseWheelPickerDialog.OnBtnsClickListener {
    RecyclerView planRecycler;
    TextView addPlanText;
    Integer shopId;
    /**
     * When non-null, onItemChildClick ignores every child tap, so tiers can be neither picked nor
     * deleted.
     */
    MealTicketBean mealTicket;
    private boolean editable;
    private SingleWheelPicker giftPicker;
    private SingleWheelPicker rechargePicker;
    private List<String> rechargeOptions;
    private List<String> giftOptions;
    /**
     * Tiers are added to and removed from this list, each change followed by notifyDataSetChanged.
     * The submit check reads rechargeAdapter.getData().
     */
    private List<RechargeDetailBean> rechargeDetails;
    private MealTicketRechargeAdapter rechargeAdapter;
    /**
     * The row whose cell was tapped last. onOkBtnClick writes into this row, so it must still
     * point at the row that opened the picker.
     */
    private int clickedPosition;


    private ShopStyleModel shopStyleModel;


    /**
     * Sends the tiers with fixed values for version ("V2") and target user type ("SHOP_VIP"). The
     * loading dialog opens before the request, and both callbacks dismiss it.
     */
    private void submitMealTicket(List<RechargeDetailBean> details) {

        MealTicketParams params = new MealTicketParams();
        params.setShopId(shopId);
        params.setActivityVersion("V2");
        params.setDetailList(details);
        params.setTargetUserType("SHOP_VIP");

        LoadDialogControl.getInstance().showLoadDialog(this, "");

        shopStyleModel.createMealTicket(params, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> t) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(BaseDataResponse<Object> t) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("创建成功");
                // Closes any open MealRechargePlanActivity_ as well as this screen.
                ActivityManager.getInstance().finishActivity(MealRechargePlanActivity_.class);
                finish();
            }
        });
    }

    private void initRecyclerView() {
        // Runs after rechargeDetails already holds the first tier, so the list starts with one
        // row.
        rechargeAdapter = new MealTicketRechargeAdapter(rechargeDetails, editable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        planRecycler.setLayoutManager(layoutManager);
        planRecycler.setNestedScrollingEnabled(false);
        planRecycler.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemChildClickListener(this);
        rechargeAdapter.notifyDataSetChanged();
    }

    void initData() {
        shopStyleModel = new ShopStyleModel(this);
        rechargeOptions = new ArrayList<>();
        giftOptions = new ArrayList<>();
        rechargeDetails = new ArrayList<>();

        String[] recharge = getResources().getStringArray(R.array.recharge_option);
        String[] gift = getResources().getStringArray(R.array.gift_option);
        Collections.addAll(rechargeOptions, recharge);
        Collections.addAll(giftOptions, gift);

        RechargeDetailBean bean = new RechargeDetailBean();
        // Starts with one blank tier for the user to fill in.
        rechargeDetails.add(bean);

        initRecyclerView();
    }

    void onClick(View view) {
        switch (view.getId()) {
            // Checks tiers in order and stops at the first failure with a toast, without
            // submitting. Each tier needs both amounts, a gift no larger than its recharge, and a
            // recharge amount used by no other tier. For example, tiers (10000, 2000) and (10000,
            // 5000) stop at the second one with the duplicate message.
            case R.id.add_plan_text: {
                List<RechargeDetailBean> details = rechargeAdapter.getData();
                Map<Integer, Integer> amounts = new HashMap<>();

                for (RechargeDetailBean detailBean : details) {
                    Integer recharge = detailBean.getRechargeAmount();
                    Integer gift = detailBean.getGiftAmount();
                    if (recharge == null) {
                        ToastUtils.showToast("充值金额不能为空");
                        return;
                    }
                    if (gift == null) {
                        ToastUtils.showToast("赠送金额不能为空");
                        return;
                    }
                    if (gift > recharge) {
                        ToastUtils.showToast("赠送金额不能大于充值金额");
                        return;
                    }
                    // Counts how many tiers share this recharge amount. A count above 1 means a
                    // repeat.
                    amounts.put(recharge, amounts.getOrDefault(recharge, 0) + 1);
                    if (amounts.get(recharge) > 1) {
                        ToastUtils.showToast("不同阶梯充值金额不能重复");
                        return;
                    }
                }
                submitMealTicket(details);
                break;
            }
            case R.id.layout_add:
                if (rechargeDetails != null && rechargeAdapter != null) {
                    int rechargeSize = rechargeDetails.size();
                    // Adds only while fewer than five tiers exist. At size 4 the fifth tier is
                    // added and the label reads (5/5); at size 5 the toast is shown instead.
                    if (rechargeSize <= 4) {
                        // Inserting at index size appends the tier at the end.
                        rechargeDetails.add(rechargeSize, new RechargeDetailBean());
                        rechargeAdapter.notifyDataSetChanged();
                        // The counter shows the current tier count out of the fixed limit of 5.
                        addPlanText.setText(String.format(" +  添加方案 (%d/5)", rechargeAdapter.getData().size()));
                    } else {
                        ToastUtils.showToast("最多创建5个充值阶梯");
                    }
                }
                break;
            default:
                break;
        }
    }

    void showGiftPicker() {
        giftPicker = new SingleWheelPicker(this, giftOptions, "gift");
        giftPicker.setOnBtnsClickListener(this);
        giftPicker.show();
    }

    void showRechargePicker() {
        rechargePicker = new SingleWheelPicker(this, rechargeOptions, "recharge");
        rechargePicker.setOnBtnsClickListener(this);
        rechargePicker.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        // clickedPosition is updated before this check, even when taps are ignored.
        if (mealTicket != null) {
            return;
        }
        switch (view.getId()) {
            case R.id.recharge_value:
                showRechargePicker();
                break;
            case R.id.gift_value:
                showGiftPicker();
                break;
            case R.id.delete_plan:
                // Any tier can be removed, including the last one. With no tiers, the submit loop
                // has nothing to check and an empty list is sent.
                rechargeDetails.remove(position);
                rechargeAdapter.notifyDataSetChanged();
                addPlanText.setText(String.format(" +  添加方案 (%d/5)", rechargeAdapter.getData().size()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] selCol) {

    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] selCol) {
        if (dialog instanceof SingleWheelPicker) {
            String tag = dialog.getTag();
            // Expects each option string to be a plain integer, because Integer.parseInt throws
            // otherwise. Picking "50" stores 5000 in the tier.
            int select = Integer.parseInt(selCol[0]);
            RechargeDetailBean bean = rechargeAdapter.getData().get(clickedPosition);
            if (TextUtils.equals("recharge", tag)) {
                bean.setRechargeAmount(select * 100);
            } else if (TextUtils.equals("gift", tag)) {
                bean.setGiftAmount(select * 100);
            }
            // Redraws only the edited row.
            rechargeAdapter.notifyItemChanged(clickedPosition);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }
}
