/*
 * Adds intent-extra injection, view binding and click wiring on top of AdvGoodsSelectActivity2,
 * filling the fields it inherits. In onCreate this activity's notifier is made current, and init_
 * then registers the activity as its listener and copies the extras into fields. Only after that
 * does the superclass create itself, and the previous notifier is put back. Setting the layout
 * then fires onViewChanged, which binds views, routes clicks to the inherited onClick and finally
 * calls initView. IntentBuilder_ is the launching side: its setters write the same keys
 * injectExtras_ reads, so renaming a key in one place requires renaming it in the other.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvPlanManageActivity_ extends AdvGoodsSelectActivity2
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it was current. Every setContentView overload notifies
     * it, so onViewChanged runs again after each content change, not just the first one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        // Registers with whichever notifier is current at the moment, which is why onCreate swaps
        // in onViewChangedNotifier_ before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are copied before super.onCreate, so the superclass's creation code already sees
        // shopId, bizZoneId and the other fields.
        injectExtras_();
    }

    private void injectExtras_()
    {
        // getExtras returns null when the intent carries no extras; in that case every field keeps
        // its previous value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("shopId"))
            {
                // Integer extras are read with getSerializable and cast. A missing key leaves the
                // field unchanged, and a key stored with a null value sets it to null.
                shopId = (Integer)bundle.getSerializable("shopId");
            }
            if (bundle.containsKey("bizZoneId"))
            {
                bizZoneId = (Integer)bundle.getSerializable("bizZoneId");
            }
            if (bundle.containsKey("shopName"))
            {
                shopName = bundle.getString("shopName");
            }
            if (bundle.containsKey("categoryCode"))
            {
                categoryCode = bundle.getString("categoryCode");
            }
            if (bundle.containsKey("bizZoneName"))
            {
                bizZoneName = bundle.getString("bizZoneName");
            }
            if (bundle.containsKey("couponName"))
            {
                couponName = bundle.getString("couponName");
            }
            if (bundle.containsKey("couponCode"))
            {
                couponCode = bundle.getString("couponCode");
            }
        }
    }

    /**
     * Entry point for callers, for example intentBuilder(ctx).setShopId(5).setShopName("A")
     * followed by a start call, which puts both extras on the intent.
     */
    public static IntentBuilder_ intentBuilder(Context context)
    {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // make this activity's notifier current while the superclass initialises
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs while onViewChangedNotifier_ is current, so the registration inside it is attached
        // to this activity's notifier.
        init_(bundle);
        super.onCreate(bundle);
        // Restores the previous notifier so registrations made elsewhere after this point do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies after inflating, and that notification triggers
        // onViewChanged.
        setContentView(R.layout.activity_adv_plan_manage);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // internalFindViewById returns null when the layout lacks the id, so the bound fields can
        // be null.
        titleBar = (TitleBar)hasViews.internalFindViewById(R.id.title_bar);
        goodsRecyclerView = (KpRecyclerView)hasViews.internalFindViewById(R.id.recycler_view_adv_plan_manage);
        effectPicture = (PhotoView)hasViews.internalFindViewById(R.id.photo_view);
        View view = hasViews.internalFindViewById(R.id.action_text);
        if (view != null)
        {
            // The action text and the effect picture both forward to the same inherited onClick,
            // which must tell them apart by view id.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    AdvPlanManageActivity_.this.onClick(view1);
                }
            });
        }
        if (effectPicture != null)
        {
            effectPicture.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    AdvPlanManageActivity_.this.onClick(view1);
                }
            });
        }
        // Runs last so that initView sees every field already bound.
        initView();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies only after super has inflated the content, so the view lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads the extras whenever the intent is replaced. Keys absent from the new intent
        // leave the old field values in place.
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // The result is cast unchecked to whatever type the caller assigns it to.
        return findViewById(i);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context)
        {
            super(context, AdvPlanManageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if (context instanceof Activity)
            {
                // Passes along any launch options stored on the builder as lastOptions.
                androidx.core.app.ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter uses the exact key that injectExtras_ reads for the matching field.
         */
        public IntentBuilder_ setBizZoneId(Integer integer)
        {
            return super.extra("bizZoneId", integer);
        }

        public IntentBuilder_ setBizZoneName(String s)
        {
            return super.extra("bizZoneName", s);
        }

        public IntentBuilder_ setCategoryCode(String s)
        {
            return super.extra("categoryCode", s);
        }

        public IntentBuilder_ setCouponCode(String s)
        {
            return super.extra("couponCode", s);
        }

        public IntentBuilder_ setCouponName(String s)
        {
            return super.extra("couponName", s);
        }

        public IntentBuilder_ setShopId(Integer integer)
        {
            return super.extra("shopId", integer);
        }

        public IntentBuilder_ setShopName(String s)
        {
            return super.extra("shopName", s);
        }
    }

}
