/*
 * Binds the poster screen's views once its layout is set. Clicks on the option bars, the create
 * button and both background images go to handleClick, and remarks text changes go to
 * updateWordCount. onCreate registers this object as a view listener and then sets
 * activity_add_poster. Each setContentView call then triggers onViewChanged, which assigns the
 * fields and calls initViews last. IntentBuilder_ builds the intent that launches this class.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AddPosterActivity_
    extends AddPosterActivity
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier; onViewChanged fires through it whenever content is set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Static entry point for building a launch intent for this class.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current static notifier is swapped for this activity's own during registration, so
        // the listener lands in viewHelper. The previous notifier is restored afterwards so other
        // objects are unaffected.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the content after super.onCreate triggers onViewChanged through the overridden
        // setContentView below.
        setContentView(R.layout.activity_add_poster);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content changes, so the views are rebound and
        // initViews runs again for each new content view.
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each field is looked up by id. A view missing from the layout leaves its field null, and
        // its listener is skipped below.
        goodsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lin_goods));
        bgLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lin_bg));
        targetOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_poster_target));
        storeOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_poster_store_name));
        goodsOption = ((OptionBar) hasViews.internalFindViewById(R.id.ob_poster_goods_name));
        remarksEdit = ((AppCompatEditText) hasViews.internalFindViewById(R.id.edt_remarks));
        wordCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_word_count));
        bgImage = ((ImageView) hasViews.internalFindViewById(R.id.img_poster_setting_bg));
        bgDeleteImage = ((ImageView) hasViews.internalFindViewById(R.id.img_setting_bg_delete));
        picturesRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_picture));
        // The create button has no field and is looked up only to attach its click handler.
        View view_tv_create_poster_btn = hasViews.internalFindViewById(R.id.tv_create_poster_btn);
        if (targetOption!= null) {
            targetOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (storeOption!= null) {
            storeOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (goodsOption!= null) {
            goodsOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (view_tv_create_poster_btn!= null) {
            view_tv_create_poster_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.handleClick(view);
                }

            }
            );
        }
        // The background image and its delete icon share handleClick, which tells them apart by
        // view id.
        if (bgImage!= null) {
            bgImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (bgDeleteImage!= null) {
            bgDeleteImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddPosterActivity_.this.handleClick(view);
                }

            }
            );
        }
        // The remarks field is looked up again as a TextView only to attach the watcher, and only
        // afterTextChanged does any work.
        TextView view_edt_remarks = ((TextView) hasViews.internalFindViewById(R.id.edt_remarks));
        if (view_edt_remarks!= null) {
            view_edt_remarks.addTextChangedListener(new TextWatcher() {


                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ;
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ;
                }

                public void afterTextChanged(Editable s) {
                    AddPosterActivity_.this.updateWordCount(s);
                }

            }
            );
        }
        // initViews runs last because it uses remarksEdit, bgImage, bgDeleteImage and
        // picturesRecycler, which are assigned above.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AddPosterActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                // This branch does not pass lastOptions.
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
