/*
 * Connects SaleTimeActivity to the time-range layout. It copies the timeRange string from the
 * launch intent, binds the title bar, list, switch, scroll view and two layout views, and sends
 * clicks on the action view to addTimeRange. During onCreate this object registers on its own
 * notifier while extras are read; setContentView then fires that notifier so onViewChanged binds
 * the views and calls initViews. IntentBuilder_ supplies the single extra.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductTimeRangeActivity_
    extends SaleTimeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Only timeRange is read. A missing key keeps the field's prior value, and a value of another
     * type reads as null.
     */
    private void readExtras() {
        Bundle extraBundle_ = getIntent().getExtras();
        if (extraBundle_!= null) {
            if (extraBundle_.containsKey("timeRange")) {
                timeRange = extraBundle_.getString("timeRange");
            }
        }
    }

    public static ProductTimeRangeActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new ProductTimeRangeActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initFromBundle goes to the current notifier, so injectionHelper is
        // swapped in around it and the old notifier is restored before inflating. Extras are read
        // first, so the parent onCreate already sees timeRange.
        final OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        setContentView(R.layout.activity_time_range);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        recyclerView = ((KpRecyclerView) finder.internalFindViewById(R.id.recycler_view));
        allDaySwitch = ((SwitchCompat) finder.internalFindViewById(R.id.switch_view));
        // contentView comes from the empty_view id and headerLayout from
        // bottom_layout_product_time_range, so layout edits must follow these ids rather than the
        // field names.
        contentView = finder.internalFindViewById(R.id.empty_view);
        headerLayout = ((RelativeLayout) finder.internalFindViewById(R.id.bottom_layout_product_time_range));
        rangeScrollView =((NestedScrollView) finder.internalFindViewById(R.id.scroll_view));
        // Kept only locally; a click on it calls addTimeRange, which takes no view argument.
        View addTimeRangeView = finder.internalFindViewById(R.id.tv_action);
        if (addTimeRangeView!= null) {
            addTimeRangeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductTimeRangeActivity_.this.addTimeRange();
                }

            }
            );
        }
        // Runs after all six fields are bound; any id missing from the layout leaves its field
        // null.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload fires the notifier, so any way of setting content rebinds the views and
        // reruns initViews.
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only timeRange is refreshed from the new intent; views are not rebuilt.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder <IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ProductTimeRangeActivity_.class);
        }

        /**
         * Written under the same key readExtras checks for.
         */
        public ProductTimeRangeActivity_ .IntentBuilder_ timeRange(String timeRange) {
            return ((ProductTimeRangeActivity_.IntentBuilder_) super.extra("timeRange", timeRange));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
