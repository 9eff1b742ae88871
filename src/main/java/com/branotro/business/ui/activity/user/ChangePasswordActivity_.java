/*
 * Binds ChangePasswordActivity's form to its layout: the old, new and confirm password fields, two
 * error labels and the submit button. Submit taps call submitPasswordChange, and every text change
 * in any of the three password fields calls updateSubmitButton; limitInputLength runs once binding
 * ends. onCreate installs this activity's notifier while super.onCreate runs, so injectExtras
 * registers the activity on it, then restores the previous one. The following setContentView
 * triggers onViewChanged. IntentBuilder_ starts the screen from a Context or from a Fragment.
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

public final class ChangePasswordActivity_ extends ChangePasswordActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectExtras(Bundle bundle) {
        // The bundle is ignored; registration targets the notifier that onCreate has just made
        // current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFromFragment(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is kept and put back once super.onCreate returns.
        OnViewChangedNotifier activityHelper = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(activityHelper);
        // Must follow super.onCreate. The overridden setContentView notifies activityHelper, which
        // binds the fields and listeners.
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        oldPasswordEdit = finder.internalFindViewById(R.id.oldPassword);
        newPasswordEdit = finder.internalFindViewById(R.id.newPassword);
        confirmPasswordEdit = finder.internalFindViewById(R.id.confirmPassword);
        errorText = finder.internalFindViewById(R.id.error);
        confirmErrorText = finder.internalFindViewById(R.id.confirm_error);
        submitButton = finder.internalFindViewById(R.id.btn_submit);
        if (submitButton != null) {
            // Bound only if the layout has the button, so a missing id does not throw.
            submitButton.setOnClickListener((view) -> submitPasswordChange());
        }
        // Looks up the same view as oldPasswordEdit again, typed as TextView, so a text watcher
        // can be attached.
        TextView view = finder.internalFindViewById(R.id.oldPassword);
        if (view != null) {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every text change, typed or set in code, so the submit state always
                    // reflects all three fields.
                    ChangePasswordActivity_.this.updateSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        TextView view2 = finder.internalFindViewById(R.id.newPassword);
        if (view2 != null) {
            view2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ChangePasswordActivity_.this.updateSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        TextView view3 = finder.internalFindViewById(R.id.confirmPassword);
        if (view3 != null) {
            view3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ChangePasswordActivity_.this.updateSubmitButton();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        // Called last, after every field and watcher is in place.
        limitInputLength();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so views are rebound whichever setContentView variant is used.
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
            super(context, ChangePasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), ChangePasswordActivity_.class);
            // Keeping the fragment makes startForResult launch through it, so the result goes to
            // the fragment's onActivityResult instead of the activity's.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // Without a fragment, an Activity context starts for a result with any stored
                // options. Any other context falls back to startActivity, losing requestCode.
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
