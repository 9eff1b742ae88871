/*
 * Adds extra injection and view binding on top of AdvSuppleGoodsActivity, and it inflates the same
 * activity_adv_plan_manage layout as the plan-manage screen. onCreate makes this activity's
 * notifier current, and init_ then registers the activity and reads the extras before the
 * superclass creates itself. Afterwards the previous notifier is restored and the layout is set,
 * which triggers onViewChanged to bind the recycler, photo view and confirm text and then call
 * initViews. IntentBuilder_ writes the plan id under key "id", which injectExtras_ stores in
 * advId, and the id list under "idList", which becomes selectedIds.
 */
package com.branotro.business.ui.activity.adv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvPlanSuppleManageActivity_ extends AdvSuppleGoodsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Every setContentView overload notifies this notifier after inflating, and each notification
     * reruns onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        // Attaches to the notifier that is current at this point, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Fields whose keys are absent keep their prior values. When the intent carries no extras at
     * all, nothing changes.
     */
    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("id"))
            {
                // Key "id" fills advId; the builder writes this key through setPlanId.
                advId = (Integer)bundle.getSerializable("id");
            }
            if (bundle.containsKey("bizZoneId"))
            {
                bizZoneId = (Integer)bundle.getSerializable("bizZoneId");
            }
            if (bundle.containsKey("idList"))
            {
                // getIntegerArrayList returns the list stored in the bundle under "idList", which
                // is the list handed to setIdList.
                selectedIds = bundle.getIntegerArrayList("idList");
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
        // Extras are read before this call so that the superclass's creation code can use advId,
        // bizZoneId and selectedIds.
        super.onCreate(bundle);
        // Puts the earlier notifier back so this activity's notifier stops collecting
        // registrations.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_adv_plan_manage);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titleBar = (TitleBar)hasViews.internalFindViewById(R.id.title_bar);
        recyclerView = (KpRecyclerView)hasViews.internalFindViewById(R.id.recycler_view_adv_plan_manage);
        photoView = (PhotoView)hasViews.internalFindViewById(R.id.photo_view);
        // Only the confirm text receives a click listener here, and it forwards to the inherited
        // onClick.
        confirmText = (TextView)hasViews.internalFindViewById(R.id.action_text);
        if (confirmText != null)
        {
            confirmText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    AdvPlanSuppleManageActivity_.this.onClick(view);
                }
            });
        }
        // Runs after all lookups so initViews works with bound fields, any of which may be null if
        // the layout lacks its id.
        initViews();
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
        // Re-injecting keeps the fields in step with an intent replaced after creation.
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
            super(context, AdvPlanSuppleManageActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // With no fragment and a non-Activity context, the code falls back to startActivity,
            // and request code i is dropped.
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

        public IntentBuilder_ setIdList(ArrayList<Integer> arraylist)
        {
            // Stored under "idList", the same key that injectExtras_ reads into selectedIds.
            return super.extra("idList", arraylist);
        }

        public IntentBuilder_ setPlanId(Integer integer)
        {
            return super.extra("id", integer);
        }
    }

}
