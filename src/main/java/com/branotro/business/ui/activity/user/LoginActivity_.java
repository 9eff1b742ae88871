/*
 * Binds the login layout's views into the fields of LoginBaseActivity and routes every view event
 * to its methods. onCreate installs this class's notifier, registers itself as a listener and
 * later restores the previous notifier. setContentView then notifies that notifier, which calls
 * onViewChanged. onViewChanged looks up the views and attaches click, checkbox and text listeners,
 * then calls initViews last. IntentBuilder_ builds the Intent that opens this screen.
 */
package com.branotro.business.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate. Each setContentView overload notifies it so
     * that onViewChanged runs.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        // The listener is added to whichever notifier is current. This is only this class's
        // injector when called between the two replaceNotifier calls in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so later registrations go back
        // to it and not to this injector.
        OnViewChangedNotifier __previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(__previous);
        // Views are only bound from this point, through the setContentView override below.
        // initViews depends on the fields set here.
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // These fields are declared in LoginBaseActivity and used by its initViews and
        // updateLoginButton.
        passwordEdit =((ClearEditText) finder.internalFindViewById(R.id.password_edit));
        accountEdit =((ClearEditText) finder.internalFindViewById(R.id.account_edit));
        loginButton =((TextView) finder.internalFindViewById(R.id.login_button));
        versionText =((TextView) finder.internalFindViewById(R.id.version_text));

        // These four views only need click listeners, so they are not kept as fields.
        View view_forget_password =(finder.internalFindViewById(R.id.forget_password));
        View view_beian =(finder.internalFindViewById(R.id.beian));
        View view_user_agreement =(finder.internalFindViewById(R.id.user_agreement));
        View view_privacy_agreement =(finder.internalFindViewById(R.id.privacy_agreement));

        CompoundButton checkBox = (CompoundButton) finder.internalFindViewById(R.id.agreement_check);

        // Every listener is null-checked, so a view missing from the layout is simply skipped. All
        // five click listeners call the base onClick, which chooses what to do by view id.
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        if (view_forget_password != null) {
            view_forget_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        if (view_beian != null) {
            view_beian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        if (view_user_agreement != null) {
            view_user_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }
        if (view_privacy_agreement != null) {
            view_privacy_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClick(view);
                }
            });
        }

        // The checkbox only feeds the agreed flag. Since that flag starts false, login stays
        // disabled until the box is checked.
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LoginActivity_.this.onAgreementChanged(isChecked);
                }
            });
        }

        // The two input fields are looked up again as TextViews. Every text change re-evaluates
        // the login button through onInputChanged.
        TextView textView = ((TextView) finder.internalFindViewById(R.id.account_edit));
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LoginActivity_.this.onInputChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        TextView textView2 = ((TextView) finder.internalFindViewById(R.id.password_edit));
        if (textView2 != null) {
            textView2.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LoginActivity_.this.onInputChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // initViews runs after every field and listener is set, because it uses versionText,
        // accountEdit and passwordEdit without null checks.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so the views exist when onViewChanged
        // looks them up. The other two overloads do the same.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used as the lookup behind every finder.internalFindViewById call in onViewChanged.
        return findViewById(id);
    }

    /**
     * Builds an Intent aimed at LoginActivity_ from the given context.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a fragment is set, the result is delivered to that fragment rather than to the
            // activity.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // A context that is not an Activity cannot receive a result. Such a context falls
                // back to a plain startActivity, and requestCode is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
