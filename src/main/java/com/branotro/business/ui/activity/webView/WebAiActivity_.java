/*
 * Shows the chat web page through ChatActivity. onCreate registers this activity with its own
 * notifier while the base class is created, then inflates activity_web_ai. The resulting
 * onViewChanged binds only the web view and progress bar and calls loadChatPage. Later content
 * changes repeat that binding, and IntentBuilder_ builds and starts the Intent for this class.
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

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class WebAiActivity_ extends ChatActivity implements HasViews, OnViewChangedListener {
	/**
	 * Per-instance notifier; setContentView fires it, and through it onViewChanged, after every
	 * content change.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public static IntentBuilder_ newIntentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * Registration goes to whatever notifier is current, which onCreate has just set to
	 * viewHelper.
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
		// Inflating after registration triggers onViewChanged, so the chat page load starts during
		// onCreate.
		setContentView(R.layout.activity_web_ai);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// A second setContentView call rebinds the two views and runs loadChatPage again.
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
		// Only two views are bound; no title bar is looked up for this screen.
		webView = (KpWebView) view.internalFindViewById(R.id.web_view_web_ai);
		progressBar = (ProgressBar) view.internalFindViewById(R.id.progress_bar);
		loadChatPage();
	}

	@Override
	public <T extends View> T internalFindViewById(int resourceId) {
		// Searches the current content; a missing id yields null, which is stored in the field
		// unchanged.
		return findViewById(resourceId);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, WebAiActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A fragment, when set, receives the result. An Activity context gets the request code
			// and options through ActivityCompat. Any other Context falls back to startActivity
			// with no result.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			// Hands back the context wrapped for calls made after the start.
			return new PostActivityStarter(context);
		}
	}
}
