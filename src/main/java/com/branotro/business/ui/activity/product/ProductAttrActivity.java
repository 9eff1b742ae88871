/*
 * Lets the user pick product specification values from an expandable list of categories and return
 * them as a display string and a list of AttributeBean. loadSpecifications fetches the
 * specifications and fills two parallel lists: categoryLevels holds the groups, and contentLevels
 * holds each group's children at the same index. Entries already present in attributes are
 * pre-checked. Two radio buttons choose between the default mode, which returns nothing, and the
 * custom mode, in which onRightText collects the checked groups and children. The adapter reports
 * when all items are checked or cleared, and the radios follow that state.
 */
package com.branotro.business.ui.activity.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.AttrCategoryAdapter;
import com.branotro.business.ui.bean.AttrCategoryLevel;
import com.branotro.business.ui.bean.AttrContentLevel;
import com.branotro.business.ui.bean.AttributeBean;
import com.branotro.business.ui.bean.FieldBean;
import com.branotro.business.ui.bean.SpecificationBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.GsonUtils;
import com.branotro.business.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAttrActivity extends UniqueActivity
        implements ExpandableListView.OnGroupClickListener,
        TitleRightBar.OnTitleRightClickListener,
        CompoundButton.OnCheckedChangeListener,
        AttrCategoryAdapter.OnStateListener {

    TitleRightBar titleBar;
    AppCompatRadioButton radioDefault, radioCustom;
    ExpandableListView attrListView;

    int shopId = -1;
    int categoryId = -1;
    /**
     * Integer rather than int, passed through as the item id of the specification request.
     */
    Integer itemId = -1;
    /**
     * Attributes chosen earlier. Each value is a JSON list of objects with a label, the same shape
     * onRightText produces.
     */
    ArrayList<AttributeBean> attributes;

    private List<AttrCategoryLevel> categoryLevels;
    private List<List<AttrContentLevel>> contentLevels;
    private AttrCategoryAdapter adapter;

    void initData() {
        categoryLevels = new ArrayList<>();
        contentLevels = new ArrayList<>();
        adapter = new AttrCategoryAdapter(categoryLevels, contentLevels, this);
        // loadSpecifications uses adapter, so the adapter must be created before it is called. The
        // response arrives later and fills the lists the adapter already holds.
        loadSpecifications();
        bindAdapter();
        initListeners();
    }

    void handleRefresh(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("refresh"))) {
            loadSpecifications();
        }
    }

    private void loadSpecifications() {
        // Clears the old groups and children and redraws before the request, so stale entries are
        // not shown while the new data loads.
        categoryLevels.clear();
        contentLevels.clear();
        adapter.notifyDataSetChanged();
        ShopModel.specification(shopId, categoryId, 2, itemId,
                new OnHttpCallback<List<SpecificationBean>>() {
                    @Override
                    public boolean onError(BaseDataResponse<List<SpecificationBean>> response) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<List<SpecificationBean>> response) {
                        if (response == null || response.data == null) {
                            return;
                        }
                        List<SpecificationBean> data = response.data;
                        // Each specification adds one group and one child list at the same index.
                        // onRightText relies on this alignment when it calls contentLevels.get(i).
                        for (SpecificationBean specificationBean : data) {
                            String category = specificationBean.getName();
                            AttrCategoryLevel categoryLevel = new AttrCategoryLevel(specificationBean.getName(), false);
                            categoryLevels.add(categoryLevel);

                            /*Judgement if has selected.*/
                            if (attributes != null && attributes.size() > 0) {
                                for (AttributeBean attribute : attributes) {
                                    // A group starts checked when any earlier attribute has the
                                    // same name.
                                    if (attribute.getName().equals(specificationBean.getName())) {
                                        categoryLevel.setCheck(true);
                                    }
                                }
                            }

                            List<FieldBean> value = specificationBean.getValue();
                            List<AttrContentLevel> contentLevelList = new ArrayList<>();
                            for (FieldBean fieldBean : value) {
                                String fieldContent = fieldBean.getLabel();
                                AttrContentLevel contentLevel = new AttrContentLevel(fieldContent, false);
                                if (attributes != null && attributes.size() > 0) {
                                    for (AttributeBean attribute : attributes) {
                                        String attrValue = attribute.getValue();
                                        if (TextUtils.equals(attribute.getName(), category)) {
                                            Gson gson = new Gson();
                                            // The earlier attribute's value is parsed back from
                                            // JSON. The child is checked when one of the parsed
                                            // labels equals its label, so with a value of
                                            // [{"label":"L"}], only the child "L" of that category
                                            // starts checked.
                                            List<FieldBean> fieldBeans = gson.fromJson(attrValue, new TypeToken<List<FieldBean>>() {
                                            }.getType());
                                            for (FieldBean bean : fieldBeans) {
                                                if (bean.getLabel().equals(fieldContent)) {
                                                    contentLevel.setCheck(true);
                                                }
                                            }
                                        }
                                    }
                                }
                                contentLevelList.add(contentLevel);
                            }
                            contentLevels.add(contentLevelList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void bindAdapter() {
        // The adapter is attached only once, so later reloads reuse the same adapter and list
        // view.
        if (attrListView.getAdapter() == null) {
            attrListView.setAdapter(adapter);
            adapter.setExpandableListView(attrListView);
        }
    }

    private void initListeners() {
        titleBar.setOnTitleRightClickListener(this);
        attrListView.setOnGroupClickListener(this);
        adapter.setStateListener(this);
        // The initial radio state is set before the change listeners are attached, so this setup
        // does not trigger collapseAll.
        if (attributes != null && attributes.size() > 0) {
            radioCustom.setChecked(true);
        } else {
            radioDefault.setChecked(true);
        }
        radioDefault.setOnCheckedChangeListener(this);
        radioCustom.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.radio_default :
                if(isChecked && null!=adapter){
                    // Choosing the default mode collapses every group.
                    adapter.collapseAll();
                }
                break;
            case R.id.radio_custom :
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves expanding and collapsing a group to the ExpandableListView.
        return false;
    }

    void tvManager() {
        ProductAttrManagerActivity_.intentBuilder(this).setShopId(shopId).startForResult(10040);
    }

    @Override
    public void onRightText(View v) {
        ArrayList<AttributeBean> attributeBeans = new ArrayList<>();
        // The default mode returns an empty string and an empty list. Only the custom mode reads
        // the selections.
        if (radioCustom.isChecked()) {
            StringBuilder sb = new StringBuilder();
            int size = categoryLevels.size();
            for (int i = 0; i < size; i++) {
                AttrCategoryLevel level = categoryLevels.get(i);
                if (!level.isCheck()) {
                    continue;
                }

                String category = level.getCategory();
                AttributeBean attribute = new AttributeBean();
                List<Map<String, String>> contentList = new ArrayList<>();
                // Starts the category's section of the summary. For example, a group "Size" with
                // the children "S" and "L" checked becomes "Size（S、L）".
                sb.append(category).append("（");
                List<AttrContentLevel> contentLevels1 = contentLevels.get(i);
                int count = 0;
                for (AttrContentLevel contentLevel : contentLevels1) {
                    if (!contentLevel.isCheck()) {
                        continue;
                    }
                    count++;
                    String attrContent = contentLevel.getAttrContent();
                    if (!TextUtils.isEmpty(attrContent)) {
                        // The name is set on the first checked child that has text. A group whose
                        // checked children are all blank never gets a name and is left out of the
                        // upload list.
                        if (TextUtils.isEmpty(attribute.getName())) {
                            attribute.setName(category);
                        }

                        Map<String, String> contentMap = new HashMap<>();
                        contentMap.put("label", attrContent);
                        contentList.add(contentMap);
                    }
                    sb.append(contentLevel.getAttrContent()).append("、");
                }

                // Stores the labels as JSON so loadSpecifications can read them back when the
                // screen is opened again with these attributes.
                attribute.setValue(GsonUtils.toJson(contentList));
                if (!TextUtils.isEmpty(attribute.getName())) {
                    attributeBeans.add(attribute);
                }

                /*Remove the last one redundant character.*/
                int length = sb.length();
                // When at least one child is checked, the trailing "、" is replaced by "）". When
                // none is checked, the category name and "（" are removed. For "Size（", of length 5
                // with a category length of 4, that deletes from 0 to 5.
                if (count != 0) {
                    sb.deleteCharAt(length - 1);
                    sb.append("）");
                } else {
                    /*Remove unselected attribute again.*/
                    sb.delete(length - category.length() - 1, length);
                }
            }
            IntentBuilder builder = IntentBuilder.create(this);
            builder.putString("productAttr", sb.toString());
            builder.putParcelableList("productAttrUpload", attributeBeans);
            builder.finishWithResult();
        } else {
            IntentBuilder builder = IntentBuilder.create(this);
            builder.putString("productAttr", "");
            builder.putParcelableList("productAttrUpload", attributeBeans);
            builder.finishWithResult();
        }
    }

    @Override
    public void onAllCheckedChanged(boolean checked) {
        // Keeps the radios in step with the adapter: all items checked selects custom, and any
        // other state selects default.
        radioCustom.setChecked(checked);
        radioDefault.setChecked(!checked);
    }
}
