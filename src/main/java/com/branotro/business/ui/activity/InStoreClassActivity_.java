/*
 * Binds the in-store class screen and copies two int extras, shopId and inStoreId, from the
 * launching intent into fields. Extras are read before the base onCreate runs, so the base class
 * sees them during creation. Views are looked up only when setContentView fires viewCache;
 * onViewChanged then calls afterViews once the recycler view and title bar are assigned. setIntent
 * reloads the extras, and IntentBuilder_ writes them under the same keys that loadExtras reads.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InStoreClassActivity_
        extends BaseInStoreClassActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewCache = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs before super.onCreate, so shopId and inStoreId are set before the base class's
        // creation code.
        loadExtras();
    }

    private void loadExtras() {
        // Assumes getIntent() is non-null. A launch intent with no extras leaves both fields at
        // their current values.
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is copied only if present, so a missing key keeps the old value. For
            // example, an intent built with shopId(7) alone sets shopId to 7 and leaves inStoreId
            // as it was. A value stored under the key with another type reads as 0 from getInt.
            if (extras_.containsKey("shopId")) {
                shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("inStoreId")) {
                inStoreId = extras_.getInt("inStoreId");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_in_store_class);
        titleBar = (TitleRightBar) hasViews.internalFindViewById(R.id.title_bar);
        // Called after both fields are assigned, so afterViews may use them. It runs again on
        // every setContentView call.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during injection go to this activity's notifier
        OnViewChangedNotifier previousViewCache = OnViewChangedNotifier.replaceNotifier(viewCache);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewCache);
        setContentView(R.layout.activity_in_store_class);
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in step with a replacing intent. Keys absent from the new intent keep
        // the values from the earlier one.
        loadExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment supportFragment;

        private Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, InStoreClassActivity_.class);
        }

        /**
         * Launches through the first of support fragment, platform fragment, activity or plain
         * context that applies. Only the plain-context path ignores requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        public IntentBuilder_ shopId(int shopId) {
            // These key strings must match the ones in loadExtras exactly, or the value is ignored
            // when the screen reads its extras.
            return super.extra("shopId", shopId);
        }

        public IntentBuilder_ inStoreId(int inStoreId) {
            return super.extra("inStoreId", inStoreId);
        }

    }

}
