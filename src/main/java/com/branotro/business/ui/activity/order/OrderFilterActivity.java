/*
 * Collects order-list filters and starts OrderListActivity with them: a ship date, a delivery
 * address, a store, a receiver phone, an order number, dining types and order statuses. The date,
 * address and store pickers all report back to this activity as their button listener, and
 * onOkBtnClick tells them apart by dialog class. Picker choices, search results and checkbox
 * changes are stored in fields (buildingCode, siteCode, storeId, filterTypeMap and the status
 * flags). The OK click validates the form, reads those fields and passes them on. resetFilters
 * clears the same fields and views.
 */
package com.branotro.business.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.PointListBean.ShipAddressBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.model.StoreCallBack;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DoubleWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.RegexUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

@EActivity(R.layout.activity_order_filter)
public class OrderFilterActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {

    @ViewById
    TextView dateText;
    @ViewById
    TextView addressText;

    @ViewById
    EditText phoneEdit;
    @ViewById
    TextView storeText;
    @ViewById
    EditText orderNoEdit;
    @ViewById
    CheckBox filterCheckBox1;
    @ViewById
    CheckBox filterCheckBox2;
    @ViewById
    CheckBox filterCheckBox3;
    @ViewById
    CheckBox filterCheckBox4;

    @ViewById
    CheckBox filterCheckBox5;
    @ViewById
    CheckBox filterCheckBox6;
    @ViewById
    CheckBox filterCheckBox7;
    @ViewById
    CheckBox filterCheckBox8;

    @ViewById
    CheckBox filterCheckBox9;
    @ViewById
    CheckBox filterCheckBox10;
    @ViewById
    CheckBox filterCheckBox11;

    /**
     * Status flags set by onFilterChecked; on OK each true flag adds one fixed status name to
     * stateList.
     */
    private boolean mchAcceptChecked;
    private boolean mealReadyChecked;
    private boolean deliveringChecked;
    private boolean completedChecked;
    private boolean deliveredChecked;
    private boolean cancelledChecked;
    private boolean invalidChecked;

    private SingleWheelPicker addressPicker;
    private DateWheelPickerDialog dateDialog;
    private DoubleWheelPickerDialog storeDialog;
    /**
     * Makes showDatePicker seed the month and selected item only on the first opening; later
     * openings skip that step.
     */
    private boolean dateInitialized;
    /**
     * Cache of the last loaded store list, used by onOkBtnClick to turn a picked store name back
     * into its id.
     */
    private List<MyStoreBean> stores;
    private LinkedHashMap<String, List<String>> storeGroups;
    /**
     * Addresses from the last fetch, used by onOkBtnClick to map the picked label to buildingCode
     * and siteCode.
     */
    private List<ShipAddressBean> shipAddresses;
    /**
     * These stay null until a selection is made, and they go to the list screen as-is, so null
     * means that filter is not applied.
     */
    private String buildingCode;
    private String siteCode;
    private Integer storeId;
    /**
     * One entry per dining-type checkbox, under keys 0, 1, 2 and 4. The value is the type label
     * while checked and "" once unchecked. On OK only non-empty values are sent, and HashMap
     * iteration leaves their order unspecified.
     */
    private HashMap<Integer, String> filterTypeMap = new HashMap<>(4);

    @AfterViews
    void initData() {
        // The date starts as today and the store starts as the session's store, so OK with an
        // untouched form still filters by both.
        String dateStr = DateUtils.getTodayDate();
        dateText.setText(dateStr);
        shipAddresses = new ArrayList<>();
        stores = new ArrayList<>();
        storeGroups = new LinkedHashMap<>();

        if (UserSession.getStore() != null) {
            storeId = UserSession.getStoreId();
            String shopName = UserSession.getStore().getShopName();
            storeText.setText(shopName);

        }
    }


    /**
     * Request code 11112 matches the startForResult call in onSearchClick. A null intent or a
     * missing "shopbean" extra leaves the current store choice unchanged.
     */
    @OnActivityResult(11112)
    void onStoreResult(Intent data) {
        if (data != null) {
            MyStoreBean selectedStore = data.getParcelableExtra("shopbean");
            if (selectedStore != null) {
                storeText.setText(selectedStore.getShopName());
                storeId = selectedStore.getId();
            }
        }
    }

    @Click({R.id.dateText, R.id.addressText, R.id.storeText, R.id.resetBtn, R.id.okBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateTxt:
                showDatePicker();
                break;
            case R.id.addressTxt:
                // Fetches delivery addresses behind a loading dialog. Each label is the site name
                // plus the "外卖柜" suffix, or the building name when the site name is empty. For
                // example, site "A" gives "A外卖柜", and an empty site with building "B" gives "B".
                OrdersModel model = new OrdersModel(this);
                LoadDialogControl.getInstance().showLoadDialog(this, "获取数据中...");
                model.getShipAddress(new OnHttpCallback<List<ShipAddressBean>>() {
                    @Override
                    public void onSuccess(BaseDataResponse<List<ShipAddressBean>> r) {
                        LoadDialogControl.getInstance().dismissDialog();
                        List<ShipAddressBean> data = r.data;
                        // When data is null the dialog is already dismissed and nothing else
                        // happens; shipAddresses keeps its earlier contents.
                        if (data != null) {
                            shipAddresses = data;
                            List<String> addressStrs = new ArrayList<>();
                            for (int i = 0; i < shipAddresses.size(); i++) {
                                String siteName = shipAddresses.get(i).getSiteName();
                                addressStrs.add(TextUtils.isEmpty(siteName) ? shipAddresses.get(i).getBuildingName() : siteName.concat("外卖柜"));
                            }
                            if (addressStrs.size() == 0) {
                                ToastUtils.showToast("暂无可用配送地址");
                                return;
                            }
                            showAddressPicker(addressStrs);
                        }
                    }

                    @Override
                    public boolean onError(BaseDataResponse<List<ShipAddressBean>> r) {
                        LoadDialogControl.getInstance().dismissDialog();
                        return false;
                    }
                });
                break;
            case R.id.storeTxt:
                // The store list is delivered to onStoresLoaded, which groups it and opens the
                // two-wheel store picker.
                StoreCallBack.storeList(this, true, list -> {
                    onStoresLoaded(list);
                });
                break;
            case R.id.resetBtn:
                resetFilters();
                break;
            case R.id.okBtn:
                // Inputs are validated before any navigation. An order number or phone that fails
                // its check shows a toast and returns, so the list screen is not started.
                String time = ViewUtils.getTextViewValue(dateText);
                String phone = ViewUtils.getEditTextValue(phoneEdit);
                String orderNumStr = ViewUtils.getEditTextValue(orderNoEdit);
                Integer orderNo = null;
                if (!TextUtils.isEmpty(orderNumStr)) {
                    try {
                        // Integer.valueOf rejects anything that is not a plain int. "12a" and
                        // "2147483648" (above Integer.MAX_VALUE) both land in the catch.
                        orderNo = Integer.valueOf(orderNumStr);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("订单号格式不对");
                        return;
                    }
                }
                String storeName = ViewUtils.getTextViewValue(storeText);
                String address = ViewUtils.getTextViewValue(addressText);
                // The phone is optional and is format-checked only when something was typed.
                if (!TextUtils.isEmpty(phone)) {
                    if (!RegexUtils.isMobileNumber(phone)) {
                        ToastUtils.showToast("手机号码格式不对");
                        return;
                    }
                }
                // Statuses are added in this fixed order, whatever order the boxes were ticked in.
                ArrayList<String> stateList = new ArrayList<>();
                if (mchAcceptChecked) {
                    stateList.add("MchAccept");
                }
                if (mealReadyChecked) {
                    stateList.add("MealReady");
                }
                if (deliveringChecked) {
                    stateList.add("Delivering");
                }
                if (completedChecked) {
                    stateList.add("Completed");
                }
                if (deliveredChecked) {
                    stateList.add("Delivered");
                }
                if (cancelledChecked) {
                    stateList.add("Cancelled");
                }
                if (invalidChecked) {
                    stateList.add("Invalid");
                }
                ArrayList<String> typesList = new ArrayList<>(4);
                Set<Integer> keys = filterTypeMap.keySet();
                for (Integer key : keys) {
                    String value = filterTypeMap.get(key);
                    // Skips the "" values left behind when a dining-type box is unchecked.
                    if (!TextUtils.isEmpty(value)) {
                        typesList.add(value);
                    }
                }
                // Unset filters (null buildingCode, siteCode or storeId, or a null order number)
                // are passed through as null.
                OrderListActivity_.getIntentBuilder(this)
                        .withReceiverMobile(phone)
                        .withBuildingCode(buildingCode)
                        .withShipDate(time)
                        .withShopId(storeId)
                        .withOrderShort(orderNo)
                        .withDiningType(typesList)
                        .withSiteCode(siteCode)
                        .withStatuses(stateList)
                        .withBuildingName(address)
                        .withShopName(storeName).start();
                break;
        }
    }

    private void showAddressPicker(List<String> addressStrs) {

        if (addressPicker == null) {
            addressPicker = new SingleWheelPicker(this, addressStrs, "address");
        }
        addressPicker.setOnBtnsClickListener(this);
        addressPicker.show();
    }

    private void showDatePicker() {
        if (dateDialog == null) {
            dateDialog = new DateWheelPickerDialog(this, "time");
        }
        // The month and selection are set once per activity; after that the dialog is only
        // re-shown.
        if (!dateInitialized) {
            dateDialog.setMonth(DateUtils.getMonth());
            dateDialog.setSelectedItem(DateUtils.getSelectedDate());
            dateInitialized = true;
        }
        dateDialog.setOnBtnsClickListener(this);
        dateDialog.show();
    }

    private void showStorePicker(LinkedHashMap<String, List<String>> groups) {
        // A new dialog is built each time from the latest groups. Its search entry leads to
        // onSearchClick.
        storeDialog = new DoubleWheelPickerDialog(this, groups);
        storeDialog.setOnBtnsClickListener(this);
        storeDialog.setSearchVisibility();
        storeDialog.show();
    }

    private void onStoresLoaded(List<MyStoreBean> list) {

        // Both caches are cleared first, so name lookups in onOkBtnClick only ever use the latest
        // list. An empty list shows a toast and leaves both caches empty with no picker shown.
        stores.clear();
        storeGroups.clear();
        if (list.size() == 0) {
            ToastUtils.showToast("暂无店铺");
            return;
        }
        stores.addAll(list);
        int size = list.size();
        List<String> onBusiness = new ArrayList<>();
        List<String> paused = new ArrayList<>();
        List<String> closed = new ArrayList<>();
        // Stores whose status is not "Open", "Pause" or "Close" stay in stores but appear in no
        // picker group.
        for (int i = 0; i < size; i++) {
            MyStoreBean storeBean = stores.get(i);
            String shopName = storeBean.getShopName();
            if (TextUtils.equals(storeBean.getStatus(), "Open")) {//营业中
                onBusiness.add(shopName);
            } else if (TextUtils.equals(storeBean.getStatus(), "Pause")) {//暂停营业
                paused.add(shopName);
            } else if (TextUtils.equals(storeBean.getStatus(), "Close")) {//歇业中
                closed.add(shopName);
            }
            // LinkedHashMap keeps the three groups in this insertion order, and putting an
            // existing key again does not move it.
            storeGroups.put("营业中", onBusiness);
            storeGroups.put("临时关店", paused);
            storeGroups.put("永久关店", closed);
        }

        showStorePicker(storeGroups);
    }

    /**
     * Clearing the checkboxes fires onFilterChecked, which resets the type map entries and state
     * flags. storeId, buildingCode and siteCode are cleared here too, so no store or address filter
     * remains after a reset.
     */
    public void resetFilters() {
        storeId = null;
        buildingCode = null;
        siteCode = null;
        // The date is reset to today rather than blanked, so OK after a reset still sends a ship
        // date.
        String currentDate = DateUtils.getTodayDate();
        dateText.setText(currentDate);
        addressText.setText("");
        phoneEdit.getText().clear();
        storeText.setText("");
        orderNoEdit.getText().clear();

        filterCheckBox1.setChecked(false);
        filterCheckBox2.setChecked(false);
        filterCheckBox3.setChecked(false);
        filterCheckBox4.setChecked(false);

        filterCheckBox5.setChecked(false);
        filterCheckBox6.setChecked(false);
        filterCheckBox7.setChecked(false);
        filterCheckBox8.setChecked(false);

        filterCheckBox9.setChecked(false);
        filterCheckBox10.setChecked(false);
        filterCheckBox11.setChecked(false);

    }


    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] selectedItems) {
        if (dialog instanceof SingleWheelPicker) {
            // Strips the suffix added when the labels were built, e.g. "A外卖柜" becomes "A". The
            // first address whose site name, or building name when the site is empty, equals the
            // result supplies both codes. If nothing matches, buildingCode and siteCode keep their
            // previous values.
            String address = selectedItems[0].replace("外卖柜", "");
            addressText.setText(address);
            for (int i = 0; i < shipAddresses.size(); i++) {
                String siteName = shipAddresses.get(i).getSiteName();
                if (TextUtils.isEmpty(siteName)) {
                    siteName = shipAddresses.get(i).getBuildingName();
                }
                if (address.equals(siteName)) {
                    buildingCode = shipAddresses.get(i).getBuildingCode();
                    siteCode = shipAddresses.get(i).getSiteCode();
                    break;
                }
            }

        } else if (dialog instanceof DoubleWheelPickerDialog) {
            // The second wheel holds store names. "全部" leaves shopId null, which clears the store
            // filter. Any other name maps to the first cached store with exactly that name.
            String store = selectedItems[1];
            storeText.setText(store);
            Integer shopId = null;
            if (!TextUtils.equals(store, "全部")) {
                int i = 0;
                for (; i < stores.size(); i++) {
                    if (TextUtils.equals(store, stores.get(i).getShopName())) {
                        shopId = stores.get(i).getId();
                        break;
                    }
                }
                // 未找到该店铺时保留原来的选择
                if (i == stores.size()) {
                    return true;
                }
            }
            this.storeId = shopId;
        } else if (dialog instanceof DateWheelPickerDialog) {

            // The three wheel values are joined with "-" in the order the dialog returns them.
            String date = selectedItems[0] + "-" + selectedItems[1] + "-" + selectedItems[2];


            dateText.setText(date);


        }

        return true;
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] selectedItems) {

    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

        // The result returns through onStoreResult under the same request code, 11112.
        SearchStoreActivity_.newIntentBuilderFromContext(this).startForResult(11112);
    }

    @CheckedChange({R.id.filterCheckBox1, R.id.filterCheckBox2, R.id.filterCheckBox3, R.id.filterCheckBox4, R.id.filterCheckBox5, R.id.filterCheckBox6, R.id.filterCheckBox7, R.id.filterCheckBox8, R.id.filterCheckBox9, R.id.filterCheckBox10, R.id.filterCheckBox11})
    void onFilterChecked(CompoundButton button, boolean checked) {
        // Cases for the first four boxes write dining-type labels to filterTypeMap under keys 0,
        // 1, 2 and 4 (key 3 is never used). The remaining cases each set one status flag that the
        // OK click reads.
        switch (button.getId()) {
            case R.id.filter_checkbox_1:
                filterTypeMap.put(0, checked ? "外卖" : "");
                break;
            case R.id.filter_checkbox_2:
                filterTypeMap.put(1, checked ? "桌贴送餐" : "");
                break;
            case R.id.filter_checkbox_3:
                filterTypeMap.put(2, checked ? "打包带走" : "");
                break;
            case R.id.filter_checkbox_4:
                filterTypeMap.put(4, checked ? "堂食预订" : "");
                break;

            case R.id.filter_checkbox_5:
                mchAcceptChecked = checked;
                break;
            case R.id.filter_checkbox_6:
                mealReadyChecked = checked;
                break;
            case R.id.filter_checkbox_7:
                deliveringChecked = checked;
                break;
            case R.id.filter_checkbox_8:
                completedChecked = checked;
                break;
            case R.id.filter_checkbox_9:
                deliveredChecked = checked;
                break;
            case R.id.filter_checkbox_10:
                invalidChecked = checked;
                break;
            case R.id.filter_checkbox_11:
                cancelledChecked = checked;
                break;
        }
    }
}
