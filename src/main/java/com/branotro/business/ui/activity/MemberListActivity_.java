/*
 * Binds the member-list screen: a pull-to-refresh list and an add-member button whose click calls
 * addMember(). When setContentView fires viewCache, onViewChanged assigns the list field, wires
 * the button, then runs initRecyclerView() before afterViews(). The screen reads no extras, and
 * IntentBuilder_ starts it from a plain context.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberListActivity_
        extends BaseMemberListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewCache = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned without a null check, so initRecyclerView sees whatever the lookup returned,
        // including null for a missing id.
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        View view_tv_add_member = hasViews.internalFindViewById(R.id.tv_add_member);
        // Only the button's listener is needed, so the view isn't stored. No listener is attached
        // if the id is missing.
        if (view_tv_add_member != null) {
            view_tv_add_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberListActivity_.this.addMember();
                }
            });
        }
        // The list is prepared first, so afterViews runs with it already initialised.
        initRecyclerView();
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during injection go to this activity's notifier
        OnViewChangedNotifier previousViewCache = OnViewChangedNotifier.replaceNotifier(viewCache);
        // Runs before super.onCreate, so this activity is registered on viewCache before any
        // layout is set.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewCache);
        setContentView(R.layout.activity_member_list);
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

        private androidx.fragment.app.Fragment supportFragment;

        private Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, MemberListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Uses the first launcher that applies: support fragment, platform fragment, activity,
            // then plain context. On the plain-context path no result is returned for requestCode.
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
