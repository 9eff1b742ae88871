/*
 * Hosts an order-list screen configured by seven Intent extras: ship start and end dates, building
 * code, site code, receiver mobile, an Integer shop id and a list of status strings. These are
 * copied into inherited fields before super.onCreate and again on setIntent. After the order-list
 * layout is inflated, the pull-to-refresh view is bound, then initViews and afterViews run in that
 * order. A private notifier, current only during onCreate, routes each setContentView variant to
 * onViewChanged.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListActivity_
        extends BaseOrderListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; init registers the activity on it while it is current.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Callers chain any of the seven extra setters on the returned builder, then start it.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each of the seven fields changes only when its key is present; a missing key or a null
     * extras bundle leaves the fields as they were.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shipStartDate")) {
                shipStartDate = extras_.getString("shipStartDate");
            }
            if (extras_.containsKey("shipEndDate")) {
                shipEndDate = extras_.getString("shipEndDate");
            }
            if (extras_.containsKey("buildingCode")) {
                buildingCode = extras_.getString("buildingCode");
            }
            if (extras_.containsKey("siteCode")) {
                siteCode = extras_.getString("siteCode");
            }
            if (extras_.containsKey("receiverMobile")) {
                receiverMobile = extras_.getString("receiverMobile");
            }
            if (extras_.containsKey("shopId")) {
                // shopId is read as a Serializable and cast to Integer, so a null stored value
                // stays null instead of becoming 0, while a non-Integer value fails the cast.
                shopId = ((Integer) extras_.getSerializable("shopId"));
            }
            if (extras_.containsKey("statuses")) {
                // Returns the stored list of strings, or null if the stored value is not a string
                // list.
                statuses = extras_.getStringArrayList("statuses");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is null if the id is missing from the layout; it is not checked before
        // initViews uses the activity.
        refreshRecyclerView = ((PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.swipe_refresh_layout));
        // initViews runs before afterViews, both after the field is bound, so afterViews can rely
        // on whatever initViews set up.
        initViews();
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewBinder current so init's registration targets it.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // All seven extras are read before the base class's onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations are not attached here.
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Inflation fires the override below, which binds the view and runs initViews and
        // afterViews.
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each later content change binds the view again and runs both initViews and afterViews
        // again.
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads all seven keys from the replacement Intent; absent keys keep their earlier
        // values.
        readIntentExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment appFragment;
        private androidx.fragment.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OrderListActivity_.class);
        }

        /**
         * Takes an Integer rather than an int, so a caller can pass null; the reader uses
         * getSerializable to match.
         */
        public IntentBuilder_ shopId(Integer shopId) {
            return super.extra("shopId", shopId);
        }

        public IntentBuilder_ shipStartDate(String shipStartDate) {
            return super.extra("shipStartDate", shipStartDate);
        }

        /**
         * The list is stored under statuses and read back with getStringArrayList.
         */
        public IntentBuilder_ statuses(ArrayList<String> statuses) {
            return super.extra("statuses", statuses);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ shipEndDate(String shipEndDate) {
            return super.extra("shipEndDate", shipEndDate);
        }

        public IntentBuilder_ buildingCode(String buildingCode) {
            return super.extra("buildingCode", buildingCode);
        }

        public IntentBuilder_ siteCode(String siteCode) {
            return super.extra("siteCode", siteCode);
        }

        public IntentBuilder_ receiverMobile(String receiverMobile) {
            return super.extra("receiverMobile", receiverMobile);
        }

    }

}
