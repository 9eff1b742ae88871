/*
 * Drives a task statistics screen from launch extras and the activity_task_statistics layout. The
 * builder can be made from a Context or a Fragment and stores extras. loadExtras copies them into
 * the parent's fields before its onCreate. setContentView then triggers onViewChanged, which binds
 * the title, tab, pager and count views, wires two click targets to onClick and three toggles to
 * onPeriodChecked, and finally calls initViews. The extra keys do not match the fields they fill:
 * shopId feeds taskId and bizZoneId feeds shopId, so callers must think in keys, not field names.
 */
package com.branotro.business.ui.activity.manage.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of TaskStatisticsActivity that reads its launch extras, binds the statistics layout and
 * routes clicks and period toggles to the parent.
 */
public final class MarketTaskActivity_
    extends TaskStatisticsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload so that the view fields and listeners are rebuilt for
     * the new content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration inside init_ attaches to it; the
        // old one is held for restoring below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras arrive before super.onCreate, so taskId, shopId, both names and collectPointTimes
        // are already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior notifier once registration is done, so later registrations do not
        // attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the parent's onCreate fires onViewChanged; before this call, the view
        // fields are null.
        setContentView(R.layout.activity_task_statistics);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras(getIntent().getExtras());
    }

    /**
     * Absent keys leave fields untouched, which matters when setIntent calls this again with a
     * partial bundle.
     */
    private void loadExtras(Bundle extras) {
        if (extras!= null) {
            if (extras.containsKey("shopId")) {
                // The shopId extra fills taskId; a builder given withShopId(42) opens the screen
                // with taskId 42.
                taskId = ((Integer) extras.getSerializable("shopId"));
            }
            if (extras.containsKey("bizZoneId")) {
                // The bizZoneId extra fills shopId.
                shopId = ((Integer) extras.getSerializable("bizZoneId"));
            }
            if (extras.containsKey("shopName")) {
                shopName = extras.getString("shopName");
            }
            if (extras.containsKey("bizZoneName")) {
                bizZoneName = extras.getString("bizZoneName");
            }
            if (extras.containsKey("collectPointPrice")) {
                // getInt returns 0 instead of throwing when the stored value is not an int;
                // withCollectPointPrice takes a primitive int, so the types match.
                collectPointTimes = extras.getInt("collectPointPrice");
            }
        }
    }

    /**
     * Each overload notifies after the content is set, so replacing the content re-runs the
     * bindings and initViews.
     */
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
        // Reloads extras from a replacement intent, overwriting only the keys it carries.
        loadExtras(newIntent.getExtras());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the current layout; every listener below is guarded
        // against that.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These six are kept in fields for the parent; the end, start and period views are only
        // locals, since they are needed just to attach listeners.
        titleBar = hasViews.internalFindViewById(R.id.title_bar);
        tabLayout = hasViews.internalFindViewById(R.id.tab_layout);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        clickView = hasViews.internalFindViewById(R.id.click_view);
        orderCountView = hasViews.internalFindViewById(R.id.order_count_view);
        successOrderCountView = hasViews.internalFindViewById(R.id.success_order_count_view);
        View view_end = hasViews.internalFindViewById(R.id.end);
        View view_start = hasViews.internalFindViewById(R.id.start);
        CompoundButton view_period_one = hasViews.internalFindViewById(R.id.period_one);
        CompoundButton view_period_two = hasViews.internalFindViewById(R.id.period_two);
        CompoundButton view_period_three = hasViews.internalFindViewById(R.id.period_three);
        // End and start both route to the parent's single onClick, which receives the tapped view
        // to tell them apart.
        if (view_end!= null) {
            view_end.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MarketTaskActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_start!= null) {
            view_start.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MarketTaskActivity_.this.onClick(view);
                }

            }
            );
        }
        // The listener fires on both checking and unchecking and passes the new state as b, so
        // onPeriodChecked sees every transition of each of the three period buttons.
        if (view_period_one!= null) {
            view_period_one.setOnCheckedChangeListener(new OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    onPeriodChecked((compoundButton), b);
                }

            }
            );
        }
        if (view_period_two!= null) {
            view_period_two.setOnCheckedChangeListener(new OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    onPeriodChecked((compoundButton), b);
                }

            }
            );
        }
        if (view_period_three!= null) {
            view_period_three.setOnCheckedChangeListener(new OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    onPeriodChecked((compoundButton), b);
                }

            }
            );
        }
        // Called after all lookups and listeners are in place.
        initViews();
    }

    public static MarketTaskActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new MarketTaskActivity_ .IntentBuilder_(context);
    }

    /**
     * Fragment variant: the builder uses the fragment's activity as its context and remembers the
     * fragment, so startForResult goes through it.
     */
    public static MarketTaskActivity_ .IntentBuilder_ intentBuilder(Fragment fragment) {
        return new MarketTaskActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MarketTaskActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the Intent's context, so the fragment should be
            // attached when the builder is created.
            super(fragment.getActivity(), MarketTaskActivity_ .class);
            // Having a fragment makes startForResult start through the fragment, so the result is
            // delivered to the fragment rather than to its activity.
            fragment_ = fragment;
        }

        /**
         * The key, not the parameter name, decides the field: on the started screen this value
         * lands in taskId.
         */
        public IntentBuilder_ withShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        /**
         * Ends up in shopId on the started screen.
         */
        public IntentBuilder_ withBizZoneId(Integer bizZoneId) {
            super.extra("bizZoneId", bizZoneId);
            return this;
        }

        public IntentBuilder_ withShopName(String shopName) {
            super.extra("shopName", shopName);
            return this;
        }

        public IntentBuilder_ withBizZoneName(String bizZoneName) {
            super.extra("bizZoneName", bizZoneName);
            return this;
        }

        /**
         * Takes a primitive int to match the getInt read in loadExtras, and fills
         * collectPointTimes.
         */
        public IntentBuilder_ withCollectPointPrice(int collectPointPrice) {
            super.extra("collectPointPrice", collectPointPrice);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through the fragment. Otherwise, an Activity
            // context starts for result with lastOptions, and a plain Context just starts the
            // activity without the requestCode.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The starter wraps the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

    }

}
