/*
 * Binds ForgetPasswordActivity's reset form to its layout: the account, phone, code, new and
 * confirm password, and captcha fields, the captcha image, the send-code, submit and captcha
 * buttons, and the error label. The send, submit, captcha button and captcha image clicks all go
 * to the base onClick, which must tell them apart by view. Text changes in the account, phone,
 * code, both password and captcha fields, and in the send button's own label, all call
 * updateButtonStates. onCreate installs this activity's notifier while super.onCreate runs, then
 * setContentView triggers onViewChanged. IntentBuilder_ starts the screen from a Context.
 */
package com.branotro.business.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetPasswordActivity_ extends ForgetPasswordActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    /**
     * The bundle is not read; this registers the activity on the notifier that onCreate has just
     * made current.
     */
    private void injectExtras(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so the swap affects
        // only this creation.
        OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Comes after super.onCreate; the overridden setContentView notifies activityHelper, which
        // runs onViewChanged.
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        accountEdit = finder.internalFindViewById(R.id.account);
        phoneEdit = finder.internalFindViewById(R.id.phone);
        codeEdit = finder.internalFindViewById(R.id.code);
        newPasswordEdit = finder.internalFindViewById(R.id.newPassword);
        confirmPasswordEdit = finder.internalFindViewById(R.id.passwordConfirm);
        // The this. prefix names the same inherited field; it is equivalent to the other
        // assignments.
        this.sendCodeButton = finder.internalFindViewById(R.id.btn_send);
        this.submitButton = finder.internalFindViewById(R.id.btn_submit);
        errorText = finder.internalFindViewById(R.id.error);
        captchaButton = finder.internalFindViewById(R.id.captcha_button);
        captchaEdit = finder.internalFindViewById(R.id.captcha);
        captchaImage = finder.internalFindViewById(R.id.captcha_image);
        // Each clickable view is wired only if the layout contains it; a missing id is skipped
        // rather than throwing.
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.onClick(view);
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.onClick(view);
                }
            });
        }
        if (captchaButton != null) {
            captchaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.onClick(view);
                }
            });
        }
        // The captcha image shares the single onClick handler, so that handler must recognise the
        // image's id as well as the buttons'.
        if (captchaImage != null) {
            captchaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.onClick(view);
                }
            });
        }
        // Separate lookup of the account field as a TextView so a text watcher can be attached; it
        // is the same view as accountEdit.
        TextView edit = finder.internalFindViewById(R.id.account);
        if (edit != null) {
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, typed or set in code, so button enablement always
                    // follows the current form contents.
                    ForgetPasswordActivity_.this.updateButtonStates();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        TextView view2 = finder.internalFindViewById(R.id.phone);
        if (view2 != null) {
            view2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ForgetPasswordActivity_.this.updateButtonStates();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        TextView view3 = finder.internalFindViewById(R.id.code);
        if (view3 != null) {
            view3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ForgetPasswordActivity_.this.updateButtonStates();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        TextView view4 = finder.internalFindViewById(R.id.newPassword);
        if (view4 != null) {
            view4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ForgetPasswordActivity_.this.updateButtonStates();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        TextView view5 = finder.internalFindViewById(R.id.passwordConfirm);
        if (view5 != null) {
            view5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ForgetPasswordActivity_.this.updateButtonStates();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        // The send button is watched as a TextView, so a change to its label re-runs
        // updateButtonStates as well, not only user input in the fields.
        TextView view6 = finder.internalFindViewById(R.id.btn_send);
        if (view6 != null) {
            view6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ForgetPasswordActivity_.this.updateButtonStates();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        // The captcha input joins the other watched fields, so its contents also affect the button
        // states.
        TextView view7 = finder.internalFindViewById(R.id.captcha);
        if (view7 != null) {
            view7.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ForgetPasswordActivity_.this.updateButtonStates();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        // Called after every field and watcher is bound.
        limitInputLength();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so the form is rebound whichever setContentView variant sets
        // the layout.
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View>T internalFindViewById(int i) {
        // Lookup used by onViewChanged through HasViews; it delegates to findViewById.
        return findViewById(i);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgetPasswordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // This builder's only constructor takes a Context and does not set fragmentSupport_,
            // so the launch goes through the context.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context starts for a result with any stored options. Any other
                // context uses startActivity, so requestCode has no effect.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
