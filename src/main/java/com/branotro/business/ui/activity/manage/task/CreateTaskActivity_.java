/*
 * Wires a task-creation form to its launch extras and layout. The builder packs shop, zone, name
 * and price values into an Intent. onCreate copies them into the parent's fields before the
 * parent's own onCreate runs. Inflating the layout afterwards fires onViewChanged through the
 * notifier field; it looks up the form views, hooks three of them to the parent's onClick and then
 * calls initViews. During the parent's onCreate the extras are already set, but the view fields
 * are still null.
 */
package com.branotro.business.ui.activity.manage.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of TaskCreateFormActivity that reads its launch extras, binds views by id and routes clicks
 * to the parent's onClick.
 */
public final class CreateTaskActivity_
    extends TaskCreateFormActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that each setContentView overload fires, so the view fields are
     * rebound whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current static one, so the registration inside init_
        // lands on it rather than on whichever notifier was active; the previous one is kept for
        // restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the parent's onCreate can already use shopId,
        // shopName, bizZoneName and payAmount.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating only after the parent's onCreate is what triggers onViewChanged; until this
        // call returns, every bound view field is null.
        setContentView(R.layout.activity_create_task);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getIntent().getExtras() is null when the activity was started without extras, and
        // loadExtras checks for that.
        loadExtras(getIntent().getExtras());
    }

    /**
     * Only keys present in the bundle overwrite fields, so when setIntent calls this again a
     * missing key keeps the old value; for example, a new intent carrying only shopName changes
     * shopName and leaves shopId and payAmount as they were.
     */
    private void loadExtras(Bundle extras) {
        if (extras!= null) {
            if (extras.containsKey("shopId")) {
                // The cast throws ClassCastException if the extra holds anything other than an
                // Integer.
                shopId = ((Integer) extras.getSerializable("shopId"));
            }
            if (extras.containsKey("bizZoneId")) {
                // read but not kept
                Integer bizZoneId_ = ((Integer) extras.getSerializable("bizZoneId"));
            }
            if (extras.containsKey("shopName")) {
                shopName = extras.getString("shopName");
            }
            if (extras.containsKey("bizZoneName")) {
                bizZoneName = extras.getString("bizZoneName");
            }
            if (extras.containsKey("collectPointPrice")) {
                // The collectPointPrice extra is what fills payAmount.
                payAmount = ((Integer) extras.getSerializable("collectPointPrice"));
            }
        }
    }

    /**
     * All three overloads notify after the layout is in place, so any later content swap rebinds
     * every view field and runs initViews again.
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
        // Re-reads extras from the replacement intent; newIntent is dereferenced directly, so it
        // must not be null.
        loadExtras(newIntent.getExtras());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Serves the lookups in onViewChanged through the HasViews interface; findViewById returns
        // null for an id absent from the current layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All lookups must finish before the listeners and initViews below use the fields.
        shopNameView = hasViews.internalFindViewById(R.id.shop_name_view);
        bizZoneView = hasViews.internalFindViewById(R.id.biz_zone_view);
        startDateBar = hasViews.internalFindViewById(R.id.start_date_bar);
        endDateBar = hasViews.internalFindViewById(R.id.end_date_bar);
        countBar = hasViews.internalFindViewById(R.id.count_bar);
        totalView = hasViews.internalFindViewById(R.id.total_view);
        submitView = hasViews.internalFindViewById(R.id.submit_view);
        couponValueInput = hasViews.internalFindViewById(R.id.coupon_value_input);
        singleMaxTimesInput = hasViews.internalFindViewById(R.id.single_max_times_input);
        // Copied to a local and null-checked, so a layout without this id simply gets no listener
        // instead of throwing.
        View view_startDateBar = startDateBar;
        if (view_startDateBar!= null) {
            view_startDateBar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The start date bar, count bar and submit view all share the parent's
                    // onClick, which receives the tapped view to tell them apart; endDateBar is
                    // bound but gets no listener here.
                    CreateTaskActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_countBar = countBar;
        if (view_countBar!= null) {
            view_countBar.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateTaskActivity_.this.onClick(view);
                }

            }
            );
        }
        View view_submitView = submitView;
        if (view_submitView!= null) {
            view_submitView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateTaskActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, once every field above is bound and the listeners are set.
        initViews();
    }

    /**
     * Callers chain the with methods on the returned builder and then start it.
     */
    public static CreateTaskActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new CreateTaskActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            // Targets this subclass rather than the parent, so the extra loading and view binding
            // above run on launch.
            super(context, CreateTaskActivity_ .class);
        }

        /**
         * Each with method stores one extra under the key loadExtras reads and returns this for
         * chaining; a key that is never set leaves the matching field untouched.
         */
        public IntentBuilder_ withShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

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
         * Stored under collectPointPrice, which the started activity copies into payAmount.
         */
        public IntentBuilder_ withCollectPointPrice(Integer collectPointPrice) {
            super.extra("collectPointPrice", collectPointPrice);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // With an Activity context, the result returns to that Activity under requestCode,
                // using any lastOptions; any other Context falls back to startActivity, where
                // requestCode is dropped and no result comes back.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
