/*
 * Lists print templates for templateType and templateCode with pull-to-refresh and lets the user
 * add, edit or delete one. The list reloads every time the activity starts, 500 ms later, and
 * again after each successful delete; loads ignore paging and pass the whole response to
 * onRefreshSuccess. Add and edit open AddPrintActivity_ with templateType passed as withShopId and
 * templateCode as withType, and edit also passes the chosen bean. When templateCode is "Label",
 * the title and hint switch to the label strings.
 */
package com.branotro.business.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.BaseRefreshListActivity;
import com.branotro.business.ui.adapter.PrintAdapter;
import com.branotro.business.ui.bean.PrintBean;
import com.branotro.business.ui.model.PrintModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshBase;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印模板设置
 */
@EActivity(R.layout.activity_base_list)
public class PrintListActivity extends BaseRefreshListActivity<PrintBean> {
    /**
     * 模板类型
     */
    @Extra
    int templateType;
    /**
     * Created in initPrintView, which runs during view setup before onStart triggers the first
     * load that uses it.
     */
    PrintModel printModel;

    @ViewById
    TitleBar titleBar;
    @ViewById
    TextView hintText;

    @Click
    void openAddPrint() {
        // templateType goes into withShopId and templateCode into withType, the same pairing used
        // when editing.
        AddPrintActivity_.buildIntent(this)
                .withShopId(templateType)
                .withType(templateCode)
                .start();
    }

    /**
     * 模板名称
     */
    @Extra
    String templateCode;

    @AfterViews
    void initPrintView() {
        // Sets the hint and image shown when the list is empty.
        emptyView.setEmptyViewHint(R.string.print_list_empty);
        printModel = new PrintModel(this);
        emptyView.setEmptyViewBG(R.drawable.icon_print_no);
        // TextUtils.equals accepts null, so a missing templateCode keeps the title and hint from
        // the layout.
        if (TextUtils.equals(templateCode, "Label")) {
            titleBar.setTitle(R.string.print_list_title);
            hintText.setText(R.string.print_list_hint);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing in onStart means coming back from the add or edit screen reloads the list.
        refreshList();
    }

    public void refreshList() {
        // The refresh starts after a 500 ms delay rather than immediately.
        setRefreshingDelayed(true, 500);
    }

    private void loadPrintList() {
        printModel.requestPrintList(templateType, templateCode, new OnHttpCallback<List<PrintBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<PrintBean>> response) {
                // An error only stops the refresh indicator, so the list shown before stays.
                finishRefresh();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<PrintBean>> response) {
                onRefreshSuccess(response);
            }
        });

    }

    @Override
    public void loadData(int page, int pageSize) {
        loadPrintList();
    }

    @Override
    public BaseQuickAdapter<PrintBean, BaseViewHolder> createAdapter() {
        // Only pull-from-start refresh is enabled; loadMore is empty, so the whole list comes in
        // one load.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        refreshView.getRefreshableView().addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                final PrintBean printBean = (PrintBean) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Deletion happens only through the dialog's second button, which deletes
                        // by the row bean's id.
                        UseDialogControl.getInstance().showPrintDeleteDialog(PrintListActivity.this, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                            }
                        }, new OnBtnClick() {
                            @Override
                            public void onBtnClick() {
                                deletePrint(printBean.getId());
                            }
                        });

                        break;
                    case R.id.tv_edit:
                        // Editing opens the same add screen with the row's bean attached.
                        AddPrintActivity_.buildIntent(PrintListActivity.this).withShopId(templateType).withType(templateCode).withPrintBean(printBean).start();
                        break;
                }
            }
        });

        return new PrintAdapter(new ArrayList<PrintBean>());
    }

    private void deletePrint(int printId) {
        printModel.requestPrintDelete(printId, templateCode, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // A successful delete reloads the list; a failed one changes nothing here.
                refreshList();
            }
        });
    }

    @Override
    public void loadMore(int page, int pageSize) {

    }
}
