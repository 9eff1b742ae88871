/*
 * Detail screen for a group activity and its items, connecting GroupActivityDetailActivity to the
 * AndroidAnnotations view API. IntentBuilder_ passes a GroupActivityItemBean as a Parcelable and
 * an ArrayList of ItemList. loadExtras reads them into activityItem and items before the parent's
 * onCreate. Setting the layout then fires onViewChanged, which binds the title, time, duration and
 * list views and calls bindData.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.ui.bean.group.GroupActivityItemBean;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupShopItemDetailsActivity_ extends GroupActivityDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    private void initBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Missing keys leave activityItem and items as they were, possibly null, and bindData
            // sees them in that state.
            if (extras_.containsKey("GroupActivityItemBean")) {
                activityItem = extras_.getParcelable("GroupActivityItemBean");
            }
            if (extras_.containsKey("itemList")) {
                // The list returns from getSerializable through an unchecked cast, so an element
                // of another type would fail only where it is used, not here.
                items = (ArrayList<ItemList>) extras_.getSerializable("itemList");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewNotifier lets initBundle register this activity with it; the previous
        // notifier comes back after super.onCreate.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // Triggers onViewChanged and bindData, so both extras are already loaded when bindData
        // runs.
        setContentView(R.layout.activity_group_activity_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent reloads the bean and the list but does not rerun bindData.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // No listeners are attached here; views are only bound, and a view whose id is missing
        // from the layout is stored as null.
        titleBar = (TitleBar) viewFinder.internalFindViewById(R.id.title_bar);
        shipTimeView = (TextView) viewFinder.internalFindViewById(R.id.tv_content_activity_ship_time);
        durationView = (TextView) viewFinder.internalFindViewById(R.id.tv_content_duration);
        listLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_items_list);
        durationLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_activity_duration);
        shipTimeLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.rl_activity_ship_time);
        recyclerView = (KpRecyclerView) viewFinder.internalFindViewById(R.id.rv_items);
        // bindData runs last, after every view field is assigned.
        bindData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, GroupShopItemDetailsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only the fragment or Activity paths deliver a result for requestCode; any other
            // context starts a plain activity.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ setGroupActivityItemBean(GroupActivityItemBean groupActivityItemBean) {
            // The explicit Parcelable cast selects the Parcelable overload of extra, matching the
            // getParcelable read in loadExtras.
            return super.extra("GroupActivityItemBean", (android.os.Parcelable) groupActivityItemBean);
        }

        public IntentBuilder_ setItemList(ArrayList<ItemList> itemList) {
            // loadExtras reads this key with getSerializable and casts the value back to
            // ArrayList<ItemList>.
            return super.extra("itemList", itemList);
        }
    }
}
