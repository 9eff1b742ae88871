/*
 * Takes a six-digit trade password and turns each confirm tap into the next step of the chosen
 * flow. The flow state lives in oldPassword and firstPassword, and each step ends by clearing the
 * input through askNewPassword. Finished flows call WalletCallBack or WalletOrgCallBack, and the
 * callback passed in closes the screen. The two text watchers keep confirmText enabled only while
 * an input holds exactly six characters.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotro.business.R;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.model.WalletCallBack;
import com.branotro.business.ui.model.WalletOrgCallBack;
import com.branotro.business.ui.view.PasswordEditText;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;

/**
 * Trade password screen. payType 0 sets the first password, 1 checks the current one and then sets
 * a new one, 2 confirms a withdrawal of money (yuan), 3 unbinds bank card cardId. An empty orgCode
 * uses the merchant wallet calls, any other value the organisation wallet calls.
 */
@EActivity(R.layout.activity_pay_password)
public class WalletSecurityActivity extends UniqueActivity {
    /**
     * Values of the "type" extra read into payType; onPasswordEntered has no default branch, so
     * any other value makes the confirm tap do nothing.
     */
    static final int TYPE_SET = 0;
    static final int TYPE_MODIFY = 1;
    static final int TYPE_CASH_OUT = 2;
    static final int TYPE_UNBIND = 3;
    /**
     * Both the enable rule and the click check use this constant, but the toast in onClick spells
     * the number out on its own.
     */
    private static final int PASSWORD_LENGTH = 6;

    @Extra("type")
    int payType;
    @Extra
    String title, hint;
    @Extra
    float money;
    @Extra
    int cardId, accountId;
    @Extra("org")
    String orgCode;
    @ViewById(R.id.toolbar)
    TitleBar titleBar;
    @ViewById
    TextView subtitleText;
    @ViewById(R.id.passwordInput)
    PasswordEditText passwordEdit;
    @ViewById
    ConstraintLayout rootLayout;
    @ViewById(R.id.nextText)
    TextView confirmText;
    @ViewById(R.id.forgetPasswordText)
    TextView forgetText;
    @ViewById
    TextView forgotPasswordText;
    /**
     * The checked current password (change only) and the first entry of a new password.
     */
    private String oldPassword, firstPassword;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleBar.setTitle(title);
        // Only cash-out appends the amount on a second line with two decimals, e.g. hint plus
        // money 12.5 shows "¥12.50".
        subtitleText.setText(payType == TYPE_CASH_OUT
                ? String.format("%s\n提现金额：¥%.2f", hint, money) : hint);
        // Only the steps that ask for the current password offer "forgot password".
        forgetText.setVisibility(payType == TYPE_SET ? View.GONE : View.VISIBLE);
        forgotPasswordText.setVisibility(payType == TYPE_SET ? View.GONE : View.VISIBLE);
        // Stays disabled until a watcher sees six characters.
        confirmText.setEnabled(false);
    }

    @AfterTextChange(R.id.passwordInput)
    void onPasswordInputChanged(Editable text) {
        // Enables at exactly six characters only: null, 5 or 7 characters disable it again,
        // including the empty text set by askNewPassword.
        confirmText.setEnabled(text != null && text.length() == PASSWORD_LENGTH);
    }

    @AfterTextChange(R.id.firstPasswordInput)
    void onFirstPasswordChanged(Editable text) {
        // The second input shares the same rule and the same button, so whichever input changed
        // last decides the button state.
        onPasswordInputChanged(text);
    }

    @Click({R.id.nextText, R.id.forgotPasswordText})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgotPasswordText:
                ToastUtils.showToast("请联系平台客服重置交易密码");
                break;
            case R.id.nextText:
                // Trimmed before checking, while the enable rule counts raw characters, so a
                // padded value can enable the button yet fail here.
                String password = passwordEdit.getText().toString().trim();
                if (password.length() != PASSWORD_LENGTH) {
                    ToastUtils.showToast("请输入6位交易密码");
                    return;
                }
                onPasswordEntered(password);
                break;
        }
    }

    private void onPasswordEntered(final String password) {
        // Chosen again on every entry: a null or empty orgCode means the merchant calls.
        boolean org = !TextUtils.isEmpty(orgCode);
        switch (payType) {
            case TYPE_MODIFY:
                // While oldPassword is null, each entry is sent to be checked as the current
                // password; only the lambda run by the check call stores it and moves on to the
                // new password.
                if (oldPassword == null) {
                    if (org) {
                        WalletOrgCallBack.orgCheckTradePwd(this, password, accountId, () -> onOldPasswordChecked(password));
                    } else {
                        WalletCallBack.checkTradePwd(this, password, accountId, () -> onOldPasswordChecked(password));
                    }
                    return;
                }
                // falls through: the new password is entered twice as when setting it
            case TYPE_SET:
                // The first entry of a new password is only stored, and the cleared screen asks
                // for it again.
                if (firstPassword == null) {
                    firstPassword = password;
                    askNewPassword("请再次输入交易密码");
                    return;
                }
                // On mismatch the first entry is dropped, so the next entry starts a new pair; for
                // a change oldPassword is kept and the current password is not asked again.
                if (!TextUtils.equals(firstPassword, password)) {
                    ToastUtils.showToast(getString(R.string.password_diff));
                    firstPassword = null;
                    askNewPassword(payType == TYPE_SET ? hint : "请设置新交易密码");
                    return;
                }
                // Only a matching second entry reaches the server: set sends the new password,
                // change sends the old and the new one, and finish runs as the callback.
                if (payType == TYPE_SET) {
                    if (org) {
                        WalletOrgCallBack.orgSetPassword(this, password, accountId, this::finish);
                    } else {
                        WalletCallBack.setPassword(this, password, accountId, this::finish);
                    }
                } else if (org) {
                    WalletOrgCallBack.orgResetPassword(this, oldPassword, password, accountId, this::finish);
                } else {
                    WalletCallBack.resetPassword(this, oldPassword, password, accountId, this::finish);
                }
                break;
            case TYPE_CASH_OUT:
                // Converts through the float's decimal string to avoid binary error, e.g. 12.34f
                // becomes "12.34" and then 1234 cents; intValue drops anything past two places, so
                // 0.005 gives 0.
                int cents = new BigDecimal(String.valueOf(money)).multiply(BigDecimal.valueOf(100)).intValue();
                if (org) {
                    WalletOrgCallBack.orgWithdraw(password, cents, null, this, new WalletOrgCallBack.WithdrawListener() {
                        @Override
                        public void onSuccess() {
                            onWithdrawn();
                        }

                        @Override
                        public void onFail() {
                            // Clearing the input also disables confirm through the watcher, so the
                            // user has to type all six digits again.
                            passwordEdit.setText("");
                        }
                    });
                } else {
                    WalletCallBack.withdraw(password, cents, null, this, new WalletCallBack.WithdrawListener() {
                        @Override
                        public void onSuccess() {
                            onWithdrawn();
                        }

                        @Override
                        public void onFail() {
                            passwordEdit.setText("");
                        }
                    });
                }
                break;
            case TYPE_UNBIND:
                if (org) {
                    // Both variants pass onUnbound as the callback.
                    WalletOrgCallBack.orgUnBindingBankCard(cardId, password, this::onUnbound);
                } else {
                    WalletCallBack.unBindingBankCard(cardId, password, this::onUnbound);
                }
                break;
        }
    }

    private void onOldPasswordChecked(String password) {
        // Once this is set, later entries in the change flow skip the check branch and fall
        // through to the new-password steps.
        oldPassword = password;
        askNewPassword("请设置新交易密码");
    }

    /**
     * The cash-out screen waits for this result and closes itself too.
     */
    private void onWithdrawn() {
        // Hands back the intent this screen was started with, unchanged.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void onUnbound() {
        ToastUtils.showToast("银行卡解绑成功");
        // Closes BankActivity_ through ActivityManager as well as this screen.
        ActivityManager.getInstance().finishActivity(BankActivity_.class);
        finish();
    }

    private void askNewPassword(String text) {
        // The new-password steps hide both forgot entries, which onPostCreate had shown for every
        // flow except setting a password.
        subtitleText.setText(text);
        forgetText.setVisibility(View.GONE);
        forgotPasswordText.setVisibility(View.GONE);
        passwordEdit.setText("");
    }
}
