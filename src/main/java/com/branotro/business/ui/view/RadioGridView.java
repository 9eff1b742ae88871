/*
 * A grid that acts like a radio group. It registers itself as its own item click listener. On each
 * tap it sets the previously selected child to the unselected drawable and the tapped child to the
 * selected drawable, then forwards the click to an optional OnRadioItemClickListener. The selected
 * index is kept in currentPosition.
 */
package com.branotro.business.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.branotro.business.R;

public class RadioGridView extends GridView implements AdapterView.OnItemClickListener {

    private int mBgImageSelected;
    private int mBgImageUnselected;
    /**
     * Index of the selected item. It starts at 0, so the first tap resets child 0 to the
     * unselected drawable even if nothing was shown as selected.
     */
    private int currentPosition = 0;
    private RadioGridView.OnRadioItemClickListener mListener;

    public RadioGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadioGridView);
        // Styleable indices 0 and 1 hold the selected and unselected drawables; each falls back to
        // a default resource when the attribute is unset.
        this.mBgImageSelected = ta.getResourceId(0, R.drawable.bg_setming_select);
        this.mBgImageUnselected = ta.getResourceId(1, R.drawable.bg_setming);
        ta.recycle();
        this.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        int prePosition = this.currentPosition;
        this.currentPosition = position;
        parent.getChildAt(prePosition).setBackgroundResource(this.mBgImageUnselected);
        v.setBackgroundResource(this.mBgImageSelected);
        if (this.mListener != null) {
            this.mListener.onItemClick(parent, v, position, id);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing an AT_MOST spec with a very large size lets the grid take the full height of all
        // its rows instead of a height bounded by the parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnRadioItemClickListener(RadioGridView.OnRadioItemClickListener listener) {
        this.mListener = listener;
    }


    public interface OnRadioItemClickListener {

        void onItemClick(AdapterView<?> parent, View view, int position, long id);

    }


}
