/*
 * Extends SettleBillDetailsActivity, reading the "item" extra into itemId and binding the layout's
 * views. initialize registers the activity with its own OnViewChangedNotifier and reads the extras
 * before the parent onCreate runs, so itemId is already set there. The layout is set after the
 * previous notifier is restored. Each setContentView variant triggers onViewChanged, which binds
 * titleBar, webView and progressBar and calls setupWebView. The builder's item method writes the
 * same "item" key that injectExtras reads.
 */
package com.branotro.business.ui.activity.webView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class WebSettleBillDetailsActivity_ extends SettleBillDetailsActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the parent's onCreate already sees itemId.
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // When the key is absent or there are no extras, itemId keeps its current value instead of
        // being cleared.
        if (extras != null && extras.containsKey("item")) {
            itemId = extras.getString("item");
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in around the parent onCreate and then restored, and
        // only after that is the layout set.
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
        // setupWebView runs after the three fields are bound. A missing id leaves its field null.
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
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, WebSettleBillDetailsActivity_.class);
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

        /**
         * The value is stored under "item", the key injectExtras checks. For example, item("A1")
         * gives itemId "A1" when the activity is created.
         */
        public IntentBuilder_ item(String item) {
            super.extra("item", item);
            return this;
        }
    }
}
