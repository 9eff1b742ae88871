/*
 * Connects the class management screen from ManageClassActivity to the activity_mannge_class
 * layout, a shopId extra and five click targets. injectState registers this activity on
 * activityHelper and reads shopId before the base onCreate. Inflating the layout then calls
 * onViewChanged, which binds the list and the sort controls. It sends clicks on the add button and
 * the four sort views to the single onClick method, then runs initData. The builder's setShopId
 * writes the key that readIntentExtras reads.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import com.branotro.business.R;

public final class ManageClassActivity_
    extends ManageClassActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Only shopId is read; with no extras or no shopId key the field keeps its existing value, and
     * a non-int value under the key reads as 0.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = extras_.getInt("shopId");
            }
        }
    }

    public static ManageClassActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new ManageClassActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's helper while the base class is created, then restore the previous one.
        final OnViewChangedNotifier father = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        this.injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(father);
        setContentView(R.layout.activity_mannge_class);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All five lookups finish before any listener is attached, so the null checks below test
        // the fields just bound.
        this.recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recycler_view_manage_class));
        this.sortDoneView = ((TextView) finder.internalFindViewById(R.id.tv_cancel));
        this.sortIconView = ((ImageView) finder.internalFindViewById(R.id.sort_icon_view));
        this.sortCancelView = ((TextView) finder.internalFindViewById(R.id.activity_manage_class_sort_confirm));
        this.sortPanel = ((LinearLayout) finder.internalFindViewById(R.id.activity_manage_class_sort_done));
        // The add button is kept in no field and only given a listener; a layout without this id
        // leaves it null and no listener is set.
        View view2131297634 = finder.internalFindViewById(R.id.activity_manage_class_sort_add_btn);
        if (view2131297634 != null) {
            view2131297634.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onClick(view);
                }

            });
        }
        // Every listener forwards to the same onClick, so that method must tell the add button,
        // panel, done, cancel and icon views apart by the view passed in.
        if (this.sortPanel != null) {
            this.sortPanel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onClick(view);
                }

            });
        }
        if (this.sortDoneView != null) {
            this.sortDoneView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onClick(view);
                }

            });
        }
        if (this.sortCancelView != null) {
            this.sortCancelView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onClick(view);
                }

            });
        }
        if (this.sortIconView != null) {
            this.sortIconView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onClick(view);
                }

            });
        }
        // Called after all listeners are attached, with shopId already read during onCreate; a
        // later setContentView reruns the bindings, the listeners and initData.
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged(this);
    }

    /**
     * A replacement intent can change shopId, but this override neither reruns initData nor
     * rebinds views.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ManageClassActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ManageClassActivity_.class);
        }

        /**
         * For an Activity context, the builder's lastOptions are passed along with the request;
         * any other context gets a plain startActivity and the request code is lost.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context) ,intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes shopId as an int, matching the getInt read in readIntentExtras, and returns this
         * builder for chaining.
         */
        public ManageClassActivity_.IntentBuilder_ setShopId(int shopId) {
            return super.extra("shopId", shopId);
        }

    }

}
