/*
 * Adds extra injection and view binding on top of AdvSelectTimeActivity. onCreate makes this
 * activity's notifier current, registers the listener and reads the "id" extra into goodsId before
 * the superclass creates itself. It then restores the previous notifier and sets
 * activity_adv_select_time as the content. That fires onViewChanged, which binds timeRecyclerView,
 * attaches a confirm handler and calls initData. Unlike the other screens, the confirm view calls
 * submitSelection directly rather than a shared onClick. IntentBuilder_.setId writes the single
 * key this screen reads.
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

public final class AdvSelectTimeActivity_ extends AdvSelectTimeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notified by each setContentView overload after the content is inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        // Lands on onViewChangedNotifier_ because onCreate made it current just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        // A null bundle and a missing "id" key are treated alike: goodsId keeps its previous
        // value.
        if (bundle != null && bundle.containsKey("id"))
        {
            // Cast from the serializable extra. A key stored with a null value sets goodsId to
            // null.
            goodsId = (Integer)bundle.getSerializable("id");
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
        // goodsId is already set when the superclass's onCreate runs.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_adv_select_time);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        timeRecyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.time_recycler_view);
        View view = hasViews.internalFindViewById(R.id.time_confirm_view);
        if (view != null)
        {
            // Attached only if the layout contains time_confirm_view; otherwise this screen has no
            // way to confirm.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    AdvSelectTimeActivity_.this.submitSelection();
                }
            });
        }
        // Called after the bindings so initData sees timeRecyclerView assigned, or null if the id
        // is absent.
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
        // A replacement intent carrying "id" updates goodsId; one without it leaves goodsId
        // unchanged.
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
            super(context, AdvSelectTimeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The request code reaches onActivityResult only through the fragment or Activity
            // branches. The plain startActivity fallback discards it.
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

        public IntentBuilder_ setId(Integer integer)
        {
            // Writes key "id", which injectExtras_ reads into goodsId.
            return super.extra("id", integer);
        }
    }

}
