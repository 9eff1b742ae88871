/*
 * Binds the shop-name entry screen from StoreNameActivity to the activity_contract_shop_create
 * layout and supplies a launcher for it. The order in onCreate matters. The listener is registered
 * while activityHelper is current, the base onCreate runs, and the previous notifier is put back.
 * Only then is the layout set, which makes activityHelper call onViewChanged, where the title bar
 * and name input are bound and initTitleBar runs, so that method can rely on both fields having
 * been looked up.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ContractShopCreateActivity_
    extends StoreNameActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    /**
     * Only registers the listener; neither intent extras nor the saved-state bundle are read here.
     */
    private void injectState(Bundle state) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ContractShopCreateActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new ContractShopCreateActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's helper while the base class is created, then restore the previous one.
        final OnViewChangedNotifier father = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        this.injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(father);
        setContentView(R.layout.activity_contract_shop_create);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both lookups come before initTitleBar; an id absent from the layout leaves its field
        // null rather than failing here.
        this.titleBar = ((TitleRightBar) finder.internalFindViewById(R.id.title_bar));
        this.nameInput = ((ClearEditText) finder.internalFindViewById(R.id.name_input_contract_shop_create));
        initTitleBar();
    }

    /**
     * Each overload calls super first so the view tree exists before the notification; with the
     * order reversed, onViewChanged would look up views that are not yet inflated.
     */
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContractShopCreateActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ContractShopCreateActivity_.class);
        }

        /**
         * Returns a PostActivityStarter for the same context whichever branch started the
         * activity.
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

    }

}
