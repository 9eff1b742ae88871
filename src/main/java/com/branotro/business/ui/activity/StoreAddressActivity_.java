/*
 * Binds the store-address screen to its base activity. onCreate makes this activity's notifier
 * current so the activity registers itself as a view listener, and then setting the layout fires
 * onViewChanged. That callback looks up the title bar, province/city bar, address field and
 * word-count label, sends province/city clicks and address edits to base-class handlers, and
 * finally calls initViews. IntentBuilder_ builds the launch intent and starts the screen, for a
 * result where the caller can receive one.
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
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreAddressActivity_
        extends StoreAddressBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity; every setContentView variant fires it, and only listeners
     * registered while it was current in onCreate receive the callback.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in helper before injectAnnotations makes the static registration land on this
        // activity's notifier; the previous notifier is put back right after super.onCreate so
        // objects created later do not attach to it.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set only after super.onCreate, so the base class runs before any view
        // field is bound; this call is what triggers onViewChanged and hence initViews.
        setContentView(R.layout.activity_store_address);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each layout change rebinds the view fields to the new hierarchy and runs
        // initViews again.
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleRightBar) hasViews.internalFindViewById(R.id.title_bar));
        provinceCityBar = ((OptionBar) hasViews.internalFindViewById(R.id.ob_province_city));
        addressEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.edt_address));
        wordCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_word_count));
        if (provinceCityBar != null) {
            provinceCityBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreAddressActivity_.this.onProvinceCityClick();
                }

            });
        }
        addressEditRef = addressEdit;
        {
            // The same address view is fetched again as a TextView because addTextChangedListener
            // is declared there; the watcher goes on whatever object the id resolves to.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.edt_address));
            if (view != null) {
                // Only afterTextChanged is forwarded, handing over the live Editable after each
                // edit; since the watcher is attached before initViews, any text initViews sets on
                // the field also reaches onAddressTextChanged.
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(final Editable s) {
                        StoreAddressActivity_.this.onAddressTextChanged(s);
                    }

                    @Override
                    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                    }

                });
            }
        }
        // Runs last, after every field is bound and every listener attached.
        initViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, StoreAddressActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in order: support fragment, platform fragment, an Activity
            // context, then any other context. The support-fragment branch passes only the intent
            // and request code. Only the first three paths deliver a result, because a plain
            // Context has no onActivityResult, so requestCode has no effect on the last path.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is tied to the same context the intent was built with.
            return new PostActivityStarter(context);
        }

    }

}
