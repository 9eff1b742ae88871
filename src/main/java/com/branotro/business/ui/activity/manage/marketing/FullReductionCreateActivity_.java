/*
 * Wires the full-reduction entry form on top of FullReductionActivity. Unlike the other screens
 * here it reads no intent extras: creation only registers for view changes, runs the parent
 * onCreate and sets the layout. The resulting onViewChanged binds three option bars, two decimal
 * edits and two date labels, then routes those five and a save control to the single onClick
 * handler. Once all fields and listeners are in place, it calls initView. The nested builder
 * starts the screen with no extras.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullReductionCreateActivity_ extends FullReductionActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Listeners registered during creation go to this activity's own notifier
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Registration must happen inside the replaceNotifier window so onViewChanged is delivered
        // to this activity.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Setting the layout after super.onCreate means the form fields are still null during the
        // parent's onCreate.
        setContentView(R.layout.activity_full_reduction);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void restoreState(android.os.Bundle savedInstanceState) {
        // Only registers the listener, since this screen takes nothing from its intent.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds all fields, reattaches the six click listeners and calls
        // initView again.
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
    public void onViewChanged(HasViews viewFinder) {
        // modeBar, storeBar and goodsBar are bound to OptionBar widgets, and the two amount fields
        // to LimitDecimalEditText, so the layout must use those types at these ids or the casts
        // throw.
        this.modeBar = ((OptionBar) viewFinder.internalFindViewById(R.id.mode_bar_layout));
        this.storeBar = ((OptionBar) viewFinder.internalFindViewById(R.id.store_bar_layout));
        this.goodsBar = ((OptionBar) viewFinder.internalFindViewById(R.id.goods_bar_layout));
        fullAmountEdit = ((LimitDecimalEditText) viewFinder.internalFindViewById(R.id.full_amount_edit));
        reduceAmountEdit = ((LimitDecimalEditText) viewFinder.internalFindViewById(R.id.reduce_amount_edit));
        this.startDateView = ((TextView) viewFinder.internalFindViewById(R.id.start_date_text));
        this.endDateView = ((TextView) viewFinder.internalFindViewById(R.id.end_date_text));
        // The save control is kept only in this local, because it is needed just to attach its
        // listener.
        View view = viewFinder.internalFindViewById(R.id.save_full_red_layout);
        if (this.modeBar!= null) {
            // Every listener passes the tapped view unchanged to one onClick, so that handler
            // tells the six controls apart from its argument.
            this.modeBar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    FullReductionCreateActivity_.this.onClick(view);
                }

            });
        }
        if (this.storeBar!= null) {
            this.storeBar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    FullReductionCreateActivity_.this.onClick(view);
                }

            });
        }
        if (this.goodsBar!= null) {
            this.goodsBar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    FullReductionCreateActivity_.this.onClick(view);
                }

            });
        }
        if (this.startDateView!= null) {
            this.startDateView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    FullReductionCreateActivity_.this.onClick(view);
                }

            });
        }
        if (this.endDateView!= null) {
            this.endDateView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    FullReductionCreateActivity_.this.onClick(view);
                }

            });
        }
        // Null checks let a layout lacking any of these controls still bind the rest and reach
        // initView.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    FullReductionCreateActivity_.this.onClick(view);
                }

            });
        }
        // Runs last, after every field is assigned and every click route exists.
        initView();
    }

    public static FullReductionCreateActivity_.IntentBuilder_ getIntentBuilder(Context context_) {
        return new FullReductionCreateActivity_.IntentBuilder_(context_);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FullReductionCreateActivity_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            // This builder only targets this class; the intent carries no extras.
            super(context, FullReductionCreateActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A held fragment launches for a result first. An Activity context passes the request
            // code and lastOptions, and any other context falls back to a plain start with no
            // result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
