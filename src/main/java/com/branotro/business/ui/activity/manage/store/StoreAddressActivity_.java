/*
 * Binds the StoreAddressActivity screen's views once its layout is in place; it reads no intent
 * extras. onCreate registers the activity on its own view-changed notifier, lets the base class
 * create, then inflates activity_store_address. The resulting callback binds the title bar, the
 * province, city and zone option bars and the detail and street edit fields, sends clicks on the
 * three option bars to the inherited onClick, and calls initData. IntentBuilder_ starts the screen
 * with no extras of its own.
 */
package com.branotro.business.ui.activity.manage.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Silences the lint check that reports activities missing from the manifest.
 */
@SuppressLint("Registered")
public final class StoreAddressActivity_
    extends StoreAddressActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_= new OnViewChangedNotifier();

    public static StoreAddressActivity_ .IntentBuilder_ intent(android.content.Context context) {
        return new StoreAddressActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so init_ registers on it, and restores the prior one after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // All three setContentView overrides fire the notifier, so the views are bound and
        // initData runs only once the layout is set; calling setContentView again repeats both.
        setContentView(R.layout.activity_store_address);
    }

    private void init_(Bundle savedInstanceState) {
        // This registration must happen while this activity's notifier is current, that is,
        // between the swap and the restore in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id; a missing id leaves the field null, and initData still runs.
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        provinceBar = ((OptionBar) hasViews.internalFindViewById(R.id.province_bar));
        cityBar = ((OptionBar) hasViews.internalFindViewById(R.id.city_bar));
        zoneBar = ((OptionBar) hasViews.internalFindViewById(R.id.zone_bar));
        detailEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.detail_edit));
        streetEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.street_edit));
        // Only the three region bars get click listeners here; the title bar and the two edit
        // fields are bound without one.
        if (provinceBar!= null) {
            provinceBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each region bar passes the clicked view itself to the same inherited
                    // onClick.
                    StoreAddressActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cityBar!= null) {
            cityBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreAddressActivity_.this.onClick(view);
                }

            }
            );
        }
        if (zoneBar!= null) {
            zoneBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreAddressActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after the listeners are attached, so every field above has already been looked up
        // when initData starts.
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StoreAddressActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, StoreAddressActivity_ .class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity context gets the result under requestCode, so startForResult(3) reports
            // code 3 to it; a non-Activity context falls back to a plain start with no result.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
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
