/*
 * Wraps UserModel's account requests with UI handling: a toast on success, a loading dialog around
 * user creation, and conversion of the raw user list into display beans. Each method passes an
 * anonymous OnHttpCallback to the matching static UserModel method. Listeners are notified only on
 * the success paths checked here, plus error code 2 for a password change. Every onError returns
 * false.
 */
package com.branotro.business.ui.model;

import android.app.Activity;

import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.bean.CharacterBean;
import com.branotro.business.ui.bean.UserBean;
import com.branotro.business.ui.bean.UserListBean;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * User callback
 */
public final class UserCallBack {

    public static void changePwd(String newPwd,String oldPwd,String publicKey,
                                 final ChangePwdListener listener) {
        UserModel.changePassword(newPwd, oldPwd, publicKey, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // Success here needs only a non-null response, while the other methods also
                // require code 0.
                if (response != null) {
                    ToastUtils.showToast("修改成功");
                    if(listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                // Only error code 2 reaches the listener, carrying the server message; other codes
                // are not passed to it.
                if(response.code == 2) {
                    if(listener != null) {
                        listener.onError(response.msg);
                    }
                }
                return false;
            }
        });
    }

    public static void getUserList(Integer shopId,String keyword,final UserListListener listener ) {
        UserModel.getUser(shopId,keyword,new OnHttpCallback<List<UserListBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<UserListBean>> response) {
                // The listener is skipped entirely unless the code is 0 and data is non-null.
                if (response != null && response.code == 0 ) {
                    if( response.data != null && listener != null) {
                        List<UserListBean> userLists = response.data;
                        // Flattens each user's role list into one display string stored on a
                        // UserBean.
                        List<UserBean> users = new ArrayList<>();
                        if(userLists.size() > 0 ) {
                            for (UserListBean userListBean :userLists ) {
                                List<CharacterBean> list = userListBean.getRoles();
                                UserBean bean = new UserBean();
                                bean.setId(userListBean.getId());
                                bean.setStatus(userListBean.isStatus());
                                bean.setUserName(userListBean.getUserName());
                                // Users with a null or empty role list are left out. For example,
                                // three users where one has no roles yield two UserBeans.
                                if(list != null && list.size() > 0) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (CharacterBean characterBean : list) {
                                        // Each role name is followed by a full-width comma. Roles
                                        // A and B give "A，B，", which becomes "A，B" after the
                                        // deletion below.
                                        stringBuilder.append(characterBean.getRoleName()).append("，") ;
                                    }
                                    // The role list is non-empty here, so at least one separator
                                    // exists to remove.
                                    stringBuilder.deleteCharAt(stringBuilder.length()-1);
                                    bean.setRoleName(stringBuilder.toString());
                                    users.add(bean);
                                }
                            }
                        }
                        // Called with an empty list when the server returns no users or none of
                        // them has a role.
                        listener.onSuccess(users);

                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<UserListBean>> response) {
                return false;
            }
        });
    }
    public static void createUser(String name,String tel,String email,int id,String name1, final Activity activity ) {
        // The dialog is dismissed in both onSuccess and onError, so every completed request closes
        // it.
        LoadDialogControl.getInstance().showLoadDialog(activity,"正在创建用户，请稍后...");
        UserModel.createUser(name,tel,email,id,name1,new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.code == 0) {
                    ToastUtils.showToast("创建用户成功");
                    // The calling screen closes only after a code-0 success; on any other outcome
                    // it stays open.
                    activity.finish();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }
    public static void updateUser(int id, boolean status, final DeleteUserListener listener ) {
        UserModel.updateUser(id, status, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // A toast and the listener fire only for code 0; DeleteUserListener is the type
                // used for this status change.
                if (response != null && response.code == 0) {
                    ToastUtils.showToast("更新成员状态成功");
                    if(listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }
        });
    }


    public interface ChangePwdListener {
        void onSuccess();
        void onError(String error);
    }
    public interface UserListListener {
        void onSuccess(List<UserBean> userBeans);
    }
    public interface DeleteUserListener {
        void onSuccess();
    }

}
