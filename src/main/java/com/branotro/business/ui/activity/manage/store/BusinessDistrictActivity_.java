/*
 * Wires the search screen from SchoolSearchActivity to the activity_business_district layout.
 * onCreate registers this activity as a listener on its own OnViewChangedNotifier, runs the base
 * onCreate, then inflates the layout. The resulting notification calls onViewChanged, which binds
 * the list and search box, hooks the search button to searchSchool and runs initAdapter. The
 * screen reads no extras, so its IntentBuilder_ only names the target class.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BusinessDistrictActivity_
    extends SchoolSearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    /**
     * This class reads no extras, so the only step before the base onCreate is the OnViewChangedNotifier call.
     */
    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static BusinessDistrictActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new BusinessDistrictActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's helper while the base class is created, then restore the previous one.
        final OnViewChangedNotifier father = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        this.injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(father);
        // This call is what triggers onViewChanged; any layout swapped in later through a
        // setContentView overload rebinds the views and reruns initAdapter.
        setContentView(R.layout.activity_business_district);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.recyclerView = ((KpRecyclerView) finder.internalFindViewById(R.id.recycler_view));
        this.searchInput = ((EditText) finder.internalFindViewById(R.id.search_input));
        // The button is kept in no field; if the layout has no search_button the lookup returns
        // null and no click handler is attached, so searchSchool is never reached from it.
        View view2131296634 = finder.internalFindViewById(R.id.search_button);
        if (view2131296634!= null) {
            view2131296634.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BusinessDistrictActivity_.this.searchSchool();
                }

            });
        }
        // Runs after all lookups, so initAdapter sees recyclerView and searchInput already
        // assigned, or null when the layout lacks those ids.
        initAdapter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged(this);
    }

    /**
     * Lets the notifier look up views through this activity; the result is cast unchecked to
     * whatever type the caller expects, so a wrong cast fails at the caller's assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BusinessDistrictActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, BusinessDistrictActivity_.class);
        }

        /**
         * Starts for a result only through a Fragment or an Activity context; any other context
         * falls back to startActivity and the request code is lost.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context) ,intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
