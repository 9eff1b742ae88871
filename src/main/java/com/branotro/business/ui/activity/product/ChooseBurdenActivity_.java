/*
 * Extends BurdenPickerActivity with the AndroidAnnotations view-notifier pattern. It reads the
 * POSITION extra into position and binds the pull-to-refresh list and the search input. It wires
 * the unsearched hint to loadMoreData, then sets up the list and starts the first load. onCreate
 * registers the activity through helper while reading extras, restores the previous notifier after
 * super.onCreate, and sets the layout, which triggers onViewChanged. IntentBuilder_ puts the
 * POSITION and BURDEN_NAME extras under the keys readExtras checks.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseBurdenActivity_
        extends BurdenPickerActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * Runs while helper is the current notifier, so the registration is tied to helper.
     */
    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    //prepare intent params.
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // position changes only when the key is present; a null Bundle or missing key keeps
            // its default.
            if (extras_.containsKey("POSITION")) {
                this.position = extras_.getInt("POSITION");
            }
            if (extras_.containsKey("BURDEN_NAME")) {
                extras_.getString("BURDEN_NAME");
            }
        }
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.helper);
        this.initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout notifies helper, which runs onViewChanged and so the first data load.
        this.setContentView(R.layout.activity_choose_burden);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(R.id.choose_burden_recycler_view));
        this.searchInput = ((EditText) finder.internalFindViewById(R.id.search_edit));
        // A tap on this hint calls loadMoreData, not refreshData.
        View view_new_supplier = finder.internalFindViewById(R.id.burden_unsearched_hint);
        if (view_new_supplier!= null) {
            view_new_supplier.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseBurdenActivity_.this.loadMoreData();
                }

            }
            );
        }
        // The first load starts here, right after initRecyclerView, each time the content view is set.
        this.initRecyclerView();
        this.refreshData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    /**
     * Re-reads extras from the new intent; a missing POSITION keeps the old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChooseBurdenActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ChooseBurdenActivity_.class);
        }

        /**
         * A fragment launch is used when fragment_ is set. Otherwise an Activity context starts
         * for a result, and any other context just starts the activity with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ChooseBurdenActivity_.IntentBuilder_ setBurdenName(String burdenName) {
            return ((ChooseBurdenActivity_.IntentBuilder_) super.extra("BURDEN_NAME", burdenName));
        }

        /**
         * Stored under "POSITION", read back with getInt.
         */
        public ChooseBurdenActivity_.IntentBuilder_ setPosition(int position) {
            return ((ChooseBurdenActivity_.IntentBuilder_) super.extra("POSITION", position));
        }

    }

}
