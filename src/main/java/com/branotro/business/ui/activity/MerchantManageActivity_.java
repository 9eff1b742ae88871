/*
 * Shows and edits one merchant's profile. A MerchantBean passed under the key merchantGet is read
 * into the inherited merchant field before super.onCreate. The activity then inflates the merchant
 * layout and binds eleven view fields plus three more click targets. All twelve click targets
 * forward to the single inherited onViewClick, which receives the tapped view. Binding runs
 * through a private notifier that this activity joins during onCreate, so each setContentView
 * variant ends in onViewChanged and afterViews, while setIntent re-reads the merchant extra.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.bean.MerchantBean;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MerchantManageActivity_
        extends BaseMerchantManageActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; onCreate makes it current just long enough for init to
     * register this activity on it.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * The only static factory takes a support fragment, so a result started from it returns to
     * that fragment rather than to its host activity.
     */
    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Copies the merchant only when the key is present; with no extras or no key the merchant
     * field is left as it was.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("merchantGet")) {
                // The Parcelable is cast to MerchantBean, so a different Parcelable type under
                // this key fails here with ClassCastException.
                merchant = ((MerchantBean) extras_.getParcelable("merchantGet"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Looks up each view by id in the inflated layout; ids missing from it yield null fields, and
     * only the click targets are null-checked before listeners are attached.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        headImage = ((ImageView) hasViews.internalFindViewById(R.id.img_merchant_head));
        deleteImage = ((ImageView) hasViews.internalFindViewById(R.id.img_merchant_delete));
        // The name editor is bound, but no click listener is attached to it here.
        nameEdit = ((ClearEditText) hasViews.internalFindViewById(R.id.edit_merchant_name));
        typeOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_merchant_type));
        contactsOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_merchant_contacts));
        mobileOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_merchant_mobile));
        licenseOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_merchant_license));
        businessLicenseImage = ((ImageView) hasViews.internalFindViewById(R.id.img_business_license));
        saveButton = ((TextView) hasViews.internalFindViewById(R.id.tv_save));
        editButton = ((TextView) hasViews.internalFindViewById(R.id.tv_edit));
        // No cast is needed because the generic return type adapts to the declared type of
        // bottomLayout.
        bottomLayout = hasViews.internalFindViewById(R.id.lin_bottom);
        // These three views are kept only as locals, since they are needed just to attach their
        // click listeners.
        View view_back = hasViews.internalFindViewById(R.id.img_back);
        View view_solution = hasViews.internalFindViewById(R.id.text_btn_solution);
        View view_member_manage = hasViews.internalFindViewById(R.id.text_btn_member_manage);
        // Each listener passes the tapped view itself to onViewClick, so that shared handler can
        // tell the targets apart from the view it receives.
        if (headImage!= null) {
            headImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (deleteImage!= null) {
            deleteImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (typeOption!= null) {
            typeOption.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (businessLicenseImage!= null) {
            businessLicenseImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (mobileOption!= null) {
            mobileOption.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (licenseOption!= null) {
            licenseOption.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (contactsOption!= null) {
            contactsOption.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (editButton!= null) {
            editButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (view_solution!= null) {
            view_solution.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (view_member_manage!= null) {
            view_member_manage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        // Called once all fields are bound and all listeners are set, after any merchant extra was
        // already read in onCreate.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewBinder as the static current notifier and remembers the one it replaces.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Registers this activity on viewBinder and reads the merchant extra before the base
        // class's onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere do not land on this
        // activity's binder.
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Inflating the merchant layout fires the override below, which is what binds the views.
        setContentView(R.layout.activity_merchant_manager);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later content swap rebinds all fields, adds every listener again and runs afterViews
        // again.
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
        super.setIntent(newIntent);
        // Re-reads the merchant from the replacement Intent so the field follows the newest Intent
        // whenever it carries the key.
        readIntentExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment appFragment;
        private Fragment fragment;

        /**
         * Context-based builder; fragment stays null here, so launching falls through to the
         * platform-fragment, Activity or plain-context path.
         */
        public IntentBuilder_(Context context) {
            super(context, MerchantManageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() becomes the builder's context and is null for a fragment not
            // attached to an activity; the fragment itself is kept for startForResult.
            super(fragment.getActivity(), MerchantManageActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_ merchant(MerchantBean merchant) {
            // The key merchantGet must match the one that readIntentExtras looks up.
            return super.extra("merchantGet", merchant);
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

    }

}
