/*
 * Loads a store id from the intent and wires the many views of the StoreInfoApplyActivity
 * store-information screen. onCreate copies the "storeId" extra into shopId, lets the base class
 * create, then inflates activity_store_info, which fires the notifier. Its callback binds the
 * option bars, the logo and photo images with their remove icons, the status and review text views
 * and the content layout. It then attaches click listeners that all forward to the single
 * inherited onClick, and only after that calls initData. IntentBuilder_.storeId writes the extra
 * that loadExtras_ reads.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.OptionBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreBasicInfoActivity_
    extends StoreInfoApplyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView override; init_ registers this activity on it during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_= new OnViewChangedNotifier();

    public static StoreBasicInfoActivity_ .IntentBuilder_ intent(android.content.Context context) {
        return new StoreBasicInfoActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap keeps init_'s registration on this activity's notifier; the previous notifier
        // returns once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Placed before super.onCreate so shopId is already filled when the base class creates.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding, listener setup and initData all happen here through onViewChanged; a later
        // setContentView repeats all three.
        setContentView(R.layout.activity_store_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The intent key is "storeId" but the value lands in shopId; for example, storeId(42)
            // on the builder gives shopId 42.
            if (extras_.containsKey("storeId")) {
                // The extra must be an Integer or null; any other serializable type under this key
                // throws ClassCastException here.
                shopId = ((Integer) extras_.getSerializable("storeId"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes shopId from a replacement intent; it does not rebind views or call initData.
        loadExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; the listener blocks below check
        // for null, but initData runs regardless.
        merchantBar = ((OptionBar) hasViews.internalFindViewById(R.id.merchant_bar));
        // Logo, shop photo, indoor photo and cashier photo each pair an image with a remove icon,
        // and both views of every pair send their clicks to onClick.
        logoImage = ((ImageView) hasViews.internalFindViewById(R.id.logo_image));
        logoRemoveIcon = ((ImageView) hasViews.internalFindViewById(R.id.logo_remove_icon));
        shopPhotoImage = ((ImageView) hasViews.internalFindViewById(R.id.shop_photo_image));
        shopPhotoRemoveIcon = ((ImageView) hasViews.internalFindViewById(R.id.shop_photo_remove_icon));
        indoorPhotoImage = ((ImageView) hasViews.internalFindViewById(R.id.indoor_photo_image));
        indoorPhotoRemoveIcon = ((ImageView) hasViews.internalFindViewById(R.id.indoor_photo_remove_icon));
        cashierPhotoImage = ((ImageView) hasViews.internalFindViewById(R.id.cashier_photo_image));
        cashierPhotoRemoveIcon = ((ImageView) hasViews.internalFindViewById(R.id.cashier_photo_remove_icon));
        shopNameBar = ((OptionBar) hasViews.internalFindViewById(R.id.shop_name_bar));
        shopDescBar = ((OptionBar) hasViews.internalFindViewById(R.id.shop_desc_bar));
        categoryBar = ((OptionBar) hasViews.internalFindViewById(R.id.category_bar));
        shopTypeBar = ((OptionBar) hasViews.internalFindViewById(R.id.shop_type_bar));
        addressText = ((AppCompatTextView) hasViews.internalFindViewById(R.id.address_text));
        bizZoneBar = ((OptionBar) hasViews.internalFindViewById(R.id.biz_zone_bar));
        hasViews.internalFindViewById(R.id.biz_zone_layout);
        attributionBar = ((OptionBar) hasViews.internalFindViewById(R.id.attribution_bar));
        hasViews.internalFindViewById(R.id.attribution_layout);
        placeBar = ((OptionBar) hasViews.internalFindViewById(R.id.place_bar));
        AppCompatTextView textView = ((AppCompatTextView) hasViews.internalFindViewById(R.id.store_status_label));
        // statusText, reviewResultView and logView are text views; of these, only reviewResultView
        // and logView receive click listeners below.
        statusText = ((TextView) hasViews.internalFindViewById(R.id.status_text));
        reviewResultView = ((TextView) hasViews.internalFindViewById(R.id.review_result_view));
        logView = ((TextView) hasViews.internalFindViewById(R.id.log_view));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.content_layout));
        // The two divider views stay local instead of being kept in fields, yet each gets its own
        // click listener further down.
        View logo_divider_view = hasViews.internalFindViewById(R.id.logo_divider_view);
        View photo_divider_view = hasViews.internalFindViewById(R.id.photo_divider_view);
        if (logoImage!= null) {
            logoImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Every listener in this method forwards the tapped view itself to the same
                    // inherited onClick.
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (logoRemoveIcon!= null) {
            logoRemoveIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shopPhotoImage!= null) {
            shopPhotoImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shopPhotoRemoveIcon!= null) {
            shopPhotoRemoveIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (reviewResultView!= null) {
            reviewResultView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (logView!= null) {
            logView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (indoorPhotoImage!= null) {
            indoorPhotoImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (indoorPhotoRemoveIcon!= null) {
            indoorPhotoRemoveIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        // categoryBar, shopTypeBar, bizZoneBar, attributionBar, placeBar, shopNameBar and
        // shopDescBar are clickable; merchantBar and addressText get no listener here.
        if (categoryBar!= null) {
            categoryBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shopTypeBar!= null) {
            shopTypeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (bizZoneBar!= null) {
            bizZoneBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cashierPhotoImage!= null) {
            cashierPhotoImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cashierPhotoRemoveIcon!= null) {
            cashierPhotoRemoveIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (attributionBar!= null) {
            attributionBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (placeBar!= null) {
            placeBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shopNameBar!= null) {
            shopNameBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (logo_divider_view!= null) {
            // Clicks on the logo divider reach onClick with the divider view as the argument, not
            // the logo image.
            logo_divider_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (shopDescBar!= null) {
            shopDescBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        if (photo_divider_view!= null) {
            // The same holds for the photo divider: onClick sees this divider view rather than any
            // photo image.
            photo_divider_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StoreBasicInfoActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs only after every listener above is attached.
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to the activity's findViewById, so lookups only find views after a content
        // view has been set.
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StoreBasicInfoActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, StoreBasicInfoActivity_ .class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set fragment_ takes the result; otherwise an Activity context receives it under
            // requestCode, and any other context gets a plain start with no result.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public StoreBasicInfoActivity_ .IntentBuilder_ storeId(Integer storeId) {
            // Writes the "storeId" key that loadExtras_ reads; passing null stores a null extra,
            // which leaves shopId null on the receiving side.
            return super.extra("storeId", storeId);
        }

    }

}
