/*
 * Lets a signed-in user change their password. Each field is capped at 12 characters, and the
 * submit button is enabled once every field has at least 6. On submit, the new password must equal
 * the confirmation. The code then fetches a key from the server, RSA-encrypts all three passwords
 * with it and sends them through UserCallBack.changePwd. A server error is shown in errorText, and
 * success closes the screen.
 */
package com.branotro.business.ui.activity.user;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.model.UserCallBack;
import com.branotro.business.ui.model.UserModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.utils.RsaUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends UniqueActivity {


    ClearEditText oldPasswordEdit;
    ClearEditText newPasswordEdit;
    ClearEditText confirmPasswordEdit;
    AppCompatTextView errorText;
    AppCompatTextView confirmErrorText;
    AppCompatTextView submitButton;


    /**
     * Together with the 6-character minimum in updateSubmitButton, this keeps every password
     * between 6 and 12 characters.
     */
    void limitInputLength() {
        oldPasswordEdit.setMaxLength(12);
        newPasswordEdit.setMaxLength(12);
        confirmPasswordEdit.setMaxLength(12);
    }

    void updateSubmitButton() {
        String oldPwd = ViewUtils.getEditTextValue(oldPasswordEdit);
        String newPwd = ViewUtils.getEditTextValue(newPasswordEdit);
        String confirmPwd = ViewUtils.getEditTextValue(confirmPasswordEdit);
        // Only lengths are checked here, so the button can be enabled while the new and
        // confirmation passwords differ. That mismatch is caught in submitPasswordChange.
        submitButton.setEnabled(oldPwd.length() >= 6 && newPwd.length() >= 6 && confirmPwd.length() >= 6);
    }

    void submitPasswordChange() {
        String oldPwd = ViewUtils.getEditTextValue(oldPasswordEdit);
        String newPwd = ViewUtils.getEditTextValue(newPasswordEdit);
        String confirmPwd = ViewUtils.getEditTextValue(confirmPasswordEdit);
        // On a mismatch, confirmErrorText and a toast are shown and no request is sent.
        if (TextUtils.equals(newPwd, confirmPwd)) {
            // The key request passes empty strings for both leading arguments. The returned data
            // is used as the RSA key for every password below.
            UserModel.getPasswordKey("", "", new OnHttpCallback<String>() {
                @Override
                public boolean onError(BaseDataResponse<String> response) {
                    return false;
                }

                @Override
                public void onSuccess(BaseDataResponse<String> response) {
                    // If the response or its data is null, nothing happens and the user gets no
                    // feedback.
                    if (response != null && response.data != null) {
                        try {
                            // The three passwords are encrypted separately with the same key. An
                            // exception from any one of them aborts the change and is only logged.
                            UserCallBack.changePwd(RsaUtils.rsaEncrypt(oldPwd, response.data), RsaUtils.rsaEncrypt(newPwd, response.data), RsaUtils.rsaEncrypt(confirmPwd, response.data), new UserCallBack.ChangePwdListener() {
                                @Override
                                public void onError(String msg) {
                                    // The server's message is shown inline, so the user can
                                    // correct the input and resubmit.
                                    errorText.setVisibility(View.VISIBLE);
                                    errorText.setText(msg);
                                }

                                @Override
                                public void onSuccess() {
                                    // Closing the activity on success returns the user to the
                                    // previous screen.
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            confirmErrorText.setVisibility(View.VISIBLE);
            ToastUtils.showToast(getString(R.string.password_diff));
        }
    }
}
