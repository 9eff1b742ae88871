/*
 * Lists the merchant's stores, narrowed by the search text, with per-row shortcuts and a status
 * popup whose entries depend on each store's status. loadStores asks StoreCallBack for the list,
 * and onStoresLoaded refills the stores list that the adapter holds, then refreshes it. A tap on a
 * row's status view goes to showUnderView, which records clickedPosition and rebuilds popupItems.
 * A popup tap then reaches onItemClick, which reads both to run a status change or edit in place
 * or to open another screen. initData (run after the views are bound) must have created the list,
 * adapter and popup before onStart wires the RecyclerView.
 */
package com.branotro.business.ui.activity.manage.store;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.evaluation.EvaluationActivity_;
import com.branotro.business.ui.activity.manage.QualificationActivity_;
import com.branotro.business.ui.activity.manage.member.MemberListActivity_;
import com.branotro.business.ui.activity.order.PrintSettingActivity_;
import com.branotro.business.ui.activity.premium.PremiumHelpWebActivity_;
import com.branotro.business.ui.adapter.StoreListAdapter;
import com.branotro.business.ui.bean.MyStoreBean;
import com.branotro.business.ui.bean.XPopupBean;
import com.branotro.business.ui.model.StoreCallBack;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.XPopupWindow;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.divider.RecyclerViewDivider;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.KeyboardUtils;
import com.branotro.business.utils.PermissionUtils2;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_store_list2)
public class StoreListActivity2 extends UniqueActivity implements BaseQuickAdapter.OnItemChildClickListener, XPopupWindow.OnItemClickListener {
    @ViewById
    KpRecyclerView recyclerView;
    @ViewById
    EditText searchInput;
    @ViewById
    RelativeLayout emptyContainer;
    @ViewById
    TextView addShopButton;

    private XPopupWindow popupWindow;

    private StoreListAdapter storeAdapter;

    /**
     * Row index whose status view opened the popup; onItemClick uses it to find the store the
     * chosen entry applies to.
     */
    private int clickedPosition;

    /**
     * The same list instance passed to StoreListAdapter in initData; it is changed in place and
     * never reassigned, so the adapter keeps seeing current data.
     */
    private List<MyStoreBean> stores;
    /**
     * Rebuilt by showUnderView for each popup; onItemClick looks up the tapped entry by its
     * position in this list.
     */
    private List<XPopupBean> popupItems;
    /**
     * Indexed by fixed positions up to 13 in showUnderView, so R.array.StoreStatus needs at least
     * 14 entries.
     */
    private String[] statusLabels;
    /**
     * The status view whose arrow was switched to "up"; resetStatusArrow restores its icon when
     * the popup closes.
     */
    private AppCompatTextView statusTextView;
    /**
     * Makes onStart wire the RecyclerView and listener only once, even though onStart runs again
     * after each return from another screen.
     */
    private boolean initialized = false;

    /**
     * When non-empty, popup entry type 5 shows a no-permission toast instead of opening the store
     * settings.
     */
    String restrictReason;

    @Override
    protected void onResume() {
        // Reloads on every resume, so store status changes made in screens started from here
        // appear when the user comes back.
        loadStores();
        super.onResume();
    }

    @Override
    protected void onStart() {
        if (!initialized) {
            setupRecyclerView();
            storeAdapter.setOnItemChildClickListener(this);
            loadStores();
            initialized = true;
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The listener is detached only when the activity is finishing, not when it is merely
        // hidden behind another screen.
        if (isFinishing()) {
            storeAdapter.setOnItemChildClickListener(null);
        }
        super.onStop();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(storeAdapter);
        // Inflated with emptyContainer only for layout parameters (attach is false); the adapter
        // shows it while stores is empty.
        storeAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_view_order_empty, emptyContainer, false));
    }

    private void resetStatusArrow() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_each);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        statusTextView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Clears stores, then keeps every store when the search box is blank, or only those whose shop
     * name contains the trimmed text. String.contains is case-sensitive: "Tea" keeps "Green Tea
     * House" but not "green tea". A null or empty result leaves the list empty, so the empty view
     * appears.
     */
    private void onStoresLoaded(List data) {
        stores.clear();
        KeyboardUtils.hideKeyboard(this);
        if (data != null && data.size() > 0) {
            String search = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                for (int i = 0; i < data.size(); i++) {
                    // The callback hands over a raw List, so each element is cast to MyStoreBean.
                    MyStoreBean store = (MyStoreBean) data.get(i);
                    if (store.getShopName().contains(search)) {
                        stores.add(store);
                    }
                }
            } else {
                stores.addAll(data);
            }
        }
        storeAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the status returned by the status-change request into the row at position and redraws
     * only that row.
     */
    private void onStatusChanged(int position, String status) {
        MyStoreBean ms = stores.get(position);
        if (ms != null) {
            ms.setStatus(status);
            storeAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Same in-place update as onStatusChanged, used for the result of the modify request.
     */
    private void onStoreModified(int position, String status) {
        MyStoreBean ms = stores.get(position);
        if (ms != null) {
            ms.setStatus(status);
            storeAdapter.notifyItemChanged(position);
        }
    }

    private void loadStores() {
        StoreCallBack.storeList(this, true, result -> onStoresLoaded(result));
    }

    private void changeStoreStatus(MyStoreBean ms, int position) {
        StoreCallBack.storeStoreChange(this, ms, result -> onStatusChanged(position, result));
    }

    private void modifyStore(MyStoreBean ms, int position) {
        StoreCallBack.storeModify(this, ms, result -> onStoreModified(position, result));
    }

    @AfterViews
    void initData() {
        statusLabels = getResources().getStringArray(R.array.StoreStatus);
        stores = new ArrayList<>();
        popupItems = new ArrayList<>();
        storeAdapter = new StoreListAdapter(stores);
        popupWindow = new XPopupWindow(this);
        popupWindow.setOnItemClickListener(this);
        // Without the "merchantShopCreate" permission the add-shop button is hidden.
        if (!PermissionUtils2.hasPermission("merchantShopCreate", false)) {
            addShopButton.setVisibility(View.GONE);
        }
        // Each time the popup closes, the tapped status view gets its down-arrow icon back.
        popupWindow.setOnDismissListener(() -> resetStatusArrow());
    }

    @Click({R.id.clearSearchImg, R.id.text_close_right})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clearSearchImg) {
            // Reloading re-applies the filter to whatever text searchInput currently holds.
            loadStores();
        } else if (id == R.id.text_close_right) {
            // Lets the user pick between creating a contract shop and a standard shop, each
            // opening its own creation screen.
            DialogHelper.showCreateShopDialog(this, new DialogHelper.ActionCallback() {
                @Override
                public void onContractShop() {
                    ContractShopCreateActivity_.createIntentBuilder(StoreListActivity2.this).start();
                }

                @Override
                public void onStandardShop() {
                    StoreManagerActivity_.newIntentBuilder(StoreListActivity2.this).start();
                }
            });
        }
    }

    /**
     * Rows with an empty status ignore all child taps. The status view opens the popup, the
     * autograph view shows the apply-remark dialog, and the other known views build an intent
     * carrying the store id.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyStoreBean ms = stores.get(position);
        String status = ms.getStatus();
        if (TextUtils.isEmpty(status)) {
            return;
        }
        org.androidannotations.api.builder.ActivityIntentBuilder intentBuilder;
        int id = ms.getId();
        int viewId = view.getId();
        if (viewId == R.id.tv_apply_status) {
            showUnderView(view, position, status);
            return;
        } else if (viewId == R.id.tv_setting) {
            intentBuilder = StoreManagerActivity_.newIntentBuilder(this)
                    .withShopId(id)
                    .withStatus(status);
        } else if (viewId == R.id.tv_team) {
            intentBuilder = DistributionTeamActivity_.createIntentBuilder(this)
                    .setShopId(id)
                    .setStatus(status)
                    .setDeliverMode(ms.getDeliverMode());
        } else if (viewId == R.id.tv_score) {
            intentBuilder = EvaluationActivity_.intentBuilder(this)
                    .withShopId(id);
        } else if (viewId == R.id.tv_foodSecurity) {
            intentBuilder = PremiumHelpWebActivity_.builder(this)
                    .withCode("food_safety_insurance")
                    .withFoodSafetyInsuranceSwitch(ms.isFoodSafetyInsuranceSwitch())
                    .withShopId(id);
        } else if(viewId == R.id.tv_autograph){
            UseDialogControl.getInstance().showApplyRemarkDialog(this, ms.getShopInfoApplyRemark(), new OnBtnClick() {
                @Override
                public void onBtnClick() {
                }
            });
            return;
        } else {
            return;
        }

        // Reached only from branches that assigned intentBuilder; every other branch has already
        // returned.
        intentBuilder.start();
    }

    /**
     * Acts on the popup entry's type for the store at clickedPosition: types 1 and 2 send a
     * request and update that row in place, types 4, 5, 6, 8, 9 and 10 open a screen, and any
     * other type does nothing.
     */
    @Override
    public void onItemClick(int position) {
        // Guards against a tap before showUnderView has filled any entries.
        if (popupItems.size() == 0) return;
        XPopupBean popupBean = popupItems.get(position);
        MyStoreBean store = stores.get(clickedPosition);
        int storeId = store.getId();
        String status = store.getStatus();
        org.androidannotations.api.builder.ActivityIntentBuilder intentBuilder;
        switch (popupBean.getType()) {
            case 1://Change status
                changeStoreStatus(store, clickedPosition);
                return;
            case 2://Modify
                modifyStore(store, clickedPosition);
                return;
            case 4://成员列表
                intentBuilder = MemberListActivity_.newIntentBuilder(this)
                        .shopId(storeId)
                        .shopName(store.getShopName());
                break;
            case 5://营业设置
                if (TextUtils.isEmpty(restrictReason)) {
                    intentBuilder = StoreManagerActivity_.newIntentBuilder(this)
                            .withShopId(storeId)
                            .withStatus(status);
                } else {
                    ToastUtils.showToast("暂无权限");
                    return;
                }
                break;
            case 6://小票设置
                intentBuilder = PrintSettingActivity_.newIntentBuilderFromContext(this)
                        .setType("Receipt")
                        .setShopId(storeId);
                break;
            case 8://资质认证
                intentBuilder = QualificationActivity_.createIntentBuilder(this)
                        .setMyStoreBean(store);
                break;
            case 9://基础信息
                intentBuilder = StoreBasicInfoActivity_.intent(this)
                        .storeId(storeId);
                break;
            case 10://标签设置
                intentBuilder = PrintSettingActivity_.newIntentBuilderFromContext(this)
                        .setType("Label")
                        .setShopId(storeId);
                break;
            default:
                return;
        }
        intentBuilder.start();
    }

    /**
     * Swaps the tapped status view to an up-arrow, records the row, then fills popupItems by
     * status. Each XPopupBean pairs an action type, which onItemClick switches on, with a label
     * from statusLabels. An unknown status returns before the popup is shown.
     */
    private void showUnderView(View view, int position, String status) {
        statusTextView = (AppCompatTextView) view;
        Drawable drawable = getResources().getDrawable(R.drawable.icon_each_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        statusTextView.setCompoundDrawables(null, null, drawable, null);
        popupItems.clear();
        clickedPosition = position;
        // Popup options depend on the store status
        switch (status) {
            case "Apply":
                popupItems.add(new XPopupBean(6, statusLabels[6]));
                popupItems.add(new XPopupBean(10, statusLabels[13]));
                break;
            case "Open":
                popupItems.add(new XPopupBean(1, statusLabels[1]));
                popupItems.add(new XPopupBean(4, statusLabels[4]));
                popupItems.add(new XPopupBean(6, statusLabels[6]));
                popupItems.add(new XPopupBean(10, statusLabels[13]));
                popupItems.add(new XPopupBean(9, statusLabels[12]));
                popupItems.add(new XPopupBean(8, statusLabels[10]));
                popupItems.add(new XPopupBean(2, statusLabels[2]));
                break;
            case "Close":
                // This type-2 entry shows statusLabels[8] but runs the same modifyStore action
                // that type 2 runs for other statuses.
                popupItems.add(new XPopupBean(2, statusLabels[8]));
                popupItems.add(new XPopupBean(4, statusLabels[4]));
                popupItems.add(new XPopupBean(6, statusLabels[6]));
                popupItems.add(new XPopupBean(10, statusLabels[13]));
                break;
            case "Draft":
                popupItems.add(new XPopupBean(4, statusLabels[4]));
                popupItems.add(new XPopupBean(5, statusLabels[5]));
                popupItems.add(new XPopupBean(6, statusLabels[6]));
                popupItems.add(new XPopupBean(10, statusLabels[13]));
                break;
            case "Pause":
                // This type-1 entry uses statusLabels[7] as its label but still runs
                // changeStoreStatus in onItemClick.
                popupItems.add(new XPopupBean(1, statusLabels[7]));
                popupItems.add(new XPopupBean(4, statusLabels[4]));
                popupItems.add(new XPopupBean(6, statusLabels[6]));
                popupItems.add(new XPopupBean(10, statusLabels[13]));
                popupItems.add(new XPopupBean(9, statusLabels[12]));
                popupItems.add(new XPopupBean(8, statusLabels[10]));
                popupItems.add(new XPopupBean(2, statusLabels[2]));
                break;
            case "Refuse":
                popupItems.add(new XPopupBean(5, statusLabels[5]));
                popupItems.add(new XPopupBean(6, statusLabels[6]));
                popupItems.add(new XPopupBean(10, statusLabels[13]));
                break;
            default:
                return;
        }
        popupWindow.addData(popupItems);
        // The popup is anchored below the tapped status view, and its dismissal triggers
        // resetStatusArrow.
        popupWindow.showAsDropDown(view);
    }
}
