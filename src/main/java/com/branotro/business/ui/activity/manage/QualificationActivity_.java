/*
 * Adds intent handling and view binding to ShopLicenceActivity for a shop-qualification form. The
 * builder writes licence numbers, names, addresses, dates, image URLs, URL lists and two flags
 * into the Intent, and loadIntentExtras copies each present key into an inherited field before the
 * base onCreate runs. Setting the layout fires onViewChanged, which binds the image views, edit
 * fields and image lists. It sends taps on images, clear buttons, layout rows, labels and form
 * rows to the one inherited onClick, and finally calls loadLicenceInfo once every field is bound.
 */
package com.branotro.business.ui.activity.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.MyStoreBean;

import java.util.ArrayList;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QualificationActivity_ extends ShopLicenceActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; it receives the listener registered during onCreate and is told each
     * time the content view changes.
     */
    private final OnViewChangedNotifier _injectHelper = new OnViewChangedNotifier();
    /**
     * Each setter puts one extra and returns the builder for chaining; the key strings are what
     * loadIntentExtras below must match.
     */
    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<QualificationActivity_.IntentBuilder_> {
        private Fragment fragment;
        public IntentBuilder_(Context context) {
            super(context, QualificationActivity_.class);
        }

        /**
         * Stored under businessUrl but loaded into bizLicenseUrl, so the key, not the setter name,
         * is what must match loadIntentExtras.
         */
        public IntentBuilder_ setBusinessUrl(String businessUrl) {
            return super.extra("businessUrl", businessUrl);
        }

        /**
         * The key is MyStoreBean with a capital M; Bundle keys are case-sensitive, so it must
         * match exactly, and the bean is read back with getParcelable.
         */
        public IntentBuilder_ setMyStoreBean(MyStoreBean myStoreBean) {
            return super.extra("MyStoreBean", myStoreBean);
        }

        /**
         * An Activity context starts with the request code and lastOptions so a result can be
         * returned; any other Context uses startActivity, which ignores requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Plain string extras like this are copied with getString into the field of the same name.
         */
        public IntentBuilder_ setBizLicense(String bizLicense) {
            return super.extra("bizLicense", bizLicense);
        }

        public IntentBuilder_ setBizLicenseMarketEntityName(String bizLicenseMarketEntityName) {
            return super.extra("bizLicenseMarketEntityName", bizLicenseMarketEntityName);
        }

        public IntentBuilder_ setBizLicensePlaceOfBusiness(String bizLicensePlaceOfBusiness) {
            return super.extra("bizLicensePlaceOfBusiness", bizLicensePlaceOfBusiness);
        }

        /**
         * Lists are read back with getStringArrayList; an empty list arrives empty, while never
         * calling the setter leaves the field at its prior value.
         */
        public IntentBuilder_ setFoodSafetyAgreementUrlList(ArrayList<String> foodSafetyAgreementUrlList) {
            return super.extra("foodSafetyAgreementUrlList", foodSafetyAgreementUrlList);
        }

        /**
         * Read into hygieneLicenceUrl rather than a field named foodUrl.
         */
        public IntentBuilder_ setFoodUrl(String foodUrl) {
            return super.extra("foodUrl", foodUrl);
        }

        public IntentBuilder_ setHygieneLicence(String hygieneLicence) {
            return super.extra("hygieneLicence", hygieneLicence);
        }

        public IntentBuilder_ setHygieneLicenceEntityName(String hygieneLicenceEntityName) {
            return super.extra("hygieneLicenceEntityName", hygieneLicenceEntityName);
        }

        /**
         * For example setIsModify(true) stores isModify=true, and loadIntentExtras then sets
         * locked to true.
         */
        public IntentBuilder_ setIsModify(boolean isModify) {
            return super.extra("isModify", isModify);
        }

        /**
         * Dates travel as strings; nothing here parses or checks their format.
         */
        public IntentBuilder_ setHygieneLicenceValidDate(String hygieneLicenceValidDate) {
            return super.extra("hygieneLicenceValidDate", hygieneLicenceValidDate);
        }

        public IntentBuilder_ setHygieneLicencePlaceOfBusiness(String hygieneLicencePlaceOfBusiness) {
            return super.extra("hygieneLicencePlaceOfBusiness", hygieneLicencePlaceOfBusiness);
        }

        public IntentBuilder_ setLegalRepresentativePrincipal(String legalRepresentativePrincipal) {
            return super.extra("legalRepresentativePrincipal", legalRepresentativePrincipal);
        }

        public IntentBuilder_ setLegalRepresentativePrincipalPhone(String legalRepresentativePrincipalPhone) {
            return super.extra("legalRepresentativePrincipalPhone", legalRepresentativePrincipalPhone);
        }

        public IntentBuilder_ setNetworkAccessProtocolUrlList(ArrayList<String> networkAccessProtocolUrlList) {
            return super.extra("networkAccessProtocolUrlList", networkAccessProtocolUrlList);
        }

        public IntentBuilder_ setShopAffiliateLicenseUrlList(ArrayList<String> shopAffiliateLicenseUrlList) {
            return super.extra("shopAffiliateLicenseUrlList", shopAffiliateLicenseUrlList);
        }

        /**
         * Boolean extras only overwrite the field when the key is present, so a caller that never
         * calls this keeps the field's existing value.
         */
        public IntentBuilder_ setShopQualification(boolean shopQualification) {
            return super.extra("shopQualification", shopQualification);
        }

        public IntentBuilder_ setShopAffiliateLicenseValidDate(String shopAffiliateLicenseValidDate) {
            return super.extra("shopAffiliateLicenseValidDate", shopAffiliateLicenseValidDate);
        }
    }
    /**
     * Callers chain setters on the returned builder and then start it.
     */
    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }
    /**
     * Extras are copied before super.onCreate so the base class already sees them; the notifier
     * swap makes this instance's notifier current while listeners register, and restoring it
     * before setContentView keeps the outer notifier intact.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class registers its listeners
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(_injectHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        // Setting the layout here is what triggers onViewChanged through the overridden
        // setContentView.
        setContentView(R.layout.org_activity_qualification);
    }

    /**
     * All three overloads notify after the base call, so onViewChanged runs against the new
     * content and re-attaches every listener.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        _injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        _injectHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        _injectHelper.notifyViewChanged(this);
    }

    /**
     * Replacing the intent re-runs the copy; only keys present in the new extras replace field
     * values.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentExtras();
    }

    /**
     * Registers on whichever notifier is current, which onCreate has just made _injectHelper.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        // Null extras skip every assignment and leave all fields as they were.
        if (extras != null) {
            // Each key is tested with containsKey first, so an absent key never overwrites a field
            // with null or false.
            if (extras.containsKey("businessUrl")) {
                this.bizLicenseUrl = extras.getString("businessUrl");
            }
            // foodUrl feeds hygieneLicenceUrl, as businessUrl feeds bizLicenseUrl above.
            if (extras.containsKey("foodUrl")) {
                this.hygieneLicenceUrl = extras.getString("foodUrl");
            }
            if (extras.containsKey("isModify")) {
                this.locked = extras.getBoolean("isModify");
            }
            // Case-sensitive key; a caller that put myStoreBean would leave storeBean unchanged.
            if (extras.containsKey("MyStoreBean")) {
                this.storeBean = (MyStoreBean)extras.getParcelable("MyStoreBean");
            }
            if (extras.containsKey("bizLicense")) {
                this.bizLicense = extras.getString("bizLicense");
            }
            if (extras.containsKey("hygieneLicence")) {
                this.hygieneLicence = extras.getString("hygieneLicence");
            }
            if (extras.containsKey("bizLicenseMarketEntityName")) {
                this.bizLicenseMarketEntityName = extras.getString("bizLicenseMarketEntityName");
            }
            if (extras.containsKey("bizLicensePlaceOfBusiness")) {
                this.bizLicensePlaceOfBusiness = extras.getString("bizLicensePlaceOfBusiness");
            }
            if (extras.containsKey("legalRepresentativePrincipal")) {
                this.legalRepresentativePrincipal = extras.getString("legalRepresentativePrincipal");
            }
            if (extras.containsKey("legalRepresentativePrincipalPhone")) {
                this.legalRepresentativePrincipalPhone = extras.getString("legalRepresentativePrincipalPhone");
            }
            if (extras.containsKey("hygieneLicenceEntityName")) {
                this.hygieneLicenceEntityName = extras.getString("hygieneLicenceEntityName");
            }
            if (extras.containsKey("hygieneLicenceValidDate")) {
                this.hygieneLicenceValidDate = extras.getString("hygieneLicenceValidDate");
            }
            if (extras.containsKey("hygieneLicencePlaceOfBusiness")) {
                this.hygieneLicencePlaceOfBusiness = extras.getString("hygieneLicencePlaceOfBusiness");
            }
            if (extras.containsKey("shopAffiliateLicenseValidDate")) {
                this.shopAffiliateLicenseValidDate = extras.getString("shopAffiliateLicenseValidDate");
            }
            // getStringArrayList returns null if the key holds a value of another type, so the
            // field can become null even when the key exists.
            if (extras.containsKey("networkAccessProtocolUrlList")) {
                this.networkAccessProtocolUrlList = extras.getStringArrayList("networkAccessProtocolUrlList");
            }
            if (extras.containsKey("foodSafetyAgreementUrlList")) {
                this.foodSafetyAgreementUrlList = extras.getStringArrayList("foodSafetyAgreementUrlList");
            }
            if (extras.containsKey("shopAffiliateLicenseUrlList")) {
                this.shopAffiliateLicenseUrlList = extras.getStringArrayList("shopAffiliateLicenseUrlList");
            }
            // Likewise getBoolean yields false when the key holds a non-boolean.
            if (extras.containsKey("shopQualification")) {
                this.shopQualification = extras.getBoolean("shopQualification");
            }
        }
    }

    /**
     * Delegates to findViewById; the result type is inferred from the assignment target, so a view
     * of a different class under an id throws ClassCastException at that assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    /**
     * Called through _injectHelper after each setContentView; it re-binds fields and creates fresh
     * listeners each time.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are bound first because the listener code and loadLicenceInfo come after; any id
        // missing from the layout leaves its field null.
        bizLicenseImage = finder.internalFindViewById(R.id.biz_license_image);
        bizLicenseClearBtn = finder.internalFindViewById(R.id.biz_license_clear);
        hygieneLicenceImage = finder.internalFindViewById(R.id.hygiene_licence_image);
        hygieneLicenceClearBtn = finder.internalFindViewById(R.id.hygiene_licence_clear);
        titleBar = finder.internalFindViewById(R.id.title_bar);
        statusDescText = finder.internalFindViewById(R.id.status_description);
        approvalHint = finder.internalFindViewById(R.id.approval_hint);
        nodesLabel = finder.internalFindViewById(R.id.audit_status);
        licenceLayout = finder.internalFindViewById(R.id.licence_layout);
        // Edit fields for the form's text values; they stay null if the layout lacks them.
        marketNameEdit = finder.internalFindViewById(R.id.market_name);
        bizLicenseEdit = finder.internalFindViewById(R.id.biz_license);
        legalRepNameEdit = finder.internalFindViewById(R.id.legal_person_name);
        legalRepPhoneEdit = finder.internalFindViewById(R.id.legal_person_phone);
        bizPlaceEdit = finder.internalFindViewById(R.id.market_address);
        hygieneEntityEdit = finder.internalFindViewById(R.id.hygiene_entity_name);
        hygieneLicenceEdit = finder.internalFindViewById(R.id.hygiene_licence_number);
        hygieneValidDateEdit = finder.internalFindViewById(R.id.hygiene_licence_valid_date);
        hygienePlaceEdit = finder.internalFindViewById(R.id.hygiene_address);
        shopValidDateEdit = finder.internalFindViewById(R.id.shop_valid_date);
        // Recycler views for the protocol, food-safety and affiliate images.
        protocolList = finder.internalFindViewById(R.id.protocol_images_recycler_view);
        foodSafetyList = finder.internalFindViewById(R.id.food_images_recycler_view);
        affiliateList = finder.internalFindViewById(R.id.affiliate_images_recycler_view);
        // These views are kept only as locals because they need nothing beyond a click listener.
        View layout_business_licence = finder.internalFindViewById(R.id.layout_business_licence);
        View biz_licence_image = finder.internalFindViewById(R.id.biz_licence_image);
        View layout_legal_id = finder.internalFindViewById(R.id.layout_legal_id);
        View legal_id_image = finder.internalFindViewById(R.id.legal_id_image);
        View layout_market_floor = finder.internalFindViewById(R.id.layout_market_floor);
        View market_floor_image = finder.internalFindViewById(R.id.market_floor_image);
        View layout_market_entry = finder.internalFindViewById(R.id.layout_market_entry);
        View market_entry_image = finder.internalFindViewById(R.id.market_entry_image);
        View market_agreement_image = finder.internalFindViewById(R.id.market_agreement_image);
        View protocol_add_btn = finder.internalFindViewById(R.id.protocol_add_btn);
        {
            // Each block null-checks before attaching, since findViewById returns null when the id
            // is not in the layout.
            ImageView view = bizLicenseImage;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QualificationActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Clear buttons share the handler with their images.
            ImageView view = bizLicenseClearBtn;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QualificationActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            ImageView view = hygieneLicenceImage;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QualificationActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            ImageView view = hygieneLicenceClearBtn;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QualificationActivity_.this.onClick(view);
                    }
                });
            }
        }
        // Layout rows and their images both forward to onClick, so a tap on either reaches the
        // same handler with the tapped view as argument.
        if (layout_business_licence != null) {
            layout_business_licence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        if (biz_licence_image != null) {
            biz_licence_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        if (layout_legal_id != null) {
            layout_legal_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        if (legal_id_image != null) {
            legal_id_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        if (layout_market_floor != null) {
            layout_market_floor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        if (market_floor_image != null) {
            market_floor_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        if (layout_market_entry != null) {
            layout_market_entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        if (market_entry_image != null) {
            market_entry_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        if (market_agreement_image != null) {
            market_agreement_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        // Every target, this add button included, shares onClick, so the view passed in is the
        // only thing telling them apart.
        if (protocol_add_btn != null) {
            protocol_add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QualificationActivity_.this.onClick(view);
                }
            });
        }
        {
            // The approval hint and audit-status labels are clickable too.
            TextView view = approvalHint;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QualificationActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            TextView view = nodesLabel;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QualificationActivity_.this.onClick(view);
                    }
                });
            }
        }
        // The form's rows, each opening its input dialog or date picker in onClick.
        for (int id : new int[]{R.id.tv_content2, R.id.tv_content3, R.id.tv_content4, R.id.tv_content5, R.id.tv_content6,
                R.id.tv_content7, R.id.tv_content8, R.id.tv_content9, R.id.tv_content10, R.id.tv_sa}) {
            // Rows are looked up by id on each pass; the loop covers ten ids and skips any not
            // present.
            View row = finder.internalFindViewById(id);
            if (row != null) {
                // Lambda form of the same forwarding the anonymous listeners above use.
                row.setOnClickListener(view -> QualificationActivity_.this.onClick(view));
            }
        }
        // Runs only after every view and listener above is set.
        loadLicenceInfo();
    }
}
