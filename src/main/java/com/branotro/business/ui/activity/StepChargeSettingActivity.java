/*
 * Shows a store's stepped pricing tiers as a list under a switch that turns stepped pricing on or
 * off, and returns the switch state and the tier list to the caller. The fields are set before
 * initViews runs. initViews builds the list, shows or hides it according to the switch, and in
 * view-only mode disables the switch and hides submit. openSettings ends the screen with the
 * result.
 */
package com.branotro.business.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.StepPricesBean;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 阶梯计价：显示每一档的加价规则，可开关阶梯计价，提交后把开关和档次返回给上一页
 * （stepPriceCheck、stepPriceList）；只读时不能修改
 */
public class StepChargeSettingActivity extends UniqueActivity {

    TitleRightBar titleBar;
    SwitchCompat stepSwitch;
    TextView factorDescView;
    TextView stepUnitDescView;
    RecyclerView stepRecyclerView;
    ConstraintLayout stepContainer;
    TextView hintView;
    TextView statusView;

    //是否配送团队计价
    boolean teamCharge;
    //阶梯档次
    ArrayList<StepPricesBean> stepPrices;
    //只查看，不可修改
    boolean viewData;
    //是否开启阶梯计价
    boolean shopStepCharge;

    void initViews() {
        titleBar.setTitle("阶梯计价");
        // A missing list becomes an empty one, so the adapter and the returned result always get a
        // list.
        if (stepPrices == null) {
            stepPrices = new ArrayList<>();
        }
        if (!stepPrices.isEmpty()) {
            // The header descriptions come from the first tier only.
            factorDescView.setText(stepPrices.get(0).getFactorDesc());
            stepUnitDescView.setText(stepPrices.get(0).getStepUnitDesc());
        }
        stepRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stepRecyclerView.setAdapter(new BaseQuickAdapter<StepPricesBean, BaseViewHolder>(android.R.layout.simple_list_item_1, stepPrices) {
            @Override
            protected void convert(BaseViewHolder helper, StepPricesBean item) {
                // Example: boundary 3, step unit 公里, factor 公里 and delta 2 give 满3公里，每增加1公里加2元.
                helper.setText(android.R.id.text1, "满" + item.getBoundary() + item.getStepUnitDesc()
                        + "，每增加1" + item.getFactorDesc() + "加" + item.getDelta() + "元");
            }
        });
        // Set before the listener is attached, so the listener doesn't fire for it; showStatus is
        // called directly below to show the initial state.
        stepSwitch.setChecked(shopStepCharge);
        stepSwitch.setEnabled(!viewData);
        stepSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showStatus(isChecked);
            }
        });
        showStatus(shopStepCharge);
        if (viewData) {
            findViewById(com.branotro.business.R.id.tvSubmit).setVisibility(View.GONE);
        }
    }

    private void showStatus(boolean checked) {
        stepContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
        statusView.setText(checked ? "已开启" : "未开启");
    }

    /**
     * 提交：返回开关状态和档次
     */
    void openSettings() {
        Intent intent = new Intent();
        intent.putExtra("stepPriceCheck", stepSwitch.isChecked());
        // The tier list goes back as received, since this screen offers no way to edit it.
        intent.putParcelableArrayListExtra("stepPriceList", stepPrices);
        setResult(RESULT_OK, intent);
        finish();
    }
}
