/*
 * Horizontal row for settings-style menus, built in code rather than from a layout. The
 * constructor reads the OptionBar attributes into config fields, and init then adds children in a
 * fixed order: leading icon, content text, sub text, message badge and trailing icon. Each child
 * is added only when its attribute is set. The public methods later change text, the badge and the
 * trailing icon through the stored child references, which stay null for parts that were not
 * configured. The config fields are read only once, so changing them afterwards does not rebuild
 * the row.
 */
package com.branotro.business.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.etable.utils.UnreadMsgUtils;
import com.branotro.business.ui.view.etable.widget.MsgView;
import com.branotro.business.utils.DensityUtils;

public class OptionBar extends LinearLayout {

    ////////////   CONFIG VALUE   ////////////
    private Context mContext;
    private Drawable mBarIcon;
    private float mBarIconMargin;
    private CharSequence mBarContentText;
    private int mBarContentTextColor;
    private float mBarContentTextSize;
    private float mBarContentMargin;
    private CharSequence mBarSubText;
    private int mBarSubTextColor;
    private float mBarSubTextSize;
    private float mBarSubMargin;
    ////////////   CONFIG VALUE   ////////////

    ////////////   OPT  CONFIG VALUE   ////////////
    private boolean mBarHasMsg;
    /**
     * false gives the content text weight 1, so the sub text is pushed to the right edge; true
     * lets the content wrap its text and gives the sub text the remaining width.
     */
    private boolean mBarStartEnd;
    private Drawable mBarNextIcon;
    private float mBarNextMargin;
    ////////////   OPT  CONFIG VALUE   ////////////

    ////////////   OPT  CONTENT VIEW   ////////////
    private ImageView nextIcon;
    private MsgView msgView;
    ////////////   OPT  CONTENT VIEW   ////////////

    private TextView content;
    private TextView sub;
    public OptionBar(Context context) {
        this(context, null, 0);
    }

    public OptionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Clipping is turned off so children may draw beyond their own bounds and into the row's
        // padding.
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attributes must be read before init, because init decides from those fields which
        // children to create.
        obtainAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (mBarIcon != null) {
            ImageView iconImage = new ImageView(context);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only a left margin, placing the icon in from the row's start edge.
            imageLayoutParams.setMargins((int) mBarIconMargin, 0, 0, 0);
            iconImage.setLayoutParams(imageLayoutParams);
            iconImage.setImageDrawable(mBarIcon);
            addView(iconImage);
        }

        if (mBarContentText != null) {
            content = new TextView(context);
            LinearLayout.LayoutParams contentLayoutParams;
            if(!mBarStartEnd) {
                // Zero width with weight 1 makes the content take all the width left over by the
                // other children.
                contentLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            }else {
                contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            contentLayoutParams.setMargins((int) mBarContentMargin, 0, (int) mBarContentMargin, 0);
            content.setTextColor(mBarContentTextColor);
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBarContentTextSize);
            content.setLayoutParams(contentLayoutParams);
            content.setText(mBarContentText);
            addView(content);
        }

        if (mBarSubText != null) {
            sub = new TextView(context);
            sub.setSingleLine(true);
            sub.setEllipsize(TextUtils.TruncateAt.END);
            // InputFilter also applies to setText, so a 20-character sub text keeps only its first
            // 15 characters. Single line with an END ellipsis handles text that is still too wide.
            sub.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            LinearLayout.LayoutParams subLayoutParams;
            if (!mBarStartEnd) {
                subLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                subLayoutParams.setMargins(0, 0, (int) mBarSubMargin, 0);
            } else {
                // setFilters replaces the 15-character filter, so start-end mode allows 30
                // characters.
                sub.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                subLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                // The 10 dp left margin separates the stretched sub text from the content text.
                subLayoutParams.setMargins(dp2px(10), 0, (int) mBarSubMargin, 0);
                sub.setGravity(Gravity.START);
            }
            sub.setTextColor(mBarSubTextColor);
            sub.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBarSubTextSize);
            sub.setLayoutParams(subLayoutParams);
            sub.setText(mBarSubText);
            addView(sub);
        }

        // The badge is created only when the attribute is true; showMsg checks the same flag
        // before using it.
        if (mBarHasMsg) {
            msgView = new MsgView(context);
            LinearLayout.LayoutParams msgViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgViewLayoutParams.setMargins(0, 0, dp2px(18), dp2px(3));
            msgView.setGravity(Gravity.CENTER);
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
            msgView.setBackgroundColor(Color.parseColor("#FFff0000"));
            msgView.setTextColor(Color.WHITE);
            msgView.setIsRadiusHalfHeight(true);
            msgView.setLayoutParams(msgViewLayoutParams);
            addView(msgView);
        }

        if (mBarNextIcon != null) {
            nextIcon = new ImageView(context);
            LinearLayout.LayoutParams nextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nextLayoutParams.setMargins(0, 0, (int) mBarNextMargin, 0);
            nextIcon.setLayoutParams(nextLayoutParams);
            nextIcon.setImageDrawable(mBarNextIcon);
            addView(nextIcon);
        }

    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        // No default style is passed, so only the XML attributes and the theme supply values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OptionBar);
        mBarIcon = typedArray.getDrawable(R.styleable.OptionBar_kpob_img);
        mBarIconMargin = typedArray.getDimension(R.styleable.OptionBar_kpob_img_margin, dp2px(18));
        mBarContentText = typedArray.getText(R.styleable.OptionBar_kpob_content_text);
        mBarContentTextColor = typedArray.getColor(R.styleable.OptionBar_kpob_content_text_color, Color.parseColor("#333333"));
        // Text sizes are stored in pixels, which matches the PX unit that init uses when it
        // applies them.
        mBarContentTextSize = typedArray.getDimension(R.styleable.OptionBar_kpob_content_text_size, sp2px(16));
        mBarContentMargin = typedArray.getDimension(R.styleable.OptionBar_kpob_content_margin, dp2px(15));
        mBarSubText = typedArray.getText(R.styleable.OptionBar_kpob_sub_text);
        mBarSubTextColor = typedArray.getColor(R.styleable.OptionBar_kpob_sub_text_color, Color.parseColor("#666666"));
        mBarSubTextSize = typedArray.getDimension(R.styleable.OptionBar_kpob_sub_text_size, sp2px(16));
        mBarSubMargin = typedArray.getDimension(R.styleable.OptionBar_kpob_sub_margin, dp2px(5));
        mBarHasMsg = typedArray.getBoolean(R.styleable.OptionBar_kpob_show_msg_dot, false);
        mBarStartEnd = typedArray.getBoolean(R.styleable.OptionBar_kpob_start_end, false);
        mBarNextIcon = typedArray.getDrawable(R.styleable.OptionBar_kpob_next_icon);
        mBarNextMargin = typedArray.getDimension(R.styleable.OptionBar_kpob_next_icon_margin, dp2px(18));
        typedArray.recycle();
    }

    protected int sp2px(float spValue) {
        return DensityUtils.sp2px(mContext, spValue);
    }

    protected int dp2px(float dpVal) {
        return DensityUtils.dp2px(mContext, dpVal);
    }

    public String getSubText() {
        // Requires a sub text attribute, since sub is created only when one was given.
        return sub.getText().toString();
    }

    public void hideMsg() {
        // INVISIBLE keeps the badge's space, so the trailing icon does not shift.
        if(msgView != null && msgView.getVisibility() != View.INVISIBLE) {
            msgView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideNextIcon() {
        if(nextIcon != null && nextIcon.getVisibility() != View.INVISIBLE) {
            nextIcon.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isMsgDotShow() {
        return msgView != null && msgView.getVisibility() == View.VISIBLE;
    }

    public void setContent(CharSequence text) {
        // The field is updated even when no content view exists, but a view is not created later;
        // without one, the text is never shown.
        mBarContentText = text;
        if (content != null) {
            content.setText(mBarContentText);
        }
    }

    /**
     * Width and height are in pixels and replace the icon's current layout params values.
     */
    public void setNextIconWH(int width, int height) {
        if(nextIcon != null ) {
            ViewGroup.LayoutParams layoutParams = nextIcon.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            nextIcon.setLayoutParams(layoutParams);
        }
    }

    public void setSubText(CharSequence text) {
        mBarSubText = text;
        if (sub != null) {
            sub.setText(mBarSubText);
        }
    }

    public void setSubTextColor(int color){
        // The argument is a colour resource id, resolved through resources, not a colour value; it
        // requires sub to exist.
        sub.setTextColor(mContext.getResources().getColor(color));
    }

    public void showMsg(int count) {
        // Both the badge flag and the view must exist; otherwise the count is ignored.
        if(mBarHasMsg) {
            if (msgView != null) {
                UnreadMsgUtils.show(msgView, count);
            }
        }
    }

    public void showMsgDot() {
        // Passes a count of 0 to showMsg, which hands it on to UnreadMsgUtils.
        showMsg(0);
    }
}
