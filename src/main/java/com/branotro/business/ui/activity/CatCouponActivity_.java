/*
 * Binds the coupon screen's TabLayout and ViewPager into the fields of CouponBaseActivity and then
 * calls afterViews; no click or text listeners are attached here. onCreate installs viewInjector
 * as the current notifier so that init_ registers this activity with it. It restores the previous
 * notifier after the base onCreate and then inflates activity_cat_coupon. The setContentView
 * override fires onViewChanged, and a Context-based builder starts the screen.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class CatCouponActivity_
    extends CouponBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Told of content changes only by the overrides below, and listened to only by this activity.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static CatCouponActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new CatCouponActivity_.IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Both fields are null if the layout lacks their ids. afterViews is still called, so it runs
     * even then.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = (TabLayout)hasViews.internalFindViewById(R.id.tl_tab_container);
        tabPager = (ViewPager)hasViews.internalFindViewById(R.id.vp_tab_page);
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registration comes before super.onCreate in case the base class sets content there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call is what binds tabLayout and tabPager for the first time.
        setContentView(R.layout.activity_cat_coupon);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every content change notifies, setting content twice calls afterViews twice.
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
        extends ActivityIntentBuilder<CatCouponActivity_.IntentBuilder_>
    {

        private Fragment appFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, CatCouponActivity_.class);
        }

        /**
         * Priority order: support fragment, then platform fragment, then an Activity context, then
         * a plain context. Only the last path cannot deliver a result for requestCode.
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
