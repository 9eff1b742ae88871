/*
 * Binds the help-center screen to its layout and provides a launcher that starts it from a support
 * fragment. On creation the activity registers itself as a listener on its own notifier, runs the
 * base onCreate, then sets the layout. Each setContentView call fires that notifier, which calls
 * onViewChanged to look up the progress bar and the web view. IntentBuilder_ wraps the intent and
 * picks how the screen is started.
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

public final class HelpCenterActivity_
        extends BaseHelpCenterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this instance's view listeners. Every setContentView overload fires it, so the view
     * fields are looked up again after each layout change.
     */
    private final OnViewChangedNotifier viewCache = new OnViewChangedNotifier();

    /**
     * Takes a support fragment, so a screen started for a result through this builder reports back
     * to that fragment.
     */
    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout. The cast to T is unchecked, so a
        // wrong view type fails only where the result is cast or used.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields stay unassigned by this class until setContentView runs, so the base
        // onCreate can't rely on them.
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressbar);
        webView = (KpWebView) hasViews.internalFindViewById(R.id.webView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during injection go to this activity's notifier
        OnViewChangedNotifier previousViewCache = OnViewChangedNotifier.replaceNotifier(viewCache);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the global notifier back once creation is done. viewCache still holds this activity
        // as a listener, so the setContentView call that follows still triggers onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousViewCache);
        setContentView(R.layout.activity_center_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewCache.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewCache.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewCache.notifyViewChanged((HasViews) this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment supportFragment;

        private android.app.Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, HelpCenterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() returns null for a fragment that is not attached, so build from an
            // attached fragment.
            super(fragment.getActivity(), HelpCenterActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries launchers in order: support fragment, platform fragment, activity context,
            // then any other context. The support-fragment path drops lastOptions, and the plain
            // startActivity path drops requestCode, so no result comes back there.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (appFragment != null) {
                appFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
