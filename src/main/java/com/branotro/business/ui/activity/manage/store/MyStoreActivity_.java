/*
 * Fills in intent extras and view references for the StoreListActivity screen before its own setup
 * runs. onCreate copies the "type" extra into storeType, lets the base class create, then inflates
 * activity_store_list. That inflation fires the view-changed notifier, whose callback binds
 * recyclerView and emptyParent and then calls initData. IntentBuilder_ starts the screen from a
 * Context or a Fragment and carries the type value under the same "type" key that loadExtras_
 * reads.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyStoreActivity_
    extends StoreListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_= new OnViewChangedNotifier();

    public static MyStoreActivity_ .IntentBuilder_ intent(android.content.Context context) {
        return new MyStoreActivity_ .IntentBuilder_(context);
    }

    public static MyStoreActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MyStoreActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes this activity's notifier current, so the registration inside init_ is
        // recorded on it; the earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so storeType already holds the extra while the base class
        // creates.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Only after this inflation are recyclerView and emptyParent bound and initData run; none
        // of them are ready during super.onCreate.
        setContentView(R.layout.activity_store_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no "type" key, storeType keeps its current value;
        // intent(ctx).type("own") gives storeType "own".
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                storeType = extras_.getString("type");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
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

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps storeType in step with a replacement intent; views are not rebound and initData is
        // not called again here.
        super.setIntent(newIntent);
        loadExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        emptyParent = ((LinearLayout) hasViews.internalFindViewById(R.id.empty_parent));
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyStoreActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyStoreActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyStoreActivity_ .class);
            // Kept so startForResult delivers the result to this fragment rather than to its host
            // activity.
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // For example, startForResult(7) from a fragment reports code 7 to that fragment, and
            // from an Activity context to that activity; any other context gets a plain start and
            // no result.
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

        public MyStoreActivity_ .IntentBuilder_ type(String type) {
            return super.extra("type", type);
        }

    }

}
