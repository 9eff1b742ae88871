/*
 * Wires ProductGoodListFragment to the search layout. It reads the shop and zone ids from the
 * launch intent, binds the refresh list and search box, and sends search-button clicks to
 * reloadList. In onCreate this object registers on its own notifier while extras are read;
 * setContentView then fires that notifier so onViewChanged binds views and calls initRecyclerView
 * and setEmptyView. IntentBuilder_ writes the two extras that readExtras reads back.
 */
package com.branotro.business.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductSearchActivity_
    extends ProductGoodListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Both extras are read as Serializable and cast to Integer, so either field can end up null;
     * the zoneId extra lands in categoryId. Absent keys leave fields unchanged, including when
     * setIntent calls this again.
     */
    private void readExtras() {
        Bundle extraBundle_ = getIntent().getExtras();
        if (extraBundle_!= null) {
            if (extraBundle_.containsKey("shopId")) {
                shopId = ((Integer) extraBundle_.getSerializable("shopId"));
            }
            if (extraBundle_.containsKey("zoneId")) {
                categoryId = ((Integer) extraBundle_.getSerializable("zoneId"));
            }
        }
    }

    public static ProductSearchActivity_ .IntentBuilder_ createIntentBuilder(Context context) {
        return new ProductSearchActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initFromBundle targets the current notifier, so injectionHelper is
        // installed around it and the previous one is restored before the layout is inflated.
        final OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        setContentView(R.layout.activity_product_search);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        refreshView = ((PullToRefreshRecyclerView) finder.internalFindViewById(R.id.refresh_view));
        searchInput = ((EditText) finder.internalFindViewById(R.id.search_edit_text));
        // Held only locally; pressing it calls reloadList. No text watcher is set on searchInput,
        // so typing alone does not reload.
        View searchButton = finder.internalFindViewById(R.id.search_button);
        if (searchButton!= null) {
            searchButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductSearchActivity_.this.reloadList();
                }

            }
            );
        }
        // Runs after refreshView and searchInput are bound, so both setup calls can use them.
        initRecyclerView();
        setEmptyView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload fires the notifier, so each call rebinds the views and reruns the list
        // setup.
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
        super.setIntent(newIntent);
        // Only the two id fields are refreshed; the list is not reloaded here.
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
            super(context, ProductSearchActivity_.class);
        }

        /**
         * Both setters take Integer because readExtras casts the values it reads with
         * getSerializable.
         */
        public ProductSearchActivity_ .IntentBuilder_ shopId(Integer shopId) {
            return ((ProductSearchActivity_.IntentBuilder_) super.extra("shopId", shopId));
        }

        public ProductSearchActivity_ .IntentBuilder_ zoneId(Integer zoneId) {
            return ((ProductSearchActivity_.IntentBuilder_) super.extra("zoneId", zoneId));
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
