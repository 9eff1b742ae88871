/*
 * Binds the class-management screen and takes a shopId extra from the launching intent. Extras are
 * read in injectDependencies before the base onCreate, and read again whenever setIntent replaces
 * the intent. onViewChanged assigns the list, back, cancel, carry-out and sort views, routes
 * clicks on those four controls plus the add-class view to one onViewClicked(View) handler, then
 * calls afterViews(). IntentBuilder_ stores shopId under the key that loadExtras reads.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManageClassActivity_
        extends BaseManageClassActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewCache = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras load before super.onCreate, so shopId is already set when the base creation code
        // runs.
        loadExtras();
    }

    private void loadExtras() {
        // An intent without extras, or without the shopId key, leaves shopId unchanged. An intent
        // built with shopId(12) sets it to 12.
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                shopId = extras_.getInt("shopId");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null without an error. Only the click wiring below guards
        // against null.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_manage_class);
        cancelText = (TextView) hasViews.internalFindViewById(R.id.tv_cancel);
        backImage = (ImageView) hasViews.internalFindViewById(R.id.img_back);
        carryOutText = (TextView) hasViews.internalFindViewById(R.id.tv_carry_out);
        sortLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sort);
        // The add-class view isn't kept in a field, since it only needs a listener.
        View view_tv_add_class = hasViews.internalFindViewById(R.id.tv_add_class);
        // All five listeners call the same handler and pass the clicked view, so onViewClicked
        // must branch on which view it receives.
        if (view_tv_add_class != null) {
            view_tv_add_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onViewClicked(view);
                }
            });
        }
        if (sortLayout != null) {
            sortLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onViewClicked(view);
                }
            });
        }
        if (cancelText != null) {
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onViewClicked(view);
                }
            });
        }
        if (carryOutText != null) {
            carryOutText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onViewClicked(view);
                }
            });
        }
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManageClassActivity_.this.onViewClicked(view);
                }
            });
        }
        // Runs after every field is assigned and wired. It runs again on any later setContentView
        // call, since each one fires viewCache.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during injection go to this activity's notifier
        OnViewChangedNotifier previousViewCache = OnViewChangedNotifier.replaceNotifier(viewCache);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewCache);
        // setContentView fires viewCache, so the view fields are set and the listeners attached
        // before onCreate returns.
        setContentView(R.layout.activity_mannge_class);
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes shopId from the replacing intent. If the new intent lacks the key, the earlier
        // shopId stays.
        loadExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private androidx.fragment.app.Fragment supportFragment;

        private Fragment appFragment;

        public IntentBuilder_(Context context) {
            super(context, ManageClassActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, platform fragment, activity context, then plain
            // context. Only the activity and platform-fragment paths pass lastOptions along with
            // requestCode.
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

        public IntentBuilder_ shopId(int shopId) {
            // Stored as an int extra under "shopId", which matches the key loadExtras reads with
            // getInt.
            return super.extra("shopId", shopId);
        }

    }

}
