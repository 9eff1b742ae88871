/*
 * Opens the specification name screen for a shop, category and position passed as int extras.
 * loadExtras copies them into the base class fields before its onCreate, then
 * activity_specification_name is inflated. onViewChanged binds the list, the clearable text field
 * and the title bar before calling initViews. setIntent reloads the extras, and IntentBuilder_
 * writes the same three keys.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpeNameActivity_
        extends SpeNameBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras load before super.onCreate, so shopId, categoryId and position are already set
        // when the base class creates itself.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is applied only if present: launched with withShopId(3) alone, shopId
            // becomes 3 while categoryId and position keep their current values.
            if (extras_.containsKey("shopId")) {
                shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("categoryId")) {
                // getInt returns 0 when the stored value is not an int, so a wrongly typed extra
                // reads as 0 rather than failing.
                categoryId = extras_.getInt("categoryId");
            }
            if (extras_.containsKey("position")) {
                position = extras_.getInt("position");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is active only while the superclass is created
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // The layout is set after the extras, so initViews, reached through onViewChanged, can
        // rely on them.
        setContentView(R.layout.activity_specification_name);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates only the keys it carries.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is not in the layout leaves its field null.
        rvSpecification = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_specification));
        edtSpecification = ((ClearEditText) hasViews.internalFindViewById(R.id.edt_specification));
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        // initViews runs once all three view fields are assigned, and again on any later
        // setContentView.
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SpeNameActivity_.class);
        }

        /**
         * Each with method stores its value under the key loadExtras reads; calling one twice
         * keeps the last value.
         */
        public IntentBuilder_ withShopId(int shopId) {
            return (super.extra("shopId", shopId));
        }

        public IntentBuilder_ withCategoryId(int categoryId) {
            return (super.extra("categoryId", categoryId));
        }

        public IntentBuilder_ withPosition(int position) {
            return (super.extra("position", position));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment without options, platform fragment, an Activity
            // context through ActivityCompat, otherwise plain startActivity, which cannot deliver
            // a result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
