/*
 * Builds a goods selection screen on top of AdvGoodsSelectActivity. The shopId and categoryCode
 * launch extras fill shopId and promoteType before the parent's onCreate runs. Then
 * activity_adv_goods_select is inflated, and onViewChanged binds the pull-to-refresh list and
 * sends OK clicks to confirmSelection. Finally it calls initRecyclerView and then refreshList. The
 * screen is launched through IntentBuilder_, which offers only a Context entry point.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class AdvGoodsSelectActivity_ extends AdvGoodsSelectActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void initState(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * categoryCode is stored as promoteType, and shopId must arrive as an Integer or the cast
     * throws; keys that are absent leave the fields unchanged.
     */
    private void readExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("shopId")) {
                this.shopId = (Integer) bundle.getSerializable("shopId");
            }
            if (bundle.containsKey("categoryCode")) {
                this.promoteType = bundle.getString("categoryCode");
            }
        }
    }

    public static AdvGoodsSelectActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new AdvGoodsSelectActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes this instance's notifier current so that the registration in initState lands on
        // it, and restores the old one after super.onCreate.
        OnViewChangedNotifier previousviewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Extras come first so shopId and promoteType are set before the parent's onCreate runs.
        initState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousviewInjector);
        // Inflation triggers onViewChanged, which is where the list is set up and first refreshed.
        setContentView(R.layout.activity_adv_goods_select);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        // Null when the layout lacks this id, and it is assigned without a check.
        this.refreshView = ((PullToRefreshRecyclerView) viewFinder.internalFindViewById(R.id.REFRESH_VIEW));
        View view = viewFinder.internalFindViewById(R.id.OK);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK forwards straight to confirmSelection and does not pass the view on.
                    AdvGoodsSelectActivity_.this.confirmSelection();
                }
            });
        }

        // initRecyclerView runs before refreshList, so the list is configured before the first
        // refresh is requested.
        this.initRecyclerView();
        this.refreshList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads shopId and promoteType from the new intent; keys it lacks keep their previous
        // values.
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<AdvGoodsSelectActivity_.IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AdvGoodsSelectActivity_.class);
        }

        /**
         * With no fragment, an Activity context is started for result with the last options; any
         * other context starts the screen plainly, and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Stored as an Integer under shopId to match the cast in readExtras.
         */
        public AdvGoodsSelectActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        public AdvGoodsSelectActivity_.IntentBuilder_ setCategoryCode(String categoryCode) {
            super.extra("categoryCode", categoryCode);
            return this;
        }
    }
}
