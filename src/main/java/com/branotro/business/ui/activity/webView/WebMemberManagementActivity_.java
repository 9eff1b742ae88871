/*
 * Shows the member-management web page through MemberManagementActivity. onCreate makes this
 * activity's notifier current, registers with it and creates the base class, then restores the
 * earlier notifier and inflates the common web layout. That inflation fires onViewChanged, which
 * binds the title bar, web view and progress bar and then calls loadMemberManagementPage. The
 * IntentBuilder_ nested class creates and launches the Intent.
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

public final class WebMemberManagementActivity_ extends MemberManagementActivity implements HasViews, OnViewChangedListener {
	/**
	 * Notifier local to this activity; setContentView notifies it so that onViewChanged runs after
	 * each layout change.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public static IntentBuilder_ newIntentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * Called while viewHelper is current, so the listener is stored on this activity's notifier.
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
		// With the listener registered, this call binds the views and loads the page during
		// onCreate; the fields are unset before it.
		setContentView(R.layout.activity_web_common);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Repeated content changes rebind the fields and call loadMemberManagementPage once more.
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
		// Runs after all three fields are assigned, so the page loader sees the views of the
		// newest layout.
		loadMemberManagementPage();
	}

	@Override
	public <T extends View> T internalFindViewById(int resourceId) {
		// Yields null when the layout has no view with this id.
		return findViewById(resourceId);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, WebMemberManagementActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A set fragment takes the result. With no fragment, an Activity context starts with
			// the request code, and any other Context starts without one, so nothing is returned.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			// Returns the context wrapped for calls made after the launch.
			return new PostActivityStarter(context);
		}
	}
}
