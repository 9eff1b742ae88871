/*
 * Builds a list screen on top of AdvPicListActivity. Launch extras fill the shop and zone ids, the
 * shop name, an upload flag and a phone number before the parent's onCreate runs. Then
 * activity_adv_me is inflated. onViewChanged binds the pull-to-refresh list, the two filter labels
 * and the add button, and routes their clicks and the hint area's click into one onClick. Last, it
 * runs initRecyclerView and then initViews.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class AdvMeActivity_ extends AdvPicListActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier this activity registers with during onCreate; the setContentView overloads fire it
     * so onViewChanged rebinds the views.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void initState(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * imagePrincipalShow maps to canUpload and imagePrincipalMobile maps to servicePhone. A
     * missing key leaves the field untouched, so canUpload keeps its current value rather than
     * being reset to false. shopId and bizZoneId must be Integer values.
     */
    private void readExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("shopId")) {
                this.shopId = (Integer) bundle.getSerializable("shopId");
            }
            if (bundle.containsKey("bizZoneId")) {
                this.bizZoneId = (Integer) bundle.getSerializable("bizZoneId");
            }
            if (bundle.containsKey("shopName")) {
                this.shopName = bundle.getString("shopName");
            }
            if (bundle.containsKey("imagePrincipalShow")) {
                this.canUpload = bundle.getBoolean("imagePrincipalShow");
            }
            if (bundle.containsKey("imagePrincipalMobile")) {
                this.servicePhone = bundle.getString("imagePrincipalMobile");
            }
        }
    }

    public static AdvMeActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new AdvMeActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes this instance's notifier current for the registration inside initState, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousviewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Reading extras first means shopId, bizZoneId, shopName, canUpload and servicePhone are
        // set when the parent's onCreate runs.
        initState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousviewInjector);
        // Inflating fires onViewChanged, so the list and filter views are bound from here on.
        setContentView(R.layout.activity_adv_me);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        this.refreshView = ((PullToRefreshRecyclerView) viewFinder.internalFindViewById(R.id.REFRESH_VIEW));
        this.typeFilterView = ((TextView) viewFinder.internalFindViewById(R.id.TYPE_FILTER));
        this.statusFilterView = ((TextView) viewFinder.internalFindViewById(R.id.STATUS_FILTER));
        this.addButton = ((ImageView) viewFinder.internalFindViewById(R.id.ADD_AD));
        // The hint area is kept only as a local View because its click is the only thing used.
        View linearLayout = viewFinder.internalFindViewById(R.id.TARGET_HINTS);

        // All four listeners call the same onClick, which receives the tapped view so the parent
        // can tell the sources apart; a view missing from the layout simply gets no listener.
        if (this.typeFilterView != null) {
            this.typeFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvMeActivity_.this.onClick(view);
                }
            });
        }

        if (this.statusFilterView != null) {
            this.statusFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvMeActivity_.this.onClick(view);
                }
            });
        }

        if (this.addButton != null) {
            this.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvMeActivity_.this.onClick(view);
                }
            });
        }

        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvMeActivity_.this.onClick(view);
                }
            });
        }

        // initRecyclerView precedes initViews, so the list is set up before the rest of the screen
        // is initialised.
        this.initRecyclerView();
        this.initViews();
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
        // Re-reads the extras so the fields follow a replacement intent; keys the new intent lacks
        // keep their earlier values.
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<AdvMeActivity_.IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AdvMeActivity_.class);
        }

        /**
         * A set fragment receives the result. Otherwise an Activity context starts for result with
         * the last options, and any other context starts plainly with requestCode dropped.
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

        public AdvMeActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

        public AdvMeActivity_.IntentBuilder_ setBizZoneId(Integer bizZoneId) {
            super.extra("bizZoneId", bizZoneId);
            return this;
        }

        public AdvMeActivity_.IntentBuilder_ setShopName(String shopName) {
            super.extra("shopName", shopName);
            return this;
        }

        /**
         * Stored as a primitive boolean, which readExtras reads back with getBoolean into
         * canUpload.
         */
        public AdvMeActivity_.IntentBuilder_ setImagePrincipalShow(boolean imagePrincipalShow) {
            super.extra("imagePrincipalShow", imagePrincipalShow);
            return this;
        }

        /**
         * Read back into servicePhone rather than a field named after the key.
         */
        public AdvMeActivity_.IntentBuilder_ setImagePrincipalMobile(String imagePrincipalMobile) {
            super.extra("imagePrincipalMobile", imagePrincipalMobile);
            return this;
        }
    }
}
