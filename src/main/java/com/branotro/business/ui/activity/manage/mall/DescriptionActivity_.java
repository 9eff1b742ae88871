/*
 * Wires the mall description screen onto MallDescriptionBaseActivity using AndroidAnnotations.
 * onCreate makes this activity's notifier the current one, registers the activity as its listener,
 * runs the superclass onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged and so initData.
 * IntentBuilder_ builds the launch intent, and this screen takes no extras.
 */
package com.branotro.business.ui.activity.manage.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DescriptionActivity_ extends MallDescriptionBaseActivity implements HasViews, OnViewChangedListener {


    /**
     * Belongs to this instance; a listener is told of content view changes only if it registered
     * while this notifier was the current static one.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static DescriptionActivity_.IntentBuilder_ getIntentBuilder(Context context) {
        return new DescriptionActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView call, so initData runs again if the layout is ever
        // replaced.
        this.initData();
    }

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one; registration
        // must happen between this swap and the restore, or the listener lands on some other
        // notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.bindInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the restore, but the overrides notify this.injector directly, so
        // onViewChanged still fires.
        this.setContentView(R.layout.activity_mall_description);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return this.findViewById(viewId);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<DescriptionActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, DescriptionActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (!(this.context instanceof Activity)) {
                    // A context that is not an Activity cannot receive results, so this plain
                    // start drops requestCode and lastOptions.
                    this.context.startActivity(this.intent);
                } else {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

}
