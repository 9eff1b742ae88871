/*
 * Shows a three-column grid of specification values fetched for the given shop and product.
 * Tapping a value copies its label into the name field, and the right title action returns the
 * entered name plus position as the activity result. initAdapter must run before onStart:
 * initRecycler attaches specAdapter, and loadSpecifications refills specList, which that method
 * creates. specList is the list the adapter displays, so it is changed in place and the adapter is
 * notified afterwards.
 */
package com.branotro.business.ui.activity.product;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.SpecificationAdapter;
import com.branotro.business.ui.bean.FieldBean;
import com.branotro.business.ui.bean.SpecificationBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SpecificationSelectActivity extends UniqueActivity implements BaseQuickAdapter.OnItemClickListener, TitleRightBar.OnTitleRightClickListener {

    int shopId;

    int productId;

    /**
     * Not an index into specList; it is passed back unchanged under the "position" extra when the
     * screen finishes with a result.
     */
    int position;

    ClearEditText specNameEdit;

    RecyclerView recyclerView;

    TitleRightBar titleBar;

    /**
     * Same instance handed to SpecificationAdapter, so it must be cleared and refilled rather than
     * reassigned, or the grid would keep showing the old list.
     */
    private List<FieldBean> specList;

    private SpecificationAdapter specAdapter;

    @Override
    protected void onStart() {
        initRecycler();
        // Runs on every onStart; the fetched values replace the current ones, so returning to the
        // screen does not duplicate the grid.
        loadSpecifications();
        super.onStart();
    }

    private void initRecycler() {
        // The layout manager doubles as an "already set up" flag, so the grid and adapter are
        // attached once even though onStart runs on every return to the screen.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(specAdapter);
        }
    }

    private void loadSpecifications() {
        ShopModel.specification(shopId, productId, 1, -1, new OnHttpCallback<List<SpecificationBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<SpecificationBean>> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<SpecificationBean>> response) {
                if (null != response && null != response.data) {
                    // Only the first SpecificationBean's values are shown; later entries are
                    // ignored, and an empty or missing list leaves the grid as it was.
                    if (response.data.size() > 0) {
                        SpecificationBean specification = response.data.get(0);
                        if (null != specification) {
                            specList.clear();
                            specList.addAll(specification.getValue());
                            specAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    void initAdapter() {
        specList = new ArrayList<>();
        specAdapter = new SpecificationAdapter(specList);
        specAdapter.setOnItemClickListener(this);
        titleBar.setOnTitleRightClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != specList) {
            // The tap position indexes specList directly, which matches the grid because the
            // adapter renders that same list.
            FieldBean content = specList.get(position);
            if (null != content) {
                specNameEdit.setText(content.getLabel());
            }
        }
    }


    @Override
    public void onRightText(View view) {
        String speName = ViewUtils.getEditTextValue(specNameEdit);
        // An empty or blank name shows a toast and keeps the screen open; nothing is returned.
        if (TextUtils.isEmpty(speName)) {
            ToastUtils.showToast("请填写规格名称");
            return;
        }
        IntentBuilder intent = IntentBuilder.create(this);
        intent.putString("speName", speName);
        intent.putInt("position", position);
        intent.finishWithResult();
    }
}
