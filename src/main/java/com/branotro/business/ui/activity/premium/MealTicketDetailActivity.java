/*
 * Shows the summary of one meal ticket activity, fetched by the mealTicketId extra, and routes to
 * the create, edit, stop, customer list, data and help screens. initView hides the edit and stop
 * action rows, then starts loadDetail. On success, loadDetail stores the bean and its id for the
 * edit and stop actions. Create and edit are opened with request code 10021, and checkReload
 * refetches when the result carries a non-empty "reload" extra. Stopping asks for confirmation
 * first, then replaces the content with the empty view.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.mealTicket.MealTicketBean;
import com.branotro.business.ui.model.ShopStyleModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 餐券详情
 */
@EActivity(R.layout.activity_meal_ticket_detail)
public class MealTicketDetailActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {
    //活动名称
    @ViewById(R.id.tv_activity_name)
    TextView activityNameView;
    //有效期
    @ViewById(R.id.tv_valid_date)
    TextView validDateView;
    //销售笔数
    @ViewById(R.id.tv_achieve)
    TextView salesCountView;
    //已用预算
    @ViewById(R.id.tv_used_budget)
    TextView usedBudgetView;
    //剩余预算
    @ViewById(R.id.tv_remaining_budget)
    TextView remainingBudgetView;
    //内容
    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;
    //空视图
    @ViewById(R.id.rl_empty)
    RelativeLayout emptyLayout;
    // 参数
    @Extra
    Integer mealTicketId;
    //标题
    @ViewById(R.id.title_bar)
    TitleRightBar titleBar;
    @ViewById(R.id.usage_layout)
    RelativeLayout usageLayout;
    @ViewById(R.id.ll_budget)
    LinearLayout budgetLayout;
    @ViewById(R.id.ll_action_edit)
    LinearLayout editActionLayout;
    @ViewById(R.id.ll_action_stop)
    LinearLayout stopActionLayout;

    private ShopStyleModel shopModel;
    /**
     * Last loaded bean, passed to the edit screen; null until loadDetail succeeds.
     */
    private MealTicketBean mealTicketData;
    /**
     * Id taken from the loaded detail for the stop action; while it is null the stop click does
     * nothing.
     */
    private Integer ticketId;

    @Click({R.id.manage_action_b, R.id.manage_action_a, R.id.manage_action_f, R.id.manage_action_d, R.id.manage_action_e, R.id.manage_action_c})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.manage_action_b:
                //跳转到创建页面,返回后按结果刷新
                MealTicketCreateActivity_.intent(this).shopId(mealTicketId).startForResult(10021);
                break;
            case R.id.manage_action_a:
                //跳转到编辑页面
                MealTicketCreateActivity_.intent(this).shopId(mealTicketId).mealTicketBean(mealTicketData).startForResult(10021);
                break;
            case R.id.manage_action_f:
                //停用
                if (ticketId == null) {
                    return;
                }
                //用对话框提示用户是否停用
                UseDialogControl.getInstance().showCustomerDialog(this, "\n确定停用当前活动吗？", new OnBtnClick() {
                    @Override
                    public void onBtnClick() {

                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        invalidateTicket(ticketId);
                    }
                });
                break;
            // Both actions open the same customer list, filtered with type "mealTicket".
            case R.id.manage_action_d:
            case R.id.manage_action_e:
                NewCustomerListActivity_.builder(this).withShopId(mealTicketId).withType("mealTicket").start();
                break;
            case R.id.manage_action_c:
                PremiumDataWebActivity_.builder(this).start();
                break;
            default:
                break;
        }
    }

    private void loadDetail() {
        shopModel.getMealTicketDetail(mealTicketId, new OnHttpCallback<MealTicketBean>() {

            @Override
            public boolean onError(BaseDataResponse<MealTicketBean> response) {
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<MealTicketBean> response) {
                // A null response leaves the screen as it is; null data switches to the empty
                // view.
                if (response == null) {
                    return;
                }
                MealTicketBean activity = response.data;
                if (activity == null) {
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ticketId = activity.getId();
                mealTicketData = activity;
                contentLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                usageLayout.setVisibility(View.VISIBLE);
                budgetLayout.setVisibility(View.VISIBLE);
                //活动名称
                //活动时间
                String start = activity.getActStartTime().split(" ")[0];
                String end = activity.getActEndTime().split(" ")[0];
                activityNameView.setText(activity.getActivityName());
                validDateView.setText(FormatUtils.concatNonEmpty(start, " - ", end));
                salesCountView.setText(String.format("%d张", activity.getTotalSales()));
                usedBudgetView.setText(String.format("%s元", MoneyUtils.formatDoubleYuan(activity.getUsedBudgetAmount())));
                // Remaining budget is computed here as total minus used; for example 10000 and
                // 2500 give 7500 before formatting.
                remainingBudgetView.setText(String.format("%s元", MoneyUtils.formatDoubleYuan(activity.getBudgetAmount() - activity.getUsedBudgetAmount())));
            }

        });
    }

    private void invalidateTicket(Integer id) {
        LoadDialogControl.getInstance().showLoadDialog(this, "请求中...");
        shopModel.invalidMealTicket(id, new OnHttpCallback<Object>() {

            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                // On success the page switches to the empty view without refetching, and ticketId
                // and mealTicketData keep their old values.
                LoadDialogControl.getInstance().dismissDialog();
                ToastUtils.showToast("停用成功");
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

        });
    }

    @AfterViews
    void initView() {
        //隐藏操作栏
        editActionLayout.setVisibility(View.GONE);
        stopActionLayout.setVisibility(View.GONE);
        shopModel = new ShopStyleModel(this);
        titleBar.setOnTitleRightClickListener(this);
        loadDetail();
    }

    /**
     * A null intent, such as a return with no result data, or a missing "reload" extra skips the
     * refetch.
     */
    @OnActivityResult(10021)
    void checkReload(Intent intent) {
        if (intent == null) {
            return;
        }
        String reload = intent.getStringExtra("reload");
        if (TextUtils.isEmpty(reload)) {
            return;
        }
        //刷新
        loadDetail();
    }

    @Override
    public void onRightText(View titleRightTv) {
        // Opens help for the "MEAL_CARD_RECHARGE" code, passing mealTicketId as the shop id.
        PremiumHelpWebActivity_.builder(this).withCode("MEAL_CARD_RECHARGE").withShopId(mealTicketId).start();
    }
}
