/*
 * Lists the stores whose names contain the typed text, and finishes with the tapped store as a
 * result. A search fetches the full store list, filters it by name on the client, and hands the
 * filtered list to onRefreshSuccess for display. sourceType decides whether the list loads on
 * open, whether an empty search is allowed, and whether a "全部" row is added.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.StoreSearchAdapter;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索店铺
 */
@EActivity(R.layout.activity_searchstore)
public class StoreSearchActivity extends BaseRefreshListActivity<MyStoreBean> {

    /**
     * Non-empty means the full list loads on open and an empty search is allowed. "home" adds the
     * "全部" row. The value is also passed to the adapter.
     */
    @Extra
    String sourceType;
    @ViewById
    EditText searchEdit;

    @AfterViews
    void initView() {
        emptyView.setEmptyViewHint("暂无商品");
        emptyView.setEmptyViewBG(R.drawable.icon_list_empty);
        if (!TextUtils.isEmpty(sourceType)) {
            loadStores("");
        }
    }

    @Click(R.id.searchStoreBtn)
    void searchStore() {
        // Trimmed, so a search of only spaces counts as empty.
        String storeNameStr = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(storeNameStr) || !TextUtils.isEmpty(sourceType))
            loadStores(storeNameStr);
        else
            ToastUtils.showToast("请输入店铺名称");

    }

    private void loadStores(final String storeName) {
        LoadDialogControl.getInstance().showLoadDialog(this, "数据请求中...");
        StoreModel.requestStoreList(new OnHttpCallback<List<MyStoreBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> resp) {
                LoadDialogControl.getInstance().dismissDialog();
                if (resp != null) {
                    List<MyStoreBean> list = resp.data;
                    List<MyStoreBean> storeBeanList = new ArrayList<>();
                    // Filtering happens on the client over the full list; an empty storeName
                    // matches every name.
                    for (int i = 0; i < list.size(); i++) {
                        MyStoreBean storeBean = list.get(i);
                        if (storeBean.getShopName().contains(storeName)) {
                            // The "全部" row is prepended only when the first store in the response
                            // matches the search and sourceType is "home". It carries just a name
                            // and an empty status.
                            if (i == 0 && TextUtils.equals("home", sourceType)) {
                                MyStoreBean storeItemBean = new MyStoreBean();
                                storeItemBean.setShopName("全部");
                                storeItemBean.setStatus("");
                                storeBeanList.add(storeItemBean);
                            }
                            storeBeanList.add(storeBean);
                        }
                    }
                    // The code and msg of the server response are kept, but its data is replaced
                    // by the filtered list.
                    BaseDataResponse<List<MyStoreBean>> r = new BaseDataResponse<>();
                    r.code = resp.code;
                    r.msg = resp.msg;
                    r.data = storeBeanList;
                    onRefreshSuccess(r);
                }

            }

            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> resp) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    /**
     * Empty: data arrives only through loadStores, from the first load or the search button.
     */
    @Override
    public void loadData(int pageNum, int pageSize) {

    }

    @Override
    public void loadMore(int pageNum, int pageSize) {

    }

    @Override
    public BaseQuickAdapter<MyStoreBean, BaseViewHolder> createAdapter() {
        // The click listener is attached here, when the adapter is created. A tap returns the
        // tapped bean under "shopbean", including the "全部" row with no id, and finishes the
        // activity.
        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyStoreBean storeBean = (MyStoreBean) adapter.getItem(position);
                IntentBuilder builder = IntentBuilder.create(StoreSearchActivity.this);
                builder.putParcelableValue("shopbean", storeBean);
                builder.finishWithResult();
            }
        });
        return new StoreSearchAdapter(new ArrayList(), sourceType);
    }
}
