/*
 * Builds a promotional poster request from a chosen target, store, image and copy text, then opens
 * the rendered poster. Choosing the target switches between a background-image section and a goods
 * section. A store is picked from a list fetched from the server, which sets storeId. Picking
 * goods for that store fills a horizontal image list, and tapping an image sets imageUrl. A
 * gallery photo can also set imageUrl, after being compressed and uploaded. All three pickers
 * report back to one callback that dispatches on the dialog tag. The generate button checks the
 * inputs in order, then sends storeId, scope, store name, copy text and imageUrl to the poster
 * request.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.ImageAdapter;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.ImageBean;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.UploadImgBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.SpaceItemDecoration;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@EActivity(R.layout.activity_poster_create_1)
public class PosterCreateActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener, GalleryFinal.OnHanlderResultCallback {
    @ViewById(R.id.btn_select_shop)
    OptionBar storeBar;
    @ViewById(R.id.btn_select_goods)
    OptionBar goodsBar;
    @ViewById(R.id.input_copy)
    AppCompatEditText copyInput;
    @ViewById(R.id.copy_text_count)
    TextView countText;
    @ViewById(R.id.btn_select_poster)
    OptionBar targetBar;
    @ViewById(R.id.goods_section)
    LinearLayout goodsSection;
    @ViewById(R.id.background_section)
    LinearLayout backgroundSection;
    @ViewById(R.id.promotion_background)
    ImageView previewImage;
    @ViewById(R.id.clear_button)
    ImageView clearButton;
    @ViewById(R.id.picture_list)
    RecyclerView imageList;
    /**
     * Built once on first use and then reused, unlike the store and goods pickers, which are
     * rebuilt on every fetch.
     */
    private SingleWheelPicker targetPicker;
    private List<String> targetOptions;
    private List<ImageBean> images;
    private ImageAdapter imageAdapter;

    /**
     * The highlighted item in the image list and its adapter position. A position of -1 means no
     * item is highlighted.
     */
    private ImageBean selectedImage;
    private List<GoodListBean> goods;
    private SingleWheelPicker goodsPicker;
    /**
     * The image URL sent with the poster request. An upload or an image-list tap sets it, and
     * clearImage empties it.
     */
    private String imageUrl;
    /**
     * Chosen during validation in onGenerateClick: "goods" when the goods section is visible,
     * "shop" otherwise.
     */
    private String scopeType;
    private String storeName;
    /**
     * Holds 0 until a store is picked. It is used both for the goods request and for the poster
     * request.
     */
    private int storeId;
    private String copyText;
    private int selectedPosition;
    private List<MyStoreBean> stores;
    private SingleWheelPicker storePicker;

    private void uploadShopPoster(File file) {
        uploadImage(file, "shopPoster");
    }

    /**
     * Both the background and the goods sections upload through the "shopPoster" type.
     */
    private void uploadImage(File file, final String type) {
        ShopModel.uploadImg(file, type, new OnHttpCallback<UploadImgBean>() {
            @Override
            public void onSuccess(BaseDataResponse<UploadImgBean> response) {
                // The field is updated only when the response carries a non-empty URL. The preview
                // decodes the local compressed file rather than loading the returned URL.
                if (response != null && response.data != null) {
                    String imgUrl = response.data.getUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        imageUrl = imgUrl;
                        String imagePath = file.getPath();
                        previewImage.setImageBitmap(BitmapUtils.decodeBitmap(imagePath));
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<UploadImgBean> response) {
                return false;
            }
        });
    }

    @Click(R.id.btn_generate)
    void onGenerateClick(View view) {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        // Checks run in order, and the first failure shows a toast and stops. For example, if
        // goods are chosen but no image was tapped or uploaded, imageUrl is empty and the
        // goods-detail-image toast appears.
        if (TextUtils.isEmpty(targetBar.getSubText())) {
            ToastUtils.showToast("请先选择宣传对象");
            return;
        }

        // The store name sent to the server is the bar's text, not a name read from the stores
        // list.
        storeName = storeBar.getSubText();
        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.showToast("请先选择店铺名称");
            return;
        }
        if (backgroundSection.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(imageUrl)) {
                ToastUtils.showToast("背景图不能为空");
                return;
            }
        }
        if (goodsSection.getVisibility() == View.VISIBLE) {
            scopeType = "goods";
            if (TextUtils.isEmpty(goodsBar.getSubText())) {
                ToastUtils.showToast("请先选择商品名称");
                return;
            }
            if (TextUtils.isEmpty(imageUrl)) {
                ToastUtils.showToast("请先选择商品详情图");
                return;
            }
        } else {
            scopeType = "shop";
        }
        // The text is trimmed, so input made only of spaces counts as empty.
        copyText = copyInput.getText().toString().trim();
        if (TextUtils.isEmpty(copyText)) {
            ToastUtils.showToast("宣传文案不能为空");
            return;
        }
        generatePoster();
    }

    private void generatePoster() {
        // Both callbacks close this loading dialog.
        LoadDialogControl.getInstance().showLoadDialog(this, "正在生成海报...", true);
        ShopModel.requestPoster(storeId, scopeType, storeName, copyText, imageUrl, new OnHttpCallback<Map<String, String>>() {
            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null) {
                    // This local shadows the field: it holds the rendered poster's URL and leaves
                    // the field untouched.
                    String imageUrl = response.data.get("imgUrl");
                    PosterInfoActivity_.newIntentBuilder(PosterCreateActivity.this)
                            .withDetailImgUrl(imageUrl)
                            .start();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    @Click(R.id.btn_select_shop)
    void onSelectShopClick(View view) {
        // A store can only be picked after a target is set.
        if (TextUtils.isEmpty(targetBar.getSubText())) {
            ToastUtils.showToast("请先选择宣传对象");
            return;
        }
        loadStoreList();
    }

    private void loadStoreList() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取店铺信息...");
        ShopModel.requestNewStoreList(new OnHttpCallback<List<MyStoreBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    stores = response.data;
                    // The picker is shown only for a non-empty list. An empty list closes the
                    // dialog and shows nothing.
                    if (stores.size() > 0) {
                        showStorePicker();
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    @Click(R.id.btn_select_goods)
    void onSelectGoodsClick(View view) {
        // The goods request uses storeId, which is set in the same step that fills the store bar
        // text.
        if (TextUtils.isEmpty(storeBar.getSubText())) {
            ToastUtils.showToast("请先选择店铺名称");
            return;
        }
        loadGoodsList();
    }

    private void loadGoodsList() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取商品信息...");
        ShopModel.requestGoodsList(storeId, "on", new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    goods = response.data;
                    // An empty goods list shows a toast instead of the picker.
                    if (goods.size() > 0) {
                        showGoodsPicker();
                    } else {
                        ToastUtils.showToast("无可用商品");
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    @Click(R.id.btn_upload_picture)
    void onUploadClick(View view) {
        // The chosen photo comes back through onHanlderSuccess or onHanlderFailure.
        GalleryFinalManager.getInstance().openGallerySingle(this, null, 18, this);
    }

    @Click(R.id.btn_select_poster)
    void onSelectTargetClick(View view) {
        showTargetPicker();
    }

    @Click(R.id.clear_button)
    void onClearClick(View view) {
        clearImage();
    }

    /**
     * Emptying imageUrl makes generation fail until a new image is set. The image-list highlight
     * is not reset here.
     */
    private void clearImage() {
        imageUrl = "";
        previewImage.setImageResource(R.drawable.ic_gray_square);
        clearButton.setVisibility(View.GONE);
    }

    void showTargetPicker() {
        // The options come from targetOptions, which initViews fills. This must therefore run
        // after the views are initialised.
        if (targetPicker == null) {
            targetPicker = new SingleWheelPicker(this,
                    targetOptions,
                    "target");
        }
        targetPicker.setOnBtnsClickListener(this);
        targetPicker.show();
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] result) {

    }

    void showStorePicker() {
        if (stores != null && stores.size() == 0) {
            return;
        }
        // The options follow the order of stores, and onOkBtnClick maps a chosen name back to the
        // first store with that name.
        List<String> options = new ArrayList<>();
        for (int i = 0; i < stores.size(); i++) {
            MyStoreBean storeBean = stores.get(i);
            options.add(storeBean.getShopName());
        }
        storePicker = new SingleWheelPicker(this,
                options,
                "store");
        storePicker.setOnBtnsClickListener(this);
        // The fetch callback can arrive after the activity begins finishing, so the dialog is not
        // shown then.
        if (!isFinishing()) {
            storePicker.show();
        }
    }

    void showGoodsPicker() {
        List<String> options = new ArrayList<>();
        int goodsSize = goods.size();
        for (int i = 0; i < goodsSize; i++) {
            GoodListBean goodsBean = goods.get(i);
            options.add(goodsBean.getItemName());
        }
        goodsPicker = new SingleWheelPicker(this,
                options,
                "goods");
        goodsPicker.setOnBtnsClickListener(this);
        if (!isFinishing()) {
            goodsPicker.show();
        }
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] result) {
        if (dialog instanceof SingleWheelPicker) {
            // One handler serves all three pickers, told apart by the tag each picker was built
            // with. result[0] is the chosen option text.
            String tag = dialog.getTag();
            String optionText = result[0];
            if (TextUtils.equals("target", tag)) {
                targetBar.setSubText(optionText);
                // Switching target resets the store and goods choices, and only when the section
                // actually changes, so picking the same target again keeps the user's input.
                // Switching in either direction also drops any chosen image.
                if (TextUtils.equals(this.getString(R.string.marketing_target_cover_1), optionText)) {
                    // Switching target resets the store and goods choices, and only when the
                    // section actually changes, so picking the same target again keeps the user's
                    // input. Switching in either direction also drops any chosen image.
                    if (backgroundSection.getVisibility() != View.VISIBLE) {
                        clearImage();
                        storeBar.setSubText("");
                        goodsBar.setSubText("");
                        backgroundSection.setVisibility(View.VISIBLE);
                        goodsSection.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(this.getString(R.string.activity_text_goods), optionText)) {
                    if (goodsSection.getVisibility() != View.VISIBLE) {
                        clearImage();
                        storeBar.setSubText("");
                        goodsBar.setSubText("");
                        backgroundSection.setVisibility(View.GONE);
                        goodsSection.setVisibility(View.VISIBLE);
                    }
                }
            } else if (TextUtils.equals("store", tag)) {
                String oldStoreName = storeBar.getSubText();
                // A different store, chosen when one was already set, clears the goods choice, the
                // image and the image list, because those belonged to the old store. A first pick,
                // or picking the same store again, keeps them.
                if (!TextUtils.isEmpty(oldStoreName) && !TextUtils.equals(oldStoreName, optionText)) {
                    goodsBar.setSubText("");
                    clearImage();
                    imageAdapter.setNewData(null);
                }
                // With duplicate names, the first matching store decides storeId.
                for (int i = 0; i < stores.size(); i++) {
                    MyStoreBean storeBean = stores.get(i);
                    String storeName = storeBean.getShopName();
                    if (TextUtils.equals(storeName, optionText)) {
                        storeId = storeBean.getId();
                        break;
                    }
                }
                storeBar.setSubText(optionText);
            } else if (TextUtils.equals("goods", tag)) {
                goodsBar.setSubText(optionText);
                for (int i = 0; i < goods.size(); i++) {
                    GoodListBean goodBean = goods.get(i);
                    String goodsName = goodBean.getItemName();
                    if (TextUtils.equals(goodsName, optionText)) {
                        int goodsId = goodBean.getId();
                        List<String> imgs = goodBean.getPics();
                        // Goods without pictures leave the current image and list as they are.
                        // Otherwise the selection is reset and the list is rebuilt, skipping empty
                        // URLs. For example, pictures "a", "" and "b" yield two items.
                        if (imgs.size() > 0) {
                            clearImage();
                            selectedImage = null;
                            selectedPosition = -1;
                            if (images != null) {
                                images.clear();
                            }
                            for (int i1 = 0; i1 < goodBean.getPics().size(); i1++) {
                                String url = goodBean.getPics().get(i1);
                                if (!TextUtils.isEmpty(url)) {
                                    ImageBean bean = new ImageBean();
                                    bean.setSelect(false);
                                    bean.setUrl(goodBean.getPics().get(i1));
                                    images.add(bean);
                                }
                            }
                            // The same list instance is handed back to the adapter after it is
                            // refilled.
                            imageAdapter.setNewData(images);
                        }
                        break;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first returned photo is used. It is compressed first, and the compressed file
        // is uploaded.
        if (resultList != null && resultList.size() > 0) {
            String photoPath = resultList.get(0).getPhotoPath();
            //压缩图片
            BitmapUtils.compressImage(this, photoPath, new BitmapUtils.CompressCallback() {
                @Override
                public void onCompressed(File file) {
                    // 这里面得到的file就是压缩的了
                    uploadShopPoster(file);
                }
            });
        }
    }

    @Override
    public void onHanlderFailure(int reqeustCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @AfterViews
    void initViews() {
        // When inserted text contains any character in these ranges, the whole insertion is
        // replaced by an empty string and a toast is shown. Returning null keeps the input as
        // typed.
        InputFilter filter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showToast("不能输入表情");
                    return "";
                }
                return null;
            }
        };
        // The character filter runs before the 50-character length limit.
        copyInput.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(50)});
        String[] targetArray = getResources().getStringArray(R.array.marketing_target_cover);
        // These lists are created here, and the pickers, the adapter and onOkBtnClick rely on them
        // being non-null.
        targetOptions = new ArrayList<>();
        images = new ArrayList<>();
        stores = new ArrayList<>();
        Collections.addAll(this.targetOptions, targetArray);
        // The preview and clear button are shown only when imageUrl already holds a URL at this
        // point.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.loadUrlImage(this, imageUrl, previewImage);
            clearButton.setVisibility(View.VISIBLE);
        }
        initImageList();
    }

    private void initImageList() {
        imageAdapter = new ImageAdapter(this, images);
        imageList.setAdapter(imageAdapter);
        // The reverse-layout flag places the first item at the end of the horizontal list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        imageList.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(20, 0);
        imageList.addItemDecoration(decoration);
        imageList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean bean = (ImageBean) adapter.getItem(position);
                if (selectedImage != null && selectedPosition != -1) {
                    selectedImage.setSelect(false);
                    imageAdapter.notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                bean.setSelect(true);
                imageAdapter.notifyItemChanged(position);
                selectedImage = bean;
                imageUrl = selectedImage.getUrl();
            }
        });
    }

    @TextChange(R.id.input_copy)
    void updateTextCount(Editable s) {
        // The count reflects the filtered text, so it never goes above 50.
        String countStr = this.getString(R.string.marketing_copy_count_1, s.length());
        countText.setText(countStr);
    }
}
