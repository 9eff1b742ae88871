/*
 * Shows the merchant-management web page through MerchantManagementActivity. onCreate registers
 * this activity with its private notifier while the base class is created, then restores the
 * previous notifier and inflates the common web layout. That inflation fires onViewChanged, which
 * binds the title bar, web view and progress bar before calling setupWebView. Each content change
 * repeats this, and IntentBuilder_ builds and starts the Intent for this class.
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

public final class WebMerchantManagementActivity_ extends MerchantManagementActivity implements HasViews, OnViewChangedListener {
	/**
	 * Per-activity notifier; the listener registered in initInjector lives on it, and
	 * setContentView triggers it.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public static IntentBuilder_ newIntentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * viewHelper is current at this moment, so registration attaches this listener to it.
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
		// Triggers onViewChanged now that the listener is registered, so setupWebView runs before
		// onCreate returns.
		setContentView(R.layout.activity_web_common);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Any later content change rebinds the fields and calls setupWebView again.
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
		// The three view fields are set before setupWebView is called.
		setupWebView();
	}

	@Override
	public <T extends View> T internalFindViewById(int resourceId) {
		// For an id the layout lacks, findViewById returns null.
		return findViewById(resourceId);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, WebMerchantManagementActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// There are three paths: to the fragment if one is set, to an Activity context with
			// the request code and options, or to a plain Context through startActivity, where no
			// result is returned.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			// Provides the same context, wrapped, to the caller.
			return new PostActivityStarter(context);
		}
	}
}
