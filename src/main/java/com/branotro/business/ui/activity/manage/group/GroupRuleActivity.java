/*
 * Shows the fixed group-buy rules and records in UserSession that they were shown. On request it
 * asks the server, through itemCheckGroup, whether the shop may create a group-buy. If the
 * returned flag is set, a toast says shops with required items cannot create group-buy activities.
 * Otherwise CreateGroupActivity_ opens with groupId as the shop id and groupTypeId as the biz zone
 * id.
 */
package com.branotro.business.ui.activity.manage.group;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.group.GroupCommonBean;
import com.branotro.business.ui.model.GroupModel;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.include_group_rule)
public class GroupRuleActivity extends UniqueActivity {

    @Extra
    Integer groupId;

    @Extra
    Integer groupTypeId;

    @ViewById
    TextView ruleText;

    @Click
    void checkItemAndCreateGroup(){
        GroupModel groupModel = new GroupModel ( this);
        groupModel.itemCheckGroup(groupId, new OnHttpCallback<GroupCommonBean>() {
            @Override
            public boolean onError(BaseDataResponse<GroupCommonBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<GroupCommonBean> response) {
                // A null response or null data does nothing, so the tap gives no feedback.
                if ( response == null || response.data == null){
                    return ;
                }
                GroupCommonBean groupCommonBean = response.data;
                if( groupCommonBean.isFlag() ) {
                    ToastUtils.showToast("设置了必选商品的店铺，无法创建拼团活动");
                } else {
                    CreateGroupActivity_.newIntentBuilder(GroupRuleActivity.this)
                            .setShopId(groupId)
                            .setBizZoneId(groupTypeId)
                            .start();
                }
            }
        });
    }

    @AfterViews
    @SuppressLint("DefaultLocale")
    void showRules() {
        String rules = "1.用户参与拼团即可享受优惠价，在用户支付后，我们将引导用户" +
                        "邀请好友拼单；\n2.用户发起拼团后【拼团限时】内，凑齐【成团人数】拼单即拼团成功，" +
                        "订单立即发送给商家接单制餐。";
        ruleText.setText(rules);
        // Marked every time the rules are shown, not only the first time.
        UserSession.setIsFirstRuleGroup(true);
    }
}
