/*
 * Shows the settled-bill list screen of MealSettleListActivity: onCreate inflates
 * activity_settle_list, and the setContentView override fires the view notifier into
 * onViewChanged. There the pull-to-refresh list is bound to refreshView, then initRecyclerView and
 * showEmptyHint run in that order. IntentBuilder_ launches the screen from a Context and carries
 * no extras.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class SettledBillActivity_
    extends MealSettleListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that the setContentView overrides use to call onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is installed only around super.onCreate and the previous one is
        // restored afterwards, so the registration in initInjection attaches this activity to its
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_settle_list);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // refreshView is bound to the layout's recyclerView id and is null if the layout lacks
        // that id, which initRecyclerView would then receive.
        refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(R.id.recyclerView));
        // The list is set up before the empty hint is shown, and both run only after refreshView
        // is bound.
        initRecyclerView();
        showEmptyHint();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant reruns onViewChanged, so replacing the content binds
        // refreshView again and repeats the list setup.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SettledBillActivity_.class);
        }

        
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context keeps the request code and lastOptions; any other Context
                // falls back to startActivity, and no result is delivered.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
