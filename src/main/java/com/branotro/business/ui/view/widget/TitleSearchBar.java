/*
 * Turns the title area into a search input. buildTextView is overridden to create a ClearEditText,
 * styled as a single-line search field with a tinted search icon on its left. TitleBar's
 * constructor reaches this override through obtainAttributes and initTitleView. The inherited
 * setTitle and setHint then write the input's text and hint, and getInnerTextView exposes the
 * input as an EditText.
 */
package com.branotro.business.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.utils.DensityUtils;

public class TitleSearchBar extends TitleBar {
    
    /**
     * Assigned inside buildTextView while the superclass constructor runs. With no initializer,
     * that value is kept afterwards.
     */
    private  Drawable mSearchIcon;

    public TitleSearchBar(Context context) {
        this(context, null);
    }

    public TitleSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    public TitleSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the left compound drawable is replaced; the top, right and bottom ones are carried
     * over. The one call in this class passes true, so the search icon is shown.
     */
    private void setClearIconVisible(boolean visible) {
        mSearchIcon.setVisible(visible, false);
        Drawable[] compoundDrawables = mTitleView.getCompoundDrawables();
        mTitleView.setCompoundDrawables(visible ? mSearchIcon : null, compoundDrawables[1],
                compoundDrawables[2], compoundDrawables[3]);
    }

    @Override
    protected void buildTextView() {

        if (null == mTitleView) {
            Context context = getContext();
            mTitleView = new ClearEditText(context);

            // Fills the available width and height, with 10dp top and bottom margins and a 15dp
            // right margin, all converted to pixels.
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    Gravity.CENTER_VERTICAL|Gravity.LEFT);
            layoutParams.setMargins(0, DensityUtils.dp2px(context, 10 ), DensityUtils.dp2px(context, 15 ), DensityUtils.dp2px(context, 10 ));
            mTitleView.setLayoutParams(layoutParams);

            mTitleView.setGravity(Gravity.CENTER_VERTICAL);

            mTitleView.setBackgroundResource(R.drawable.shape_title_ed_icon);
            mTitleView.setPadding(DensityUtils.dp2px(context , 10),  DensityUtils.dp2px(context , 6), DensityUtils.dp2px(context , 10), DensityUtils.dp2px(context , 6));
            mTitleView.setCompoundDrawablePadding(DensityUtils.dp2px(context , 10));
            mTitleView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            mTitleView.setInputType(InputType.TYPE_CLASS_TEXT);
            mTitleView.setSingleLine(true);

            // 进行一次代码染色处理
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.ic_search_bold));
            // Wrapping lets DrawableCompat apply a tint. The hint text color is used, so the icon
            // matches the hint.
            DrawableCompat.setTint(drawable, mTitleView.getCurrentHintTextColor());
            mSearchIcon = drawable;
            // Width and height both use the intrinsic height, which makes the icon square. The
            // bounds must be set because setCompoundDrawables uses them as given.
            mSearchIcon.setBounds(0, 0, mSearchIcon.getIntrinsicHeight(), mSearchIcon.getIntrinsicHeight());

            // 显示搜索前缀图标
            setClearIconVisible(true);

            addView(mTitleView);
        }
    }

    /**
     * 获得内部的 EditText 对象
     *
     * @return EditText
     */
    public EditText getInnerTextView(){
        // Returns null only before buildTextView has run; otherwise it returns the ClearEditText
        // as an EditText.
        if (null != mTitleView) {
            return (EditText) mTitleView;
        }
        return null;
    }

    @Override
    public void initTitleView(CharSequence text, float size, int color) {
        super.initTitleView(text, size, color);
        // Replaces the pixel size set by the parent with a fixed 14sp, so the styleable size has
        // no effect on the search input.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
