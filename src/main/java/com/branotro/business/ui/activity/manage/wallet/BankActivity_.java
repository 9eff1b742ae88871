/*
 * Subclass of BindBankCardActivity that takes the "org" extra and inflates activity_bind_bank. It
 * binds the bank form's views into inherited fields, sending button and option clicks to the
 * inherited onClick and account-type radio changes to onAccountTypeChanged. onCreate installs this
 * instance's notifier around super.onCreate so the listener registration made during
 * restoreInstanceState lands in callbackHelper. The later setContentView then fires
 * notifyViewChanged, which runs onViewChanged. IntentBuilder_ builds the launching intent with the
 * org extra.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.InterceptRadioGroup;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankActivity_ extends BindBankCardActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the view-changed listeners registered while it is the current notifier, and calls them
     * after every setContentView.
     */
    private final OnViewChangedNotifier callbackHelper = new OnViewChangedNotifier();

    /**
     * The extras are read from the current intent rather than from savedInstanceState. Registering
     * here works only because onCreate has already made callbackHelper the current notifier.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        // getExtras is null when the intent carries no extras, so orgCode is then left untouched.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // The orgCode field is only set when the key is present, so an intent without "org" leaves
            // the field at its earlier value.
            if (extras_.containsKey("org")) {
                this.orgCode = extras_.getString("org");
            }
        }
    }

    public static BankActivity_.IntentBuilder_ intent(Context context) {
        return new BankActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The previous notifier is saved, this instance's notifier receives the
        // registration made in restoreInstanceState, and the previous notifier is put back after
        // super.onCreate so later registrations elsewhere are not captured here.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(callbackHelper);
        this.restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This runs after the notifier is restored, but it still triggers onViewChanged because
        // setContentView calls callbackHelper directly.
        this.setContentView(R.layout.activity_bind_bank);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Every lookup may return null if the layout lacks that id, which is why each listener
        // below is attached only behind a null check.
        TitleBar titleBar = (TitleBar) finder.internalFindViewById(R.id.toolbar);
        this.accountNameInput = (ClearEditText) finder.internalFindViewById(R.id.bankAccountNameEdit);
        this.cardNoInput = (ClearEditText) finder.internalFindViewById(R.id.bankAccountNumberEdit);
        this.subBankInput = (ClearEditText) finder.internalFindViewById(R.id.bankNameEdit);
        this.bankOption = (OptionBar) finder.internalFindViewById(R.id.banksOption);
        this.cityOption = (OptionBar) finder.internalFindViewById(R.id.cityOption);
        // The provinceOption field takes the view with id branchOption, and companyRadio below
        // takes cardAccountRadio.
        this.provinceOption = (OptionBar) finder.internalFindViewById(R.id.branchOption);
        this.submitButton = (TextView) finder.internalFindViewById(R.id.submitButton);
        this.saveButton = (TextView) finder.internalFindViewById(R.id.saveButton);
        this.accountTypeGroup = (InterceptRadioGroup) finder.internalFindViewById(R.id.accountTypeGroup);
        this.personalRadio = (AppCompatRadioButton) finder.internalFindViewById(R.id.personalRadio);
        this.companyRadio = (AppCompatRadioButton) finder.internalFindViewById(R.id.cardAccountRadio);
        this.imageRecycler = (RecyclerView) finder.internalFindViewById(R.id.bankList);
        this.statusHint = (TextView) finder.internalFindViewById(R.id.hintText);
        this.reviewHint = (TextView) finder.internalFindViewById(R.id.reviewHintText);
        this.successHint = (TextView) finder.internalFindViewById(R.id.successHintText);
        // The clear image is kept only as a local; it gets a click listener but no field.
        View clearEdit = finder.internalFindViewById(R.id.clearImage);
        // The submit, save, bank, clear, city and province views all share the one inherited
        // onClick, which receives the clicked view.
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankActivity_.this.onClick(view);
                }
            });
        }

        if (this.saveButton != null) {
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankActivity_.this.onClick(view);
                }
            });
        }

        if (this.bankOption != null) {
            this.bankOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankActivity_.this.onClick(view);
                }
            });
        }

        if (clearEdit != null) {
            clearEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankActivity_.this.onClick(view);
                }
            });
        }

        if (this.cityOption != null) {
            this.cityOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankActivity_.this.onClick(view);
                }
            });
        }

        if (this.provinceOption != null) {
            this.provinceOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BankActivity_.this.onClick(view);
                }
            });
        }

        // Both radio buttons report to the same onAccountTypeChanged with the button and its new
        // checked state.
        if (this.personalRadio != null) {
            this.personalRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    BankActivity_.this.onAccountTypeChanged(buttonView, isChecked);
                }
            });
        }

        if (this.companyRadio != null) {
            this.companyRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    BankActivity_.this.onAccountTypeChanged(buttonView, isChecked);
                }
            });
        }

        // initViews runs only after every field above is bound and every listener attached, so it
        // can use those fields.
        this.initViews();
    }

    /**
     * Each setContentView overload notifies after the base call, so the views are bound again
     * whenever the content is replaced.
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
     * Replacing the intent reloads the extras, so a new "org" value reaches orgCode, while a
     * missing key keeps the old one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadExtras();
    }

    /**
     * Delegates to findViewById; the generic return type is cast to whatever the caller's variable
     * expects.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BankActivity_.IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, BankActivity_.class);
        }

        /**
         * A fragment is tried first, then an Activity context, which starts for a result and uses
         * lastOptions. A context that is neither starts the activity plainly, so no result comes
         * back.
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
         * Stores the "org" key that loadExtras reads back into orgCode.
         */
        public BankActivity_.IntentBuilder_ withOrg(String org) {
            return (IntentBuilder_) super.extra("org", org);
        }
    }
}
