/*
 * Opens the qualification screen, built on BaseTitleBarActivity, which binds four images for a
 * business licence and a food licence, each pair having a delete image. A builder stores two URL
 * strings as Intent extras. loadExtras copies them into inherited fields during onCreate and again
 * in setIntent. Setting the content view triggers onViewChanged, which finds the title bar and the
 * four images, sends their clicks to onViewClick and then calls initViews.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QualificationActivity_ extends BaseTitleBarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier during onCreate so this activity registers with it, and fired by
     * each setContentView overload.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public QualificationActivity_()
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
     * When there are no extras, both URLs stay as they were. Each key is copied only if present,
     * so an Intent built with only businessUrl(u) leaves foodUrl unchanged.
     */
    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("businessUrl"))
                businessUrl = bundle.getString("businessUrl");
            if(bundle.containsKey("foodUrl"))
                foodUrl = bundle.getString("foodUrl");
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * All four images route to onViewClick, so it must tell them apart by the view passed in. Any
     * image absent from the layout stays null and gets no listener. initViews runs after every
     * field is assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        businessLicenseImage = (ImageView)hasViews.internalFindViewById(R.id.img_business_license);
        businessLicenseDeleteImage = (ImageView)hasViews.internalFindViewById(R.id.img_business_license_delete);
        foodLicenseImage = (ImageView)hasViews.internalFindViewById(R.id.img_food_license);
        foodLicenseDeleteImage = (ImageView)hasViews.internalFindViewById(R.id.img_food_license_delete);
        titleBar = (TitleRightBar)hasViews.internalFindViewById(com.branotro.business.R.id.title_bar);
        if(businessLicenseImage != null)
            businessLicenseImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onViewClick(view);
                }
            }
            );
        if(businessLicenseDeleteImage != null)
            businessLicenseDeleteImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onViewClick(view);
                }
            }
            );
        if(foodLicenseImage != null)
            foodLicenseImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onViewClick(view);
                }
            }
            );
        if(foodLicenseDeleteImage != null)
            foodLicenseDeleteImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onViewClick(view);
                }
            }
            );
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The order is: make viewBinder current, register and load the extras, create the
        // superclass, restore the previous notifier, then set the layout, whose setContentView
        // override fires the binder.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_qualification);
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
     * A new Intent updates only the URL fields whose keys it carries; the images are not rebound.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadExtras();
    }

    /**
     * The chained setters put businessUrl and foodUrl under the keys that loadExtras reads.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public IntentBuilder_ businessUrl(String businessUrl)
        {
            return super.extra("businessUrl", businessUrl);
        }

        public IntentBuilder_ foodUrl(String foodUrl)
        {
            return super.extra("foodUrl", foodUrl);
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context. With
         * any other context it calls startActivity, so the request code is lost and no result
         * comes back.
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

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context)
        {
            super(context, QualificationActivity_.class);
        }
    }
}
