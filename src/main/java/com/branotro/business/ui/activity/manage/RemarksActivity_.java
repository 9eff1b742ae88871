/*
 * Adds intent handling and view binding to RemarksActivity. The builder carries a single isEdit
 * flag, which loadIntentExtras copies into the inherited inputEnabled field before the base
 * onCreate runs. Setting the remarks layout fires onViewChanged, which binds the input, the count
 * text and the title bar. It then hooks a text watcher that passes each edited text to updateCount
 * and calls setupInput once the views are bound.
 */
package com.branotro.business.ui.activity.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemarksActivity_ extends RemarksActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier _injectHelper = new OnViewChangedNotifier();
    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<RemarksActivity_.IntentBuilder_> {
        private Fragment fragment;
        public IntentBuilder_(Context context) {
            super(context, RemarksActivity_.class);
        }

        /**
         * Results need an Activity context; any other Context falls back to startActivity without
         * the request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * For example setIsEdit(false) stores isEdit=false, and loadIntentExtras sets inputEnabled
         * to false; if this is never called the key is absent and inputEnabled keeps its prior
         * value.
         */
        public IntentBuilder_ setIsEdit(boolean isEdit) {
            return super.extra("isEdit", isEdit);
        }
    }
    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }
    /**
     * Extras land in inputEnabled before super.onCreate, with this class's notifier current for
     * listener registration and the previous notifier restored before the layout is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class registers its listeners
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(_injectHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.org_activity_remarks);
    }

    /**
     * Every overload notifies after the base call, so a second setContentView would bind again and
     * add another text watcher.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        _injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        _injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        _injectHelper.notifyViewChanged(this);
    }

    /**
     * A replaced intent updates inputEnabled only when it carries isEdit.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentExtras();
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("isEdit")) {
                this.inputEnabled = extras.getBoolean("isEdit");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        remarksInput = finder.internalFindViewById(R.id.remarks_input);
        countText = finder.internalFindViewById(R.id.text_num);
        titleBar = finder.internalFindViewById(R.id.title_bar);
        {
            // The input is fetched again by id for the watcher; if it is absent the watcher is
            // skipped and counting never runs.
            TextView view = finder.internalFindViewById(R.id.remarks_input);
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    // The two empty callbacks exist only to satisfy TextWatcher.
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Fires after every change, including programmatic setText, so updateCount
                    // sees the final text.
                    @Override
                    public void afterTextChanged(Editable s) {
                        RemarksActivity_.this.updateCount(s);
                    }
                });
            }
        }
        // Runs after binding and after the watcher is attached, so any text it sets on the input
        // also reaches updateCount.
        setupInput();
    }
}
