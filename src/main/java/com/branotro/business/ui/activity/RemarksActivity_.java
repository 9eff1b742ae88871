/*
 * Builds the remarks editing screen on top of RemarksBaseActivity: it inflates activity_remarks,
 * binds the edit box, word-count label and title bar into the base class fields, and forwards each
 * text change to onRemarksChanged. onCreate registers this activity with its own notifier, lets
 * the base class create itself, then sets the layout. Every setContentView overload then fires
 * onViewChanged, which looks up the views and ends with initViews. Callers build and launch the
 * intent for this screen through IntentBuilder_.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemarksActivity_
        extends RemarksBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; calling notifyViewChanged on it is what
     * invokes onViewChanged once a layout is in place.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Starting point for launching, e.g. RemarksActivity_.intentBuilder(ctx).startForResult(code)
     * builds an intent aimed at RemarksActivity_ and launches it.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which onCreate has just made
        // annotationHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is active only while the superclass is created
        OnViewChangedNotifier previousAnnotationHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousAnnotationHelper);
        // Inflating here, after super.onCreate has returned, is what triggers onViewChanged and so
        // initViews from this method.
        setContentView(R.layout.activity_remarks);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is set, so a second setContentView call
        // binds the fields again, adds another text watcher and reruns initViews.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        edtRemarks = ((AppCompatEditText) hasViews.internalFindViewById(R.id.edt_remarks));
        tvWordCount = ((TextView) hasViews.internalFindViewById(R.id.tv_word_count));
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        {
            View view = hasViews.internalFindViewById(R.id.edt_remarks);
            if (view != null) {
                ((TextView) view).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only afterTextChanged forwards, passing the live Editable, so
                        // onRemarksChanged sees the whole text after every edit, including edits
                        // made from code.
                        RemarksActivity_.this.onRemarksChanged(s);
                    }

                });
            }
        }
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, RemarksActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in order: support fragment (whose call passes no options bundle),
            // platform fragment, then an Activity context through ActivityCompat; any other
            // context falls back to startActivity, which drops the request code so no result comes
            // back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
