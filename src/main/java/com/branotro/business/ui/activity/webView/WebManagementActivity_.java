/*
 * Shows a configurable web page through WebPageActivity. Up to seven optional extras are copied
 * into base-class fields before super.onCreate, and the copy is repeated when setIntent replaces
 * the intent. Inflating activity_web_management then fires onViewChanged, which binds the web
 * view, progress bar and title bar and calls loadWebPage. The nested IntentBuilder_ can be made
 * from a Context or a Fragment. Its setters write the keys that readExtras reads, so each key pair
 * must stay in step.
 */
package com.branotro.business.ui.activity.webView;

import android.annotation.SuppressLint;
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
import com.branotro.business.ui.bean.Advertisement;
import com.branotro.business.ui.view.KpWebView;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Suppresses Android lint's warning that this activity is not declared in the manifest.
 */
@SuppressLint("Registered")
public final class WebManagementActivity_ extends WebPageActivity implements HasViews, OnViewChangedListener {
	/**
	 * Notifier private to this activity; it is current only during initInjector and
	 * super.onCreate, and it is fired after each content change.
	 */
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public static IntentBuilder_ newIntentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	/**
	 * Builder bound to a fragment, so startForResult delivers the result to that fragment instead
	 * of to its activity.
	 */
	public static IntentBuilder_ newIntentBuilder(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	private void initInjector(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Reading here, before super.onCreate, means the fields already hold the caller's values
		// when the base class is created and when loadWebPage later uses them.
		readExtras();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Make this activity's injector current while the base class is created, then restore the previous one.
		OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewHelper);
		// Registration is complete by now, so this inflation binds the views and calls loadWebPage
		// before onCreate returns.
		setContentView(R.layout.activity_web_management);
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
		// Fields are refreshed from the new intent, but no reload happens here; the page loads
		// again only on the next content change.
		readExtras();
	}

	private void readExtras() {
		// Without extras, getExtras is null and every field keeps its prior value.
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			// Key names differ from field names: "TIME" fills bizCode and "money" fills bizName,
			// matching setTime and setMoney below.
			if (extras_.containsKey("TIME")) {
				bizCode = extras_.getString("TIME");
			}
			if (extras_.containsKey("money")) {
				bizName = extras_.getString("money");
			}
			if (extras_.containsKey("type")) {
				pageType = extras_.getString("type");
			}
			if (extras_.containsKey("adv")) {
				// getSerializable returns the stored object, and the cast throws
				// ClassCastException if the key holds another type.
				advertisement = ((Advertisement) extras_.getSerializable("adv"));
			}
			if (extras_.containsKey("shopId")) {
				// For example, setShopId(12) stores 12 under "shopId" and this reads it back as
				// statsShopId = 12. A null stored under the key sets the field to null.
				statsShopId = ((Integer) extras_.getSerializable("shopId"));
			}
			if (extras_.containsKey("advUrl")) {
				noticeUrl = extras_.getString("advUrl");
			}
			// No setter in this builder writes "id"; shopVisitId changes only if the intent
			// carries that key.
			if (extras_.containsKey("id")) {
				shopVisitId = ((Integer) extras_.getSerializable("id"));
			}
		}
	}

	@Override
	public void onViewChanged(HasViews view) {
		webView = (KpWebView) view.internalFindViewById(R.id.web_view_web_management);
		progressBar = (ProgressBar) view.internalFindViewById(R.id.progress_bar);
		titleBar = (TitleBar) view.internalFindViewById(R.id.title_bar);
		// All three view fields are assigned before loadWebPage runs.
		loadWebPage();
	}

	@Override
	public <T extends View> T internalFindViewById(int resourceId) {
		// Returns null for an id missing from the current layout.
		return findViewById(resourceId);
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, WebManagementActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's activity serves as the context, so the fragment must be attached when
			// the builder is made.
			super(fragment.getActivity(), WebManagementActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Fragment builders route the result to the fragment. Context builders use
			// ActivityCompat when the context is an Activity, and otherwise use startActivity,
			// which ignores requestCode.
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

		public IntentBuilder_ setAdvUrl(String noticeUrl) {
			// Read back into noticeUrl; "adv" below carries the Advertisement object itself as a
			// Serializable.
			super.extra("advUrl", noticeUrl);
			return this;
		}

		public IntentBuilder_ setAdv(Advertisement advertisement) {
			super.extra("adv", advertisement);
			return this;
		}

		public IntentBuilder_ setTime(String bizCode) {
			super.extra("TIME", bizCode);
			return this;
		}

		public IntentBuilder_ setMoney(String bizName) {
			super.extra("money", bizName);
			return this;
		}

		public IntentBuilder_ setShopId(Integer statsShopId) {
			super.extra("shopId", statsShopId);
			return this;
		}

		public IntentBuilder_ setType(String pageType) {
			super.extra("type", pageType);
			return this;
		}
	}
}
