/*
 * Single-list picker built on the two-wheel base. The second wheel is hidden and given the same
 * list as the first, so base loops over two wheels still find data.
 */
package com.branotro.business.ui.view.dialog.picker;

import android.content.Context;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branotro.business.R;

import java.util.List;

/**
 * 单项选择器
 *
 */

public class SingleWheelPicker extends BaseWheelPickerDialog implements WheelPicker.OnItemSelectedListener {

    public SingleWheelPicker(Context context) {
        super(context);
        setDebug(false);
    }

    public SingleWheelPicker(Context context, List<String> mData) {
        super(context);
        setData(mData);
    }


    public SingleWheelPicker(Context context, List<String> mData, String tag) {
        super(context);
        setTag(tag);
        setData(mData);
    }

    @Override
    protected int getWheelNum() {
        // Two rather than one, so the layout's second wheel is bound; selections come back as two
        // values, the second from the hidden wheel.
        return 2;
    }

    @Override
    protected void initView() {
        super.initView();
        addInnerView(R.layout.inner_wheelpicker_common);

        int[] wheelIdArr = {R.id.whpFirst, R.id.whpSecond};
        for (int i = 0; i < getWheelNum(); ++i) {
            mWheelPickerArr[i] = (WheelPicker) findViewById(wheelIdArr[i]);
            mWheelPickerArr[i].setCyclic(false);
        }
        mWheelPickerArr[1].setVisibility(View.GONE);
    }

    public void setData(List<String> mData) {
        mDataArr[0] = mData;
        // Keeps index 1 filled for setWheelsData and getSelectedItems; setSelectedItem also needs
        // two entries.
        mDataArr[1] = mData;
        setWheelsData();
        mWheelPickerArr[0].setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
    }
}
