/*
 * Connects SpecManageActivity to the specification layout. It reads a SpeStickyEvent parcelable
 * from the launch intent into stickyEvent, binds the title bar, list and a text view, and sends
 * clicks on that text view to onClick. During onCreate this object registers on its own notifier
 * and reads extras before the parent onCreate, so stickyEvent is set when that runs. Inflating the
 * layout then fires the notifier to run onViewChanged. IntentBuilder_ stores the event under the
 * key read here.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.eventbus.commodity.SpeStickyEvent;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpeManageActivity_
    extends SpecManageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * stickyEvent is set only when SPE_MANAGE is present. Otherwise it keeps its prior value.
     */
    private void readExtras() {
        Bundle extraBundle_ = getIntent().getExtras();
        if (extraBundle_!= null) {
            if (extraBundle_.containsKey("SPE_MANAGE")) {
                // getParcelable yields null when the stored value is not a Parcelable, and a
                // Parcelable of another class fails the assignment with ClassCastException.
                stickyEvent = extraBundle_.getParcelable("SPE_MANAGE");
            }
        }
    }

    public static SpeManageActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new SpeManageActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initFromBundle goes to the current notifier, so injectionHelper is
        // swapped in around it and the previous notifier is restored before inflating.
        final OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        setContentView(R.layout.activity_specification_manage);
    }

    /**
     * emptyText gets the shared onClick handler, and initViews runs once it is bound.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // emptyText is taken from the top_view id, so layout edits must follow that id, not the
        // field name.
        emptyText = ((TextView) finder.internalFindViewById(R.id.top_view));
        recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recycler_view_spe_name));
        titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        if (emptyText!= null) {
            emptyText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SpeManageActivity_.this.onClick(view);
                }

            }
            );
        }
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload fires the notifier, so every content change binds the views again and
        // reruns initViews.
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads extras only; initViews is not rerun for the new intent.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder <IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SpeManageActivity_.class);
        }

        /**
         * The event goes in under SPE_MANAGE, the key readExtras reads it back from.
         */
        public SpeManageActivity_ .IntentBuilder_ speManageEvent(SpeStickyEvent speManageEvent) {
            return ((SpeManageActivity_.IntentBuilder_) super.extra("SPE_MANAGE", speManageEvent));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
