/*
 * Shows a store's licence details and lets the user edit them: text fields, two single licence
 * photos, three photo grids and two validity dates. `loadLicenceInfo` picks the mode. With a
 * `storeBean` it fetches the store's approval record, fills the form and locks or unlocks editing
 * from the approval status. Without one it displays values already held in the fields and returns
 * them to the caller. Taps go through `onClick` to input dialogs, the gallery or date pickers,
 * whose results land in the string and URL fields via `applyField`, `uploadImage` and
 * `onOkBtnClick`. `validateForm` gates both the server submission and the returned result.
 * `fillForm` must run before any adapter is touched, because it is what builds the adapters.
 */
package com.branotro.business.ui.activity.manage;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.branotro.business.R;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.StoreModifyParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.ImageGridAdapter;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.Nodes;
import com.branotro.business.ui.bean.StoreBean;
import com.branotro.business.ui.bean.UploadImgBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.RegexUtils;
import com.branotro.business.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the listener for gallery results, the title bar's right text
 * and the wheel picker buttons, so those callbacks below all arrive on this instance.
 */
public class ShopLicenceActivity extends UniqueActivity implements GalleryFinal.OnHanlderResultCallback, TitleRightBar.OnTitleRightClickListener, BaseWheelPickerDialog.OnBtnsClickListener {

    /**
     * Hidden in the mode without a store (see the else branch of loadLicenceInfo).
     */
    LinearLayout licenceLayout;

    TitleRightBar titleBar;
    /**
     * The views only mirror the form; the string, URL and list fields below hold the values that
     * are validated, submitted or returned.
     */
    ImageView bizLicenseImage;
    ImageView bizLicenseClearBtn;
    EditText marketNameEdit;
    EditText bizLicenseEdit;
    EditText legalRepNameEdit;
    EditText legalRepPhoneEdit;
    EditText bizPlaceEdit;
    EditText hygieneEntityEdit;
    ImageView hygieneLicenceImage;
    ImageView hygieneLicenceClearBtn;
    EditText hygieneLicenceEdit;
    EditText hygieneValidDateEdit;
    EditText hygienePlaceEdit;
    EditText shopValidDateEdit;
    RecyclerView protocolList;
    RecyclerView foodSafetyList;
    RecyclerView affiliateList;
    TextView statusDescText;
    TextView approvalHint;
    TextView nodesLabel;

    /**
     * These text values are set by fillForm, applyField or onOkBtnClick. When no store is given,
     * fillForm(null) leaves them as they already are and only displays them.
     */
    String bizLicense;
    String hygieneLicence;
    String bizLicenseMarketEntityName;
    String bizLicensePlaceOfBusiness;
    String legalRepresentativePrincipal;
    String legalRepresentativePrincipalPhone;
    String hygieneLicenceEntityName;
    String hygieneLicenceValidDate;
    String hygieneLicencePlaceOfBusiness;
    String shopAffiliateLicenseValidDate;
    /**
     * An empty string means no licence photo: the clear buttons set "" and validateForm then
     * treats the photo as missing.
     */
    String bizLicenseUrl;
    String hygieneLicenceUrl;
    /**
     * fillForm replaces null lists with empty ones. Uploads append URLs and grid item clicks
     * remove them, after which the matching adapter is handed the list again.
     */
    ArrayList<String> networkAccessProtocolUrlList;
    ArrayList<String> foodSafetyAgreementUrlList;
    ArrayList<String> shopAffiliateLicenseUrlList;
    /**
     * Taken from the server record. validateForm runs its checks only when this is true, otherwise
     * any form passes.
     */
    boolean shopQualification;

    /**
     * Non-null selects the server mode in loadLicenceInfo; its id keys both the approval fetch and
     * the submission.
     */
    MyStoreBean storeBean;
    /**
     * When true, the text dialogs, date pickers and photo picking are blocked, and tapping a
     * licence photo opens the viewer instead of the gallery.
     */
    boolean locked;

    /**
     * The pickers are created on first use. The ready flags make sure the initial month and
     * today's selection are applied only once, so reopening a picker keeps the user's last
     * position.
     */
    private DateWheelPickerDialog hyDatePicker;
    private DateWheelPickerDialog shopDatePicker;
    private boolean hyPickerReady;
    private boolean shopPickerReady;
    /**
     * Created and filled only in the server mode of loadLicenceInfo, then handed to the approval
     * screen.
     */
    private ArrayList<Nodes> approvalNodes;
    /**
     * Built by setupAdapters, which fillForm calls; each adapter shows one of the three URL lists.
     */
    private ImageGridAdapter protocolAdapter;
    private ImageGridAdapter foodSafetyAdapter;
    private ImageGridAdapter affiliateAdapter;

    /**
     * Dispatches on the tapped view id. Text rows open an input dialog prefilled with the current
     * value, and the callback hands the result to an update method together with the row's id, so
     * applyField knows which field to set.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_content2:
                // Each editable row returns early while locked, so no dialog or picker appears.
                if (locked) return;
                DialogHelper.showTextInputDialog(this, hygieneLicence, "食品经营许可证编号", "请输入食品经营许可证编号", 19, s -> updateHygieneLicence(R.id.tv_content2, s));
                break;
            case R.id.tv_content3:
                if (locked) return;
                DialogHelper.showTextInputDialog(this, bizLicenseMarketEntityName, "营业执照市场主体名称", "请输入营业执照市场主体名称", 50, s -> updateEntityName(R.id.tv_content3,s));
                break;
            case R.id.tv_content4:
                if (locked) return;
                DialogHelper.showTextInputDialog(this, bizLicense, "统一社会信用代码/注册号", "请输入统一社会信用代码/注册号", 18, s -> updateBizLicense(R.id.tv_content4, s));
                break;
            case R.id.tv_content5:
                if (locked) return;
                DialogHelper.showTextInputDialog(this, legalRepresentativePrincipal, "法定代表人/负责人", "请输入法定代表人/负责人", 15, s -> updateLegalRepName(R.id.tv_content5, s));
                break;
            case R.id.tv_content6:
                if (locked) return;
                DialogHelper.showTextInputDialog(this, legalRepresentativePrincipalPhone, "法定代表人/负责人联系电话", "请输入法定代表人/负责人联系电话", 11, s -> updateLegalRepPhone(R.id.tv_content6, s));
                break;
            case R.id.tv_content7:
                if (locked) return;
                DialogHelper.showTextInputDialog(this, bizLicensePlaceOfBusiness, "住所/经营场所", "请输入住所/经营场所", 50, s -> updateBizPlace(R.id.tv_content7, s));
                break;
            // Unlocked, a single photo is picked with code 15, which onHanlderSuccess routes to
            // the business licence upload. Locked, the current photo is shown only if a URL
            // exists.
            case R.id.biz_license_image:
                if (locked) {
                    if (!TextUtils.isEmpty(bizLicenseUrl)) {
                        WatchPhotoActivity_.createIntent(this).photos(new String[]{bizLicenseUrl}).start();
                    }
                } else {
                    GalleryFinalManager.getInstance().openGallerySingle(this, null, 15, this);
                }
                break;
            case R.id.tv_content8:
                if (locked) return;
                DialogHelper.showTextInputDialog(this, hygieneLicenceEntityName, "食品经营许可证主体名称", "请输入食品经营许可证主体名称", 50, s -> updateHygieneEntity(R.id.tv_content8, s));
                break;
            case R.id.tv_content9:
                if (locked) return;
                showHyDatePicker();
                break;
            case R.id.tv_content10:
                if (locked) return;
                DialogHelper.showTextInputDialog(this, hygieneLicencePlaceOfBusiness, "食品经营许可证经营地址", "请输入食品经营许可证经营地址", 50, s -> updateHygienePlace(R.id.tv_content10, s));
                break;
            // Same pattern as the business licence photo, but with code 16 for the hygiene licence
            // upload.
            case R.id.hygiene_licence_image:
                if (locked) {
                    if (!TextUtils.isEmpty(hygieneLicenceUrl)) {
                        WatchPhotoActivity_.createIntent(this).photos(new String[]{hygieneLicenceUrl}).start();
                    }
                } else {
                    GalleryFinalManager.getInstance().openGallerySingle(this, null, 16, this);
                }

                break;
            // Clearing resets the URL to empty and restores the placeholder, so the photo counts
            // as missing in validateForm and in anything submitted afterwards.
            case R.id.biz_license_clear:
            case R.id.biz_license_delete:
                bizLicenseUrl = "";
                bizLicenseImage.setImageResource(R.drawable.pic_add_licence);
                bizLicenseClearBtn.setVisibility(View.GONE);
                break;
            case R.id.hygiene_licence_clear:
            case R.id.hygiene_licence_delete:
                hygieneLicenceUrl = "";
                hygieneLicenceImage.setImageResource(R.drawable.pic_add_licence);
                hygieneLicenceClearBtn.setVisibility(View.GONE);
                break;
            case R.id.tv_sa:
                if (locked) return;
                showShopDatePicker();
                break;
            // Opens the approval screen with the current node list, which holds the server's nodes
            // only after a successful fetch in store mode.
            case R.id.audit_status:
            case R.id.check_approval: {
                ApprovalActivity_.createIntentBuilder(this).setNodesList(approvalNodes).start();
            }
            break;
            case R.id.approval_hint:
            // Submission is validated first; the approval dialog then gets two callbacks, and only
            // the second one sends the data.
            case R.id.btn_confirm:
                if (!validateForm()) return;
                UseDialogControl.getInstance().showApprovalDialog(this, () -> {

                }, () -> {
                    // The parameters carry every stored field under the store's id, including the
                    // three URL lists as they currently stand.
                    StoreModifyParams params = new StoreModifyParams(storeBean.getId());
                    params.setBizLicense(bizLicense);
                    params.setBizLicenseMarketEntityName(bizLicenseMarketEntityName);
                    params.setBizLicensePlaceOfBusiness(bizLicensePlaceOfBusiness);
                    params.setBizLicenseUrl(bizLicenseUrl);
                    params.setHygieneLicence(hygieneLicence);
                    params.setHygieneLicenceEntityName(hygieneLicenceEntityName);
                    params.setFoodSafetyAgreementUrlList(foodSafetyAgreementUrlList);
                    params.setHygieneLicencePlaceOfBusiness(hygieneLicencePlaceOfBusiness);
                    params.setHygieneLicenceUrl(hygieneLicenceUrl);
                    params.setHygieneLicenceValidDate(hygieneLicenceValidDate);
                    params.setShopAffiliateLicenseValidDate(shopAffiliateLicenseValidDate);
                    params.setLegalRepresentativePrincipal(legalRepresentativePrincipal);
                    params.setLegalRepresentativePrincipalPhone(legalRepresentativePrincipalPhone);
                    params.setNetworkAccessProtocolUrlList(networkAccessProtocolUrlList);
                    params.setShopAffiliateLicenseUrlList(shopAffiliateLicenseUrlList);
                    StoreModel.shopModifyLicence(params, new OnHttpCallback<Object>() {

                        @Override
                        public boolean onError(BaseDataResponse<Object> response) {
                            // Errors are not handled here beyond returning false.
                            return false;
                        }

                        @Override
                        public void onSuccess(BaseDataResponse<Object> data) {
                            ToastUtils.showToast("提交成功，请耐心等待审核");
                            finish();
                        }
                    });
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onHanlderFailure(int i, String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onHanlderSuccess(int i, List<PhotoInfo> list) {
        if (list != null) {
            String photoPath = list.get(0).getPhotoPath();
            switch (i) {
                case 15:
                    BitmapUtils.compressImageNew(this, photoPath, file -> uploadBizLicense(file));
                    break;
                case 16:
                    BitmapUtils.compressImageNew(this, photoPath, file -> uploadHygiene(file));
                    break;
                case 26:
                    BitmapUtils.compressImageNew(this, photoPath, file -> uploadAffiliate(file));
                    break;
                case 30:
                    BitmapUtils.compressImageNew(this, photoPath, file -> uploadNetworkProtocol(file));
                    break;
                case 31:
                    BitmapUtils.compressImageNew(this, photoPath, file -> uploadFoodSafety(file));
                    break;
            }
        }
    }

    @Override
    public void onRightText(View v) {
        if (validateForm()) {
            IntentBuilder intentBuilder = IntentBuilder.create(this);
            intentBuilder.putString("businessUrl", bizLicenseUrl);
            intentBuilder.putString("foodUrl", hygieneLicenceUrl);
            intentBuilder.putString("bizLicenseMarketEntityName", bizLicenseMarketEntityName);
            intentBuilder.putString("bizLicense", bizLicense);
            intentBuilder.putString("bizLicensePlaceOfBusiness", bizLicensePlaceOfBusiness);
            intentBuilder.putString("legalRepresentativePrincipal", legalRepresentativePrincipal);
            intentBuilder.putString("legalRepresentativePrincipalPhone", legalRepresentativePrincipalPhone);
            intentBuilder.putString("hygieneLicenceEntityName", hygieneLicenceEntityName);
            intentBuilder.putString("hygieneLicence", hygieneLicence);
            intentBuilder.putString("hygieneLicenceValidDate", hygieneLicenceValidDate);
            intentBuilder.putString("hygieneLicencePlaceOfBusiness", hygieneLicencePlaceOfBusiness);
            intentBuilder.putString("shopAffiliateLicenseValidDate", shopAffiliateLicenseValidDate);
            intentBuilder.putStringList("networkAccessProtocolUrlList", networkAccessProtocolUrlList);
            intentBuilder.putStringList("foodSafetyAgreementUrlList", foodSafetyAgreementUrlList);
            intentBuilder.putStringList("shopAffiliateLicenseUrlList", shopAffiliateLicenseUrlList);
            intentBuilder.finishWithResult();
        }
    }


    @Override
    public void onClearBtnClick(BaseWheelPickerDialog baseWheelPickerDialog, String[] strings) {

    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog baseWheelPickerDialog) {

    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog baseWheelPickerDialog, String[] strings) {
        if (baseWheelPickerDialog instanceof DateWheelPickerDialog) {
            String format = strings[0].concat("-").concat(strings[1]).concat("-").concat(strings[2]).replace("年", "").replace("月", "").replace("日", "");
            LogUtils.logInfo("111", DateUtils.getToday());
            LogUtils.logInfo("111", format);
            if (format.compareTo(DateUtils.getToday()) < 0) {
                ToastUtils.showToast("不可选择早于当天的日期");
                return false;
            }
            String tag;
            // The tag is fixed when the picker is created ("hy" or "shop"), which decides whether
            // the hygiene licence date or the affiliate licence date is set.
            if (TextUtils.equals("hy", (tag = baseWheelPickerDialog.getTag()))) {
                hygieneValidDateEdit.setText(format);
                hygieneLicenceValidDate = format;
            } else if (TextUtils.equals("shop", tag)) {
                shopValidDateEdit.setText(format);
                shopAffiliateLicenseValidDate = format;
            }
        }
        return true;
    }

    /**
     * Each update method only pairs its EditText with the clicked id; applyField does the work.
     */
    private void updateHygieneLicence(int id, String text) {
        applyField(hygieneLicenceEdit, text, id);
    }

    private void updateEntityName(int id, String text) {
        applyField(marketNameEdit, text, id);
    }

    private void updateBizLicense(int id, String text) {
        applyField(bizLicenseEdit, text, id);
    }

    private void updateLegalRepName(int id, String text) {
        applyField(legalRepNameEdit, text, id);
    }

    private void updateLegalRepPhone(int id, String text) {
        applyField(legalRepPhoneEdit, text, id);
    }

    private void updateBizPlace(int id, String text) {
        applyField(bizPlaceEdit, text, id);
    }

    private void updateHygieneEntity(int id, String text) {
        applyField(hygieneEntityEdit, text, id);
    }

    private void updateHygienePlace(int id, String text) {
        applyField(hygienePlaceEdit, text, id);
    }

    /**
     * Each upload method supplies the flag string that uploadImage's success handler matches to
     * choose where the returned URL goes.
     */
    private void uploadBizLicense(File file) {
        uploadImage("shopBiz", file);
    }

    private void uploadHygiene(File file) {
        uploadImage("shopHygiene", file);
    }

    private void uploadAffiliate(File file) {
        uploadImage("shopAffiliate", file);
    }

    private void uploadNetworkProtocol(File file) {
        uploadImage("shopNetworkAccessProtocol", file);
    }

    private void uploadFoodSafety(File file) {
        uploadImage("shopFoodSafetyAgreement", file);
    }

    // Shows the entered text and stores it in the field belonging to the clicked view id
    private void applyField(EditText editText, final String text, final int id) {
        editText.setText(text);
        // These ids must match the cases in onClick. An id not listed here changes only the
        // EditText's text and no stored field, which is why the date rows never come through this
        // method.
        switch (id) {
            case R.id.tv_content2:
                hygieneLicence = text;
                break;
            case R.id.tv_content3:
                bizLicenseMarketEntityName = text;
                break;
            case R.id.tv_content4:
                bizLicense = text;
                break;
            case R.id.tv_content5:
                legalRepresentativePrincipal = text;
                break;
            case R.id.tv_content6:
                legalRepresentativePrincipalPhone = text;
                break;
            case R.id.tv_content7:
                bizLicensePlaceOfBusiness = text;
                break;
            case R.id.tv_content8:
                hygieneLicenceEntityName = text;
                break;
            case R.id.tv_content10:
                hygieneLicencePlaceOfBusiness = text;
                break;
        }
    }

    /**
     * Reuses one dialog per date. setOnBtnsClickListener is called on every show, so onOkBtnClick
     * always receives the result.
     */
    private void showHyDatePicker() {
        if (hyDatePicker == null) {
            hyDatePicker = new DateWheelPickerDialog(this, "hy");
        }
        if (!hyPickerReady) {
            hyDatePicker.setMonth(DateUtils.getCurrentMonth());
            hyDatePicker.setSelectedItem(DateUtils.getTodayItems());
            hyPickerReady = true;
        }
        hyDatePicker.setOnBtnsClickListener(this);
        hyDatePicker.show();
    }

    /**
     * Same lazy setup as the hygiene picker, tagged "shop" for the affiliate licence date.
     */
    private void showShopDatePicker() {
        if (shopDatePicker == null) {
            shopDatePicker = new DateWheelPickerDialog(this, "shop");
        }
        if (!shopPickerReady) {
            shopDatePicker.setMonth(DateUtils.getCurrentMonth());
            shopDatePicker.setSelectedItem(DateUtils.getTodayItems());
            shopPickerReady = true;
        }
        shopDatePicker.setOnBtnsClickListener(this);
        shopDatePicker.show();
    }

    /**
     * Opens the viewer with every photo in the grid, not only the tapped one.
     */
    private void watchPhotos(ImageGridAdapter imageGridAdapter) {
        List<String> photos = imageGridAdapter.getItems();
        String[] images = new String[photos.size()];
        images = photos.toArray(images);
        WatchPhotoActivity_.createIntent(this).photos(images).start();
    }

    /**
     * With a record, every field is overwritten from it, including nulls; with null, the current
     * field values are kept. Either way the views are refreshed, null lists become empty lists so
     * later size() and add() calls work, and the adapters are rebuilt and refilled.
     */
    private void fillForm(StoreBean shopInfo) {
        if (shopInfo != null) {
            bizLicenseUrl = shopInfo.getBizLicenseUrl();
            hygieneLicenceUrl = shopInfo.getHygieneLicenceUrl();
            bizLicense = shopInfo.getBizLicense();
            hygieneLicence = shopInfo.getHygieneLicence();
            bizLicenseMarketEntityName = shopInfo.getBizLicenseMarketEntityName();
            bizLicensePlaceOfBusiness = shopInfo.getBizLicensePlaceOfBusiness();
            legalRepresentativePrincipal = shopInfo.getLegalRepresentativePrincipal();
            legalRepresentativePrincipalPhone = shopInfo.getLegalRepresentativePrincipalPhone();
            hygieneLicenceEntityName = shopInfo.getHygieneLicenceEntityName();
            hygieneLicenceValidDate = shopInfo.getHygieneLicenceValidDate();
            hygieneLicencePlaceOfBusiness = shopInfo.getHygieneLicencePlaceOfBusiness();
            shopAffiliateLicenseValidDate = shopInfo.getShopAffiliateLicenseValidDate();

            // The casts require the record to return ArrayList instances for these lists.
            networkAccessProtocolUrlList = (ArrayList<String>) shopInfo.getNetworkAccessProtocolUrlList();
            foodSafetyAgreementUrlList = (ArrayList<String>) shopInfo.getFoodSafetyAgreementUrlList();
            shopAffiliateLicenseUrlList = (ArrayList<String>) shopInfo.getShopAffiliateLicenseUrlList();
        }

        marketNameEdit.setText(bizLicenseMarketEntityName);
        bizLicenseEdit.setText(bizLicense);
        legalRepNameEdit.setText(legalRepresentativePrincipal);
        legalRepPhoneEdit.setText(legalRepresentativePrincipalPhone);
        bizPlaceEdit.setText(bizLicensePlaceOfBusiness);

        hygieneEntityEdit.setText(hygieneLicenceEntityName);
        hygieneLicenceEdit.setText(hygieneLicence);
        hygieneValidDateEdit.setText(hygieneLicenceValidDate);
        hygienePlaceEdit.setText(hygieneLicencePlaceOfBusiness);

        shopValidDateEdit.setText(shopAffiliateLicenseValidDate);

        if (networkAccessProtocolUrlList == null) {
            networkAccessProtocolUrlList = new ArrayList<>();
        }
        if (foodSafetyAgreementUrlList == null) {
            foodSafetyAgreementUrlList = new ArrayList<>();
        }
        if (shopAffiliateLicenseUrlList == null) {
            shopAffiliateLicenseUrlList = new ArrayList<>();
        }
        // The adapters are created anew on each call, so listeners and settings from setupAdapters
        // are applied again every time fillForm runs.
        setupAdapters();
        protocolAdapter.setItems(networkAccessProtocolUrlList);
        foodSafetyAdapter.setItems(foodSafetyAgreementUrlList);
        affiliateAdapter.setItems(shopAffiliateLicenseUrlList);
    }

    /**
     * Sets up three grids with maximum counts and column counts of 5, 2 and 3. These maxima match
     * the minimums in validateForm for the protocol and food safety grids. In each grid,
     * onItemClick removes the URL at that position, while onDelete treats the position equal to
     * the maximum as the add cell (for example, position 5 in the protocol grid picks a photo with
     * code 30) and any other position opens the viewer.
     */
    private void setupAdapters() {
        protocolAdapter = new ImageGridAdapter(this, networkAccessProtocolUrlList);
        protocolAdapter.setMaxCount(5);
        protocolList.setAdapter(protocolAdapter);
        GridLayoutManager layoutManager4 = new GridLayoutManager(this, 5);
        protocolList.setLayoutManager(layoutManager4);
        protocolAdapter.setItemClickListener(new ImageGridAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                networkAccessProtocolUrlList.remove(position);
                protocolAdapter.setItems(networkAccessProtocolUrlList);
            }
        });
        protocolAdapter.setDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View v, int position) {
                if (position == 5) {//添加
                    GalleryFinalManager.getInstance().openGallerySingle(ShopLicenceActivity.this, null, 30, ShopLicenceActivity.this);
                } else {
                    watchPhotos(protocolAdapter);
                }
            }
        });

        // Food safety grid: the add cell is position 2 and picking uses code 31.
        foodSafetyAdapter = new ImageGridAdapter(this, foodSafetyAgreementUrlList);
        foodSafetyAdapter.setMaxCount(2);
        foodSafetyList.setAdapter(foodSafetyAdapter);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
        foodSafetyList.setLayoutManager(layoutManager2);
        foodSafetyAdapter.setItemClickListener(new ImageGridAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                foodSafetyAgreementUrlList.remove(position);
                foodSafetyAdapter.setItems(foodSafetyAgreementUrlList);
            }
        });
        foodSafetyAdapter.setDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View v, int position) {
                if (position == 2) {//添加
                    GalleryFinalManager.getInstance().openGallerySingle(ShopLicenceActivity.this, null, 31, ShopLicenceActivity.this);
                } else {
                    watchPhotos(foodSafetyAdapter);
                }
            }
        });

        // Affiliate grid: the add cell is position 3 and picking uses code 26.
        affiliateAdapter = new ImageGridAdapter(this, shopAffiliateLicenseUrlList);
        affiliateAdapter.setMaxCount(3);
        affiliateList.setAdapter(affiliateAdapter);
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 3);
        affiliateList.setLayoutManager(layoutManager3);
        affiliateAdapter.setItemClickListener(new ImageGridAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                shopAffiliateLicenseUrlList.remove(position);
                affiliateAdapter.setItems(shopAffiliateLicenseUrlList);
            }
        });

        affiliateAdapter.setDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View v, int position) {
                if (position == 3) {//添加
                    GalleryFinalManager.getInstance().openGallerySingle(ShopLicenceActivity.this, null, 26, ShopLicenceActivity.this);
                } else {
                    watchPhotos(affiliateAdapter);
                }
            }
        });
    }

    /**
     * In store mode the title's right text is hidden, the store's approval record is fetched
     * behind a loading dialog, and the status decides the lock. An empty status leaves the form
     * editable and shows the submit hint. "refuse" keeps it editable and shows the clear buttons
     * for existing photos. "finish" leaves locked, the photos and the delete buttons as they were.
     * Any other status locks the form.
     */
    void loadLicenceInfo() {
        if (storeBean != null) {
            approvalNodes = new ArrayList<>();
            titleBar.hideRightTextView();
            titleBar.setTitle("变更资质");
            LoadDialogControl.getInstance().showLoadDialog(this, "请稍后");
            StoreModel.getShopgLicenceApproval(storeBean.getId(), new OnHttpCallback<StoreBean>() {

                @Override
                public boolean onError(BaseDataResponse<StoreBean> response) {
                    // On failure the licence photo taps are disabled and the submit hint is
                    // hidden; the form is not filled, and the adapters are not built.
                    LoadDialogControl.getInstance().dismissDialog();
                    bizLicenseImage.setEnabled(false);
                    hygieneLicenceImage.setEnabled(false);
                    approvalHint.setVisibility(View.GONE);
                    return false;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(BaseDataResponse<StoreBean> data) {
                    LoadDialogControl.getInstance().dismissDialog();
                    if (data != null && data.data != null) {
                        StoreBean shopInfo = data.data;
                        shopQualification = shopInfo.isShopQualification();
                        // fillForm must run before the branches below, because they read the URLs
                        // it sets and call the adapters it creates.
                        fillForm(shopInfo);
                        if (TextUtils.isEmpty(shopInfo.getStatus())) {
                            locked = false;
                            approvalHint.setVisibility(View.VISIBLE);
                        } else {
                            // Nodes are appended only when present, and the label that leads to
                            // the approval screen becomes visible only then.
                            if (shopInfo.getNodes() != null && shopInfo.getNodes().size() > 0) {
                                approvalNodes.addAll(shopInfo.getNodes());
                                nodesLabel.setVisibility(View.VISIBLE);
                            }
                            statusDescText.setText(shopInfo.getStatusDesc() + "");
                            if (!TextUtils.equals("finish", shopInfo.getStatus())) {
                                if (!TextUtils.isEmpty(bizLicenseUrl)) {
                                    GlideUtils.loadUrlImage(ShopLicenceActivity.this, bizLicenseUrl, bizLicenseImage);
                                }
                                if (!TextUtils.isEmpty(hygieneLicenceUrl)) {
                                    GlideUtils.loadUrlImage(ShopLicenceActivity.this, hygieneLicenceUrl, hygieneLicenceImage);
                                }
                                if (TextUtils.equals("refuse", shopInfo.getStatus())) {
                                    locked = false;
                                    bizLicenseClearBtn.setVisibility(TextUtils.isEmpty(bizLicenseUrl) ? View.GONE : View.VISIBLE);
                                    hygieneLicenceClearBtn.setVisibility(TextUtils.isEmpty(hygieneLicenceUrl) ? View.GONE : View.VISIBLE);
                                } else {
                                    locked = true;
                                    bizLicenseClearBtn.setVisibility(View.GONE);
                                    hygieneLicenceClearBtn.setVisibility(View.GONE);
                                    approvalHint.setVisibility(View.GONE);
                                }
                                // The grids' delete controls follow the lock chosen above, so a
                                // locked form cannot remove grid photos.
                                protocolAdapter.setDeleteHidden(locked);
                                foodSafetyAdapter.setDeleteHidden(locked);
                                affiliateAdapter.setDeleteHidden(locked);
                            }
                        }
                    }
                }
            });
        } else {
            // Without a store, the form shows whatever was already in the fields. The locked flag,
            // which this branch does not set, decides whether the grid delete controls and the
            // right text are hidden or the right text returns the result.
            fillForm(null);
            if (locked) {
                protocolAdapter.setDeleteHidden(locked);
                foodSafetyAdapter.setDeleteHidden(locked);
                affiliateAdapter.setDeleteHidden(locked);
                titleBar.hideRightTextView();
            } else {
                titleBar.setOnTitleRightClickListener(this);
            }
            licenceLayout.setVisibility(View.GONE);
            approvalHint.setVisibility(View.GONE);
            // A clear button appears only for a photo that exists and only while the form is
            // unlocked.
            if (!TextUtils.isEmpty(bizLicenseUrl)) {
                GlideUtils.loadUrlImage(this, bizLicenseUrl, bizLicenseImage);
                if (!locked) bizLicenseClearBtn.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(hygieneLicenceUrl)) {
                GlideUtils.loadUrlImage(this, hygieneLicenceUrl, hygieneLicenceImage);
                if (!locked) hygieneLicenceClearBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs after compression; the flag decides the target. Single licence photos replace the URL,
     * show the image and reveal the clear button, while grid flags append the URL and refresh
     * their adapter. An empty URL or missing data leaves everything unchanged.
     */
    private void uploadImage(final String flag, final File image) {
        ShopModel.uploadImg(image, flag, new OnHttpCallback<UploadImgBean>() {

            @Override
            public boolean onError(BaseDataResponse<UploadImgBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<UploadImgBean> data) {
                if (data != null && data.data != null) {
                    UploadImgBean uploadImgBean = data.data;
                    String url = uploadImgBean.getUrl();
                    if (flag.equals("shopBiz") && !TextUtils.isEmpty(url)) {
                        bizLicenseUrl = url;
                        GlideUtils.loadUrlImage(ShopLicenceActivity.this, bizLicenseUrl, bizLicenseImage);
                        bizLicenseClearBtn.setVisibility(View.VISIBLE);
                    } else if (flag.equals("shopHygiene") && !TextUtils.isEmpty(url)) {
                        hygieneLicenceUrl = url;
                        GlideUtils.loadUrlImage(ShopLicenceActivity.this, hygieneLicenceUrl, hygieneLicenceImage);
                        hygieneLicenceClearBtn.setVisibility(View.VISIBLE);
                    } else if (flag.equals("shopAffiliate") && !TextUtils.isEmpty(url)) {
                        shopAffiliateLicenseUrlList.add(url);
                        affiliateAdapter.setItems(shopAffiliateLicenseUrlList);
                    } else if (flag.equals("shopNetworkAccessProtocol") && !TextUtils.isEmpty(url)) {
                        networkAccessProtocolUrlList.add(url);
                        protocolAdapter.setItems(networkAccessProtocolUrlList);
                    } else if (flag.equals("shopFoodSafetyAgreement") && !TextUtils.isEmpty(url)) {
                        foodSafetyAgreementUrlList.add(url);
                        foodSafetyAdapter.setItems(foodSafetyAgreementUrlList);
                    }

                }
            }

        });
    }

    /**
     * Checks run in a fixed order, and the first failure shows one toast and returns false, so the
     * user fixes one problem at a time. With shopQualification false, every form passes.
     */
    private boolean validateForm() {
        if (shopQualification) {
            // The food safety grid needs at least 2 photos and the protocol grid at least 5, which
            // also equal the grids' maximum counts.
            if (foodSafetyAgreementUrlList.size() < 2) {
                ToastUtils.showToast("⻝品安全需要上传2张图⽚");
                return false;
            }
            if (networkAccessProtocolUrlList.size() < 5) {
                ToastUtils.showToast("⼊⽹协议需要上传5张图⽚");
                return false;
            }
            if (TextUtils.isEmpty(bizLicenseUrl)) {
                ToastUtils.showToast("营业执照必须上传");
                return false;
            }
            if (TextUtils.isEmpty(hygieneLicenceUrl)) {
                ToastUtils.showToast("⻝品经营许可证必须上传");
                return false;
            }

            if (TextUtils.isEmpty(bizLicenseMarketEntityName)) {
                ToastUtils.showToast("请填写营业执照市场主体名称");
                return false;
            } else if (bizLicenseMarketEntityName.length() < 2) {
                ToastUtils.showToast("营业执照市场主体名称最少输⼊2个字");
                return false;
            }

            // The code must be exactly 18 uppercase letters or digits: a 17-character value or one
            // with a lowercase letter fails.
            if (TextUtils.isEmpty(bizLicense)) {
                ToastUtils.showToast("请填写统⼀社会信⽤代码/注册号");
                return false;
            } else if (!RegexUtils.matches(bizLicense, "^[A-Z0-9]{18}$")) {
                ToastUtils.showToast("统⼀社会信⽤代码/注册号需输⼊18位⼤写英⽂或数字");
                return false;
            }

            if (TextUtils.isEmpty(legalRepresentativePrincipal)) {
                ToastUtils.showToast("请填写法定代表⼈/负责⼈");
                return false;
            } else if (legalRepresentativePrincipal.length() < 2) {
                ToastUtils.showToast("法定代表⼈/负责⼈最少输⼊2个字");
                return false;
            }

            // The phone format is decided by RegexUtils.isPhoneNumber.
            if (TextUtils.isEmpty(legalRepresentativePrincipalPhone)) {
                ToastUtils.showToast("请填写法定代表⼈/负责⼈⼿机号");
                return false;
            } else if (!RegexUtils.isPhoneNumber(legalRepresentativePrincipalPhone)) {
                ToastUtils.showToast("请填写完整法定代表⼈/负责⼈⼿机号");
                return false;
            }

            // Addresses need at least 5 characters; a 4-character address fails here.
            if (TextUtils.isEmpty(bizLicensePlaceOfBusiness)) {
                ToastUtils.showToast("请填写住所/经营场所");
                return false;
            } else if (bizLicensePlaceOfBusiness.length() > 0 && bizLicensePlaceOfBusiness.length() < 5) {
                ToastUtils.showToast("住所/经营场所最少输⼊5个字");
                return false;
            }

            if (TextUtils.isEmpty(hygieneLicenceEntityName)) {
                ToastUtils.showToast("请填写⻝品经营许可证主体名称");
                return false;
            } else if (hygieneLicenceEntityName.length() < 2) {
                ToastUtils.showToast("⻝品经营许可证主体名称最少输⼊2个字");
                return false;
            }

            // The hygiene licence number is only checked for presence, with no format rule.
            if (TextUtils.isEmpty(hygieneLicence)) {
                ToastUtils.showToast("请填写⻝品经营许可证编号");
                return false;
            }

            if (TextUtils.isEmpty(hygieneLicencePlaceOfBusiness)) {
                ToastUtils.showToast("请填写⻝品经营许可证经营地址");
                return false;
            } else if (hygieneLicencePlaceOfBusiness.length() > 0 && hygieneLicencePlaceOfBusiness.length() < 5) {
                ToastUtils.showToast("⻝品经营许可证经营地址最少输⼊5个字");
                return false;
            }

            // At least one affiliate photo is required.
            if (shopAffiliateLicenseUrlList.size() == 0) {
                ToastUtils.showToast("合作关系证明必须上传");
                return false;
            }

            // The hygiene licence URL was already required above, so at this point the check
            // requires the hygiene validity date.
            if (!TextUtils.isEmpty(hygieneLicenceUrl) && TextUtils.isEmpty(hygieneLicenceValidDate)) {
                ToastUtils.showToast("请选择⻝品经营许可证有效期");
                return false;
            }

            // Since the affiliate list cannot be empty here, the check requires the affiliate
            // validity date.
            if (shopAffiliateLicenseUrlList.size() > 0 && TextUtils.isEmpty(shopAffiliateLicenseValidDate)) {
                ToastUtils.showToast("请选择合作关系证明有效期");
                return false;
            }
        }

        return true;
    }
}
