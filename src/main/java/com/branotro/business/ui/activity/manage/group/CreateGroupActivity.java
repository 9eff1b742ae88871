/*
 * Runs the screen that creates a group-buy activity for one shop's good and submits it to the
 * server. Picking a good opens StoreGoodsActivity_ for a result, which fills the spec price rows
 * and starts a ship-time request that fills the delivery-slot rows. Date and wheel pickers all
 * report back through onOkBtnClick, which stores the start and end dates, duration and person
 * counts in fields. The submit button checks those fields, each spec's group price and the stock
 * in a fixed order, builds CreateGroupParams and sends it through GroupModel; on success it opens
 * the group record screen and finishes. goodsList and timeSlotList are the lists the two adapters
 * are built on, so initData must create them before the adapters.
 */
package com.branotro.business.ui.activity.manage.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.widget.dialog.fragments.MessageDialogFragment;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.group.CreateGroupParams;
import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.activity.premium.GroupRecordActivity_;
import com.branotro.business.ui.adapter.group.CreateGroupGoodsAdapter;
import com.branotro.business.ui.adapter.group.CreateGroupTimeSlotAdapter;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.group.CreateGroupGoodsBean;
import com.branotro.business.ui.bean.group.GroupListBean;
import com.branotro.business.ui.bean.group.GroupTimeSlotBean;
import com.branotro.business.ui.bean.group.ShipTimesBean;
import com.branotro.business.ui.model.GroupModel;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;
import com.branotro.business.utils.DateUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_create_group)
public class CreateGroupActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener, CreateGroupTimeSlotAdapter.OnTimeSlotCheckedListener {

    @ViewById(R.id.goodsPlaceholder)
    TextView goodsPlaceholder;
    @ViewById(R.id.goodsInfoLayout)
    LinearLayout goodsInfoLayout;
    @ViewById(R.id.shipTimeTip)
    TextView shipTimeTip;
    @ViewById(R.id.goodsRecycler)
    KpRecyclerView goodsRecycler;
    @ViewById(R.id.timeSlotRecycler)
    KpRecyclerView timeSlotRecycler;
    /**
     * Built in initRecyclerViews on goodsList itself, so handleGoodResult refills that same list
     * in place and only needs notifyDataSetChanged.
     */
    private CreateGroupGoodsAdapter goodsAdapter;
    private List<CreateGroupGoodsBean> goodsList;
    /**
     * Backs timeSlotAdapter; loadShipTimes refills this list and hands it back through setNewData,
     * while the error and clear paths pass null instead.
     */
    private List<GroupTimeSlotBean> timeSlotList;
    private CreateGroupTimeSlotAdapter timeSlotAdapter;
    /**
     * Shop id is passed to the ship-time request, the goods picker, the create request and the
     * record screen.
     */
    @Extra
    Integer shopId;
    @Extra
    Integer bizZoneId;
    private GroupModel groupModel;
    /**
     * Stays null until a good comes back from the picker; submit shows "请选择商品" while it is null.
     */
    private GoodListBean selectedGood;
    private DateWheelPickerDialog startDatePicker;
    /**
     * Set after the first open so the month list and today's selection are loaded only once; later
     * opens keep the wheel where the user left it.
     */
    private boolean startDatePicked;
    private DateWheelPickerDialog endDatePicker;
    private boolean endDatePicked;
    /**
     * startDate is set to today in initData, while endDate stays null until the end picker is
     * confirmed, which the "请选择活动结束日期" check relies on.
     */
    private String startDate;
    private String endDate;
    private SingleWheelPicker groupDatePicker;
    private SingleWheelPicker maxPersonPicker;
    private SingleWheelPicker minPersonPicker;
    private List<String> groupDateOptions;
    private List<String> personOptions;
    /**
     * Null means not chosen yet; submit checks both for null before comparing them.
     */
    private Integer maxPersonNum;
    private Integer minPersonNum;
    @ViewById(R.id.stockEdit)
    EditText stockEdit;
    @ViewById(R.id.goodsLogo)
    ImageView goodsLogo;
    @ViewById(R.id.goodsName)
    TextView goodsNameView;
    @ViewById(R.id.startDate)
    TextView startDateView;
    @ViewById(R.id.endDate)
    TextView endDateView;
    @ViewById(R.id.groupDateBar)
    OptionBar groupDateBar;
    @ViewById(R.id.maxPersonBar)
    OptionBar maxPersonBar;
    @ViewById(R.id.minPersonBar)
    OptionBar minPersonBar;
    /**
     * Minutes chosen in the group-date picker; 0 means nothing chosen and blocks submit.
     */
    private int duration = 0;
    /**
     * Selected slot ranges joined with ";", rebuilt on every submit from the slot adapter's data.
     */
    private String shipTimeRange = "";

    /**
     * 获取配送时段
     */
    private void loadShipTimes(Integer goodId) {
        // Both the error and the empty-result paths show the same red tip and clear the slot rows,
        // so slots of a previous good never stay on screen.
        StoreModel.getShopShipTime(shopId, goodId, new OnHttpCallback<ShipTimesBean>() {

            @Override
            public boolean onError(BaseDataResponse<ShipTimesBean> response) {
                shipTimeTip.setVisibility(View.VISIBLE);
                timeSlotAdapter.setNewData(null);
                shipTimeTip.setText("营业时间内无可配送时段，请更换商品");
                shipTimeTip.setTextColor(getResources().getColor(R.color.delete_bg));
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ShipTimesBean> response) {
                // A missing body or an empty slot list shows the tip and clears the slots of any
                // previously selected good.
                if (response == null || response.data == null || response.data.getShipTimes().size() <= 0) {
                    shipTimeTip.setVisibility(View.VISIBLE);
                    shipTimeTip.setText("营业时间内无可配送时段，请更换商品");
                    shipTimeTip.setTextColor(getResources().getColor(R.color.delete_bg));
                    timeSlotAdapter.setNewData(null);
                } else {
                    shipTimeTip.setVisibility(View.GONE);
                    List<String> list = response.data.getShipTimes();
                    // Old slots are removed before the new ones are added, so the list holds only
                    // the current good's slots.
                    if (timeSlotList.size() > 0) {
                        timeSlotList.clear();
                    }
                    for (String s : list) {
                        // Each slot is created with true; submit later keeps only slots whose
                        // isSelect() is true.
                        GroupTimeSlotBean bean = new GroupTimeSlotBean(s, true);
                        timeSlotList.add(bean);
                    }
                    timeSlotAdapter.setNewData(timeSlotList);
                }

            }
        });
    }

    /**
     * 创建拼团
     */
    private void createGroup(CreateGroupParams params) {
        // The loading dialog is dismissed in both the error and the success callback.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        groupModel.createGroup(params, new OnHttpCallback<GroupListBean>() {
            @Override
            public boolean onError(BaseDataResponse<GroupListBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<GroupListBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("创建成功");
                // The record screen's tab depends on the start date: 1 when it is today, 0
                // otherwise.
                GroupRecordActivity_.intent(CreateGroupActivity.this)
                        .setShopId(shopId)
                        .setCurrentItem(DateUtils.isToday(startDate) ? 1 : 0)
                        .start();
                // Finishing removes the filled form so back does not return to it after a
                // successful create.
                finish();
            }
        });
    }

    private void initRecyclerViews() {
        // Adapters take the lists created in initData, so this must run after those assignments.
        goodsAdapter = new CreateGroupGoodsAdapter(goodsList);
        timeSlotAdapter = new CreateGroupTimeSlotAdapter(timeSlotList);
        // Registers this activity so a tap on a slot row reaches onTimeSlotChecked.
        timeSlotAdapter.setListener(this);

        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycler.setAdapter(goodsAdapter);
        timeSlotRecycler.setLayoutManager(new LinearLayoutManager(this));
        timeSlotRecycler.setAdapter(timeSlotAdapter);
    }

    private void showEndDatePicker() {
        // Created once and reused; the tag "endTime" is what onOkBtnClick matches to store the end
        // date.
        if (endDatePicker == null) {
            endDatePicker = new DateWheelPickerDialog(this, "endTime");
        }

        if (!endDatePicked) {
            endDatePicker.setMonth(DateUtils.getMonthList());
            endDatePicker.setSelectedItem(DateUtils.getTodaySelection());
            endDatePicked = true;
        }

        // The listener is set on every open, before show.
        endDatePicker.setOnBtnsClickListener(this);
        endDatePicker.show();
    }

    private void showStartDatePicker() {
        if (startDatePicker == null) {
            startDatePicker = new DateWheelPickerDialog(this, "startTime");
        }

        // Only on the first open is the wheel filled with DateUtils' month list and moved to
        // today.
        if (!startDatePicked) {
            startDatePicker.setMonth(DateUtils.getMonthList());
            startDatePicker.setSelectedItem(DateUtils.getTodaySelection());
            startDatePicked = true;
        }

        startDatePicker.setOnBtnsClickListener(this);
        startDatePicker.show();
    }

    @SuppressLint("DefaultLocale")
    @AfterViews
    void initData() {
        goodsList = new ArrayList<>();
        timeSlotList = new ArrayList<>();
        groupDateOptions = new ArrayList<>();
        personOptions = new ArrayList<>();
        String[] groupDateArr = getResources().getStringArray(R.array.groupDate);
        String[] groupPersonArr = getResources().getStringArray(R.array.groupNumNew);
        Collections.addAll(groupDateOptions, groupDateArr);
        Collections.addAll(personOptions, groupPersonArr);

        groupModel = new GroupModel(this);
        // The start date defaults to today and is shown at once; the end date has no default.
        startDate = DateUtils.getToday();
        startDateView.setText(startDate);

        initRecyclerViews();
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] values) {
    }

    /**
     * One handler serves all nine clickable views, switching on the view id.
     */
    @Click({R.id.group_date_bar, R.id.max_person_bar, R.id.min_person_bar, R.id.bt_pay, R.id.start_date_view, R.id.end_date_view, R.id.layout_add, R.id.clickDemo, R.id.layout_agree})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add:
                // Request code 11112 must match @OnActivityResult(11112) on handleGoodResult, or
                // the chosen good never arrives.
                StoreGoodsActivity_.newIntentBuilder(this)
                        .withShopId(shopId)
                        .withIsFlag(true)
                        .withType("group")
                        .startForResult(11112);
                break;
            case R.id.clickDemo:
                // Hides the good info, shows the placeholder, clears the slot rows and stock text,
                // and shows a grey prompt tip instead of the red one.
                goodsInfoLayout.setVisibility(View.GONE);
                goodsPlaceholder.setVisibility(View.VISIBLE);
                timeSlotAdapter.setNewData(null);
                stockEdit.getText().clear();
                shipTimeTip.setVisibility(View.VISIBLE);
                shipTimeTip.setText("请先选择商品");
                shipTimeTip.setTextColor(getResources().getColor(R.color.year_left));
                break;
            case R.id.layout_agree:
                showRuleDialog();
                break;
            case R.id.start_date_view:
                showStartDatePicker();
                break;
            case R.id.end_date_view:
                showEndDatePicker();
                break;
            case R.id.group_date_bar:
                showGroupDatePicker();
                break;
            case R.id.max_person_bar:
                showMaxPersonPicker();
                break;
            case R.id.min_person_bar:
                showMinPersonPicker();
                break;
            case R.id.bt_pay:
                String tip;
                // Each failing check only sets tip, and the toast at the end shows it; the one
                // successful path calls createGroup and returns before that toast.
                if (selectedGood == null) {
                    tip = "请选择商品";
                } else {

                    List<CreateGroupGoodsBean> dataList = goodsAdapter.getData();
                    List<GroupTimeSlotBean> timeList = timeSlotAdapter.getData();

                    // Joins every selected slot with ";", then drops the trailing separator; slots
                    // "A" and "B" selected give "A;B", and no selection gives "".
                    StringBuilder shipTimeBuffer = new StringBuilder();
                    if (timeList.size() > 0) {
                        for (GroupTimeSlotBean bean : timeList) {
                            if (bean.isSelect()) {
                                shipTimeBuffer.append(bean.getShipTimeRange());
                                shipTimeBuffer.append(";");
                            }
                        }

                        if (!TextUtils.isEmpty(shipTimeBuffer.toString())) {
                            shipTimeBuffer.deleteCharAt(shipTimeBuffer.length() - 1);
                        } else {
                            shipTimeRange = "";
                        }
                    }
                    shipTimeRange = shipTimeBuffer.toString();

                    // The spec loop stops at the first spec that fails, so at most one of the two
                    // flags is set.
                    List<ItemList> itemLists = new ArrayList<>();
                    boolean groupPriceEmpty = false;
                    boolean lessThanHalf = false;
                    String itemName = "默认";
                    // With no spec rows the loop is skipped and itemLists goes out empty.
                    if (dataList.size() > 0) {
                        for (CreateGroupGoodsBean bean : dataList) {
                            ItemList itemList = new ItemList();
                            Double groupPrice = bean.getGroupPrice();
                            int originPrice = bean.getOriginPrice();
                            int disCountPrice = bean.getDisCountPrice();

                            if (groupPrice != null) {
                                // The Double goes through its String form into BigDecimal before
                                // scaling by 100, so 9.9 becomes exactly 990 rather than a
                                // binary-rounded value.
                                BigDecimal groupBigDecimal = new BigDecimal(String.valueOf(groupPrice)).multiply(BigDecimal.valueOf(100));

                                // 价格单位为分，拼团价需至少比折扣价低1元
                                if (groupBigDecimal.intValue() > disCountPrice - 100) {
                                    lessThanHalf = true;
                                    itemName = bean.getSpecName();
                                    break;
                                }

                                // A price that rounds below one unit, such as 0.001 (0.1 after
                                // scaling), has intValue 0 and is treated like a missing price.
                                if (groupBigDecimal.intValue() != 0) {
                                    itemList.setGroupPrice(groupBigDecimal.intValue());
                                    itemList.setOriginPrice(originPrice);
                                    itemList.setSpecName(bean.getSpecName());
                                    itemList.setDiscountPrice(disCountPrice);
                                    itemLists.add(itemList);
                                } else {
                                    groupPriceEmpty = true;
                                    break;
                                }
                            } else {
                                groupPriceEmpty = true;
                                break;
                            }
                        }

                        if (groupPriceEmpty) {
                            tip = "拼团价需大于0元";
                            ToastUtils.showToast(tip);
                            return;
                        }

                        if (lessThanHalf) {
                            tip = String.format("%s拼团价需比折扣价低1元及以上", itemName);
                            ToastUtils.showToast(tip);
                            return;
                        }
                    }

                    // Only emptiness is checked here; the text is later passed to Integer.parseInt
                    // as the stock.
                    String beforeCaculate = ViewUtils.getEditTextValue(stockEdit);
                    if (TextUtils.isEmpty(beforeCaculate)) {
                        tip = "请设置活动库存";
                    } else if (TextUtils.isEmpty(endDate)) {
                        tip = "请选择活动结束日期";
                    } else if (DateUtils.getToday().compareToIgnoreCase(startDate) > 0 || DateUtils.getDateAfterDays(31).compareToIgnoreCase(startDate) < 0) {
                        tip = "当日起31天内";
                    } else if (DateUtils.addDays(startDate, 15).compareToIgnoreCase(endDate) < 0) {
                        tip = "不能大于开始时间+15天";
                    } else if (duration == 0) {
                        tip = "请选择拼团限时";
                    } else if (maxPersonNum == null) {
                        tip = "请选择最大成团人数";
                    } else if (minPersonNum == null) {
                        tip = "请选择最小成团人数";
                    } else if (minPersonNum > maxPersonNum) {
                        tip = "最大成团人数需大于等于最小成团人数";
                    } else if (TextUtils.isEmpty(shipTimeRange)) {
                        tip = "配送时段最少要选1个";
                    } else {
                        CreateGroupParams params = new CreateGroupParams();
                        params.setShopId(shopId);
                        params.setStartDate(startDate);
                        params.setEndDate(endDate);
                        params.setStock(Integer.parseInt(beforeCaculate));
                        params.setVersionCode("1.0");
                        params.setItemList(itemLists);
                        params.setOriginPrice(selectedGood.getOriginPrice());
                        params.setShopItemId(selectedGood.getId());
                        params.setBizZoneId(bizZoneId);
                        params.setDuration(duration);
                        // The maximum goes to personNum and the minimum to personMinNum.
                        params.setPersonNum(maxPersonNum);
                        params.setPersonMinNum(minPersonNum);
                        params.setShipTimeRange(shipTimeRange);
                        params.setScale("BIG");
                        createGroup(params);
                        return;
                    }
                }
                ToastUtils.showToast(tip);

                break;
        }
    }

    /**
     * Chooses the field to update first by picker class, then by the tag given at construction; a
     * rejected date returns false, every other case returns true.
     */
    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] values) {
        String tag = dialog.getTag();
        if (dialog instanceof DateWheelPickerDialog) {
            // Joins the three wheel values with "-" to form the date string compared below.
            String date = values[0] + "-" + values[1] + "-" + values[2];

            String beforeCaculate;
            String tip;
            String startWatchTime = ViewUtils.getTextViewValue(startDateView);
            String endWatchTime = ViewUtils.getTextViewValue(endDateView);

            if (TextUtils.equals("startTime", tag)) {
                // A start is accepted if it is not after the shown end date, or while the end view
                // still shows its placeholder text "结束日期".
                if (date.compareToIgnoreCase(endWatchTime) <= 0 || TextUtils.equals("结束日期", endWatchTime)) {
                    startDate = date;
                    startDateView.setText(date);
                } else {
                    beforeCaculate = "开始日期要小于结束日期";
                    ToastUtils.showToast(beforeCaculate);
                    return false;
                }
            } else if (TextUtils.equals("endTime", tag)) {
                // An end on the same day as the start is accepted; only an earlier one is refused.
                if (date.compareToIgnoreCase(startWatchTime) >= 0) {
                    endDate = date;
                    endDateView.setText(date);
                    endDateView.setTextColor(getResources().getColor(R.color.line));
                } else {
                    tip = "结束日期要大于开始日期";
                    ToastUtils.showToast(tip);
                    return false;
                }
            }
        } else if (dialog instanceof SingleWheelPicker) {
            String value = values[0];
            if (TextUtils.equals("groupDate", tag)) {
                groupDateBar.setSubText(value);
                groupDateBar.setSubTextColor(R.color.line);
                // FormatUtils turns the chosen option text into minutes, cut to int for the
                // request.
                duration = (int) FormatUtils.parseDurationMinutes(value);
            } else if (TextUtils.equals("max", tag)) {
                maxPersonBar.setSubText(value);
                maxPersonBar.setSubTextColor(R.color.line);
                // Person options come from R.array.groupNumNew and must parse as integers here.
                maxPersonNum = Integer.parseInt(value);
            } else if (TextUtils.equals("min", tag)) {
                minPersonBar.setSubText(value);
                minPersonNum = Integer.parseInt(value);
                minPersonBar.setSubTextColor(R.color.line);
            }
        }
        return true;
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {
    }

    @OnActivityResult(11112)
    void handleGoodResult(Intent data) {
        // A null result leaves the current good, specs and slots unchanged.
        if (data != null) {
            goodsPlaceholder.setVisibility(View.GONE);

            // The extra keys "GoodListBean" and "GroupGoodsListBean" must match the ones the goods
            // picker puts into its result.
            selectedGood = data.getParcelableExtra("GoodListBean");
            goodsInfoLayout.setVisibility(View.VISIBLE);
            GlideUtils.loadUrlImageCached(CreateGroupActivity.this, selectedGood.getLogoUrl(), goodsLogo);
            goodsNameView.setText(selectedGood.getItemName());

            ArrayList<CreateGroupGoodsBean> groupGoodsBeans = data.getParcelableArrayListExtra("GroupGoodsListBean");
            // The spec rows of the previous good are always removed; an empty or absent list
            // leaves no rows.
            if (goodsList.size() > 0) {
                // The previous good's spec rows are removed before the new ones are added, so rows
                // from two goods never mix.
                goodsList.clear();
            }
            if (groupGoodsBeans != null && groupGoodsBeans.size() > 0) {
                goodsList.addAll(groupGoodsBeans);
            }
            goodsAdapter.notifyDataSetChanged();

            //获取配送时间段
            loadShipTimes(selectedGood.getId());
        }
    }

    void showRuleDialog() {
        // A new rule dialog is built on each tap; its confirm button only dismisses it.
        MessageDialogFragment ruleDialog = MessageDialogFragment.newInstance();
        ruleDialog.setClickListener(R.id.tv_info_confirm, view -> {
            ruleDialog.dismissDialog();
        });
        ruleDialog.setText2(R.id.tvTitle, "拼团活动 (10+人)规则说明");
        ruleDialog.setText2(R.id.tv_info_content, "1.用户参与拼团即可享受优惠价，在用户支付后，我们将引导用户邀请好友拼单；\n" +
                "2.用户发起拼团后【拼团限时】内，凑齐【成团人数】拼单即拼团成功，订单立即发送给商家接单制餐。");
        ruleDialog.showFromActivity(this);
    }

    void showMaxPersonPicker() {
        // Both person pickers are created once and share personOptions; their tags "max" and "min"
        // decide which field onOkBtnClick sets.
        if (maxPersonPicker == null) {
            maxPersonPicker = new SingleWheelPicker(this, personOptions, "max");
        }

        maxPersonPicker.setOnBtnsClickListener(this);
        maxPersonPicker.show();
    }

    void showMinPersonPicker() {
        if (minPersonPicker == null) {
            minPersonPicker = new SingleWheelPicker(this, personOptions, "min");
        }
        minPersonPicker.setOnBtnsClickListener(this);
        minPersonPicker.show();
    }

    void showGroupDatePicker() {
        if (groupDatePicker == null) {
            // The tag "groupDate" makes onOkBtnClick parse the choice into duration.
            groupDatePicker = new SingleWheelPicker(this, groupDateOptions, "groupDate");
        }
        groupDatePicker.setOnBtnsClickListener(this);
        groupDatePicker.show();
    }

    @Override
    public void onTimeSlotChecked(GroupTimeSlotBean timeSlot, int position) {

        // The toggle and the single-row refresh run inside a Runnable handed to KpApplication's
        // post, not directly in the adapter callback.
        KpApplication.getInstance().post(new Runnable() {
            @Override
            public void run() {
                timeSlot.setSelect(!timeSlot.isSelect());
                timeSlotAdapter.notifyItemChanged(position);
            }
        });
    }
}
