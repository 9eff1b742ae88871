/*
 * Opens the date-range screen, built on BaseCalendarActivity, which takes no launch extras. During
 * onCreate the activity registers with its own notifier. Setting the layout then triggers
 * onViewChanged, which binds the title bar, the calendar view and the range text into inherited
 * fields before calling initViews.
 */
package com.branotro.business.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Silences lint's DefaultLocale check for this class.
 */
@SuppressLint("DefaultLocale")
public final class RangeTimeActivity_ extends BaseCalendarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier only while onCreate registers this activity, and fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public RangeTimeActivity_()
    {
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    /**
     * Only registers this activity as a listener. There are no extras to read, which is also why
     * there is no setIntent override.
     */
    private void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * No listeners are attached here. initViews runs once the three fields are set, and again
     * after any later setContentView.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titleBar = (TitleRightBar)hasViews.internalFindViewById(R.id.title_bar);
        calendarView = (CalendarView)hasViews.internalFindViewById(R.id.calendarView);
        rangeTimeText = (TextView)hasViews.internalFindViewById(R.id.text_range_time);
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // viewBinder must be current while initialize registers, and the previous notifier is
        // restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_range_time);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * The builder adds no setters of its own; it only names this activity as the launch target.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Launch order: support fragment, then platform fragment, then Activity context, otherwise
         * a plain startActivity with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            {
                if(context instanceof Activity)
                {
                    Activity activity = (Activity)context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else
                {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context)
        {
            super(context, RangeTimeActivity_.class);
        }
    }
}
