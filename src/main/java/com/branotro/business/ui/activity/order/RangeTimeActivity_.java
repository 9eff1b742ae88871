/*
 * Binds CalendarRangeActivity to the activity_range_time layout. onCreate registers onViewChanged
 * and then sets the layout; the resulting callback finds the title bar, calendar view and range
 * text before calling initCalendar. The screen reads no launch extras. IntentBuilder_ is built
 * from a Context and starts the screen for a result through the calling Activity when there is
 * one.
 */
package com.branotro.business.ui.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.haibin.calendarview.CalendarView;
import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint({"DefaultLocale"})
public final class RangeTimeActivity_ extends CalendarRangeActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    // Only registers the view listener, because this screen copies no extras.
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout calls onViewChanged right away, so initCalendar has run before
        // onCreate returns.
        setContentView(R.layout.activity_range_time);
    }

    @Override
    public void onViewChanged(HasViews embeddedViewFinder) {
        // The view under R.id.titleBar is cast to TitleRightBar. If the layout puts another view
        // type under that id, startup fails with a ClassCastException.
        this.titleRightBar = (TitleRightBar) embeddedViewFinder.internalFindViewById(R.id.titleBar);
        this.calendarView = (CalendarView) embeddedViewFinder.internalFindViewById(R.id.calendarView);
        this.rangeText = (TextView) embeddedViewFinder.internalFindViewById(R.id.rangeTxt);
        // Runs after all three fields are assigned; any of them is null if its id is missing from
        // the layout.
        initCalendar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, RangeTimeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity context delivers requestCode through ActivityCompat with any stored
            // options. Any other Context uses plain startActivity, and no result is returned.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
