/*
 * Adds extra injection and view binding on top of AdvSelectPicActivity. onCreate makes this
 * activity's notifier current and runs init_, which registers the listener and copies shopId and
 * the "subdivision" extra into the inherited fields. The superclass then runs, the previous
 * notifier is restored, and activity_adv_select_pic is set as the content. Setting it causes
 * onViewChanged to bind picRecyclerView and call initData. No click listeners are attached in this
 * class. IntentBuilder_ writes the same two keys through setShopId and setSubdivision.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class AdvSelectPicActivity_ extends AdvSelectPicActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload notifies this notifier, so onViewChanged, and with it initData,
     * runs after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        // Registration goes to the current notifier, which onCreate has made
        // onViewChangedNotifier_ by this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("shopId"))
            {
                // shopId is read as a serializable and cast to Integer. A missing key leaves the
                // field as it was.
                shopId = (Integer)bundle.getSerializable("shopId");
            }
            if (bundle.containsKey("subdivision"))
            {
                // The "subdivision" extra is stored in imageType; setSubdivision writes the same
                // key.
                imageType =bundle.getString("subdivision");
            }
        }
    }

    public static IntentBuilder_ intentBuilder(Context context)
    {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // make this activity's notifier current while the superclass initialises
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        // Extras are already in place when the superclass initialises.
        super.onCreate(bundle);
        // Restoring the previous notifier stops later registrations from attaching to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_adv_select_pic);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // The lookup returns null when the layout has no pic_recycler_view id. initData is still
        // called afterwards.
        picRecyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.pic_recycler_view);
        initData();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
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
        // Refreshes shopId and imageType from a replacement intent. Keys it lacks keep their old
        // values.
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context)
        {
            super(context, AdvSelectPicActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The launch goes through the fragment if one is set, otherwise through ActivityCompat
            // for an Activity context. Any other context gets startActivity, which returns no
            // result.
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if (context instanceof Activity)
            {
                androidx.core.app.ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ setShopId(Integer integer)
        {
            return super.extra("shopId", integer);
        }

        public IntentBuilder_ setSubdivision(String s)
        {
            return super.extra("subdivision", s);
        }
    }

}
