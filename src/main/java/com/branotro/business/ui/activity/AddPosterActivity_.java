package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.a.b_2;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Activity subclass that binds the views and click handlers for AddPosterActivity. Start it
 * through intent().
 */
public final class AddPosterActivity_
    extends AddPosterActivity
    implements org.androidannotations.api.a.a_2, b_2
{

    private final org.androidannotations.api.a.c viewHelper = new org.androidannotations.api.a.c();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this helper for the duration of super.onCreate, then restores the previous one.
        org.androidannotations.api.a.c previousViewHelper = org.androidannotations.api.a.c.a(viewHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.a.c.a(previousViewHelper);
        // Laying out the content triggers view binding through the setContentView overrides below.
        setContentView(R.layout.activity_add_poster);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.a.c.a((b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-binds the views, so the fields always refer to the
        // current layout.
        viewHelper.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.a((org.androidannotations.api.a.a_2) this);
    }

    /**
     * Binds fields and listeners, then calls initViews. initViews must run last because it uses
     * remarksEdit, bgImage and picturesRecycler.
     */
    @Override
    public void a(org.androidannotations.api.a.a_2 hasViews) {
        goodsLayout = ((LinearLayout) hasViews.a(R.id.lin_goods));
        bgLayout = ((LinearLayout) hasViews.a(R.id.lin_bg));
        targetOption = ((OptionBar) hasViews.a(R.id.ob_poster_target));
        storeOption = ((OptionBar) hasViews.a(R.id.ob_poster_store_name));
        goodsOption = ((OptionBar) hasViews.a(R.id.ob_poster_goods_name));
        remarksEdit = ((AppCompatEditText) hasViews.a(R.id.edt_remarks));
        wordCountText = ((TextView) hasViews.a(R.id.tv_word_count));
        bgImage = ((ImageView) hasViews.a(R.id.img_poster_setting_bg));
        bgDeleteImage = ((ImageView) hasViews.a(R.id.img_setting_bg_delete));
        picturesRecycler = ((RecyclerView) hasViews.a(R.id.rv_picture));
        View view_tv_create_poster_btn = hasViews.a(R.id.tv_create_poster_btn);
        // A view missing from the layout leaves its field null and gets no listener.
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
        // edt_remarks is looked up again as a TextView only so that the word-count watcher can be
        // attached.
        TextView view_edt_remarks = ((TextView) hasViews.a(R.id.edt_remarks));
        if (view_edt_remarks!= null) {
            view_edt_remarks.addTextChangedListener(new TextWatcher() {


                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ;
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ;
                }

                // The counter updates after every edit, including ones the input filters have
                // trimmed.
                public void afterTextChanged(Editable s) {
                    AddPosterActivity_.this.updateWordCount(s);
                }

            }
            );
        }
        initViews();
    }

    @Override
    public <T extends View> T a(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.a_2<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, AddPosterActivity_.class);
        }

        @Override
        public PostActivityStarter a(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(c, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    if (b instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) b, c, requestCode, a);
                    } else {
                        b.startActivity(c, a);
                    }
                }
            }
            return new PostActivityStarter(b);
        }

    }

}
