/*
 * Hosts the after-sale order detail screen on top of OrderDetailBaseActivity and fills in its
 * views, extra and click handling through AndroidAnnotations view-change callbacks. During
 * onCreate the extra is read from the launching Intent before any layout exists. setContentView
 * then notifies the registered listener, which runs onViewChanged to look up the views, attach
 * click handlers and call showActionButtons. That call reads afterSaleExtra, so the extra must be
 * loaded before the content view is set. IntentBuilder_ stores the extra under the key that
 * loadExtras reads and starts the screen from a fragment or a context.
 */
package com.branotro.business.ui.activity.aftersale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.aftersale.AfterSaleDetailExtra;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

@SuppressLint("Registered")
public final class OrderDetailActivity_ extends OrderDetailBaseActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Notifier this activity registers with during onCreate; every setContentView overload fires
     * it, so onViewChanged binds the views again.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and onCreate has just made that
        // injectionHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        // With no extras or no AFTER_SALE key, afterSaleExtra keeps its previous value, which is
        // null on a fresh instance; showActionButtons then does nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("AFTER_SALE")) {
                this.afterSaleExtra = extras.getParcelable("AFTER_SALE");
            }
        }
    }

    public static IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this activity's notifier while it is being created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        // Runs before super.onCreate, so afterSaleExtra is already set when onViewChanged later
        // calls showActionButtons.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the fields and starts the detail
        // request.
        setContentView(R.layout.activity_aftersale_order_detail);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // Views are looked up by ID; any the layout lacks stay null, which is why the listener
        // setup below checks for null.
        this.recyclerView = (RecyclerView) views.internalFindViewById(R.id.rv);
        this.titleBar = (TitleBar) views.internalFindViewById(R.id.tbar);
        this.refuseButton = (TextView) views.internalFindViewById(R.id.btn_refuse);
        this.acceptButton = (TextView) views.internalFindViewById(R.id.btn_accept);
        TextView refuseView = this.refuseButton;
        if (refuseView != null) {
            refuseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }
            });
        }
        TextView acceptView = this.acceptButton;
        if (acceptView != null) {
            acceptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetailActivity_.this.onClick(view);
                }
            });
        }
        // Called only after the buttons are assigned, because it sets their visibility; it also
        // sets afterSaleId and loads the detail.
        showActionButtons();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Reloads only the extra; the buttons and the loaded detail are not refreshed until
        // onViewChanged runs again.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OrderDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's context supplies the Intent target, and the fragment is kept so
            // startForResult starts the activity through it.
            super(fragment.getActivity(), OrderDetailActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // A fragment gets the result in its own onActivityResult, and an Activity context goes
            // through ActivityCompat with the last options. Any other context gets a plain start,
            // so request code i is dropped and no result comes back.
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Context context = this.context;
                if (!(context instanceof Activity)) {
                    context.startActivity(this.intent);
                } else {
                    ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }

        public IntentBuilder_ setAfterSaleExtra(AfterSaleDetailExtra afterSaleDetailExtra) {
            // Stored under AFTER_SALE, the key loadExtras reads back, so the two must change
            // together.
            super.extra("AFTER_SALE", afterSaleDetailExtra);
            return this;
        }
    }
}
