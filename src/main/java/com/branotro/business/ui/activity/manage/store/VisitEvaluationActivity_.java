/*
 * Extends ShopVisitActivity by binding its views, intent extras and submit click, and offers a
 * builder that puts "shopId" and "clockInBean" into the launch intent. onCreate installs its own
 * notifier, registers itself and reads the extras before super.onCreate, then restores the
 * previous notifier and sets the activity_shop_visit layout. Every setContentView overload fires
 * the notifier. That calls onViewChanged, which looks up the views, wires the submit button and
 * finally calls initViews. setIntent reads the extras again.
 */
package com.branotro.business.ui.activity.manage.store;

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
import com.branotro.business.ui.bean.clockIn.ClockInBean;
import com.branotro.business.ui.view.RatingBar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, extras and the submit click onto ShopVisitActivity; launch it
 * through newIntentBuilder so both extras are set.
 */
public final class VisitEvaluationActivity_ extends ShopVisitActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity's view-change registration. Registration happens while this notifier is
     * installed, which is why replaceNotifier wraps injectDependencies.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    /**
     * Builder of intent for launching VisitEvaluationActivity_.
     */
    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, VisitEvaluationActivity_.class);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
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

        public VisitEvaluationActivity_.IntentBuilder_ clockInBean(ClockInBean clockInBean) {
            // Stored as a Parcelable and read back with getParcelable into clockInRecord.
            return (VisitEvaluationActivity_.IntentBuilder_) super.extra("clockInBean", (android.os.Parcelable) clockInBean);
        }

        public VisitEvaluationActivity_.IntentBuilder_ shopId(Integer shopId) {
            // Stored as a Serializable Integer and read back with getSerializable into recordId.
            return (VisitEvaluationActivity_.IntentBuilder_) super.extra("shopId", shopId);
        }
    }

    /**
     * The intent builder for this activity.
     */
    public static VisitEvaluationActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new VisitEvaluationActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras must be loaded before super.onCreate, so the parent's setup already sees recordId
        // and clockInRecord.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_shop_visit);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        final Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves the field at whatever value it already holds.
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                this.recordId = ((Integer) extras_.getSerializable("shopId"));
            }
            if (extras_.containsKey("clockInBean")) {
                this.clockInRecord = ((com.branotro.business.ui.bean.clockIn.ClockInBean) extras_.getParcelable("clockInBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads extras so a later intent updates the fields for the keys it contains.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks that id, so the submit click is wired only
        // when its view exists. initViews runs after every lookup.
        submitButton = ((TextView) hasViews.internalFindViewById(R.id.submit_button_visit_evaluation));
        optionRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.option_recycler_view));
        ratingBar = ((RatingBar) hasViews.internalFindViewById(R.id.rating_bar));
        createTimeText = ((TextView) hasViews.internalFindViewById(R.id.create_time_text));
        ratingLabel = ((TextView) hasViews.internalFindViewById(R.id.rating_label));
        creatorText = ((TextView) hasViews.internalFindViewById(R.id.creator_text));
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onSubmitClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so the views exist when onViewChanged
        // looks them up.
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type, so a wrong type fails where the result is used.
        return ((T) findViewById(id));
    }
}
