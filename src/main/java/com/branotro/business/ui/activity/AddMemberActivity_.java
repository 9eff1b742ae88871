/*
 * Subclasses the member form screen so that its extras, views and click handling get filled in.
 * onCreate registers this activity on its own notifier, reads the type and shopId extras, runs the
 * parent onCreate and then sets the layout. The layout change triggers onViewChanged, which binds
 * the title bar, two input fields and the character bar, then calls afterViews. IntentBuilder_
 * writes type and shopId under the same keys that loadExtras reads.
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

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddMemberActivity_
    extends MemberFormActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in initInjection; every setContentView overload fires it to
     * rebind views.
     */
    private final OnViewChangedNotifier annotationHelper_ = new OnViewChangedNotifier();

    /**
     * The only way to build the launcher here is from a Context.
     */
    public static AddMemberActivity_.IntentBuilder_ intentBuilder_(Context context) {
        return new AddMemberActivity_.IntentBuilder_(context);
    }

    /**
     * Must run while annotationHelper_ is current, so the static registration attaches to this
     * activity's notifier.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each field changes only when its key is present; otherwise type and shopId keep their
     * current values.
     */
    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                // Bundle.getInt returns 0 when the key holds a value that is not an int.
                this.type = extras_.getInt("type");
            }
            if (extras_.containsKey("shopId")) {
                this.shopId = extras_.getInt("shopId");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int idRes) {
        return ((T) findViewById(idRes));
    }

    /**
     * Only characterBar gets a click listener, routed to onCharacterClick. A missing id leaves its
     * field null, and that bar is then skipped. afterViews runs last so it sees every bound field.
     */
    @Override
    public void onViewChanged(HasViews holder) {
        this.titleBar = ((TitleRightBar) holder.internalFindViewById(R.id.title_bar));
        this.userNameEdit = ((ClearEditText) holder.internalFindViewById(R.id.edt_user_name));
        this.cellphoneNumberEdit = ((ClearEditText) holder.internalFindViewById(R.id.edt_cellphone_number));
        this.characterBar = ((OptionBar) holder.internalFindViewById(R.id.op_character));
        if (characterBar!= null) {
            characterBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddMemberActivity_.this.onCharacterClick(view);
                }

            }
            );
        }
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same order as the other screens: register under annotationHelper_, run the parent
        // onCreate, restore the previous notifier, then set the layout to trigger binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_add_member);
    }

    /**
     * Any layout replacement rebinds the views and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Reloads type and shopId from the new intent without rebinding views or rerunning afterViews.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Has only a Context constructor and neither fragment field is assigned here, so
     * startForResult launches through the Activity branch or the plain-context branch.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddMemberActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, AddMemberActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is nowhere to deliver a result, so requestCode
                        // is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes under "type", matching the key that loadExtras reads.
         */
        public AddMemberActivity_.IntentBuilder_ withType(int type) {
            return ((AddMemberActivity_.IntentBuilder_) super.extra("type", type));
        }

        /**
         * Writes under "shopId", matching the key that loadExtras reads.
         */
        public AddMemberActivity_.IntentBuilder_ withShopId(int shopId) {
            return ((AddMemberActivity_.IntentBuilder_) super.extra("shopId", shopId));
        }

    }

}
