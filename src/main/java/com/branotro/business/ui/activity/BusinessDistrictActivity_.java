/*
 * Binds the business-district screen's recycler view, location texts and title bar into the fields
 * of DistrictBaseActivity, and wires the location-reset text to onLocationResetClick. onCreate
 * swaps in viewInjector, registers, calls the base onCreate, restores the prior notifier and then
 * inflates activity_business_district. That inflation reaches onViewChanged through the
 * setContentView override. afterViews runs at the end of every such pass, and a Context-based
 * builder launches the screen.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessDistrictActivity_
    extends DistrictBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives notifications only from this activity's setContentView overrides, because only this
     * activity registers with it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static BusinessDistrictActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new BusinessDistrictActivity_.IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each cast fails with ClassCastException if the view with that id is of another type. A
     * missing id leaves the field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (KpRecyclerView)hasViews.internalFindViewById(R.id.recycler_view);
        locationText = (TextView)hasViews.internalFindViewById(R.id.tv_location);
        locationShowText = (TextView)hasViews.internalFindViewById(R.id.tv_location_show);
        titleBar = (TitleRightBar)hasViews.internalFindViewById(R.id.title_bar);
        {
            // tv_location_reset gets no field. It is looked up in this block only to attach its
            // click handler, and the handler is passed the clicked view.
            View view = hasViews.internalFindViewById(R.id.tv_location_reset);
            if (view!= null) {
                view.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            BusinessDistrictActivity_.this.onLocationResetClick(view);
                        }

                    }
                );
            }
        }
        // Runs after the reset listener is in place, so afterViews sees it wired.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this swap, init_'s static registration would attach to whatever notifier
        // happened to be current, and viewInjector would have no listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here is what first binds the fields and the reset listener.
        setContentView(R.layout.activity_business_district);
    }

    /**
     * All three overloads notify only after super, so content set by any of these routes rebinds
     * the fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BusinessDistrictActivity_.IntentBuilder_>
    {

        private Fragment appFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, BusinessDistrictActivity_.class);
        }

        /**
         * A plain application Context reaches the last branch. It calls startActivity without a
         * request code, so no result returns to the caller.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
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

    }

}
