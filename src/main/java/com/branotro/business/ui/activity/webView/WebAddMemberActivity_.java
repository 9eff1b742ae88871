/*
 * Shows the add-member web page through AddMemberActivity. During onCreate it registers itself
 * with its own view-change notifier and then inflates the common web layout. That fires
 * onViewChanged, which binds the title bar, web view and progress bar and then calls
 * loadAddMemberPage. Each of the three setContentView overrides fires the same callback, so the
 * view fields are set only once a layout is attached. The nested IntentBuilder_ builds the Intent
 * that opens this class and chooses how it is started.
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

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class WebAddMemberActivity_ extends AddMemberActivity implements HasViews, OnViewChangedListener {
	/**
	 * Notifier owned by this instance: it holds the listener added in initInjector and is the one
	 * that every setContentView override fires.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public static IntentBuilder_ newIntentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * Runs while viewHelper is the current notifier, so the static registration below is added to
	 * this activity's notifier and not to whichever one was current before.
	 */
	private void initInjector(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Make this activity's injector current while the base class is created, then restore the previous one.
		OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewHelper);
		// Runs after the previous notifier is restored, but viewHelper already holds the listener.
		// Inflating here therefore binds the views and loads the page inside onCreate, and the
		// view fields are still unset while super.onCreate runs.
		setContentView(R.layout.activity_web_common);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Any later content change runs onViewChanged again, which rebinds the three fields and
		// calls loadAddMemberPage a second time.
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews view) {
		titleBar = (TitleBar) view.internalFindViewById(R.id.title_bar);
		webView = (KpWebView) view.internalFindViewById(R.id.web_view);
		progressBar = (ProgressBar) view.internalFindViewById(R.id.progress_bar);
		loadAddMemberPage();
	}

	@Override
	public <T extends View> T internalFindViewById(int resourceId) {
		// Searches the current content view. findViewById gives null for an id the layout lacks,
		// and the casts in onViewChanged pass that null through to the fields.
		return findViewById(resourceId);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, WebAddMemberActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			// Wraps the same context so the caller can chain further calls after the launch.
			return new PostActivityStarter(context);
		}
	}
}
