/*
 * Extends ProductAttributeActivity with the AndroidAnnotations view-notifier pattern. It reads the
 * shopId extra, binds the group list and title bar, wires the add-group view to addAttributeGroup,
 * and then calls initData. onCreate keeps helper current while registering and reading extras,
 * restores the previous notifier after super.onCreate, and sets the layout, which triggers
 * onViewChanged.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductAttrManagerActivity_
        extends ProductAttributeActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Notified by each setContentView overload, so a content change rebinds the views and calls
     * initData again.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    //prepare intent params.
    private void readExtras() {
        // shopId changes only when the key is present; with no extras or no key it keeps its prior
        // value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = extras_.getInt("shopId");
            }
        }
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.helper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        this.setContentView(R.layout.activity_product_attributes_manager);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.groupListView = (ExpandableListView) finder.internalFindViewById(R.id.expand_attr_list_view);
        this.titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        // The add-group view is only used for its click; a null lookup leaves it without a
        // listener.
        View add_attr_group = finder.internalFindViewById(R.id.add_group_tv);
        if (add_attr_group!= null) {
            add_attr_group.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductAttrManagerActivity_.this.addAttributeGroup();
                }

            }
            );
        }
        // Called after groupListView and titleBar are assigned, so initData can use them.
        this.initData();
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

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads shopId through readExtras.
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ProductAttrManagerActivity_.class);
        }

        /**
         * A set fragment_ launches through the fragment, an Activity context starts for a result,
         * and any other context uses plain startActivity with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * Key "shopId" must match the one readExtras reads with getInt.
         */
        public IntentBuilder_ setShopId(int shopId) {
            return ((IntentBuilder_) super.extra("shopId", shopId));
        }

    }

}
