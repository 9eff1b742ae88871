/*
 * Lists the members of a merchant or of one shop and lets the user disable or re-enable them.
 * shopName sets the scope: empty means merchant admin users, otherwise organisation users of
 * shopId. Each load calls loadMembers, which turns the server's UserListBean entries into UserBean
 * rows with a joined role name and passes them to onRefreshSuccess. Tapping a row child either
 * confirms and disables an active member or enables an inactive one; both changes then request a
 * refresh after 500 ms.
 */
package com.branotro.business.ui.activity.manage.member;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.MemberAdapter;
import com.branotro.business.ui.bean.CharacterBean;
import com.branotro.business.ui.bean.UserBean;
import com.branotro.business.ui.bean.UserListBean;
import com.branotro.business.ui.model.UserCallBack;
import com.branotro.business.ui.model.UserModel;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseMemberListActivity extends BaseRefreshListActivity<UserBean> {

    int shopId;

    String shopName;

    private void loadMembers() {
        final String type = TextUtils.isEmpty(shopName) ? "merchantAdminUser" : "orgUser";
        // A boxed shopId is sent only for a shop; for the merchant scope this is null.
        final Integer extra = !TextUtils.isEmpty(shopName) ? shopId : null;

        UserModel.getUser(extra, type, new OnHttpCallback<List<UserListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<UserListBean>> response) {
                // The refresh indicator is stopped on failure as well as on success.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<UserListBean>> response) {
                finishRefresh();
                // If the response or its data is null, the refresh only stops and onRefreshSuccess
                // is not called.
                if (response != null && response.data != null) {
                    List<UserListBean> list = response.data;
                    List<UserBean> userBeanList = new ArrayList<>();
                    for (UserListBean userListBean : list) {
                        List<CharacterBean> characterList = userListBean.getRoles();

                        UserBean userBean = new UserBean();
                        userBean.setId(userListBean.getId());
                        userBean.setStatus(userListBean.isStatus());
                        userBean.setUserName(userListBean.getUserName());
                        userBean.setName(userListBean.getName());

                        // only users that have at least one role are listed
                        StringBuilder roleNameBuilder;
                        if (characterList != null && characterList.size() > 0) {
                            roleNameBuilder = new StringBuilder();
                            for (CharacterBean characterBean : characterList) {
                                String region = characterBean.getRoleName();
                                roleNameBuilder.append(region);
                                roleNameBuilder.append("，");
                            }
                            // Drops the trailing separator. Roles "A" and "B" build "A，B，", which
                            // becomes "A，B"; the non-empty check above guarantees there is a
                            // character to remove.
                            roleNameBuilder.deleteCharAt(roleNameBuilder.length() - 1);
                            userBean.setRoleName(roleNameBuilder.toString());
                            userBeanList.add(userBean);
                        }
                    }

                    // Rewrapped so the base class gets UserBean rows while keeping the server's
                    // code and message.
                    BaseDataResponse<List<UserBean>> dataResponse = new BaseDataResponse<>();
                    dataResponse.code = response.code;
                    dataResponse.msg = response.msg;
                    dataResponse.data = userBeanList;
                    onRefreshSuccess(dataResponse);
                }
            }
        });
    }

    @Override
    public void loadData(int page, int defaultPageSize) {
        loadMembers();
    }

    @Override
    public void loadMore(int page, int defaultPageSize) {

    }


    @Override
    public BaseQuickAdapter<UserBean, BaseViewHolder> createAdapter() {
        // Only pull-from-start is enabled, so the list can be refreshed but not paged by pulling
        // up.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Uses refreshView, so it must be bound before createAdapter runs.
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserBean userBean = (UserBean) adapter.getItem(position);
                // A true status means active: disabling needs confirmation, while an inactive
                // member is re-enabled at once with no dialog.
                if (userBean.isStatus()) {
                    DialogHelper.showUserDeleteDialog(BaseMemberListActivity.this, () -> disableMember(userBean));
                } else {
                    updateStatus(userBean.getId(), true);
                }
            }

            private void disableMember(UserBean user) {
                updateStatus(user.getId(), false);
            }
        });

        return new MemberAdapter(new ArrayList<UserBean>());
    }

    private void refreshList() {
        // Requests a refresh with a 500 ms delay, the same call that onStart makes.
        setRefreshingDelayed(true, 500);
    }

    private void updateStatus(int userId, boolean status) {
        UserCallBack.updateUser(userId, status, () -> refreshList());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes each time the screen becomes visible, so a member added on the add screen
        // appears on return.
        setRefreshingDelayed(true, 500);
    }

    void showEmptyHint() {
        emptyView.setEmptyViewHint(R.string.empty_member_list);
    }

    void openAddMember() {
        // Merchant scope (empty shopName) opens the add screen with type 1 for merchant admin
        // roles; a shop opens it with type 0 for organisation roles.
        int type = TextUtils.isEmpty(shopName) ? 1 : 0;
        AddMemberActivity_.newIntentBuilder(this)
                .type(type)
                .shopId(shopId)
                .start();
    }
}
