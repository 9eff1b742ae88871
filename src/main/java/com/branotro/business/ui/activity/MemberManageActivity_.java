/*
 * Opens a member-management screen for one shop. Callers build an Intent carrying a shop id and
 * name, and the activity copies those extras into its inherited fields. It then inflates its
 * layout and binds the member list, its container and an add-member click before handing off to
 * afterViews. View binding runs through a private notifier that this activity registers with
 * during onCreate, so every setContentView variant ends by calling onViewChanged. Extras are read
 * before super.onCreate and again whenever setIntent replaces the Intent.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberManageActivity_
        extends BaseMemberManageActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only this activity registers with it, so notifyViewChanged below
     * reaches just its own onViewChanged.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Entry point for callers: chain shopId and shopName on the returned builder, then start it.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Overwrites a field only when its key is present, so a missing key keeps the field's current
     * value; with no extras at all getExtras returns null and nothing changes.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                // Bundle.getInt yields 0 if the stored value is not an int, which matches the int
                // stored by the builder's shopId setter.
                shopId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("shopName")) {
                shopName = extras_.getString("shopName");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout gives null here, and these two fields are assigned without
        // a check, unlike the click target below.
        memberRecyclerView = ((KpRecyclerView) hasViews.internalFindViewById(R.id.rv_member));
        memberLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_member_manager));
        View view_add_member = hasViews.internalFindViewById(R.id.tv_add_member);
        if (view_add_member!= null) {
            view_add_member.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddMemberClick();
                }
            });
        }
        // Runs last, after the fields and the listener are in place, so afterViews can use them.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewBinder the current static notifier so the registration inside init lands on
        // it; the previous notifier is kept to be restored.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Extras are read here, before super.onCreate, so the base class's onCreate already sees
        // shopId and shopName.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so objects registering later are not attached to this
        // activity's binder.
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Inflating triggers the override below, which binds the views and runs afterViews.
        setContentView(R.layout.activity_member_manage);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds every view field and calls afterViews again, so a second
        // setContentView repeats the whole binding.
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps the fields in step with a replacement Intent; keys absent from the new Intent
        // leave the old values in place.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment appFragment;
        private androidx.fragment.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MemberManageActivity_.class);
        }

        public IntentBuilder_ shopName(String shopName) {
            return super.extra("shopName", shopName);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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

        public IntentBuilder_ shopId(int shopId) {
            return super.extra("shopId", shopId);
        }

    }

}
