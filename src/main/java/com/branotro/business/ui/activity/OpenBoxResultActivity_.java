/*
 * Hosts the open-box result layout. The Intent carries orderId, boxNum and ordersIds strings,
 * which are read into inherited fields before super.onCreate and again on setIntent. After
 * inflation, fourteen views are bound, and four buttons (confirm, cancel, retry and continue) are
 * wired to the single inherited onViewClick before afterViews runs. A private notifier, current
 * only during onCreate, links each setContentView call to onViewChanged.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenBoxResultActivity_
        extends BaseOpenBoxResultActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; only this activity registers on it, during init.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * Callers set orderId, boxNum and ordersIds on the returned builder before starting it.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each field is written only when its key is present, so absent keys keep earlier values; a
     * null extras bundle changes nothing.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("orderId")) {
                orderId = extras_.getString("orderId");
            }
            if (extras_.containsKey("boxNum")) {
                boxNum = extras_.getString("boxNum");
            }
            if (extras_.containsKey("ordersIds")) {
                // ordersIds is a separate key from orderId and differs by one letter, so the
                // builder setter and this reader must keep the same spelling.
                ordersIds = extras_.getString("ordersIds");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; these assignments are not checked.
        terminalBoxInfo = ((TextView) hasViews.internalFindViewById(R.id.text_terminal_boxinfo));
        retryButton = ((TextView) hasViews.internalFindViewById(R.id.text_btn_retry));
        countdownText = ((TextView) hasViews.internalFindViewById(R.id.tv_down_time));
        confirmButton = ((TextView) hasViews.internalFindViewById(R.id.text_btn_confirm));
        cancelButton = ((TextView) hasViews.internalFindViewById(R.id.text_btn_cancel));
        // No cast is needed because the generic return adapts to the type of divider.
        divider = hasViews.internalFindViewById(R.id.view);
        continueButton = ((TextView) hasViews.internalFindViewById(R.id.text_btn_continue));
        openBoxTips1 = ((TextView) hasViews.internalFindViewById(R.id.text_text_open_box_tips1));
        openBoxTips2 = ((TextView) hasViews.internalFindViewById(R.id.text_text_open_box_tips2));
        failLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lin_open_box_fail));
        // The cancel image and the tip, description and fail texts are bound without listeners
        // here.
        takeMealCancelImage = ((ImageView) hasViews.internalFindViewById(R.id.img_take_meal_cancel));
        openBoxDesc = ((TextView) hasViews.internalFindViewById(R.id.text_open_box_des));
        openFailText = ((TextView) hasViews.internalFindViewById(R.id.text_open_fail));
        boxImage = ((ImageView) hasViews.internalFindViewById(R.id.img_box));
        // Only the four buttons get listeners, each null-checked first and each passing the tapped
        // view to onViewClick.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (retryButton!= null) {
            retryButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (continueButton!= null) {
            continueButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        // Runs after every field and listener is set, and after the extras were read in onCreate.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewBinder current so that init's registration attaches this activity to it.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Reads the three extras before super.onCreate, so the base class sees them from the
        // start.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations are not routed to this activity.
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Inflating fires the override below, which performs all the binding.
        setContentView(R.layout.activity_openbox_result);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later content change repeats the binding, re-adds the four listeners and calls
        // afterViews again.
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
        // Re-reads all three keys from the replacement Intent; a key the new Intent lacks keeps
        // its old value.
        readIntentExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment appFragment;
        private androidx.fragment.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OpenBoxResultActivity_.class);
        }

        public IntentBuilder_ orderId(String orderId) {
            // Stored under orderId, the same key that readIntentExtras reads.
            return super.extra("orderId", orderId);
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

        public IntentBuilder_ boxNum(String boxNum) {
            // Stored as a String, matching the getString read of boxNum.
            return super.extra("boxNum", boxNum);
        }

        public IntentBuilder_ ordersIds(String ordersIds) {
            // Stored under ordersIds, which is distinct from orderId.
            return super.extra("ordersIds", ordersIds);
        }

    }

}
