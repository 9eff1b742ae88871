/*
 * Opens the specification management screen for a SpeStickyEvent passed under the extra key
 * SPE_MANAGE. loadExtras copies it into speStickyEvent before the base onCreate, then
 * activity_specification_manage is inflated. onViewChanged binds the add button, list and title
 * bar, wires the add button to onViewClicked and calls initViews. A result for request code 700 is
 * handed to onSelectResult, and setIntent reloads the extra.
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
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.eventbus.commodity.SpeStickyEvent;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpeManageActivity_
        extends SpeManageBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the extra before super.onCreate lets the base class's onCreate already use
        // speStickyEvent.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // An absent key leaves speStickyEvent as it was, while a key mapped to null sets it to
            // null.
            if (extras_.containsKey("SPE_MANAGE")) {
                // The Parcelable is read back into the SpeStickyEvent field; a value of another
                // Parcelable type under this key fails the cast.
                speStickyEvent = (extras_.getParcelable("SPE_MANAGE"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is active only while the superclass is created
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Inflating here fires onViewChanged, so initViews runs with speStickyEvent already
        // loaded.
        setContentView(R.layout.activity_specification_manage);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps speStickyEvent in line with the replacement intent; with no SPE_MANAGE key the old
        // value stays.
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 700 reaches onSelectResult whatever resultCode is, so that method has to
        // cope with a cancelled result and null data; other codes reach only super.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 700:
                onSelectResult(data);
                break;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvAddSpecification = ((TextView) hasViews.internalFindViewById(R.id.tv_add_specification));
        rvSpecification = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_specification));
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        // The click listener uses the field assigned just above and is skipped if the layout lacks
        // tv_add_specification.
        if (tvAddSpecification != null) {
            tvAddSpecification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpeManageActivity_.this.onViewClicked(view);
                }
            });
        }
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SpeManageActivity_.class);
        }

        public IntentBuilder_ withSpeStickyEvent(SpeStickyEvent speStickyEvent) {
            // Puts the event under the same SPE_MANAGE key that loadExtras reads.
            return (super.extra("SPE_MANAGE", speStickyEvent));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment (no options bundle), platform fragment, an Activity
            // via ActivityCompat, and otherwise plain startActivity without a request code.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
