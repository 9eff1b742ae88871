/*
 * Subclass of SpecificationSelectActivity that fills its fields from intent extras and looks up
 * its views, using AndroidAnnotations' notifier API. onCreate reads the extras and registers this
 * activity as a view listener. It then sets the layout, and each setContentView call makes
 * onViewChanged look up the three views and call initAdapter. IntentBuilder_ starts this activity
 * for a result from a fragment or an activity.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class SpeNameActivity_ extends SpecificationSelectActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // This activity's notifier is made current while the extras are read and the superclass is
        // created, so the registration in initInjection goes into bindingHelper. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.bindingHelper);
        this.initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the views and the adapter are ready only
        // after this call.
        this.setContentView(R.layout.activity_specification_name);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.recycler_view_spe_name);
        this.specNameEdit = (ClearEditText)hasViews.internalFindViewById(R.id.search_edit);
        this.titleBar = (TitleRightBar)hasViews.internalFindViewById(R.id.title_bar);
        // initAdapter runs after the three fields are bound, so it can use them.
        this.initAdapter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.bindingHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent reloads the extras. Keys missing from it keep their earlier values.
        this.loadExtras();
    }

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadExtras();
    }

    private void loadExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("shopId")) {
                this.shopId = extras.getInt("shopId");
            }

            if (extras.containsKey("categoryId")) {
                // The categoryId extra is stored in productId.
                this.productId = extras.getInt("categoryId");
            }

            if (extras.containsKey("position")) {
                this.position = extras.getInt("position");
            }
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SpeNameActivity_.IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SpeNameActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes precedence, then an Activity together with lastOptions. Any other
            // context starts the activity with startActivity, without a request code, so no result
            // comes back.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult(
                        (Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
