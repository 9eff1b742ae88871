/*
 * Extends TaskDataActivity, reading a "shopId" extra into shopId and binding the layout's views.
 * initialize registers this activity with its own OnViewChangedNotifier and reads the extras
 * before the parent onCreate, so shopId is set by then. The layout is set after the earlier
 * notifier is restored. Each setContentView variant triggers onViewChanged, which binds titleBar,
 * webView and progressBar and calls setupWebView. setIntent rereads the extras, so a replacement
 * intent updates shopId.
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

public final class WebTaskDataActivity_ extends TaskDataActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate, so the parent's onCreate already sees shopId.
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        // If the key is missing, shopId keeps its current value. If the key holds null, the cast
        // yields null.
        if (extras != null && extras.containsKey("shopId")) {
            // The value is read back with getSerializable and cast, matching the Integer that the
            // builder's shopId method stores.
            shopId = (Integer) extras.getSerializable("shopId");
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only around the parent onCreate. The layout is
        // set after the restore and fires it.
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
        // setupWebView runs after all three views are bound, and again on every later
        // setContentView call.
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
        // Rereading extras here makes a new intent's shopId take effect without recreating the
        // activity.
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
            super(context, WebTaskDataActivity_.class);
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
         * The id is stored under "shopId", the key injectExtras reads. For example, shopId(42)
         * gives the activity shopId 42.
         */
        public IntentBuilder_ shopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }
    }
}
