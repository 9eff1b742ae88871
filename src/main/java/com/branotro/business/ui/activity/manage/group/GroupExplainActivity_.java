/*
 * Sets up the group rule screen. It reads two integer extras into inherited fields, inflates
 * include_group_rule and binds ruleText. The ok view is wired to call checkItemAndCreateGroup, and
 * binding ends with showRules. onCreate and the setContentView overrides follow the same sequence
 * as the other activities in this package, so showRules runs again on every content change.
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

public final class GroupExplainActivity_
    extends GroupRuleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        load_(getIntent().getExtras());
    }

    /**
     * The extra keys do not match the field names. The "shopId" extra is stored in groupId and the
     * "bizZoneId" extra in groupTypeId, so setShopId and setBizZoneId on the builder actually
     * supply those two fields. A missing key keeps the old value, and a non-Integer value throws
     * ClassCastException.
     */
    private void load_(Bundle extras_) {
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("shopId")) {
            groupId = ((Integer)extras_.getSerializable("shopId"));
        }
        if (extras_.containsKey("bizZoneId")) {
            groupTypeId = ((Integer)extras_.getSerializable("bizZoneId"));
        }
    }

    public static GroupExplainActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new GroupExplainActivity_.IntentBuilder_(context);
    }

    /**
     * injector becomes current only long enough for init_ and the base onCreate. The later
     * setContentView call is what binds the views and calls showRules.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.include_group_rule);
    }

    /**
     * ruleText is the only view kept in a field; ok stays local because it serves only as a click
     * target.
     */
    @Override
    public void onViewChanged(HasViews _viewFinder) {
        ruleText = _viewFinder.internalFindViewById(R.id.rule_text);
        View view_ok = _viewFinder.internalFindViewById(R.id.ok);
        if (view_ok!= null) {
            view_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GroupExplainActivity_.this.checkItemAndCreateGroup();
                }

            }
            );
        }
        // showRules is called only after ruleText has been looked up, so it sees the current
        // layout's view, or null if the layout lacks rule_text.
        showRules();
    }

    /**
     * Each overload fires the injector after the new content is set, so the lookup and showRules
     * run against the current layout.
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
     * Re-reads both extras from the new intent into groupId and groupTypeId, keeping old values
     * for any key the intent lacks.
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
        extends ActivityIntentBuilder<GroupExplainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GroupExplainActivity_.class);
        }

        /**
         * Uses the fragment when one is set, otherwise ActivityCompat for an Activity context. Any
         * other context gets plain startActivity, with requestCode dropped.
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
         * load_ stores this value in groupTypeId.
         */
        public GroupExplainActivity_.IntentBuilder_ setBizZoneId(Integer bizZoneId) {
            super.extra("bizZoneId", bizZoneId);
            return this;
        }

        /**
         * load_ stores this value in groupId.
         */
        public GroupExplainActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

    }

}
