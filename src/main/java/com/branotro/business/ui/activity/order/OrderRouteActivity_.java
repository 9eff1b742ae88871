/*
 * Copies launch extras into fields this class inherits, binds the trace list and two click targets
 * once a layout is set, and offers a builder for starting the screen. onCreate reads the extras
 * before super.onCreate, so the superclass already sees them. Views are bound only later, when
 * setContentView fires lifecycleHelper and onViewChanged runs, ending with initRecyclerView.
 * IntentBuilder_ writes the same keys that loadIntentExtras reads.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderRouteActivity_
        extends OrderTraceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: onCreate registers this activity on it, and every setContentView
     * overload fires it after the super call.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Registers on whichever notifier is current, which onCreate has just made lifecycleHelper,
     * then fills fields from the intent; savedInstanceState is not read.
     */
    private void injectAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * A key is applied only if present, so an absent key leaves its field at the previous value,
     * and no extras at all change nothing. Field names differ from keys, e.g. "receiverSiteCode"
     * fills boxId and "boxType" fills scanCode.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("orderId")) {
                orderId = extras_.getString("orderId");
            }
            if (extras_.containsKey("receiverSiteCode")) {
                boxId = extras_.getString("receiverSiteCode");
            }
            if (extras_.containsKey("addressOld")) {
                faceUrl = extras_.getString("addressOld");
            }
            if (extras_.containsKey("notifyFeeCount")) {
                pendingCount = extras_.getInt("notifyFeeCount");
            }
            if (extras_.containsKey("isSome")) {
                faceVerified = extras_.getBoolean("isSome");
            }
            if (extras_.containsKey("receiverMobile")) {
                receiverName = extras_.getString("receiverMobile");
            }
            if (extras_.containsKey("type")) {
                needFaceVerify = extras_.getBoolean("type");
            }
            if (extras_.containsKey("boxType")) {
                scanCode = extras_.getString("boxType");
            }
        }
    }

    public static IntentBuilder_ getIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active only while the superclass is created
        OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        injectAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastInjector);
        // Runs after the old notifier is restored, yet onViewChanged still fires because
        // setContentView notifies lifecycleHelper directly.
        setContentView(R.layout.activity_order_trace);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is in place so lookups find the new views; another
        // setContentView call rebinds fields and reattaches listeners.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads extras so a replacement intent updates the fields; keys missing from it keep
        // their old values.
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views absent from the layout come back null; traceList is stored as is, while goBack and
        // rightText get listeners, calling goBack and onConfirm, only when found.
        traceList = (RecyclerView) finder.internalFindViewById(R.id.traceList);
        View goBackView = finder.internalFindViewById(R.id.goBack);
        View rightTextView = finder.internalFindViewById(R.id.rightText);
        if (goBackView != null) {
            goBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderRouteActivity_.this.goBack();
                }
            });
        }
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderRouteActivity_.this.onConfirm();
                }
            });
        }
        // Runs last, so traceList is already assigned.
        initRecyclerView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides, so a mismatch throws
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    /**
     * Each setter stores one extra under the key loadIntentExtras reads and returns the builder
     * for chaining.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OrderRouteActivity_.class);
        }

        public IntentBuilder_ orderId(String orderId) {
            super.extra("orderId", orderId);
            return this;
        }

        public IntentBuilder_ receiverSiteCode(String receiverSiteCode) {
            super.extra("receiverSiteCode", receiverSiteCode);
            return this;
        }

        public IntentBuilder_ addressOld(String addressOld) {
            super.extra("addressOld", addressOld);
            return this;
        }

        public IntentBuilder_ notifyFeeCount(int notifyFeeCount) {
            super.extra("notifyFeeCount", notifyFeeCount);
            return this;
        }

        public IntentBuilder_ isSome(boolean isSome) {
            super.extra("isSome", isSome);
            return this;
        }

        public IntentBuilder_ receiverMobile(String receiverMobile) {
            super.extra("receiverMobile", receiverMobile);
            return this;
        }

        public IntentBuilder_ type(boolean type) {
            super.extra("type", type);
            return this;
        }

        public IntentBuilder_ boxType(String boxType) {
            super.extra("boxType", boxType);
            return this;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set fragment receives the result; otherwise an Activity context starts for result
            // with lastOptions, and any other context starts plainly, ignoring requestCode, so no
            // result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
