/*
 * Creates a new store, edits an existing one, or resubmits a draft or refused store for review,
 * all from one form. Form values live in the activity's fields. Child pages, dialogs, EventBus
 * events and gallery callbacks write those fields, and chosen photos are compressed, uploaded and
 * stored as URLs. On the first onStart the activity registers on the bus and loads the store
 * detail, which fills the form and fetches the zone profile that decides which sections show.
 * Tapping the title bar's right button validates the fields in a fixed order, then calls
 * StoreCallBack's create, edit or review method depending on storeId and storeStatus.
 */
package com.branotro.business.ui.activity.manage.store;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.branotro.business.R;
import com.branotro.business.data.event.RemarksEvent;
import com.branotro.business.data.address.AddressStickyEvent;
import com.branotro.business.data.address.AddressStickyEventDetail;
import com.branotro.business.common.view.dialog.InputDialog;
import com.branotro.business.common.view.dialog.PhoneCodeDialog;
import com.branotro.business.common.view.dialog.PriceInputDialog;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.PlaceParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.QualificationActivity_;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.activity.manage.TimeRangeActivity_;
import com.branotro.business.ui.bean.AscriptionBean;
import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.ui.bean.DeliveryModeExtraBean;
import com.branotro.business.ui.bean.MerchantBean;
import com.branotro.business.ui.bean.PlaceBean;
import com.branotro.business.ui.bean.StoreDetailBean;
import com.branotro.business.ui.bean.UploadImgBean;
import com.branotro.business.ui.model.MerchantModel;
import com.branotro.business.ui.model.ShopCallBack;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.model.StoreCallBack;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.RegexUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three listener interfaces: the gallery result callback receives picked photos, the
 * title bar's right-click triggers submission, and the wheel picker button listener handles the
 * shop attribution picker.
 */
public class StoreEditActivity extends UniqueActivity implements GalleryFinal.OnHanlderResultCallback, TitleRightBar.OnTitleRightClickListener, BaseWheelPickerDialog.OnBtnsClickListener {

    /**
     * Compared against "Open", "Close", "Pause", "Draft" and "Refuse". It decides whether the name
     * is locked, whether the form is read-only, and which submit call runs. If it is empty while
     * storeId is set, submitting does nothing after validation.
     */
    String storeStatus;

    /**
     * When this is non-empty on a Draft or Refuse store, onRightText refuses to submit before any
     * field is checked.
     */
    String reviewId;

    /**
     * -1 marks a new store. In that case initViews fills defaults, loadStoreDetail returns at once
     * and submit calls createStore. Any other value is sent to the time range pages and to
     * editStore or reviewStore.
     */
    int storeId = -1;

    TitleRightBar titleBar;

    OptionBar merchantBar;

    ImageView logoImage;
    ImageView logoClear;
    ImageView shopPhotoView;
    ImageView shopPhotoClear;
    ImageView indoorPhotoView;
    ImageView indoorPhotoClear;
    ImageView cashierPhotoView;
    ImageView cashierPhotoClear;

    OptionBar shopNameBar;
    OptionBar shopDesignBar;
    OptionBar categoryBar;
    OptionBar bizLicenseBar;

    AppCompatTextView addressText;

    OptionBar bizZoneBar;
    OptionBar contactBar;
    OptionBar phoneBar;
    OptionBar saleTimeBar;

    AppCompatTextView saleTimeText;
    AppCompatTextView nightSaleTimeText;

    OptionBar mealTimeBar;
    OptionBar deliverFeeBar;
    OptionBar deliverModeBar;
    OptionBar nightSaleTimeBar;

    SwitchCompat allowPrebookSwitch;
    SwitchCompat eatInSwitch;
    SwitchCompat takeAwaySwitch;
    SwitchCompat eatInTakeSwitch;

    OptionBar prebookPrintBar;
    View prebookPrintRow;

    View eatInTitleView;
    LinearLayout eatInLayout;
    LinearLayout takeAwayLayout;
    LinearLayout deliverModeLayout;
    View takeAwayView;
    LinearLayout eatInTakeLayout;
    View eatInTakeView;

    OptionBar attributionBar;
    View attributionLayout;

    OptionBar placeBar;

    LinearLayout foodSafetyLayout;
    OptionBar foodSafetyBar;

    AppCompatTextView sendCodeButton;

    /**
     * While false, finish() asks for confirmation before closing. updateTitleBar sets it to true
     * for Draft and Refuse stores, so those close without asking.
     */
    private boolean finishAllowed = false;

    /**
     * Set to true in onStart for Open and Pause stores. It hides the photo clear buttons in
     * fillStoreDetail, opens the remarks page without editing via setIsEdit(!readOnly), and is
     * passed to the qualification page.
     */
    private boolean readOnly;

    private EventBus eventBus;

    /**
     * Uploaded photo URLs. A clear button resets them to "" and showUploadedImage or
     * fillStoreDetail sets them. Submission requires all four to be non-empty.
     */
    private String logoUrl;
    private String shopPhotoUrl;
    private String indoorPhotoUrl;
    private String cashierPhotoUrl;

    private String fullAddress;
    private String address;

    private String shopDesign;

    /**
     * Null or -1 means no business zone is chosen yet. Sale time, night time, place, attribution,
     * address and delivery actions stop with a toast in that case. The value is set from request
     * 500 or from the store detail.
     */
    private Integer zoneId = -1;

    /**
     * Address parts. onAddressClick forwards them to the address page, addressMsgEvent updates
     * them, and all three submit calls send them.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String zoneName;
    private String zoneCode;
    private String streetName;

    /**
     * Order mode flags. The switches or the store detail set them, and every submit call sends
     * them as they stand.
     */
    private boolean eatIn = false;
    private boolean eatInTake = false;
    private boolean takeAway = false;
    /**
     * Read only from the store detail and handed to the delivery mode page inside
     * DeliveryModeExtraBean.
     */
    private boolean zoneDeliverBySelf;

    /**
     * Submission requires placeCode. The places list is cached so the place bar can reopen the
     * picker without a request, until a zone change sets it back to null.
     */
    private String placeCode;
    private List<PlaceBean> places;

    private String bizLicenseUrl;
    private String hygieneLicenseUrl;
    private String shopAffiliateLicenseUrl;

    private String bizLicenseNo;
    private String hygieneLicenseNo;
    private String marketEntityName;
    private String bizPlaceOfBusiness;
    private String legalRepName;
    private String legalRepPhone;
    private String hygieneEntityName;
    private String hygieneValidDate;
    private String hygienePlaceOfBusiness;
    private String affiliateValidDate;
    private List<String> networkProtocolUrls;
    private List<String> foodSafetyUrls;
    private List<String> affiliateLicenseUrls;
    /**
     * Comes from the zone profile. When true, validateForm enforces the qualification rules. The
     * value is also passed to the qualification page.
     */
    private boolean qualificationRequired;

    /**
     * Reloaded on each tap of the attribution bar. onOkBtnClick looks up attributionId by the
     * picked name. When attributionSwitchOn is true, submission needs attributionId to be
     * non-null.
     */
    private List<AscriptionBean> ascriptionList;
    private Integer attributionId;
    private boolean attributionSwitchOn;

    // upper limit for the prebook print time, taken from the zone profile
    private int prebookPrintTime = 60;
    /**
     * Mirrors the prebook switch. When false, submission skips the print time check and passes
     * null as the print time.
     */
    private boolean prebookPrintEnabled = true;

    /**
     * State for the SMS resend countdown. The TimerTask runs on the Timer's own thread.
     * stopCountdown cancels both objects and resets the seconds to 60.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    private int countdownSeconds = 60;

    /**
     * Set only after the server accepts the SMS code in confirmSmsCode, and sent with every submit
     * call.
     */
    private String verifyCode;

    /**
     * Taken from the store detail and sent by editStore and reviewStore only.
     */
    private int contractIdValue;

    // delivery mode
    private String deliveryMode;
    /**
     * Delivery settings. They come back from the delivery mode page (request 400) or from the
     * store detail, and a change of business zone clears them.
     */
    private List<String> deliverRange;
    private boolean overrunBySelf;
    private String shipFee;
    /**
     * Starts empty. editStore sends null instead of an empty list.
     */
    private ArrayList<DeliveryModeExtraBean.TimeRangeBean> timeList = new ArrayList<>();

    /**
     * One-time view setup. eventBus is assigned here because onClick, onAddressClick and onStart
     * all use it.
     */
    void initViews() {
        eventBus = EventBus.getDefault();
        titleBar.setOnTitleRightClickListener(this);

        ascriptionList = new ArrayList<>();

        // A new store gets default meal and print times. The three qualification URL lists are
        // created here because validateForm calls size() on them.
        if (storeId == -1) {
            mealTimeBar.setSubText("20分钟");
            prebookPrintBar.setSubText("60分钟");
            if (networkProtocolUrls == null) {
                networkProtocolUrls = new ArrayList<>();
            }
            if (foodSafetyUrls == null) {
                foodSafetyUrls = new ArrayList<>();
            }
            if (affiliateLicenseUrls == null) {
                affiliateLicenseUrls = new ArrayList<>();
            }
            // Hidden for a new store. For an existing store, fillStoreDetail decides from the
            // zone's food safety insurance switch.
            foodSafetyLayout.setVisibility(View.GONE);
        }
        // Fetches the merchant name asynchronously only to label merchantBar. Failures return
        // false and leave the bar unchanged.
        MerchantModel.merchantGet(new OnHttpCallback<MerchantBean>() {
            @Override
            public boolean onError(BaseDataResponse<MerchantBean> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<MerchantBean> dataResponse) {
                if (dataResponse != null && dataResponse.data != null) {
                    MerchantBean bean = dataResponse.data;
                    merchantBar.setSubText(bean.getMerchantName());
                }
            }
        });
    }

    /**
     * Each case lists two view ids that update the same state, so either layout's switch works.
     */
    void onOrderModeSwitchChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.switch_eat_in:
            case R.id.eat_in_switch:
                eatIn = isChecked;
                break;
            case R.id.switch_take_away:
            case R.id.take_away_switch:
                takeAway = isChecked;
                break;
            case R.id.switch_prebook:
            case R.id.allow_prebook_switch:
                // The prebook switch shows or hides the print time bar and its row together, and
                // records whether onRightText must require a print time.
                prebookPrintBar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                prebookPrintRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                prebookPrintEnabled = isChecked;
                break;
            case R.id.switch_eat_in_take:
            case R.id.eat_in_take_switch:
                eatInTake = isChecked;
                break;
            default:
                break;
        }
    }

    /**
     * Finishing is gated by finishAllowed. Without it, a double-confirm dialog appears and its
     * confirm action calls finishActivity, which goes straight to super.finish() and so bypasses
     * this override.
     */
    @Override
    public void finish() {
        if (finishAllowed) {
            super.finish();
        } else {
            DialogHelper.showDoubleConfirmDialog(this, () -> {
                finishActivity();
            });
        }
    }

    /**
     * Results from the child pages are keyed by the request code passed to startForResult. A null
     * Intent is ignored, so a page that returns no data leaves the form untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Request 100 is the category page, opened from the category bar with the current category
        // name.
        if (requestCode == 100) {
            String category = data.getStringExtra("storeCategoryName");
            categoryBar.setSubText(category);
        } else if (requestCode == 200) {
            // Request 200 is the take-out sale time page. The bySelf flag overwrites
            // overrunBySelf. A returned range of length 12 is shown as its first 11 characters,
            // and an empty range leaves the old text visible.
            String timeRange = data.getStringExtra("timeRange");
            overrunBySelf = data.getBooleanExtra("bySelf", false);
            int length = timeRange.length();
            if (length > 0) {
                saleTimeText.setVisibility(View.VISIBLE);
                // drop the trailing separator
                saleTimeText.setText(timeRange.substring(0, length - 1));
            }
        } else if (requestCode == 400) {
            // Request 400 is the delivery mode page. Every delivery field is replaced from the
            // returned bean, including timeList, which later decides the time list that editStore
            // sends.
            DeliveryModeExtraBean deliveryModeExtraBean = data.getParcelableExtra("DELIVERY_MODE");
            if (deliveryModeExtraBean == null) {
                return;
            }
            deliveryMode = deliveryModeExtraBean.getDeliveryMode();
            deliverRange = deliveryModeExtraBean.getDeliveryRange();
            overrunBySelf = deliveryModeExtraBean.isOverRunBySelf();
            shipFee = deliveryModeExtraBean.getShipFee();
            timeList = deliveryModeExtraBean.getTimeList();
            // The rider label takes priority when overrun is by self. Otherwise the mode is
            // compared with the two mode strings from resources, and any other mode leaves the
            // label unchanged.
            if (overrunBySelf) {
                deliverModeBar.setSubText(getString(R.string.shop_rider));
            } else {
                if (TextUtils.equals(getString(R.string.delivery_mode_self), deliveryMode)) {
                    deliverModeBar.setSubText(getString(R.string.shop_self));
                } else if (TextUtils.equals(getString(R.string.delivery_mode_team), deliveryMode)) {
                    deliverModeBar.setSubText(getString(R.string.third_party));
                }
            }
        } else if (requestCode == 300) {
            // Request 300 is the qualification page. Every qualification field is overwritten with
            // the returned extras, so a key missing from the Intent sets that field to null.
            bizLicenseUrl = data.getStringExtra("businessUrl");
            hygieneLicenseUrl = data.getStringExtra("foodUrl");
            bizLicenseNo = data.getStringExtra("bizLicense");
            hygieneLicenseNo = data.getStringExtra("hygieneLicence");
            marketEntityName = data.getStringExtra("bizLicenseMarketEntityName");
            bizPlaceOfBusiness = data.getStringExtra("bizLicensePlaceOfBusiness");
            legalRepName = data.getStringExtra("legalRepresentativePrincipal");
            legalRepPhone = data.getStringExtra("legalRepresentativePrincipalPhone");
            hygieneEntityName = data.getStringExtra("hygieneLicenceEntityName");
            hygieneValidDate = data.getStringExtra("hygieneLicenceValidDate");
            hygienePlaceOfBusiness = data.getStringExtra("hygieneLicencePlaceOfBusiness");
            affiliateValidDate = data.getStringExtra("shopAffiliateLicenseValidDate");
            networkProtocolUrls = data.getStringArrayListExtra("networkAccessProtocolUrlList");
            foodSafetyUrls = data.getStringArrayListExtra("foodSafetyAgreementUrlList");
            affiliateLicenseUrls = data.getStringArrayListExtra("shopAffiliateLicenseUrlList");
        } else if (requestCode == 500) { // business zone chosen
            // The reset runs only when a zone was already set. The first choice keeps everything,
            // but switching zones clears the delivery, attribution and place values, because those
            // were chosen for the old zone.
            if (zoneId != null && zoneId != -1) {
                // reset delivery mode and deliver range
                deliveryMode = "";
                deliverRange = null;
                overrunBySelf = false;
                shipFee = null;
                timeList = null;
                deliverModeBar.setSubText("");
                // reset shop attribution and place
                attributionBar.setSubText("");
                attributionId = null;
                placeBar.setSubText("");
                placeCode = "";
                places = null;
            }
            // A missing zoneId extra stores -1, which blocks the zone-dependent actions again.
            zoneId = data.getIntExtra("zoneId", -1);
            bizZoneBar.setSubText(data.getStringExtra("zoneName"));
            // Fetches the new zone's profile so the order mode, attribution and delivery sections
            // match that zone.
            loadStoreProfile();
        } else if (requestCode == 600) {
            // Request 600 is the night sale time page. It trims the last character the same way
            // request 200 does.
            String timeRange = data.getStringExtra("timeRange");
            int length = timeRange.length();
            if (length > 0) {
                nightSaleTimeText.setVisibility(View.VISIBLE);
                nightSaleTimeText.setText(timeRange.substring(0, length - 1));
            }
        }
    }

    /**
     * Fetches the listed profile keys for zoneId. On success it stores the attribution switch, the
     * qualification requirement and the prebook print limit, then updates section visibility.
     */
    private void loadStoreProfile() {
        StoreModel.getNewProfile(zoneId, "eatIn,takeAway,eatInTake,shopAttributionSwitch,shopQualification,prebookPrintTime", new OnHttpCallback<ConfigBean>() {
            @Override
            public boolean onError(BaseDataResponse<ConfigBean> baseDataResponse) {
                // On failure every order mode section and the attribution section are hidden. The
                // delivery mode layout keeps its current visibility.
                updateOrderModeVisibility(false, false, false, false);
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ConfigBean> dataResponse) {
                if (dataResponse == null || dataResponse.data == null) {
                    return;
                }
                ConfigBean configBean = dataResponse.data;
                // attributionSwitchOn controls both the attribution row's visibility and whether
                // submission requires an attribution.
                attributionSwitchOn = configBean.isShopAttributionSwitch();
                qualificationRequired = configBean.isShopQualification();
                prebookPrintTime = configBean.getPrebookPrintTime();
                updateOrderModeVisibility(configBean.isEatIn(), configBean.isTakeAway(), configBean.isEatInTake(), attributionSwitchOn);
                updateDeliveryVisibility(configBean.isEatIn(), configBean.isTakeAway(), configBean.isEatInTake());
            }
        });
    }

    /**
     * Click handler shared by all tappable form rows. Each case pairs two view ids that lead to
     * the same action.
     */
    void onClick(View view) {
        GalleryFinalManager galleryFinalManager;
        switch (view.getId()) {
            // Clearing a photo resets its URL to "", restores the add icon and hides the clear
            // button, so onRightText will ask for the photo again.
            case R.id.btn_close_left:
            case R.id.logo_clear:
                logoUrl = "";
                logoImage.setImageResource(R.drawable.icon_add_img);
                logoClear.setVisibility(View.GONE);
                break;
            case R.id.shop_photo_close_left:
            case R.id.shop_photo_clear:
                shopPhotoUrl = "";
                shopPhotoView.setImageResource(R.drawable.icon_add_img);
                shopPhotoClear.setVisibility(View.GONE);
                break;
            case R.id.indoor_photo_close_left:
            case R.id.indoor_photo_clear:
                indoorPhotoUrl = "";
                indoorPhotoView.setImageResource(R.drawable.icon_add_img);
                indoorPhotoClear.setVisibility(View.GONE);
                break;
            case R.id.cashier_photo_close_left:
            case R.id.cashier_photo_clear:
                cashierPhotoUrl = "";
                cashierPhotoView.setImageResource(R.drawable.icon_add_img);
                cashierPhotoClear.setVisibility(View.GONE);
                break;
            // Photo pickers use request codes 18 (logo), 19 (shop photo), 24 (indoor) and 25
            // (cashier). onHanlderSuccess maps those same codes back to the matching upload.
            case R.id.img_logo:
            case R.id.logo_add:
                galleryFinalManager = GalleryFinalManager.getInstance();
                galleryFinalManager.openGallerySingle(this, null, 18, this);
                break;
            case R.id.shop_photo_view:
            case R.id.shop_photo_add:
                galleryFinalManager = GalleryFinalManager.getInstance();
                galleryFinalManager.openGallerySingle(this, null, 19, this);
                break;
            case R.id.indoor_photo_view:
            case R.id.indoor_photo_add:
                galleryFinalManager = GalleryFinalManager.getInstance();
                galleryFinalManager.openGallerySingle(this, null, 24, this);
                break;
            case R.id.cashier_photo_view:
            case R.id.cashier_photo_add:
                galleryFinalManager = GalleryFinalManager.getInstance();
                galleryFinalManager.openGallerySingle(this, null, 25, this);
                break;
            case R.id.bar_meal_time:
            case R.id.meal_time_bar:
                // The dialog starts from the bar's current text, and the chosen value is stored
                // with a minutes suffix by saveMealTime.
                DialogHelper.showAverageDiningTimeDialog(this, mealTimeBar.getSubText(), optionMoney -> {
                    saveMealTime(optionMoney);
                });
                break;
            case R.id.bar_shop_name:
            case R.id.back_view:
                storeNameLayoutClick();
                break;
            case R.id.btn_extra_right:
            case R.id.address_bar:
                onAddressClick();
                break;
            case R.id.bar_attribution:
            case R.id.attribution_select_bar:
                onAttributionLayoutClick();
                break;
            case R.id.bar_shop_desc:
            case R.id.shop_design_bar:
                // The RemarksEvent is posted sticky before the remarks page starts, so the page
                // can read the current description after it registers. The edited text comes back
                // through storeDesEvent.
                eventBus.postSticky(new RemarksEvent(getString(R.string.shop_design_title), getString(R.string.shop_design_hint), shopDesign));
                RemarksActivity_.createIntentBuilder(this).setIsEdit(!readOnly).start();
                break;
            case R.id.bar_biz_zone:
            case R.id.biz_zone_select_bar:
                // The business zone page answers with request 500, which resets the zone-dependent
                // fields and reloads the profile.
                BusinessDistrictActivity_.createIntentBuilder(this).startForResult(500);
                break;
            case R.id.bar_order_mode:
            case R.id.pay_free_bar:
                shopPayFreeLayoutClick();
                break;
            case R.id.bar_category:
            case R.id.category_select_bar:
                // The current category name is trimmed and passed to the category page, whose
                // result arrives as request 100.
                StoreCategoryActivity_.intent(this).storeCategoryName(categoryBar.getSubText().trim()).startForResult(100);
                break;
            case R.id.bar_contact:
            case R.id.contract_bar:
                shopContractLayoutClick();
                break;
            case R.id.bar_biz_license:
            case R.id.qualification_bar:
                qualificationLayoutClick();
                break;
            case R.id.bar_deliver_mode:
            case R.id.deliver_range_bar:
                deliverRangeLayoutClick();
                break;
            case R.id.bar_phone:
            case R.id.have_phone_bar:
                shopHavePhoneLayoutClick();
                break;
            case R.id.bar_legal_phone:
            case R.id.sale_time_bar:
                // The current sale time text is passed to the time range page together with
                // storeId and zoneId, and the result arrives as request 200.
                if (zoneId == null || zoneId == -1) {
                    ToastUtils.showToast("请先选择商圈");
                    return;
                }
                TimeRangeActivity_.newIntentBuilder(this).setTimeRange(saleTimeText.getText().toString().trim())
                        .setShopId(storeId).setZoneId(zoneId).startForResult(200);
                break;
            case R.id.extra_bar:
            case R.id.night_sale_time_bar:
                if (zoneId == null || zoneId == -1) {
                    ToastUtils.showToast("请先选择商圈");
                    return;
                }
                // setTypeNew marks this time range request as the night range, and its result
                // arrives as request 600.
                TimeRangeActivity_.newIntentBuilder(this).setTimeRange(nightSaleTimeText.getText().toString().trim())
                        .setShopId(storeId).setZoneId(zoneId).setTypeNew("typeNew").startForResult(600);
                break;
            case R.id.print_bar:
            case R.id.prebook_print_bar:
                // The check only blocks a new store with no zone. An existing store may open the
                // dialog before its zone is known, in which case prebookPrintTime is still the
                // default 60 used as the dialog's limit.
                if ((zoneId == null || zoneId == -1) && storeId == -1) {
                    ToastUtils.showToast("请先选择商圈");
                    return;
                }
                DialogHelper.showPrintAdvanceTimeDialog(this, prebookPrintBar.getSubText(), prebookPrintTime, optionMoney -> {
                    savePrebookPrintTime(optionMoney);
                });
                break;
            case R.id.bar_place:
            case R.id.place_bar:
                if (zoneId == null || zoneId == -1) {
                    ToastUtils.showToast("请先选择商圈");
                    return;
                }
                // A cached place list opens the picker right away. Otherwise loadPlaceList fetches
                // the list first.
                if (places != null && places.size() > 0) {
                    showPlacePicker();
                    return;
                }
                loadPlaceList();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the zone's attribution list each time, showing a loading dialog that both callbacks
     * dismiss.
     */
    private void onAttributionLayoutClick() {
        if (zoneId == null || zoneId == -1) {
            ToastUtils.showToast("请先选择商圈");
            return;
        }
        LoadDialogControl.getInstance().showLoadDialog(this, "获取数据中...");
        StoreModel.getShopAttribution(zoneId, new OnHttpCallback<List<AscriptionBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<AscriptionBean>> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<AscriptionBean>> dataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null list returns without changing ascriptionList, so the previous list stays
                // in use for name lookups.
                if (dataResponse.data == null) {
                    return;
                }
                ascriptionList = dataResponse.data;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < ascriptionList.size(); i++) {
                    list.add(ascriptionList.get(i).getName());
                }
                // The list's names are shown in the picker. onOkBtnClick matches the picked name
                // back to its id.
                if (list.size() == 0) {
                    ToastUtils.showToast("店铺归属为空");
                    return;
                }
                showAttributionPicker(list);
            }
        });
    }

    /**
     * Passes the current delivery values to the delivery mode page. The cast needs deliverRange to
     * be an ArrayList or null, and the result comes back as request 400.
     */
    private void deliverRangeLayoutClick() {
        if (zoneId == null || zoneId == -1) {
            ToastUtils.showToast("请先选择店铺所在商圈");
            return;
        }

        // The bean carries zoneDeliverBySelf from the store detail, which is false for a new
        // store.
        DeliveryModeExtraBean deliveryModeExtraBean = new DeliveryModeExtraBean(storeId, deliveryMode, zoneId, (ArrayList<String>) deliverRange, overrunBySelf, shipFee, zoneDeliverBySelf);
        DeliveryModeActivity_.createIntentBuilder(this).setDeliveryMode(deliveryModeExtraBean).startForResult(400);
    }

    /**
     * The shop name cannot be edited while the store is Open, Close or Pause. A toast tells the
     * user to contact the project manager instead.
     */
    private void storeNameLayoutClick() {
        if (TextUtils.equals("Open", storeStatus) || TextUtils.equals("Close", storeStatus) || TextUtils.equals("Pause", storeStatus)) {
            ToastUtils.showToast("如要修改店铺名称，请联系项目经理");
            return;
        }
        // The input dialog starts with the current name, and the commit button goes through
        // saveShopName.
        InputDialog fragment = InputDialog.newInstance();
        fragment.setClickListener(R.id.title, v -> fragment.dismiss());
        fragment.setText2(R.id.title1, "编辑店铺名称");
        fragment.setHint2(R.id.et_input, "请填写店铺名称");
        fragment.setText2(R.id.et_input, !TextUtils.isEmpty(shopNameBar.getSubText()) ? shopNameBar.getSubText() : "");
        fragment.setClickListener(R.id.commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShopName(fragment, v);
            }
        });
        fragment.showFromActivity(this);
    }

    /**
     * Opens the minimum order fee dialog. The "元" suffix is removed from the current text for
     * editing and added back in saveDeliveryFee.
     */
    private void shopPayFreeLayoutClick() {
        PriceInputDialog fragment = PriceInputDialog.newInstance();
        fragment.setClickListener(R.id.title, v -> fragment.dismiss());
        fragment.setText2(R.id.title1, getString(R.string.shop_editor_deliver_fee_label));
        fragment.setHint2(R.id.et_input, getString(R.string.shop_editor_deliver_fee_hint));
        // The padding can only be set once the fragment's view exists, so it is done in the finish
        // listener.
        fragment.setOnFinishListener(() -> {
            View fragmentView = fragment.getView();
            if (fragmentView == null) return;
            EditText editText = fragmentView.findViewById(R.id.et_input);
            editText.setPadding(20, 0, 0, 0);
        });
        // For example, a bar showing "15元" opens the dialog with "15".
        fragment.setText2(R.id.et_input, deliverFeeBar.getSubText() != null ? deliverFeeBar.getSubText().replace("元", "") : "");
        fragment.setClickListener(R.id.commit, v -> saveDeliveryFee(fragment, v));
        fragment.showFromActivity(this);
    }

    /**
     * Runs when the commit button is tapped. An empty name shows a toast and keeps the dialog
     * open, and any other value is shown on the name bar.
     */
    private void saveShopName(InputDialog fragment, View v) {
        View view = fragment.getView();
        if (view == null) return;
        EditText editText = view.findViewById(R.id.et_input);
        // The 20-character length filter is attached at commit time, to the same EditText whose
        // value is read next.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(editText))) {
            ToastUtils.showToast("请填写店铺名称");
            return;
        }
        fragment.dismiss();
        shopNameBar.setSubText(ViewUtils.getEditTextValue(editText));
    }

    /**
     * An empty fee keeps the dialog open. Otherwise the fee is stored with a "元" suffix, so "15"
     * becomes "15元", and onRightText strips the suffix again.
     */
    private void saveDeliveryFee(PriceInputDialog fragment, View v) {
        View view = fragment.getView();
        if (view == null) return;
        EditText editText = view.findViewById(R.id.et_input);
        String text = ViewUtils.getEditTextValue(editText);
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请填写起送费");
            return;
        }
        fragment.dismiss();
        deliverFeeBar.setSubText(text + "元");
    }

    /**
     * For example, "20" becomes "20分钟". onRightText strips "分钟" to send 20.
     */
    private void saveMealTime(String time) {
        mealTimeBar.setSubText(time + "分钟");
    }

    /**
     * The minutes suffix stays on this value: the bar text is passed to the submit calls as it is.
     */
    private void savePrebookPrintTime(String time) {
        prebookPrintBar.setSubText(time + "分钟");
    }

    /**
     * Opens the contact name dialog with the current value. saveContactName rejects an empty name.
     */
    private void shopContractLayoutClick() {
        InputDialog fragment = InputDialog.newInstance();
        fragment.setClickListener(R.id.title, v -> fragment.dismiss());
        fragment.setText2(R.id.title1, getString(R.string.shop_editor_contact_label));
        fragment.setHint2(R.id.et_input, getString(R.string.shop_editor_contact_hint));
        fragment.setText2(R.id.et_input, !TextUtils.isEmpty(contactBar.getSubText()) ? contactBar.getSubText() : "");
        fragment.setClickListener(R.id.commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveContactName(fragment, v);
            }
        });
        fragment.showFromActivity(this);
    }

    /**
     * Reads the dialog's input, keeps the dialog open with a hint toast when it is empty, and
     * otherwise shows the name on contactBar.
     */
    private void saveContactName(InputDialog fragment, View v) {
        View view = fragment.getView();
        if (view == null) return;
        EditText editText = view.findViewById(R.id.et_input);
        if (TextUtils.isEmpty(ViewUtils.getEditTextValue(editText))) {
            ToastUtils.showToastRes(R.string.shop_editor_contact_hint);
            return;
        }
        fragment.dismiss();
        contactBar.setSubText(ViewUtils.getEditTextValue(editText));
    }

    /**
     * Opens the phone binding dialog. Sending a code and confirming it are separate buttons, and
     * the phone bar changes only after the server accepts the code.
     */
    private void shopHavePhoneLayoutClick() {
        PhoneCodeDialog fragment = PhoneCodeDialog.newInstance();
        fragment.setClickListener(R.id.title, v -> fragment.dismiss());
        fragment.setText2(R.id.title1, getString(R.string.shop_bind_phone_label));
        fragment.setHint2(R.id.cet_phone, getString(R.string.shop_bind_phone_hint_1));
        fragment.setText2(R.id.cet_phone, !TextUtils.isEmpty(phoneBar.getSubText()) ? phoneBar.getSubText() : "");
        // Field setup waits for the finish listener because the dialog's views exist only then.
        fragment.setOnFinishListener(() -> bindPhoneDialog(fragment));
        fragment.setClickListener(R.id.send_code, v -> requestSmsCode(fragment, v));
        fragment.setClickListener(R.id.commit, v -> confirmSmsCode(fragment, v));
        fragment.showFromActivity(this);
    }

    /**
     * Limits the phone to 11 characters and the code to 6, puts the cursor after any existing
     * number, and keeps the send button in sendCodeButton for the countdown.
     */
    private void bindPhoneDialog(PhoneCodeDialog fragment) {
        View view = fragment.getView();
        if (view == null) return;
        ClearEditText phoneEditText = view.findViewById(R.id.cet_phone);
        phoneEditText.setMaxLength(11);
        if (!TextUtils.isEmpty(phoneBar.getSubText())) {
            phoneEditText.setSelection(phoneBar.getSubText().length());
        }
        ClearEditText codeEditText = view.findViewById(R.id.cet_code);
        codeEditText.setMaxLength(6);
        // startCountdown and stopCountdown do nothing while this is null, which is the case before
        // this dialog has been shown.
        sendCodeButton = view.findViewById(R.id.send_code);
    }

    /**
     * Checks the phone number locally, starts the resend countdown, then asks the server to send a
     * code.
     */
    private void requestSmsCode(PhoneCodeDialog fragment, View v) {
        View view = fragment.getView();
        if (view == null) return;
        ClearEditText phoneEditText = view.findViewById(R.id.cet_phone);
        final String phone = ViewUtils.getEditTextValue(phoneEditText);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(R.string.shop_bind_phone_hint_1);
            return;
        }
        if (!RegexUtils.isMobilePhone(phone)) {
            ToastUtils.showToast("手机号码式不正确");
            return;
        }
        // The countdown starts before the request, and a failed request stops it so the button
        // becomes usable again.
        startCountdown();
        ShopModel.getStoreCode(phone, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                stopCountdown();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> dataResponse) {
                ToastUtils.showToast("验证码下发成功");
            }
        });
    }

    /**
     * Both fields must be non-empty, and the pair is then checked by the server. A failed check
     * leaves the dialog open.
     */
    private void confirmSmsCode(PhoneCodeDialog fragment, View v) {
        View view = fragment.getView();
        if (view == null) return;
        ClearEditText phoneEditText = view.findViewById(R.id.cet_phone);
        ClearEditText codeEditText = view.findViewById(R.id.cet_code);
        final String phone = ViewUtils.getEditTextValue(phoneEditText);
        final String code = ViewUtils.getEditTextValue(codeEditText);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(R.string.shop_bind_phone_hint_1);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请填写短信验证码");
            return;
        }
        // Only a successful check closes the dialog, stores the code for submission and replaces
        // the phone bar text.
        ShopModel.checkStoreCode(phone, code, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                fragment.dismiss();
                verifyCode = code;
                phoneBar.setSubText(phone);
            }
        });
    }

    /**
     * Calls Activity.finish() directly, bypassing the confirmation in this class's finish().
     */
    private void finishActivity() {
        super.finish();
    }

    /**
     * Gallery errors are shown as a toast, whatever the request code.
     */
    @Override
    public void onHanlderFailure(int requestCode, String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Only the first selected photo is used. It is compressed and then uploaded by the callback
     * that matches its request code.
     */
    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        // An empty or null selection does nothing.
        if (resultList == null || resultList.size() <= 0) return;
        String photoPath = resultList.get(0).getPhotoPath();
        BitmapUtils.CompressCallback callback = null;
        switch (requestCode) {
            case 18:
                callback = file -> uploadLogo(file);
                break;
            case 24:
                callback = file -> uploadIndoorPhoto(file);
                break;
            case 19:
                callback = file -> uploadShopPhoto(file);
                break;
            case 25:
                callback = file -> uploadCashierPhoto(file);
                break;
            default:
        }
        // An unknown request code leaves callback null, so the photo is neither compressed nor
        // uploaded.
        if (callback != null) {
            BitmapUtils.compressImage(this, photoPath, callback);
        }
    }

    /**
     * The image type string sent to the upload call also routes the result in showUploadedImage.
     */
    private void uploadLogo(File file) {
        uploadImage("shopLogo", file, "");
    }

    private void uploadShopPhoto(File file) {
        uploadImage("shopPhoto", file, "");
    }

    private void uploadIndoorPhoto(File file) {
        uploadImage("indoorPhoto", file, "");
    }

    /**
     * The cashier photo is sent with the indoor type, and showUploadedImage uses the non-empty
     * "cashier" sub type to tell it apart.
     */
    private void uploadCashierPhoto(File file) {
        uploadImage("indoorPhoto", file, "cashier");
    }

    /**
     * Shows the cached places by address. The chosen address is matched back to its code in
     * updatePlaceAddressCode.
     */
    private void showPlacePicker() {
        List<String> addressList = new ArrayList<>(places.size());
        for (PlaceBean place : places) {
            addressList.add(place.getAddress());
        }
        // The list holds one address per place in the same order, so duplicate addresses appear
        // twice in the wheel.
        SingleWheelPicker dialog = new SingleWheelPicker(this, addressList, "place");
        dialog.setOnBtnsClickListener(new BaseWheelPickerDialog.OnBtnsClickListener() {
            @Override
            public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] result) {
                String address = result[0];
                placeBar.setSubText(address);
                // The bar shows the picked address, and the code is looked up separately because
                // the picker only returns text.
                updatePlaceAddressCode(address);
                return true;
            }

            @Override
            public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] result) {
            }

            @Override
            public void onSearchClick(BaseWheelPickerDialog dialog) {
            }
        });
        // show() is called only if the dialog is not already showing.
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * The first place whose address equals the picked text supplies placeCode. With duplicate
     * addresses that is the earliest entry, and with no match placeCode keeps its old value.
     */
    private void updatePlaceAddressCode(String address) {
        for (PlaceBean placeBean : places) {
            if (TextUtils.equals(address, placeBean.getAddress())) {
                placeCode = placeBean.getAddressCode();
                return;
            }
        }
    }

    /**
     * Fetches the zone's places with a loading dialog, caches a non-empty result in places and
     * opens the picker.
     */
    private void loadPlaceList() {
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        // The request is built from zoneId and the fixed "floor" parameter.
        StoreModel.getPlaceList(new PlaceParams(zoneId, "floor"), new OnHttpCallback<List<PlaceBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<PlaceBean>> baseDataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<PlaceBean>> dataResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                List<PlaceBean> placeBeans = dataResponse.data;
                if (placeBeans != null && placeBeans.size() > 0) {
                    places = placeBeans;
                    showPlacePicker();
                } else {
                    ToastUtils.showToast("该商圈未配置经营场所");
                }
            }
        });
    }

    /**
     * Opens the qualification page with every current qualification value. Its result arrives as
     * request 300 and replaces all of them.
     */
    private void qualificationLayoutClick() {
        int request = 300;
        QualificationActivity_.createIntentBuilder(this).setShopQualification(qualificationRequired).setBusinessUrl(bizLicenseUrl).setFoodUrl(hygieneLicenseUrl).
                setBizLicense(bizLicenseNo).setHygieneLicence(hygieneLicenseNo).setBizLicenseMarketEntityName(marketEntityName).setBizLicensePlaceOfBusiness(bizPlaceOfBusiness).
                setLegalRepresentativePrincipal(legalRepName).setLegalRepresentativePrincipalPhone(legalRepPhone).
                setHygieneLicenceEntityName(hygieneEntityName).setHygieneLicenceValidDate(hygieneValidDate).setHygieneLicencePlaceOfBusiness(hygienePlaceOfBusiness).
                setShopAffiliateLicenseValidDate(affiliateValidDate).setNetworkAccessProtocolUrlList((ArrayList<String>) networkProtocolUrls).
                setFoodSafetyAgreementUrlList((ArrayList<String>) foodSafetyUrls).setShopAffiliateLicenseUrlList((ArrayList<String>) affiliateLicenseUrls).setIsModify(readOnly).startForResult(request);
    }

    /**
     * Shows the attribution names. This activity is the button listener, so onOkBtnClick handles
     * the choice.
     */
    private void showAttributionPicker(List<String> list) {
        BaseWheelPickerDialog dialog = new SingleWheelPicker(this, list, "ascription");
        dialog.setOnBtnsClickListener(this);
        dialog.show();
    }

    /**
     * Runs only for the attribution picker, because the place picker has its own listener.
     */
    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] result) {
        if (dialog instanceof SingleWheelPicker) {
            String ascription = result[0];
            attributionBar.setSubText(ascription);
            // The first entry with the same name supplies attributionId. If no name matches, the
            // bar still shows the text and attributionId stays as it was. Both paths return true.
            for (int i = 0; i < ascriptionList.size(); i++) {
                String name = ascriptionList.get(i).getName();
                if (ascription.equals(name)) {
                    attributionId = ascriptionList.get(i).getId();
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] result) {
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {
    }

    /**
     * Disables the send button and counts down once a second on a Timer thread. Nothing happens
     * while sendCodeButton is null.
     */
    private void startCountdown() {
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(false);
            countdownTimer = new Timer();
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    // Starting from 60, the first run, with no delay, shows 59. The run that shows
                    // 0 comes about a minute later, and the next run drops to -1 and calls
                    // stopCountdown.
                    countdownSeconds--;
                    if (countdownSeconds >= 0) {
                        // UI updates are posted to the main thread because the TimerTask runs on
                        // the Timer's background thread.
                        runOnUiThread(() -> {
                            sendCodeButton.setText(getString(R.string.send_code_text, countdownSeconds));
                        });
                    } else {
                        stopCountdown();
                    }
                }
            };

            // The task runs with no initial delay and then every 1000 ms.
            countdownTimer.schedule(countdownTask, 0, 1000);
        }
    }

    /**
     * Can run on the timer thread, the main thread, or from onStop. The button reset is posted to
     * the main thread, and the counter and timer are reset directly.
     */
    private void stopCountdown() {
        if (sendCodeButton != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendCodeButton.setText(getString(R.string.send_code_text_default));
                    sendCodeButton.setEnabled(true);
                }
            });
            // Putting the counter back to 60 lets the next code request start a full countdown.
            countdownSeconds = 60;
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
        }
    }

    /**
     * Opens the address page once a zone is chosen, handing over the current address through a
     * sticky event.
     */
    private void onAddressClick() {
        if (zoneId == null || zoneId == -1) {
            ToastUtils.showToast("请先选择商圈");
            return;
        }
        // The detail carries the stored address parts and the zone, so the address page can start
        // from the current values.
        AddressStickyEventDetail eventDetail = new AddressStickyEventDetail(fullAddress, address, streetName, zoneId);

        eventDetail.setProvince(provinceName);
        eventDetail.setCity(cityName);
        eventDetail.setTown(zoneName);
        eventDetail.setProvinceCode(provinceCode);
        eventDetail.setCityCode(cityCode);
        eventDetail.setZoneCode(zoneCode);
        // the address page reads the current address from this event
        eventBus.postSticky(eventDetail);
        StoreAddressActivity_.intent(StoreEditActivity.this).start();
    }

    /**
     * Receives the chosen address on the main thread. Each part overwrites its stored field only
     * when the event's value is non-empty, so a blank value keeps the earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressMsgEvent(AddressStickyEvent event) {
        if (event == null)
            return;
        // This local variable hides the field, so the text built below uses the event's own value
        // even when it is empty.
        String fullAddress = event.getProvinceCityArea();
        if (!TextUtils.isEmpty(fullAddress)) {
            this.fullAddress = fullAddress;
        }
        String province = event.getProvince();
        if (!TextUtils.isEmpty(province)) {
            provinceName = province;
        }
        String city = event.getCity();
        if (!TextUtils.isEmpty(city)) {
            provinceCode = city;
        }
        String area = event.getArea();
        if (!TextUtils.isEmpty(area)) {
            cityName = area;
        }
        String town = event.getTown();
        if (!TextUtils.isEmpty(town)) {
            cityCode = town;
        }
        String houseNumber = event.getHouseNumber();
        if (!TextUtils.isEmpty(houseNumber)) {
            zoneName = houseNumber;
        }
        String contactName = event.getContactName();
        if (!TextUtils.isEmpty(contactName)) {
            zoneCode = contactName;
        }
        String tag = event.getTag();
        if (!TextUtils.isEmpty(tag)) {
            streetName = tag;
        }
        // address is overwritten unconditionally, so an empty event address clears it, hides the
        // address text, and makes submission ask for an address again.
        address = event.getAddress();
        if (!TextUtils.isEmpty(address)) {
            // The text joins only the non-empty parts among the event's area, tag and address.
            addressText.setText(FormatUtils.concatNonEmpty(fullAddress, tag, address));
            addressText.setVisibility(View.VISIBLE);
        } else {
            addressText.setVisibility(View.GONE);
        }
    }

    /**
     * Submission entry point. Checks run in a fixed order, and the first failure shows a toast and
     * returns without sending anything.
     */
    @Override
    public void onRightText(View view) {
        // Returns early when ClickUtils.isValidClick() rejects the click.
        if (!ClickUtils.isValidClick()) {
            return;
        }
        // a draft or refused store that already carries a review id cannot be submitted here
        if ((TextUtils.equals("Draft", storeStatus) || TextUtils.equals("Refuse", storeStatus)) && !TextUtils.isEmpty(reviewId)) {
            String error = "暂无权限";
            ToastUtils.showToast(error);
            return;
        }
        // The four photos are checked first, then the name, category and description from their
        // bars.
        if (TextUtils.isEmpty(logoUrl)) {
            ToastUtils.showToast("请选择店铺头像");
            return;
        }
        if (TextUtils.isEmpty(shopPhotoUrl)) {
            ToastUtils.showToast("请选择店铺照片");
            return;
        }
        if (TextUtils.isEmpty(indoorPhotoUrl)) {
            ToastUtils.showToast("请选择店内照片");
            return;
        }
        if (TextUtils.isEmpty(cashierPhotoUrl)) {
            ToastUtils.showToast("请选择收银台照片");
            return;
        }
        final String shopName = shopNameBar.getSubText();
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showToast("请填写店铺名称");
            return;
        }
        final String shopCategory = categoryBar.getSubText();
        if (TextUtils.isEmpty(shopCategory)) {
            ToastUtils.showToast("请选择店铺分类");
            return;
        }
        if (TextUtils.isEmpty(shopDesignBar.getSubText())) {
            ToastUtils.showToast("请填写店铺简介");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请选择店铺地址");
            return;
        }
        if (TextUtils.isEmpty(placeCode)) {
            ToastUtils.showToast("请选择经营场所");
            return;
        }
        // The print time is only required when the prebook switch is on. Otherwise null is passed
        // on.
        String prebookPrintTime = null;
        if (prebookPrintEnabled) {
            prebookPrintTime = prebookPrintBar.getSubText();
            if (TextUtils.isEmpty(prebookPrintTime)) {
                ToastUtils.showToast("请填写预订单打印时间");
                return;
            }
        }

        String averageTime = mealTimeBar.getSubText();
        if (TextUtils.isEmpty(averageTime)) {
            ToastUtils.showToast("请填写平均出餐时间");
            return;
        }

        final String deliverFee = deliverFeeBar.getSubText();
        // The "元" suffix is removed before the empty check, so a bar showing only "元" still fails.
        if (TextUtils.isEmpty(deliverFee.replace("元", ""))) {
            ToastUtils.showToast("请填写起送费");
            return;
        }
        final String contactName = contactBar.getSubText();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showToast("请填写联系人");
            return;
        }
        final String contactPhone = phoneBar.getSubText();
        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtils.showToast("请填写联系人手机号");
            return;
        }

        final String saleTime = saleTimeText.getText().toString().trim();
        final String nightSaleTime = nightSaleTimeText.getText().toString().trim();

        if (TextUtils.isEmpty(saleTime)) {
            ToastUtils.showToast("请填写店铺外卖营业时段");
            return;
        }
        // The night range is required only while the delivery mode layout is visible, which
        // happens when the zone or store enables eat-in, take-away or eat-in-take.
        if (deliverModeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(nightSaleTime)) {
            ToastUtils.showToast("请填写店铺堂食预订、打包带走、桌贴送餐营业时段");
            return;
        }

        if (TextUtils.isEmpty(deliveryMode)) {
            ToastUtils.showToast("请选择配送模式");
            return;
        }

        // A null zoneId passes this check, because only -1 is rejected here.
        if (zoneId != null && zoneId == -1) {
            ToastUtils.showToast("请选择店铺所属商圈");
            return;
        }

        if (attributionSwitchOn && attributionId == null) {
            ToastUtils.showToast("请选择店铺归属");
            return;
        }
        // The qualification rules apply only when the zone profile requires them.
        if (!validateForm()) {
            return;
        }
        // The suffixes are stripped for sending. For example, "15元" becomes "15" and "20分钟"
        // becomes "20". The print time keeps its suffix.
        final String bizZoneName = bizZoneBar.getSubText();
        final String shopFee = deliverFee.replace("元", "");
        final String averageTimes = averageTime.replace("分钟", "");
        final String customPrebookPrintTime = prebookPrintTime;
        // A new store is created. An existing store with a status either goes to review (Draft or
        // Refuse, after a confirm dialog) or is edited directly.
        if (storeId == -1) {
            StoreCallBack.createStore(this, logoUrl, shopPhotoUrl, indoorPhotoUrl, cashierPhotoUrl, shopName,
                    shopDesign, shopCategory, zoneId, bizZoneName, contactName, contactPhone, address,
                    bizLicenseUrl, hygieneLicenseUrl, shopAffiliateLicenseUrl, shopFee, shipFee, saleTime, nightSaleTime,
                    provinceCode, provinceName, cityCode, cityName, zoneCode, zoneName,
                    deliveryMode, deliverRange, averageTimes, overrunBySelf, prebookPrintEnabled, customPrebookPrintTime, verifyCode, streetName,
                    placeCode, eatIn, takeAway, eatInTake, attributionId,
                    this.marketEntityName, bizLicenseNo, bizPlaceOfBusiness, legalRepName, legalRepPhone, hygieneEntityName, hygieneLicenseNo,
                    hygieneValidDate, hygienePlaceOfBusiness, affiliateValidDate, networkProtocolUrls, foodSafetyUrls, affiliateLicenseUrls);
        } else if (!TextUtils.isEmpty(storeStatus)) {
            // edit store or review store
            if (TextUtils.equals("Draft", storeStatus) || TextUtils.equals("Refuse", storeStatus)) {
                // submit review
                DialogHelper.showAuditSubmitDialog(this, () -> submitReview(shopName, shopCategory, bizZoneName, contactName, contactPhone, shopFee, saleTime, nightSaleTime, averageTimes, customPrebookPrintTime));
            } else {
                // edit store
                StoreCallBack.editStore(this, storeId, logoUrl, shopPhotoUrl, indoorPhotoUrl, cashierPhotoUrl, shopName,
                        shopDesign, shopCategory, zoneId, bizZoneName, contactName, contactPhone, address,
                        bizLicenseUrl, hygieneLicenseUrl, shopAffiliateLicenseUrl, shopFee, shipFee, saleTime, nightSaleTime, provinceCode, provinceName, cityCode, cityName, zoneCode, zoneName,
                        deliveryMode, contractIdValue, deliverRange, averageTimes, overrunBySelf,
                        prebookPrintEnabled, customPrebookPrintTime, verifyCode, streetName, timeList.size() == 0 ? null : timeList, placeCode,
                        eatIn, takeAway, eatInTake, attributionId, this.marketEntityName, bizLicenseNo, bizPlaceOfBusiness,
                        legalRepName, legalRepPhone, hygieneEntityName, hygieneLicenseNo,
                        hygieneValidDate, hygienePlaceOfBusiness, affiliateValidDate,
                        networkProtocolUrls, foodSafetyUrls, affiliateLicenseUrls);
            }
        }
    }

    /**
     * Returns true when qualifications are not required. Otherwise the if-else chain checks the
     * rules in order and toasts the first message that applies.
     */
    private boolean validateForm() {
        if (qualificationRequired) {
            String text;
            // At least 5 network access agreement images and 2 food safety images are needed. For
            // example, 4 agreement images stop at the first message.
            if (networkProtocolUrls.size() < 5) {
                text = "⼊⽹协议需要上传5张图⽚";
            } else if (foodSafetyUrls.size() < 2) {
                text = "⻝品安全需要上传2张图⽚";
            } else if (TextUtils.isEmpty(bizLicenseUrl)) {
                text = "营业执照必须上传";
            } else if (TextUtils.isEmpty(hygieneLicenseUrl)) {
                text = "⻝品经营许可证必须上传";
            } else if (TextUtils.isEmpty(marketEntityName)) {
                text = "请填写营业执照市场主体名称";
            } else if (marketEntityName.length() < 2) {
                text = "营业执照市场主体名称最少输⼊2个字";
            } else if (TextUtils.isEmpty(bizLicenseNo)) {
                text = "请填写统⼀社会信⽤代码/注册号";
            } else if (!RegexUtils.matches(bizLicenseNo, "^[A-Z0-9]{18}$")) {
                text = "统⼀社会信⽤代码/注册号需输⼊18位⼤写英⽂或数字";
            } else if (TextUtils.isEmpty(legalRepName)) {
                text = "请填写法定代表⼈/负责⼈";
            } else if (legalRepName.length() < 2) {
                text = "法定代表⼈/负责⼈最少输⼊2个字";
            } else if (TextUtils.isEmpty(legalRepPhone)) {
                text = "请填写法定代表⼈/负责⼈⼿机号";
            } else if (!RegexUtils.isMobilePhone(legalRepPhone)) {
                text = "请填写完整法定代表⼈/负责⼈⼿机号";
            } else if (TextUtils.isEmpty(bizPlaceOfBusiness)) {
                text = "请填写住所/经营场所";
            } else if (bizPlaceOfBusiness.length() > 0 && bizPlaceOfBusiness.length() < 5) {
                text = "住所/经营场所最少输⼊5个字";
            } else if (TextUtils.isEmpty(hygieneEntityName)) {
                text = "请填写⻝品经营许可证主体名称";
            } else if (hygieneEntityName.length() < 2) {
                text = "⻝品经营许可证主体名称最少输⼊2个字";
            } else if (TextUtils.isEmpty(hygieneLicenseNo)) {
                text = "请填写⻝品经营许可证编号";
            } else if (TextUtils.isEmpty(hygienePlaceOfBusiness)) {
                text = "请填写⻝品经营许可证经营地址";
            } else if (hygienePlaceOfBusiness.length() > 0 && hygienePlaceOfBusiness.length() < 5) {
                text = "⻝品经营许可证经营地址最少输⼊5个字";
            } else if (affiliateLicenseUrls.size() == 0) {
                text = "合作关系证明必须上传";
            } else if (!TextUtils.isEmpty(hygieneLicenseUrl) && TextUtils.isEmpty(hygieneValidDate)) {
                text = "请选择⻝品经营许可证有效期";
            } else if (affiliateLicenseUrls.size() <= 0 || !TextUtils.isEmpty(affiliateValidDate)) {
                return true;
            } else {
                text = "请选择合作关系证明有效期";
            }
            ToastUtils.showToast(text);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies every field of the loaded detail into the form state and views, then reloads the zone
     * profile and sets the section visibility.
     */
    private void fillStoreDetail(StoreDetailBean storeDetailBean) {
        // The qualification fields are kept only in memory. They are shown on the qualification
        // page and checked by validateForm.
        bizLicenseUrl = storeDetailBean.getBizLicenseUrl();
        hygieneLicenseUrl = storeDetailBean.getHygieneLicenceUrl();
        bizLicenseNo = storeDetailBean.getBizLicense();
        hygieneLicenseNo = storeDetailBean.getHygieneLicence();
        marketEntityName = storeDetailBean.getBizLicenseMarketEntityName();
        bizPlaceOfBusiness = storeDetailBean.getBizLicensePlaceOfBusiness();
        legalRepName = storeDetailBean.getLegalRepresentativePrincipal();
        legalRepPhone = storeDetailBean.getLegalRepresentativePrincipalPhone();
        hygieneEntityName = storeDetailBean.getHygieneLicenceEntityName();
        hygieneValidDate = storeDetailBean.getHygieneLicenceValidDate();
        hygienePlaceOfBusiness = storeDetailBean.getHygieneLicencePlaceOfBusiness();
        affiliateValidDate = storeDetailBean.getShopAffiliateLicenseValidDate();
        networkProtocolUrls = (ArrayList<String>) storeDetailBean.getNetworkAccessProtocolUrlList();
        foodSafetyUrls = (ArrayList<String>) storeDetailBean.getFoodSafetyAgreementUrlList();
        affiliateLicenseUrls = (ArrayList<String>) storeDetailBean.getShopAffiliateLicenseUrlList();

        // Each stored photo is loaded into its view. Its clear button shows unless the form is
        // read-only, and a missing URL leaves the add icon.
        logoUrl = storeDetailBean.getLogoUrl();
        if (!TextUtils.isEmpty(logoUrl)) {
            GlideUtils.loadUrlImage(this, logoUrl, logoImage);
            logoClear.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        }
        shopPhotoUrl = storeDetailBean.getShopPhotoUrl();
        if (!TextUtils.isEmpty(shopPhotoUrl)) {
            GlideUtils.loadUrlImage(this, shopPhotoUrl, shopPhotoView);
            shopPhotoClear.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        }
        indoorPhotoUrl = storeDetailBean.getIndoorPhotoUrl();
        if (!TextUtils.isEmpty(indoorPhotoUrl)) {
            GlideUtils.loadUrlImage(this, indoorPhotoUrl, indoorPhotoView);
            indoorPhotoClear.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        }
        cashierPhotoUrl = storeDetailBean.getCashierPhotoUrl();
        if (!TextUtils.isEmpty(cashierPhotoUrl)) {
            GlideUtils.loadUrlImage(this, cashierPhotoUrl, cashierPhotoView);
            cashierPhotoClear.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        }
        // set name
        String shopName = storeDetailBean.getShopName();
        shopNameBar.setSubText(shopName);
        shopDesign = storeDetailBean.getShopDesc();
        shopDesignBar.setSubText(shopDesign);
        // set category
        categoryBar.setSubText(storeDetailBean.getShopCategory());
        // set address
        address = storeDetailBean.getAddress();
        streetName = storeDetailBean.getStreetName();
        // The address text joins the non-empty province, city, zone, street and address parts.
        if (!TextUtils.isEmpty(address)) {
            addressText.setText(FormatUtils.concatNonEmpty(storeDetailBean.getProvinceName(), storeDetailBean.getCityName(), storeDetailBean.getZoneName(), streetName, address));
            addressText.setVisibility(View.VISIBLE);
        } else {
            addressText.setVisibility(View.GONE);
        }
        // set business zone
        bizZoneBar.setSubText(storeDetailBean.getBizZoneName());
        // Setting zoneId here lets the zone-dependent actions run and the profile load below.
        zoneId = storeDetailBean.getBizZoneId();
        // set contact name
        contactBar.setSubText(storeDetailBean.getContact());
        // set phone
        phoneBar.setSubText(storeDetailBean.getPhone());
        // set business scope
        String saleTime = storeDetailBean.getSaleTimeRange();
        String nightSaleTime = storeDetailBean.getNtoSaleTimeRange();
        // Both range texts are made visible even when the detail has no value for them.
        saleTimeText.setVisibility(View.VISIBLE);
        saleTimeText.setText(saleTime);
        nightSaleTimeText.setVisibility(View.VISIBLE);
        nightSaleTimeText.setText(nightSaleTime);
        // set deliver fee
        if (storeDetailBean.getMinToShip() != null) {
            // Both amounts go through MoneyUtils.formatIntegerYuan. Only the minimum order fee
            // gets the "元" suffix on the bar, and the ship fee is stored as a bare value.
            deliverFeeBar.setSubText(MoneyUtils.formatIntegerYuan(storeDetailBean.getMinToShip()) + "元");
        }
        // set ship fee
        if (storeDetailBean.getShipFee() != null) {
            shipFee = MoneyUtils.formatIntegerYuan(storeDetailBean.getShipFee());
        }
        bizLicenseUrl = storeDetailBean.getBizLicenseUrl();
        hygieneLicenseUrl = storeDetailBean.getHygieneLicenceUrl();
        shopAffiliateLicenseUrl = storeDetailBean.getShopAffiliateLicenseUrl();
        provinceName = storeDetailBean.getProvinceName();
        provinceCode = storeDetailBean.getProvinceCode();
        cityName = storeDetailBean.getCityName();
        cityCode = storeDetailBean.getCityCode();
        zoneName = storeDetailBean.getZoneName();
        zoneCode = storeDetailBean.getZoneCode();
        // Built by plain string concatenation of province, city and zone names, and handed to the
        // address page.
        fullAddress = storeDetailBean.getProvinceName() + storeDetailBean.getCityName() + storeDetailBean.getZoneName();
        contractIdValue = storeDetailBean.getContractId();
        // set delivery range
        deliverRange = storeDetailBean.getDeliverRange();
        deliveryMode = storeDetailBean.getDeliverMode();

        // average time
        Integer averageTime = storeDetailBean.getMealTime();
        if (averageTime != null) {
            mealTimeBar.setSubText(String.format("%s分钟", averageTime));
        }
        Integer printTime = storeDetailBean.getPrebookPrintTime();
        if (printTime != null) {
            prebookPrintBar.setSubText(String.format("%s分钟", printTime));
        }
        // overrun by self
        overrunBySelf = storeDetailBean.getOverrunByself();
        // for delivery mode
        if (!TextUtils.isEmpty(deliveryMode)) {
            if (TextUtils.equals("byteam", deliveryMode)) {
                if (overrunBySelf) {
                    deliverModeBar.setSubText(getString(R.string.shop_rider));
                } else {
                    deliverModeBar.setSubText(getString(R.string.third_party));
                }
            } else if (TextUtils.equals("byself", deliveryMode)) {
                deliverModeBar.setSubText(getString(R.string.shop_self));
            }
        }
        // The switches are set to the stored flags, and the fields are also set directly from the
        // detail, so they hold the stored values either way.
        allowPrebookSwitch.setChecked(storeDetailBean.getAllowPrebook());
        eatInSwitch.setChecked(storeDetailBean.isEatIn());
        takeAwaySwitch.setChecked(storeDetailBean.isTakeAway());
        eatInTakeSwitch.setChecked(storeDetailBean.getEatInTake());
        eatIn = storeDetailBean.isEatIn();
        eatInTake = storeDetailBean.getEatInTake();
        takeAway = storeDetailBean.isTakeAway();
        zoneDeliverBySelf = storeDetailBean.isZoneAllowDeliverBySelf();

        placeCode = storeDetailBean.getPlace();
        placeBar.setSubText(storeDetailBean.getPlaceName());
        // Loads the zone profile, which sets order mode visibility, the qualification requirement
        // and the print time limit.
        if (zoneId != null && zoneId != -1) {
            loadStoreProfile();
        }
        String attributionName = storeDetailBean.getAttributionName();
        if (!TextUtils.isEmpty(attributionName)) {
            attributionBar.setSubText(attributionName);
            attributionId = storeDetailBean.getAttributionId();
            // A stored attribution can only be changed while the store is a Draft.
            if (!TextUtils.equals(storeStatus, "Draft")) {
                attributionBar.setEnabled(false);
            }
        }
        // Visibility here follows the store's own flags. loadStoreProfile updates it again from
        // the zone profile when that request succeeds.
        updateDeliveryVisibility(eatIn, takeAway, eatInTake);
        boolean foodSafetyInsurance = storeDetailBean.isZoneFoodSafetyInsuranceSwitch();
        // The food safety row appears only when the zone's insurance switch is on. It then shows
        // the store's status and hides its next icon by giving it zero size.
        foodSafetyLayout.setVisibility(foodSafetyInsurance ? View.VISIBLE : View.GONE);
        if (foodSafetyInsurance) {
            foodSafetyBar.setSubText(storeDetailBean.isFoodSafetyInsuranceSwitch() ? "启用中" : "未启用");
            foodSafetyBar.setNextIconWH(0, 0);
        }
    }

    /**
     * Only existing stores are fetched. A successful response with data fills the form, and errors
     * return false.
     */
    private void loadStoreDetail() {
        if (storeId == -1) return;
        StoreModel.storeDetail(storeId, new OnHttpCallback<StoreDetailBean>() {
            @Override
            public boolean onError(BaseDataResponse<StoreDetailBean> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<StoreDetailBean> dataResponse) {
                if (dataResponse != null && dataResponse.data != null) {
                    fillStoreDetail(dataResponse.data);
                }
            }
        });
    }

    /**
     * The delivery mode layout is shown when any of the three modes is on. onRightText also uses
     * that visibility to decide whether the night range is required.
     */
    private void updateDeliveryVisibility(boolean eatIn, boolean takeAway, boolean eatInTake) {
        deliverModeLayout.setVisibility((eatIn || takeAway || eatInTake) ? View.VISIBLE : View.GONE);
    }

    /**
     * Each order mode controls its layout and its related view together. The attribution row
     * follows the zone's attribution switch.
     */
    private void updateOrderModeVisibility(boolean eatIn, boolean takeAway, boolean eatInTake, boolean attributionSwitch) {
        eatInTitleView.setVisibility(eatIn ? View.VISIBLE : View.GONE);
        eatInLayout.setVisibility(eatIn ? View.VISIBLE : View.GONE);
        takeAwayLayout.setVisibility(takeAway ? View.VISIBLE : View.GONE);
        takeAwayView.setVisibility(takeAway ? View.VISIBLE : View.GONE);
        eatInTakeLayout.setVisibility(eatInTake ? View.VISIBLE : View.GONE);
        eatInTakeView.setVisibility(eatInTake ? View.VISIBLE : View.GONE);
        attributionLayout.setVisibility(attributionSwitch ? View.VISIBLE : View.GONE);
        attributionBar.setVisibility(attributionSwitch ? View.VISIBLE : View.GONE);
    }

    /**
     * Uploads the compressed file and passes the result with the original type and sub type on to
     * showUploadedImage.
     */
    private void uploadImage(final String imageType, File imgFile, final String subType) {
        ShopCallBack.uploadImg(imageType, imgFile, item -> showUploadedImage(imageType, subType, item));
    }

    /**
     * A response without a URL is ignored. Otherwise the URL is stored by image type, the image is
     * loaded into its view and its clear button is shown.
     */
    private void showUploadedImage(String imageType, String subType, UploadImgBean item) {
        String photoUrl = item.getUrl();
        if (TextUtils.isEmpty(photoUrl)) return;
        if (TextUtils.equals(imageType, "shopLogo")) {
            logoUrl = photoUrl;
            GlideUtils.loadUrlImage(this, photoUrl, logoImage);
            logoClear.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(imageType, "shopPhoto")) {
            shopPhotoUrl = photoUrl;
            GlideUtils.loadUrlImage(this, photoUrl, shopPhotoView);
            shopPhotoClear.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(imageType, "indoorPhoto")) {
            // the cashier photo is uploaded as an indoor photo with a sub type
            if (TextUtils.isEmpty(subType)) {
                indoorPhotoUrl = photoUrl;
                GlideUtils.loadUrlImage(this, photoUrl, indoorPhotoView);
                indoorPhotoClear.setVisibility(View.VISIBLE);
            } else {
                cashierPhotoUrl = photoUrl;
                GlideUtils.loadUrlImage(this, photoUrl, cashierPhotoView);
                cashierPhotoClear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the review request. The arguments are the values validated in onRightText, in the
     * order it passes them, and null goes where editStore passes the time list.
     */
    private void submitReview(String name, String categoryId, String bizName, String manageName, String contactNumber, String price, String minPrice, String maxPrice, String timeConsuming, String prebookPrintTime) {
        StoreCallBack.reviewStore(this, storeId, logoUrl, shopPhotoUrl, indoorPhotoUrl, cashierPhotoUrl, name, shopDesign, categoryId, zoneId, bizName, manageName, contactNumber, address, bizLicenseUrl,
                hygieneLicenseUrl, shopAffiliateLicenseUrl, price, shipFee, minPrice, maxPrice, provinceCode, provinceName, cityCode, cityName, zoneCode, zoneName, deliveryMode, contractIdValue, deliverRange, timeConsuming,
                overrunBySelf, prebookPrintEnabled, prebookPrintTime, verifyCode, streetName, null, placeCode, eatIn, takeAway, eatInTake, attributionId, marketEntityName, bizLicenseNo,
                bizPlaceOfBusiness, legalRepName, legalRepPhone, hygieneEntityName, hygieneLicenseNo, hygieneValidDate, hygienePlaceOfBusiness, affiliateValidDate,
                networkProtocolUrls, foodSafetyUrls, affiliateLicenseUrls);
    }

    /**
     * Setup runs only while this activity is not registered on the bus. onStop unregisters only
     * when finishing, so a return from another page keeps the registration and does not repeat the
     * loading.
     */
    @Override
    protected void onStart() {
        // The title bar is set before the detail loads because updateTitleBar decides
        // finishAllowed from storeStatus.
        if (!eventBus.isRegistered(this)) {
            updateTitleBar();
            eventBus.register(this);
            loadStoreDetail();
            // update view
            if (!TextUtils.isEmpty(storeStatus)) {
                // Open and Pause stores become read-only. Identity rows and photos stop taking
                // clicks and their next icons are hidden.
                if (TextUtils.equals("Open", storeStatus) || TextUtils.equals("Pause", storeStatus)) {
                    readOnly = true;
                    ViewUtils.disableClick(shopNameBar, categoryBar, bizZoneBar, attributionBar, bizLicenseBar, placeBar, logoImage, shopPhotoView,
                            indoorPhotoView, cashierPhotoView);
                    merchantBar.hideNextIcon();
                    shopNameBar.hideNextIcon();
                    categoryBar.hideNextIcon();
                    bizZoneBar.hideNextIcon();
                    attributionBar.hideNextIcon();
                    bizLicenseBar.hideNextIcon();
                    placeBar.hideNextIcon();
                }
                // Only a Draft store may change its business zone.
                if (!TextUtils.equals("Draft", storeStatus)) {
                    ViewUtils.disableClick(bizZoneBar);
                }
            }
        }
        super.onStart();
    }

    /**
     * Bus unregistration and countdown cleanup happen only when the activity is finishing. A plain
     * stop keeps the subscription so address and description events still arrive.
     */
    @Override
    protected void onStop() {
        if (isFinishing() && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (isFinishing()) {
            stopCountdown();
        }
        super.onStop();
    }

    /**
     * Unregisters on destroy too, in case onStop did not.
     */
    @Override
    protected void onDestroy() {
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Any String posted on the bus is received on the main thread and treated as the new shop
     * description.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void storeDesEvent(String msg) {
        shopDesign = msg;
        shopDesignBar.setSubText(shopDesign);
    }

    /**
     * Draft and Refuse stores get a submit-for-review button, an empty title, and can close
     * without confirmation. Other non-empty statuses get the edit title, and an empty status
     * changes nothing.
     */
    private void updateTitleBar() {
        if (TextUtils.isEmpty(storeStatus)) return;
        if (TextUtils.equals("Draft", storeStatus) || TextUtils.equals("Refuse", storeStatus)) {
            titleBar.setRightContent("提交审核");
            titleBar.setTitle("");
            setFinishAllowed(true);
        } else {
            titleBar.setTitle("编辑店铺");
        }
    }

    /**
     * Public setter for the close-without-confirmation flag used by finish().
     */
    public void setFinishAllowed(boolean finishAllowed) {
        this.finishAllowed = finishAllowed;
    }
}
