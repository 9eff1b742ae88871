/*
 * Hour and minute picker with two wheels. The caller supplies both lists, and the chosen pair
 * comes back through the base listener callbacks.
 */
package com.branotro.business.ui.view.dialog.picker;

import android.content.Context;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branotro.business.R;

import java.util.List;

/**
 * 时分选择器
 *
 */

public class HMWheelPickerDialog extends BaseWheelPickerDialog implements WheelPicker.OnItemSelectedListener {

    private List<String> mMinute;

    public HMWheelPickerDialog(Context context) {
        super(context);
        setDebug(false);
    }

    public HMWheelPickerDialog(Context context, List<String> mHour, List<String> mMinute) {
        super(context);
        setData(mHour, mMinute);
        setDebug(false);
    }

    @Override
    protected int getWheelNum() {
        return 2;
    }

    @Override
    protected void initView() {
        super.initView();
        addInnerView(R.layout.inner_wheelpicker_common);

        int[] wheelIdArr = {R.id.whpFirst, R.id.whpSecond};
        for (int i = 0; i < getWheelNum(); ++i) {
            mWheelPickerArr[i] = (WheelPicker) findViewById(wheelIdArr[i]);
        }

        // The hour wheel wraps from its last item back to the first, while the minute wheel stops
        // at its ends.
        mWheelPickerArr[0].setCyclic(true);
        mWheelPickerArr[1].setCyclic(false);
    }

    public void setData(List<String> mHour, List<String> mMinute) {
        mDataArr[0] = mHour;
        mDataArr[1] = mMinute;
        setWheelsData();
        // Registered on the hour wheel, but onItemSelected is empty, so changing the hour leaves
        // the minute list as given.
        mWheelPickerArr[0].setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
    }
}
