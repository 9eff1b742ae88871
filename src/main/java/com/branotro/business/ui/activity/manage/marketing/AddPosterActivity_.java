/*
 * Binds views and listeners for PosterCreateActivity, filling its fields and connecting each
 * control to its own handler. onCreate swaps in a local OnViewChangedNotifier, registers this
 * activity on it, runs the parent's onCreate and restores the previous notifier. setContentView
 * then fires onViewChanged, which looks up the views, wires four click targets, the upload preview
 * and the clear button, and a text watcher. It then calls initViews. IntentBuilder_ starts the
 * screen from a context, with or without a request code.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddPosterActivity_ extends PosterCreateActivity implements HasViews, OnViewChangedListener {

    /**
     * Fires onViewChanged from each setContentView overload.
     */
    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        // Unlike the coupon screen, this screen reads no intent extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionState.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionState.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * The only constructor here takes a context and leaves this field unset.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AddPosterActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // An activity context receives the result for requestCode; any other context just
                // starts the screen and the code is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so that it can be restored once the parent's onCreate has
        // run.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionState);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
        // Calls the overridden setContentView, which triggers onViewChanged and so binds the
        // views.
        setContentView(R.layout.activity_add_poster);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Lookups return null for ids missing from the layout; the null checks below then skip
        // those listeners.
        this.goodsSection = (LinearLayout) finder.internalFindViewById(R.id.goodsSection);
        this.backgroundSection = (LinearLayout) finder.internalFindViewById(R.id.backgroundSection);
        this.targetBar = (OptionBar) finder.internalFindViewById(R.id.targetBar);
        this.storeBar = (OptionBar) finder.internalFindViewById(R.id.storeBar);
        this.goodsBar = (OptionBar) finder.internalFindViewById(R.id.goodsBar);
        this.copyInput = (AppCompatEditText) finder.internalFindViewById(R.id.copyInput);
        this.countText = (TextView) finder.internalFindViewById(R.id.countText);
        this.previewImage = (ImageView) finder.internalFindViewById(R.id.previewImage);
        this.clearButton = (ImageView) finder.internalFindViewById(R.id.clearButton);
        this.imageList = (RecyclerView) finder.internalFindViewById(R.id.imageList);
        // Used only to attach its click listener, so it stays a local variable.
        View completeButtonView = finder.internalFindViewById(R.id.completeButton);
        // Each bar and button gets its own handler instead of one shared onClick.
        if (targetBar != null) {
            targetBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.onSelectTargetClick(view);
                }
            });
        }
        if (storeBar != null) {
            storeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.onSelectShopClick(view);
                }
            });
        }
        if (goodsBar != null) {
            goodsBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.onSelectGoodsClick(view);
                }
            });
        }
        if (completeButtonView != null) {
            completeButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.onGenerateClick(view);
                }
            });
        }
        // Tapping the preview image starts an upload through onUploadClick.
        if (previewImage != null) {
            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.onUploadClick(view);
                }
            });
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.onClearClick(view);
                }
            });
        }
        // Looks up the copy input again as a TextView to attach the watcher; it is the same view
        // held in copyInput.
        TextView copyInputView = (TextView) finder.internalFindViewById(R.id.copyInput);
        if (copyInputView != null) {
            copyInputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit with the full current text, so the count follows
                    // typing, pasting and deletions.
                    AddPosterActivity_.this.updateTextCount(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // Runs after all views are bound and all listeners are attached.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

}
