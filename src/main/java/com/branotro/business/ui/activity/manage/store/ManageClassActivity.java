/*
 * Manages a shop's goods categories: listing, adding, renaming, deleting, reordering by drag and
 * marking one as the must-order category. The list is fetched in onStart into classList, which
 * ManageClassAdapter shows. Each edit goes through a ShopCallBack call, and the callback then
 * either fetches the list again (add) or patches classList and notifies the adapter (rename,
 * delete, must-category). Every accepted change sets dataChanged, and finish then posts a
 * CommodityEventMarker on the default EventBus. Sort mode flags every bean, and confirming it
 * uploads each category's id with its current index.
 */
package com.branotro.business.ui.activity.manage.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.branotro.business.R;
import com.branotro.business.widget.dialog.fragment.AddClassDialog;
import com.branotro.business.widget.dialog.fragment.DeleteClassDialog;
import com.branotro.business.widget.dialog.fragment.EditClassDialog;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.ManageClassAdapter;
import com.branotro.business.ui.bean.ManageClassBean;
import com.branotro.business.ui.eventbus.commodity.CommodityEventMarker;
import com.branotro.business.ui.model.ShopCallBack;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.PreferenceUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类管理界面
 */

public class ManageClassActivity extends UniqueActivity implements OnItemDragListener, BaseQuickAdapter.OnItemChildClickListener {

    RecyclerView recyclerView;
    LinearLayout sortPanel;
    ImageView sortIconView;
    TextView sortDoneView;
    TextView sortCancelView;

    /**
     * Shop id sent with the add, rename, delete, must-category and sort calls; loadClassList reads
     * its own id from the "shopId" intent extra instead.
     */
    int shopId;

    /**
     * Set by each change the server accepted; finish reads it to decide whether to post the change
     * event.
     */
    private boolean dataChanged = false;

    private List<ManageClassBean> classList;
    private ManageClassAdapter classAdapter;

    void initData() {
        classList = new ArrayList<>();
        classAdapter = new ManageClassAdapter(this, classList);
    }

    public void loadClassList() {
        // This local hides the field and comes from the intent extra; -1, the extra being absent,
        // skips the request.
        int shopId = getIntent().getIntExtra("shopId", -1);
        if (shopId == -1) {
            return;
        }

        ShopModel.getGoods(shopId, new OnHttpCallback<List<ManageClassBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<ManageClassBean>> response) {
                // On success the list is replaced as a whole, so beans edited on screen give way
                // to the server's copies; a non-zero code or missing data shows a failure toast
                // and keeps the old list.
                if (response != null && response.code == 0 && response.data != null) {
                    classList.clear();
                    classList.addAll(response.data);
                    classAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("请求分类数据失败");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<ManageClassBean>> response) {
                return false;
            }
        });
    }

    private void initRecyclerView() {
        // onStart runs on every return to the screen; this guard sets the layout, divider, adapter
        // and child-click listener only once.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(classAdapter);
            classAdapter.setOnItemChildClickListener(this);
        }
    }

    private void onDeleteClassConfirmed(DeleteClassDialog fragment, int position, View v) {
        fragment.dismissDialog();
        deleteClass(position);
    }

    private void onAddClassConfirmed(AddClassDialog fragment, View v) {
        fragment.dismissDialog();
        String name = fragment.getTrimmedText(R.id.et_class_name);
        addCategory(name);
    }

    private void onEditClassConfirmed(EditClassDialog fragment, int position, View v) {
        fragment.dismissDialog();
        String name = fragment.getTrimmedText(R.id.et_class_name);
        editCategoryName(position, name);
    }

    /**
     * Adding needs a full fetch because the new category exists only on the server; the null
     * checks skip the work if initData has not run.
     */
    private void reloadAfterChange() {
        if (classList != null && classAdapter != null) {
            loadClassList();
            dataChanged = true;
        }
    }

    private void addCategory(String name) {
        // A name that is empty after trimming stops here with a toast and no request.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("分类名称不能为空");
            return;
        }

        ShopCallBack.addCategory(shopId, name, () -> {
            reloadAfterChange();
        });
    }

    private void deleteClass(int position) {
        ManageClassBean bean = classList.get(position);
        if (bean == null) {
            return;
        }
        // No fetch follows a delete: the row at this position is removed from classList inside the
        // callback and the adapter animates the removal.
        ShopCallBack.deleteClass(shopId, bean.getId(), () -> {
            removeClassAt(position);
        });
    }

    private void removeClassAt(int position) {
        if (classList != null && classAdapter != null) {
            classList.remove(position);
            classAdapter.notifyItemRemoved(position);
            dataChanged = true;
        }
    }

    private void editCategoryName(int position, String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("分类名称不能为空");
            return;
        }

        // The bean is taken before the request, so the callback renames this same object; the
        // adapter notify uses the position given here.
        ManageClassBean bean = classList.get(position);

        ShopCallBack.editCategoryName(shopId, bean.getId(), name, () -> {
            updateClassName(bean, name, position);
        });
    }

    private void updateClassName(ManageClassBean bean, String name, int position) {
        if (classList != null && classAdapter != null) {
            bean.setCategoryName(name);
            classAdapter.notifyItemChanged(position);
            dataChanged = true;
        }
    }

    private void onMustCategorySelected(int position) {
        toggleMustCategory(position);
    }

    private void onMustCategoryClick(int position) {
        ManageClassBean bean = classList.get(position);
        if (bean == null) {
            return;
        }
        // Sends the opposite of the bean's current flag; the local toggle happens only in the
        // callback.
        ShopCallBack.orderMustSelected(this, shopId, bean.getId(), !bean.isMustCategory(), () -> {
            onMustCategorySelected(position);
        });
    }

    void onClick(View v) {
        switch (v.getId()) {

            case R.id.titlebar_back_btn:
                finish();
                break;

            case R.id.tv_cancel:
                // Leaves sort mode: brings back the sort icon and panel, hides done and cancel,
                // and clears every bean's sort flag.
                ViewUtils.showViews(sortIconView, sortPanel);
                ViewUtils.hideViews(sortDoneView, sortCancelView);
                setAllSortMode(false);
                break;

            case R.id.activity_manage_class_sort_done:
                // Enters sort mode: hides the sort icon and panel, shows done and cancel, and
                // flags every bean for sorting.
                ViewUtils.hideViews(sortIconView, sortPanel);
                ViewUtils.showViews(sortDoneView, sortCancelView);
                setAllSortMode(true);
                // The drag hint is shown only when the "sort" preference reads true.
                boolean open = PreferenceUtils.getInstance().getBoolean("sort", false);
                if (open) {
                    showSortHint();
                }
                break;

            // 显示“添加分类”对话框
            case R.id.activity_manage_class_sort_add_btn:
                AddClassDialog fragment = AddClassDialog.newInstance();
                fragment.setClickListener(R.id.tv_cancel, (v1) -> {
                    fragment.dismissDialog();
                });
                // The 10-character limit is set once the dialog's view exists, since getView()
                // returns null before that; the edit dialog does the same.
                fragment.setOnFinishListener(() -> {
                    View rootView = fragment.getView();
                    if (rootView != null) {
                        ClearEditText addClassEditView = rootView.findViewById(R.id.et_class_name);
                        addClassEditView.setMaxLength(10);
                    }
                });
                fragment.setClickListener(R.id.tv_confirm, (v1) -> {
                    onAddClassConfirmed(fragment, v1);
                });
                fragment.showFromActivity(this);
                break;

            case R.id.activity_manage_class_sort_confirm:
                // An empty list uploads nothing, and the screen stays in sort mode.
                int size = classList.size();
                if (size > 0) {
                    List<Map<String, Object>> classMapList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        ManageClassBean bean = classList.get(i);
                        if (bean == null) {
                            continue;
                        }
                        Map<String, Object> itemMap = new HashMap<>(size);
                        itemMap.put("id", bean.getId());
                        // itemSort is the bean's index in classList. Example: with classList [C,
                        // A, B] the upload is C 0, A 1, B 2; a null bean is skipped but its index
                        // is not reused, leaving a gap.
                        itemMap.put("itemSort", i);
                        classMapList.add(itemMap);
                    }
                    uploadSortOrder(classMapList);
                }
                break;
        }
    }

    private void uploadSortOrder(List<Map<String, Object>> classMapList) {
        ShopModel.updateSortName(classMapList, shopId, new OnHttpCallback<Object>() {
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // The sort controls come back whether or not the server took the order, and in
                // onError too; only code 0 fetches the list, shows the success toast and sets
                // dataChanged, while any other code is only logged.
                ViewUtils.showViews(sortIconView, sortPanel);
                ViewUtils.hideViews(sortDoneView, sortCancelView);
                if (response != null && response.code == 0) {
                    loadClassList();
                    ToastUtils.showToast("上传商品排序成功");
                    dataChanged = true;
                } else {
                    LogUtils.logInfo("TAG", "上传商品排序失败，请稍后重试");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                ViewUtils.showViews(sortIconView, sortPanel);
                ViewUtils.hideViews(sortDoneView, sortCancelView);
                return false;
            }
        });
    }

    private void showSortHint() {
        // Stores true under "sort", then anchors a popup to the R.id.imageView of the row at
        // layout position 0, at that view's Y position in the window; that row must be laid out
        // for its holder to be found.
        PreferenceUtils.getInstance().putBoolean("sort", true);
        BaseViewHolder viewHolder = (BaseViewHolder)
                recyclerView.findViewHolderForLayoutPosition(0);
        ImageView iconView = viewHolder.getView(R.id.imageView);
        int windowY = ViewUtils.getWindowY(iconView);
        ViewUtils.showPopupAnchored(this, iconView, windowY);
    }

    private void enableDrag() {
        // Called on every onStart, so each call builds a new ItemTouchHelper and attaches it to
        // the same RecyclerView; rows are dragged by their R.id.imageView view.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(classAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        classAdapter.enableDragItem(itemTouchHelper, R.id.imageView, true);
        classAdapter.setOnItemDragListener(this);
    }

    /**
     * Sets the sort flag on every bean and then redraws all rows.
     */
    private void setAllSortMode(boolean sort) {
        if (classList != null) {
            for (ManageClassBean bean : classList) {
                bean.setSort(sort);
            }
            if (classAdapter != null) {
                classAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish() {
        // Posting here covers each path that ends in finish, the title back button included.
        if (dataChanged) {
            EventBus.getDefault().post(new CommodityEventMarker());
        }
        super.finish();
    }

    /**
     * The drag callbacks do nothing; the new order is read only when the sort is confirmed.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

            case R.id.edit_iv:
                // A null bean at this position opens no dialog.
                ManageClassBean bean = classList.get(position);
                if (bean == null) {
                    return;
                }
                EditClassDialog fragment = EditClassDialog.newInstance();
                fragment.setClickListener(R.id.tv_cancel, (v) -> {
                    fragment.dismissDialog();
                });
                // Fills the field with the current name; confirming sends the trimmed new name for
                // this position.
                fragment.setText2(R.id.et_class_name, bean.getCategoryName());
                fragment.setOnFinishListener(() -> {
                    View rootView = fragment.getView();
                    if (rootView != null) {
                        ClearEditText addClassEditView = rootView.findViewById(R.id.et_class_name);
                        addClassEditView.setMaxLength(10);
                    }
                });
                fragment.setClickListener(
                        R.id.tv_confirm, (v) -> onEditClassConfirmed(fragment, position, v));
                fragment.showFromActivity(this);
                break;

            case R.id.delete_iv:
                DeleteClassDialog fragment2 = DeleteClassDialog.newInstance();
                fragment2.setClickListener(R.id.tv_cancel, (v) -> {
                    fragment2.dismissDialog();
                });
                fragment2.setClickListener(
                        R.id.tv_confirm, (v) -> onDeleteClassConfirmed(fragment2, position, v));
                fragment2.showFromActivity(this);
                break;

            case R.id.rb:
                onMustCategoryClick(position);
                break;

        }
    }

    /**
     * Keeps at most one must-order category. If the bean was already marked it is just cleared;
     * otherwise every marked bean is cleared and this one is set. Example: item 1 marked and item
     * 3 chosen, then i=1 clears item 1 and i=3 marks item 3, and both rows are redrawn.
     */
    private void toggleMustCategory(int pos) {
        ManageClassBean bean = classList.get(pos);
        if (bean.isMustCategory()) {
            bean.setMustCategory(false);
            classAdapter.notifyItemChanged(pos);
        } else {
            int size = classList.size();
            for (int i = 0; i < size; i++) {
                ManageClassBean otherBean = classList.get(i);
                if (otherBean.isMustCategory()) {
                    otherBean.setMustCategory(false);
                    classAdapter.notifyItemChanged(i);
                }
                if (pos == i) {
                    otherBean.setMustCategory(true);
                    classAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        // The RecyclerView is set up before drag is enabled and the list is fetched; the fetch
        // runs on every start, so coming back to the screen shows fresh server data.
        initRecyclerView();
        enableDrag();
        loadClassList();
        super.onStart();
    }
}
