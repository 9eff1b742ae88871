/*
 * Subclass of AdvUploadActivity that copies launch extras into the parent's fields, binds the
 * layout's views to them and sends their clicks to the parent's onClick. It uses the
 * AndroidAnnotations notifier. onCreate swaps in mInjector around initInjection and
 * super.onCreate, then restores the earlier notifier and sets the layout. Each setContentView then
 * fires mInjector, which runs onViewChanged to find views, attach listeners and call initData.
 * IntentBuilder_ puts shopId, shopName and bizZoneId into the launch intent.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvUploadActivity_ extends AdvUploadActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity as its listener and is fired after each setContentView.
     */
    private final OnViewChangedNotifier mInjector = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle) 
    {
        // Registers with whichever notifier is current; onCreate has swapped mInjector in by now,
        // so the registration lands there.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readIntentExtras();
    }

    /**
     * Only keys that are present are copied; a missing key leaves the field as it was.
     */
    private void readIntentExtras() 
    {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("shopId")) {
                // Read with getSerializable and cast to Integer, matching the Integer put in by
                // withShopId and withBizZoneId.
                this.shopId = ((Integer) bundle.getSerializable("shopId"));
            }
            if (bundle.containsKey("bizZoneId")) {
                this.bizZoneId = ((Integer) bundle.getSerializable("bizZoneId"));
            }
            if (bundle.containsKey("shopName")) {
                String shopName_ = bundle.getString("shopName");
            }
        }
    }

    public static AdvUploadActivity_.IntentBuilder_ intentBuilder(Context context) 
    {
        return new AdvUploadActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle bundle) 
    {
        // Order matters: the swap makes initInjection register on mInjector, and extras are read
        // before super.onCreate so the parent sees shopId and bizZoneId. The earlier notifier is
        // restored next, and setContentView comes last so its notify reaches onViewChanged.
        OnViewChangedNotifier originalEventDelegate = OnViewChangedNotifier.replaceNotifier(this.mInjector);
        this.initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(originalEventDelegate);
        this.setContentView(R.layout.activity_adv_upload);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) 
    {
        // Each lookup is null if the layout lacks that id, which is why every listener below is
        // guarded.
        this.subdivisionBar = ((OptionBar) viewFinder.internalFindViewById(R.id.subdivision_bar));
        this.detailLayout = ((LinearLayout) viewFinder.internalFindViewById(R.id.detail_layout));
        this.sizeText = ((TextView) viewFinder.internalFindViewById(R.id.size_text));
        this.submitButton = ((TextView) viewFinder.internalFindViewById(R.id.submit_button));
        this.uploadPlaceholder = ((LinearLayout) viewFinder.internalFindViewById(R.id.upload_placeholder));
        this.adImageView = ((ImageView) viewFinder.internalFindViewById(R.id.ad_image_view));
        this.deleteImageView = ((ImageView) viewFinder.internalFindViewById(R.id.delete_image_view));
        ImageView helpView = (ImageView) viewFinder.internalFindViewById(R.id.help_view);
        this.imageContainer = ((RelativeLayout) viewFinder.internalFindViewById(R.id.image_container));
        View advPlanView = viewFinder.internalFindViewById(R.id.adv_plan_view);
        View backView = viewFinder.internalFindViewById(R.id.back_view);
        // All seven clickable views share the parent's onClick, which must tell them apart by view
        // id.
        if (this.subdivisionBar != null) {
            this.subdivisionBar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) 
                {
                    AdvUploadActivity_.this.onClick(view);
                }
            });
        }
        if (advPlanView != null) {
            advPlanView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) 
                {
                    AdvUploadActivity_.this.onClick(view);
                }
            });
        }
        if (this.uploadPlaceholder != null) {
            this.uploadPlaceholder.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) 
                {
                    AdvUploadActivity_.this.onClick(view);
                }
            });
        }
        if (this.adImageView != null) {
            this.adImageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) 
                {
                    AdvUploadActivity_.this.onClick(view);
                }
            });
        }
        if (this.deleteImageView != null) {
            this.deleteImageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) 
                {
                    AdvUploadActivity_.this.onClick(view);
                }
            });
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) 
                {
                    AdvUploadActivity_.this.onClick(view);
                }
            });
        }
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) 
                {
                    AdvUploadActivity_.this.onClick(view);
                }
            });
        }
        // Runs after all views are bound, and again on each later setContentView call.
        this.initData();
    }

    @Override
    public void setContentView(int layoutResID) 
    {
        super.setContentView(layoutResID);
        // Fires onViewChanged so fields and listeners follow the new layout.
        this.mInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) 
    {
        super.setContentView(view);
        this.mInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) 
    {
        super.setContentView(view, params);
        this.mInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) 
    {
        super.setIntent(newIntent);
        // A replaced intent brings new extras, so the fields are read again.
        this.readIntentExtras();
    }

    @Override
    public <T extends View>T internalFindViewById(int id) 
    {
        // Unchecked cast: a view of another type fails with ClassCastException at the caller's
        // assignment.
        return (T) this.findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<AdvUploadActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) 
        {
            super(context, AdvUploadActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) 
        {
            // A fragment gets the result if one is set. An Activity context uses ActivityCompat
            // with the last options. Any other context starts the activity without a request code,
            // so no result comes back.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (this.context instanceof Activity) {
                    ActivityCompat.startActivityForResult(
                        ((Activity) this.context), 
                        this.intent, requestCode, this.lastOptions);
                } else {
                    this.context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(this.context);
        }

        public AdvUploadActivity_.IntentBuilder_ withBizZoneId(Integer bizZoneId) 
        {
            // The keys used here match the ones readIntentExtras looks for.
            return ((AdvUploadActivity_.IntentBuilder_) super.extra("bizZoneId", bizZoneId));
        }

        public AdvUploadActivity_.IntentBuilder_ withShopId(Integer shopId) 
        {
            return ((AdvUploadActivity_.IntentBuilder_) super.extra("shopId", shopId));
        }

        public AdvUploadActivity_.IntentBuilder_ withShopName(String shopName) 
        {
            return ((AdvUploadActivity_.IntentBuilder_) super.extra("shopName", shopName));
        }

    }

}
