/*
 * Lists the advertising pictures returned by AdvModel.getAdvUrlList for shopId and imageType in a
 * two-column grid, and finishes with the chosen picture's URL under the key "advImgUrl". initData
 * builds the adapter over the shared picList before it starts the request, so the success callback
 * can fill that same list and pass it to the adapter. Tapping a row opens the picture full-screen
 * in WatchPhotoActivity. Tapping a row's status icon marks that picture as the single selection
 * and returns its URL; when the picture is past, a confirmation dialog comes first.
 */
package com.branotro.business.ui.activity.adv;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.adv.AdvSelectPicAdapter;
import com.branotro.business.ui.bean.adv.AdvSelectPicBean;
import com.branotro.business.ui.model.AdvModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the advertising pictures for shopId and imageType in two columns and returns the URL of the
 * one the user selects.
 */
public class AdvSelectPicActivity extends UniqueActivity {
    Integer shopId;
    String imageType;
    RecyclerView picRecyclerView;
    private List<AdvSelectPicBean> picList;
    private AdvSelectPicAdapter picAdapter;
    /**
     * Position of the row that is currently marked selected. It is paired with selectedPic so the
     * old row can be unmarked and redrawn when another row is chosen.
     */
    private int selectedIndex;
    private AdvSelectPicBean selectedPic;

    void initData() {
        picList = new ArrayList<>();
        // The adapter must exist before the request starts, because onSuccess calls
        // picAdapter.setNewData.
        setupRecycler();
        loadPicList();
    }

    private void loadPicList() {
        LoadDialogControl.getInstance().showLoadDialog(this, "请稍后...");
        AdvModel model = new AdvModel(this);
        model.getAdvUrlList(shopId, imageType, new OnHttpCallback<List<AdvSelectPicBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<AdvSelectPicBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null or empty response leaves the grid empty; the loading dialog is dismissed
                // first on both paths.
                if (response != null && response.data != null && response.data.size() > 0) {
                    picList.addAll(response.data);
                    picAdapter.setNewData(picList);
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<AdvSelectPicBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    private void setupRecycler() {
        picAdapter = new AdvSelectPicAdapter(picList, this);
        picRecyclerView.setAdapter(picAdapter);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Change animations are turned off so the two notifyItemChanged calls made on each
        // selection redraw the rows in place instead of crossfading.
        RecyclerView.ItemAnimator itemAnimator = picRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        picRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvSelectPicBean advPicBean = (AdvSelectPicBean) adapter.getItem(position);
                // The viewer receives a one-element array that holds only the tapped picture's
                // URL.
                WatchPhotoActivity_.createIntent(AdvSelectPicActivity.this)
                        .photos(new String[]{advPicBean.getImageUrl()})
                        .start();
            }
        });
        picRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only taps on the status icon select a picture; taps on other child views are
                // ignored here.
                if (view.getId() == R.id.iv_adv_status) {
                    final AdvSelectPicBean pic = (AdvSelectPicBean) adapter.getItem(position);
                    // The previous selection is cleared first so that at most one bean has its
                    // select flag set. For example, choosing row 3 after row 1 unmarks and
                    // refreshes row 1, then marks and refreshes row 3.
                    if (selectedPic != null && selectedIndex != -1) {
                        selectedPic.setSelect(false);
                        picAdapter.notifyItemChanged(selectedIndex);
                    }
                    selectedIndex = position;
                    pic.setSelect(true);
                    picAdapter.notifyItemChanged(position);
                    selectedPic = pic;
                    // A past picture needs confirmation. Cancelling leaves it marked but keeps the
                    // screen open; confirming returns its URL, as the else branch does.
                    if (pic.isPast()) {
                        UseDialogControl.getInstance().showAdvOld(AdvSelectPicActivity.this,
                                () -> {
                                    //取消
                                },
                                () -> {
                                    //确定
                                    IntentBuilder builder = IntentBuilder.create(AdvSelectPicActivity.this);
                                    builder.putString("advImgUrl", pic.getImageUrl());
                                    builder.finishWithResult();
                                });
                    } else {
                        IntentBuilder builder = IntentBuilder.create(AdvSelectPicActivity.this);
                        builder.putString("advImgUrl", pic.getImageUrl());
                        builder.finishWithResult();
                    }
                }
            }
        });
    }
}
