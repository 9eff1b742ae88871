/*
 * Passes a category name into StoreCategoryChooseActivity and binds its list and title bar once
 * the layout is set. onCreate copies the "storeCategoryName" extra into selectedCategoryName, lets
 * the base class create, then inflates activity_store_category. That fires the notifier, whose
 * callback binds categoryRecyclerView and titleBar and calls initData.
 * IntentBuilder_.storeCategoryName writes the same key that loadExtras_ reads.
 */
package com.branotro.business.ui.activity.manage.store;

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
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreCategoryActivity_
    extends StoreCategoryChooseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_= new OnViewChangedNotifier();

    public static StoreCategoryActivity_ .IntentBuilder_ intent(android.content.Context context) {
        return new StoreCategoryActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this notifier current while init_ registers and super.onCreate runs, then restores
        // the earlier one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so selectedCategoryName is set before the base class creates.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // initData runs from here, through onViewChanged, after both views are bound; a later
        // setContentView runs it again.
        setContentView(R.layout.activity_store_category);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Absent extras or an absent key leave selectedCategoryName unchanged;
            // storeCategoryName("Food") makes it "Food".
            if (extras_.containsKey("storeCategoryName")) {
                selectedCategoryName = extras_.getString("storeCategoryName");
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
        super.setIntent(newIntent);
        // Picks up the name from a replacement intent; initData is not called again here.
        loadExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; initData is called regardless.
        categoryRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.category_recycler_view));
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StoreCategoryActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, StoreCategoryActivity_ .class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context gets the result under requestCode, so startForResult(2)
                // reports code 2 to it; another context type gets a plain start with no result.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public StoreCategoryActivity_ .IntentBuilder_ storeCategoryName(String storeCategoryName) {
            return super.extra("storeCategoryName", storeCategoryName);
        }

    }

}
