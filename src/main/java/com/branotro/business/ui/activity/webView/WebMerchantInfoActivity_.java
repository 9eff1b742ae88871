/*
 * Shows the merchant-information web page through MerchantInfoActivity. onCreate temporarily swaps
 * in this activity's own notifier, registers with it, runs the base onCreate and restores the old
 * notifier. Setting the common web layout then fires onViewChanged, which binds the title bar, web
 * view and progress bar and calls setupWebView. IntentBuilder_ builds the Intent for this class
 * and decides how to start it.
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

public final class WebMerchantInfoActivity_ extends MerchantInfoActivity implements HasViews, OnViewChangedListener {
	/**
	 * Owned by this instance; it is the notifier the setContentView overrides fire after the
	 * content is replaced.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public static IntentBuilder_ newIntentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * Adds this activity as a listener on the notifier that is current at that moment, which is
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
		// Inflating after registration runs onViewChanged, so setupWebView is called inside
		// onCreate.
		setContentView(R.layout.activity_web_common);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Setting content again re-runs the bindings and calls setupWebView again.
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
		// Called only after the title bar, web view and progress bar fields are assigned.
		setupWebView();
	}

	@Override
	public <T extends View> T internalFindViewById(int resourceId) {
		// Returns null for an id absent from the current layout, and that null is then stored by
		// the cast.
		return findViewById(resourceId);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, WebMerchantInfoActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// The result goes to the fragment if one is set. Otherwise an Activity context uses
			// ActivityCompat with options, and other contexts use startActivity, which ignores
			// requestCode.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			// Wraps the launching context for follow-up calls.
			return new PostActivityStarter(context);
		}
	}
}
