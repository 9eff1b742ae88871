/*
 * Settings screen logic shared with its subclass, which binds versionText, versionBar and
 * settingBar and sends every menu click to onMenuClick. onMenuClick picks the action from the
 * clicked view's id. Version checking runs through VersionModel: automatically the first time the
 * fragment becomes visible, and again whenever the version item is clicked. manualCheck decides
 * whether a found update opens the upgrade dialog or only marks the version item with a dot. The
 * other menu items open wallet, store, password, web-page and printer screens, call the service
 * number, log out, or submit an account cancellation after a confirmation dialog.
 */
package com.branotro.business.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.OnLogoutListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.VisibilityAwareFragment;
import com.branotro.business.ui.activity.manage.store.MyStoreActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletOrgActivity_;
import com.branotro.business.ui.activity.order.BluetoothPrintActivity_;
import com.branotro.business.ui.activity.user.ChangePasswordActivity_;
import com.branotro.business.ui.activity.webView.WebAgreementActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.bean.VersionInfoBean;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.model.UserModel;
import com.branotro.business.ui.model.VersionModel;
import com.branotro.business.ui.view.dialog.AppDialogControl;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.PreferenceUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.List;

public class SettingsFragment extends VisibilityAwareFragment {

    TextView versionText;
    OptionBar versionBar;
    OptionBar settingBar;
    //手动检查更新时弹出升级框，否则只显示红点
    private boolean manualCheck;
    //版本升级模块
    private VersionModel versionModel;

    /**
     * Creates a fresh VersionModel on every call. The field becoming non-null is also what
     * onVisibleToUserChanged uses to tell that a check has already been started.
     */
    private void loadVersionInfo() {
        versionModel = new VersionModel(activity);
        versionModel.checkVersion(new OnHttpCallback<VersionInfoBean>() {
            @Override
            public boolean onError(BaseDataResponse<VersionInfoBean> response) {
                return true;
            }

            @Override
            public void onSuccess(BaseDataResponse<VersionInfoBean> response) {

                final VersionInfoBean versionInfoBean = response.data;
                // A response with no data, or with data but no update URL, is treated as no
                // update, so neither the dialog nor the dot appears.
                if (versionInfoBean == null || TextUtils.isEmpty(versionInfoBean.getUpdateUrl())) return;
                if(manualCheck){
                    // Storage permission must be held before the upgrade dialog is shown. Without
                    // it, an explanation dialog stays open while the system request runs, and both
                    // the grant path and the deny path close that dialog first.
                    if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        versionModel.showVersionInfoDialog(versionInfoBean);
                    } else {
                        DialogHelper.showProgressDialog(activity, "存储使用说明:\n用于下载存储更新的app");
                        PermissionUtils.SimpleCallback simpleCallback = new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                DialogHelper.dismissCurrentDialog();
                                versionModel.showVersionInfoDialog(versionInfoBean);
                            }

                            @Override
                            public void onDenied() {
                                DialogHelper.dismissCurrentDialog();
                                ToastUtils.showToastRes(R.string.permission_storage_rationale);
                            }
                        };
                        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .callback(simpleCallback).request();
                    }
                }else {
                    // Automatic checks only flag the version item; the count of 1 makes
                    // updateRedDot show the dot.
                    updateRedDot(versionBar, 1);
                }
            }
        });
    }

    /**
     * Null-safe because the bar is cleared in onDestroyView while a network callback may still arrive later.
     */
    private void updateRedDot(OptionBar item, int count) {
        if (item == null) return;
            // Any positive count shows the dot, and zero or less hides it. In this class it is
            // only ever called with 1.
            if (count > 0) {
                item.showMsgDot();
            } else {
                item.hideMsg();
            }
    }

    /**
     * Sets a fixed version label as the subtext of versionBar and puts the session's phone number
     * into versionText. The subclass calls this right after those fields are bound.
     */
    void refreshHeader() {
        String versionStr = "v".concat("1.25.0");
        versionBar.setSubText(versionStr);
        String phone = UserSession.getPhone();
        versionText.setText(phone);

    }

    void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.cateringOrgMenu://餐饮组织账户
                List<String> roles = UserSession.getUserInfo().getRoles();
                // Roles come from UserSession; a null list and an empty list both end with the
                // no-permission toast.
                if (roles == null) {
                    ToastUtils.showToast("暂无权限");
                    break;
                }
                if (roles.size() == 0) {
                    ToastUtils.showToast("暂无权限");
                    break;
                }
                // cateringAdmin is checked before cateringOperator. A user with both roles, e.g.
                // [cateringOperator, cateringAdmin], therefore opens the organisation wallet
                // without the shop type.
                if (roles.contains("cateringAdmin")) {//餐饮组织管理 钱包
                    WalletOrgActivity_.newIntentBuilderFromFragment(this).start();
                } else if (roles.contains("cateringOperator")) {//机构
                    WalletOrgActivity_.newIntentBuilderFromFragment(this).withType("shop").start();
                }else {
                    ToastUtils.showToast("暂无权限");
                }
                break;
            case R.id.cateringCardMenu://餐饮卡账户
                // The merchantWallet preference defaults to true when unset, so the card wallet
                // opens unless the preference has been stored as false.
                if (!PreferenceUtils.getInstance().getBoolean("merchantWallet", true)) return;
                WalletActivity_.newIntentBuilder(this).start();
                break;
            case R.id.foodStoreMenu://餐饮门店页面
                MyStoreActivity_.intent(this).type("food").start();
                break;
            case R.id.netWorkStoreMenu://网络门店页面
                MyStoreActivity_.intent(this).type("netWork").start();
                break;
            case R.id.versionMenu:
                // manualCheck is set before the request so that the callback opens the upgrade
                // dialog instead of only showing the dot. It is never reset, so it stays true for
                // later checks.
                manualCheck = true;
                loadVersionInfo();
                break;
            case R.id.logoutMenu:
                // Logout is dispatched before the host activity finishes.
                KpApplication.getInstance().dispatchLogout(OnLogoutListener.LogoutType.USER_DRIVING);
                activity.finish();
                break;
            case R.id.cancalAccountMenu:
                // Nothing is sent until the user confirms the cancellation dialog. A loading
                // dialog then stays up until the logOut request answers.
                AppDialogControl.getInstance().showCancelAccountDialog(activity,new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                       LoadDialogControl.getInstance().showLoadDialog(activity,"请求中...");
                        UserModel userModel=new UserModel();
                        userModel.logOut(new OnHttpCallback<Object>() {
                            @Override
                            public boolean onError(BaseDataResponse<Object> response) {
                                // On error the flow still ends in finishLogout, posted through
                                // KpApplication.postDelayed. finishLogout closes the loading
                                // dialog, shows the same message as the success path, dispatches
                                // logout and finishes the activity.
                                ToastUtils.hideToast();
                                KpApplication.getInstance().postDelayed(()->finishLogout(),4);
                                return false;


                            }

                            @Override
                            public void onSuccess(BaseDataResponse<Object> response) {
                                LoadDialogControl.getInstance().dismissDialog();
                                ToastUtils.showToast("注销账户提交成功\n示例平台将在7个工作日内，对您的注销账户申请进行审校");
                                KpApplication.getInstance().dispatchLogout(OnLogoutListener.LogoutType.USER_DRIVING);
                                activity.finish();
                            }

                            private void finishLogout() {
                                LoadDialogControl.getInstance().dismissDialog();
                                ToastUtils.showToast("注销账户提交成功\n示例平台将在7个工作日内，对您的注销账户申请进行审校");
                                KpApplication.getInstance().dispatchLogout(OnLogoutListener.LogoutType.USER_DRIVING);
                                activity.finish();
                            }


                        });

                    }
                });

            break;
            case R.id.contactServer:
                // The service number comes from a string resource and is dialed only after the
                // user confirms the dialog.
                AppDialogControl.getInstance().showCallMobileDialog(activity, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        String phone = getString(R.string.ser_db_phone);
                        PubModel.getIntance().callPhone(SettingsFragment.this, phone);
                    }
                });
                break;
            case R.id.aboutUs:
                ToastUtils.showToast("关于我们");
                break;

            case R.id.pwdMenu:
                //修改密码
                ChangePasswordActivity_.intentFromFragment(this).start();
                break;
            case R.id.agreementUrl://协议和条款
                WebAgreementActivity_.newIntentBuilder(this).setUrl("url").start();
                break;
            case R.id.agreementMenu:
                WebAgreementActivity_.newIntentBuilder(this).start();
                break;
            case R.id.userAgreement://用户协议
                WebManagementActivity_.newIntentBuilder(this).setType("user").start();
                break;
            case R.id.privacy://隐私政策
                WebManagementActivity_.newIntentBuilder(this).setType("privacy").start();
                break;
            case R.id.printSettingMenu:
                //打印机设置
                BluetoothPrintActivity_.buildIntent(this).startForResult(1);
                break;

        }
    }

    @Override
    public void onVisibleToUserChanged(boolean visibleToUser, boolean firstVisibility) {
        // Runs the automatic check the first time the fragment is seen. Once versionModel exists,
        // later visibility changes skip it, and further checks come only from the version menu.
        if (visibleToUser && versionModel == null) {
            loadVersionInfo();
        }
    }
}
