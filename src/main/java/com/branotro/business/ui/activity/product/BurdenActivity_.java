/*
 * Extends BurdenListActivity with the AndroidAnnotations view-notifier pattern to read launch
 * extras, bind views and attach listeners. onCreate makes this instance's notifier current while
 * initState registers the activity and reads extras, then restores the previous notifier after
 * super.onCreate. Setting the layout then notifies the helper, so onViewChanged looks up the
 * views, hooks the empty hint and checkbox, and calls initViews. IntentBuilder_ writes the same
 * three extra keys that readExtras reads.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.BurdenBean;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BurdenActivity_
        extends BurdenListActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity as its listener; each setContentView overload notifies it so the views
     * are bound again.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * Must run while helper is the current notifier, so the registration lands on helper and not
     * on another activity's notifier.
     */
    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    //prepare intent params.
    private void readExtras() {
        // Each field is assigned only when its key is present; a missing key or a null Bundle
        // leaves the field's existing value untouched.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("BURDEN_NAME")) {
                this.title = extras_.getString("BURDEN_NAME");
            }
            if (extras_.containsKey("BURDEN_FOOD")) {
                this.foodMode = extras_.getBoolean("BURDEN_FOOD");
            }
            if (extras_.containsKey("BURDEN_LIST")) {
                this.burdenList = extras_.getParcelableArrayList("BURDEN_LIST");
            }
        }
    }

    public static BurdenActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new BurdenActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so registrations made elsewhere
        // are not routed to this activity.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.helper);
        this.initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Called after the notifier is restored; helper still gets notified here because
        // setContentView below calls it directly.
        this.setContentView(R.layout.activity_burden);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null for an id absent from the layout; the listeners below are
        // guarded against that, but initViews still runs.
        this.titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        this.recyclerView = ((KpRecyclerView) finder.internalFindViewById(R.id.burden_recycler_view));
        this.emptyHint = ((TextView) finder.internalFindViewById(R.id.empty_hint));
        this.checkBox = ((CheckBox) finder.internalFindViewById(R.id.food_burden_checkbox));
        if (this.emptyHint!= null) {
            this.emptyHint.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BurdenActivity_.this.onClick(view);
                }

            }
            );
        }
        if (this.checkBox!= null) {
            this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Every check change goes straight to refreshCheckMode, including changes made by
                    // code.
                    BurdenActivity_.this.refreshCheckMode(isChecked);
                }

            }
            );
        }
        // Runs last, once every view field is assigned and both listeners are attached.
        this.initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    /**
     * A new intent re-reads the extras; keys it lacks keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // The unchecked cast defers type errors to the caller's explicit cast, which throws
        // ClassCastException if the view type differs.
        return ((T) findViewById(resId));
    }

    /**
     * Key strings here must match those in readExtras, or the launched activity keeps its default
     * values.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<BurdenActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BurdenActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // If fragment_ is set, the fragment starts the activity and gets the result. An
            // Activity context starts it through ActivityCompat with lastOptions. Any other
            // context uses plain startActivity, so no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public BurdenActivity_.IntentBuilder_ setBurdenName(String burdenName) {
            return ((BurdenActivity_.IntentBuilder_) super.extra("BURDEN_NAME", burdenName));
        }

        public BurdenActivity_.IntentBuilder_ setBurdenFood(boolean burdenFood) {
            return ((BurdenActivity_.IntentBuilder_) super.extra("BURDEN_FOOD", burdenFood));
        }

        /**
         * The list travels under "BURDEN_LIST" and is read back with getParcelableArrayList.
         */
        public BurdenActivity_.IntentBuilder_ setBurdenList(ArrayList<BurdenBean> burdenList) {
            return ((BurdenActivity_.IntentBuilder_) super.extra("BURDEN_LIST", burdenList));
        }

    }

}
