/*
 * Pages through a shop's uploaded ad images in a refresh list, filtered by subdivision and by
 * review status picked from two wheel pickers. initViews builds the status names and loads the
 * subdivisions for two promote types. Confirming a picker sets subdivisionCode or statusCode and
 * refreshes; loadPics sends both with every page request. Tapping an item's icon opens the image
 * in a photo viewer. The add button, shown only when canUpload is set, opens AdvUploadActivity_,
 * and onResume refreshes again after 500 ms.
 */
package com.branotro.business.ui.activity.adv;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.adv.AdvMeAdapter;
import com.branotro.business.ui.bean.adv.AdvGoodsBean;
import com.branotro.business.ui.bean.adv.AdvMeBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.model.PubModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdvPicListActivity extends BaseRefreshListActivity<AdvMeBean> implements BaseWheelPickerDialog.OnBtnsClickListener {

    Integer shopId;
    Integer bizZoneId;
    String shopName;
    boolean canUpload;
    String servicePhone;

    TextView typeFilterView;
    TextView statusFilterView;

    ImageView addButton;

    /**
     * Set when the type filter is tapped before names exist, so the picker opens once
     * loadSubdivisions succeeds.
     */
    private boolean showTypePickerAfterLoad;
    private AdvModel model;
    /**
     * Parallel lists: typeNames[i] is the description of goods[i], plus one trailing "all
     * subdivisions" entry.
     */
    private List<AdvGoodsBean> goods;
    private List<String> typeNames;
    private List<String> promoteTypes;
    private List<String> statusNames;
    /**
     * Both are null until a pick and after an "all" pick; they are sent as-is with every page
     * request.
     */
    private String statusCode;
    private String subdivisionCode;

    private SingleWheelPicker statusPicker;
    private SingleWheelPicker typePicker;

    @Override
    public BaseQuickAdapter<AdvMeBean, BaseViewHolder> createAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AdvMeBean advMeBean = (AdvMeBean) adapter.getItem(position);
                // Only the icon view is handled; taps on other child views do nothing.
                switch (view.getId()) {
                    case R.id.iv_adv_icon:
                        WatchPhotoActivity_.createIntent(AdvPicListActivity.this)
                                .photos(new String[]{advMeBean.getImageUrl()})
                                .start();
                        break;
                }
            }
        });

        return new AdvMeAdapter(new ArrayList<AdvMeBean>(), this);
    }

    @Override
    public void loadData(int page, int pageSize) {
        loadPics(page, pageSize, true);
    }

    @Override
    public void loadMore(int page, int pageSize) {
        loadPics(page, pageSize, false);
    }

    /**
     * Null or empty data leaves goods and typeNames untouched, so a later type-filter tap with no
     * names calls this again.
     */
    private void loadSubdivisions() {
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        model.getAdvGoodsListUpload(bizZoneId, promoteTypes, new OnHttpCallback<List<AdvGoodsBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<AdvGoodsBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null
                        && response.data != null
                        && response.data.size() > 0) {
                    typeNames.clear();
                    goods.clear();
                    goods.addAll(response.data);

                    int goodSize = goods.size();
                    // Runs goodSize + 1 times. Example: 3 goods give 4 names, and the last is the
                    // "all" option.
                    for (int i=0; i<goodSize+1; i++) {
                        if (i < goodSize) {
                            AdvGoodsBean good = goods.get(i);
                            typeNames.add(good.getSubdivisionDesc());
                        }else {
                            typeNames.add("所有售卖广告细分");
                        }
                    }
                    if (showTypePickerAfterLoad){
                        showTypePicker(typeNames);
                    }
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<AdvGoodsBean>> error) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    private void loadPics(int page, int pageSize, final boolean isRefresh) {
        model.getAdvPicList(
                shopId,
                bizZoneId,
                subdivisionCode,
                statusCode,
                page,
                pageSize,
                new OnHttpCallback<List<AdvMeBean>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<List<AdvMeBean>> response) {
                        // true goes to onRefreshSuccess and false to onLoadMoreSuccess; errors
                        // only end the refresh animation.
                        if (isRefresh) {
                            onRefreshSuccess(response);
                        }else {
                            onLoadMoreSuccess(response);
                        }
                    }

                    @Override
                    public boolean onError(BaseDataResponse<List<AdvMeBean>> error) {
                        finishRefresh();
                        return false;
                    }
                });

    }

    void initViews() {
        model = new AdvModel(this);

        typeNames = new ArrayList<>();
        goods = new ArrayList<>();
        statusNames = new ArrayList<>();
        promoteTypes = new ArrayList<>();
        // These two promote types limit which subdivisions loadSubdivisions fetches.
        promoteTypes.add("bannerPromote"); //轮播广告
        promoteTypes.add("itemPremiumRecommend"); //优品推荐

        String[] arrayStatusNames = getResources().getStringArray(R.array.adv_upload_status);
        // The picker shows these names; onOkBtnClick maps three of them to codes and any other
        // name to no status filter.
        Collections.addAll(statusNames, arrayStatusNames);

        addButton.setVisibility(canUpload ? View.VISIBLE : View.GONE);

        emptyView.setEmptyViewHint("暂无广告");
        emptyView.setEmptyViewBG(R.drawable.icon_empty_pic);
        loadSubdivisions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRefreshingDelayed(true, 500);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.TARGET_HINTS: {
                // The service phone goes into the message; the first button does nothing and the
                // second places the call.
                String content = String.format("如有设计广告图问题\n请联系%s", servicePhone);
                UseDialogControl.getInstance().showCallPhone(this, content, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        PubModel.getIntance().callPhone(AdvPicListActivity.this, servicePhone);
                    }
                });
                break;
            }
            case R.id.TYPE_FILTER:
                // An empty list means subdivisions are not loaded yet, so they are fetched and the
                // picker opens afterwards.
                if (typeNames.size() > 0) {
                    showTypePicker(typeNames);
                }else {
                    showTypePickerAfterLoad = true;
                    loadSubdivisions();
                }
                break;
            case R.id.STATUS_FILTER:
                showStatusPicker();
                break;
            case R.id.ADD_AD:
                AdvUploadActivity_.intentBuilder(this)
                        .withShopId(shopId)
                        .withShopName(shopName)
                        .withBizZoneId(bizZoneId)
                        .start();
                break;
        }
    }

    void showStatusPicker() {
        // Built on the first call only and reused; the listener is set again each time.
        if (statusPicker == null) {
            statusPicker = new SingleWheelPicker(this, statusNames, "status");
        }
        statusPicker.setOnBtnsClickListener(this);
        statusPicker.show();
    }

    void showTypePicker(List<String> typeNames) {
        // Only the list given on the first call is used to build the picker; later calls reuse it.
        if (typePicker == null) {
            typePicker = new SingleWheelPicker(this, typeNames, "type");
        }
        typePicker.setOnBtnsClickListener(this);
        typePicker.show();
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] choice) {
        if (dialog instanceof SingleWheelPicker) {
            // The tag given at construction ("type" or "status") tells the two pickers apart;
            // choice[0] is the picked name.
            String tag = dialog.getTag();
            String optionName = choice[0];
            if (TextUtils.equals("type", tag)) {
                typeFilterView.setText(optionName);
                if (!TextUtils.equals(optionName, "所有售卖广告细分")) {
                    // The first good whose description matches gives the code. If none matches,
                    // subdivisionCode keeps its earlier value.
                    for (int i=0; i<goods.size(); i++) {
                        AdvGoodsBean good = goods.get(i);
                        if (TextUtils.equals(optionName, good.getSubdivisionDesc())) {
                            subdivisionCode = good.getSubdivision();
                            break;
                        }
                    }
                }else {
                    subdivisionCode = null;
                }
            }else if (TextUtils.equals("status", tag)) {
                statusFilterView.setText(optionName);
                // Example: "已通过" gives "Approved"; an unlisted name such as an "all" entry clears
                // the filter.
                if (TextUtils.equals("审核中", optionName)) {
                    statusCode = "Auditing";
                }else if (TextUtils.equals("已通过", optionName)) {
                    statusCode = "Approved";
                }else if (TextUtils.equals("审核不通过", optionName)) {
                    statusCode = "Rejected";
                }else {
                    statusCode = null;
                }

            }
            // Either pick reloads from the first page with the new filters.
            setRefreshing(true);
        }
        return true;
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] choice) {

    }
}
