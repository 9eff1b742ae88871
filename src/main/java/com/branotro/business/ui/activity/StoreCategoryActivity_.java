/*
 * Binds the store-category screen. onCreate registers the activity on its own notifier and reads
 * the storeCategoryName extra before the base class's onCreate runs. Setting the layout then fires
 * onViewChanged, which binds the category RecyclerView and title bar and calls initViews.
 * IntentBuilder_ writes that same extra key, so a name set on the builder is already in
 * storeCategoryName before any base-class code sees it.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreCategoryActivity_
        extends StoreCategoryBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        // Extras are read here, ahead of super.onCreate, so storeCategoryName already holds the
        // passed value when the base class's onCreate runs.
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout after super.onCreate is what fires onViewChanged; no view field is
        // bound before this call.
        setContentView(R.layout.activity_store_category);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readExtras();
    }

    private void readExtras() {
        // A null extras bundle or a missing key leaves storeCategoryName at whatever value the
        // base class gives it, while a key present with a null value sets it to null.
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey("storeCategoryName")) {
                storeCategoryName = args.getString("storeCategoryName");
            }
        }
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned straight from the lookups without null checks, so an id absent from
        // the layout leaves that field null when initViews runs.
        storeCategoryRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_store_category));
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after setIntent lets a replacement intent update storeCategoryName, but only
        // when it carries the key; otherwise the earlier value stays.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, StoreCategoryActivity_.class);
        }

        public IntentBuilder_ setStoreCategoryName(String storeCategoryName) {
            // The key must match the one readExtras looks for, or the value is ignored when the
            // activity starts.
            return super.extra("storeCategoryName", storeCategoryName);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch precedence is support fragment, then platform fragment, then an Activity
            // context; any other context gets a plain startActivity and no result is delivered.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
