/*
 * Base for wheel picker dialogs anchored at the bottom of the screen. A subclass states its wheel
 * count, binds its wheels in initView and fills one data list per wheel in initData. The base
 * keeps the wheels, their lists and the chosen values in parallel arrays indexed by wheel. Button
 * clicks go to an OnBtnsClickListener, which receives the current selections read back from the
 * wheels. The constructor runs getWheelNum, initView, initData and initEvent in that order, all
 * before any subclass field initializer or constructor body.
 */
package com.branotro.business.ui.view.dialog.picker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.branotro.business.R;

import java.util.List;

/**
 * Picker
 *
 */

public abstract class BaseWheelPickerDialog extends Dialog implements View.OnClickListener {

    protected LinearLayout mLinContent;
    protected Button mBtnOK;
    protected Button mBtnCancel;
    protected Button mBtnClear;
    protected Button mBtnSearch;
    protected View mInnerView;

    /**
     * The arrays below are parallel: index i holds wheel i, its data list and its last chosen
     * value, and initView sizes them to mWheelNum.
     */
    protected WheelPicker[] mWheelPickerArr;
    private int mWheelNum;
    protected String mSelectedItemArr[];
    protected List<String> mDataArr[];
    protected String mTag;
    protected OnBtnsClickListener mOnBtnsClickListener;

    public BaseWheelPickerDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        // Read before initView because it sizes the arrays; subclass fields still hold their
        // defaults here, so getWheelNum sees those defaults.
        mWheelNum = getWheelNum();

        initView();
        initData();
        initEvent();

        /* dialog 外围是否可点击 */
        setCanceledOnTouchOutside(true);
    }

    /**
     * 返回 Wheel 的个数
     *
     * @return Wheel 的个数
     */
    protected abstract int getWheelNum();

    /**
     * 给子类实现
     */
    protected void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.dialog_wheelpicker);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /* 添加动画 */
        window.setWindowAnimations(R.style.PickerDialogAnim);
        /* 设置 dialog 在底部显示 */
        window.setGravity(Gravity.BOTTOM);

        mBtnOK = (Button) window.findViewById(R.id.btnOK);
        mBtnCancel = (Button) window.findViewById(R.id.btnCancel);
        mBtnSearch = (Button) window.findViewById(R.id.btnSearch);
        mBtnClear = (Button) window.findViewById(R.id.btnClear);
        mLinContent = (LinearLayout) window.findViewById(R.id.linContent);

        // Allocated after the buttons are found; subclasses call super.initView before binding
        // their wheels into mWheelPickerArr.
        mSelectedItemArr = new String[mWheelNum];
        mDataArr = new List[mWheelNum];
        mWheelPickerArr = new WheelPicker[mWheelNum];
    }

    protected void addInnerView(int layoutId) {
        mInnerView = View.inflate(getContext(), layoutId, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinContent.addView(mInnerView, lp);
    }

    /**
     * 给子类实现
     */
    protected void initData() {

    }

    public void setWheelsData() {
        for (int i = 0; i < mWheelNum; i++) {
            // Every wheel from 0 to mWheelNum-1 must already be bound by initView when this runs.
            mWheelPickerArr[i].setData(mDataArr[i]);
        }
    }

    protected void initEvent() {
        mBtnOK.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);

        mBtnCancel.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
    }

    public void setDebug(boolean debug) {
        for (int i = 0; i < mWheelNum; i++) {
            mWheelPickerArr[i].setDebug(debug);
        }
    }

    public void setSearchVisibility() {
        mBtnSearch.setVisibility(View.VISIBLE);
    }

    protected void setTag(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    public void setOnBtnsClickListener(OnBtnsClickListener onBtnsClickListener) {
        mOnBtnsClickListener = onBtnsClickListener;
    }

    public void setSelectedItem(String[] itemAr) {
        boolean isContained = true;
        // Stops at the first wheel whose list lacks the requested value. Positions are applied
        // only if every wheel matches, so a partial match changes nothing. itemAr needs at least
        // mWheelNum entries.
        for (int i = 0; i < mWheelNum && isContained; i++) {
            isContained = mDataArr[i].contains(itemAr[i]);
        }

        if (isContained) {
            for (int i = 0; i < mWheelNum; i++) {
                mSelectedItemArr[i] = itemAr[i];
                int pos = mDataArr[i].indexOf(itemAr[i]);
                mWheelPickerArr[i].setSelectedItemPosition(pos);
            }
        }
    }

    public void setSelectedItem(int[] itemPosArr) {
        boolean isContained = true;
        for (int i = 0; i < mWheelNum && isContained; i++) {
            // Same all-or-nothing rule by index: for a list of 12 items, positions 0 to 11 pass,
            // while 12 or -1 rejects the whole request.
            isContained = (itemPosArr[i] >= 0 && itemPosArr[i] < mDataArr[i].size());
        }

        if (isContained) {
            for (int i = 0; i < mWheelNum; i++) {
                mSelectedItemArr[i] = mDataArr[i].get(itemPosArr[i]);
                mWheelPickerArr[i].setSelectedItemPosition(itemPosArr[i]);
            }
        }
    }

    protected String[] getSelectedItems() {
        for (int i = 0; i < mWheelNum; i++) {
            // When the tag contains "time" or "Time", the characters 年, 月, 日, 时 and 分 are
            // stripped, so "2024年" becomes "2024"; other tags return the list text unchanged. The
            // returned array is the shared field, so the next call overwrites it.
            if (!TextUtils.isEmpty(mTag) && (mTag.contains("time") || mTag.contains("Time"))) {
                mSelectedItemArr[i] = mDataArr[i].get(mWheelPickerArr[i].getCurrentItemPosition())
                        .replace("年", "")
                        .replace("月", "")
                        .replace("日", "")
                        .replace("时", "")
                        .replace("分", "");
            } else {
                mSelectedItemArr[i] = mDataArr[i].get(mWheelPickerArr[i].getCurrentItemPosition());
            }
        }
        return mSelectedItemArr;
    }

    @Override
    public void onClick(View v) {
        // Cancel goes straight to dismiss with no callback. Clear and Search notify the listener
        // and then dismiss. OK dismisses only when onOkBtnClick returns true, and any other view
        // returns without dismissing. The listener must be set before Clear, Search or OK is
        // pressed.
        switch (v.getId()) {
            case R.id.btnCancel:
                break;
            case R.id.btnClear:
                mOnBtnsClickListener.onClearBtnClick(this, getSelectedItems());
                break;
            case R.id.btnSearch:
                mOnBtnsClickListener.onSearchClick(this);
                break;
            case R.id.btnOK:
                if (!mOnBtnsClickListener.onOkBtnClick(this, getSelectedItems())) {
                    return;
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    public interface OnBtnsClickListener {
        void onClearBtnClick(BaseWheelPickerDialog dialog, String[] pickedArr);

        void onSearchClick(BaseWheelPickerDialog dialog);

        boolean onOkBtnClick(BaseWheelPickerDialog dialog, String[] pickedArr);
    }

    /**
     * 给子类实现
     */
    protected void onBeforeShow() {
    }

    @Override
    public void show() {
        // Runs the subclass hook first so its changes are in place before the window appears.
        onBeforeShow();
        super.show();
    }
}
