/*
 * Shows team members with name and role, an optional employee name, and an enable/disable button.
 * The button's taps go to the host. It is hidden on the row whose id matches the signed-in user's
 * id, read once from the session when the adapter is built.
 */
package com.branotro.business.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.bean.UserBean;
import com.branotro.business.ui.bean.UserInfo;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    /**
     * Stays 0 when the session has no user info, and then only a member with id 0 has the button
     * hidden.
     */
    private int currentUserId;

    public MemberAdapter(List<UserBean> data) {
        super(R.layout.item_user, data);
        UserInfo info = UserSession.getUserInfo();
        if(null != info) {
            currentUserId = info.getUserId();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        helper.setText(R.id.displayUserName_tv, mContext.getString(R.string.dataMemberName,item.getUserName(),item.getRoleName()))
                .addOnClickListener(R.id.userEnable_btn);
        AppCompatTextView userEnable = helper.getView(R.id.userEnable_btn);
        // A true status means the member is enabled, so the button offers disabling; false offers
        // enabling.
        userEnable.setText(item.isStatus() ? mContext.getString(R.string.title_disable) :  mContext.getString(R.string.title_enabled));
        String name = item.getName();
        // Rows with no employee name hide that line; otherwise it is shown with the formatted
        // name.
        if (TextUtils.isEmpty(name)) {
            helper.setVisible(R.id.employeeName_tv, false);
        } else {
            helper.setVisible(R.id.employeeName_tv, true);
            helper.setText(R.id.employeeName_tv,mContext.getString(R.string.dataDriverName,name));
        }
        // the signed-in user cannot enable or disable their own account
        if(currentUserId == item.getId()) {
            userEnable.setVisibility(View.GONE);
        } else {
            userEnable.setVisibility(View.VISIBLE);
        }
    }
}
