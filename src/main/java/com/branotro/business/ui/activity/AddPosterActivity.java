/*
 * Builds a poster request from a chosen target, store, goods item, image and text, then opens the
 * poster details screen with the image URL that comes back. Clicks go through handleClick, which
 * loads stores or goods over the network and shows wheel pickers. onOkBtnClick writes each picked
 * value into the option bars and updates storeId, goodsId and the goods picture list. The imageUrl
 * field is shared: an uploaded background sets it in store mode, a tapped goods picture sets it in
 * goods mode, and createPoster sends whichever value is current. The active mode is read back from
 * whether bgLayout or goodsLayout is visible, and initViews must run after the view fields are
 * bound.
 */
package com.branotro.business.ui.activity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.manage.marketing.PosterInfoActivity_;
import com.branotro.business.ui.activity.base.BaseActivity;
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
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for building a store or goods poster. A target must be chosen before a store, and a store
 * before goods. The gallery callbacks come in through onHanlderSuccess and onHanlderFailure.
 */
public class AddPosterActivity extends BaseActivity implements GalleryFinal.OnHanlderResultCallback, BaseWheelPickerDialog.OnBtnsClickListener {
    /**
     * A target pick makes exactly one of goodsLayout and bgLayout visible, and the create click
     * reads their visibility to choose between a goods poster and a store poster.
     */
    LinearLayout goodsLayout;
    LinearLayout bgLayout;
    /**
     * The option bars' sub texts also serve as selection state: an empty sub text means nothing is
     * chosen and blocks the next step.
     */
    OptionBar targetOption;
    OptionBar storeOption;
    OptionBar goodsOption;
    AppCompatEditText remarksEdit;
    TextView wordCountText;
    ImageView bgImage;
    ImageView bgDeleteImage;
    RecyclerView picturesRecycler;

    /**
     * Holds the id of the store whose name was last picked. It is sent with the goods list request
     * and with the poster request, and stays at zero until a store match is found.
     */
    private int storeId;
    private int goodsId;
    private List<String> targetOptions;
    /**
     * Set to "goods" or "shop" during the create click, just before createPoster reads it.
     */
    private String posterTarget;
    private String remarks;
    private String storeName;
    private SingleWheelPicker targetPicker;
    private SingleWheelPicker storePicker;
    private SingleWheelPicker goodsPicker;
    /**
     * Each store list response replaces this list, and store picks are matched back to its entries
     * by shop name.
     */
    private List<MyStoreBean> stores;
    /**
     * Stays null until the first goods response arrives.
     */
    private List<GoodListBean> goods;

    private ImageAdapter imageAdapter;
    private List<ImageBean> imageList;
    /**
     * Both null and the empty string set by clearBgImage count as no image, because every check
     * uses TextUtils.isEmpty.
     */
    private String imageUrl;
    private ImageBean selectedImage;
    /**
     * Holds the adapter position of selectedImage, or -1 when no picture is selected.
     */
    private int selectedImagePos;

    void initViews() {
        // Follows the InputFilter contract: returning an empty string drops the whole insertion,
        // and returning null keeps it unchanged.
        InputFilter inputFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {

                // One match anywhere in the inserted text rejects all of it. For example, a pasted
                // run of ten letters with one emoji inside drops all eleven characters.
                Matcher emojiMatcher = emoji.matcher(charSequence);
                if (emojiMatcher.find()) {
                    ToastUtils.show("不能输入表情");
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so text rejected by the emoji filter reaches the
        // 50-character limit as an empty insertion.
        remarksEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(50)});

        targetOptions = new ArrayList<>();
        imageList = new ArrayList<>();
        stores = new ArrayList<>();
        // onOkBtnClick compares the picked entry with the poster_store and poster_goods strings,
        // so the array entries must match those strings exactly to switch layouts.
        String[] targets = getResources().getStringArray(R.array.WheelArrayPoster);
        Collections.addAll(targetOptions, targets);
        // The background preview and delete icon are shown only when imageUrl already holds a
        // value.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.loadUrlImage(this, imageUrl, bgImage);
            bgDeleteImage.setVisibility(View.VISIBLE);
        }
        // The adapter is bound to imageList, the same list instance that a goods pick later clears
        // and refills.
        initPictureList();

    }

    void updateWordCount(Editable s) {
        // Counts the raw text length, including the leading and trailing spaces that trim removes
        // at create time.
        wordCountText.setText(getString(R.string.word_count_50_new, s.length()));
    }

    /**
     * Dispatches on the clicked view id. The store picker is gated on a chosen target and the
     * goods picker on a chosen store, so selection runs target, then store, then goods.
     */
    void handleClick(View v) {
        String message;
        switch (v.getId()) {
            case R.id.img_poster_setting_bg:
                // Opens single-photo selection with request code 18. The result comes back through
                // onHanlderSuccess(int, List<PhotoInfo>).
                GalleryFinalManager.getInstance().openGallerySingle(this, null, 18, this);
                break;
            case R.id.img_setting_bg_delete:
                clearBgImage();
                break;
            case R.id.ob_poster_target:
                //选择宣传对象
                showTargetPicker();
                break;
            case R.id.ob_poster_store_name:
                if (TextUtils.isEmpty(targetOption.getSubText())) {
                    message = "请先选择宣传对象";
                    ToastUtils.show(message);
                    return;
                }
                // The store list is fetched again on every click, and the picker opens only when
                // the response arrives.
                loadStores();
                break;
            case R.id.ob_poster_goods_name:
                if (TextUtils.isEmpty(storeOption.getSubText())) {
                    message = "请先选择店铺名称";
                    ToastUtils.show(message);
                    return;
                }
                loadGoods();
                break;
            case R.id.tv_create_poster_btn:
                // A tap rejected by ClickUtils.canClick returns without any toast.
                if (!ClickUtils.canClick()) return;
                // Checks run in this order: target, store, background image in store mode, goods
                // name and then picture in goods mode, then non-empty trimmed text. Each failing
                // branch assigns message and falls through to the single toast at the end, and
                // only the success path returns after createPoster. For example, in goods mode
                // with a goods item chosen but no picture tapped, the picture toast is shown and
                // the method returns early.
                if (!TextUtils.isEmpty(targetOption.getSubText())) {
                    storeName = storeOption.getSubText();
                    if (!TextUtils.isEmpty(storeName)) {
                        // In store mode, imageUrl must have been set by a finished background
                        // upload.
                        if (bgLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(imageUrl)) {
                            message = "背景图不能为空";
                            ToastUtils.show(message);
                            return;
                        }
                        if (goodsLayout.getVisibility() == View.VISIBLE) {
                            posterTarget = "goods";
                            if (TextUtils.isEmpty(goodsOption.getSubText())) {
                                message = "请先选择商品名称";
                                ToastUtils.show(message);
                                return;
                            } else if (TextUtils.isEmpty(imageUrl)) {
                                message = "请先选择商品详情图";
                                ToastUtils.show(message);
                                return;
                            }
                        } else {
                            posterTarget = "shop";
                        }

                        remarks = remarksEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(remarks)) {
                            createPoster();
                            return;
                        } else {
                            message = "宣传文案不能为空";
                        }
                    } else {
                        message = "请先选择店铺名称";
                    }
                } else {
                    message = "请先选择宣传对象";
                }
                ToastUtils.show(message);
                break;
        }

    }

    /**
     * Setting imageUrl to empty also drops any selected goods picture URL. The add placeholder
     * icon is shown again and the delete icon is hidden.
     */
    private void clearBgImage() {
        imageUrl = "";
        bgImage.setImageResource(R.drawable.icon_add_img);
        bgDeleteImage.setVisibility(View.GONE);
    }

    void showTargetPicker() {
        // The target picker is built once and reused because its options never change, while the
        // store and goods pickers are rebuilt for each response.
        if (targetPicker == null) {
            targetPicker = new SingleWheelPicker(this, targetOptions, "target");
        }
        targetPicker.setOnBtnsClickListener(this);
        targetPicker.show();
    }

    void showStorePicker() {
        // When the store list is empty, the method returns and no picker is shown.
        if (stores != null && stores.size() == 0) return;
        List<String> items = new ArrayList<>();
        for (int i = 0, size = stores.size(); i < size; i++) {
            items.add(stores.get(i).getShopName());
        }
        // Picker entries follow list order, and onOkBtnClick maps the picked name back to a store
        // by name.
        storePicker = new SingleWheelPicker(this, items, "store");
        storePicker.setOnBtnsClickListener(this);
        // The picker is not shown if the activity is finishing, since the response can arrive
        // after the screen has been closed.
        if (!isFinishing()) storePicker.show();
    }

    void showGoodsPicker() {
        List<String> items = new ArrayList<>();
        for (int i = 0, size = goods.size(); i < size; i++) {
            items.add(goods.get(i).getItemName());
        }
        goodsPicker = new SingleWheelPicker(this, items, "goods");
        goodsPicker.setOnBtnsClickListener(this);
        if (!isFinishing()) goodsPicker.show();
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] defaultValue) {

    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] defaultValue) {
        // The picked value is defaultValue[0]. The tag given when the picker was built ("target",
        // "store" or "goods") decides which branch handles it.
        if (dialog instanceof SingleWheelPicker) {
            String tag = dialog.getTag();
            String currentValue = defaultValue[0];
            if (TextUtils.equals("target", tag)) {
                //选择对象
                targetOption.setSubText(currentValue);
                // The form is reset only when the pick actually switches layouts. Picking the
                // current target again keeps the store, goods and image as they are.
                if (TextUtils.equals(getString(R.string.poster_store), currentValue)) {
                    if (bgLayout.getVisibility() != View.VISIBLE) {
                        clearBgImage();
                        storeOption.setSubText("");
                        goodsOption.setSubText("");
                        bgLayout.setVisibility(View.VISIBLE);
                        goodsLayout.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(getString(R.string.poster_goods), currentValue)) {
                    if (goodsLayout.getVisibility() != View.VISIBLE) {
                        clearBgImage();
                        //初始化
                        storeOption.setSubText("");
                        goodsOption.setSubText("");
                        bgLayout.setVisibility(View.GONE);
                        goodsLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (TextUtils.equals("store", tag)) {
                String oldTarget = storeOption.getSubText();
                // Switching to a different store clears the goods choice and the picture list,
                // because the goods were loaded for the old store. The first store pick has an
                // empty old value and clears nothing.
                if (!TextUtils.isEmpty(oldTarget) && !TextUtils.equals(oldTarget, currentValue)) {
                    goodsOption.setSubText("");
                    imageAdapter.setNewData(null);
                }
                // The first store with a matching name wins. If no name matches, storeId keeps its
                // previous value.
                for (int i = 0; i < stores.size(); i++) {
                    if (TextUtils.equals(stores.get(i).getShopName(), currentValue)) {
                        storeId = stores.get(i).getId();
                        break;
                    }
                }
                storeOption.setSubText(currentValue);
            } else if (TextUtils.equals("goods", tag)) {
                goodsOption.setSubText(currentValue);
                // A new goods pick discards any earlier picture selection, so a picture must be
                // tapped again before creating.
                imageUrl = "";
                selectedImage = null;
                selectedImagePos = -1;

                for (int i = 0; i < goods.size(); i++) {
                    GoodListBean good = goods.get(i);
                    if (TextUtils.equals(good.getItemName(), currentValue)) {
                        goodsId = good.getId();
                        // If the goods item has no pictures, the picture list is emptied.
                        if (good.getPics().size() > 0) {
                            if (imageList != null) {
                                imageList.clear();
                            }
                            // Empty URLs are skipped. For example, pics ["a", "", "b"] give two
                            // unselected beans, for "a" and "b".
                            for (int j = 0; j < good.getPics().size(); j++) {
                                if (!TextUtils.isEmpty(good.getPics().get(j))){
                                    ImageBean bean = new ImageBean();
                                    bean.setSelect(false);
                                    bean.setUrl(good.getPics().get(j));
                                    imageList.add(bean);
                                }
                            }
                            imageAdapter.setNewData(imageList);
                        } else {
                            imageAdapter.setNewData(null);
                        }
                        break;
                    }
                }
            }
        }

        // Returns true for every tag and dialog type.
        return true;
    }

    @Override
    public void onHanlderSuccess(int permission, List<PhotoInfo> photos) {
        // Only the first photo is used, and a null or empty list does nothing.
        if (photos != null && photos.size() > 0) {
            String path = photos.get(0).getPhotoPath();
            // The compressed file handed to the callback is what gets uploaded, with the type
            // "shopPoster".
            BitmapUtils.compressImage(this, path, file -> uploadImage(file, "shopPoster"));

        }
    }

    private void uploadImage(File imgFile, String type) {
        ShopModel.uploadImg(imgFile, type, new OnHttpCallback<UploadImgBean>() {

            @Override
            public boolean onError(BaseDataResponse<UploadImgBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<UploadImgBean> response) {
                // The field changes only when the response carries a non-empty URL; otherwise the
                // previous image stays.
                if (response != null && response.data != null) {
                    String imageUrl = response.data.getUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // The local variable shadows the field, so the qualified name is needed to
                        // store the uploaded URL.
                        AddPosterActivity.this.imageUrl = imageUrl;
                        final String filePath = imgFile.getPath();
                            // The preview is drawn from the local file instead of being loaded
                            // from the returned URL.
                            bgImage.setImageBitmap(BitmapUtils.getBitmap(filePath));
                            bgDeleteImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onHanlderFailure(int permission, String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    private void loadStores() {
        // The loading dialog is dismissed on both success and error.
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取店铺信息...");
        ShopModel.requestStoreList(new OnHttpCallback<List<MyStoreBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    stores = response.data;
                    // An empty store list shows nothing, whereas loadGoods shows a toast when no
                    // goods come back.
                    if (stores.size() > 0)
                        showStorePicker();
                }
            }
        });
    }

    private void loadGoods() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取商品信息...");
        // Requests the goods of the current storeId with the status value "on".
        ShopModel.requestGoodsList(storeId, "on", new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null) {
                    goods = response.data;
                    if (goods.size() > 0)
                        showGoodsPicker();
                    else ToastUtils.show("无可用商品");
                }
            }
        });
    }

    private void createPoster() {
        // Sends storeId, posterTarget, storeName, remarks and imageUrl as they stand after the
        // validation in handleClick.
        LoadDialogControl.getInstance().showLoadDialog(this, "正在生成海报...", true);
        ShopModel.requestPoster(storeId, posterTarget, storeName, remarks, imageUrl, new OnHttpCallback<Map<String, String>>() {
            @Override
            public boolean onError(BaseDataResponse<Map<String, String>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Map<String, String>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null) {
                    // The details screen receives the value stored under "imgUrl", or null if the
                    // map has no such key.
                    String imgUrl = response.data.get("imgUrl");
                    PosterInfoActivity_.newIntentBuilder(AddPosterActivity.this)
                            .withDetailImgUrl(imgUrl)
                            .start();
                }
            }
        });
    }

    private void initPictureList() {
        imageAdapter = new ImageAdapter(this, imageList);
        picturesRecycler.setAdapter(imageAdapter);
        // With reverseLayout set to true, items are laid out from the end edge of the horizontal
        // list.
        picturesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        picturesRecycler.addItemDecoration(new SpaceItemDecoration(20, 0));
        picturesRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean bean = (ImageBean) adapter.getItem(position);
                // Only one picture can be selected at a time, so the previous selection is cleared
                // and redrawn first. Picking a goods item sets selectedImagePos to -1, so a
                // selection from the previous goods' pictures is not redrawn.
                if (selectedImage != null && selectedImagePos != -1) {
                    selectedImage.setSelect(false);
                    imageAdapter.notifyItemChanged(selectedImagePos);
                }
                // The tapped item's URL becomes imageUrl, which createPoster then sends. For
                // example, tapping position 2 and then position 0 clears and redraws position 2,
                // selects position 0, and sets imageUrl to position 0's URL.
                selectedImagePos = position;
                bean.setSelect(true);
                imageAdapter.notifyItemChanged(position);

                selectedImage = bean;
                imageUrl = bean.getUrl();
            }
        });

    }
}
