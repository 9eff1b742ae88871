/*
 * Lets the user pick which attribute groups and attribute values a shop uses, add new groups and
 * values, delete them, and save the selection. On start it requests the shop's current selection
 * into savedSpecs. Whether that request succeeds or fails, it then requests the full attribute
 * tree and builds two parallel lists, categories and contentLists, pre-checking entries that match
 * savedSpecs. The adapter is handed these lists, and every change is made to them in place and
 * followed by notifyDataSetChanged. The title bar's right-text action gathers the checked entries
 * and sends them. After a successful save it finishes with a "refresh" result.
 */
package com.branotro.business.ui.activity.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.branotro.business.R;
import com.branotro.business.widget.dialog.fragments.InputDialogFragment;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.ShopAttrParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.AttrManageAdapter;
import com.branotro.business.ui.bean.AttrCategoryLevel;
import com.branotro.business.ui.bean.AttrContentLevel;
import com.branotro.business.ui.bean.AttributeBean;
import com.branotro.business.ui.bean.FieldBean;
import com.branotro.business.ui.bean.SpecificationBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.GsonUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAttributeActivity extends UniqueActivity implements ExpandableListView.OnGroupClickListener, TitleRightBar.OnTitleRightClickListener, AttrManageAdapter.OnAttrActionListener {
    TitleRightBar titleBar;
    ExpandableListView groupListView;

    /**
     * Stays -1 unless set elsewhere; it is sent unchanged with each request made here.
     */
    int shopId = -1;

    // categories and contentLists are parallel: contentLists.get(i) holds the entries of categories.get(i)
    private List<AttrCategoryLevel> categories;
    private List<List<AttrContentLevel>> contentLists;
    private AttrManageAdapter adapter;
    /**
     * Holds the results of the first request and is read only while the tree is built to preset
     * check marks. It has to be filled before loadSpecificationTree runs, and the callbacks below
     * keep that order.
     */
    private List<SpecificationBean> savedSpecs;

    /**
     * Both callbacks continue to loadSpecificationTree, so the tree still appears when the
     * selection request fails; in that case nothing is pre-checked.
     */
    private void loadSpecifications() {
        ShopModel.specificationShop(shopId, new OnHttpCallback<List<SpecificationBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<SpecificationBean>> error) {
                ProductAttributeActivity.this.loadSpecificationTree();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<SpecificationBean>> result) {
                // Null or empty data leaves savedSpecs empty, so no entry in the tree starts
                // checked.
                if (result != null && result.data != null && result.data.size() > 0) {
                    savedSpecs.addAll(result.data);
                }

                loadSpecificationTree();
            }
        });
    }

    /**
     * The null check makes this run only once, so the adapter is never attached twice.
     */
    private void setupListView() {
        if (groupListView.getAdapter() == null) {
            groupListView.setAdapter(adapter);
            adapter.attachExpandableListView(groupListView);
        }
    }

    private void bindListeners() {
        titleBar.setOnTitleRightClickListener(this);
        groupListView.setOnGroupClickListener(this);
        adapter.setListener(this);
    }

    /**
     * Validates the text typed into the dialog and appends either a new group or a new value to
     * the group at groupPosition. Any rejection shows a toast and returns before dismiss, so the
     * dialog stays open for correction.
     */
    private void saveAttributeInput(InputDialogFragment dialog, boolean isGroup, int groupPosition, View v) {
        View layout = dialog.getView();
        if (layout != null) {
            EditText groupEdit = layout.findViewById(R.id.group_edit);
            String content = ViewUtils.getEditTextValue(groupEdit);

            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(isGroup ? "属性组不能为空" : "属性不能为空");
                return;
            }

            if (isGroup) {
                // Duplicate group names are matched with exact, case-sensitive equals across every
                // existing group.
                for (AttrCategoryLevel category : categories) {
                    if (!TextUtils.isEmpty(category.getCategory()) && category.getCategory().equals(content)) {
                        ToastUtils.showToast("跟已有属性组名称同名");
                        return;
                    }
                }

                // A new group is appended to categories together with an empty entry list in
                // contentLists, so the two lists stay the same length.
                AttrCategoryLevel newCategory = new AttrCategoryLevel(content, false, false);
                categories.add(newCategory);
                contentLists.add(new ArrayList<>());
            } else {
                boolean canAdd = true;
                // Duplicate values are only checked inside the target group, so the same label may
                // appear in different groups.
                if (groupPosition < contentLists.size()) {
                    List<AttrContentLevel> contents = contentLists.get(groupPosition);
                    for (AttrContentLevel item : contents) {
                        if (!TextUtils.isEmpty(item.getAttrContent()) && item.getAttrContent().equals(content)) {
                            canAdd = false;
                            break;
                        }
                    }
                }

                if (!canAdd) {
                    ToastUtils.showToast("跟已有属性名称同名");
                    return;
                }

                AttrContentLevel newContent = new AttrContentLevel(content, false, false);
                // If the group has no value list yet, this creates one that already holds the new
                // value.
                if (groupPosition >= contentLists.size()) {
                    List<AttrContentLevel> newList = new ArrayList<>();
                    newList.add(newContent);
                    contentLists.add(groupPosition, newList);
                } else {
                    contentLists.get(groupPosition).add(newContent);
                }
            }

            adapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }

    /**
     * groupPosition matters only when adding a value; a new group is always appended at the end.
     */
    private void showAddDialog(boolean isGroup, int groupPosition) {
        InputDialogFragment dialog = InputDialogFragment.newInstance();
        dialog.setClickListener(R.id.tv_cancel, v -> dialog.dismiss());

        String title = isGroup ? "添加属性组" : "添加属性";
        dialog.setText2(R.id.dialog_title, title);

        dialog.setClickListener(R.id.dialog_confirm, v -> saveAttributeInput(dialog, isGroup, groupPosition, v));

        dialog.showFromActivity(this);
    }

    /**
     * Appends one category and one value list per returned spec, in response order, so the two
     * lists stay parallel. Example: specs Color[Red, Blue] and Size[] give categories [Color,
     * Size] and contentLists [[Red, Blue], []].
     */
    private void loadSpecificationTree() {
        ShopModel.specification(shopId, -1, 2, -1, new OnHttpCallback<List<SpecificationBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<SpecificationBean>> error) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<SpecificationBean>> result) {
                if (result != null && result.data != null) {
                    for (SpecificationBean spec : result.data) {
                        String groupName = spec.getName();
                        AttrCategoryLevel category = new AttrCategoryLevel(groupName, false);
                        categories.add(category);

                        // A category starts checked when any saved spec has the same name.
                        if (savedSpecs != null && savedSpecs.size() > 0) {
                            for (SpecificationBean saved : savedSpecs) {
                                if (saved.getName().equals(spec.getName())) {
                                    category.setCheck(true);
                                }
                            }
                        }

                        List<FieldBean> fields = spec.getValue();
                        List<AttrContentLevel> contentList = new ArrayList<>();
                        // A group is flagged default when it has no fields or when any field is a
                        // system label. For example, [] gives true, [Red(sys), Blue] gives true,
                        // and [Red, Blue] gives false.
                        boolean hasDefaultField = false;
                        if (fields.size() == 0) {
                            hasDefaultField = true;
                        }
                        for (FieldBean field : fields) {
                            String fieldName = field.getLabel();
                            if (field.isSysLabel()) {
                                hasDefaultField = true;
                            }
                            AttrContentLevel level = new AttrContentLevel(fieldName, false, field.isSysLabel());

                            // A value starts checked when a saved spec with the same group name
                            // contains a field with the same label.
                            if (savedSpecs != null && savedSpecs.size() > 0) {
                                for (SpecificationBean saved : savedSpecs) {
                                    List<FieldBean> value = saved.getValue();
                                    if (TextUtils.equals(saved.getName(), groupName)) {
                                        for (FieldBean fieldBean : value) {
                                            if (fieldBean.getLabel().equals(fieldName)) {
                                                level.setCheck(true);
                                            }
                                        }
                                    }
                                }
                            }
                            contentList.add(level);
                        }
                        category.setDefault(hasDefaultField);
                        contentLists.add(contentList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * On success, shows a toast and finishes with a "refresh" extra so the caller can reload. On
     * error nothing happens here, and the screen stays open with its edits.
     */
    private void saveAttributes(List<AttributeBean> selectedAttrs) {
        ShopAttrParams params = new ShopAttrParams();
        params.setShopId(shopId);
        params.setAttrs(selectedAttrs);

        ShopModel.specificationShopUpdate(params, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> baseDataResponse) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> baseDataResponse) {
                ToastUtils.showToast("保存成功");
                IntentBuilder intentBuilder = IntentBuilder.create(ProductAttributeActivity.this);
                intentBuilder.putString("refresh", "refresh");
                intentBuilder.finishWithResult();
            }
        });
    }

    /**
     * Tapping a group's title opens the add-value dialog for that group.
     */
    @Override
    public void onTitleClick(int groupPosition) {
        showAddDialog(false, groupPosition);
    }

    @Override
    public void onChildIconClick(int groupPos, int childPos) {
        OnBtnClick cancel = new OnBtnClick() {
            @Override
            public void onBtnClick() {

            }
        };

        OnBtnClick sure = new OnBtnClick() {
            @Override
            public void onBtnClick() {
                // The bounds check means a stale position, for example after an earlier delete,
                // removes nothing.
                if (groupPos < contentLists.size() && childPos < contentLists.get(groupPos).size()) {
                    contentLists.get(groupPos).remove(childPos);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        UseDialogControl.getInstance().showCommonDialog(this, "确定删除？", "取消", "确定", cancel, sure);
    }

    /**
     * The lists must exist before the adapter is built from them, and the adapter must exist
     * before setupListView and bindListeners use it.
     */
    void initData() {
        savedSpecs = new ArrayList<>();
        categories = new ArrayList<>();
        contentLists = new ArrayList<>();

        adapter = new AttrManageAdapter(categories, contentLists, this);

        loadSpecifications();
        setupListView();
        bindListeners();
    }

    /**
     * Returning false leaves the normal expand and collapse handling to ExpandableListView.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    /**
     * Builds one AttributeBean per checked group from that group's checked, non-empty values, then
     * saves them. If nothing qualifies, it shows a toast and sends no request.
     */
    @Override
    public void onRightText(View v) {
        List<AttributeBean> selectedAttrs = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            AttrCategoryLevel category = categories.get(i);
            if (category.isCheck()) {
                String categoryTitle = category.getCategory();
                List<AttrContentLevel> contentLevels = contentLists.get(i);

                AttributeBean attr = new AttributeBean();
                List<Map<String, String>> values = new ArrayList<>();

                for (AttrContentLevel contentLevel : contentLevels) {
                    if (contentLevel.isCheck()) {
                        String content = contentLevel.getAttrContent();
                        if (!TextUtils.isEmpty(content)) {
                            // The name is set only once a value is kept. A checked group with no
                            // kept values therefore keeps an empty name and is dropped at the name
                            // check below.
                            if (TextUtils.isEmpty(attr.getName())) {
                                attr.setName(categoryTitle);
                            }
                            Map<String, String> value = new HashMap<>();
                            value.put("label", content);
                            values.add(value);
                        }
                    }
                }
                // Example: Color checked with Red checked and Blue unchecked gives name "Color",
                // type "shop" and value [{"label":"Red"}].
                attr.setType("shop");
                attr.setValue(GsonUtils.toJson(values));

                if (!TextUtils.isEmpty(attr.getName())) {
                    selectedAttrs.add(attr);
                }
            }
        }

        if (selectedAttrs.size() == 0) {
            ToastUtils.showToast("属性组不能为空");
            return;
        }

        saveAttributes(selectedAttrs);
    }

    /**
     * The 0 is ignored because group additions always append.
     */
    void addAttributeGroup() {
        showAddDialog(true, 0);
    }

    @Override
    public void onGroupIconClick(final int groupPos) {
        OnBtnClick cancel = new OnBtnClick() {
            @Override
            public void onBtnClick() {

            }
        };
        OnBtnClick sure = new OnBtnClick() {
            @Override
            public void onBtnClick() {
                categories.remove(groupPos);
                contentLists.remove(groupPos);
                adapter.notifyDataSetChanged();
            }
        };
        UseDialogControl.getInstance().showCommonDialog(this, "确定删除？", "取消", "确定", cancel, sure);
    }
}
