/*
 * Shows a recommendation web page through RecommendActivity, filtered by the startDate, endDate
 * and shopId extras. Those extras are copied into fields before super.onCreate and again whenever
 * setIntent replaces the intent. Inflating the common web layout then fires onViewChanged, which
 * binds the title bar, web view and progress bar and calls setupWebView. IntentBuilder_ writes the
 * three keys that readExtras reads and launches the activity.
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

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class WebRecommendActivity_ extends RecommendActivity implements HasViews, OnViewChangedListener {
	/**
	 * Notifier belonging to this activity; the content-change overrides fire it so the views are
	 * bound after each layout change.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public static IntentBuilder_ newIntentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	private void initInjector(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Reading extras before super.onCreate gives the base class and setupWebView the caller's
		// dates and shop id.
		readExtras();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Make this activity's injector current while the base class is created, then restore the previous one.
		OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewHelper);
		// The listener is registered by this point, so inflating binds the views and runs
		// setupWebView during onCreate.
		setContentView(R.layout.activity_web_common);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// A later setContentView repeats the binding and calls setupWebView again.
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
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Replacing the intent refreshes the three fields; the page is not set up again until the
		// next content change.
		readExtras();
	}

	private void readExtras() {
		// An intent without extras leaves all three fields unchanged.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			// Each key is optional. If the builder set only setStartDate("a") and setShopId(3),
			// then startDate becomes "a", shopId becomes 3, and endDate keeps its earlier value.
			if (extras_.containsKey("startDate")) {
				startDate = extras_.getString("startDate");
			}
			if (extras_.containsKey("endDate")) {
				endDate = extras_.getString("endDate");
			}
			if (extras_.containsKey("shopId")) {
				// Read as a Serializable and cast, so a value of another type under "shopId"
				// throws ClassCastException, and a stored null sets shopId to null.
				shopId = ((Integer) extras_.getSerializable("shopId"));
			}
		}
	}

	@Override
	public void onViewChanged(HasViews view) {
		titleBar = (TitleBar) view.internalFindViewById(R.id.title_bar);
		webView = (KpWebView) view.internalFindViewById(R.id.web_view);
		progressBar = (ProgressBar) view.internalFindViewById(R.id.progress_bar);
		// Runs only after all three view fields are assigned.
		setupWebView();
	}

	@Override
	public <T extends View> T internalFindViewById(int resourceId) {
		// Returns null when the id is not in the current layout.
		return findViewById(resourceId);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, WebRecommendActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A fragment, if set, gets the result. Otherwise an Activity context receives it
			// through ActivityCompat, and any other Context starts the activity without a request
			// code.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			// Returns the context wrapped for further calls.
			return new PostActivityStarter(context);
		}

		public IntentBuilder_ setEndDate(String endDate) {
			// Each setter must use the same key that readExtras checks, or the matching field
			// stays unset.
			super.extra("endDate", endDate);
			return this;
		}

		public IntentBuilder_ setShopId(Integer shopId) {
			super.extra("shopId", shopId);
			return this;
		}

		public IntentBuilder_ setStartDate(String startDate) {
			super.extra("startDate", startDate);
			return this;
		}
	}
}
