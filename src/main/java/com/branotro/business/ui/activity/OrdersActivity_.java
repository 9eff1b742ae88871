/*
 * Binds the orders list screen: onCreate registers this activity on its own view-changed notifier,
 * runs the base onCreate, then inflates activity_orders_list, which triggers onViewChanged to bind
 * the tab layout, pager, button row, title bar and two image buttons. Taps on the fast and scan
 * buttons go to onFastClick and onScanClick, and onViewsBound runs once every field is set.
 * Results for request code 1001 are handed to handleResult, and the builder starts this screen
 * from a support fragment so results return to that fragment.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightImgBar;

public final class OrdersActivity_
    extends BaseOrdersActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * The only entry point takes a fragment; the builder gets its context from
     * fragment.getActivity().
     */
    public static OrdersActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new OrdersActivity_.IntentBuilder_(fragment);
    }

    /**
     * Only the listener is registered here; this screen reads no launch extras and does not
     * override setIntent.
     */
    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 reaches handleResult, whatever the resultCode, so a cancelled
        // result is forwarded too; other codes end with the base implementation called above.
        switch (requestCode) {
            case 1001:
                handleResult(data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating after the notifier is restored still triggers onViewChanged, because the
        // setContentView overrides notify onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_orders_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tl_tab_container));
        this.tabPage = ((ViewPager) hasViews.internalFindViewById(R.id.vp_tab_page));
        this.btnLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lin_btn));
        this.fastButton = ((ImageButton) hasViews.internalFindViewById(R.id.img_btn_orders_fast));
        this.scanButton = ((ImageButton) hasViews.internalFindViewById(R.id.img_btn_orders_scanning));
        this.titleBar = ((TitleRightImgBar) hasViews.internalFindViewById(R.id.title_bar));
        // Each button gets a listener only if the layout contains it; the fields above are
        // assigned even when their lookups return null.
        if (fastButton!= null) {
            fastButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersActivity_.this.onFastClick();
                }

            }
            );
        }
        if (scanButton!= null) {
            scanButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersActivity_.this.onScanClick();
                }

            }
            );
        }
        // Called after all six fields are assigned, so the base-class hook can rely on them.
        onViewsBound();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<OrdersActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrdersActivity_.class);
        }

        /**
         * Records the fragment so startForResult launches through it, which delivers the result to
         * that fragment's onActivityResult instead of the activity's.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrdersActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // With the fragment constructor this branch is taken; fragment_ is never assigned in
            // this class.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Reached only with a non-Activity context, where requestCode cannot be
                        // honoured and no result returns.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
