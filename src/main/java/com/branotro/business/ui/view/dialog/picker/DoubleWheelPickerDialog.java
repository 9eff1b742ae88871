/*
 * Two-level linked picker: the first wheel lists the map's keys in insertion order, and the second
 * shows the list for the chosen key. The two-argument constructor copies the map with a "全部" item
 * added to each list and fills both wheels. It also hooks the first wheel so each key change swaps
 * the second wheel's data.
 */
package com.branotro.business.ui.view.dialog.picker;

import android.content.Context;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branotro.business.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 二级联动选择器
 *
 */

public class DoubleWheelPickerDialog extends BaseWheelPickerDialog implements WheelPicker.OnItemSelectedListener {
    private LinkedHashMap<String, List<String>> mData;

    public DoubleWheelPickerDialog(Context context) {
        super(context);
    }

    public DoubleWheelPickerDialog(Context context, LinkedHashMap<String, List<String>> itemAr) {
        super(context);
        this.mData = translate(itemAr);
        setData();
        setDebug(false);
    }

    // 为每个一级项的二级列表末尾追加 "全部"
    private LinkedHashMap<String, List<String>> translate(LinkedHashMap<String, List<String>> mData) {
        LinkedHashMap<String, List<String>> linkedData = new LinkedHashMap<>();
        Set<String> keySet = mData.keySet();
        for (String key : keySet) {
            // One slot more than the source list, with "全部" at the last index, so ["x","y"]
            // becomes ["x","y","全部"].
            int size = mData.get(key).size() + 1;
            List<String> secList = new LinkedList<>();
            for (int i = 0; i < size; i++) {
                secList.add(i < size - 1 ? mData.get(key).get(i) : "全部");
            }
            linkedData.put(key, secList);
        }
        return linkedData;
    }

    @Override
    protected int getWheelNum() {
        return 2;
    }

    @Override
    protected void initView() {
        super.initView();
        addInnerView(R.layout.inner_wheelpicker_common);
        mWheelPickerArr[0] = (WheelPicker) findViewById(R.id.whpFirst);
        mWheelPickerArr[1] = (WheelPicker) findViewById(R.id.whpSecond);
    }

    public void setData() {
        mDataArr[0] = new ArrayList<>(mData.keySet());
        // Takes the list for the key at the first wheel's current position.
        mDataArr[1] = mData.get(mDataArr[0].get(mWheelPickerArr[0].getCurrentItemPosition()));
        setWheelsData();
        mWheelPickerArr[0].setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker.equals(mWheelPickerArr[0])) {
            // data is the selected key string, which indexes mData directly.
            String key = (String) data;
            mDataArr[1] = mData.get(key);
            mWheelPickerArr[1].setData(mData.get(key));
        }
    }
}
