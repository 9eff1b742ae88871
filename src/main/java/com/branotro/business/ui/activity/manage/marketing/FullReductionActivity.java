/*
 * Collects and submits a spend-threshold discount: a mode, a store, a goods scope, the threshold
 * and reduction amounts, and a start and end date. On start it loads the stores without opening a
 * picker, selects the first store, then loads that store's goods and preselects the first item, or
 * the whole store when the store has no goods. Every picker reports back through onOkBtnClick,
 * which tells them apart by dialog class and by the tags "mode", "store", "goods",
 * "use_start_time" and "use_end_time". activityId and goodsScope are shared state set by both the
 * goods load and the goods picker. submitBtn checks the amounts and dates before
 * submitFullReduction sends them.
 */
package com.branotro.business.ui.activity.manage.marketing;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.view.LimitDecimalEditText;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 活动-满减管理
 */
public class FullReductionActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {
    OptionBar modeBar;
    OptionBar storeBar;
    OptionBar goodsBar;
    LimitDecimalEditText fullAmountEdit;
    LimitDecimalEditText reduceAmountEdit;
    TextView startDateView;
    TextView endDateView;

    private List<String> modeList;
    private SingleWheelPicker modePicker;
    /**
     * Each flag becomes true once its date picker has been seeded with the current month and day,
     * so later openings keep the user's last wheel position.
     */
    private boolean startDateSelected, endDateSelected;
    private DateWheelPickerDialog startDatePicker, endDatePicker;

    private List<MyStoreBean> storeList;
    private SingleWheelPicker storePicker;
    private List<GoodListBean> goodsList;
    private SingleWheelPicker goodsPicker;
    /**
     * Id of the store whose goods are listed. It is 0 until the store list loads, is set to the
     * first store on every store load, and changes when a store is picked by name.
     */
    private int selectedStoreId;

    /**
     * fullAmount and reduceAmount hold whole cents as strings, set in submitBtn: an entry of
     * "100.5" is sent as "10050".
     */
    private String shopType, activityCode, activityType, reduceAmount, fullAmount, receiveStartTime, receiveEndTime;
    /**
     * Stays null until a goods load or a goods pick sets it.
     */
    private String activityId;  //“全部商品”的时候传对应的门店id，“指定商品”的时候传对应的商品id
    private String startTime, endTime, goodsScope, usableTime;
    private Integer totalLimit, perUserLimit;
    private int useType;

    {
        shopType = "shop";  //活动类型
        activityCode = "";
        activityType = "MealDiscount";  //固定值
        // Both limits start at the same value and are not reassigned anywhere in this class.
        totalLimit = perUserLimit = 10000000;
        // This default holds only until the first goods load sets goodsScope to "item" or "shop".
        goodsScope = "item";  //商品范围
        useType = 1;  //使用范围
        usableTime = "00:00-24:00";  //可用时间段
    }

    /**
     * Must run after the view fields are set, because it writes default texts into them before
     * starting the first store load.
     */
    void initView() {

        modeList = new ArrayList<>();
        storeList = new ArrayList<>();
        goodsList = new ArrayList<>();

        final String[] modes = getResources().getStringArray(R.array.full_reduction_mode);
        Collections.addAll(modeList, modes);
        // The default label is the same string submitBtn compares against, so an untouched mode
        // submits shopType "shop".
        modeBar.setSubText(getString(R.string.dialog_modify_offers_mode_store));
        // Placeholder text until the initial goods load replaces it with the first item name.
        goodsBar.setSubText("全部商品");

        // Both amounts are capped at 999999, so the value times 100 (99,999,900) still fits in the
        // int used in submitBtn.
        fullAmountEdit.setMaxValue(999999);
        reduceAmountEdit.setMaxValue(999999);
        startDateView.setText(DateUtils.getToday());
        // Default window of 7 days keeps end after start, so the order checks in onOkBtnClick pass
        // until the user changes a date.
        endDateView.setText(DateUtils.getDateAfterDays(7));

        // show=false makes the success callback preselect the first store and chain into
        // loadGoodsList(false).
        loadStoreList(false);
    }

    /**
     * Each action has two ids, a container and an inner view, that lead to the same handler; any
     * other id is ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mode_bar_layout:
            case R.id.mode_bar_full_reduction:
                showModePicker();
                break;
            case R.id.store_bar_layout:
            case R.id.store_bar:
                // Every tap fetches the store list again, which resets the bar and selectedStoreId
                // to the first store before the picker opens.
                loadStoreList(true);
                break;
            case R.id.goods_bar_layout:
            case R.id.goods_bar_full_reduction:
                // Every tap fetches goods for the current selectedStoreId and then opens the goods
                // picker.
                loadGoodsList(true);
                break;
            case R.id.end_date_text:
            case R.id.end_date_view:
                showEndDatePicker();
                break;
            case R.id.save_full_red_layout:
            case R.id.submit_button_full_reduction:
                submitBtn();
                break;
            case R.id.start_date_text:
            case R.id.start_date_view:
                showStartDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 提交按钮点击<br/>
     * <p>
     * shopType	活动类型 shop:本店铺 merchant:商家通
     * activityId	“全部商品”的时候传对应的门店id，“指定商品”的时候传对应的商品id
     * activityType	活动类型 MealDiscount:满减
     * reduceAmount	满减活动的减免金额
     * fullAmount	满减活动的满金额
     * totalLimit	限领数量
     * perUserLimit	每人限领数量
     * receiveStartTime	领取开始时间
     * receiveEndTime	领取结束时间
     * startTime	使用开始时间
     * endTime	使用结束时间
     * goodsScope	商品范围 item：限定商品 shop：全部商品
     * usableTime	可用使用时间
     * useType 	使用范围
     */
    private void submitBtn() {
        // Returns without doing anything whenever ClickUtils.canClick() is false.
        if (!ClickUtils.canClick()) return;
        // Any mode label other than the default store label submits "merchant".
        shopType = TextUtils.equals(modeBar.getSubText(), getString(R.string.dialog_modify_offers_mode_store))
                ? "shop" : "merchant";  //活动类型

        //满金额不能为空
        String fullStr = ViewUtils.getEditTextValue(fullAmountEdit);
        // Holds the first failed check. Only the fully valid path returns before the toast, so
        // every other path shows exactly one message.
        String message = "";
        if (TextUtils.isEmpty(fullStr)) {
            message = "满金额不能为空";
        } else {
            // intValue drops the fraction after scaling, so "12.345" becomes 1234.5 and then 1234,
            // and "0.001" becomes 0 and fails the check below.
            BigDecimal fullDecimal = new BigDecimal(fullStr).multiply(BigDecimal.valueOf(100));
            if (fullDecimal.intValue() <= 0) {
                message = "满金额需要大于0";
            } else {
                fullAmount = String.valueOf(fullDecimal.intValue());

                String reduceStr = ViewUtils.getEditTextValue(reduceAmountEdit);
                if (TextUtils.isEmpty(reduceStr)) {
                    message = "减免金额不能为空";
                } else {
                    BigDecimal reduceDecimal = new BigDecimal(reduceStr).multiply(BigDecimal.valueOf(100));
                    if (reduceDecimal.intValue() <= 0) {
                        message = "减免金额需要大于0";
                    } else {
                        reduceAmount = String.valueOf(reduceDecimal.intValue());

                        // The threshold must be strictly larger: 50 and 50 both give 5000, so the
                        // pair is rejected.
                        if (fullDecimal.intValue() <= reduceDecimal.intValue()) {
                            message = "满金额必须大于减免金额!";
                        } else {
                            //领取时间范围
                            receiveStartTime = ViewUtils.getTextViewValue(startDateView);
                            receiveEndTime = ViewUtils.getTextViewValue(endDateView);
                            //使用时间范围
                            startTime = ViewUtils.getTextViewValue(startDateView);
                            endTime = ViewUtils.getTextViewValue(endDateView);

                            if (endTime.compareToIgnoreCase(receiveEndTime) >= 0) {
                                // On this path the method returns before the toast below; the
                                // request has its own loading dialog.
                                submitFullReduction();
                                return;
                            } else {
                                message = "可使用结束日期要大于等于可领取结束日期";
                            }
                        }
                    }
                }
            }
        }
        // Shows the single message chosen by the checks above.
        ToastUtils.showToast(message);
    }

    /**
     * 提交满减活动
     */
    private void submitFullReduction() {
        //请求中弹窗
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");

        // The arguments are passed by position, so their order must match
        // ShopModel.createFullReduction. activityId is a store id or a goods id depending on
        // goodsScope.
        ShopModel.createFullReduction(shopType, activityCode, activityType, reduceAmount, fullAmount, totalLimit, perUserLimit, activityId, goodsScope, receiveStartTime, receiveEndTime, startTime, endTime, useType, usableTime, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                //处理错误
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();

                // After success the screen is closed, so nothing here needs resetting.
                ToastUtils.showToast("发布成功");
                //关闭页面
                finish();
            }
        });
    }

    /**
     * 根据门店id获取商品列表
     */
    private void loadGoodsList(boolean show) {
        //请求中弹窗
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");

        // "on" is passed as the second argument as it stands. show=true opens the picker, and
        // show=false preselects silently.
        ShopModel.requestGoodsList(selectedStoreId, "on", new OnHttpCallback<List<GoodListBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<GoodListBean>> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                //处理错误
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<GoodListBean>> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();

                if (response != null) {
                    goodsList = response.data;
                    // An empty list falls back to the whole store when preselecting.
                    if (goodsList.size() > 0) {
                        // Silent preselect picks the first item: if its id is 37, activityId
                        // becomes "37" and the scope becomes "item".
                        if (!show) {
                            goodsBar.setSubText(goodsList.get(0).getItemName());
                            activityId = String.valueOf(goodsList.get(0).getId());
                            goodsScope = "item";
                        } else {
                            // Opening the picker leaves activityId and goodsScope unchanged until
                            // the user confirms a choice.
                            showGoodsPicker();
                        }
                    } else if (!show) {
                        goodsBar.setSubText("全部商品");
                        // For whole-store scope, the store id is sent as activityId.
                        activityId = String.valueOf(selectedStoreId);
                        goodsScope = "shop";
                    }

                }
            }
        });
    }

    /**
     * no request
     */
    private void showGoodsPicker() {
        // "全部商品" is always the first entry, and goods names follow in goodsList order. A new
        // picker is built on each call because the list can change.
        List<String> goodsNames = new ArrayList<>();
        goodsNames.add("全部商品");
        int len = goodsList.size();
        for (int i = 0; i < len; i++) {
            goodsNames.add(goodsList.get(i).getItemName());
        }
        goodsPicker = new SingleWheelPicker(this, goodsNames, "goods");
        goodsPicker.setOnBtnsClickListener(this);
        // Network callbacks can arrive after the screen starts finishing, and showing a dialog
        // then would fail to attach a window.
        if (!isFinishing()) {
            goodsPicker.show();
        }
    }

    /**
     * 获取所有门店
     */
    private void loadStoreList(boolean show) {
        //请求中弹窗
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");

        // On success the first store becomes the default on every call, whether or not the picker
        // is shown.
        ShopModel.requestNewStoreList(new OnHttpCallback<List<MyStoreBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<MyStoreBean>> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();
                //处理错误
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<MyStoreBean>> response) {
                //取消弹窗
                LoadDialogControl.getInstance().dismissDialog();

                if (response != null) {
                    storeList = response.data;
                    // An empty store list leaves selectedStoreId, the store bar and the goods
                    // untouched.
                    if (storeList.size() > 0) {
                        //默认显示第1个门店
                        storeBar.setSubText(storeList.get(0).getShopName());
                        selectedStoreId = storeList.get(0).getId();

                        // show=false chains the goods load, so initView ends with goods
                        // preselected for the first store.
                        if (show) {
                            showStorePicker();
                        } else {
                            //加载商品列表
                            loadGoodsList(false);
                        }
                    }
                }
            }
        });

    }

    /**
     * 显示门店选择器
     */
    private void showStorePicker() {
        // Names are listed in storeList order. onOkBtnClick maps the choice back by name, so
        // stores with duplicate names resolve to the first match.
        List<String> storeNames = new ArrayList<>();
        for (int i = 0; i < storeList.size(); i++) {
            storeNames.add(storeList.get(i).getShopName());
        }
        storePicker = new SingleWheelPicker(this, storeNames, "store");
        storePicker.setOnBtnsClickListener(this);
        if (!isFinishing()) {
            storePicker.show();
        }
    }

    /**
     * end date
     */
    private void showEndDatePicker() {
        // The picker is created once and reused for the life of the screen.
        if (endDatePicker == null) {
            endDatePicker = new DateWheelPickerDialog(FullReductionActivity.this, "use_end_time");
        }
        // Only the first opening seeds the current month and day; later openings keep the previous
        // wheel position.
        if (!endDateSelected) {
            endDatePicker.setMonth(DateUtils.getMonth());
            endDatePicker.setSelectedItem(DateUtils.getCurrentDateItem());
            endDateSelected = true;
        }
        endDatePicker.setOnBtnsClickListener(this);
        endDatePicker.show();
    }

    /**
     * start date
     */
    private void showStartDatePicker() {
        // Same lazy creation and one-time seeding as the end-date picker, under the tag
        // "use_start_time".
        if (startDatePicker == null) {
            startDatePicker = new DateWheelPickerDialog(FullReductionActivity.this, "use_start_time");
        }
        if (!startDateSelected) {
            startDatePicker.setMonth(DateUtils.getMonth());
            startDatePicker.setSelectedItem(DateUtils.getCurrentDateItem());
            startDateSelected = true;
        }
        startDatePicker.setOnBtnsClickListener(this);
        startDatePicker.show();
    }

    /**
     * mode
     */
    private void showModePicker() {
        // Built once from modeList and reused; the listener is set again on every show.
        if (modePicker == null) {
            modePicker = new SingleWheelPicker(this, modeList, "mode");
        }
        modePicker.setOnBtnsClickListener(this);
        modePicker.show();
    }

    /**
     * Returns false only when a date is rejected, and true in every other case. The dialog class
     * and then the tag decide which field is updated.
     */
    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog baseWheelPickerDialog, String[] values) {
        if (baseWheelPickerDialog instanceof DateWheelPickerDialog) {
            // The first three wheel values are joined with "-" and compared as plain text with
            // DateUtils.getToday(), so both must use the same zero-padded layout for the order to
            // hold.
            String dateText = values[0].concat("-").concat(values[1]).concat("-").concat(values[2]);
            if (dateText.compareTo(DateUtils.getToday()) >= 0) {
                String startText = startDateView.getText().toString();
                String endText = endDateView.getText().toString();

                String flag = baseWheelPickerDialog.getTag();
                if (TextUtils.equals("use_start_time", flag)) {
                    // A start equal to the current end date is accepted.
                    if (dateText.compareToIgnoreCase(endText) <= 0) {
                        startDateView.setText(dateText);
                        return true;
                    } else {
                        ToastUtils.showToast("使用开始日期要小于结束日期");
                        return false;
                    }
                } else if (TextUtils.equals("use_end_time", flag)) {
                    // An end equal to the current start date is accepted.
                    if (dateText.compareToIgnoreCase(startText) >= 0) {
                        endDateView.setText(dateText);
                        return true;
                    } else {
                        ToastUtils.showToast("使用开始日期要大于结束日期");
                        return false;
                    }
                }
            } else {
                ToastUtils.showToast("使用时间不能小于今天");
                return false;
            }

        } else if (baseWheelPickerDialog instanceof SingleWheelPicker) {
            String flag = baseWheelPickerDialog.getTag();
            // For single wheels, values[0] is the chosen label.
            String value = values[0];
            if (TextUtils.equals("mode", flag)) {
                modeBar.setSubText(value);
            } else if (TextUtils.equals("store", flag)) {
                // The store is matched by name. The match updates selectedStoreId and reloads
                // goods silently, so the goods bar resets to the new store's first item, or to the
                // whole store.
                int len = storeList.size();
                for (int i = 0; i < len; i++) {
                    if (TextUtils.equals(storeList.get(i).getShopName(), value)) {
                        //保存对应的门店id
                        selectedStoreId = storeList.get(i).getId();
                        loadGoodsList(false);
                        break;
                    }
                }
                // The label is set even when no store name matched.
                storeBar.setSubText(value);
            } else if (TextUtils.equals("goods", flag)) {
                // For the whole store, the id comes from the store whose name is currently shown
                // on the store bar.
                if (TextUtils.equals("全部商品", value)) {
                    String shopName = storeBar.getSubText();
                    goodsScope = "shop";
                    int len = storeList.size();
                    for (int i = 0; i < len; i++) {
                        if (TextUtils.equals(storeList.get(i).getShopName(), shopName)) {
                            activityId = String.valueOf(storeList.get(i).getId());
                            break;
                        }
                    }
                } else {
                    // For a specific item, the id is found by name, and duplicate names take the
                    // first match.
                    goodsScope = "item";
                    int len = goodsList.size();
                    for (int i = 0; i < len; i++) {
                        if (TextUtils.equals(goodsList.get(i).getItemName(), value)) {
                            activityId = String.valueOf(goodsList.get(i).getId());
                            break;
                        }
                    }
                }

                goodsBar.setSubText(value);
            }
        }
        // Mode, store and goods picks, and a date dialog with an unknown tag, all reach this
        // return.
        return true;
    }

    /**
     * Left empty; only confirm clicks change state on this screen.
     */
    @Override
    public void onClearBtnClick(BaseWheelPickerDialog baseWheelPickerDialog, String[] strings) {
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog baseWheelPickerDialog) {
    }
}
