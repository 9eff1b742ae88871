/*
 * Sets up a form screen with a standard option bar, an end-time option bar, an auto-extend switch,
 * a content field and a create button, on top of NewUserDiscountCreateActivity. onCreate makes
 * activityHelper the current notifier, registers this activity with it and reads the "shopId"
 * extra, all before the parent's onCreate runs. It then puts the previous notifier back and
 * inflates the layout. That inflation leads to onViewChanged, which binds the fields, routes
 * clicks and switch changes to the parent's handlers and calls resetForm. IntentBuilder_ writes
 * shopId under the same key the reader checks.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Implementing HasViews lets the notifier hand this activity to onViewChanged as the view finder,
 * and implementing OnViewChangedListener lets it receive that call.
 */
public final class NewCustomerCreateActivity_ extends NewUserDiscountCreateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance, so a listener registered here is told only about this
     * activity's content changes.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readCreateExtras();
    }

    /**
     * A missing bundle or a missing key leaves shopId as it was, so an id read earlier survives a
     * later intent without the key. The cast requires an Integer; any other Serializable under
     * "shopId" throws ClassCastException.
     */
    private void readCreateExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("shopId")) {
            shopId = (Integer) extras_.getSerializable("shopId");
        }
    }

    public static NewCustomerCreateActivity_.IntentBuilder_ builder(Context context) {
        return new NewCustomerCreateActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is kept so it can be
        // restored below. Registration in injectHelper must fall between the two replaceNotifier
        // calls, because registerOnViewChangedListener attaches to whichever notifier is current
        // at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityHelper);
        injectHelper(savedInstanceState);
        // shopId is already filled when the parent's onCreate runs, but no view field is bound
        // yet.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calling setContentView after the notifier is restored still reaches
        // activityHelper.notifyViewChanged(this) through the overrides below. That call is what starts view
        // binding through p.
        setContentView(R.layout.activity_new_customer_create);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null for an id missing from the layout; the field then stays null
        // and no listener is attached to it.
        standardBar = (OptionBar) finder.internalFindViewById(R.id.standard);
        endTimeBar = (OptionBar) finder.internalFindViewById(R.id.endTime);
        autoExtendSwitch = (SwitchCompat) finder.internalFindViewById(R.id.switchCompat);
        contentEdit = (EditText) finder.internalFindViewById(R.id.edtContent);
        View view2131297541 = finder.internalFindViewById(R.id.txtCreate);
        if (endTimeBar != null) {
            endTimeBar.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NewCustomerCreateActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view2131297541 != null) {
            view2131297541.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    NewCustomerCreateActivity_.this.onClick(view);
                }

            }
            );
        }
        // Only the new checked state is passed on, so onAutoExtendToggled cannot tell which switch
        // fired.
        if (autoExtendSwitch != null) {
            autoExtendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    NewCustomerCreateActivity_.this.onAutoExtendToggled(b);
                }

            }
            );
        }
        // resetForm runs after every field and listener is in place, and runs again on each later
        // setContentView call, since each one re-enters onViewChanged.
        resetForm();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be inflated before notifying, or the lookups in onViewChanged would find
        // nothing.
        super.setContentView(layoutResID);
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
    public void setIntent(Intent newIntent) {
        // Only the extras are re-read; views are not rebound and resetForm is not called.
        super.setIntent(newIntent);
        readCreateExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails with ClassCastException where the caller assigns
        // the result, not here.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewCustomerCreateActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, NewCustomerCreateActivity_.class);
        }

        public NewCustomerCreateActivity_.IntentBuilder_ withShopId(Integer shopId) {
            return super.extra("shopId", shopId);

        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // With an Activity context the result is delivered to that activity's
                    // onActivityResult under requestCode, and lastOptions passes on any launch
                    // options set on the builder.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A plain Context cannot receive a result, so requestCode is dropped and the
                    // activity is simply started.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
