/*
 * Binds the poster screen onto ImageShareActivity. It reads the detailImgUrl extra into imageUrl,
 * installs its own OnViewChangedNotifier while the superclass is created, and then inflates
 * activity_poster_info. Each setContentView overload fires the notifier, so onViewChanged looks up
 * the poster image, sends clicks on the share, save and close buttons to handleClick, and calls
 * loadImage. The extra is read before super.onCreate, so imageUrl is already set when loadImage
 * runs, and setIntent reads it again.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class PosterInfoActivity_
        extends ImageShareActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that is fired after every setContentView so that onViewChanged rebinds
     * views.
     */
    private final OnViewChangedNotifier contextHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousContextHelper = OnViewChangedNotifier.replaceNotifier(contextHelper);
        initAnnotations(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousContextHelper);
        setContentView(R.layout.activity_poster_info);
    }

    private void initAnnotations(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the URL before super.onCreate so imageUrl is set before the layout is bound and
        // loadImage runs.
        readDetailImgUrl();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        contextHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contextHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        contextHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // imageView becomes null if the layout has no poster_image view.
        imageView = viewFinder.internalFindViewById(R.id.poster_image);
        View view1 = viewFinder.internalFindViewById(R.id.poster_share_button);
        View view2 = viewFinder.internalFindViewById(R.id.poster_save_button);
        View view3 = viewFinder.internalFindViewById(R.id.close);
        // Missing buttons are skipped; all three buttons share handleClick, which must tell them
        // apart by the clicked view.
        if (view1 != null) {
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    PosterInfoActivity_.this.handleClick(view);
                }

            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    PosterInfoActivity_.this.handleClick(view);
                }

            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    PosterInfoActivity_.this.handleClick(view);
                }

            });
        }
        // Runs after imageView is bound, so the image can be loaded into it using the imageUrl
        // read earlier.
        loadImage();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extra again for the replacement intent; if the new intent lacks detailImgUrl,
        // imageUrl keeps its earlier value, and no reload happens here.
        readDetailImgUrl();
    }

    private void readDetailImgUrl() {
        // Extras can be null, which is checked; a key that is present with a null value still
        // overwrites imageUrl with null.
        android.os.Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("detailImgUrl")) {
                imageUrl = args.getString("detailImgUrl");
            }
        }
    }

    public static PosterInfoActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new PosterInfoActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PosterInfoActivity_.IntentBuilder_> {

        /**
         * Nothing in this builder assigns fragment, so startForResult takes the Context branch.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PosterInfoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * Stores the URL under the detailImgUrl key that readDetailImgUrl looks up, and returns
         * this builder for chaining.
         */
        public PosterInfoActivity_.IntentBuilder_ withDetailImgUrl(String detailImgUrl) {
            return super.extra("detailImgUrl", detailImgUrl);
        }

    }

}
