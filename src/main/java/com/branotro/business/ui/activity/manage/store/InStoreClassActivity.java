/*
 * Lets the user pick one in-store category of a shop and hands it back to the caller. On each
 * start the list is fetched for shopId, and the entry whose id equals selectedClassId is checked
 * in advance; taps toggle a single checked entry, tracked by selectedPosition and selectedClassId.
 * The title bar's right action finishes with that entry's name under "inStoreClass" and its id
 * under "inStoreId". Listeners are attached in onStart and removed in onStop.
 */
package com.branotro.business.ui.activity.manage.store;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.InStoreClassAdapter;
import com.branotro.business.ui.bean.InStoreClassBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 类同{@link ManageClassActivity}
 */

public class InStoreClassActivity extends UniqueActivity implements BaseQuickAdapter.OnItemClickListener, TitleRightBar.OnTitleRightClickListener {

    RecyclerView recyclerView;
    TitleRightBar titleBar;

    /**
     * -1 means no shop was given; loadClassList then sends no request and the list stays empty.
     */
    int shopId = -1;
    /**
     * Id of the class to check once the list arrives (the form's, then the one tapped); -1 matches
     * no bean unless a bean's id is itself -1.
     */
    int selectedClassId = -1;

    private List<InStoreClassBean> classList;
    private InStoreClassAdapter classAdapter;

    /**
     * Index in classList of the checked entry, or -1 when none is checked; onItemClick and
     * onRightText both read it.
     */
    private int selectedPosition = -1;

    void initData() {
        classList = new ArrayList<>();
        classAdapter = new InStoreClassAdapter(classList);
    }

    /**
     * Replaces classList with the server list on each onStart; the first bean whose id equals
     * selectedClassId is checked and remembered.
     */
    private void loadClassList() {
        if (shopId == -1) {
            return;
        }

        ShopModel.getGoods(shopId, new OnHttpCallback<List<InStoreClassBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<InStoreClassBean>> response) {
                // Only a response with code 0 and non-null data replaces the list; any other
                // result leaves the old list on screen.
                if (response != null && response.code == 0 && response.data != null) {
                    classList.clear();
                    classList.addAll(response.data);
                    int size = classList.size();
                    for (int i = 0; i < size; i++) {
                        InStoreClassBean bean = classList.get(i);
                        // The break stops at the first match, so only one entry is checked even if
                        // several beans share the id.
                        if (selectedClassId == bean.getId()) {
                            selectedPosition = i;
                            bean.setCheck(true);
                            break;
                        }
                    }
                    classAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<InStoreClassBean>> response) {
                return false;
            }
        });

    }

    private void initRecyclerView() {
        // onStart runs on every return to the screen; this guard keeps the divider from being
        // added again and the adapter from being set again.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setAdapter(classAdapter);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection: the previous entry is unchecked first. Example: entry 0 checked, tap
        // entry 2, then entry 0 is cleared and entry 2 checked, leaving selectedPosition at 2.
        if (selectedPosition != -1 && selectedPosition != position) {
            classList.get(selectedPosition).setCheck(false);
            adapter.notifyItemChanged(selectedPosition);
        }

        InStoreClassBean bean = classList.get(position);
        // Tapping the checked entry again unchecks it and sets both selectedPosition and
        // selectedClassId to -1.
        boolean state = bean.isCheck();
        bean.setCheck(!state);
        selectedPosition = state ? -1 : position;
        selectedClassId = state ? -1 : bean.getId();
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onRightText(View view) {
        // With nothing checked the action is ignored and the screen stays open.
        if (selectedPosition != -1) {
            InStoreClassBean bean = classList.get(selectedPosition);
            if (bean != null) {
                IntentBuilder builder = IntentBuilder.create(this);
                builder.putString("inStoreClass", bean.getCategoryName());
                builder.putInt("inStoreId", bean.getId());
                builder.finishWithResult();
            }
        }
    }

    @Override
    protected void onStart() {
        initRecyclerView();
        loadClassList();
        classAdapter.setOnItemClickListener(this);
        titleBar.setOnTitleRightClickListener(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Listeners are detached while the screen is stopped and attached again in onStart.
        classAdapter.setOnItemClickListener(null);
        titleBar.setOnTitleRightClickListener(null);
        super.onStop();
    }
}
