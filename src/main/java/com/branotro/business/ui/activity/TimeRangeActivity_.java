/*
 * Shows a screen that reads a time range, a shop id and a type from the intent that launched it,
 * binds a title bar, a list and an add button from its layout, and then runs initData. In onCreate
 * it installs its own OnViewChangedNotifier, so init_ registers the activity as a listener and
 * copies the extras into inherited fields. The setContentView call that follows fires that
 * notifier, and onViewChanged then binds the views and starts data loading. IntentBuilder_ writes
 * the same three extra keys onto the launching intent.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimeRangeActivity_ extends BaseTitleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, and every setContentView overload fires it, which is
     * what drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Callers start here: the returned builder's intent targets this class and can take timeRange,
     * shopId and type before the screen is started.
     */
    public static com.branotro.business.ui.activity.TimeRangeActivity_.IntentBuilder_ intent(Context context) {
        return new com.branotro.business.ui.activity.TimeRangeActivity_.IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which is onViewChangedNotifier_ only
        // because onCreate swaps it in before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // The extras may be absent entirely, and each key is checked on its own, so a missing key
        // leaves the inherited field at its earlier value instead of overwriting it with null or
        // 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("timeRange")) {
                timeRange = extras_.getString("timeRange");
            }
            if (extras_.containsKey("shopId")) {
                // Read as an int, so the builder's shopId(int) must supply it; Bundle.getInt
                // returns 0 when the stored value has another type.
                shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("type")) {
                type = extras_.getString("type");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked here; a view of the wrong type fails with ClassCastException at
        // the caller's cast or assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field ends up null if the layout lacks its id, and the cast throws if the id belongs
        // to a view of a different class.
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        recyclerView = ((KpRecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        View view_tv_add_time_range = hasViews.internalFindViewById(R.id.tv_add_time_range);
        // The listener is attached only when the add view exists; without it, addTimeRange cannot
        // be reached from this view.
        if (view_tv_add_time_range!= null) {
            view_tv_add_time_range.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeRangeActivity_.this.addTimeRange();
                }

            });
        }
        // initData runs only after titleBar and recyclerView are assigned, so it can use them; any
        // later setContentView call binds them again and runs initData again.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier so that registrations made by init_ and by
        // super.onCreate attach here; the previous notifier is put back right afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, but the override below fires
        // onViewChangedNotifier_ directly, which starts view binding and initData.
        setContentView(R.layout.activity_time_range);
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
        // Re-reads the extras so that later reads of timeRange, shopId and type reflect the new
        // intent; views are not bound again and initData does not run again here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<com.branotro.business.ui.activity.TimeRangeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TimeRangeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then the context
            // itself; the support-fragment call does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        // An Activity context receives the result keyed by requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so requestCode is dropped and
                        // the target is started as an ordinary activity.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public com.branotro.business.ui.activity.TimeRangeActivity_.IntentBuilder_ timeRange(String timeRange) {
            // These keys must match the ones injectExtras_ reads; if only one side is renamed, the
            // field silently stays unset.
            return super.extra("timeRange", timeRange);
        }

        public com.branotro.business.ui.activity.TimeRangeActivity_.IntentBuilder_ shopId(int shopId) {
            return super.extra("shopId", shopId);
        }

        public com.branotro.business.ui.activity.TimeRangeActivity_.IntentBuilder_ type(String type) {
            return super.extra("type", type);
        }

    }

}
