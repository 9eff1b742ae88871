/*
 * Shows an agreement page in a web view. onViewChanged binds the web view and a progress bar and
 * then calls initData. onCreate installs the instance's notifier only while init_ and
 * super.onCreate run, which registers the activity as a listener, and the setContentView that
 * follows fires it. IntentBuilder_, reached through a support fragment, launches this screen and
 * starts it for a result through that fragment when one is set.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpWebView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebAgreementActivity_ extends BaseWebAgreementActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Uses the fragment's activity as the launch context, so the fragment must be attached when
     * this is called.
     */
    public static com.branotro.business.ui.activity.WebAgreementActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new com.branotro.business.ui.activity.WebAgreementActivity_.IntentBuilder_(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        // Reaches onViewChangedNotifier_ only because onCreate has made it the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initData relies on these two fields; a missing id leaves a field null, and a view of
        // another class makes the cast throw.
        webView = ((KpWebView) hasViews.internalFindViewById(R.id.web_agreement));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressbar));
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap confines registrations from init_ and super.onCreate to this instance; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below fires the notifier, so binding and initData start from this call.
        setContentView(R.layout.activity_web_agreement);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the content is set, so the views exist when onViewChanged
        // looks them up.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<com.branotro.business.ui.activity.WebAgreementActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebAgreementActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WebAgreementActivity_.class);
            // Keeps the fragment so that a later startForResult sends the result to the fragment
            // itself.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the support fragment when one is held; this call does not pass
            // lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        // An Activity context receives the result under requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so the screen is started without
                        // requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
