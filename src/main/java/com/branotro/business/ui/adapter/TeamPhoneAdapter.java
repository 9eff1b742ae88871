/*
 * Fills each item_team_phone row with a TeamPhoneBean's team name and phone number as given. No
 * click targets are registered here, so any action on a row comes through listeners the host sets.
 */
package com.branotro.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.TeamPhoneBean;

import java.util.List;

/**
 * 配送团队 contacts: team name and phone.
 */
public class TeamPhoneAdapter extends BaseQuickAdapter<TeamPhoneBean, BaseViewHolder> {

    public TeamPhoneAdapter(List<TeamPhoneBean> data) {
        super(R.layout.item_team_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPhoneBean item) {
        helper.setText(R.id.tv_team_name, item.getTeamName())
                .setText(R.id.tv_team_phone, item.getPhone());
    }
}
