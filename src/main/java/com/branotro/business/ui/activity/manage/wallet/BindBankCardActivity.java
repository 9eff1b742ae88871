/*
 * Collects and submits the bank card used for wallet withdrawals, in either a merchant flow
 * (orgCode empty) or an org flow (orgCode set), each backed by its own callback class. initViews
 * sets up the photo grid and loads any existing card. fillBankCardInfo copies the first returned
 * card into the form, records cardId and status, and locks the form unless status is 2. Bank,
 * province and city come from wheel pickers fed by network lists, and the province and city codes
 * are resolved by name when OK is pressed. Submit validates each field in order, then edits the
 * rejected card when status is 2 or creates a new binding otherwise.
 */
package com.branotro.business.ui.activity.manage.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.branotro.business.R;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.ImageGridAdapter;
import com.branotro.business.ui.bean.BankListBean;
import com.branotro.business.ui.bean.CardMsgBean;
import com.branotro.business.ui.bean.ProvinceBean;
import com.branotro.business.ui.bean.UploadImgBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.model.WalletCallBack;
import com.branotro.business.ui.model.WalletOrgCallBack;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.InterceptRadioGroup;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增银行卡
 */
public class BindBankCardActivity extends UniqueActivity implements GalleryFinal.OnHanlderResultCallback,
        BaseWheelPickerDialog.OnBtnsClickListener {

    InterceptRadioGroup accountTypeGroup;
    AppCompatRadioButton personalRadio;
    AppCompatRadioButton companyRadio;
    ClearEditText accountNameInput;
    ClearEditText cardNoInput;
    ClearEditText subBankInput;
    OptionBar bankOption;
    OptionBar provinceOption;
    OptionBar cityOption;
    RecyclerView imageRecycler;
    TextView reviewHint, successHint, statusHint, submitButton, saveButton;

    /**
     * Empty or null selects the WalletCallBack calls for loading, listing banks and submitting;
     * any other value selects the matching WalletOrgCallBack calls.
     */
    String orgCode;

    /**
     * Id of the loaded card; it stays -1 until fillBankCardInfo runs, and the clearImage delete
     * action does nothing while it is -1.
     */
    private int cardId = -1;

    /**
     * Review status of the loaded card, or -1 when none was loaded. A value of 2 turns submit into
     * an edit of cardId and leaves the form editable; 0 and 1 show their hints and lock the form.
     */
    private Integer status = -1;

    //选择的银行名称
    private List<String> bankNames;
    //是否为个人账户
    private boolean isPersonal;
    //银行列表对话框
    private SingleWheelPicker bankPicker;
    //省份列表对话框
    private SingleWheelPicker provincePicker;
    //城市列表对话框
    private SingleWheelPicker cityPicker;
    /**
     * URLs of the preloaded or uploaded auth images shown in the grid; new items are appended in
     * order and removed by index.
     */
    private List<String> imageUrls;
    //服务器获取的省份集合
    private ArrayList<ProvinceBean> provinces;
    //服务器获取的城市集合
    private ArrayList<ProvinceBean> cities;
    //选择的省份id
    private String provinceCode;
    //选择的城市id
    private String cityCode;

    @Override
    protected void onStop() {
        // The picker is dismissed only when the activity is really closing, so a stop caused by
        // going to the background leaves it open.
        if (isFinishing()) {
            DialogHelper.dismissAll(bankPicker);
        }
        super.onStop();
    }


    /**
     * The lists must exist before loadBankCard, because its callback appends to imageUrls and the
     * pickers read from the other lists.
     */
    void initViews() {
        bankNames = new ArrayList<>();
        provinces = new ArrayList<>();
        imageUrls = new ArrayList<>(3);
        cities = new ArrayList<>();

        // Caps input lengths: the card number at 30 characters, and the holder name and sub-branch
        // at 20 each.
        cardNoInput.setMaxLength(30);
        accountNameInput.setMaxLength(20);
        subBankInput.setMaxLength(20);
        initImageGrid();
        loadBankCard();

    }

    /**
     * Tracks the account type from radio check events. A checked event from personalRadio sets
     * isPersonal, one from the cardAccountRadio id clears it, and unchecked events change nothing,
     * so the flag follows the last checked button.
     */
    void onAccountTypeChanged(CompoundButton button, boolean isChecked) {
        int id = button.getId();
        if (R.id.personalRadio == id && isChecked) {
            isPersonal = true;
        }
        if (R.id.cardAccountRadio == id && isChecked) {
            isPersonal = false;
        }
    }

    void onClick(View view) {
        String message;
        switch (view.getId()) {
            //开户行
            case R.id.banksOption:
                loadBankList();
                break;
            //省份
            case R.id.branchOption:
                loadProvinces();
                break;
            //城市
            case R.id.cityOption:
                // The city list is fetched per province code, so without a chosen province there
                // is nothing to query.
                if (TextUtils.isEmpty(provinceCode)) {
                    message = "请先选择省份";
                    ToastUtils.showToast(message);
                    return;
                }
                loadCities();
                break;
            //提交
            case R.id.submitButton:
            case R.id.saveButton:
                // Validation runs in screen order and stops at the first failure with a toast, so
                // only one problem is reported per tap.
                if (!personalRadio.isChecked() && !companyRadio.isChecked()) {
                    message = "请先选择银行卡类型";
                    ToastUtils.showToast(message);
                    return;
                }
                String accountName = ViewUtils.getEditTextValue(accountNameInput);
                if (TextUtils.isEmpty(accountName)) {
                    message = "请填写持卡人姓名";
                    ToastUtils.showToast(message);
                    return;
                }
                String cardNo = ViewUtils.getEditTextValue(cardNoInput);
                if (TextUtils.isEmpty(cardNo)) {
                    message = "请填写银行卡号";
                    ToastUtils.showToast(message);
                    return;
                } else if (cardNo.length() < 8) {
                    message = "银行卡卡号需大于等于8位";
                    ToastUtils.showToast(message);
                    return;
                }
                String subBank = ViewUtils.getEditTextValue(subBankInput);
                if (TextUtils.isEmpty(subBank)) {
                    message = "请填写开户支行";
                    ToastUtils.showToast(message);
                    return;
                }
                String bankName = bankOption.getSubText().trim();
                // The option bars show the placeholder 请选择 until a value is picked, so that text
                // counts as empty.
                if (TextUtils.isEmpty(bankName) || TextUtils.equals("请选择", bankName)) {
                    message = "请填写银行卡开户行";
                    ToastUtils.showToast(message);
                    return;
                }
                String selectProvince = provinceOption.getSubText().trim();
                if (TextUtils.isEmpty(selectProvince) || TextUtils.equals("请选择", selectProvince)) {
                    message = "请填写银行卡开户省份";
                    ToastUtils.showToast(message);
                    return;
                }

                // Picking a new province resets the city text to empty, so this check forces the
                // city to be chosen again.
                String selectCity = cityOption.getSubText().trim();
                if (TextUtils.isEmpty(selectCity) || TextUtils.equals("请选择", selectCity)) {
                    message = "请填写银行卡开户城市";
                    ToastUtils.showToast(message);
                    return;
                }

                // A rejected card (status 2) is resubmitted as an edit of cardId, and the return
                // skips the new-binding calls below.
                if (status == 2) {
                    if (TextUtils.isEmpty(orgCode)) {
                        WalletCallBack.editBindingBankCard(cardId, accountName, cardNo, bankName, isPersonal,
                                provinceCode, cityCode, subBank, this::onRebindSuccess);
                    } else {
                        WalletOrgCallBack.orgEditBindingBankCard(cardId, accountName, cardNo, bankName, isPersonal,
                                provinceCode, cityCode, subBank, this::onOrgRebindSuccess);
                    }
                    return;
                }

                // Any other status, including -1 when no card was loaded, creates a new binding.
                if (TextUtils.isEmpty(orgCode)) {
                    WalletCallBack.bindingBankCard(accountName, cardNo, bankName, isPersonal, provinceCode,
                            cityCode, subBank, this::onBindSuccess);
                } else {
                    WalletOrgCallBack.orgBindingBankCard(accountName, cardNo, bankName, isPersonal,
                            provinceCode, cityCode, subBank, this::onOrgBindSuccess);
                }
                break;

            case R.id.clearImage:
                // Deletion is confirmed on the password screen in type 3, which receives the card
                // id and orgCode; without a loaded card the tap is ignored.
                if (cardId != -1) {
                    PayPasswordActivity_.intent(this)
                            .withTitle(getString(R.string.hint_bank_delete))
                            .withType(3)
                            .withHint(getString(R.string.hint_password_delete))
                            .withCardId(cardId)
                            .withOrg(orgCode)
                            .start();
                }
                break;
        }
    }

    private void loadBankCard() {
        // Both result handlers ignore a null or empty list, leaving the form blank for a new card.
        if (TextUtils.isEmpty(orgCode)) {
            WalletCallBack.bankMsg(this::onBankCardLoaded);
        } else {
            WalletOrgCallBack.orgBankMsg(this::onOrgBankLoaded);
        }
    }

    private void onOrgBankLoaded(List<CardMsgBean> beans) {
        if (beans == null || beans.size() <= 0) {
            return;
        }
        fillBankCardInfo(beans);
    }

    /**
     * Each of the four success handlers shows a toast, closes any open PayPasswordActivity_
     * screens, and then finishes this one. They differ only in the message for a rebind versus a
     * first bind.
     */
    private void onRebindSuccess() {
        ToastUtils.showToast("重新申请绑定银行卡成功");
        //关闭所有密码页面
        ActivityManager.getInstance().finishActivity(PayPasswordActivity_.class);
        finish();
    }

    private void onOrgRebindSuccess() {
        ToastUtils.showToast("重新申请绑定银行卡成功");
        //关闭所有密码页面
        ActivityManager.getInstance().finishActivity(PayPasswordActivity_.class);
        finish();
    }

    private void onBindSuccess() {
        ToastUtils.showToast("申请绑定银行卡成功");
        //关闭所有密码页面
        ActivityManager.getInstance().finishActivity(PayPasswordActivity_.class);
        finish();
    }

    private void onOrgBindSuccess() {
        ToastUtils.showToast("申请绑定银行卡成功");
        //关闭所有密码页面
        ActivityManager.getInstance().finishActivity(PayPasswordActivity_.class);
        finish();
    }

    private void loadBankList() {
        if (TextUtils.isEmpty(orgCode)) {
            WalletCallBack.bankList(this, this::onBankListLoaded);
        } else {
            WalletOrgCallBack.orgBankList(this, this::onBankListLoaded);
        }
    }

    /**
     * Rebuilds bankNames in place from the response. An empty result shows a failure toast instead
     * of opening the picker.
     */
    private void onBankListLoaded(List<BankListBean> beans) {
        if (bankNames != null) {
            bankNames.clear();
        }
        for (BankListBean bean : beans) {
            bankNames.add(bean.getBankName());
        }
        if (bankNames.size() == 0) {
            ToastUtils.showToast("银行卡列表获取失败，请稍后重试");
            return;
        }
        showBankPicker();
    }

    private void showBankPicker() {
        // The picker is built on the first call only and reused afterwards. Its listener writes
        // the first selected value into bankOption and returns true.
        if (bankPicker == null) {
            bankPicker = new SingleWheelPicker(this, bankNames);
            bankPicker.setOnBtnsClickListener(new BaseWheelPickerDialog.OnBtnsClickListener() {
                @Override
                public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] values) {

                }

                @Override
                public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] values) {
                    if (values != null) {
                        bankOption.setSubText(values[0]);
                    }
                    return true;
                }

                @Override
                public void onSearchClick(BaseWheelPickerDialog dialog) {

                }
            });
        }
        // This guard keeps a repeated tap from calling show on a dialog that is already visible.
        if (!bankPicker.isShowing()) {
            bankPicker.show();
        }
    }

    private void loadProvinces() {
        // The loading dialog is dismissed in both onError and onSuccess, so it does not outlive
        // the request.
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取地址信息...");
        StoreModel.getProvinceList(new OnHttpCallback<List<ProvinceBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response == null || response.data == null || response.data.size() <= 0) {
                    ToastUtils.showToast("获取地址信息为空");
                    return;
                }
                // The beans are kept in provinces so onOkBtnClick can map the chosen name back to
                // its code, while only the names go to the picker. Entries are appended on each
                // load rather than replaced.
                provinces.addAll(response.data);
                List<String> names = toNameList(response.data);
                showProvincePicker(names);

            }
        });
    }

    /**
     * 展示省份列表
     *
     * @param names 省份列表
     */
    private void showProvincePicker(List<String> names) {
        // A new picker is made on each load and tagged province, so the shared onOkBtnClick can
        // tell it apart from the city picker.
        provincePicker = new SingleWheelPicker(this, names, "province");
        provincePicker.setOnBtnsClickListener(this);
        provincePicker.show();
    }

    private List<String> toNameList(List<ProvinceBean> beans) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            names.add(beans.get(i).getName());
        }
        return names;
    }

    private void loadCities() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取地址信息...");
        StoreModel.getCityList(provinceCode, new OnHttpCallback<List<ProvinceBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response == null || response.data == null || response.data.size() <= 0) {
                    ToastUtils.showToast("获取地址信息为空");
                    return;
                }
                // The beans are kept for the name-to-code lookup in onOkBtnClick; the picker below
                // is tagged city.
                cities.addAll(response.data);
                List<String> names = toNameList(response.data);
                showCityPicker(names);

            }
        });
    }

    /**
     * 展示城市列表
     *
     * @param names 城市列表
     */
    private void showCityPicker(List<String> names) {
        cityPicker = new SingleWheelPicker(this, names, "city");
        cityPicker.setOnBtnsClickListener(this);
        cityPicker.show();
    }


    /**
     * The grid shows imageUrls in three columns. An item click removes that image. A delete event
     * at index 3 opens a single-photo gallery with request code 18, whose result arrives in
     * onHanlderSuccess.
     */
    private void initImageGrid() {
        final ImageGridAdapter adapter = new ImageGridAdapter(this, imageUrls);
        imageRecycler.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecycler.setLayoutManager(gridLayoutManager);
        adapter.setItemClickListener(new ImageGridAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int index) {
                if (imageUrls != null) {
                    imageUrls.remove(index);
                    adapter.setItems(imageUrls);
                }
            }
        });
        adapter.setDeleteListener(new ImageGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View view, int index) {
                if (index == 3) {
                    GalleryFinalManager.getInstance().openGallerySingle(BindBankCardActivity.this,
                            null, 18, BindBankCardActivity.this);
                }
            }
        });

    }


    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        // Only the first picked photo is used. It is compressed first, and the resulting file is
        // passed to uploadBankImage.
        if (resultList != null && resultList.size() > 0) {
            String photoPath = resultList.get(0).getPhotoPath();
            BitmapUtils.compressImage(this, photoPath, this::uploadBankImage);
        }
    }

    private void uploadBankImage(File file) {
        // Uploads under the merchantBank category. A non-empty returned URL is appended to
        // imageUrls and the grid adapter is refreshed; a null response or an empty URL leaves the
        // grid unchanged.
        ShopModel.uploadImg(file, "merchantBank", new OnHttpCallback<UploadImgBean>() {
            @Override
            public boolean onError(BaseDataResponse<UploadImgBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<UploadImgBean> response) {
                if (response == null || response.data == null) {
                    return;
                }
                String url = response.data.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    imageUrls.add(url);

                    ImageGridAdapter adapter = (ImageGridAdapter) imageRecycler.getAdapter();

                    if (adapter != null) {
                        adapter.setItems(imageUrls);
                    }
                }

            }
        });
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] values) {
        if (dialog instanceof SingleWheelPicker) {
            String tag = dialog.getTag();
            String selectItem = values[0];
            if (TextUtils.equals("province", tag)) {
                for (int i = 0; i < provinces.size(); i++) {
                    if (TextUtils.equals(provinces.get(i).getName(), selectItem)) {
                        provinceCode = provinces.get(i).getCode();
                        break;
                    }
                }
                cityCode = "";
                provinceOption.setSubText(selectItem);
                cityOption.setSubText("");
            } else if (TextUtils.equals("city", tag)) {
                for (int i = 0; i < cities.size(); i++) {
                    if (TextUtils.equals(cities.get(i).getName(), selectItem)) {
                        cityCode = cities.get(i).getCode();
                        break;
                    }
                }
                cityOption.setSubText(selectItem);
            }
        }
        return true;
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {

    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] values) {

    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    /**
     * 填充银行卡信息
     */
    private void fillBankCardInfo(List<CardMsgBean> beans) {
        // Only the first card in the list is used. cardId, status and both location codes come
        // from it, so a later submit edits this card.
        CardMsgBean cardMsgBean = beans.get(0);
        accountNameInput.setText(cardMsgBean.getName());
        cardNoInput.setText(cardMsgBean.getCardNo());
        subBankInput.setText(cardMsgBean.getSubBank());
        bankOption.setSubText(cardMsgBean.getBank());
        provinceOption.setSubText(cardMsgBean.getProvinceName());
        // A null or empty city name becomes an empty subtext, which submit treats as unselected.
        String cityName = TextUtils.isEmpty(cardMsgBean.getCityName()) ? "" : cardMsgBean.getCityName();
        cityOption.setSubText(cityName);
        provinceCode = cardMsgBean.getProvinceCode();
        cityCode = cardMsgBean.getCityCode();
        cardId = cardMsgBean.getId();
        // Each non-empty auth image URL is appended in order, so up to three preloaded images fill
        // the grid.
        String authImage1 = cardMsgBean.getAuthImage();
        if (!TextUtils.isEmpty(authImage1)) {
            imageUrls.add(authImage1);
        }
        String authImage2 = cardMsgBean.getAuthImage2();
        if (!TextUtils.isEmpty(authImage2)) {
            imageUrls.add(authImage2);
        }
        String authImage3 = cardMsgBean.getAuthImage3();
        if (!TextUtils.isEmpty(authImage3)) {
            imageUrls.add(authImage3);
        }
        status = cardMsgBean.getStatus();

        // The radio matching the card type is checked. Its drawable is swapped to the gray
        // selected style unless the card was rejected, since only a rejected card stays editable.
        if (cardMsgBean.isPersonal()) {
            personalRadio.setChecked(true);
            if (status != 2) {
                personalRadio.setButtonDrawable(R.drawable.radio_gray_selected);
            }
        } else {
            companyRadio.setChecked(true);
            if (status != 2) {
                companyRadio.setButtonDrawable(R.drawable.radio_gray_selected);
            }
        }
        // Hints by status: 0 shows statusHint, 1 shows successHint, and 2 shows statusHint with
        // the rejection reason set below.
        if (status == 0) {
            reviewHint.setVisibility(View.GONE);
            successHint.setVisibility(View.GONE);
            statusHint.setVisibility(View.VISIBLE);
        }
        if (status == 1) {
            reviewHint.setVisibility(View.GONE);
            successHint.setVisibility(View.VISIBLE);
            statusHint.setVisibility(View.GONE);
        }
        ImageGridAdapter adapter = (ImageGridAdapter) imageRecycler.getAdapter();
        if (status == 2) {
            statusHint.setVisibility(View.VISIBLE);
            // The two flows use different rejection text: the merchant text asks for changes and
            // resubmission, and the org text points to customer service.
            if (TextUtils.isEmpty(orgCode)) {
                statusHint.setText(String.format("审核拒绝，原因是：%s，\n请修改后重新提交", cardMsgBean.getReason()));
            } else {
                statusHint.setText(String.format("审核拒绝，原因是：%s，\n若有疑问请联系客服4000000000", cardMsgBean.getReason()));
            }
        } else {
            // For any status other than 2, the form becomes read-only. The text inputs lose focus,
            // the option bars and grid ignore taps, the delete icons are hidden, and the radio
            // group intercepts changes.
            ViewUtils.disableFocus(accountNameInput, cardNoInput,
                    subBankInput);
            ViewUtils.disableClick(bankOption, provinceOption,
                    cityOption, imageRecycler);
            if (adapter != null) {
                adapter.setDeleteHidden(true);
            }
            accountTypeGroup.setIntercept(true);
        }
        // The grid is refreshed last, so it shows the preloaded images with the delete state set
        // above.
        if (adapter != null) {
            adapter.setItems(imageUrls);
        }
    }

    /**
     * 绑定的银行卡信息
     */
    private void onBankCardLoaded(List<CardMsgBean> beans) {
        if (beans == null || beans.size() <= 0) {
            return;
        }
        fillBankCardInfo(beans);

    }
}
