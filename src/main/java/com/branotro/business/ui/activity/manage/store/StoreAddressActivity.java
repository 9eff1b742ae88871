/*
 * Lets the user build a store address by choosing a province, then a city, then a zone from
 * server-fetched lists, plus typing a street and a detail line. Each bar tap loads one level
 * through StoreModel and opens a single-wheel picker tagged with that level. onOkBtnClick maps the
 * chosen name back to its code and clears the levels below it. A sticky event may prefill the form
 * when the activity registers with EventBus. Saving checks every field, copies the values into an
 * AddressStickyEvent, posts it, removes the sticky detail event and closes the screen.
 */
package com.branotro.business.ui.activity.manage.store;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.branotro.business.R;
import com.branotro.business.data.address.AddressStickyEvent;
import com.branotro.business.data.address.AddressStickyEventDetail;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.ProvinceBean;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.KeyboardUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class StoreAddressActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener, BaseWheelPickerDialog.OnBtnsClickListener {

    /**
     * Each picker is rebuilt on every tap, so these hold only the dialog most recently shown for
     * each level.
     */
    private SingleWheelPicker provincePicker, cityPicker, zonePicker;

    /**
     * Cleared and refilled by each successful load, so name-to-code lookups always search the
     * latest fetch for that level.
     */
    private ArrayList<ProvinceBean> provinces, cities, zones;

    private AddressStickyEvent address;

    /**
     * Set only from picker choices here; an empty value is what blocks loading the next level
     * down.
     */
    private String provinceCode, cityCode, zoneCode;

    private EventBus eventBus;

    TitleRightBar titleBar;

    OptionBar provinceBar, cityBar, zoneBar;

    AppCompatEditText streetEdit, detailEdit;

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] values) {

    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] values) {
        // The tag given at construction ("province", "city" or "zone") picks the branch, so the
        // tag strings must match those used in the show methods.
        if (dialog instanceof SingleWheelPicker) {
            String type = dialog.getTag();
            String value = values[0];
            if (TextUtils.equals("province", type)) {
                //选择的是省份
                for (int i = 0; i < provinces.size(); i++) {
                    // Matches by display name and keeps the first hit; if no name matches, the
                    // earlier code is left unchanged.
                    if (TextUtils.equals(provinces.get(i).getName(), value)) {
                        provinceCode = provinces.get(i).getCode();
                        break;
                    }
                }
                // A new province invalidates the city and zone, so their codes and texts are
                // cleared and both must be picked again.
                cityCode = "";
                zoneCode = "";
                provinceBar.setSubText(value);
                cityBar.setSubText("");
                zoneBar.setSubText("");
            } else if (TextUtils.equals("city", type)) {
                //选择的是城市
                for (int i = 0; i < cities.size(); i++) {
                    if (TextUtils.equals(cities.get(i).getName(), value)) {
                        cityCode = cities.get(i).getCode();
                        break;
                    }
                }
                // A new city invalidates only the zone; the province choice stays.
                zoneCode = "";
                cityBar.setSubText(value);
                zoneBar.setSubText("");
            } else if (TextUtils.equals("zone", type)) {
                //选择的是城区
                for (int i = 0; i < zones.size(); i++) {
                    if (TextUtils.equals(zones.get(i).getName(), value)) {
                        zoneCode = zones.get(i).getCode();
                        break;
                    }
                }
                zoneBar.setSubText(value);
            }
            return true;
        }
        // Non-picker dialogs are not handled and get the same true result.
        return true;
    }

    /**
     * Enforces top-down order: tapping city with no province code, or zone with no city code, only
     * shows a toast. For example, right after choosing a province cityCode is "", so a zone tap is
     * refused until a city is picked.
     */
    void onClick(View view) {
        // The keyboard is hidden first so it does not cover the picker or loading dialog.
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.province_bar:
                loadProvinces();
                break;
            case R.id.city_bar:
                if (!TextUtils.isEmpty(provinceCode)) {
                    loadCities();
                } else {
                    ToastUtils.showToast("请先选择省份");
                }
                break;
            case R.id.zone_bar:
                if (!TextUtils.isEmpty(cityCode)) {
                    loadZones();
                } else {
                    ToastUtils.showToast("请先选择市");
                }
                break;
        }
    }

    /**
     * Keeps list order, so picker entry i is the name of element i of the fetched list.
     */
    private List<String> toNameList(List<ProvinceBean> list) {
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            nameList.add(list.get(i).getName());
        }
        return nameList;
    }

    /*加载省份信息*/
    private void loadProvinces() {
        // The loading dialog is dismissed in both onSuccess and onError, so each request path
        // closes it.
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取地址信息...");
        StoreModel.getProvinceList(new OnHttpCallback<List<ProvinceBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                // A null or empty result leaves the previous provinces list in place and opens no
                // picker.
                if (response != null && response.data != null && response.data.size() > 0) {
                    provinces.clear();
                    provinces.addAll(response.data);
                    showProvincePicker(toNameList(response.data));
                } else {
                    ToastUtils.showToast("获取地址信息为空");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    /*加载城市信息*/
    private void loadCities() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取地址信息...");
        // Fetches cities for the current provinceCode, which onClick has already checked is
        // non-empty.
        StoreModel.getCityList(provinceCode, new OnHttpCallback<List<ProvinceBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null && response.data.size() > 0) {
                    cities.clear();
                    cities.addAll(response.data);
                    showCityPicker(toNameList(response.data));
                } else {
                    ToastUtils.showToast("获取地址信息为空");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    /*加载城区信息*/
    private void loadZones() {
        LoadDialogControl.getInstance().showLoadDialog(this, "正在获取地址信息...");
        // Fetches zones for the current cityCode, which onClick has already checked is non-empty.
        StoreModel.getZoneList(cityCode, new OnHttpCallback<List<ProvinceBean>>() {
            @Override
            public void onSuccess(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                if (response != null && response.data != null && response.data.size() > 0) {
                    zones.clear();
                    zones.addAll(response.data);
                    showZonePicker(toNameList(response.data));
                } else {
                    ToastUtils.showToast("获取地址信息为空");
                }
            }

            @Override
            public boolean onError(BaseDataResponse<List<ProvinceBean>> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }
        });
    }

    private void showProvincePicker(List<String> list) {
        // This tag routes the OK press to the province branch of onOkBtnClick.
        provincePicker = new SingleWheelPicker(this, list, "province");
        provincePicker.setOnBtnsClickListener(this);
        provincePicker.show();
    }

    private void showCityPicker(List<String> list) {
        cityPicker = new SingleWheelPicker(this, list, "city");
        cityPicker.setOnBtnsClickListener(this);
        cityPicker.show();
    }

    private void showZonePicker(List<String> list) {
        zonePicker = new SingleWheelPicker(this, list, "zone");
        zonePicker.setOnBtnsClickListener(this);
        zonePicker.show();
    }

    /**
     * Sticky, so the last AddressStickyEventDetail posted is delivered as soon as onStart
     * registers, on the main thread. Only the bar texts are filled; the three codes are not set
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEvent(AddressStickyEventDetail event) {
        // Sets the bars from the sticky event's fields as they stand.
        provinceBar.setSubText(event.getProvince());
        cityBar.setSubText(event.getCity());
        zoneBar.setSubText(event.getTown());
        String street = event.getAddress();
        // The postcode value goes into streetEdit and the address value into detailEdit.
        String detail = event.getPostcode();
        if (!TextUtils.isEmpty(detail)) {
            streetEdit.setText(detail);
            // The cursor is moved to the end only for values shorter than 20 characters.
            if (detail.length() < 20) {
                streetEdit.setSelection(detail.length());
            }
        }
        if (!TextUtils.isEmpty(street)) detailEdit.setText(street);
    }

    @Override
    public void onRightText(View v) {
        // Validation checks the bar texts in order (province, city, zone, street, detail) and
        // stops at the first empty one with a toast.
        String province = provinceBar.getSubText().trim();
        if (TextUtils.isEmpty(province)) {
            ToastUtils.showToast("请选择省份");
            return;
        }
        String city = cityBar.getSubText().trim();
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast("请选择城市");
            return;
        }
        String zone = zoneBar.getSubText().trim();
        if (TextUtils.isEmpty(zone)) {
            ToastUtils.showToast("请选择区");
            return;
        }
        String street = streetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(street)) {
            ToastUtils.showToast("请输入街道");
            return;
        }
        String detail = detailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showToast("请输入详细地址");
            return;
        }
        // The combined field joins the three names with no separator, such as "A" + "B" + "C"
        // giving "ABC".
        address.setProvinceCityArea(province + city + zone);
        address.setProvince(province);
        address.setArea(city);
        address.setHouseNumber(zone);
        address.setAddress(detail);

        // The street text and the three codes are stored in these setters as written; the codes
        // are whatever the last picker choices left, possibly empty.
        address.setTag(street);
        address.setCity(provinceCode);
        address.setTown(cityCode);
        address.setContactName(zoneCode);
        eventBus.post(address);
        // Removing the sticky detail event stops a later registration from prefilling with stale
        // data.
        eventBus.removeStickyEvent(AddressStickyEventDetail.class);
        finish();
    }

    @Override
    protected void onStart() {
        // The title listener is attached while started and detached in onStop, so saves only come
        // in while the screen is visible.
        titleBar.setOnTitleRightClickListener(this);
        // The isRegistered check avoids a second registration when onStart runs again after
        // onStop.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        titleBar.setOnTitleRightClickListener(null);
        // Unregisters early only when finishing; otherwise the subscription survives a stop and is
        // removed in onDestroy.
        if (isFinishing() && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initData has set eventBus.
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Must run before onStart and before any load or picker callback, since they all use these
     * lists, the address object and eventBus.
     */
    void initData() {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        zones = new ArrayList<>();
        address = new AddressStickyEvent();
        eventBus = EventBus.getDefault();
    }
}
