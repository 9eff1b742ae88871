/*
 * Hosts two tab fragments for the current shop, an order-status list and a pending after-sale
 * list, switched by a radio group, plus a badge with the after-sale wait count and a room-switch
 * button that can be shown or hidden. Setup in initTabs reads the shop id from UserSession, builds
 * both fragments, adds only the order list to tab_content and starts two requests: the after-sale
 * count and the room-switch config. A non-empty initialTab checks the after-sale tab, which goes
 * through onCheckedChanged like a user tap. switchFragment hides the outgoing fragment and shows
 * or adds the incoming one, tracking the visible one in currentFragment. Header clicks go back,
 * open a print setting dialog, or open order search.
 */
package com.branotro.business.ui.activity.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.d.b.aftersale.PendingHandledTabsFragment;
import com.branotro.business.d.b.aftersale.ShopPendingTabsFragment;
import com.branotro.business.d.b.aftersale.OrderStatusTabsFragment;
import com.branotro.business.d.b.aftersale.ScanOrderStatusTabsFragment;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.ConfigBean;
import com.branotro.business.ui.bean.aftersale.AfterSaleCountBean;
import com.branotro.business.ui.model.StoreModel;
import com.branotro.business.ui.model.aftersale.AfterSaleModel;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 订单列表
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_home)
public class OrderHomeActivity extends UniqueActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewById
    TextView hintText, waitDealBadge;
    @ViewById
    RadioButton tabPendingButton, tabAfterSaleButton;
    @ViewById
    RadioGroup tabGroup;
    @ViewById
    ImageButton roomSwitchButton;

    @Extra
    String initialTab;


    /**
     * Declared with the base tab-fragment types but hold the shop-scoped subclasses built in
     * initFragments.
     */
    private OrderStatusTabsFragment orderListFragment;
    private PendingHandledTabsFragment afterSaleFragment;
    /**
     * The fragment now visible in tab_content; switchFragment compares against it to skip
     * switching to the tab already shown.
     */
    private Fragment currentFragment;
    /**
     * Kept from initFragments for later transactions, so initFragments must run before any tab
     * change.
     */
    private FragmentManager fragmentManager;

    /**
     * Uses the runtime class's simple name as the LogUtils tag.
     */
    private final String logTag = getClass().getSimpleName();


    @Click({R.id.back, R.id.roomSwitchButton, R.id.hintText})
    void onClick(View view) {
        // Taps that ClickUtils.isValidClick rejects are ignored before any branch runs.
        if (!ClickUtils.isValidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.roomSwitchButton:
                // Only the second dialog button does work, saving the print setting; the first one
                // just closes.
                UseDialogControl.getInstance().showOrderPrintDialog(this, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                    }
                }, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {
                        savePrintSetting();
                    }
                });
                break;
            case R.id.hintText:
                SearchOrderActivity_.newIntentBuilder(this).start();
                break;
            default:
                LogUtils.logInfo(logTag, " onClick default");
        }
    }

    private void initFragments(Integer shopId) {

        // Both fragments are built here but only the order list is added now; the after-sale
        // fragment is added by switchFragment on its first selection.
        orderListFragment = ScanOrderStatusTabsFragment.builder()
                .setShopId(shopId).build();
        afterSaleFragment = ShopPendingTabsFragment.builder()
                .setShopId(shopId).build();
        currentFragment = orderListFragment;

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Fragments already in tab_content, such as ones the FragmentManager restores after
        // recreation, are removed in the same transaction, so the new order list is the only one
        // there.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.tab_content) {
                ft.remove(restored);
            }
        }
        ft.add(R.id.tab_content, orderListFragment);
        ft.commit();
    }

    private void switchFragment(Fragment from, Fragment to) {

        // Selecting the tab already shown only logs and returns.
        if (currentFragment == to) {
            LogUtils.logInfo(logTag, "=====");
            return;
        }
        currentFragment = to;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first visit adds the fragment to tab_content; later visits show the existing
        // instance, and the outgoing one is hidden rather than removed in both cases.
        if (!to.isAdded()) {
            ft.hide(from).add(R.id.tab_content, to);
        } else {
            ft.hide(from).show(to);
        }
        ft.commit();
    }

    private void loadRoomSwitchConfig() {

        // Both the current shop and its biz zone id must be present, otherwise the room-switch button
        // keeps its layout visibility.
        if (UserSession.getShopInfo() == null) {
            return;
        }

        if (UserSession.getShopInfo().getBizZoneId() == null) {
            return;
        }

        // Reads the "supportRoomSwitch" profile value for the shop's biz zone.
        StoreModel.getNewProfile(UserSession.getShopInfo().getBizZoneId(), "supportRoomSwitch",
                new OnHttpCallback<ConfigBean>() {
                    @Override
                    public boolean onError(BaseDataResponse<ConfigBean> response) {
                        return false;
                    }

                    @Override
                    public void onSuccess(BaseDataResponse<ConfigBean> response) {

                        // The button is shown when the flag is true and gone when it is false; a
                        // null response or null data leaves it as the layout set it.
                        if (response != null) {
                            ConfigBean bean = response.data;
                            if (bean != null) {
                                roomSwitchButton.setVisibility(bean.isSupportRoomSwitch() ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                });
    }

    private void savePrintSetting() {

        // Success only shows a toast; the error callback does nothing beyond returning false.
        StoreModel.setPrintSetting(UserSession.getShopId(), new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                ToastUtils.showToast("\u8bbe\u7f6e\u6253\u5370\u6b21\u65e5\u9884\u8ba2\u5355\u6210\u529f");
            }
        });
    }


    @AfterViews
    void initTabs() {
        // The listener is attached before the initialTab check, so the setChecked call below also
        // switches the fragment and recolours the tabs.
        tabGroup.setOnCheckedChangeListener(this);
        Integer shopId = UserSession.getShopId();
        initFragments(shopId);
        loadAfterSaleCount(shopId);
        loadRoomSwitchConfig();
        // Any non-empty value selects the after-sale tab; the value itself is not otherwise read.
        if (!TextUtils.isEmpty(initialTab)) {
            tabAfterSaleButton.setChecked(true);
        }
    }

    public void loadAfterSaleCount(Integer shopId) {
        AfterSaleModel.afterSaleQueryCount(shopId, new OnHttpCallback<AfterSaleCountBean>() {

            @Override
            public boolean onError(BaseDataResponse<AfterSaleCountBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<AfterSaleCountBean> response) {

                AfterSaleCountBean data = response.data;
                // Null data or an activity that is finishing leaves the badge untouched.
                if (data == null) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }

                String waitDealCount = data.getWaitDealCount();
                // An empty or non-numeric count falls back to 0 and hides the badge; "5" shows the
                // badge with "5", and since the raw string is displayed, "05" shows as "05".
                int topTabShowCount = 0;
                if (!TextUtils.isEmpty(waitDealCount)) {
                    try {
                        topTabShowCount = Integer.parseInt(waitDealCount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        topTabShowCount = 0;
                    }
                }
                if (topTabShowCount != 0) {
                    waitDealBadge.setVisibility(View.VISIBLE);
                    waitDealBadge.setText(waitDealCount);
                } else {
                    // INVISIBLE keeps the badge's layout space, so the tab row does not shift.
                    waitDealBadge.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    @Override
    public void onCheckedChanged(
            RadioGroup buttonView,
            int checkedId) {
        switch (checkedId) {
            case R.id.tabPendingButton:
                // The pending tab shows the order list and the search hint, and takes the theme
                // text colour.
                switchFragment(afterSaleFragment, orderListFragment);
                hintText.setVisibility(View.VISIBLE);

                tabAfterSaleButton.setTextColor(getResources().getColor(R.color.text_gray));
                tabPendingButton.setTextColor(getResources().getColor(R.color.text_theme));
                break;
            case R.id.tabAfterSaleButton:
                switchFragment(orderListFragment, afterSaleFragment);
                // The after-sale tab hides the search hint but keeps its space, and takes the
                // theme colour while the pending tab turns gray.
                hintText.setVisibility(View.INVISIBLE);

                tabAfterSaleButton.setTextColor(getResources().getColor(R.color.text_theme));
                tabPendingButton.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            default:
                LogUtils.logInfo(logTag, "onCheckedChanged default");
                break;
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // The tab listener is cleared only when the activity is finishing; a plain stop keeps it.
        if (isFinishing()) {
            tabGroup.setOnCheckedChangeListener(null);
        }
    }
}
