/*
 * Shows the shop's orders in eight tabs, one TypedOrdersFragment per status filter, with tab
 * titles that carry today's count for each status. setupTabs needs the view fields bound first. It
 * builds the pages and titles with zero counts, attaches the pager and tabs, tracks the selected
 * status, and requests the real counts, which updateTabTitles writes back into the titles. The
 * page order, the title order and the status strings in onPageSelected all line up by index. Both
 * scan buttons open the capture screen with request code 1001. On return, refreshOnResult reloads
 * only the child list whose order type equals the selected status.
 */
package com.branotro.business.d.b.aftersale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.OrdersListFragment;
import com.branotro.business.fragment.TypedOrdersFragment;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.base.VisibilityAwareFragment;
import com.branotro.business.ui.bean.OrderTodayOrderBean;
import com.branotro.business.ui.model.OrdersModel;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;
import com.branotro.business.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderStatusTabsFragment extends VisibilityAwareFragment {

    // Filled in from the fragment arguments by the generated subclass
    Integer shopIdValue;

    /**
     * These view fields are assigned by the subclass's onViewChanged and set back to null in its
     * onDestroyView. Code that runs outside that window must allow for null, as
     * setBottomBarVisible does.
     */
    LinearLayout bottomBar;

    ImageButton leftButton;

    ImageButton rightButton;

    TabLayout orderTabs;

    ViewPager orderPager;

    /**
     * Page i of the pager is element i here. setupTabs appends all eight pages in status order.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Starts as "", the status of page 0. While it is empty, refreshOnResult refreshes no page,
     * because it skips children with an empty order type.
     */
    private String selectedStatus = "";

    private InnerPagerAdapter pagerAdapter;

    /**
     * Null until setupTabs creates it with eight entries. updateTabTitles overwrites it in place.
     */
    private String[] tabTitles;

    /**
     * 获取今日订单数量
     */
    public void loadTodayOrderCount() {
        // Any error is ignored, and a response with no data leaves the current titles unchanged.
        OrdersModel model = new OrdersModel(this);
        model.getTodayOrderCount(new OnHttpCallback<OrderTodayOrderBean>() {
            @Override
            public boolean onError(BaseDataResponse<OrderTodayOrderBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<OrderTodayOrderBean> response) {
                OrderTodayOrderBean data = response.data;
                if (data != null) {
                    updateTabTitles(data);
                }
            }
        });
    }

    /**
     * Rebuilds each title from its format string and the matching count. Index 7 and any higher
     * index use the cancelled count. For example, a wait-accept count of 3 becomes tab 1's
     * order_tab_wait_accept text formatted with 3. This needs setupTabs to have run first, so that
     * tabTitles and pagerAdapter exist.
     */
    private void updateTabTitles(OrderTodayOrderBean bean) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                tabTitles[i] = getString(R.string.order_tab_all);
            } else if (i == 1) {
                tabTitles[i] = getString(R.string.order_tab_wait_accept, bean.getWaitAcceptOrderCount());
            } else if (i == 2) {
                tabTitles[i] = getString(R.string.order_tab_wait_face, bean.getWaitFaceOrderCount());
            } else if (i == 3) {
                tabTitles[i] = getString(R.string.order_tab_wait_ready, bean.getWaitReadyOrderCount());
            } else if (i == 4) {
                tabTitles[i] = getString(R.string.order_tab_wait_take, bean.getWaitTakeOrderCount());
            } else if (i == 5) {
                tabTitles[i] = getString(R.string.order_tab_delivering, bean.getDeliveringOrderCount());
            } else if (i == 6) {
                tabTitles[i] = getString(R.string.order_tab_completed, bean.getCompletedOrderCount());
            } else {
                tabTitles[i] = getString(R.string.order_tab_cancelled, bean.getCancelOrderCount());
            }
        }
        pagerAdapter.refreshTitles(tabTitles);
    }

    void setupTabs() {
        // Type "" is the unfiltered "all orders" page at index 0. The next seven types follow the
        // same order as the titles and the onPageSelected mapping.
        fragments.add(TypedOrdersFragment.newBuilder().setType("").setShopId(shopIdValue).build());
        fragments.add(TypedOrdersFragment.newBuilder().setType("Paid").setShopId(shopIdValue).build());
        fragments.add(TypedOrdersFragment.newBuilder().setType("waitShopDeliver").setShopId(shopIdValue).build());
        fragments.add(TypedOrdersFragment.newBuilder().setType("waitTeamDeliver").setShopId(shopIdValue).build());
        fragments.add(TypedOrdersFragment.newBuilder().setType("MealReady").setShopId(shopIdValue).build());
        fragments.add(TypedOrdersFragment.newBuilder().setType("Delivering").setShopId(shopIdValue).build());
        fragments.add(TypedOrdersFragment.newBuilder().setType("Completed").setShopId(shopIdValue).build());
        fragments.add(TypedOrdersFragment.newBuilder().setType("Cancelled").setShopId(shopIdValue).build());

        // Eight entries, one per page added above. Every count starts at 0 until
        // loadTodayOrderCount returns.
        tabTitles = new String[8];
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                tabTitles[i] = getString(R.string.order_tab_all);
            } else if (i == 1) {
                tabTitles[i] = getString(R.string.order_tab_wait_accept, 0);
            } else if (i == 2) {
                tabTitles[i] = getString(R.string.order_tab_wait_face, 0);
            } else if (i == 3) {
                tabTitles[i] = getString(R.string.order_tab_wait_ready, 0);
            } else if (i == 4) {
                tabTitles[i] = getString(R.string.order_tab_wait_take, 0);
            } else if (i == 5) {
                tabTitles[i] = getString(R.string.order_tab_delivering, 0);
            } else if (i == 6) {
                tabTitles[i] = getString(R.string.order_tab_completed, 0);
            } else {
                tabTitles[i] = getString(R.string.order_tab_cancelled, 0);
            }
        }

        pagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        orderPager.setAdapter(pagerAdapter);
        // A limit of 8 with eight pages keeps every page attached, so the child fragment manager
        // still holds them when refreshOnResult searches it.
        orderPager.setOffscreenPageLimit(8);

        // The tab labels are read from the adapter's titles, which is why updateTabTitles pushes
        // new titles through pagerAdapter.
        orderTabs.setupWithViewPager(orderPager);

        orderPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Maps the page index to the same status string that page was built with. An index
                // outside 0 to 7 leaves selectedStatus unchanged.
                if (i == 0) {
                    selectedStatus = "";
                } else if (i == 1) {
                    selectedStatus = "Paid";
                } else if (i == 2) {
                    selectedStatus = "waitShopDeliver";
                } else if (i == 3) {
                    selectedStatus = "waitTeamDeliver";
                } else if (i == 4) {
                    selectedStatus = "MealReady";
                } else if (i == 5) {
                    selectedStatus = "Delivering";
                } else if (i == 6) {
                    selectedStatus = "Completed";
                } else if (i == 7) {
                    selectedStatus = "Cancelled";
                }
                // The right scan button is shown only on page 2, the "waitShopDeliver" page, and
                // hidden on every other page.
                rightButton.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
            }
        });

        loadTodayOrderCount();
    }

    /**
     * Runs after the capture screen started with request code 1001. Nothing happens unless the
     * lowercase boolean extra "refresh" is true. In that case only the OrdersListFragment children
     * whose order type equals selectedStatus are refreshed. For example, on page 2 only the child
     * with type "waitShopDeliver" calls refreshOrders.
     */
    void refreshOnResult(Intent intent) {
        if (intent != null) {
            boolean refresh = intent.getBooleanExtra("refresh", false);
            if (refresh) {
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                if (fragments != null && fragments.size() > 0) {
                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment fragment = fragments.get(i);
                        if (fragment instanceof OrdersListFragment) {
                            OrdersListFragment ordersFragment = (OrdersListFragment) fragment;
                            String orderType = ordersFragment.getOrderType();
                            if (TextUtils.isEmpty(orderType) || !TextUtils.equals(orderType, selectedStatus)) {
                                continue;

                            }
                            ordersFragment.refreshOrders();

                        }
                    }
                }
            }
        }
    }

    void onScanButtonClick(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }

        CaptureActivity_.IntentBuilder_ builder;
        String tips;
        // The left button opens the take scan with type 0. The right button opens the box scan
        // with type 2. Any other view id returns without starting an activity.
        switch (v.getId()) {
            case R.id.left_button:
                builder = CaptureActivity_.intentBuilder(this)
                        .withTitle(getString(R.string.scan_take_title))
                        .withType(0);
                tips = getString(R.string.scan_take_tips);
                break;
            case R.id.right_button:
                builder = CaptureActivity_.intentBuilder(this)
                        .withType(2)
                        .withTitle(getString(R.string.scan_box_title));
                tips = getString(R.string.scan_box_tips);
                break;
            default:
                return;
        }

        // Request code 1001 must match the code that the subclass's onActivityResult checks before
        // it calls refreshOnResult.
        builder.withScanningTips(tips).startForResult(1001);
    }

    /**
     * Does nothing while bottomBar is unbound, which is before the view is created or after it is
     * destroyed.
     */
    public void setBottomBarVisible(boolean visible) {
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
