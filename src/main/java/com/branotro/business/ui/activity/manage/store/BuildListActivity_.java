/*
 * Adds view binding, intent-extra reading and a typed launcher to the build list screen defined in
 * BuildCodeListActivity. onCreate reads the "buildList" extra into buildCodes before the base
 * class's onCreate runs, then inflates the layout. Each setContentView overload fires this
 * activity's OnViewChangedNotifier, which calls onViewChanged to bind the RecyclerView and run
 * initBuildList. Callers start the screen through createIntentBuilder, whose IntentBuilder_ puts
 * the string extra under the same key that readIntentExtras looks up.
 */
package com.branotro.business.ui.activity.manage.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import com.branotro.business.R;

@SuppressLint("Registered")
public final class BuildListActivity_ extends BuildCodeListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it holds the listener registered in injectState, and every
     * setContentView overload notifies it.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    /**
     * Must run while activityHelper is the current notifier, because registration attaches this
     * listener to whichever notifier is current; the saved-state bundle is not read.
     */
    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * If the extras bundle or the key is missing, buildCodes is left untouched rather than set to
     * null, so it keeps whatever value it already had.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("buildList")) {
                this.buildCodes = extras_.getString("buildList");
            }
        }
    }

    public static BuildListActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new BuildListActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's helper while the base class is created, then restore the previous one.
        final OnViewChangedNotifier father = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        this.injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(father);
        // The layout is set after the previous notifier is restored and still reaches
        // onViewChanged, because setContentView notifies activityHelper directly.
        setContentView(R.layout.activity_build_list);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById yields null if the layout lacks this id, and initBuildList then sees a null
        // recyclerView; any later setContentView call rebinds the view and reruns initBuildList.
        this.recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recycler_view_build_list));
        initBuildList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged(this);
    }

    /**
     * Re-reads extras from the replacement intent: a new intent carrying buildList "B" overwrites
     * buildCodes with "B", while an intent without the key keeps the old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BuildListActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, BuildListActivity_.class);
        }

        /**
         * When the context is not an Activity, the intent is started plainly, so requestCode is
         * dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context) ,intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes the value under "buildList", the key that readIntentExtras copies into
         * buildCodes, and returns this builder for chaining.
         */
        public BuildListActivity_.IntentBuilder_ scopeValueDesc(String buildList) {
            return super.extra("buildList", buildList);
        }

    }

}
