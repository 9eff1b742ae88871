/*
 * Builds the form for a stepped recharge-and-gift meal ticket promotion. The form is blank for a
 * new ticket, or filled from a passed-in MealTicketBean with the end date, wallet link, budget
 * field and stage pickers locked. initData prepares the option lists and stage rows. onResume
 * reloads the wallet balance and, for a new ticket, resets the dates. The wheel pickers write back
 * into the current row or the end date through onOkBtnClick. Submitting checks the budget against
 * the cached balance and each stage, sends amounts in cents (yuan times 100), and finishes with a
 * "reload" result.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.mealTicket.MealTicketParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.wallet.WalletOrgActivity_;
import com.branotro.business.ui.adapter.newCustomer.MealTicketRechargeAdapter;
import com.branotro.business.ui.bean.BalanceBean;
import com.branotro.business.ui.bean.mealTicket.MealTicketBean;
import com.branotro.business.ui.bean.mealTicket.RechargeDetailBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.model.WalletModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.DateWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.utils.DateUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_meal_ticket_create_form)
public class MealTicketCreateFormActivity extends UniqueActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseWheelPickerDialog.OnBtnsClickListener {
    @ViewById(R.id.tv_start_date)
    TextView startDateView;
    @ViewById(R.id.end_date_view)
    TextView endDateView;
    @ViewById(R.id.tv_duration)
    TextView durationView;
    @ViewById(R.id.dateArrowView)
    TextView dateArrowView;
    @ViewById(R.id.rv_recharge_list)
    RecyclerView rechargeList;
    @ViewById(R.id.et_budget)
    EditText budgetInput;
    @ViewById(R.id.tv_remaining_balance)
    TextView balanceView;
    @ViewById(R.id.stage_edit_hint)
    TextView stageEditHint;
    @ViewById(R.id.stageHintLayout)
    LinearLayout stageHintLayout;
    @ViewById(R.id.tipLayout)
    LinearLayout tipLayout;
    //门店ID
    @Extra
    Integer shopId;
    @Extra
    MealTicketBean mealTicket;
    /**
     * Built over rechargeDetails in setupRecyclerView, so it is null until initData has run.
     */
    private MealTicketRechargeAdapter rechargeAdapter;
    private ShopStyleModel shopModel;
    /**
     * Stage rows shown by the list; the adapter is constructed on this list, so every add or
     * remove here is followed by notifyDataSetChanged to redraw.
     */
    private List<RechargeDetailBean> rechargeDetails;
    private SingleWheelPicker rechargePicker;
    private SingleWheelPicker giftPicker;
    /**
     * Filled from R.array.recharge_array; onOkBtnClick parses the chosen entry with
     * Integer.parseInt as whole yuan, so entries must be integer strings.
     */
    private List<String> rechargeOptions;
    private List<String> giftOptions;
    /**
     * Row index recorded by onItemChildClick before a picker opens; onOkBtnClick writes the chosen
     * amount into this row.
     */
    private int clickedPosition;
    private DateWheelPickerDialog datePicker;
    /**
     * Start date text, set only in onResume for a new ticket; it gets " 00:00:00" on submit and is
     * the lower bound of the end date check. In edit mode it stays null.
     */
    private String startDate;
    /**
     * Makes the date picker's month and default selection be set only once, so reopening the
     * picker keeps the last wheel position.
     */
    private boolean dateInitialized;
    /**
     * True only when a MealTicketBean was passed in; it is handed to the adapter when the adapter
     * is constructed.
     */
    private boolean editMode;
    /**
     * Wallet balance in cents, since submit divides it by 100 to compare with the yuan budget;
     * null until a balance request succeeds, and a null value blocks submitting.
     */
    private Integer usableBalance;

    @Click({R.id.date_arrow_view, R.id.layout_add, R.id.end_date_view, R.id.ticket_submit_view, R.id.stage_edit_hint})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_arrow_view:
                // cateringAdmin is tested first, so a user holding both roles goes to the group
                // wallet; an operator opens the same screen with type "shop".
                List<String> roles = UserSession.getUserInfo().getRoles();
                if (roles == null || roles.size() == 0) {
                    ToastUtils.showToast("暂无权限");
                    return;
                }
                if (roles.contains("cateringAdmin")) {
                    //集团端跳转
                    WalletOrgActivity_.newIntentBuilder(this).start();
                } else if (roles.contains("cateringOperator")) {
                    //门店端跳转
                    WalletOrgActivity_.newIntentBuilder(this).withType("shop").start();
                } else {
                    //其他角色不跳转
                    ToastUtils.showToast("暂无权限");
                }
                break;
            case R.id.layout_add:
                if (rechargeDetails != null && rechargeAdapter != null) {
                    // At most two stages: with two rows present the add is refused, with one row a
                    // blank RechargeDetailBean is appended at the end.
                    if (rechargeDetails.size() > 1) {
                        ToastUtils.showToast("最多创建两个充值阶梯");
                        return;
                    }
                    rechargeDetails.add(rechargeDetails.size(), new RechargeDetailBean());
                    rechargeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.end_date_view:
                //设置结束时间
                showDatePicker();
                break;
            case R.id.ticket_submit_view:
                String endDate = ViewUtils.getTextViewValue(endDateView);
                String budgetText = ViewUtils.getEditTextValue(budgetInput);
                if (TextUtils.isEmpty(budgetText)) {
                    ToastUtils.showToast("赠送金额预算不能为空");
                    return;
                }
                // Budget is typed in whole yuan; for example "500" passes the 100 to 10000 range
                // check below.
                int budget = Integer.parseInt(budgetText);
                if (budget < 100 || budget > 10000) {
                    ToastUtils.showToast("赠送金额预算范围是100到10000整数");
                    return;
                }
                //检查余额
                if (usableBalance == null || budget > usableBalance / 100) {
                    ToastUtils.showToast("营销钱包余额不足，请调整活动预算");
                    return;
                }
                List<RechargeDetailBean> data = rechargeAdapter.getData();
                Map<Integer, Integer> checkRepeatMap = new HashMap<>();
                // Rows are checked in order and the first rule that fails stops the submit;
                // amounts here are in cents, as set from the pickers.
                for (RechargeDetailBean detail : data) {
                    Integer rechargeAmount = detail.getRechargeAmount();
                    Integer giftAmount = detail.getGiftAmount();
                    if (rechargeAmount == null) {
                        ToastUtils.showToast("充值金额不能为空");
                        return;
                    }
                    if (giftAmount == null) {
                        ToastUtils.showToast("赠送金额不能为空");
                        return;
                    }
                    //检查赠送金额是否大于充值金额
                    if (giftAmount > rechargeAmount) {
                        ToastUtils.showToast("赠送金额不能大于充值金额");
                        return;
                    }
                    //检查赠送金额是否大于活动预算
                    if (giftAmount / 100 > budget) {
                        ToastUtils.showToast("最大赠送金额的阶梯的赠送金额不能大于活动预算");
                        return;
                    }
                    //检查充值金额是否重复
                    checkRepeatMap.put(rechargeAmount, checkRepeatMap.getOrDefault(rechargeAmount, 0) + 1);
                    if (checkRepeatMap.get(rechargeAmount) > 1) {
                        ToastUtils.showToast("不同阶梯充值金额不能重复");
                        return;
                    }
                }
                //设置预算提交创建
                submitMealTicket(endDate, budget * 100, data);
                break;
            case R.id.stage_edit_hint:
                DialogHelper.showLoadingTextDialog(this, "创建活动后，将从营销钱包扣取活动预算，活动停用或结束时返还剩余的活动预算。");
                break;
            default:
                break;
        }
    }

    /**
     * Dates are widened to the first and last second of their days, so the activity covers both
     * end days in full; shopId comes from the intent extra and startDate from onResume.
     */
    private void submitMealTicket(String endDate, Integer moneyBudget, List<RechargeDetailBean> detail) {
        MealTicketParams params = new MealTicketParams();
        params.setShopId(shopId);
        params.setActStartTime(FormatUtils.concatNonEmpty(startDate, " 00:00:00"));
        params.setActEndTime(FormatUtils.concatNonEmpty(endDate, " 23:59:59"));
        params.setBudgetAmount(moneyBudget);
        params.setDetailList(detail);
        //默认设置会员 shopVip
        params.setTargetUserType("SHOP_VIP");
        //请求创建接口
        LoadDialogControl.getInstance().showLoadDialog(this, "");
        // The loading dialog shown above is dismissed on both the error and the success path.
        shopModel.createMealTicket(params, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("创建成功");
                // The "reload" extra uses the same key that MealTicketDetailActivity.checkReload
                // tests for non-empty before it refetches.
                IntentBuilder builder = IntentBuilder.create(MealTicketCreateFormActivity.this);
                builder.putString("reload", "reload");
                builder.finishWithResult();
            }


        });
    }

    /**
     * Runs after views are bound and before the first onResume. In create mode it seeds one blank
     * stage. In edit mode it copies the bean's stages, dates and budget and hides the hint views.
     */
    @AfterViews
    void initData() {
        shopModel = new ShopStyleModel(this);
        rechargeOptions = new ArrayList<>();
        giftOptions = new ArrayList<>();
        rechargeDetails = new ArrayList<>();
        //添加充值和赠送金额数据
        String[] rechargeArr = getResources().getStringArray(R.array.recharge_array);
        String[] giftArr = getResources().getStringArray(R.array.gift_array);
        Collections.addAll(rechargeOptions, rechargeArr);
        Collections.addAll(giftOptions, giftArr);
        //创建阶梯信息
        if (mealTicket == null) {
            RechargeDetailBean bean = new RechargeDetailBean();
            rechargeDetails.add(bean);
        } else {
            //如果是编辑模式,数据回显
            editMode = true;
            dateArrowView.setCompoundDrawables(null, null, null, null);
            ViewUtils.disableClick(endDateView, dateArrowView);
            ViewUtils.disableFocus(budgetInput);
            tipLayout.setVisibility(View.GONE);
            stageEditHint.setVisibility(View.GONE);
            stageHintLayout.setVisibility(View.GONE);
            // Keeps the text before the first space, which is the date without its time part.
            String start = mealTicket.getActStartTime().split(" ")[0];
            String end = mealTicket.getActEndTime().split(" ")[0];
            this.startDateView.setText(start);
            this.endDateView.setText(end);
            durationView.setText(String.format("%s天", DateUtils.daysBetween(start, end)));
            int current = mealTicket.getBudgetAmount();
            budgetInput.setText(MoneyUtils.formatIntegerYuanNoDecimals(current));
            rechargeDetails.addAll(mealTicket.getDetailList());
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        //adapter
        rechargeAdapter = new MealTicketRechargeAdapter(rechargeDetails, editMode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rechargeList.setLayoutManager(layoutManager);
        rechargeList.setNestedScrollingEnabled(false);
        rechargeList.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemChildClickListener(this);
        rechargeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //记录点击的当前阶梯
        clickedPosition = position;
        //如果是编辑模式,禁用充值和赠送金额选择
        if (mealTicket != null) {
            return;
        }
        //记录单击 item
        int id = view.getId();
        switch (id) {
            case R.id.item_delete:
                //删除,刷新
                rechargeDetails.remove(position);
                rechargeAdapter.notifyDataSetChanged();
                break;
            case R.id.item_recharge_layout:
                //充值金额,弹起滚轮
                showRechargePicker();
                break;
            case R.id.item_give_layout:
                //赠送金额,弹起滚轮
                showGiftPicker();
                break;
            default:
                break;
        }

    }

    void showRechargePicker() {
        // The tag given here is read back through getTag in onOkBtnClick to decide whether the
        // recharge or the gift field is set; a new picker is built on each open.
        rechargePicker = new SingleWheelPicker(this, rechargeOptions, "recharge");
        rechargePicker.setOnBtnsClickListener(this);
        rechargePicker.show();
    }

    void showGiftPicker() {
        giftPicker = new SingleWheelPicker(this, giftOptions, "gift");
        giftPicker.setOnBtnsClickListener(this);
        giftPicker.show();
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog dialog, String[] data) {

    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] data) {
        //选择结束时间回调
        if (dialog instanceof DateWheelPickerDialog) {
            // Wheel values are joined as year-month-day. The string comparisons below order dates
            // correctly only when this text and DateUtils output share the same zero-padded
            // layout.
            String endDateChoosed = data[0] + "-" + data[1] + "-" + data[2];
            //活动最长选择180天
            int amount = 179;
            String max = DateUtils.getDateAfterDays(amount);
            if (endDateChoosed.compareToIgnoreCase(max) > 0) {
                ToastUtils.showToast("最长可选择180天");
                return false;
            }
            //必须大于开始时间
            if (endDateChoosed.compareToIgnoreCase(startDate) <= 0) {
                ToastUtils.showToast("活动结束时间要大于活动开始时间");
                return false;
            }
            endDateView.setText(endDateChoosed);
            durationView.setText(String.format("%s天", DateUtils.daysBetween(startDate, endDateChoosed)));
            return true;
        }
        //充值金额和赠送金额滚轮已选回调
        if (dialog instanceof SingleWheelPicker) {
            String tag = dialog.getTag();
            // The wheel entry is whole yuan and is stored in cents: choosing "50" stores 5000.
            int amount = Integer.parseInt(data[0]);
            RechargeDetailBean recent = rechargeAdapter.getData().get(clickedPosition);
            if (TextUtils.equals("recharge", tag)) {
                recent.setRechargeAmount(amount * 100);
            } else if (TextUtils.equals("gift", tag)) {
                recent.setGiftAmount(amount * 100);
            }
            rechargeAdapter.notifyItemChanged(clickedPosition);
        }

        return true;
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog dialog) {

    }

    /**
     * The dialog is created once and reused; its listener is set again before each show.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new DateWheelPickerDialog(this, "endTime");
        }
        if (!dateInitialized) {
            datePicker.setMonth(DateUtils.getCurrentMonth());
            datePicker.setSelectedItem(DateUtils.getTodaySelection());
            dateInitialized = true;
        }
        datePicker.setOnBtnsClickListener(this);
        datePicker.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from the wallet screen, so the submit
        // check uses a fresh balance. For a new ticket the dates reset to today through today plus
        // 29 days, a 30-day span counting both ends.
        refreshBalance();
        if (mealTicket != null) {
            return;
        }
        startDate = DateUtils.getToday();
        startDateView.setText(DateUtils.getToday());
        endDateView.setText(DateUtils.getDateAfterDays(29));
        durationView.setText("30天");
    }

    private void refreshBalance() {
        //加载余额
        WalletModel.orgAccountGet(new OnHttpCallback<BalanceBean>() {

            @Override
            public boolean onError(BaseDataResponse<BalanceBean> response) {
                balanceView.setText(getString(R.string.st_balance_null));
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<BalanceBean> response) {
                if (response != null && response.data != null) {
                    try {
                        BalanceBean balance = response.data;
                        // Cached for the submit check even when null; a null value then shows "0"
                        // and blocks submitting.
                        usableBalance = balance.getUsableBalance();
                        if (usableBalance != null) {
                            //余额金额转元
                            balanceView.setText(MoneyUtils.formatIntegerYuan(usableBalance));
                        } else {
                            balanceView.setText("0");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    balanceView.setText(getString(R.string.st_balance_null));
                }
            }

        });
    }
}
