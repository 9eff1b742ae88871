/*
 * Subclass of WalletSecurityActivity for the pay-password screen. It reads type, title, hint,
 * money, card id, account id and org from the intent, inflates activity_pay_password and binds the
 * title bar, texts and password field into inherited fields. Clicks on the confirm text and
 * forgotPasswordText go to the inherited onClick. Text changes in the two password inputs go to
 * onPasswordInputChanged and onFirstPasswordChanged. Unlike the other generated screens,
 * onViewChanged calls no init method after binding.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.PasswordEditText;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class PayPasswordActivity_ extends WalletSecurityActivity implements HasViews, OnViewChangedListener {
    /**
     * Receives this instance's view-changed registration and is notified after each
     * setContentView.
     */
    private final OnViewChangedNotifier callbackHelper = new OnViewChangedNotifier();

    private void restoreInstanceState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                // getInt returns 0 when the value under the key has another type, and Bundle does
                // not throw. The "type" key fills payType.
                this.payType = extras_.getInt("type");
            }

            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }

            if (extras_.containsKey("hint")) {
                this.hint = extras_.getString("hint");
            }

            if (extras_.containsKey("money")) {
                // money is read with getFloat, matching the float that withMoney stores.
                this.money = extras_.getFloat("money");
            }

            if (extras_.containsKey("cardId")) {
                this.cardId = extras_.getInt("cardId");
            }

            if (extras_.containsKey("accountId")) {
                this.accountId = extras_.getInt("accountId");
            }

            // The "org" key fills orgCode; a missing key keeps its earlier value, like every key
            // here.
            if (extras_.containsKey("org")) {
                this.orgCode = extras_.getString("org");
            }
        }
    }

    public static PayPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new PayPasswordActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and later restored, so only the registration made in
        // restoreInstanceState reaches callbackHelper.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.callbackHelper);
        this.restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        this.setContentView(R.layout.activity_pay_password);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleBar = (TitleBar) finder.internalFindViewById(R.id.toolbar);
        this.subtitleText = (TextView) finder.internalFindViewById(R.id.subtitleText);
        this.passwordEdit = (PasswordEditText) finder.internalFindViewById(R.id.passwordInput);
        this.rootLayout = (ConstraintLayout) finder.internalFindViewById(R.id.rootLayout);
        this.confirmText = (TextView) finder.internalFindViewById(R.id.nextText);
        // forgetText is bound but gets no listener here; only forgotPasswordText and confirmText
        // are wired to onClick.
        this.forgetText = (TextView) finder.internalFindViewById(R.id.forgetPasswordText);
        this.forgotPasswordText = (TextView) finder.internalFindViewById(R.id.forgotPasswordText);
        if (this.forgotPasswordText != null) {
            this.forgotPasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayPasswordActivity_.this.onClick(view);
                }
            });
        }

        if (this.confirmText != null) {
            this.confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayPasswordActivity_.this.onClick(view);
                }
            });
        }

        // The passwordInput view bound above as passwordEdit is looked up again as a TextView to
        // attach the watcher. Only afterTextChanged forwards the text; the other two callbacks are
        // empty.
        TextView passwordInput = (TextView) finder.internalFindViewById(R.id.passwordInput);
        if (passwordInput != null) {
            passwordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    PayPasswordActivity_.this.onPasswordInputChanged(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        // The firstPasswordInput view is not stored in a field; it only gets a watcher that
        // forwards the finished text to onFirstPasswordChanged.
        TextView firstPasswordInput = (TextView) finder.internalFindViewById(R.id.firstPasswordInput);
        if (firstPasswordInput != null) {
            firstPasswordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    PayPasswordActivity_.this.onFirstPasswordChanged(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

    }

    /**
     * Each overload notifies after the base call, which binds the views and attaches the listeners
     * again from the new content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.callbackHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.callbackHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.callbackHelper.notifyViewChanged(this);
    }

    /**
     * Replacing the intent reloads every extra, so values such as payType, money or the ids change
     * only for keys the new intent carries.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PayPasswordActivity_.IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PayPasswordActivity_.class);
        }

        /**
         * The launch order is fragment first, then an Activity for a result, then a plain start
         * that returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(this.context);
        }

        /**
         * Each builder method writes the same key that loadExtras reads. type, cardId and
         * accountId are stored as int, so they are read back with getInt.
         */
        public PayPasswordActivity_.IntentBuilder_ withType(int type) {
            return (IntentBuilder_) super.extra("type", type);
        }

        public PayPasswordActivity_.IntentBuilder_ withTitle(String title) {
            return (IntentBuilder_) super.extra("title", title);
        }

        public PayPasswordActivity_.IntentBuilder_ withHint(String hint) {
            return (IntentBuilder_) super.extra("hint", hint);
        }

        /**
         * money is stored as a float, so getFloat in loadExtras reads it back without a type
         * mismatch.
         */
        public PayPasswordActivity_.IntentBuilder_ withMoney(float money) {
            return (IntentBuilder_) super.extra("money", money);
        }

        public PayPasswordActivity_.IntentBuilder_ withCardId(int cardId) {
            return (IntentBuilder_) super.extra("cardId", cardId);
        }

        public PayPasswordActivity_.IntentBuilder_ withAccountId(int accountId) {
            return (IntentBuilder_) super.extra("accountId", accountId);
        }

        /**
         * The "org" value ends up in the orgCode field once loadExtras runs.
         */
        public PayPasswordActivity_.IntentBuilder_ withOrg(String org) {
            return (IntentBuilder_) super.extra("org", org);
        }
    }
}
