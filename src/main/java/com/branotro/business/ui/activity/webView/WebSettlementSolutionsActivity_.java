/*
 * Extends SettlementSolutionsActivity, binding its views after the layout is set, and provides a
 * builder to launch it. onCreate installs this instance's OnViewChangedNotifier, registers the
 * activity with it, calls the parent onCreate, restores the previous notifier, and then sets
 * activity_web_common. Every setContentView override notifies listeners, and onViewChanged binds
 * titleBar, webView and progressBar and then calls setupWebView. No extras are read, so the screen
 * depends only on the inherited setup.
 */
package com.branotro.business.ui.activity.webView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebSettlementSolutionsActivity_ extends SettlementSolutionsActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
        // Registration happens while this instance's notifier is installed, so the activity
        // becomes that notifier's listener.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * This factory is named newIntentBuilder, not intent as in the sibling activities.
     */
    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate. setContentView then fires this
        // instance's notifier, which calls back into onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_web_common);
    }

    // 布局设置后绑定控件并初始化页面
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = (TitleBar) hasViews.internalFindViewById(R.id.title_bar);
        webView = (KpWebView) hasViews.internalFindViewById(R.id.web_view);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
        // setupWebView runs each time any setContentView variant is called, after the three views
        // are bound.
        setupWebView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This delegates to findViewById, so an id missing from the current layout yields null.
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, WebSettlementSolutionsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
