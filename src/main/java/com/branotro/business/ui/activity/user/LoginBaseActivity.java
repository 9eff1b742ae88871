/*
 * Holds the login screen's behaviour, driven by a subclass that binds the views and calls
 * initViews, onClick, onInputChanged and onAgreementChanged. initViews prefills the last saved
 * account, caps field lengths and asks for privacy consent when it has not been stored. The login
 * button is enabled only with a non-empty account, a password of at least 6 characters and the
 * agreement box checked. On login, the password is passed through EncryptUtils before
 * UserModel.login. On success, the account and mobile are saved, a login event is dispatched and
 * either the main or the agency screen opens before this one finishes.
 */
package com.branotro.business.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.OnLoginListener;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.preference.UserPreferences;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.agency.AgencyActivity_;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.model.UserModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.EncryptUtils;
import com.branotro.business.utils.RequestCancelUtils;
import com.branotro.business.utils.StatusBarUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * 登录页面
 */
public class LoginBaseActivity extends AppCompatActivity {

    ClearEditText accountEdit;
    ClearEditText passwordEdit;
    TextView loginButton;
    TextView versionText;
    /**
     * Mirrors the agreement checkbox and starts false. It is separate from the stored
     * UserPreferences consent, which only controls the privacy dialog.
     */
    private boolean agreed;

    void initViews() {
        // 绑定当前窗口信息并存储
        KpApplication.getInstance().setCurrentActivity(this);

        // The shown version is a fixed string, not read from the package.
        versionText.setText("v" + "1.25.0");
        // 是否存在上一次输入的账号
        if (!TextUtils.isEmpty(UserPreferences.getAccount())) {
            accountEdit.setText(UserPreferences.getAccount());
            passwordEdit.requestFocus();
        }
        // 输入框允许录入的长度
        accountEdit.setMaxLength(15);
        passwordEdit.setMaxLength(12);

        // 顶部Tab栏的位置调整
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this);

        // Cancelling the dialog closes the login screen. Confirming stores consent so the dialog
        // is not shown again.
        if (!UserPreferences.isAgreed()) {
            DialogHelper.showPrivacyAgreementDialog(this, new DialogHelper.PrivacyCallback() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onSure() {
                    UserPreferences.setAgreed(true);
                }
            });
        }
    }

    /**
     * 接收复选框状态变化
     */
    void onAgreementChanged(boolean isChecked) {
        agreed = isChecked;
        updateLoginButton();
    }

    /**
     * 输入框内容发生变化
     */
    void onInputChanged() {
        updateLoginButton();
    }

    /**
     * 点击事件处理
     */
    void onClick(View view) {
        // builder stays null for the login button and for unknown ids, so only the navigation
        // cases start an activity.
        ActivityIntentBuilder<?> builder = null;
        switch (view.getId()) {
            case R.id.login_button:
                // 进行登录处理
                String account = ViewUtils.getEditTextValue(accountEdit);
                String password = ViewUtils.getEditTextValue(passwordEdit);
                // 密码加密
                password = EncryptUtils.encrypt(password);
                login(account, password);
                break;
            case R.id.forget_password:
                // 忘记密码
                builder = ForgetPasswordActivity_.intent(this);
                break;
            case R.id.beian:
                // 进入备案页面
                builder = WebManagementActivity_.newIntentBuilder(this).setType("beian");
                break;
            case R.id.user_agreement:
                // 进入用户协议
                builder = WebManagementActivity_.newIntentBuilder(this).setType("user");
                break;
            case R.id.privacy_agreement:
                // 进入隐私协议
                builder = WebManagementActivity_.newIntentBuilder(this).setType("privacy");
                break;
        }
        if (builder != null) {
            builder.start();
        }
    }

    /**
     * 登录处理
     */
    private void login(String account, String password) {
        UserModel userModel = new UserModel();
        // The loading dialog is dismissed in both callbacks, so a request failure does not leave
        // it open.
        LoadDialogControl.getInstance().showLoadDialog(this, "正在登录中...");
        userModel.login(account, password, new OnHttpCallback<UserInfo>() {
            @Override
            public boolean onError(BaseDataResponse<UserInfo> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<UserInfo> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null response or null data dismisses the dialog and does nothing else.
                if (response != null && response.data != null) {
                    onLoginSuccess(response.data, account);
                }
            }
        });
    }

    /**
     * 登录成功后处理
     */
    private void onLoginSuccess(UserInfo userInfo, String account) {
        // 保存登录结果
        UserPreferences.saveAccount(account);
        // The typed account is saved, not a value from the response. initViews uses it to prefill
        // the field next time.
        UserPreferences.saveMobile(userInfo.getMobile());

        // 分发消息给所有登录页面，通知成功
        KpApplication.getInstance().dispatchLogin(userInfo, OnLoginListener.LoginType.LOGIN_ACTIVE);

        ActivityIntentBuilder<?> builder;
        // Users with isMerchantAuth false go to the main screen, which is also told whether an
        // agreement is needed. Users with it true go to the agency screen.
        if (!userInfo.isMerchantAuth()) {
            builder = MainActivity_.intentBuilder(this).withNeedAgreement(userInfo.isNeedAgreement());
        } else {
            builder = AgencyActivity_.createIntentBuilder(this);
        }
        builder.start();


        // Finishing the activity keeps Back from returning to the login screen.
        finish();
    }


    /**
     * 更新登录按钮状态
     */
    private void updateLoginButton() {
        String account = ViewUtils.getEditTextValue(accountEdit);
        String password = ViewUtils.getEditTextValue(passwordEdit);
        // For example, account "a" with password "12345" keeps the button disabled, while "123456"
        // with the box checked enables it.
        loginButton.setEnabled(!TextUtils.isEmpty(account) && password.length() >= 6 && agreed);
    }


    @Override
    protected void onStop() {
        if (isFinishing()) {
            // Requests tagged "requestLogin" are cancelled only when the screen is finishing.
            // Merely going to the background leaves them running.
            RequestCancelUtils.cancelRequests("requestLogin");
        }
        super.onStop();
    }
}
