/*
 * Binds the change-password screen's three password fields and two texts into the fields of
 * PasswordBaseActivity. Taps on the carry-out text go to onCarryOutClick, and onPasswordChanged is
 * called whenever text changes in any of the three fields. onCreate installs viewInjector,
 * registers this activity with it, runs the base onCreate, restores the previous notifier and
 * inflates activity_change_password. The setContentView override then runs onViewChanged, which
 * wires everything and ends with afterViews. The builder is made from a support Fragment, whose
 * startActivityForResult performs the launch.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatTextView;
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

public final class ChangePasswordActivity_
    extends PasswordBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Takes a support Fragment, so the fragment rather than its activity issues the launch.
     */
    public static ChangePasswordActivity_.IntentBuilder_ newIntentBuilder(Fragment fragment) {
        return new ChangePasswordActivity_.IntentBuilder_(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Binds the fields first, then attaches one click listener and three text watchers, and calls
     * afterViews last. Any id missing from the layout leaves its field null and skips its
     * listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        oldPasswordEdit = (ClearEditText)hasViews.internalFindViewById(R.id.edt_old_password);
        newPasswordEdit = (ClearEditText)hasViews.internalFindViewById(R.id.edt_new_password);
        confirmPasswordEdit = (ClearEditText)hasViews.internalFindViewById(R.id.edt_again_new_password);
        consistentText = (AppCompatTextView)hasViews.internalFindViewById(R.id.tv_password_consistent);
        carryOutText = (AppCompatTextView)hasViews.internalFindViewById(R.id.tv_carry_out);
        // The click handler takes no arguments, so the clicked view is dropped.
        if (carryOutText!= null) {
            carryOutText.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChangePasswordActivity_.this.onCarryOutClick();
                    }

                }
            );
        }
        {
            // The old-password field is looked up again as a TextView only to attach a watcher.
            // addTextChangedListener adds to the view's list of watchers instead of replacing,
            // unlike setOnClickListener above.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.edt_old_password));
            if (textView!= null) {
                textView.addTextChangedListener(
                    new TextWatcher() {


                        // Only onTextChanged does any work; the other two callbacks are left
                        // empty.
                        @Override
                        public void afterTextChanged(Editable s) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        // Fires on every edit, including deletions and programmatic setText,
                        // before afterTextChanged runs. Its arguments are not passed on, so
                        // onPasswordChanged gets no detail of which field changed or how.
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            ChangePasswordActivity_.this.onPasswordChanged();
                        }

                    }
                );
            }
        }
        {
            // The same hook on the new-password field, so an edit in any of the three fields
            // triggers the same handler.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.edt_new_password));
            if (textView!= null) {
                textView.addTextChangedListener(
                    new TextWatcher() {


                        @Override
                        public void afterTextChanged(Editable s) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            ChangePasswordActivity_.this.onPasswordChanged();
                        }

                    }
                );
            }
        }
        {
            // Watcher for the confirmation field, forwarding to the same handler.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.edt_again_new_password));
            if (textView!= null) {
                textView.addTextChangedListener(
                    new TextWatcher() {


                        @Override
                        public void afterTextChanged(Editable s) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            ChangePasswordActivity_.this.onPasswordChanged();
                        }

                    }
                );
            }
        }
        // The watchers are attached before this call, so any text set in these fields from
        // afterViews will itself call onPasswordChanged.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewInjector so that init_'s static registration reaches it. The previous
        // notifier is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires the notifier and wires the fields, click listener and
        // watchers.
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super so the lookups find the newly set views.
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangePasswordActivity_.IntentBuilder_>
    {

        private android.app.Fragment appFragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ChangePasswordActivity_.class);
        }

        /**
         * getActivity() is null for a detached fragment, so the fragment must be attached when the
         * builder is made. Storing supportFragment routes startForResult through it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChangePasswordActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // This is the branch taken for builders made from a fragment. lastOptions is not
            // passed here.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
