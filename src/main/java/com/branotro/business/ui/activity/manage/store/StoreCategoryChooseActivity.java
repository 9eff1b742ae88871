/*
 * Shows the shop categories as a single-choice list and returns the chosen name to the caller.
 * onStart wires up the list and fetches the categories on the first start. Once they arrive, the
 * entry matching selectedCategoryName is pre-checked. onItemChildClick keeps at most one row
 * checked, using checkedPosition to clear the previous row. The title bar's right action sends
 * back the checked name under "storeCategoryName" and finishes. initData must run before onStart,
 * because onStart uses the list and adapter that initData creates.
 */
package com.branotro.business.ui.activity.manage.store;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.StoreCategoryAdapter;
import com.branotro.business.ui.bean.StoreCategoryBean;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryChooseActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener, BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView categoryRecyclerView;

    TitleRightBar titleBar;

    private List<StoreCategoryBean> categories;
    private StoreCategoryAdapter categoryAdapter;
    /**
     * -1 means nothing has been checked yet. After a row is toggled off this still points at that
     * row, which is harmless: unchecking an already unchecked row later only re-renders it.
     */
    private int checkedPosition = -1;

    /**
     * Name to pre-check once the categories load; a null value pre-checks nothing.
     */
    String selectedCategoryName;

    /**
     * If no row is checked, the result is the empty string. The loop keeps the last checked row's
     * name, but onItemChildClick leaves at most one row checked.
     */
    @Override
    public void onRightText(View view) {
        String categoryName = "";
        for (StoreCategoryBean c : categories) {
            if (c.isCheck()) {
                categoryName = c.getCategoryName();
            }
        }
        IntentBuilder.create(this)
                .putString("storeCategoryName", categoryName)
                .finishWithResult();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The previous row is cleared only when a different row is tapped. Tapping the same row
        // falls through to the toggle below, so a second tap unchecks it.
        if (checkedPosition != -1 && checkedPosition != position) {
            StoreCategoryBean lastBean = categories.get(checkedPosition);
            lastBean.setCheck(false);
            categoryAdapter.notifyItemChanged(checkedPosition);
        }

        StoreCategoryBean bean = categories.get(position);
        bean.setCheck(!bean.isCheck());
        checkedPosition = position;
        categoryAdapter.notifyItemChanged(position);
    }

    /**
     * Must run before onStart, which hands this adapter to the RecyclerView and reads the list.
     */
    void initData() {
        categories = new ArrayList<>();
        categoryAdapter = new StoreCategoryAdapter(categories);
    }

    /**
     * Runs on every return to the foreground, so initRecyclerView and loadCategories both guard
     * against repeating work. The listeners are set again because onStop may have cleared them.
     */
    @Override
    protected void onStart() {
        initRecyclerView();
        loadCategories();
        titleBar.setOnTitleRightClickListener(this);
        categoryAdapter.setOnItemChildClickListener(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Listeners are dropped only when the activity is finishing; a plain stop keeps them, and
        // onStart sets them again anyway.
        if (isFinishing()) {
            titleBar.setOnTitleRightClickListener(null);
            categoryAdapter.setOnItemChildClickListener(null);
        }
        super.onStop();
    }

    private void initRecyclerView() {
        // The layout manager is null only on the first start. Without this guard, each later
        // onStart would add another divider decoration.
        if (categoryRecyclerView.getLayoutManager() == null) {
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            categoryRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            categoryRecyclerView.setAdapter(categoryAdapter);

            ((SimpleItemAnimator) categoryRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void loadCategories() {
        // The request is made only while the list is empty, so after one successful load later
        // starts skip it. A rejected response leaves the list empty, and the next onStart requests
        // again.
        if (this.categories == null || this.categories.size() <= 0) {
            StoreModel.requestStoreCategory(new OnHttpCallback<List<StoreCategoryBean>>() {
                @Override
                public boolean onError(BaseDataResponse<List<StoreCategoryBean>> response) {
                    return false;
                }

                @Override
                public void onSuccess(BaseDataResponse<List<StoreCategoryBean>> response) {
                    if (response == null || response.code != 0 || response.data == null) {
                        return;
                    }

                    try {
                        // Appends to the list, which the guard in loadCategories ensures is empty
                        // at this point.
                        categories.addAll(response.data);
                        // 选中与传入名称相同的分类
                        int listSize = categories.size();
                        for (int index = 0; index < listSize; ++index) {
                            StoreCategoryBean bean = categories.get(index);
                            // Nothing is preselected when selectedCategoryName is null; the
                            // adapter is still notified below.
                            if (selectedCategoryName != null && selectedCategoryName.equals(bean.getCategoryName())) {
                                bean.setCheck(true);
                                checkedPosition = index;
                                break;
                            }
                        }
                        categoryAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
