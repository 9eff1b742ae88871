/*
 * Opens the recycle bin screen for one shop, built on BaseTabActivity; the shop's id arrives as an
 * int extra. During onCreate the activity registers with its own notifier and reads shopId.
 * Setting the layout then triggers onViewChanged, which binds the tab layout and the view pager
 * into inherited fields and calls initViews.
 */
package com.branotro.business.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Suppresses lint's Registered check, which flags activity classes not declared in the manifest.
 */
@SuppressLint("Registered")
public final class RecycleBinActivity_ extends BaseTabActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's binding listener. It is made current only during onCreate registration
     * and is fired by every setContentView overload.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public RecycleBinActivity_()
    {
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    private void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * shopId changes only when the extras exist and contain the key; otherwise it keeps its
     * previous value. For example, an Intent built without shopId(7) leaves the field untouched.
     */
    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("shopId"))
            shopId = bundle.getInt("shopId");
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * Either view is null if the layout lacks its id. initViews runs after both fields are
     * assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        tabLayout = (TabLayout)hasViews.internalFindViewById(R.id.tl_tab_container);
        viewPager = (ViewPager)hasViews.internalFindViewById(R.id.vp);
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The order matters: register and read shopId while viewBinder is current, create the
        // superclass, restore the prior notifier, then set the layout to fire onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_recycle_bin);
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
     * Rereads shopId from a replacement Intent, but the tabs and pager are not rebuilt here.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Chooses the support fragment, then the platform fragment, then an Activity context. Any
         * other context starts the screen without a result, ignoring requestCode.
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

        /**
         * Stores the shop id as an int so that loadExtras can read it back with getInt.
         */
        public IntentBuilder_ shopId(int shopId)
        {
            return super.extra("shopId", shopId);
        }

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context)
        {
            super(context, RecycleBinActivity_.class);
        }
    }
}
