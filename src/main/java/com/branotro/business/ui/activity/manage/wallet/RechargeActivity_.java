/*
 * Wires a wallet recharge screen onto WxRechargeActivity: it reads the "org" extra, inflates
 * activity_recharge, binds the option rows, check marks, text views and amount field into
 * inherited fields, and forwards their clicks and text edits to the base class. Control runs from
 * onCreate into setContentView, whose override fires the view notifier into onViewChanged, which
 * ends with initAmountViews. The two WeChat pay callbacks are handed to the base class on the UI
 * thread. IntentBuilder_ builds the launching Intent from a Context or a Fragment and carries
 * "org" as an extra.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.PostActivityStarter;

public final class RechargeActivity_ extends WxRechargeActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: onCreate installs it globally only while super.onCreate runs, and
     * each setContentView override uses it to call onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Launching from a Fragment lets startForResult deliver the result to that fragment's
     * onActivityResult.
     */
    public static IntentBuilder_ newIntentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Overwrites org only when the key is present, so a missing key keeps the field's current
     * value, while a key present with a null value sets org to null. Runs at creation and again
     * from setIntent.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null && extras_.containsKey("org")) {
            org = extras_.getString("org");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was installed before, which is kept so it can
        // be put back after the base class's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Registration and extras loading come before super.onCreate, so this activity joins its
        // own notifier and org is already set when the base class runs.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier swap is undone; the setContentView override then
        // calls notifyViewChanged, which runs onViewChanged and binds the views.
        setContentView(R.layout.activity_recharge);
    }

    
    @Override
    public void onWxPayCheck(final boolean result) {
        // Both WeChat pay callbacks are re-posted through UiThreadExecutor with no delay instead
        // of being handled inline on the caller's thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // RechargeActivity_.super reaches the WxRechargeActivity method, whereas a bare
                // super inside the Runnable would refer to Object; result is final so the Runnable
                // can capture it.
                RechargeActivity_.super.onWxPayCheck(result);
            }

        }, 0);
    }

    
    @Override
    public void onWxPayResult(final BaseResp resp) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Same UI-thread hand-off as onWxPayCheck, with resp captured for the base class.
                RechargeActivity_.super.onWxPayResult(resp);
            }

        }, 0);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // internalFindViewById returns null when the layout lacks an id, so any of these fields
        // can end up null; only the listener attachments below check for that. A view of another
        // type under the id fails here with ClassCastException.
        option1Layout = ((RelativeLayout) finder.internalFindViewById(R.id.option1Layout));
        option2Layout = ((RelativeLayout) finder.internalFindViewById(R.id.option2Layout));
        option3Layout = ((RelativeLayout) finder.internalFindViewById(R.id.option3Layout));
        check1 = ((ImageView) finder.internalFindViewById(R.id.check1));
        check2 = ((ImageView) finder.internalFindViewById(R.id.check2));
        check3 = ((ImageView) finder.internalFindViewById(R.id.check3));
        submitButton = ((TextView) finder.internalFindViewById(R.id.submitButton));
        tipView = ((TextView) finder.internalFindViewById(R.id.tipView));
        titleView = ((TextView) finder.internalFindViewById(R.id.titleView));
        descView = ((TextView) finder.internalFindViewById(R.id.descView));
        amountEdit = ((LimitDecimalEditText) finder.internalFindViewById(R.id.amountEdit));
        // All four clickable views share the base onClick, which receives the clicked view itself.
        if (option1Layout!= null) {
            option1Layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.onClick(view);
                }

            });
        }
        if (option2Layout!= null) {
            option2Layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.onClick(view);
                }

            });
        }
        if (option3Layout!= null) {
            option3Layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.onClick(view);
                }

            });
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RechargeActivity_.this.onClick(view);
                }

            });
        }
        {
            // amountEdit is looked up a second time as a plain View and cast to TextView only to
            // attach the watcher.
            View view = finder.internalFindViewById(R.id.amountEdit);
            if (view!= null) {
                 ((TextView) view).addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Fires on every change to the text, including text set from code, not
                        // only on user typing.
                        RechargeActivity_.this.onAmountChanged();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                });
            }
        }
        // Runs last, once every field is bound and the watcher is attached, so if it writes text
        // into amountEdit, that already triggers onAmountChanged.
        initAmountViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so calling any of them again rebinds the fields
        // and attaches fresh listeners to the new views.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps org in step with an Intent passed to setIntent; views are not rebound here.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever the caller's assignment or cast expects.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, RechargeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Fragment launches use fragment.getActivity() as the context and route results back to the
            // fragment in startForResult.
            super(fragment.getActivity(), RechargeActivity_.class);
            this.fragment = fragment;
        }

        
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A Fragment launch sends the result to the fragment's onActivityResult.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // From an Activity context, the request code and any options set on the builder
                // (lastOptions) are kept; any other Context can only call startActivity, so
                // requestCode is dropped and no result comes back.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned PostActivityStarter wraps the same context for follow-up calls after
            // the launch.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ withOrg(String org) {
            // Stored under the key "org", the same key that loadExtras reads.
            super.extra("org", org);
            return this;
        }

    }

}
