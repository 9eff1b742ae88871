/*
 * Collects and submits a store's basic information application: logo, storefront, indoor and
 * cashier photos, name, description, category, address, business zone, place and attribution. It
 * first fetches the merchant name and any pending application. If no application exists it loads
 * the current store detail instead, and either result is copied into the fields and option bars by
 * fillStoreDetail. User edits come back through gallery callbacks that compress and upload images,
 * activity results, wheel pickers, an edit dialog and EventBus events from the screens it opens.
 * Submitting checks the fields in a fixed order, sends them as StoreBasicInfoParams and closes the
 * screen on success, while place, attribution and address choices stay blocked until bizZoneId is
 * not -1.
 */
package com.branotro.business.ui.activity.manage.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.branotro.business.R;
import com.branotro.business.data.dialog.fragments.EditTextDialogFragment;
import com.branotro.business.data.event.RemarksEvent;
import com.branotro.business.data.address.AddressStickyEvent;
import com.branotro.business.data.address.AddressStickyEventDetail;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.PlaceParams;
import com.branotro.business.module.http.params.StoreBasicInfoParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.ApprovalActivity_;
import com.branotro.business.ui.activity.manage.RemarksActivity_;
import com.branotro.business.ui.bean.AscriptionBean;
import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.ui.bean.MerchantBean;
import com.branotro.business.ui.bean.Nodes;
import com.branotro.business.ui.bean.PlaceBean;
import com.branotro.business.ui.bean.StoreDetailBean;
import com.branotro.business.ui.bean.UploadImgBean;
import com.branotro.business.ui.model.MerchantModel;
import com.branotro.business.ui.model.ShopCallBack;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺信息申请
 */
public class StoreInfoApplyActivity extends UniqueActivity implements GalleryFinal.OnHanlderResultCallback, BaseWheelPickerDialog.OnBtnsClickListener {
    /**
     * Made visible by fillStoreDetail only when the loaded data carries log nodes; clicking it
     * opens the approval screen with logList.
     */
    TextView logView;
    /**
     * Store id sent to both fetch calls and with the submission; loadStoreDetail skips its request
     * when it equals -1.
     */
    Integer shopId;
    OptionBar merchantBar;
    ImageView logoImage;
    OptionBar shopNameBar;
    OptionBar categoryBar;
    OptionBar shopTypeBar;
    AppCompatTextView addressText;
    OptionBar bizZoneBar;
    ImageView logoRemoveIcon;
    ImageView shopPhotoImage;
    ImageView shopPhotoRemoveIcon;
    OptionBar shopDescBar;
    ImageView indoorPhotoImage;
    ImageView indoorPhotoRemoveIcon;
    ImageView cashierPhotoImage;
    ImageView cashierPhotoRemoveIcon;
    OptionBar placeBar;
    OptionBar attributionBar;
    LinearLayout contentLayout;
    TextView statusText;
    TextView reviewResultView;
    /**
     * Description kept here as well as in shopDescBar, because this value is prefilled into the
     * remarks screen and submitted.
     */
    private String shopDesc;
    private String address;
    private String cityCode;
    private String zoneCode;
    private String streetName;
    /**
     * -1 means no business zone: while it holds -1 the place, attribution and address actions show
     * a prompt instead of opening, and submit rejects the form.
     */
    private Integer bizZoneId = -1;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String zoneName;
    /**
     * Province, city and zone names joined without separators and handed to the address screen;
     * replaced by the event's combined area when that is non-empty.
     */
    private String fullAreaName;
    /**
     * Uploaded or loaded image URLs; a remove icon sets its URL to the empty string, which the
     * submit checks treat the same as never uploaded.
     */
    private String logoUrl;
    private String shopPhotoUrl;
    private String indoorPhotoUrl;
    private String cashierPhotoUrl;
    private EventBus mEventBus;
    /**
     * Code of the chosen place, looked up from placeList by the displayed place text; placeBar
     * itself shows only the name.
     */
    private String placeCode;
    /**
     * Set from the zone's shopAttributionSwitch config; when true, submission requires
     * attributionId.
     */
    private boolean attributionSwitchOn;
    /**
     * Stays null until loaded data has an attribution name or the user picks one; it is only
     * required when attributionSwitchOn is true.
     */
    private Integer attributionId;
    private String verifyCode;
    /**
     * Place options cached after the first successful load, so later taps on the place bar open
     * the picker without another request.
     */
    private List<PlaceBean> placeList;
    /**
     * Approval log nodes appended by fillStoreDetail and passed to the approval screen when the
     * log view is clicked.
     */
    private ArrayList<Nodes> logList;
    /**
     * Attribution options from the last fetch; replaced on every tap of the attribution bar and
     * searched by name when a choice is confirmed.
     */
    private List<AscriptionBean> ascriptionList;

    /**
     * Gallery result: only the first selected photo is used. The request code tells which slot the
     * gallery was opened for (18 logo, 19 storefront, 24 indoor, 25 cashier, as passed in
     * onClick), and the matching upload runs after BitmapUtils compresses the photo into a file.
     * An unknown code leaves callback null, so nothing is compressed or uploaded; a null or empty
     * result list is ignored.
     */
    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        if (resultList != null && resultList.size() > 0) {
            String photoPath = resultList.get(0).getPhotoPath();
            BitmapUtils.CompressCallback callback = null;
            switch (reqeustCode) {
                case 18: {
                    callback = file -> uploadShopLogo(file);
                    break;
                }
                case 19: {
                    callback = file -> uploadShopPhoto(file);
                    break;
                }
                case 24: {
                    callback = file -> uploadIndoorPhoto(file);
                    break;
                }
                case 25: {
                    callback = file -> uploadCashierPhoto(file);
                    break;
                }
            }
            if (callback != null) {
                BitmapUtils.compressImage(this, photoPath, callback);
            }
        }
    }

    /**
     * Logo, storefront and indoor uploads pass an empty photo type, which showUploadedImage reads
     * as the plain slot for that file type.
     */
    private void uploadShopLogo(File file) {
        uploadImage("shopLogo", file, "");
    }

    private void uploadShopPhoto(File file) {
        uploadImage("shopPhoto", file, "");
    }

    private void uploadIndoorPhoto(File file) {
        uploadImage("indoorPhoto", file, "");
    }

    /**
     * The cashier photo is uploaded under the indoorPhoto file type; the non-empty "cashier" photo
     * type is what makes showUploadedImage store it in cashierPhotoUrl rather than indoorPhotoUrl.
     */
    private void uploadCashierPhoto(File file) {
        uploadImage("indoorPhoto", file, "cashier");
    }

    /**
     * Shows the string the gallery passes as filePath in a toast.
     */
    @Override
    public void onHanlderFailure(int reqeustCode, String filePath) {
        ToastUtils.showToast(filePath);
    }

    /**
     * Only request code 100, the category screen started from the category bar, is handled; its
     * storeCategoryName becomes the category text, which submit later reads back from the bar.
     * Results without data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 100: {
                    String storeCategoryName = data.getStringExtra("storeCategoryName");
                    categoryBar.setSubText(storeCategoryName);
                    break;
                }
            }
        }
    }

    /**
     * Prepares state and starts both loads. mEventBus is assigned only here, and onStart, onStop
     * and onDestroy all use it, so this must run before onStart. The biz zone bar loses its arrow
     * and is passed to ViewUtils.disableClick, like the display-only merchant bar.
     */
    void initData() {
        mEventBus = EventBus.getDefault();
        logList = new ArrayList<>();
        ascriptionList = new ArrayList<>();
        merchantBar.hideNextIcon();
        bizZoneBar.hideNextIcon();
        ViewUtils.disableClick(bizZoneBar);
        // The merchant name request runs independently of the application load; a null response or
        // null data leaves the merchant bar unchanged.
        MerchantModel.merchantGet(new OnHttpCallback<MerchantBean>() {
            @Override
            public void onSuccess(BaseDataResponse<MerchantBean> response) {
                if (response != null && response.data != null) {
                    MerchantBean data = response.data;
                    merchantBar.setSubText(data.getMerchantName());
                }
            }

            @Override
            public boolean onError(BaseDataResponse<MerchantBean> httpResponse) {
                return false;
            }
        });
        loadShopInfoApply();
    }


    /**
     * Routes an upload result to its slot by file type and, for indoorPhoto, by sub type: an empty
     * sub type fills the indoor slot, any other fills the cashier slot. For example
     * ("indoorPhoto", "cashier") stores cashierPhotoUrl, loads it into cashierPhotoImage and shows
     * its remove icon. An empty URL changes nothing, so the previous image and URL stay.
     */
    private void showUploadedImage(String type, String subType, UploadImgBean response) {
        String url = response.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.equals(type, "shopLogo")) {
                logoUrl = url;
                GlideUtils.loadUrlImage(this, url, logoImage);
                logoRemoveIcon.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(type, "shopPhoto")) {
                shopPhotoUrl = url;
                GlideUtils.loadUrlImage(this, url, shopPhotoImage);
                shopPhotoRemoveIcon.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(type, "indoorPhoto")) {
                if (TextUtils.isEmpty(subType)) {
                    indoorPhotoUrl = url;
                    GlideUtils.loadUrlImage(this, url, indoorPhotoImage);
                    indoorPhotoRemoveIcon.setVisibility(View.VISIBLE);
                } else {
                    cashierPhotoUrl = url;
                    GlideUtils.loadUrlImage(this, url, cashierPhotoImage);
                    cashierPhotoRemoveIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fallback used when there is no pending application; loads the store's current detail and
     * fills the form with it.
     */
    private void loadStoreDetail() {
        if (shopId != -1) {
            StoreModel.storeDetail(shopId, new OnHttpCallback<StoreDetailBean>() {
                @Override
                public void onSuccess(BaseDataResponse<StoreDetailBean> response) {
                    if (response != null && response.data != null) {
                        fillStoreDetail(response.data);
                    }
                }

                @Override
                public boolean onError(BaseDataResponse<StoreDetailBean> httpResponse) {
                    return false;
                }
            });
        }
    }

    /**
     * Copies a loaded application or store detail into the fields and bars. Each image slot takes
     * its URL even when empty, but only a non-empty URL loads a picture and shows a remove icon.
     * Region names and codes are kept both for submission and for prefilling the address screen.
     */
    @SuppressLint("SetTextI18n")
    private void fillStoreDetail(StoreDetailBean data) {
        logoUrl = data.getLogoUrl();
        if (!TextUtils.isEmpty(logoUrl)) {
            GlideUtils.loadUrlImage(this, logoUrl, logoImage);
            logoRemoveIcon.setVisibility(View.VISIBLE);
        }
        shopPhotoUrl = data.getShopPhotoUrl();
        if (!TextUtils.isEmpty(shopPhotoUrl)) {
            GlideUtils.loadUrlImage(this, shopPhotoUrl, shopPhotoImage);
            shopPhotoRemoveIcon.setVisibility(View.VISIBLE);
        }
        indoorPhotoUrl = data.getIndoorPhotoUrl();
        if (!TextUtils.isEmpty(indoorPhotoUrl)) {
            GlideUtils.loadUrlImage(this, indoorPhotoUrl, indoorPhotoImage);
            indoorPhotoRemoveIcon.setVisibility(View.VISIBLE);
        }
        cashierPhotoUrl = data.getCashierPhotoUrl();
        if (!TextUtils.isEmpty(cashierPhotoUrl)) {
            GlideUtils.loadUrlImage(this, cashierPhotoUrl, cashierPhotoImage);
            cashierPhotoRemoveIcon.setVisibility(View.VISIBLE);
        }

        shopNameBar.setSubText(data.getShopName());
        shopDesc = data.getShopDesc();
        shopDescBar.setSubText(shopDesc);
        categoryBar.setSubText(data.getShopCategory());
        address = data.getAddress();
        streetName = data.getStreetName();
        // The address line is shown only when the street address is non-empty; concatNonEmpty
        // joins province, city, zone, street and address for it.
        if (!TextUtils.isEmpty(address)) {
            String detailAddress = FormatUtils.concatNonEmpty(data.getProvinceName(), data.getCityName(), data.getZoneName(), streetName, address);
            addressText.setText(detailAddress);
            addressText.setVisibility(View.VISIBLE);
        } else {
            addressText.setVisibility(View.GONE);
        }
        bizZoneBar.setSubText(data.getBizZoneName());
        bizZoneId = data.getBizZoneId();

        provinceName = data.getProvinceName();
        provinceCode = data.getProvinceCode();

        cityName = data.getCityName();
        cityCode = data.getCityCode();

        zoneName = data.getZoneName();
        zoneCode = data.getZoneCode();
        // Plain string concatenation: province A, city B and zone C give "ABC" with no separator.
        fullAreaName = data.getProvinceName() + data.getCityName() + data.getZoneName();

        placeCode = data.getPlace();
        placeBar.setSubText(data.getPlaceName());

        // The attribution config is requested only for a real zone id; otherwise the switch stays
        // false and no attribution is required.
        if (bizZoneId != null && bizZoneId != -1) {
            loadAttributionSwitch();
        }

        String attributionName = data.getAttributionName();
        // attributionId is copied only together with a non-empty attribution name, so an id
        // without a name leaves the field null.
        if (!TextUtils.isEmpty(attributionName)) {
            attributionBar.setSubText(attributionName);
            attributionId = data.getAttributionId();
        }

        // addAll appends, so nodes accumulate in logList rather than replacing earlier ones.
        if (data.getLogList() != null && data.getLogList().size() > 0) {
            logList.addAll(data.getLogList());
            logView.setVisibility(View.VISIBLE);
        }

        // Maps apply, processing, refuse and finish to pending, processing, rejected and finished
        // labels; any other status shows only the leading space.
        String status = data.getStatus();
        String statusValue = "";
        if (TextUtils.equals(status, "apply")) {
            statusValue = "待处理";
        } else if (TextUtils.equals(status, "processing")) {
            statusValue = "处理中";
        } else if (TextUtils.equals(status, "refuse")) {
            statusValue = "已驳回";
        } else if (TextUtils.equals(status, "finish")) {
            statusValue = "已完成";
        }
        statusText.setText(" " + statusValue);

        // The review result view appears for rejected and finished applications; tapping it
        // submits, just as the submit view does.
        if (TextUtils.equals(status, "refuse") || TextUtils.equals(status, "finish")) {
            reviewResultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity is its own listener for the attribution picker; clear and search do nothing
     * there.
     */
    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] buffers) {

    }

    /**
     * Builds the place wheel from each PlaceBean's address, so the picker returns text rather than
     * a code; callers only get here with a non-empty placeList.
     */
    private void showPlacePicker() {
        List<String> popValues = new ArrayList<>(placeList.size());
        for (PlaceBean placeBean : placeList) {
            popValues.add(placeBean.getAddress());
        }
        SingleWheelPicker singleWheelPicker = new SingleWheelPicker(this, popValues, "place");
        singleWheelPicker.setOnBtnsClickListener(new BaseWheelPickerDialog.OnBtnsClickListener() {

            @Override
            public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] buffers) {

            }

            // buffers[0] is the selected text; the bar shows it and updatePlaceCode turns it back
            // into a code.
            @Override
            public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] buffers) {
                String place = buffers[0];
                placeBar.setSubText(place);
                updatePlaceCode(place);
                return true;
            }

            @Override
            public void onSearchClick(BaseWheelPickerDialog dialog) {

            }
        });
        if (!singleWheelPicker.isShowing()) {
            singleWheelPicker.show();
        }
    }

    /**
     * Opens the attribution wheel with names only; the choice comes back through this activity's
     * onOkBtnClick.
     */
    private void showAscriptionPicker(List<String> popValues) {
        final SingleWheelPicker singleWheelPicker = new SingleWheelPicker(this, popValues, "ascription");
        singleWheelPicker.setOnBtnsClickListener(this);
        singleWheelPicker.show();
    }

    /**
     * Handles the attribution picker's OK. The chosen name is shown, and attributionId takes the
     * id of the first list entry whose name matches exactly; if none matches, the previous id
     * stays. Returns true for every dialog.
     */
    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] buffers) {
        if (dialog instanceof SingleWheelPicker) {
            String name = buffers[0];
            attributionBar.setSubText(name);
            for (int i = 0; i < ascriptionList.size(); i++) {
                if (name.equals(ascriptionList.get(i).getName())) {
                    attributionId = ascriptionList.get(i).getId();
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    /**
     * Uploads one compressed file; on success the fileType and photoType given here are handed
     * back to showUploadedImage to pick the slot. No failure branch is handled here.
     */
    private void uploadImage(String fileType, File file, final String photoType) {
        ShopCallBack.uploadImg(fileType, file, new ShopCallBack.UploadImgListener() {
            @Override
            public void onSuccess(UploadImgBean response) {
                showUploadedImage(fileType, photoType, response);
            }
        });
    }

    /**
     * Click dispatcher for the option bars, images, remove icons and submit views on this screen.
     */
    void onClick(View view) {
        switch (view.getId()) {
            // Places depend on the business zone, so a zone is required; a cached non-empty list
            // opens the picker directly, otherwise the list is fetched first.
            case R.id.place_bar:
                if (bizZoneId != null && bizZoneId != -1) {
                    if (placeList != null && placeList.size() > 0) {
                        showPlacePicker();
                    } else {
                        loadPlaceList();
                    }
                } else {
                    ToastUtils.showToast("请先选择商圈");
                }
                break;
            // The current description is posted as a sticky RemarksEvent before the remarks screen
            // starts, so that screen can prefill it; a String event posted back updates it through
            // storeDesEvent.
            case R.id.shop_desc_bar:
                mEventBus.postSticky(new RemarksEvent(getString(R.string.briefIntroduction), getString(R.string.input_intro_hint), shopDesc));
                RemarksActivity_.createIntentBuilder(this).start();
                break;
            // Attribution options are fetched for the current zone on every tap, behind a loading
            // dialog that is dismissed on both success and error. Null data closes the dialog
            // without a picker or message; an empty list shows the empty-attribution toast instead
            // of the picker.
            case R.id.attribution_bar:
                if (bizZoneId != null && bizZoneId != -1) {
                    LoadDialogControl.getInstance().showLoadDialog(this, "获取数据中...");
                    StoreModel.getShopAttribution(bizZoneId, new OnHttpCallback<List<AscriptionBean>>() {
                        @Override
                        public void onSuccess(BaseDataResponse<List<AscriptionBean>> response) {
                            LoadDialogControl.getInstance().dismissDialog();
                            if (response.data != null) {
                                ascriptionList = response.data;
                                List<String> ascriptionName = new ArrayList<>();
                                for (int i = 0; i < ascriptionList.size(); i++) {
                                    ascriptionName.add(ascriptionList.get(i).getName());
                                }
                                if (ascriptionName.size() == 0) {
                                    ToastUtils.showToast("店铺归属为空");
                                } else {
                                    showAscriptionPicker(ascriptionName);
                                }
                            }
                        }

                        @Override
                        public boolean onError(BaseDataResponse<List<AscriptionBean>> httpResponse) {
                            LoadDialogControl.getInstance().dismissDialog();
                            return false;
                        }
                    });
                } else {
                    ToastUtils.showToast("请先选择商圈");
                }
                break;
            // Passes the trimmed current category to the category screen; the result arrives in
            // onActivityResult under code 100.
            case R.id.category_bar:
                StoreCategoryActivity_.intent(this).storeCategoryName(categoryBar.getSubText().trim()).startForResult(100);
                break;
            // Opens an edit dialog prefilled with the current name; cancel only dismisses, OK goes
            // through editShopName.
            case R.id.shop_name_bar: {
                EditTextDialogFragment dialog = EditTextDialogFragment.newInstance();
                dialog.setClickListener(R.id.cancel_btn, v -> dialog.dismissDialog());
                dialog.setText2(R.id.dialog_title_view, "编辑店铺名称");
                dialog.setHint2(R.id.et_content, "请填写店铺名称");
                dialog.setText2(R.id.et_content, !TextUtils.isEmpty(shopNameBar.getSubText()) ? shopNameBar.getSubText() : "");
                dialog.setClickListener(R.id.ok_btn, v -> editShopName(dialog, v));
                dialog.showFromActivity(this);
                break;
            }
            // Both bars open the address screen. The current region names, codes, street, address
            // and zone id are posted as a sticky event first so that screen can prefill them; the
            // edited address returns through addressMsgEvent.
            case R.id.shop_type_bar:
            case R.id.address_bar:
                if (bizZoneId != null && bizZoneId != -1) {
                    AddressStickyEventDetail addressStickyEventDetail = new AddressStickyEventDetail(fullAreaName, address, streetName, bizZoneId);
                    addressStickyEventDetail.setProvince(provinceName);
                    addressStickyEventDetail.setCity(cityName);
                    addressStickyEventDetail.setTown(zoneName);
                    addressStickyEventDetail.setProvinceCode(provinceCode);
                    addressStickyEventDetail.setCityCode(cityCode);
                    addressStickyEventDetail.setZoneCode(zoneCode);
                    mEventBus.postSticky(addressStickyEventDetail);
                    StoreAddressActivity_.intent(this).start();
                } else {
                    ToastUtils.showToast("请先选择商圈");
                }
                break;
            // Starts the business district screen with request code 500.
            case R.id.biz_zone_bar:
                BusinessDistrictActivity_.createIntentBuilder(this).startForResult(500);
                break;
            // Each image opens a single-pick gallery with its own request code, which
            // onHanlderSuccess uses to choose the upload target.
            case R.id.logo_image:
                GalleryFinalManager.getInstance().openGallerySingle(this, null, 18, this);
                break;
            // Removing an image clears its URL to the empty string and restores the upload
            // placeholder, so submit asks for that image again.
            case R.id.logo_remove_icon:
                logoUrl = "";
                logoImage.setImageResource(R.drawable.ic_upload);
                logoRemoveIcon.setVisibility(View.GONE);
                break;
            case R.id.shop_photo_image:
                GalleryFinalManager.getInstance().openGallerySingle(this, null, 19, this);
                break;
            case R.id.shop_photo_remove_icon:
                shopPhotoUrl = "";
                shopPhotoImage.setImageResource(R.drawable.ic_upload);
                shopPhotoRemoveIcon.setVisibility(View.GONE);
                break;
            case R.id.indoor_photo_image:
                GalleryFinalManager.getInstance().openGallerySingle(this, null, 24, this);
                break;
            case R.id.indoor_photo_remove_icon:
                indoorPhotoUrl = "";
                indoorPhotoImage.setImageResource(R.drawable.ic_upload);
                indoorPhotoRemoveIcon.setVisibility(View.GONE);
                break;
            case R.id.cashier_photo_image:
                GalleryFinalManager.getInstance().openGallerySingle(this, null, 25, this);
                break;
            case R.id.cashier_photo_remove_icon:
                cashierPhotoUrl = "";
                cashierPhotoImage.setImageResource(R.drawable.ic_upload);
                cashierPhotoRemoveIcon.setVisibility(View.GONE);
                break;
            case R.id.log_view:
                ApprovalActivity_.createIntentBuilder(this).setNodesList(logList).start();
                break;
            // Both views submit. The fast-click guard drops repeated taps. Checks run in a fixed
            // order and only the first failure is shown: logo, storefront, indoor, cashier, name,
            // category, address, place, zone, then attribution when the switch is on. Only when
            // every check passes are the params built and sent, and the method returns before
            // reaching the toast.
            case R.id.review_result_view:
            case R.id.submit_view:
                if (!ClickUtils.isNotFastClick()) {
                    return;
                }
                String message;
                if (TextUtils.isEmpty(logoUrl)) {
                    message = "请选择店铺头像";
                } else if (TextUtils.isEmpty(shopPhotoUrl)) {
                    message = "请选择店铺照片";
                } else if (TextUtils.isEmpty(indoorPhotoUrl)) {
                    message = "请选择店内照片";
                } else if (TextUtils.isEmpty(cashierPhotoUrl)) {
                    message = "请选择收银台照片";
                } else {
                    String shopName = shopNameBar.getSubText();
                    if (TextUtils.isEmpty(shopName)) {
                        message = "请填写店铺名称";
                    } else {
                        String shopCategory = categoryBar.getSubText();
                        if (TextUtils.isEmpty(shopCategory)) {
                            message = "请选择店铺分类";
                        } else if (TextUtils.isEmpty(address)) {
                            message = "请选择店铺地址";
                        } else if (TextUtils.isEmpty(placeCode)) {
                            message = "请选择经营场所";
                        } else if (bizZoneId != null && bizZoneId == -1) {
                            message = "请选择店铺所属商圈";
                        } else if (attributionSwitchOn && attributionId == null) {
                            message = "请选择店铺归属";
                        } else {
                            StoreBasicInfoParams params = new StoreBasicInfoParams();
                            params.setShopId(shopId);
                            params.setShopName(shopName);
                            params.setShopDesc(shopDesc);
                            params.setShopCategory(shopCategory);
                            params.setLogoUrl(logoUrl);
                            params.setShopPhotoUrl(shopPhotoUrl);
                            params.setIndoorPhotoUrl(indoorPhotoUrl);
                            params.setCashierPhotoUrl(cashierPhotoUrl);
                            params.setProvinceCode(provinceCode);
                            params.setProvinceName(provinceName);
                            params.setCityCode(cityCode);
                            params.setCityName(cityName);
                            params.setZoneCode(zoneCode);
                            params.setZoneName(zoneName);
                            params.setStreetName(streetName);
                            params.setAddress(address);
                            params.setPlace(placeCode);
                            params.setAttributionId(attributionId);
                            params.setVerifyCode(verifyCode);
                            submitStoreInfo(params);
                            return;
                        }
                    }
                }
                ToastUtils.showToast(message);
                break;
        }
    }

    /**
     * Sends the application; success shows a wait-for-review toast and closes the screen, while
     * the error callback only returns false.
     */
    private void submitStoreInfo(StoreBasicInfoParams params) {
        StoreModel.addShopInfoApply(params, new OnHttpCallback<Object>() {

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("提交成功，请耐心等待审核");
                finish();
            }

            @Override
            public boolean onError(BaseDataResponse<Object> httpResponse) {
                return false;
            }
        });
    }

    /**
     * Reads the zone's shopAttributionSwitch config; the flag sets both the attribution bar's
     * visibility and whether submit requires an attribution. A null response or null data keeps
     * the previous flag.
     */
    private void loadAttributionSwitch() {
        StoreModel.getNewProfile(bizZoneId, "shopAttributionSwitch", new OnHttpCallback<ConfigBean>() {
            @Override
            public void onSuccess(BaseDataResponse<ConfigBean> response) {
                if (response != null && response.data != null) {
                    ConfigBean data = response.data;
                    attributionSwitchOn = data.isShopAttributionSwitch();
                    attributionBar.setVisibility(attributionSwitchOn ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<ConfigBean> httpResponse) {
                return false;
            }
        });
    }

    /**
     * Requests the zone's places of type floor behind a loading dialog. A non-empty result is
     * cached in placeList and the picker opens at once; an empty or null list shows a toast and
     * leaves the cache as it was.
     */
    private void loadPlaceList() {
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        StoreModel.getPlaceList(new PlaceParams(bizZoneId, "floor"), new OnHttpCallback<List<PlaceBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<PlaceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                List<PlaceBean> data = response.data;
                if (data != null && data.size() > 0) {
                    placeList = data;
                    showPlacePicker();
                } else {
                    ToastUtils.showToast("该商圈未配置经营场所");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<PlaceBean>> httpResponse) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    /**
     * Sets placeCode from the first place whose address equals the chosen text; with no match the
     * previous code stays, and duplicate addresses always resolve to the first one.
     */
    private void updatePlaceCode(String place) {
        for (PlaceBean placeBean : placeList) {
            if (TextUtils.equals(place, placeBean.getAddress())) {
                placeCode = placeBean.getAddressCode();
                break;
            }
        }
    }

    /**
     * Fetches the pending application for shopId. With no application (null data or null id) the
     * review result view is shown and the store detail is loaded instead; otherwise the content
     * layout becomes visible and the application fills the form. A null response does nothing.
     */
    private void loadShopInfoApply() {
        StoreModel.getShopInfoApply(shopId, new OnHttpCallback<StoreDetailBean>() {
            @Override
            public void onSuccess(BaseDataResponse<StoreDetailBean> response) {
                if (response != null) {
                    StoreDetailBean data = response.data;
                    if (data == null || data.getId() == null) {
                        reviewResultView.setVisibility(View.VISIBLE);
                        loadStoreDetail();
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                        fillStoreDetail(data);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<StoreDetailBean> httpResponse) {
                return false;
            }
        });
    }

    /**
     * 编辑店铺名称
     */
    private void editShopName(EditTextDialogFragment dialog, View view) {
        // OK handler of the name dialog. It reads the text field from the dialog's view and
        // attaches a 20 character length filter to it. A non-empty name closes the dialog and
        // becomes the shop name; an empty one keeps the dialog open with a prompt. Without a
        // dialog view nothing happens.
        View customView = dialog.getView();
        if (customView != null) {
            EditText nameEditText = customView.findViewById(R.id.et_content);
            nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            String name = ViewUtils.getEditTextValue(nameEditText);
            if (!TextUtils.isEmpty(name)) {
                dialog.dismissDialog();
                shopNameBar.setSubText(ViewUtils.getEditTextValue(nameEditText));
            } else {
                ToastUtils.showToast("请填写店铺名称");
            }
        }
    }

    /**
     * Receives the edited address on the main thread. Each non-empty event value overwrites one
     * location field, taken from the getters as written: getProvinceCityArea to fullAreaName,
     * getProvince to provinceName, getCity to provinceCode, getArea to cityName, getTown to
     * cityCode, getHouseNumber to zoneName, getContactName to zoneCode, and getTag to streetName.
     * An empty value keeps the field's previous value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressMsgEvent(AddressStickyEvent addressStickyEvent) {
        if (addressStickyEvent != null) {
            String stringExtra = addressStickyEvent.getProvinceCityArea();
            if (!TextUtils.isEmpty(stringExtra)) {
                fullAreaName = stringExtra;
            }
            String province = addressStickyEvent.getProvince();
            if (!TextUtils.isEmpty(province)) {
                provinceName = province;
            }
            String provinceCode = addressStickyEvent.getCity();
            if (!TextUtils.isEmpty(provinceCode)) {
                this.provinceCode = provinceCode;
            }
            String area = addressStickyEvent.getArea();
            if (!TextUtils.isEmpty(area)) {
                cityName = area;
            }
            String cityCode = addressStickyEvent.getTown();
            if (!TextUtils.isEmpty(cityCode)) {
                this.cityCode = cityCode;
            }
            String zoneName = addressStickyEvent.getHouseNumber();
            if (!TextUtils.isEmpty(zoneName)) {
                this.zoneName = zoneName;
            }
            String zoneCode = addressStickyEvent.getContactName();
            if (!TextUtils.isEmpty(zoneCode)) {
                this.zoneCode = zoneCode;
            }
            String streetName = addressStickyEvent.getTag();
            if (!TextUtils.isEmpty(streetName)) {
                this.streetName = streetName;
            }

            // Unlike the other values, address is assigned even when empty, which hides the
            // address line and makes submit ask for an address again.
            address = addressStickyEvent.getAddress();
            if (!TextUtils.isEmpty(address)) {
                // stringExtra and streetName here are the event's own values, not the fields, so
                // an empty area or street from the event is left out of the displayed text even
                // when the field keeps an earlier value.
                String detailAddress = FormatUtils.concatNonEmpty(stringExtra, streetName, address);
                addressText.setText(detailAddress);
                addressText.setVisibility(View.VISIBLE);
            } else {
                addressText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any String posted on the bus is taken as the new description, stored for submission and
     * shown in the description bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void storeDesEvent(String event) {
        shopDesc = event;
        shopDescBar.setSubText(event);
    }

    /**
     * Registration is checked first because onStop keeps it in place unless the activity is
     * finishing, so a restart would otherwise register twice.
     */
    @Override
    protected void onStart() {
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        super.onStart();
    }

    /**
     * Stays registered while merely stopped, so events posted while the address or remarks screen
     * is in front still reach this activity's subscribers; it unregisters here only when
     * finishing.
     */
    @Override
    protected void onStop() {
        if (isFinishing() && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        super.onStop();
    }

    /**
     * Final unregister for cases where onStop did not do it, such as destruction while not
     * finishing.
     */
    @Override
    protected void onDestroy() {
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        super.onDestroy();
    }
}
