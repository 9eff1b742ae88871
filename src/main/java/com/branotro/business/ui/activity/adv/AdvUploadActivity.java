/*
 * Lets a user pick an ad subdivision type, upload one image for it and submit it for review.
 * initData fixes two ad types, shows an upload dialog and fetches the goods list. Each fetched
 * bean's subdivision description goes into a list kept index-aligned with goodsList, and that list
 * feeds a wheel picker. Picking a description finds the matching bean and sets subdivisionCode,
 * the size hint and the effect-picture URL. A gallery pick is compressed and uploaded, the
 * returned URL is kept in adImageUrl and the submit button is enabled. Submitting sends bizZoneId,
 * shopId, subdivisionCode and adImageUrl. The package-visible view and id fields are never
 * assigned in this class, so they must be set before initData and the click paths use them.
 */
package com.branotro.business.ui.activity.adv;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.branotro.business.R;
import com.branotro.business.manager.GalleryFinalManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.UploadImgBean;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.BitmapUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdvUploadActivity extends UniqueActivity
        implements BaseWheelPickerDialog.OnBtnsClickListener, GalleryFinal.OnHanlderResultCallback {
    TextView sizeText;
    TextView submitButton;

    ImageView deleteImageView;

    /**
     * Set only by a successful "adImage" upload with a non-empty URL, and null before that.
     */
    private String adImageUrl;

    OptionBar subdivisionBar;

    LinearLayout uploadPlaceholder;
    LinearLayout detailLayout;

    /**
     * Stays null until a picker choice matches a bean's description.
     */
    private String subdivisionCode;
    /**
     * Rebuilt together with goodsList, so entry i is the description of goodsList entry i.
     */
    private List<String> subdivisionDescList;

    Integer shopId;
    Integer bizZoneId;


    private List<String> advTypes;
    private List<AdvGoodsBean> goodsList;

    /**
     * Set when the subdivision bar is tapped before any descriptions have loaded, so the picker
     * opens once loading finishes. Nothing here sets it back to false.
     */
    private boolean showPickerOnLoad;
    private SingleWheelPicker typePicker;
    ImageView adImageView;

    RelativeLayout imageContainer;

    private String effectPictureUrl;

    private void submitAdPic() {
        AdvModel model = new AdvModel(this);
        // Sends the current subdivisionCode and adImageUrl as they are, either of which can still
        // be null. On success the activity shows a toast and closes; on error it shows the server
        // message.
        model.addAdvPic(bizZoneId, shopId, subdivisionCode, adImageUrl, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> data) {
                ToastUtils.showToast(data.msg);
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> data) {
                ToastUtils.showToast("提交成功，请等待客服审核");
                AdvUploadActivity.this.finish();
            }
        });
    }

    private void loadGoodsList() {
        // The loading dialog is dismissed in both the error and the success callbacks.
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        AdvModel model = new AdvModel(this);
        model.getAdvGoodsListUpload(bizZoneId, advTypes, new OnHttpCallback<List<AdvGoodsBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<AdvGoodsBean>> data) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<AdvGoodsBean>> data) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null or empty response leaves both lists, and any earlier picker state,
                // untouched.
                if (data != null && data.data != null && data.data.size() > 0) {
                    // Both lists are cleared before refilling to keep their indexes aligned; for
                    // example, three returned beans produce exactly three descriptions in the same
                    // order.
                    subdivisionDescList.clear();
                    goodsList.clear();
                    goodsList.addAll(data.data);
                    int len = goodsList.size();
                    for (int i = 0; i < len; i++) {
                        AdvGoodsBean bean = goodsList.get(i);
                        subdivisionDescList.add(bean.getSubdivisionDesc());
                    }
                    if (showPickerOnLoad) {
                        showTypePicker(subdivisionDescList);
                    }
                }
            }
        });
    }

    private void uploadAdImage(File file) {
        uploadImage("adImage", file);
    }

    /**
     * imgType is checked inside the callback, and only "adImage" results update the screen.
     */
    private void uploadImage(String imgType, File file) {
        ShopModel.uploadImg(file, imgType, new OnHttpCallback<UploadImgBean>() {
            @Override
            public boolean onError(BaseDataResponse<UploadImgBean> data) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<UploadImgBean> data) {
                if (data != null && data.data != null) {
                    String picUrl = data.data.getUrl();
                    // An empty URL leaves the image, the delete button and the submit button as
                    // they were.
                    if (imgType.equals("adImage") && !TextUtils.isEmpty(picUrl)) {
                        adImageUrl = picUrl;

                        // Shows the uploaded image and the delete control, hides the placeholder
                        // and allows submission.
                        imageContainer.setVisibility(View.VISIBLE);
                        GlideUtils.loadUrlImage(AdvUploadActivity.this, picUrl, adImageView);
                        deleteImageView.setVisibility(View.VISIBLE);
                        uploadPlaceholder.setVisibility(View.GONE);
                        submitButton.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        if (resultList != null) {
            // Only the first photo is used, matching the single-pick gallery opened in onClick.
            String path = resultList.get(0).getPhotoPath();
            // 32 is the request code passed to openGallerySingle in onClick; a pick with any other
            // code is ignored.
            if (reqeustCode == 32) {
                // Compression reports the resulting file through a callback, and only then does
                // the upload begin.
                BitmapUtils.compressImageNew(this, path, file -> uploadAdImage(file));
            }
        }
    }

    @Override
    public void onHanlderFailure(int erroelCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    /**
     * Must run before onClick or the picker callbacks, because they use the lists created here.
     */
    void initData() {
        subdivisionDescList = new ArrayList<>();
        advTypes = new ArrayList<>();
        advTypes.add("bannerPromote");
        advTypes.add("itemPremiumRecommend");
        goodsList = new ArrayList<>();

        // The dialog's button handler does nothing, and loading starts right away without waiting
        // for the dialog.
        UseDialogControl.getInstance().showAdvUpload(this, new OnBtnClick() {
            @Override
            public void onBtnClick() {

            }
        });
        loadGoodsList();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_image_view:
                // Hides the image and disables submit; adImageUrl keeps the old URL until a new
                // upload replaces it.
                imageContainer.setVisibility(View.GONE);

                deleteImageView.setVisibility(View.GONE);
                uploadPlaceholder.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
                break;
            case R.id.upload_placeholder:
                // Opens a single-photo pick with camera allowed and editing, cropping, rotation
                // and preview all off.
                FunctionConfig.Builder configBuilder = new FunctionConfig.Builder();
                configBuilder.setEnableEdit(false);
                configBuilder.setEnableCrop(false);
                configBuilder.setEnableRotate(false);
                configBuilder.setEnableCamera(true);
                configBuilder.setCropSquare(false);
                configBuilder.setEnablePreview(false);
                configBuilder.setForceCrop(false);
                FunctionConfig functionConfig = configBuilder.build();
                GalleryFinalManager.getInstance().openGallerySingle(this, functionConfig, 32, this);
                break;
            case R.id.subdivision_bar:
                // Opens the picker immediately if descriptions are loaded; otherwise it reloads
                // and lets loadGoodsList open the picker once results arrive.
                if (subdivisionDescList.size() > 0) {
                    showTypePicker(subdivisionDescList);
                } else {
                    showPickerOnLoad = true;
                    loadGoodsList();
                }
                break;
            case R.id.submit_button:
                submitAdPic();
                break;
            case R.id.adv_plan_view:
                // Previews the effect picture of the last chosen subdivision, which is null before
                // any choice.
                DialogHelper.showPreviewDialog(this, effectPictureUrl);
                break;
            case R.id.ad_image_view:
                // Opens a full-screen view of the uploaded image by its URL.
                WatchPhotoActivity_.createIntent(this).photos(new String[]{adImageUrl}).start();
                break;
            case R.id.back_view:
                finish();
                break;
        }
    }

    void showTypePicker(List<String> texts) {
        // The picker is built only on the first call, with the list passed then; later calls reuse
        // that same dialog.
        if (typePicker == null) {
            typePicker = new SingleWheelPicker(this, texts, "type");
        }
        // The listener is set again on every show so picker results reach onOkBtnClick.
        typePicker.setOnBtnsClickListener(this);
        typePicker.show();
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] val) {
        if (dialog instanceof SingleWheelPicker) {
            // The "type" tag given when the picker was built identifies this picker's results.
            String tag = dialog.getTag();
            String str = val[0];
            if (TextUtils.equals("type", tag)) {
                subdivisionBar.setSubText(str);
                detailLayout.setVisibility(View.VISIBLE);
                // Searches goodsList linearly by description and stops at the first match, so a
                // duplicate description resolves to the earliest bean. With no match, only the bar
                // text changes.
                int len = goodsList.size();
                for (int i = 0; i < len; i++) {
                    AdvGoodsBean bean = goodsList.get(i);
                    if (TextUtils.equals(str, bean.getSubdivisionDesc())) {
                        subdivisionCode = bean.getSubdivision();
                        // Fills the size-hint string resource with the chosen bean's size
                        // standard.
                        sizeText.setText(getString(R.string.adv_goods_size_desc, bean.getSizeStandard()));
                        effectPictureUrl = bean.getEffectPicture();
                        break;
                    }
                }
                // Returns true on every path, whatever the dialog or tag.
                return true;
            }
        }
        return true;
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] val) {

    }
}
