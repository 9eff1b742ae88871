/*
 * Sets up the photo preview screen from its layout and launch extras through AndroidAnnotations.
 * onCreate installs this instance's notifier, registers the activity and reads the extras before
 * the parent's onCreate. It then restores the previous notifier and sets activity_watch_photo.
 * Each setContentView overload fires onViewChanged, which binds the container and title bar and
 * calls setupViewPager. setIntent reloads the extras, and IntentBuilder_ writes the photo and
 * title keys into the launch intent.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class WatchPhotoActivity_
    extends ImagePreviewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is installed and notifies them whenever the
     * content view is set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static WatchPhotoActivity_ .IntentBuilder_ createIntent(Context context) {
        return new WatchPhotoActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap initInjection and super.onCreate so the registration goes to this
        // instance's notifier. The old notifier is restored right after.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout after super.onCreate triggers onViewChanged, so setupViewPager sees
        // both the extras and the views already in place.
        setContentView(com.branotro.business.R.layout.activity_watch_photo);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        container = ((LinearLayout) viewFinder.internalFindViewById(com.branotro.business.R.id.container));
        titleBar = ((TitleBar) viewFinder.internalFindViewById(com.branotro.business.R.id.titleBar));
        // Runs after both fields are assigned, and again on every later setContentView call.
        setupViewPager();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads extras from the replacement intent; keys it lacks leave the current fields
        // unchanged.
        loadExtras();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void loadExtras() {
        // A null bundle, meaning the intent has no extras, skips every assignment.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("watch_photo")) {
                // A missing key leaves photoPaths untouched, while a key present with a null value
                // sets it to null.
                photoPaths = extras_.getStringArray("watch_photo");
            }
            if (extras_.containsKey("watchType")) {
                // watchType has no builder setter, so it is set only if the launching intent
                // carries it under this key.
                previewType = extras_.getString("watchType");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WatchPhotoActivity_ .IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, WatchPhotoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Stores the array under watch_photo, the key loadExtras reads into photoPaths, and
         * returns the builder for chaining.
         */
        public WatchPhotoActivity_ .IntentBuilder_ photos(String[] photos) {
            return ((WatchPhotoActivity_ .IntentBuilder_) super.extra("watch_photo", photos));
        }

        public WatchPhotoActivity_ .IntentBuilder_ title(String title) {
            return ((WatchPhotoActivity_ .IntentBuilder_) super.extra("title", title));
        }

    }

}
