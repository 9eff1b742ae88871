/*
 * Binds the contract-shop creation screen's title bar and store-name field into the fields of
 * ContractBaseActivity, then calls afterViews; it attaches no listeners itself. onCreate swaps in
 * viewInjector, registers through init_, runs the base onCreate and restores the former notifier.
 * It then inflates activity_contract_shop_create. That setContentView call notifies viewInjector,
 * whose only registered listener is this activity's onViewChanged. IntentBuilder_ launches the
 * screen from a Context.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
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

public final class ContractShopCreateActivity_
    extends ContractBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity's registration, because init_ runs while it is the installed
     * notifier.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Builds from a Context. startForResult later checks whether that Context is an Activity
     * before it can deliver a result.
     */
    public static ContractShopCreateActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new ContractShopCreateActivity_.IntentBuilder_(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * A missing title_bar or edit_store_name leaves its field null. afterViews is still called, so
     * any code that uses these fields meets that null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = (TitleRightBar)hasViews.internalFindViewById(R.id.title_bar);
        storeNameEdit = (ClearEditText)hasViews.internalFindViewById(R.id.edit_store_name);
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ and the base onCreate. Otherwise registration would go to
        // whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The first content set here is what runs the binding.
        setContentView(R.layout.activity_contract_shop_create);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after super, so every content change binds the views again and
        // reruns afterViews.
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContractShopCreateActivity_.IntentBuilder_>
    {

        private Fragment appFragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ContractShopCreateActivity_.class);
        }

        /**
         * Launch priority is support fragment, platform fragment, Activity context, then plain
         * context. The last falls back to startActivity, which ignores requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
