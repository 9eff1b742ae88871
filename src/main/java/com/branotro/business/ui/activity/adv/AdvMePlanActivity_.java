/*
 * Wires the plan list screen on top of AdvPlanListActivity. It reads the shopId and bizZoneId
 * extras into inherited fields, inflates activity_adv_plan_list, then binds the list and the two
 * header texts and starts the parent's list setup. onCreate makes this instance's
 * OnViewChangedNotifier current while init_ and the parent's onCreate run, so the listener
 * registered in init_ lands on it, and then restores the previous notifier. Every setContentView
 * overload fires that notifier, which calls onViewChanged, so the view fields stay null until a
 * layout is set. Pay callbacks are handed back to the parent on the UI thread.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AdvMePlanActivity_ extends AdvPlanListActivity implements HasViews, OnViewChangedListener {

    /**
     * Key shared by IntentBuilder_, which writes it, and readExtras_, which reads it; changing the
     * string on one side only breaks the hand-off.
     */
    public static final String SHOP_ID_EXTRA = "shopId";
    public static final String BIZ_ZONE_ID_EXTRA = "bizZoneId";
    /**
     * Fired by each setContentView overload; it holds this activity as a listener because init_
     * registers it while this notifier is current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the parent's onCreate already sees shopId and
        // bizZoneId.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so binding, initRecyclerView and initData
        // run only after the parent's onCreate has returned.
        setContentView(com.branotro.business.R.layout.activity_adv_plan_list);

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_(getIntent());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-runs onViewChanged, so a second setContentView rebinds the fields, attaches
        // new click listeners and calls initRecyclerView and initData again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onWxPayCheck(final boolean success) {
        // The parent's handler is posted through UiThreadExecutor with a zero delay rather than
        // called directly on the calling thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AdvMePlanActivity_.super.onWxPayCheck(success);
            }}, 0);
    }

    @Override
    public void onWxPayResult(final BaseResp baseResp) {
        // baseResp is captured as final so the queued task passes the same response object to the
        // parent's handler on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AdvMePlanActivity_.super.onWxPayResult(baseResp);
            }}, 0);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys present in the new intent overwrite shopId and bizZoneId; absent keys leave
        // the earlier values in place, and the list is not reloaded here.
        readExtras_(getIntent());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; the checks below then skip that listener, but
        // initRecyclerView and initData still run.
        refreshView = ((PullToRefreshRecyclerView) hasViews.internalFindViewById(com.branotro.business.R.id.recyclerView2));
        statusText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.leftButton));
        typeText = ((TextView) hasViews.internalFindViewById(com.branotro.business.R.id.rightButton));
        if (statusText!= null) {
            statusText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Both header texts go to the parent's single onClick, which receives the
                    // tapped view.
                    AdvMePlanActivity_.this.onClick(view);
                }

            }
            );
        }
        if (typeText!= null) {
            typeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AdvMePlanActivity_.this.onClick(view);
                }

            }
            );
        }
        initRecyclerView();
        initData();
    }

    private void readExtras_(Intent intent_) {
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SHOP_ID_EXTRA)) {
                // The value is cast to Integer, so a Serializable of another type under this key
                // throws ClassCastException, while a stored null leaves shopId null.
                shopId = ((Integer)(extras_.getSerializable(SHOP_ID_EXTRA)));
            }
            if (extras_.containsKey(BIZ_ZONE_ID_EXTRA)) {
                bizZoneId = ((Integer)(extras_.getSerializable(BIZ_ZONE_ID_EXTRA)));
            }
        }
    }

    public static AdvMePlanActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new AdvMePlanActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AdvMePlanActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AdvMePlanActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // fragment_ is tried first. Otherwise an Activity context starts for a result with
            // lastOptions, and any other context falls back to startActivity, which drops
            // requestCode, so no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored under the key that readExtras_ reads with getSerializable; the setter returns the
         * builder for chaining.
         */
        public AdvMePlanActivity_ .IntentBuilder_ shopId(Integer shopId) {
            super.extra(SHOP_ID_EXTRA, shopId);
            return this;
        }

        public AdvMePlanActivity_ .IntentBuilder_ bizZoneId(Integer bizZoneId) {
            super.extra(BIZ_ZONE_ID_EXTRA, bizZoneId);
            return this;
        }

    }

}
