/*
 * Binds the store-goods screen. The shopId and shopStatus extras are read before the base class's
 * onCreate, and the layout is set afterward. Setting the layout triggers onViewChanged, which
 * binds the goods count label and two KpRecyclerViews, sends clicks from four views that are not
 * kept in fields to one handler, and calls initViews. IntentBuilder_ writes both extras under the
 * keys readExtras reads, and setIntent re-runs the read so a replacement intent updates them.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreGoodsActivity_
        extends StoreGoodsBaseActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making helper current only for the span of injectAnnotations and super.onCreate keeps
        // the registration on this activity's notifier and restores the outer one for later
        // objects.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_store_goods);
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs before super.onCreate, so both extras are already set when the base class starts.
        readExtras();
    }

    private void readExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey("shopId")) {
                // shopId is read as a Serializable and cast back to Integer, so it must have been
                // stored as an Integer; any other type throws ClassCastException here, and a key
                // present with a null value yields null.
                shopId = (Integer) args.getSerializable("shopId");
            }
            if (args.containsKey("shopStatus")) {
                // When the key is absent, shopStatus is left untouched rather than cleared.
                shopStatus = args.getString("shopStatus");
            }
        }
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids not in the current layout; each click lookup below checks for that.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies helper, so changing the layout later rebinds the
        // fields and repeats listener setup and initViews.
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
        goodsCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_count));
        goodsListView = ((KpRecyclerView) hasViews.internalFindViewById(R.id.rv_goods_list));
        goodsView = ((KpRecyclerView) hasViews.internalFindViewById(R.id.rv_goods));
        {
            // These clickable views are looked up locally and not kept in fields. Each listener
            // passes only the clicked view to onViewClicked, so the shared handler has to tell the
            // four sources apart by the view it receives.
            View view = hasViews.internalFindViewById(R.id.tv_manage_class);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StoreGoodsActivity_.this.onViewClicked(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_add_goods);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StoreGoodsActivity_.this.onViewClicked(view);
                    }

                });
            }
        }
        {
            // The back control goes through the same onViewClicked handler as the action views
            // rather than finishing the activity here.
            View view = hasViews.internalFindViewById(R.id.img_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StoreGoodsActivity_.this.onViewClicked(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_recycle_bin);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StoreGoodsActivity_.this.onViewClicked(view);
                    }

                });
            }
        }
        // Called after all four listeners are attached.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, StoreGoodsActivity_.class);
        }

        /**
         * Takes a boxed Integer so a null id can be passed; readExtras reads this key with
         * getSerializable and casts to Integer, so both sides must keep the same boxed type.
         */
        public IntentBuilder_ setShopId(Integer shopId) {
            return super.extra("shopId", shopId);
        }

        /**
         * Stored under shopStatus, the key readExtras checks.
         */
        public IntentBuilder_ setShopStatus(String shopStatus) {
            return super.extra("shopStatus", shopStatus);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an Activity context; a
            // non-Activity context falls back to startActivity, where no result can come back.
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
            // The returned starter wraps the original context.
            return new PostActivityStarter(context);
        }

    }

}
