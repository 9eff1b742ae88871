/*
 * Extends ProductAttrActivity with the AndroidAnnotations view-notifier pattern. It reads shop,
 * category, attribute list and item id extras, binds two radio buttons, the expandable list and
 * the title bar, wires the manager view to tvManager, and then calls initData. onCreate keeps
 * helper current only around initState and super.onCreate, then sets the layout, which runs
 * onViewChanged. Results for request code 10040 are passed to handleRefresh.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.AttributeBean;
import com.branotro.business.ui.view.widget.TitleRightBar;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductAttrActivity_
        extends ProductAttrActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    //prepare intent params.
    private void readExtras() {
        // Each field is set only if its key is present. shopId and categoryId use getInt, while
        // itemId is read as a Serializable and cast to Integer, matching the boxed parameter of
        // setItemId.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("categoryId")) {
                this.categoryId = extras_.getInt("categoryId");
            }
            if (extras_.containsKey("productAttr")) {
                this.attributes = extras_.getParcelableArrayList("productAttr");
            }
            if (extras_.containsKey("itemId")) {
                this.itemId = ((Integer) extras_.getSerializable("itemId"));
            }
        }
    }

    public static ProductAttrActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ProductAttrActivity_.IntentBuilder_(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first for every result; only request code 10040 goes on to handleRefresh,
        // whatever the resultCode, with data that Android passes as null when the child set no
        // result intent.
        if (requestCode == 10040) {
            handleRefresh(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.helper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout notifies helper, which binds the views and calls initData.
        this.setContentView(R.layout.activity_product_attributes);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.radioDefault = ((AppCompatRadioButton) finder.internalFindViewById(R.id.radio_default));
        this.radioCustom = ((AppCompatRadioButton) finder.internalFindViewById(R.id.radio_custom));
        this.attrListView = ((ExpandableListView) finder.internalFindViewById(R.id.expand_attr_list_view));
        this.titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        // Kept in a local since only its click listener is needed; a null lookup skips the
        // listener.
        View attr_group_manager = finder.internalFindViewById(R.id.manager_tv);
        if (attr_group_manager!= null) {
            attr_group_manager.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductAttrActivity_.this.tvManager();
                }

            }
            );
        }
        // Runs after all view fields are assigned, so initData can use them.
        initData();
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
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so a new intent's values overwrite the fields; absent keys keep the old
        // ones.
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ProductAttrActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ProductAttrActivity_.class);
        }

        /**
         * A set fragment_ launches through the fragment, an Activity context starts for a result
         * with lastOptions, and any other context starts without a result.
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
         * The attribute list uses key "productAttr", which readExtras reads with
         * getParcelableArrayList.
         */
        public ProductAttrActivity_.IntentBuilder_ setAttributes(ArrayList<AttributeBean> attributes) {
            return ((ProductAttrActivity_.IntentBuilder_) super.extra("productAttr", attributes));
        }

        public ProductAttrActivity_.IntentBuilder_ setCategoryId(int categoryId) {
            return ((ProductAttrActivity_.IntentBuilder_) super.extra("categoryId", categoryId));
        }

        public ProductAttrActivity_.IntentBuilder_ setItemId(Integer itemId) {
            return ((ProductAttrActivity_.IntentBuilder_) super.extra("itemId", itemId));
        }

        public ProductAttrActivity_.IntentBuilder_ setShopId(int shopId) {
            return ((ProductAttrActivity_.IntentBuilder_) super.extra("shopId", shopId));
        }

    }

}
