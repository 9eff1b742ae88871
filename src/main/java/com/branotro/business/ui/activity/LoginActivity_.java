/*
 * Binds the login screen: account and password fields plus two clickable text views. onViewChanged
 * assigns the fields and sends clicks on the login and forgot-password views to one shared
 * onViewClicked(View) handler. It calls updateLoginButton() whenever either field's text changes,
 * then calls afterViews(). View lookup happens only when setContentView fires viewCache, which
 * onCreate does after the base onCreate and after restoring the previous global notifier.
 * IntentBuilder_ launches the screen from a context with no extras.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
        extends BaseLoginActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewCache = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These are kept as fields so the base class can read the entered account and password. A
        // missing id leaves the field null.
        pwdEdit = (ClearEditText) hasViews.internalFindViewById(R.id.edit_pwd);
        accountEdit = (ClearEditText) hasViews.internalFindViewById(R.id.edit_account_number);
        loginText = (TextView) hasViews.internalFindViewById(R.id.tv_login);
        // The forgot-password view is kept local, since only its click listener needs it.
        View view_tv_forget_password = hasViews.internalFindViewById(R.id.tv_forget_password);
        // Both click listeners call the same handler with the clicked view, so onViewClicked has
        // to tell the two apart by that view, for example by its id.
        if (loginText != null) {
            loginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onViewClicked(view);
                }
            });
        }
        if (view_tv_forget_password != null) {
            view_tv_forget_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onViewClicked(view);
                }
            });
        }
        {
            // Looks up the account field again as a TextView to attach a watcher. Because both
            // fields share the same update call, the button state is recomputed after an edit in
            // either one.
            TextView view = (TextView) hasViews.internalFindViewById(R.id.edit_account_number);
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // onTextChanged runs during each edit, before afterTextChanged. The other
                        // two callbacks are empty because only the change itself triggers the
                        // update.
                        LoginActivity_.this.updateLoginButton();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
        {
            // The same watcher goes on the password field. Without it, editing only the password
            // would not refresh the login button.
            TextView view = (TextView) hasViews.internalFindViewById(R.id.edit_pwd);
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        LoginActivity_.this.updateLoginButton();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
        // Runs last, after every field and listener is in place, and again on any later
        // setContentView call.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during injection go to this activity's notifier
        OnViewChangedNotifier previousViewCache = OnViewChangedNotifier.replaceNotifier(viewCache);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewCache);
        // Must follow the notifier restore. setContentView fires viewCache, which already holds
        // this activity, so onViewChanged runs before onCreate returns.
        setContentView(R.layout.activity_login);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewCache.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewCache.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewCache.notifyViewChanged((HasViews) this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment supportFragment;

        private Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the first launcher that applies: support fragment, platform fragment,
            // activity, then plain context. requestCode has no effect on the plain-context path.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (appFragment != null) {
                appFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
