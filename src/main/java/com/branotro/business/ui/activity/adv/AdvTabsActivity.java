/*
 * Builds a pager of category-list fragments with matching tabs. When goodsIds is empty, one
 * fragment is created per entry of tabNames, titled by that entry and built from the same shared
 * arguments. When goodsIds is set, a single untitled page is built that also carries goodsIds,
 * targetValue and targetType. The tab strip is then bound to the pager, and the first page is
 * selected without animation.
 */
package com.branotro.business.ui.activity.adv;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branotro.business.R;
import com.branotro.business.fragment.CategoryListFragment;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.etable.adapter.InnerPagerAdapter;

import java.util.ArrayList;

@Deprecated
public class AdvTabsActivity extends UniqueActivity {

    ViewPager viewPager;
    TabLayout tabLayout;

    String couponCode;
    Integer advId;
    Integer storeId;
    String picId;
    ArrayList<String> tabNames;
    String couponText;
    String goodsIds;
    String targetType;
    String targetValue;

    void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.adv_types);
        // If tabNames is null or empty, the resource titles remain but no fragment is created, so
        // the adapter receives an empty page list.
        if (TextUtils.isEmpty(goodsIds)) {
            if (tabNames != null && tabNames.size() > 0) {
                titles = tabNames.toArray(new String[]{});
                for (int i = 0; i < tabNames.size(); i++) {
                    String type = tabNames.get(i);
                    if (!TextUtils.equals(type, "支付宝")) {
                        TextUtils.equals(type, "建行e卡通");
                    }
                    CategoryListFragment.Builder builder = CategoryListFragment.newBuilder();
                    builder.setBizZoneId(storeId);
                    builder.setBizZoneName(couponText);
                    builder.setShopId(advId);
                    builder.setShopName(picId);
                    builder.setCategoryCode(couponCode);
                    fragments.add(builder.build());
                }
            }
        } else {
            // A single blank title keeps the titles array the same length as the one-fragment
            // list.
            titles = new String[]{""};
            CategoryListFragment.Builder builder = CategoryListFragment.newBuilder();
            builder.setBizZoneId(storeId);
            builder.setBizZoneName(couponText);
            builder.setShopId(advId);
            builder.setShopName(picId);
            builder.setCategoryCode(couponCode);
            builder.setType(goodsIds);
            builder.setCouponCode(targetValue);
            builder.setCouponName(targetType);
            fragments.add(builder.build());
        }
        InnerPagerAdapter pagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0, false);
    }
}
