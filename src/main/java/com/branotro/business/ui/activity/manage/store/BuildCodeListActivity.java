/*
 * Splits a comma-separated string of build codes into a list and shows it in the recycler view
 * through a new BuildListAdapter. If the string is null or empty, no adapter is set.
 */
package com.branotro.business.ui.activity.manage.store;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.BuildListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("Registered")
public class BuildCodeListActivity extends UniqueActivity {


    RecyclerView recyclerView;

    String buildCodes;

    BuildListAdapter adapter;

    void initBuildList() {
        if (!TextUtils.isEmpty(buildCodes)){
            // For example "A1,B2" gives two rows. A plain split drops trailing empty pieces, so
            // "A1," gives just one row.
            String[] codes = buildCodes.split(",");
            List<String> buildList = new ArrayList<>(codes.length);
            buildList.addAll(Arrays.asList(codes));
            adapter = new BuildListAdapter(buildList);
            recyclerView.setAdapter(adapter);
        }
    }
}
