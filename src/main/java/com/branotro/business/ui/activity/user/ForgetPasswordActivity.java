/*
 * Resets a forgotten password using the account, the phone number, an image captcha, an SMS code
 * and a new password entered twice. The image captcha is requested for the entered phone and shown
 * with Glide. Sending the SMS code starts a 60-second countdown that disables the send button
 * until the countdown ends or the request fails. On submit, a key is fetched for the account and
 * phone, and both passwords are RSA-encrypted with it and sent with the SMS code. The countdown
 * state lives in countdownSeconds, countdownTimer and countdownTask, which only startCountdown and
 * stopCountdown set up and clear.
 */
package com.branotro.business.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.model.UserModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.RsaUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends UniqueActivity {

    AppCompatTextView submitButton;
    AppCompatTextView sendCodeButton;
    AppCompatTextView errorText;
    ClearEditText accountEdit;
    ClearEditText phoneEdit;
    ClearEditText codeEdit;
    ClearEditText newPasswordEdit;
    ClearEditText confirmPasswordEdit;
    TextView captchaButton;
    ImageView captchaImage;
    ClearEditText captchaEdit;

    /**
     * Decremented on the Timer thread and read when the label is updated on the main thread.
     * stopCountdown puts it back to 60.
     */
    private int countdownSeconds = 60; // 倒计时总秒数

    /**
     * Both the timer and its task are null whenever no countdown is running, because stopCountdown
     * nulls them.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;

    /**
     * These caps match the minimums in updateButtonStates, so phone, code and captcha must be
     * filled exactly: 11, 6 and 4 characters. Passwords may be 6 to 12 characters.
     */
    void limitInputLength() {
        phoneEdit.setMaxLength(11);
        codeEdit.setMaxLength(6);
        newPasswordEdit.setMaxLength(12);
        confirmPasswordEdit.setMaxLength(12);
        captchaEdit.setMaxLength(4);
    }

    /**
     * 根据输入内容更新按钮状态
     */
    void updateButtonStates() {
        String accountText = ViewUtils.getEditTextValue(accountEdit);
        String phoneText = ViewUtils.getEditTextValue(phoneEdit);
        String codeText = ViewUtils.getEditTextValue(codeEdit);
        String passwordText = ViewUtils.getEditTextValue(newPasswordEdit);
        String confirmPasswordText = ViewUtils.getEditTextValue(confirmPasswordEdit);
        String captchaText = ViewUtils.getEditTextValue(captchaEdit);

        // For example, a phone number of 10 digits keeps submit disabled even if every other field
        // is filled. The account needs only one character.
        boolean enable = accountText.length() >= 1 &&
                phoneText.length() >= 11 &&
                codeText.length() >= 6 &&
                passwordText.length() >= 6 &&
                confirmPasswordText.length() >= 6 &&
                captchaText.length() >= 4;

        submitButton.setEnabled(enable);

        // The captcha button needs exactly 11 phone characters. A tap on the captcha image goes
        // through loadCaptcha, which only rejects an empty phone.
        boolean captchaEnable = phoneText.length() == 11;

        captchaButton.setEnabled(captchaEnable);

    }

    /**
     * 点击事件
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.captcha_button:
            case R.id.captcha_image:
                // When ClickUtils.isValidClick(3000) rejects the tap, no captcha request is made.
                if (!ClickUtils.isValidClick(3000)) {
                    return;
                }
                loadCaptcha();
                break;
            // The send button is not throttled here. Repeat taps are blocked because
            // startCountdown disables the button.
            case R.id.btn_send:
                sendVerificationCode();
                break;
            case R.id.btn_submit:
                resetPassword();
                break;
        }
    }

    /**
     * 加载图像验证码
     */
    private void loadCaptcha() {
        String phoneText = ViewUtils.getEditTextValue(phoneEdit);
        // With an empty phone, a toast is shown and the captcha stays as it was.
        if (TextUtils.isEmpty(phoneText)) {
            ToastUtils.showToast("用户手机号码不能为空");
            return;
        }
        final String captchaUrl = "https://api.merchant-portal.example/user/rest/password/getVerify";
        // The request is tagged with this activity, and the phone number is sent as the mobile
        // parameter.
        OkGo.get(captchaUrl)
                .tag(this)
                .params("mobile", phoneText)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure, the text button comes back in place of the image so the user
                        // can try again.
                        captchaButton.setVisibility(View.VISIBLE);
                        captchaImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        captchaButton.setVisibility(View.GONE);
                        captchaImage.setVisibility(View.VISIBLE);
                        // The image is fetched again by Glide from the same endpoint, with the
                        // phone number and the current time in milliseconds. The time makes every
                        // URL different, so a new image is requested each time. The string body
                        // returned to this callback is not used.
                        String imageUrl = FormatUtils.concatNonEmpty(captchaUrl + "?mobile=", phoneText, "&now=" + System.currentTimeMillis());
                        GlideUtils.loadUrlImage(ForgetPasswordActivity.this, imageUrl, captchaImage);
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    private void sendVerificationCode() {
        // Account, phone and captcha are checked in that order, and only the first empty one is
        // reported.
        String accountText = ViewUtils.getEditTextValue(accountEdit);
        if (TextUtils.isEmpty(accountText)) {
            ToastUtils.showToast("用户账号不能为空");
            return;
        }
        String phoneText = ViewUtils.getEditTextValue(phoneEdit);
        if (TextUtils.isEmpty(phoneText)) {
            ToastUtils.showToast("用户手机号码不能为空");
            return;
        }
        String captchaText = ViewUtils.getEditTextValue(captchaEdit);
        if (TextUtils.isEmpty(captchaText)) {
            ToastUtils.showToast("图形验证码不能为空");
            return;
        }

        // The countdown starts before the request is sent. onError, or a null success response,
        // stops it and re-enables the button.
        startCountdown(); // 开始倒计时
        UserModel.getVerificationCode(accountText, phoneText, captchaText, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                stopCountdown();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // A non-null response only shows a toast. The countdown keeps running until it
                // expires.
                if (response != null) {
                    ToastUtils.showToast("验证码下发成功");
                } else {
                    stopCountdown();
                }
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        String accountText = ViewUtils.getEditTextValue(accountEdit);
        String phoneText = ViewUtils.getEditTextValue(phoneEdit);
        String codeText = ViewUtils.getEditTextValue(codeEdit);
        String passwordText = ViewUtils.getEditTextValue(newPasswordEdit);
        String confirmPasswordText = ViewUtils.getEditTextValue(confirmPasswordEdit);
        // On a mismatch, only a toast is shown and no key is requested.
        if (TextUtils.equals(passwordText, confirmPasswordText)) {
            // The key is requested for this account and phone. Its data is used as the RSA key for
            // both passwords.
            UserModel.getPasswordKey(accountText, phoneText, new OnHttpCallback<String>() {
                @Override
                public boolean onError(BaseDataResponse<String> response) {
                    return false;
                }

                @Override
                public void onSuccess(BaseDataResponse<String> response) {
                    // A null response or null data ends the flow silently.
                    if (response != null && response.data != null) {
                        try {
                            // 重置密码处理
                            UserModel.resetPassword(accountText, phoneText,
                                    RsaUtils.rsaEncrypt(passwordText, response.data),
                                    RsaUtils.rsaEncrypt(confirmPasswordText, response.data),
                                    codeText,
                                    new OnHttpCallback<Object>() {
                                        @Override
                                        public boolean onError(BaseDataResponse<Object> response) {
                                            // Only error code 2 puts the server message in
                                            // errorText. Other error codes show nothing here.
                                            if (response.code == 2) {
                                                errorText.setVisibility(View.VISIBLE);
                                                errorText.setText(response.msg);
                                            }
                                            return false;
                                        }

                                        @Override
                                        public void onSuccess(BaseDataResponse<Object> response) {
                                            if (response != null) {
                                                // The activity is finished first and the success
                                                // toast shown after it.
                                                finish();
                                                ToastUtils.showToast("修改成功");
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            // An encryption failure is only logged, and the reset request is never
                            // sent.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            ToastUtils.showToast(getString(R.string.password_diff));
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The button is disabled before scheduling, so a countdown cannot be restarted while one
        // is running.
        sendCodeButton.setEnabled(false); // 禁用按钮

        // 创建定时器和任务
        countdownTimer = new Timer();
        // Ticks run on the Timer's own background thread, not the main thread.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once (delay 0), so the label reads 59 straight away. It
                // then reaches 0 after 59 seconds, and on the 61st tick the value becomes -1 and
                // stopCountdown runs.
                countdownSeconds--;
                if (countdownSeconds >= 0) {
                    // Views are only updated on the main thread, so the label change is posted
                    // there.
                    runOnUiThread(() -> updateCountdownText()); // 在主线程更新UI
                } else {
                    stopCountdown(); // 停止倒计时
                }
            }

            // Fills R.string.countdown with the remaining seconds.
            private void updateCountdownText() {
                // 更新按钮文字为倒计时
                sendCodeButton.setText(getString(R.string.countdown, countdownSeconds));
            }
        };

        // 启动定时任务
        countdownTimer.schedule(countdownTask, 0, 1000); // 每秒触发一次
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        // This can be called from the Timer thread (on expiry) or the main thread (on request
        // failure or onStop), so the button reset is always posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendCodeButton.setEnabled(true); // 重新启用按钮
                sendCodeButton.setText(getString(R.string.send_captcha)); // 恢复按钮文字
            }
        });

        // Reset here so the next startCountdown begins again from a full 60 seconds.
        countdownSeconds = 60; // 重置倒计时
        // Cancelling the Timer stops any further ticks, including when called from inside its own
        // task. The null checks let this run when no countdown is active.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    protected void onStop() {
        // The countdown is stopped only when the activity is finishing. Moving to the background
        // leaves it running.
        if (isFinishing()) {
            stopCountdown();
        }
        super.onStop();
    }
}
