/*
 * Connects the bank-card screen's views to the fields and handlers of BankBaseActivity, and
 * provides an intent builder that launches the screen. onCreate installs this instance's notifier,
 * registers the activity as its listener, and then inflates activity_bank. Each setContentView
 * overload fires that notifier, which calls onViewChanged. onViewChanged looks up eleven views by
 * id into inherited fields, sends five kinds of click to onViewClick and two radio toggles to
 * onRadioCheckedChanged, and calls afterViews last so it sees the bound fields. IntentBuilder_
 * chooses whether a fragment or an activity starts the screen for a result.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.InterceptRadioGroup;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankActivity_
    extends BankBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Only listeners registered while it is the installed
     * notifier in onCreate are told when the content view changes.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Entry point for callers. The context given here is what startForResult later inspects to
     * decide how the activity is launched.
     */
    public static BankActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new BankActivity_.IntentBuilder_(context);
    }

    /**
     * registerOnViewChangedListener is static and adds to whichever notifier is currently
     * installed. So this must run only while viewInjector is installed, and onCreate arranges
     * that.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The unchecked generic return lets callers assign the result to any View subtype. A
     * mismatched type fails with ClassCastException at the caller's cast, and an id missing from
     * the layout gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs each time a setContentView overload completes, so the lookups, the listeners and
     * afterViews all repeat for every new content view. setOnClickListener replaces any earlier
     * listener on the same view rather than adding another.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        cardHolderEdit = (ClearEditText)hasViews.internalFindViewById(R.id.edt_card_holder);
        bankCardEdit = (ClearEditText)hasViews.internalFindViewById(R.id.edt_bank_card);
        bankOptionBar = (OptionBar)hasViews.internalFindViewById(R.id.ob_bank);
        bindingText = (TextView)hasViews.internalFindViewById(R.id.tv_binding);
        unbindingText = (TextView)hasViews.internalFindViewById(R.id.tv_unbinding);
        radioGroup = (InterceptRadioGroup)hasViews.internalFindViewById(R.id.rg);
        personalRadio = (AppCompatRadioButton)hasViews.internalFindViewById(R.id.rb_personal);
        companyRadio = (AppCompatRadioButton)hasViews.internalFindViewById(R.id.rb_company);
        agreementImage = (ImageView)hasViews.internalFindViewById(R.id.img_bank_card_agreement);
        agreementDeleteImage = (ImageView)hasViews.internalFindViewById(R.id.img_bank_card_agreement_delete);
        bankStatusText = (TextView)hasViews.internalFindViewById(R.id.tv_bank_status);
        // Each null guard skips the wiring when the current layout lacks that id. The field is
        // then left null instead of causing a crash here.
        if (bindingText!= null) {
            bindingText.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BankActivity_.this.onViewClick(view);
                    }

                }
            );
        }
        if (unbindingText!= null) {
            unbindingText.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BankActivity_.this.onViewClick(view);
                    }

                }
            );
        }
        if (bankOptionBar!= null) {
            bankOptionBar.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BankActivity_.this.onViewClick(view);
                    }

                }
            );
        }
        if (agreementImage!= null) {
            agreementImage.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BankActivity_.this.onViewClick(view);
                    }

                }
            );
        }
        if (agreementDeleteImage!= null) {
            agreementDeleteImage.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BankActivity_.this.onViewClick(view);
                    }

                }
            );
        }
        // A CompoundButton listener fires on both checking and unchecking. onRadioCheckedChanged
        // therefore receives isChecked false as well as true and has to tell the two apart.
        if (personalRadio!= null) {
            personalRadio.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        BankActivity_.this.onRadioCheckedChanged(buttonView, isChecked);
                    }

                }
            );
        }
        if (companyRadio!= null) {
            companyRadio.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        BankActivity_.this.onRadioCheckedChanged(buttonView, isChecked);
                    }

                }
            );
        }
        // Called last so that it sees every field and listener set up above.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewInjector as the current notifier and keeps the old one, so the static
        // registration in init_ lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before super.onCreate, so the listener is already registered if the base class sets
        // content during its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later static registrations go to it
        // and not to viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout goes through the override below, which notifies viewInjector and
        // binds the views.
        setContentView(R.layout.activity_bank);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the views exist when the notifier calls onViewChanged and looks them
        // up.
        super.setContentView(layoutResID);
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

    /**
     * Holds the intent that targets BankActivity_ and starts it, using the context given to the
     * constructor.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BankActivity_.IntentBuilder_>
    {

        private Fragment appFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, BankActivity_.class);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then the
         * context if it is an Activity. A non-Activity context falls back to startActivity, which
         * drops requestCode, so no result comes back. The support-fragment branch passes no
         * options bundle.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // Returns a starter bound to the same context, for chaining after the launch.
            return new PostActivityStarter(context);
        }

    }

}
