/*
 * Sets up a detail screen that switches between an empty layout and a detail layout, on top of
 * NewUserDiscountDetailActivity. onCreate registers this activity with activityHelper and reads
 * the "shopId" extra before the parent's onCreate, then restores the previous notifier and
 * inflates the layout. Inflation reaches onViewChanged, which binds the title bar, switch, both
 * layouts and eight text fields, sends five buttons to one shared onClick, and calls initView.
 * Results for request code 10020 are routed to onReloadResult. IntentBuilder_ can start the screen
 * from a Context or a Fragment, and only the Fragment route delivers the result to the fragment.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * HasViews supplies the view lookup used in onViewChanged, and OnViewChangedListener is what
 * activityHelper calls after content is set.
 */
public final class NewCustomerManagementActivity_ extends NewUserDiscountDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; view binding happens only when it notifies.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readManagementExtras();
    }

    /**
     * A missing bundle or key leaves shopId unchanged. A value that is not an Integer throws
     * ClassCastException at the cast.
     */
    private void readManagementExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("shopId")) {
            shopId = (Integer) extras_.getSerializable("shopId");
        }
    }

    public static NewCustomerManagementActivity_.IntentBuilder_ builder(Context context) {
        return new NewCustomerManagementActivity_.IntentBuilder_(context);
    }

    /**
     * The builder launches from the fragment's host activity but keeps the fragment, so a later
     * startForResult delivers the result to that fragment.
     */
    public static NewCustomerManagementActivity_.IntentBuilder_ fragmentBuilder(Fragment fragment) {
        return new NewCustomerManagementActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles the result first. Then only request code 10020 reaches
        // onReloadResult, whatever resultCode is, and data may be null if the finished activity
        // set no result intent.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  10020 :
                onReloadResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored after the parent's onCreate;
        // injectHelper must run in between so the registration attaches to activityHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityHelper);
        injectHelper(savedInstanceState);
        // shopId is set before the parent's onCreate runs, while all view fields are still null.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_new_customer_management);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup that finds no view leaves its field null; later code that uses the field must
        // allow for that.
        titleBar = (TitleRightBar) finder.internalFindViewById(R.id.titleBar);
        autoExtendSwitch = (SwitchCompat) finder.internalFindViewById(R.id.switchCompat);
        emptyLayout = (RelativeLayout) finder.internalFindViewById(R.id.emptyLayout);
        detailLayout = (LinearLayout) finder.internalFindViewById(R.id.detailLayout);
        activityNameView = (TextView) finder.internalFindViewById(R.id.activityNameView);
        dateRangeView = (TextView) finder.internalFindViewById(R.id.dateRangeView);
        orderCountView = (TextView) finder.internalFindViewById(R.id.orderCountView);
        discountAmountView = (TextView) finder.internalFindViewById(R.id.discountAmountView);
        shopOrderPayAmountView = (TextView) finder.internalFindViewById(R.id.shopOrderPayAmountView);
        shopOrderUnitAmountView = (TextView) finder.internalFindViewById(R.id.shopOrderUnitAmountView);
        roiView = (TextView) finder.internalFindViewById(R.id.roiView);
        marketingEffortView = (TextView) finder.internalFindViewById(R.id.marketingEffortView);
        // These five views keep no fields; they exist only to receive click listeners.
        View view2131296947 = finder.internalFindViewById(R.id.editView);
        View view2131297359 = finder.internalFindViewById(R.id.setBtn);
        View view2131296602 = finder.internalFindViewById(R.id.disableBtn);
        View view2131297412 = finder.internalFindViewById(R.id.viewDetailBtn);
        View view2131297369 = finder.internalFindViewById(R.id.shareBtn);
        // All five listeners call the same onClick, so that method has to tell the buttons apart
        // by the view it receives.
        if (view2131296947 != null) {
            view2131296947 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View arg0) {
                    NewCustomerManagementActivity_.this.onClick(arg0);
                }

            }
            );
        }
        if (view2131297359 != null) {
            view2131297359 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View arg0) {
                    NewCustomerManagementActivity_.this.onClick(arg0);
                }

            }
            );
        }
        if (view2131296602 != null) {
            view2131296602 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View arg0) {
                    NewCustomerManagementActivity_.this.onClick(arg0);
                }

            }
            );
        }
        if (view2131297412 != null) {
            view2131297412 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View arg0) {
                    NewCustomerManagementActivity_.this.onClick(arg0);
                }

            }
            );
        }
        if (view2131297369 != null) {
            view2131297369 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View arg0) {
                    NewCustomerManagementActivity_.this.onClick(arg0);
                }

            }
            );
        }
        // initView runs only after every field and listener is set, and again on each later
        // setContentView call.
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation, so the notify comes after the superclass call.
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The replacement intent's extras overwrite shopId.
        super.setIntent(newIntent);
        // Views are not rebound and initView does not run again; only the field changes.
        readManagementExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatch fails where the caller assigns the result.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewCustomerManagementActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, NewCustomerManagementActivity_.class);
        }

        /**
         * The context is taken from fragment.getActivity(), and the fragment is kept so that startForResult
         * delivers the result to the fragment instead of the host activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewCustomerManagementActivity_.class);
            // Keeping the fragment is what makes startForResult take the fragment branch.
            this.fragment = fragment;
        }

        public NewCustomerManagementActivity_.IntentBuilder_ withShopId(Integer shopId) {
            return super.extra("shopId", shopId);

        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // fragment is set only by the Fragment constructor, so this branch is taken only for
            // builders made through fragmentBuilder or that constructor, and the result then
            // arrives in the fragment's onActivityResult.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // With an Activity context the result reaches that activity under requestCode,
                    // using lastOptions for launch options.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context has no way to receive a result, so requestCode is not
                    // used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
