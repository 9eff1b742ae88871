/*
 * Edits a product's spec groups and returns them to the caller. Each group has a name and holds
 * specs with a label, an original price and a discount price stored as integer cents. initViews
 * builds the list and adapter first, then fills it from the sticky event, either with the event's
 * groups or with one group built from the product's own name and prices. Group names are added or
 * edited through a SpecGroupDialog and specs through a SpecDialog. The click handlers store
 * groupPos and specPos before opening a dialog, and the confirm handlers use those indices to find
 * the item to change.
 */
package com.branotro.business.ui.activity.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.module.dialog.fragments.SpecDialog;
import com.branotro.business.module.dialog.fragments.SpecGroupDialog;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.SpeManageAdapter;
import com.branotro.business.ui.bean.FieldBean;
import com.branotro.business.ui.bean.SpeManageBean;
import com.branotro.business.ui.eventbus.commodity.SpeStickyEvent;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SpecManageActivity
        extends UniqueActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        TitleRightBar.OnTitleRightClickListener,
        SpeManageAdapter.SpecMgtChildClickListener {

    TitleRightBar titleBar;

    RecyclerView recyclerView;

    TextView emptyText;

    /**
     * Incoming product data, read once by loadEvent from initViews.
     */
    SpeStickyEvent stickyEvent;

    private SpeManageAdapter adapter;

    private List<SpeManageBean> specGroups;

    // 当前选定的规格组下标与规格下标
    private int groupPos, specPos;

    private void setupRecycler() {
        // specGroups must exist before loadEvent adds to it; it is created as an ArrayList, which
        // the cast in onRightText depends on.
        specGroups = new ArrayList<>();
        adapter = new SpeManageAdapter(specGroups);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this);
        adapter.setListener(this);
    }

    /**
     * 列框确定
     */
    private void onGroupDialogConfirm(SpecGroupDialog basePyDialog, boolean
            add, View v) {
        View view = basePyDialog.getView();
        if (view == null) return;

        EditText etSpec = view.findViewById(R.id.group_name_et);
        String colName = ViewUtils.getEditTextValue(etSpec);
        String warn = null;
        // A name is rejected if it is empty or equals any existing group name. The comparison is
        // case-sensitive and runs against every group, including the one being edited.
        if (TextUtils.isEmpty(colName)) {
            warn = "规则组名称不能为空";
        } else {
            List<SpeManageBean> specManageBeans = adapter.getData();
            for (SpeManageBean speManageBean : specManageBeans) {
                String speName = speManageBean.getSpeName();
                if (!TextUtils.isEmpty(speName) && speName.equals(colName)) {
                    warn = "规格组名称不能相同";
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(warn)) {
            ToastUtils.showToast(warn);
            return;
        }
        // The dialog stays open on a warning and is dismissed only after the list is updated.
        if (add) {
            SpeManageBean manageBean = new SpeManageBean();
            manageBean.setSpeName(colName);
            specGroups.add(manageBean);
            adapter.notifyDataSetChanged();
        } else {
            // Edit mode renames the group at groupPos, which onItemChildClick set when group_edit
            // was tapped.
            SpeManageBean speManageBean = adapter.getData().get(groupPos);
            speManageBean.setSpeName(colName);
            adapter.notifyItemChanged(groupPos);
        }
        basePyDialog.dismissDialog();
    }

    /**
     * 列框确定
     */
    private void onSpecDialogConfirm(SpecDialog basePyDialog, String title, View v) {
        View contentView = basePyDialog.getView();
        if (contentView == null) return;

        EditText specName = contentView.findViewById(R.id.spec_name_et);
        LimitDecimalEditText specOrigin = contentView.findViewById(R.id.spec_origin_et);
        LimitDecimalEditText specPrice = contentView.findViewById(R.id.spec_price_et);

        String nameStr = ViewUtils.getEditTextValue(specName);
        String originStr = ViewUtils.getEditTextValue(specOrigin);
        String priceStr = ViewUtils.getEditTextValue(specPrice);

        String warning = null;
        // Checks run in order and the first failure wins. An original price equal to the discount
        // price passes.
        if (TextUtils.isEmpty(nameStr)) {
            warning = "名称不能为空";
        } else if (TextUtils.isEmpty(originStr)) {
            warning = "原价不能为空";
        } else if (TextUtils.isEmpty(priceStr)) {
            warning = "折扣价不能为空";
        } else if (Float.parseFloat(originStr) < Float.parseFloat(priceStr)) {
            warning = "原价需大于折扣价";
        }
        if (!TextUtils.isEmpty(warning)) {
            ToastUtils.showToast(warning);
            return;
        }

        // Prices are kept as cents, so "12.5" becomes 1250. intValue drops any fraction left after
        // scaling, so "0.015" becomes 1.
        BigDecimal originPrice = new BigDecimal(originStr).multiply(BigDecimal.valueOf(100));
        BigDecimal pricePrice = new BigDecimal(priceStr).multiply(BigDecimal.valueOf(100));

        // title is the spec's label when the dialog opened. Non-empty means editing the spec at
        // groupPos and specPos; empty means adding a spec to the group at groupPos.
        if (!TextUtils.isEmpty(title)) {
            List<SpeManageBean> specs = adapter.getData();

            FieldBean fieldBean = specs.get(groupPos).getSpecs().get(specPos);
            fieldBean.setLabel(nameStr);
            fieldBean.setMoney(pricePrice.intValue());
            fieldBean.setOriginPrice(originPrice.intValue());

            SpeManageBean manageBean = new SpeManageBean();

        } else {
            // This constructor receives the original price before the discount price.
            FieldBean classType = new FieldBean(nameStr, originPrice.intValue(), pricePrice.intValue());

            SpeManageBean parent = specGroups.get(groupPos);
            List<FieldBean> specChildList = new ArrayList<>();
            List<FieldBean> beanList = parent.getSpecs();
            specChildList.add(classType);
            // A group without a spec list gets a new one; otherwise the spec is appended to the
            // existing list.
            if (beanList == null)
                parent.setSpecs(specChildList);
            else
                beanList.addAll(specChildList);
        }

        adapter.notifyItemChanged(groupPos);
        basePyDialog.dismissDialog();
    }

    /**
     * 展示编辑框
     */
    private void showGroupDialog(boolean add, String title) {
        SpecGroupDialog basePyDialog = SpecGroupDialog.newInstance();
        basePyDialog.setClickListener(R.id.close_dialog, v -> {
            basePyDialog.dismissDialog();
        });
        basePyDialog.setText2(R.id.dialog_title, add ? "添加规格组" : "编辑规格组");
        // Pre-fills the name field; add mode passes an empty string.
        basePyDialog.setText2(R.id.group_name_et, title);
        basePyDialog.setClickListener(R.id.confirm, v -> {
            onGroupDialogConfirm(basePyDialog, add, v);
        });
        basePyDialog.showFromActivity(SpecManageActivity.this);
    }

    /**
     * 展示规格选择
     */
    private void showSpecDialog(String speName, FieldBean specEntity) {
        SpecDialog basePyDialog = SpecDialog.newInstance();
        String title = specEntity.getLabel();
        basePyDialog.setClickListener(R.id.close_dialog, v -> {
            basePyDialog.dismissDialog();
        });
        // A spec with a blank label, such as the placeholder passed from spec_add, opens in add
        // mode with empty price fields. Otherwise the fields show its current name and its prices
        // converted back from cents.
        basePyDialog.setText2(R.id.dialog_title, !TextUtils.isEmpty(title) ? "编辑" + speName : "添加" + speName);

        basePyDialog.setText2(R.id.spec_name_et, title);
        basePyDialog.setText2(R.id.spec_origin_et, TextUtils.isEmpty(title) ? "" : MoneyUtils.formatIntegerYuan(specEntity.getOriginPrice()));
        basePyDialog.setText2(R.id.spec_price_et, !TextUtils.isEmpty(title) ? MoneyUtils.formatDoubleYuan(specEntity.getMoney()) : "");
        basePyDialog.setClickListener(R.id.confirm, v -> {
            onSpecDialogConfirm(basePyDialog, title, v);
        });
        basePyDialog.showFromActivity(SpecManageActivity.this);
    }

    @Override
    public void onSpecChildClick(String speName, FieldBean specEntity, int gPos, int sPos) {
        // Indices are stored before the dialog opens, because onSpecDialogConfirm reads them to
        // find the spec to edit.
        this.groupPos = gPos;
        this.specPos = sPos;
        showSpecDialog(speName, specEntity);
    }

    void initViews() {
        // setupRecycler must come first, because it creates specGroups, which loadEvent fills.
        setupRecycler();
        loadEvent(stickyEvent);
        titleBar.setOnTitleRightClickListener(this);
    }

    void onClick(View view) {
        // Ignores clicks that ClickUtils does not treat as valid. top_view adds a group while
        // fewer than 20 exist.
        if (!ClickUtils.isValidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_view:
                if (adapter.getData().size() >= 20) {
                    ToastUtils.showToast("最多20组规格组");
                    return;
                }
                showGroupDialog(true, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // groupPos is set for every action, so a later dialog confirm targets this row.
        groupPos = position;
        SpeManageBean manageBean = this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.spec_del:
                // Removes the group and redraws the whole list, since later rows shift position.
                specGroups.remove(position);
                this.adapter.notifyDataSetChanged();
                break;
            case R.id.group_edit:
                showGroupDialog(false, manageBean.getSpeName());
                break;
            case R.id.spec_add:
                List<FieldBean> specs = manageBean.getSpecs();
                if (specs != null) {
                    // A group may hold at most 200 specs, and a group without a list counts as
                    // empty. The blank FieldBean opens the spec dialog in add mode.
                    if (specs.size() >= 200) {
                        ToastUtils.showToast("最多200组规格");
                        return;
                    }
                }
                showSpecDialog(manageBean.getSpeName(), new FieldBean("", 0, 0));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightText(View view) {
        boolean canBack = false;
        // With no groups the loop does not run and canBack stays false, so the result is refused.
        for (SpeManageBean specManageBean : specGroups) {
            List<FieldBean> list = specManageBean.getSpecs();
            if (list == null || list.size() <= 0) {
                ToastUtils.showToast("规格不能为空");
                return;
            }

            for (FieldBean specEntity : list) {
                int price = specEntity.getMoney();
                int origin = specEntity.getOriginPrice();
                String pri = String.valueOf(price);
                String ori = String.valueOf(origin);

                if (TextUtils.isEmpty(specManageBean.getSpeName())
                        || TextUtils.isEmpty(pri)
                        || TextUtils.isEmpty(ori)
                ) {
                    ToastUtils.showToast("请填写规格名称、原价或者折扣价");
                    return;
                }
                // Rejects a spec whose original price is below its discount price, comparing the
                // cent values.
                if (Float.parseFloat(ori) < Float.parseFloat(pri)) {
                    ToastUtils.showToast("原价必须大于折扣价");
                    return;
                }
                // One spec with both prices non-zero allows finishing. break ends the scan of this
                // group's specs only; later groups are still checked for an empty spec list.
                if (price != 0 && origin != 0) {
                    canBack = true;
                    break;
                }
            }
        }
        if (!canBack) {
            ToastUtils.showToast("需要有一组原价和折扣价全部不为0");
            return;
        }

        IntentBuilder builder = IntentBuilder.create(this);
        builder.putParcelableList("SPE_MANAGE", (ArrayList) specGroups);
        builder.finishWithResult();
    }

    public void loadEvent(SpeStickyEvent event) {
        event.getProductId();
        event.getType();
        String name = event.getName();
        String price = event.getPrice();
        String origin = event.getOriginPrice();

        List<SpeManageBean> manageBeanList = event.getSpeManageList();
        // A non-empty list from the event is copied in as is. Otherwise one group is built from
        // the event's spec name, product name and original price, holding a single spec for the
        // product.
        if (manageBeanList != null && manageBeanList.size() > 0) {
            specGroups.addAll(manageBeanList);
        } else {
            SpeManageBean speManageBean = new SpeManageBean(event.getSpeName(), name, origin);
            speManageBean.setPrice(price);

            List<FieldBean> specList = new ArrayList<>();
            // origin and price must be decimal strings, since new BigDecimal throws
            // NumberFormatException otherwise. For example, "9.9" becomes 990 cents.
            BigDecimal originPrice = new BigDecimal(origin).multiply(BigDecimal.valueOf(100));
            BigDecimal pricePrice = new BigDecimal(price).multiply(BigDecimal.valueOf(100));

            FieldBean specEntity = new FieldBean(name, originPrice.intValue(), pricePrice.intValue());
            specList.add(specEntity);

            speManageBean.setSpecs(specList);
            specGroups.add(speManageBean);
        }
    }
}
