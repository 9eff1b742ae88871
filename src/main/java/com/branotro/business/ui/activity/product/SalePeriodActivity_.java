/*
 * Hooks SalePeriodActivity up to its layout. During onCreate it registers on its own notifier and
 * reads the launch extras. Inflating the layout then fires that notifier so onViewChanged binds
 * the list, switch and title bar and calls initViews. The salePeriodKeep extra sets
 * initialChecked.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalePeriodActivity_
    extends SalePeriodActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Extras are read before the parent onCreate, so initViews later sees the passed
     * initialChecked. A null bundle, or one without salePeriodKeep, leaves initialChecked as it
     * was.
     */
    private void readExtras() {
        Bundle extraBundle_ = getIntent().getExtras();
        if (extraBundle_!= null) {
            if (extraBundle_.containsKey("shopId")) {
                extraBundle_.getInt("shopId");
            }
            if (extraBundle_.containsKey("salePeriod")) {
                extraBundle_.getString("salePeriod");
            }
            if (extraBundle_.containsKey("salePeriodKeep")) {
                // getBoolean yields false when the stored value is not a boolean.
                initialChecked = extraBundle_.getBoolean("salePeriodKeep");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectionHelper must be current while initFromBundle registers this object; the previous
        // notifier is restored before the layout is inflated.
        final OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        setContentView(R.layout.activity_sale_period);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recycler_view_sale_period));
        allSwitch = ((SwitchCompat) finder.internalFindViewById(R.id.switch_view));
        titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        // Called once the three fields are bound; an id missing from the layout leaves its field
        // null.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload fires the notifier, so every content change rebinds the views and reruns
        // initViews.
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
        // Rereads extras from the new intent without rerunning initViews.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Builds the intent that opens this screen; callers create it with its constructor.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder <IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SalePeriodActivity_.class);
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
