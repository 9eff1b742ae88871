/*
 * Sets up a tabbed group screen. It reads integer extras into groupId and shopId, inflates
 * include_tab_container and binds the title bar, tab layout and view pager. The ok view is wired
 * to call checkAndCreateGroup, and the tabs are then built with initTabs. As elsewhere in this
 * package, onCreate installs injector before init_ and restores the previous notifier afterwards.
 * Every setContentView call reruns the binding and initTabs.
 */
package com.branotro.business.ui.activity.manage.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class GroupManageActivity_
    extends GroupTabActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        load_(getIntent().getExtras());
    }

    /**
     * The key-to-field mapping is shifted: the "shopId" extra goes to groupId, and the "bizZoneId"
     * extra goes to shopId. A null bundle or a missing key leaves the fields unchanged, and a
     * non-Integer value for either key throws ClassCastException.
     */
    private void load_(Bundle extras_) {
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("shopId")) {
            groupId = ((Integer)extras_.getSerializable("shopId"));
        }
        if (extras_.containsKey("bizZoneId")) {
            shopId = ((Integer)extras_.getSerializable("bizZoneId"));
        }
        if (extras_.containsKey("shopName")) {
            extras_.getString("shopName");
        }
        if (extras_.containsKey("bizZoneName")) {
            extras_.getString("bizZoneName");
        }
        if (extras_.containsKey("collectPointPrice")) {
            extras_.getInt("collectPointPrice");
        }
    }

    public static GroupManageActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new GroupManageActivity_.IntentBuilder_(context);
    }

    /**
     * init_ must run while injector is current so that this activity registers with it.
     * setContentView runs after the base onCreate, so initTabs sees groupId and shopId already
     * loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.include_tab_container);
    }

    /**
     * initTabs runs only after titleBar, tabLayout and viewPager are looked up. A layout lacking
     * any of them leaves that field null.
     */
    @Override
    public void onViewChanged(HasViews _viewFinder) {
        titleBar = _viewFinder.internalFindViewById(R.id.title_bar);
        tabLayout = _viewFinder.internalFindViewById(R.id.tab_layout);
        viewPager = _viewFinder.internalFindViewById(R.id.view_pager);
        // ok is kept local because its only job is to trigger checkAndCreateGroup.
        View view_ok = _viewFinder.internalFindViewById(R.id.ok);
        if (view_ok!= null) {
            view_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GroupManageActivity_.this.checkAndCreateGroup();
                }

            }
            );
        }
        initTabs();
    }

    /**
     * Each overload fires the injector after the new content is set, so the fields and tabs always
     * match the current layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras from the new intent, again storing "shopId" in groupId and "bizZoneId"
     * in shopId.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        load_(getIntent().getExtras());
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GroupManageActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GroupManageActivity_.class);
        }

        /**
         * Starts through the fragment when one is set, otherwise through ActivityCompat for an
         * Activity context. For any other context it uses startActivity and drops requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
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
         * load_ stores this value in shopId, not in a field called bizZoneId.
         */
        public GroupManageActivity_.IntentBuilder_ setBizZoneId(Integer bizZoneId) {
            super.extra("bizZoneId", bizZoneId);
            return this;
        }

        /**
         * load_ stores this value in groupId, not in shopId.
         */
        public GroupManageActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

    }

}
