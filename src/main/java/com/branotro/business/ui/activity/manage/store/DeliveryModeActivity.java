/*
 * Lets the user choose self delivery, team delivery or both for a store, and returns the choice as
 * a DeliveryModeExtraBean under "DELIVERY_MODE". initData copies the incoming bean into fields and
 * starts two requests: one for the allowed fee range and one for whether self delivery alone is
 * permitted. It then marks the incoming mode on the two text views. Tapping either text opens the
 * matching screen for a result, and the restore methods copy that screen's extras back into the
 * same shared fields. The title-bar right action checks those fields, builds a new bean and
 * finishes with it.
 */
package com.branotro.business.ui.activity.manage.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.SelfDeliveryActivity_;
import com.branotro.business.ui.activity.TeamDeliveryActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.AllowSelfBean;
import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.ui.bean.DeliveryModeExtraBean;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.model.TeamModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;

@SuppressLint("Registered")
@SuppressWarnings("unchecked")
public class DeliveryModeActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {

    /**
     * These two flags are the only selection state that onRightText reads. Both being true stands
     * for team delivery with overRunBySelf set.
     */
    private boolean teamDelivery = false;
    private boolean selfDelivery = false;

    TitleRightBar titleBar;
    TextView selfDeliveryText;
    TextView teamDeliveryText;
    DeliveryModeExtraBean extraBean;

    /**
     * Fee text edited on the self delivery screen. When self delivery is off, onRightText
     * overwrites it with the incoming bean's fee.
     */
    private String shipFee = "";
    /**
     * Defaults passed to both sub-screens until loadShipFee's response arrives. A tap before then,
     * or a profile fee not in "min-max" form, sends these values.
     */
    double shipFeeMin = 0;
    double shipFeeMax = 1.8;

    private ArrayList<String> deliveryRange;
    private Integer zoneId;

    private ArrayList<DeliveryModeExtraBean.TimeRangeBean> timeList;

    /**
     * Stays false until loadAllowSelf gets a successful response with data. Until then, choosing
     * self delivery alone is refused in onRightText.
     */
    private boolean allowDeliverBySelf = false;

    /**
     * Must run first in initData, because loadShipFee and loadAllowSelf send zoneId in their
     * requests.
     */
    private void loadDeliveryConfig() {
        deliveryRange = extraBean.getDeliveryRange();
        shipFee = extraBean.getShipFee();
        zoneId = extraBean.getZoneId();
        timeList = extraBean.getTimeList();
        titleBar.setOnTitleRightClickListener(this);
    }

    void initData() {
        loadDeliveryConfig();
        loadShipFee();
        loadAllowSelf();
        applyDeliveryMode();
    }

    /**
     * 根据传递过来的数据设置当前配送模式
     */
    private void applyDeliveryMode() {
        // Three outcomes are possible. The self string selects only self. The team string with
        // overRunBySelf selects both. Any other non-empty value selects only team. An empty mode
        // leaves both flags false and both texts untouched.
        String deliveryMode = extraBean.getDeliveryMode();
        if (!TextUtils.isEmpty(deliveryMode)) {
            if (TextUtils.equals(deliveryMode, getString(R.string.delivery_mode_self))) {
                selfDelivery = true;
                selfDeliveryText.setText(getString(R.string.delivery_mode_selected));
                selfDeliveryText.setTextColor(getResources().getColor(R.color.text_theme));
            } else {
                boolean overRunBySelf = extraBean.isOverRunBySelf();
                if (TextUtils.equals(deliveryMode, getString(R.string.delivery_mode_team)) && overRunBySelf) {
                    selfDelivery = true;
                    teamDelivery = true;
                    selfDeliveryText.setTextColor(getResources().getColor(R.color.text_theme));
                    selfDeliveryText.setText(getString(R.string.delivery_mode_selected));
                } else {
                    teamDelivery = true;
                }
                // Reached in both non-self branches, so team delivery is marked whether or not
                // self delivery is also on.
                teamDeliveryText.setTextColor(getResources().getColor(R.color.text_theme));
                teamDeliveryText.setText(getString(R.string.delivery_mode_selected));
            }
        }
    }

    // 加载自配送金额范围
    private void loadShipFee() {
        StoreModel.getProfile(zoneId, new OnHttpCallback<ConfigBean>() {
            @Override
            public void onSuccess(BaseDataResponse<ConfigBean> response) {
                ConfigBean data = response.data;
                if (data != null && !TextUtils.isEmpty(data.getShipFee())) {
                    String shipFee = data.getShipFee();
                    String[] split = shipFee.split("-");
                    if (split.length > 1) {
                        shipFeeMin = MoneyUtils.toDouble(split[0]);
                        shipFeeMax = MoneyUtils.toDouble(split[1]);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<ConfigBean> response) {
                return false;
            }
        });
    }

    // 加载当前商圈是否允许单独自配送
    private void loadAllowSelf() {
        // The dialog opened here is closed in both the success and the error callback.
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取数据，请稍后...");
        TeamModel.allowSelf(zoneId, new OnHttpCallback<AllowSelfBean>() {
            @Override
            public void onSuccess(BaseDataResponse<AllowSelfBean> response) {
                AllowSelfBean data = response.data;
                // A null data body leaves self delivery alone disallowed.
                allowDeliverBySelf = data != null && data.isAllowDeliverByself();
                LoadDialogControl.getInstance().dismissDialog();
            }

            @Override
            public boolean onError(BaseDataResponse<AllowSelfBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    /**
     * Applies what the self delivery screen returned: the flag from "SELF", the fee from
     * "SHIP_FEE" and the codes from "BUILD_CODE". It then repaints the self text as selected or
     * unselected. A null intent keeps the current state.
     */
    void restoreSelfDelivery(Intent intent) {
        if (intent != null) {
            this.selfDelivery = intent.getBooleanExtra("SELF", false);
            this.shipFee = intent.getStringExtra("SHIP_FEE");
            this.deliveryRange = intent.getStringArrayListExtra("BUILD_CODE");
            selfDeliveryText.setTextColor(selfDelivery ? getResources().getColor(R.color.text_theme) : getResources().getColor(R.color.text_unselected));
            selfDeliveryText.setText(getString(selfDelivery ? R.string.delivery_mode_selected : R.string.delivery_mode_unselected));
        }
    }

    /**
     * Same pattern for the team screen, reading "TEAM" and "TIME_LIST" and repainting the team
     * text.
     */
    void restoreTeamDelivery(Intent intent) {
        if (intent != null) {
            this.teamDelivery = intent.getBooleanExtra("TEAM", false);
            this.timeList = intent.getParcelableArrayListExtra("TIME_LIST");
            teamDeliveryText.setTextColor(teamDelivery ? getResources().getColor(R.color.text_theme) : getResources().getColor(R.color.text_unselected));
            teamDeliveryText.setText(getString(teamDelivery ? R.string.delivery_mode_selected : R.string.delivery_mode_unselected));
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.self_delivery_text:
                // Opens the sub-screen with the current fields so it starts from the present
                // choice. The self screen uses request code 120 and the team screen 110.
                SelfDeliveryActivity_.intentBuilder(this)
                        .withSelf(selfDelivery)
                        .withBuildCode(deliveryRange)
                        .withZoneId(extraBean.getZoneId())
                        .withShipFee(shipFee)
                        .withMaxShipFee(shipFeeMax)
                        .withMinShipFee(shipFeeMin)
                        .startForResult(120);
                break;
            case R.id.team_delivery_text:
                TeamDeliveryActivity_.createIntent(this)
                        .team(teamDelivery)
                        .shopId(extraBean.getStoreId())
                        .zoneId(extraBean.getZoneId())
                        .timeList(timeList)
                        .maxShipFee(shipFeeMax)
                        .minShipFee(shipFeeMin)
                        .startForResult(110);
                break;
        }
    }

    @Override
    public void onRightText(View view) {
        // At least one mode must be chosen before anything is returned.
        if (!selfDelivery && !teamDelivery) {
            ToastUtils.showToast("请选择配送模式");
            return;
        }
        DeliveryModeExtraBean extraBean = new DeliveryModeExtraBean();
        // With self delivery off, the incoming bean's fee is sent back and any fee from
        // restoreSelfDelivery is dropped.
        if (!selfDelivery) {
            shipFee = this.extraBean.getShipFee();
        }
        extraBean.setShipFee(shipFee);
        extraBean.setDeliveryRange(deliveryRange);
        extraBean.setTimeList(timeList);
        if (selfDelivery && teamDelivery) {
            // Only an empty list is rejected here. A null range passes the check.
            if (deliveryRange != null && deliveryRange.size() == 0) {
                ToastUtils.showToast("请选择自配送模式下配送点位");
                return;
            }
            if (TextUtils.isEmpty(shipFee)) {
                ToastUtils.showToast("请填写商家配送费");
                return;
            }
            // Both modes are encoded as team mode plus overRunBySelf true, which is the pair
            // applyDeliveryMode reads back as both selected.
            extraBean.setDeliveryMode(getString(R.string.delivery_mode_team));
            extraBean.setOverRunBySelf(true);
            IntentBuilder intentBuilder = IntentBuilder.create(this);
            intentBuilder.putParcelable("DELIVERY_MODE", extraBean);
            intentBuilder.finishWithResult();
        } else if (selfDelivery) {
            // Self delivery alone also needs the zone permission from loadAllowSelf, checked
            // before the range and fee.
            if (!allowDeliverBySelf) {
                ToastUtils.showToast("该商圈不允许只有商家自配送");
                return;
            }
            if (deliveryRange != null && deliveryRange.size() == 0) {
                ToastUtils.showToast("请选择自配送模式下配送点位");
                return;
            }
            if (TextUtils.isEmpty(shipFee)) {
                ToastUtils.showToast("请填写商家配送费");
                return;
            }
            extraBean.setDeliveryMode(getString(R.string.delivery_mode_self));
            IntentBuilder intentBuilder = IntentBuilder.create(this);
            intentBuilder.putParcelable("DELIVERY_MODE", extraBean);
            intentBuilder.finishWithResult();
        } else {
            // Team delivery alone needs no range or fee checks.
            extraBean.setDeliveryMode(getString(R.string.delivery_mode_team));
            IntentBuilder intentBuilder = IntentBuilder.create(this);
            intentBuilder.putParcelable("DELIVERY_MODE", extraBean);
            intentBuilder.finishWithResult();
        }
    }
}
