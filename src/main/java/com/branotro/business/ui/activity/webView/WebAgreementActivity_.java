/*
 * Shows an agreement web page through AgreementActivity. The "url" extra is copied into
 * agreementType before super.onCreate runs, so the field is ready when the base class is created.
 * Inflating activity_web_agreement then fires onViewChanged, which binds the title bar, the
 * agreement-specific web view and the progress bar, and calls loadAgreementPage. setIntent
 * re-reads the extra. The builder is created from a Fragment, so a result from startForResult goes
 * back to that fragment.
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

public final class WebAgreementActivity_ extends AgreementActivity implements HasViews, OnViewChangedListener {
	/**
	 * Notifier used by this instance; the three setContentView overrides notify it, and it is made
	 * current only for the length of initInjector and super.onCreate.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public static IntentBuilder_ newIntentBuilder(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	private void initInjector(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Extras are read before super.onCreate, so agreementType already holds the caller's value
		// when the base class is created and later when loadAgreementPage runs.
		readExtras();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Make this activity's injector current while the base class is created, then restore the previous one.
		OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewHelper);
		// Because the listener is already registered, this inflation triggers onViewChanged and
		// loads the agreement page before onCreate returns.
		setContentView(R.layout.activity_web_agreement);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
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
		// A replacement intent updates agreementType here. The page is not reloaded by this
		// method, only on the next content change.
		readExtras();
	}

	private void readExtras() {
		// getExtras is null for an intent without extras; in that case agreementType keeps
		// whatever value it had.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			// Only a present key overwrites the field. For example, setUrl("terms") on the builder
			// stores "terms" under "url" and it comes back here as agreementType = "terms", while
			// an intent without "url" leaves the field as it was.
			if (extras_.containsKey("url")) {
				agreementType = extras_.getString("url");
			}
		}
	}

	@Override
	public void onViewChanged(HasViews view) {
		titleBar = (TitleBar) view.internalFindViewById(R.id.title_bar);
		// This layout uses its own web view id, not the web_view id used by the common layout.
		webView = (KpWebView) view.internalFindViewById(R.id.web_view_web_agreement);
		progressBar = (ProgressBar) view.internalFindViewById(R.id.progress_bar);
		loadAgreementPage();
	}

	@Override
	public <T extends View> T internalFindViewById(int resourceId) {
		return findViewById(resourceId);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, WebAgreementActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's host activity becomes the builder's context. Fragment.getActivity
			// returns null while the fragment is not attached, so the builder must be made from an
			// attached fragment.
			super(fragment.getActivity(), WebAgreementActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A fragment given to the constructor receives the result. Otherwise an Activity
			// context starts with the request code, and any other Context starts without one, so
			// no result is delivered.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}

		public IntentBuilder_ setUrl(String url) {
			// Must use the same key that readExtras looks up, or agreementType is never filled.
			super.extra("url", url);
			return this;
		}
	}
}
