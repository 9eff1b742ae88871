/*
 * Binds PrintListActivity to the activity_print_list layout and to its launch extras. onCreate
 * copies the "shopId" int into templateType and the "type" string into templateCode, then sets the
 * layout. Setting any content view calls onViewChanged, which looks up refreshView, titleBar and
 * hintTxt, makes a tap on the hint call openAddPrint, and then runs initRecyclerView and
 * initPrintView. IntentBuilder_ builds the launch intent with those same two keys and starts it
 * from a Context or a Fragment.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrintSettingActivity_ extends PrintListActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity's view-change registration. onCreate installs it as the current notifier
     * so that initInjection registers onViewChanged with it, and each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ newIntentBuilderFromContext(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Runs before super.onCreate, so the superclass already sees templateType and templateCode. A
     * missing key leaves that field at its current value, and with no extras at all both fields
     * stay untouched.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("shopId")) {
                this.templateType = extras.getInt("shopId");
            }
            if (extras.containsKey("type")) {
                this.templateCode = extras.getString("type");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must enclose initInjection, or the listener would register with
        // whatever notifier happened to be current. The previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Views are bound only here, after super.onCreate, so refreshView, titleBar and hintText
        // are still null while the superclass onCreate runs.
        setContentView(R.layout.activity_print_list);
    }

    @Override
    public void onViewChanged(HasViews embeddedViewFinder) {
        this.refreshView = (PullToRefreshRecyclerView) embeddedViewFinder.internalFindViewById(R.id.refreshView);
        this.titleBar = (TitleBar) embeddedViewFinder.internalFindViewById(R.id.titleBar);
        TextView view = (TextView) embeddedViewFinder.internalFindViewById(R.id.hintTxt);
        this.hintText = view;
        // findViewById returns null when the layout has no hintTxt; then no click listener is set,
        // but both init calls below still run.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrintSettingActivity_.this.openAddPrint();
                }
            });
        }
        // Runs on every content-view change, so a second setContentView call runs initRecyclerView
        // and initPrintView again.
        initRecyclerView();
        initPrintView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the replacement intent by the same rules as initInjection, so only the keys it
        // carries overwrite templateType and templateCode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("shopId")) {
                this.templateType = extras.getInt("shopId");
            }
            if (extras.containsKey("type")) {
                this.templateCode = extras.getString("type");
            }
        }
    }

    public static IntentBuilder_ newIntentBuilderFromFragment(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PrintSettingActivity_.class);
        }

        public IntentBuilder_(Fragment supportFragment) {
            // The fragment's host activity becomes the builder's context, and getActivity returns
            // null for a fragment that is not attached.
            super(supportFragment.getActivity(), PrintSettingActivity_.class);
            this.fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting from a fragment sends the result to that fragment. An Activity context goes
            // through ActivityCompat with any stored options. Any other Context falls back to
            // startActivity, which drops requestCode, so no result comes back.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * The receiver reads this key back into templateType.
         */
        public IntentBuilder_ setShopId(int shopId) {
            return (IntentBuilder_) super.extra("shopId", shopId);
        }

        public IntentBuilder_ setType(String type) {
            return (IntentBuilder_) super.extra("type", type);
        }
    }
}
