/*
 * Displays a group-buy activity handed in as extras. The activity's item name becomes the title,
 * and large-scale activities also show their ship time and success rule. A list of items appears
 * when more than one is passed. All work happens once in bindData after the views are bound; there
 * is no network call.
 */
package com.branotro.business.ui.activity.premium;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.branotro.business.R;
import com.branotro.business.module.http.params.group.ItemList;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.group.GroupItemListAdapter;
import com.branotro.business.ui.bean.group.GroupActivityItemBean;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.FormatUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团活动信息
 */
@EActivity
public class GroupActivityDetailActivity extends UniqueActivity {

    @ViewById(R.id.titleBar)
    TitleBar titleBar;
    @ViewById(R.id.shipTimeView)
    TextView shipTimeView;
    @ViewById(R.id.durationView)
    TextView durationView;
    @ViewById(R.id.shipTimeLayout)
    LinearLayout shipTimeLayout;
    @ViewById(R.id.durationLayout)
    LinearLayout durationLayout;
    @ViewById(R.id.recyclerView)
    KpRecyclerView recyclerView;
    @ViewById(R.id.listLayout)
    LinearLayout listLayout;

    /**
     * May be null, in which case bindData leaves every view as laid out.
     */
    @Extra
    GroupActivityItemBean activityItem;
    @Extra
    ArrayList<ItemList> items;

    private List<ItemList> itemList;

    private GroupItemListAdapter itemAdapter;

    @SuppressLint("DefaultLocale")
    @AfterViews
    void bindData() {
        if (activityItem != null) {
            titleBar.setTitle(activityItem.getShopItemName());
            // Only scale BIG shows the ship time and duration rows. The ship time range separates
            // ranges with semicolons, so a;b is shown on two lines.
            if (TextUtils.equals("BIG", activityItem.getScale())) {
                String replace = activityItem.getShipTimeRange().replace(";", "\n");
                shipTimeLayout.setVisibility(View.VISIBLE);
                durationLayout.setVisibility(View.VISIBLE);
                // Reads as the formatted duration followed by the number of people needed. For
                // example, a person count of 3 yields 凑齐 3 人拼单即拼团成功.
                durationView.setText(String.format("%s内，凑齐 %d 人拼单即拼团成功。",
                        FormatUtils.formatMinutes(activityItem.getDuration()), activityItem.getPersonNum()));
                shipTimeView.setText(replace);
            }
            // With one item or none, the list stays hidden.
            if (items != null && items.size() > 1) {
                itemList = new ArrayList<>();
                itemAdapter = new GroupItemListAdapter(itemList);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(itemAdapter);
                listLayout.setVisibility(View.VISIBLE);
                // The adapter is attached to the empty itemList first, then the list is filled and
                // the adapter notified, so the list renders the copied items.
                itemList.addAll(items);
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

}
