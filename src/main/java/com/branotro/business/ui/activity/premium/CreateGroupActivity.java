/*
 * Lets a shop set up a group-buy campaign for one item. The item and its SKU list come back from
 * the store goods screen, the team size and time limit come from radio buttons, and the start and
 * end dates come from two wheel picker dialogs. personNum and duration are shared state: the radio
 * handler writes them and the save check reads them. startDate and endDate change only when the
 * picker's OK handler accepts a date. Saving checks the item, each SKU price, the stock, the time
 * limit and the dates in that order and shows the first failure as a toast; if all pass, it builds
 * the request and sends it through GroupModel, and success opens the group record screen and
 * closes this one.
 */
package com.branotro.business.ui.activity.premium;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.branotro.business.R;
import com.branotro.business.common.dialog.fragments.LayoutFragment;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.group.CreateGroupParams;
import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.store.StoreGoodsActivity_;
import com.branotro.business.ui.adapter.group.CreateGroupGoodsAdapter;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.group.CreateGroupGoodsBean;
import com.branotro.business.ui.bean.group.GroupListBean;
import com.branotro.business.ui.model.GroupModel;
import com.branotro.business.ui.view.InterceptRadioGroup;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.GlideUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建拼团
 */
@EActivity(R.layout.activity_create_group)
public class CreateGroupActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {
    /**
     * Used to open the goods screen, sent as the request's shop id, and passed to the record
     * screen after success.
     */
    @Extra
    Integer shopId;

    /**
     * Copied into the request without any check.
     */
    @Extra
    Integer bizZoneId;

    /**
     * 拼团人数 1-爆品一口价  2-二人团  3-三人团  4-四人团  5-五人团
     */
    private Integer personNum;

    /**
     * 拼团成功人数
     */
    private final Integer personMinNum;

    /**
     * 防误触操作界面控件
     */
    @ViewById
    InterceptRadioGroup limitGroup, typeGroup;
    @ViewById
    AppCompatRadioButton typeOneRadio, typeTwoRadio, typeThreeRadio, peopleTwoRadio, peopleThreeRadio, limitOneRadio, limitTwoRadio,
            scaleOneRadio, scaleTwoRadio;
    @ViewById(R.id.tv_group_type_hint)
    TextView typeHintText;
    @ViewById(R.id.ll_group_people)
    LinearLayout peopleLayout;

    @ViewById(R.id.recycler_goods)
    KpRecyclerView goodsList;

    /**
     * The chosen item, or null when none is chosen. Save refuses to go on while it is null, and
     * its origin price and id go into the request.
     */
    private GoodListBean goodsBean;
    private CreateGroupGoodsAdapter goodsAdapter;
    /**
     * SKU rows shown by goodsAdapter. It is changed in place and followed by notifyDataSetChanged
     * so the list redraws.
     */
    private List<CreateGroupGoodsBean> groupGoods;
    private GroupModel model;

    @ViewById(R.id.et_input_stock)
    EditText stockInput;
    @ViewById
    ImageView goodsImage;
    @ViewById
    TextView goodsName;
    @ViewById
    TextView startDateText;
    @ViewById
    TextView endDateText, emptyHint;
    @ViewById
    LinearLayout goodsLayout;
    @ViewById
    InterceptRadioGroup typeGroupAlt;
    /**
     * Each picker is created on first use and reused afterwards, so it keeps the wheel position
     * from its last use.
     */
    private DateWheelPickerDialog startPicker;
    private DateWheelPickerDialog endPicker;
    /**
     * Set once a picker has been moved to the current month and today's item. Later opens skip
     * that step.
     */
    private boolean endPicked;
    private boolean startPicked;
    /**
     * startDate starts as today. endDate stays null until onOkBtnClick accepts a date, and save
     * reports that as a missing end date.
     */
    private String startDate, endDate;
    /**
     * Time limit from the limit radios. 0 means none is chosen, which is accepted only when
     * personNum is 1, and every team-type change sets it back to 0.
     */
    private int duration = 0;

    /**
     * personMinNum is final and set only here, so every request sends 1 for it. personNum starts
     * at 1, the one-price type.
     */
    public CreateGroupActivity() {
        personNum = 1;
        personMinNum = 1;
    }

    /**
     * Runs after the views are bound. The list and model must exist before initRecycler and the
     * click handlers use them.
     */
    @AfterViews
    void initData() {
        groupGoods = new ArrayList<>();
        model = new GroupModel(this);
        startDate = DateUtils.getToday();
        startDateText.setText(startDate);
        initRecycler();
    }

    private void initRecycler() {
        goodsAdapter = new CreateGroupGoodsAdapter(groupGoods);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.setAdapter(goodsAdapter);
    }

    /**
     * Takes the result of the goods screen started with the same code 11112. A null Intent changes
     * nothing; otherwise the item view is filled and the SKU rows are replaced.
     */
    @OnActivityResult(11112)
    void handleGoodsIntent(Intent data) {
        if (data != null) {
            emptyHint.setVisibility(View.GONE);
            goodsBean = data.getParcelableExtra("GoodListBean");
            goodsLayout.setVisibility(View.VISIBLE);
            GlideUtils.loadUrlImageCached(this, goodsBean.getLogoUrl(), goodsImage);
            goodsName.setText(goodsBean.getItemName());
            // The SKU list is always replaced; an empty or missing list leaves it empty.
            ArrayList<CreateGroupGoodsBean> bean = data.getParcelableArrayListExtra("GroupGoodsListBean");
            groupGoods.clear();
            if (bean != null && bean.size() > 0) {
                groupGoods.addAll(bean);
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Click({R.id.iv_delete, R.id.rl_start_date_container, R.id.rl_end_date_container, R.id.tv_add_goods_hint,
            R.id.iv_tips, R.id.tv_create_group_buy_save})
    void onClick(View v) {
        // Saving ends in a single toast of msg unless a request is sent or a price check returns
        // early.
        switch (v.getId()) {
            case R.id.tv_add_goods_hint:
                // Opens the store goods list for this shop with the flag and the groupSmall type;
                // its answer arrives in handleGoodsIntent.
                StoreGoodsActivity_.newIntentBuilder(this).withShopId(shopId).withIsFlag(true).withType("groupSmall")
                        .startForResult(11112);
                break;
            case R.id.iv_delete:
                goodsLayout.setVisibility(View.GONE);
                emptyHint.setVisibility(View.VISIBLE);
                // Deleting the item hides it and clears goodsBean and the SKU list.
                goodsBean = null;
                groupGoods.clear();
                goodsAdapter.notifyDataSetChanged();
                // The stock field is emptied too, so a newly chosen item starts without the old
                // stock value.
                stockInput.getText().clear();
                break;
            case R.id.rl_end_date_container:
            case R.id.et_group_buy_end_time:
                showEndPicker();
                break;
            case R.id.rl_start_date_container:
            case R.id.et_group_buy_start_time:
                showStartPicker();
                break;
            case R.id.iv_tips:
                showRuleDialog();
                break;
            case R.id.tv_create_group_buy_save:
                String msg = "";
                if (goodsBean == null) {
                    msg = "请选择商品";
                } else {
                    List<CreateGroupGoodsBean> goods = goodsAdapter.getData();
                    List<ItemList> params = new ArrayList<>();
                    boolean priceError = false;
                    boolean priceHint = false;
                    String priceMsg = "";
                    // The SKUs are checked in order and the loop stops at the first failure, so
                    // only that SKU's message is shown. An empty list skips the checks and sends
                    // an empty item list.
                    if (goods.size() > 0) {
                        for (CreateGroupGoodsBean bean : goods) {
                            ItemList item = new ItemList();
                            Double price = bean.getGroupPrice();
                            int origin = bean.getOriginPrice();
                            int discount = bean.getDisCountPrice();

                            String skuName = bean.getSpecName();
                            // A null or non-positive group price stops the loop with priceHint,
                            // which shows the greater-than-zero toast.
                            if (price != null && price > 0) {
                                // 元转分
                                BigDecimal newPrice = new BigDecimal(String.valueOf(price))
                                        .multiply(BigDecimal.valueOf(100L));
                                // Prices are compared in fen. The yuan price goes through
                                // BigDecimal from its decimal string, so 9.9 becomes exactly 990,
                                // and intValue drops any fraction of a fen. The price must sit
                                // below the discount price by at least 100 for one person, 150 for
                                // two or three and 200 for four or five. Example: with personNum 2
                                // and a discount of 1200, the highest allowed value is 1050, so
                                // 10.5 yuan passes and 10.6 (1060) fails.
                                if (personNum == 1 && newPrice.intValue() > discount - 100) {
                                    priceError = true;
                                    priceMsg = String.format("%s拼团价需比折扣价低1元及以上", skuName);
                                    break;
                                } else if ((personNum == 2 || personNum == 3) &&
                                        newPrice.intValue() > discount - 150) {
                                    priceError = true;
                                    priceMsg = String.format("%s拼团价需比折扣价低1.5元及以上", skuName);
                                    break;
                                } else if ((personNum == 4 || personNum == 5) &&
                                        newPrice.intValue() > discount - 200) {
                                    priceError = true;
                                    priceMsg = String.format("%s拼团价需比折扣价低2元及以上", skuName);
                                    break;
                                }
                                // Only SKUs that pass become request items. The group price is
                                // sent in fen, and the origin and discount prices are sent as
                                // read.
                                item.setGroupPrice(newPrice.intValue());
                                item.setOriginPrice(origin);
                                item.setSpecName(bean.getSpecName());
                                item.setDiscountPrice(discount);
                                params.add(item);
                            } else {
                                priceHint = true;
                                break;
                            }
                        }
                        if (priceHint) {
                            ToastUtils.showToast("拼团价需大于0元");
                            return;
                        } else {
                            if (priceError) {
                                ToastUtils.showToast(priceMsg);
                                return;
                            }
                        }
                    }
                    // These checks run only after every price has passed, and only the first one
                    // that fails sets msg.
                    String stockStr = ViewUtils.getEditTextValue(stockInput);
                    if (TextUtils.isEmpty(stockStr)) {
                        msg = "请设置活动库存";
                    } else if (duration == 0 && !personNum.equals(1)) {
                        msg = "请选择拼团限时";
                    } else if (TextUtils.isEmpty(endDate)) {
                        msg = "请选择活动结束日期";
                    } else if (!(DateUtils.getToday().compareToIgnoreCase(startDate) <= 0 &&
                            DateUtils.getDateAfter(31).compareToIgnoreCase(startDate) >= 0)) {
                        msg = "当日起31天内";
                    } else if (!(DateUtils.addDays(startDate, 15)
                            .compareToIgnoreCase(endDate) >= 0)) {
                        msg = "不能大于开始时间+15天";
                    } else {
                        CreateGroupParams p = new CreateGroupParams();
                        p.setShopId(shopId);
                        p.setStartDate(startDate);
                        p.setEndDate(endDate);
                        p.setStock(Integer.parseInt(stockStr));
                        p.setVersionCode("1.0");
                        p.setItemList(params);
                        p.setOriginPrice(goodsBean.getOriginPrice());
                        p.setShopItemId(goodsBean.getId());
                        p.setBizZoneId(bizZoneId);
                        p.setDuration(duration);
                        p.setPersonNum(personNum);
                        p.setPersonMinNum(personMinNum);
                        p.setScale("SMALL");
                        // The break skips the toast below, since msg is still empty on this path.
                        createGroup(p);
                        break;
                    }
                }
                // Shows the check that failed, for example 请选择商品 when no item is chosen.
                ToastUtils.showToast(msg);
                break;
        }
    }

    /**
     * Team-type radios set personNum from 1 to 5, reset duration to 0 and clear the limit group,
     * so an earlier limit never carries over. Limit radios only set duration. Unchecked events are
     * ignored, so only the newly checked button changes state.
     */
    @CheckedChange({R.id.rb_limit1, R.id.rb_scale_no_limit, R.id.rb_scale_limit, R.id.rb_limit2,
            R.id.rb_first_group_buy, R.id.rb_new_customer, R.id.rb_old_customer, R.id.rb_people_three, R.id.rb_people_alt})
    void onGroupTypeChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_first_group_buy:
                if (isChecked) {
                    personNum = 1;
                    // The one-price type hides the people options altogether.
                    peopleLayout.setVisibility(View.GONE);
                    typeHintText.setText("爆品一口价");
                    typeGroup.clearCheck();
                    limitGroup.clearCheck();
                    duration = 0;
                }
                break;
            case R.id.rb_new_customer:
                if (isChecked) {
                    personNum = 2;
                    peopleLayout.setVisibility(View.VISIBLE);
                    typeHintText.setText("小规模快速成团");
                    // Two- and three-person teams show limitOneRadio, while four- and five-person
                    // teams show limitTwoRadio; the other one is hidden.
                    limitOneRadio.setVisibility(View.VISIBLE);
                    limitTwoRadio.setVisibility(View.GONE);
                    typeGroup.clearCheck();
                    limitGroup.clearCheck();
                    duration = 0;
                }
                break;
            case R.id.rb_old_customer:
                if (isChecked) {
                    personNum = 3;
                    peopleLayout.setVisibility(View.VISIBLE);
                    typeHintText.setText("小规模快速成团");
                    limitOneRadio.setVisibility(View.VISIBLE);
                    limitTwoRadio.setVisibility(View.GONE);
                    peopleTwoRadio.setChecked(false);
                    peopleThreeRadio.setChecked(false);
                    typeGroup.clearCheck();
                    limitGroup.clearCheck();
                    duration = 0;
                }
                break;
            case R.id.rb_people_three:
                if (isChecked) {
                    personNum = 4;
                    peopleLayout.setVisibility(View.VISIBLE);
                    typeHintText.setText("一次凑多单");
                    limitOneRadio.setVisibility(View.GONE);
                    limitTwoRadio.setVisibility(View.VISIBLE);
                    typeOneRadio.setChecked(false);
                    typeTwoRadio.setChecked(false);
                    typeThreeRadio.setChecked(false);
                    typeGroupAlt.clearCheck();
                    limitGroup.clearCheck();
                    duration = 0;
                }
                break;
            case R.id.rb_people_alt:
                if (isChecked) {
                    personNum = 5;
                    peopleLayout.setVisibility(View.VISIBLE);
                    typeHintText.setText("一次凑多单");
                    limitOneRadio.setVisibility(View.GONE);
                    limitTwoRadio.setVisibility(View.VISIBLE);
                    typeOneRadio.setChecked(false);
                    typeTwoRadio.setChecked(false);
                    typeThreeRadio.setChecked(false);
                    typeGroupAlt.clearCheck();
                    limitGroup.clearCheck();
                    duration = 0;
                }
                break;
            case R.id.rb_limit1:
                if (isChecked) {
                    duration = 10;
                }
                break;
            case R.id.rb_scale_no_limit:
                if (isChecked) {
                    duration = 15;
                }
                break;
            case R.id.rb_scale_limit:
                if (isChecked) {
                    duration = 20;
                }
                break;
            case R.id.rb_limit2:
                if (isChecked) {
                    duration = 5;
                }
                break;
        }
    }

    private void showStartPicker() {
        if (startPicker == null) {
            startPicker = new DateWheelPickerDialog(this, "startTime");
        }
        if (!startPicked) {
            startPicker.setMonth(DateUtils.getCurrentMonth());
            startPicker.setSelectedItem(DateUtils.getTodayItem());
            startPicked = true;
        }
        // The listener is set on every show, so the OK click always reaches onOkBtnClick here.
        startPicker.setOnBtnsClickListener(this);
        startPicker.show();
    }

    private void showEndPicker() {
        if (endPicker == null) {
            endPicker = new DateWheelPickerDialog(this, "endTime");
        }
        if (!endPicked) {
            endPicker.setMonth(DateUtils.getCurrentMonth());
            endPicker.setSelectedItem(DateUtils.getTodayItem());
            endPicked = true;
        }
        endPicker.setOnBtnsClickListener(this);
        endPicker.show();
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] values) {

    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] values) {
        // The tag tells the two pickers apart, as given in their constructors.
        String tag = dialog.getTag();
        if (dialog instanceof DateWheelPickerDialog) {
            // The date is built from the first three wheel values joined by hyphens. It is
            // compared as a string with the start and end text now on screen.
            String date = values[0] + "-" + values[1] + "-" + values[2];
            String start = ViewUtils.getTextViewValue(startDateText);
            String end = ViewUtils.getTextViewValue(endDateText);
            String msg = "";
            if (TextUtils.equals("startTime", tag)) {
                // A start date is rejected only when it sorts after an end date already chosen.
                // While the end text still shows the placeholder 结束日期, any start date is accepted.
                if (date.compareToIgnoreCase(end) > 0 && !TextUtils.equals("结束日期", end)) {
                    msg = "开始日期要小于结束日期";
                } else {
                    startDate = date;
                    startDateText.setText(date);
                    return true;
                }
            } else if (TextUtils.equals("endTime", tag)) {
                // The end date must not sort before the shown start date; an equal date is
                // accepted.
                if (!(date.compareToIgnoreCase(start) >= 0)) {
                    msg = "结束日期要大于开始日期";
                } else {
                    endDate = date;
                    endDateText.setText(date);
                    endDateText.setTextColor(getResources().getColor(R.color.font_grey));
                    return true;
                }
            } else {
                return true;
            }
            // Returns false after the toast and leaves the stored dates and texts unchanged.
            ToastUtils.showToast(msg);
            return false;
        }
        return true;
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    /**
     * Shows the rules in a layout fragment; clicking its frag_active_one view dismisses it.
     */
    void showRuleDialog() {
        LayoutFragment fragment = LayoutFragment.newInstance();
        fragment.setClickListener(R.id.frag_active_one, view -> fragment.dismissDialog());
        fragment.setText2(R.id.tv_title, "拼团活动 (1-5人)规则说明");
        fragment.setText2(R.id.tv_content, "1. 用户参与拼团即可享受优惠价，用户支付后，我们将引导用户邀请好友拼单；\n" +
                "2. 1人团为一口价爆品，用户可以免拼直享优惠价，用户首次使用拼团功能可以免拼直享优惠价；\n" +
                "3. 用户发起拼团后，在限定时间内凑齐拼团人数即拼团成功，" +
                "订单立即发送给商家接单制餐；");
        fragment.showFromActivity(this);
    }

    private void createGroup(CreateGroupParams d) {
        // The loading dialog is shown before the request and dismissed in both callbacks.
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        model.createGroup(d, new OnHttpCallback<GroupListBean>() {
            @Override
            public boolean onError(BaseDataResponse<GroupListBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<GroupListBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("创建成功");
                GroupRecordActivity_.intent(CreateGroupActivity.this)
                        .setShopId(shopId)
                        .setCurrentItem(DateUtils.isToday(startDate) ? 1 : 0)
                        .start();
                finish();
            }
        });
    }
}
