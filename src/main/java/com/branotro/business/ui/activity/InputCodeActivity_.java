/*
 * Binds the input-code screen: a pull-to-refresh list, a mobile-number field and a search button.
 * After setContentView fires viewCache, onViewChanged assigns the fields and wires the search
 * click to search(). It also sends every edit of the mobile field to updateSearchState(), then
 * calls initRecyclerView() and afterViews() in that order. The screen carries no extras, and
 * IntentBuilder_ launches it from a plain context.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputCodeActivity_
        extends BaseInputCodeActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewCache = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks the id. The field is still assigned, and
        // only the listener wiring below checks for null.
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) hasViews.internalFindViewById(R.id.swipe_refresh_layout);
        editMobile = (ClearEditText) hasViews.internalFindViewById(R.id.edit_mobile);
        textSearch = (TextView) hasViews.internalFindViewById(R.id.text_search);
        // The click is wired only when the view exists, so a layout without this id leaves
        // search() with no click path from here.
        if (textSearch != null) {
            textSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputCodeActivity_.this.search();
                }
            });
        }
        {
            // Looks up the same id as editMobile again, as a plain TextView, to attach a watcher.
            // The cast requires ClearEditText to be a TextView.
            TextView view = (TextView) hasViews.internalFindViewById(R.id.edit_mobile);
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Fires on every change to the text, including changes made from code.
                        // Changing the field's text from inside updateSearchState would call back
                        // into this watcher.
                        InputCodeActivity_.this.updateSearchState();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
        // The list is set up before afterViews, so afterViews runs with it already initialised.
        initRecyclerView();
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during injection go to this activity's notifier
        OnViewChangedNotifier previousViewCache = OnViewChangedNotifier.replaceNotifier(viewCache);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewCache);
        // Setting the layout fires viewCache, which runs onViewChanged synchronously, so all
        // listeners are live when onCreate returns.
        setContentView(R.layout.activity_input_code);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewCache.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewCache.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewCache.notifyViewChanged((HasViews) this);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment supportFragment;

        private Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, InputCodeActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launcher order is support fragment, platform fragment, activity, then plain context.
            // The first path drops lastOptions, and the last drops requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (appFragment != null) {
                appFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
