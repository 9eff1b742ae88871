/*
 * Sets up the seckill create screen on top of SecKillRegisterActivity through AndroidAnnotations.
 * Extras from the launching intent fill shopId before the base onCreate runs. Each setContentView
 * call then fires injectionHelper, which calls back onViewChanged to look up the form views,
 * attach click and text-change listeners, and finally run initData. Callers launch the screen
 * through the nested IntentBuilder_, which carries the shopId extra. Results that come back under
 * request code 11112 are handed to bindSelectedGoods.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.LimitDecimalEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecKillCreateActivity_ extends SecKillRegisterActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier. It only reaches onViewChanged because injectDependencies registers
     * this activity while onCreate has installed this notifier as the current one.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Entry point for launching this screen: chain withShopId, then call start or startForResult
     * on the returned builder.
     */
    public static SecKillCreateActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SecKillCreateActivity_.IntentBuilder_(context);
    }

    /**
     * The bundle argument is not read. Registration only lands in injectionHelper because onCreate
     * makes it the current notifier before calling this.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * shopId is set only when the bundle and its key are present, so a missing bundle or key
     * leaves the field as it was. The value is cast to Integer, so an extra stored under "shopId"
     * with another serializable type throws ClassCastException here.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                this.shopId = ((Integer) extras_.getSerializable("shopId"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate so the base class already sees shopId during its own
        // creation.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later injections elsewhere from registering
        // into this activity's helper.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set last, and that call triggers notifyViewChanged. So onViewChanged and
        // initData run only after the base onCreate has finished.
        setContentView(R.layout.activity_admin_sale_create);
    }

    /**
     * Runs after every setContentView. A view id missing from the layout leaves its field null and
     * skips its listener. The field is still overwritten, so a second layout without that id
     * clears it.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        selectPrompt = ((TextView) finder.internalFindViewById(R.id.tv_select_prompt));
        discountHint = ((TextView) finder.internalFindViewById(R.id.tv_notice));
        priceEdit = ((LimitDecimalEditText) finder.internalFindViewById(R.id.et_price));
        stockEdit = ((EditText) finder.internalFindViewById(R.id.et_stock));
        limitEdit = ((EditText) finder.internalFindViewById(R.id.et_limit));
        goodsInfoLayout = ((LinearLayout) finder.internalFindViewById(R.id.ll_goods_info));
        goodsLogo = ((ImageView) finder.internalFindViewById(R.id.iv_goods_logo));
        goodsName = ((TextView) finder.internalFindViewById(R.id.tv_goods_name));
        avgSalesText = ((TextView) finder.internalFindViewById(R.id.tv_avg_price));
        sessionList = ((KpRecyclerView) finder.internalFindViewById(R.id.rv_sessions));
        submitButton = ((TextView) finder.internalFindViewById(R.id.tv_submit));
        // tv_promotion is looked up only to attach a click handler and is not kept in a field.
        View tv_promotion = finder.internalFindViewById(R.id.tv_promotion);
        if (selectPrompt!= null) {
            // selectPrompt, tv_promotion and submitButton all forward to the one onClick(View),
            // which has to tell them apart by the view it receives.
            selectPrompt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecKillCreateActivity_.this.onClick(view);
                }
            });
        }
        if (tv_promotion!= null) {
            tv_promotion.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecKillCreateActivity_.this.onClick(view);
                }
            });
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SecKillCreateActivity_.this.onClick(view);
                }
            });
        }
        // This is the same view as priceEdit, looked up again and typed as TextView only so the
        // watcher can be attached.
        TextView priceEditView = ((TextView) finder.internalFindViewById(R.id.et_price));
        if (priceEditView!= null) {
            // Any text change in price, stock or limit re-runs updateSubmitState, once per edit,
            // including text set from code.
            priceEditView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SecKillCreateActivity_.this.updateSubmitState();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        TextView stockEditView = ((TextView) finder.internalFindViewById(R.id.et_stock));
        if (stockEditView!= null) {
            stockEditView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SecKillCreateActivity_.this.updateSubmitState();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        TextView limitEditView = ((TextView) finder.internalFindViewById(R.id.et_limit));
        if (limitEditView!= null) {
            limitEditView.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SecKillCreateActivity_.this.updateSubmitState();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Called last so initData can rely on every field and listener above being in place.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so base-class result handling happens for every request code before
        // the switch.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 11112 is routed to bindSelectedGoods; any other code gets only the
            // super call, and data may be null when the result is cancelled.
            case 11112:
                bindSelectedGoods(data);
                break;
        }
    }

    /**
     * Each overload lets the base class inflate the content, then fires notifyViewChanged so
     * onViewChanged re-binds the fields against the new view tree. Calling any of them again
     * therefore also re-runs initData.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * When a new intent replaces the old one, the extras are read again so shopId follows it.
     * Views are not re-bound and initData is not re-run.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Lets the injection helper find views through this activity. The unchecked cast only fails at
     * the assignment site, if the view's real type does not match the field.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builds an Intent aimed at SecKillCreateActivity_ and collects its extras. intent, context
     * and lastOptions are inherited from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SecKillCreateActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SecKillCreateActivity_.class);
        }

        /**
         * A fragment, if one is set, receives the result. Otherwise an Activity context starts the
         * screen for a result with any stored options. Any other Context, such as an application
         * context, starts it normally, so requestCode is dropped and no result comes back. The
         * PostActivityStarter is returned in every case.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores shopId under the "shopId" key that loadExtras reads, and returns the same builder
         * for chaining.
         */
        public SecKillCreateActivity_.IntentBuilder_ withShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

    }

}
