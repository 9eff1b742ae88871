/*
 * Extends StoreEditActivity to read the store's id, status and a type string from the launching
 * Intent, bind the activity_store_manage form, and build the Intent that opens it. onCreate makes
 * its own notifier current, registers itself and reads the extras before super.onCreate, then
 * restores the previous notifier and sets the layout. That setContentView fires onViewChanged,
 * which looks up the photo views, option bars, switches and layouts. It sends every click to the
 * inherited onClick and every switch change to onOrderModeSwitchChanged, and ends with initViews.
 * IntentBuilder_ writes extras under the keys that readIntentExtras reads.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreManagerActivity_ extends StoreEditActivity implements HasViews, OnViewChangedListener {
    /**
     * Owned by this instance and fired by each setContentView override. Only listeners registered
     * while it was the current notifier hear it, and here that is the activity itself.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Each field changes only when its key is present, and a null extras bundle changes nothing.
     * The status key fills storeStatus and the type key fills reviewId.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                // Bundle.getInt returns 0 when the stored value is not an int, so the id must be
                // stored as an int, as withShopId(int) does.
                storeId = extras_.getInt("shopId");
            }
            if (extras_.containsKey("status")) {
                storeStatus = extras_.getString("status");
            }
            if (extras_.containsKey("type")) {
                reviewId = extras_.getString("type");
            }
        }
    }

    /**
     * Starting point for callers: chain the with calls, then start or startForResult.
     */
    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Must be called while injector is the current notifier; onCreate calls it between the two
     * replaceNotifier calls.
     */
    private void initFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity's notifier while it is being created
        OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(injector);
        // Extras come first, so super.onCreate and anything it calls already see storeId,
        // storeStatus and reviewId.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so objects created after this point
        // register elsewhere.
        OnViewChangedNotifier.replaceNotifier(previousInjector_);
        // Fires onViewChanged through the override below; until this line every view field is
        // still unset.
        setContentView(R.layout.activity_store_manage);
    }

    /**
     * Each lookup goes through internalFindViewById. An id absent from the layout leaves its field
     * null, and a view of another type at an id makes the cast throw. Only views that are found
     * get listeners.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleBar = (TitleRightBar) finder.internalFindViewById(R.id.titleBar);
        merchantBar = (OptionBar) finder.internalFindViewById(R.id.bar_merchant);
        logoImage = (ImageView) finder.internalFindViewById(R.id.img_logo);
        logoClear = (ImageView) finder.internalFindViewById(R.id.btn_close_left);
        shopPhotoView = (ImageView) finder.internalFindViewById(R.id.shop_photo_view);
        shopPhotoClear = (ImageView) finder.internalFindViewById(R.id.shop_photo_close_left);
        indoorPhotoView = (ImageView) finder.internalFindViewById(R.id.indoor_photo_view);
        indoorPhotoClear = (ImageView) finder.internalFindViewById(R.id.indoor_photo_close_left);
        cashierPhotoView = (ImageView) finder.internalFindViewById(R.id.cashier_photo_view);
        cashierPhotoClear = (ImageView) finder.internalFindViewById(R.id.cashier_photo_close_left);
        shopNameBar = (OptionBar) finder.internalFindViewById(R.id.bar_shop_name);
        shopDesignBar = (OptionBar) finder.internalFindViewById(R.id.bar_shop_desc);
        categoryBar = (OptionBar) finder.internalFindViewById(R.id.bar_category);
        bizLicenseBar = (OptionBar) finder.internalFindViewById(R.id.bar_biz_license);
        addressText = (AppCompatTextView) finder.internalFindViewById(R.id.text_address);
        bizZoneBar = (OptionBar) finder.internalFindViewById(R.id.bar_biz_zone);
        contactBar = (OptionBar) finder.internalFindViewById(R.id.bar_contact);
        phoneBar = (OptionBar) finder.internalFindViewById(R.id.bar_phone);
        // saleTimeBar is bound to the bar_legal_phone id, and below deliverFeeBar is bound to
        // bar_order_mode and nightSaleTimeBar to extra_bar. A layout id change must be matched at
        // these lookups; the field names will not point to it.
        saleTimeBar = (OptionBar) finder.internalFindViewById(R.id.bar_legal_phone);
        saleTimeText = (AppCompatTextView) finder.internalFindViewById(R.id.text_sale_time);
        nightSaleTimeText = (AppCompatTextView) finder.internalFindViewById(R.id.text_night_sale_time);
        mealTimeBar = (OptionBar) finder.internalFindViewById(R.id.bar_meal_time);
        deliverFeeBar = (OptionBar) finder.internalFindViewById(R.id.bar_order_mode);
        deliverModeBar = (OptionBar) finder.internalFindViewById(R.id.bar_deliver_mode);
        nightSaleTimeBar = (OptionBar) finder.internalFindViewById(R.id.extra_bar);
        allowPrebookSwitch = (SwitchCompat) finder.internalFindViewById(R.id.switch_prebook);
        eatInSwitch = (SwitchCompat) finder.internalFindViewById(R.id.switch_eat_in);
        takeAwaySwitch = (SwitchCompat) finder.internalFindViewById(R.id.switch_take_away);
        eatInTakeSwitch = (SwitchCompat) finder.internalFindViewById(R.id.switch_eat_in_take);
        prebookPrintBar = (OptionBar) finder.internalFindViewById(R.id.print_bar);
        // prebookPrintRow, eatInTitleView, takeAwayView, eatInTakeView and attributionLayout are
        // kept as plain View with no cast, so any view type at these ids is accepted.
        prebookPrintRow = finder.internalFindViewById(R.id.print_row);
        eatInTitleView = finder.internalFindViewById(R.id.text_eat_in_title);
        eatInLayout = (LinearLayout) finder.internalFindViewById(R.id.eat_in_layout);
        takeAwayLayout = (LinearLayout) finder.internalFindViewById(R.id.take_away_layout);
        deliverModeLayout = (LinearLayout) finder.internalFindViewById(R.id.deliver_mode_layout);
        takeAwayView = finder.internalFindViewById(R.id.text_take_away);
        eatInTakeLayout = (LinearLayout) finder.internalFindViewById(R.id.eat_in_take_view);
        eatInTakeView = finder.internalFindViewById(R.id.text_eat_in_take);
        attributionBar = (OptionBar) finder.internalFindViewById(R.id.bar_attribution);
        attributionLayout = finder.internalFindViewById(R.id.layout_attribution);
        placeBar = (OptionBar) finder.internalFindViewById(R.id.bar_place);
        foodSafetyLayout = (LinearLayout) finder.internalFindViewById(R.id.food_safety_layout);
        foodSafetyBar = (OptionBar) finder.internalFindViewById(R.id.bar_food_safety);
        // sendCodeButton, addressText, the two sale-time texts, merchantBar and titleBar are bound
        // but get no listener here.
        sendCodeButton = (AppCompatTextView) finder.internalFindViewById(R.id.button_send_code);
        // The btn_extra_right view is not kept in a field; it is only wired to onClick below.
        View view_ = finder.internalFindViewById(R.id.btn_extra_right);
        // Every click listener calls the same onClick, so that method must tell each view apart by
        // the view it receives. A view added here needs a matching case there.
        if (logoImage != null) {
            logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // Each photo view and its clear button are wired separately, so picking and clearing a
        // photo reach onClick as two different views.
        if (shopPhotoView != null) {
            shopPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (shopPhotoClear != null) {
            shopPhotoClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // Option bars are clicked as whole rows; onClick receives the bar view itself.
        if (categoryBar != null) {
            categoryBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (bizLicenseBar != null) {
            bizLicenseBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (bizZoneBar != null) {
            bizZoneBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (contactBar != null) {
            contactBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (phoneBar != null) {
            phoneBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // This is the bar looked up from bar_legal_phone.
        if (saleTimeBar != null) {
            saleTimeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // Looked up from bar_order_mode, despite the field name.
        if (deliverFeeBar != null) {
            deliverFeeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (deliverModeBar != null) {
            deliverModeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // Looked up from extra_bar; its click also reaches onClick.
        if (nightSaleTimeBar != null) {
            nightSaleTimeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // logoClear comes from the btn_close_left id; clicking it reaches onClick just like the
        // logo image.
        if (logoClear != null) {
            logoClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (shopDesignBar != null) {
            shopDesignBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (mealTimeBar != null) {
            mealTimeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // prebookPrintBar is clickable, while prebookPrintRow is only bound.
        if (prebookPrintBar != null) {
            prebookPrintBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // The indoor and cashier photos follow the same view-plus-clear-button pattern as the shop
        // photo.
        if (indoorPhotoView != null) {
            indoorPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (indoorPhotoClear != null) {
            indoorPhotoClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (cashierPhotoView != null) {
            cashierPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (cashierPhotoClear != null) {
            cashierPhotoClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (attributionBar != null) {
            attributionBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (placeBar != null) {
            placeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        if (shopNameBar != null) {
            shopNameBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreManagerActivity_.this.onClick(view);
                }
            });
        }
        // All four switches share onOrderModeSwitchChanged, which receives the switch and its new
        // checked state, and must tell the switches apart by the button passed.
        if (allowPrebookSwitch != null) {
            allowPrebookSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    StoreManagerActivity_.this.onOrderModeSwitchChanged(compoundButton, z);
                }
            });
        }
        // CompoundButton calls this listener for changes made by setChecked as well as by touch
        // once it is attached. Because initViews runs after these listeners, any setChecked there
        // that changes a switch's state also reaches onOrderModeSwitchChanged.
        if (eatInSwitch != null) {
            eatInSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    StoreManagerActivity_.this.onOrderModeSwitchChanged(compoundButton, z);
                }
            });
        }
        if (takeAwaySwitch != null) {
            takeAwaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    StoreManagerActivity_.this.onOrderModeSwitchChanged(compoundButton, z);
                }
            });
        }
        if (eatInTakeSwitch != null) {
            eatInTakeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    StoreManagerActivity_.this.onOrderModeSwitchChanged(compoundButton, z);
                }
            });
        }
        // initViews runs only after every field and listener above is set; another setContentView
        // call repeats the lookups and runs initViews again.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new Intent overwrites only the fields whose keys it carries; the others keep the
        // values read in onCreate.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById, which returns null when the id is not in the current content view.
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, StoreManagerActivity_.class);
        }

        /**
         * A set fragment gets the result. Otherwise an Activity context starts for result with
         * lastOptions, and any other context uses startActivity, which drops requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Read back into storeStatus.
         */
        public IntentBuilder_ withStatus(String status) {
            return (IntentBuilder_) super.extra("status", status);
        }

        /**
         * Stored as an int, matching the getInt read in readIntentExtras.
         */
        public IntentBuilder_ withShopId(int shopId) {
            return (IntentBuilder_) super.extra("shopId", shopId);
        }

        /**
         * Read back into reviewId, not into a field named after type.
         */
        public IntentBuilder_ withType(String type) {
            return (IntentBuilder_) super.extra("type", type);
        }
    }
}
