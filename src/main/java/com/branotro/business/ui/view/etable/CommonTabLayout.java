package com.branotro.business.ui.view.etable;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotro.business.ui.view.etable.listener.CustomTabEntity;
import com.branotro.business.ui.view.etable.listener.OnTabSelectListener;
import com.branotro.business.ui.view.etable.utils.UnreadMsgUtils;
import com.branotro.business.ui.view.etable.widget.MsgView;

import java.util.ArrayList;

/**
 * Bottom tab bar: equally wide tabs, each an icon over a title with an unread badge at the icon's
 * top right. The current tab shows its selected icon and color. A tap selects the tab and tells
 * the OnTabSelectListener; setCurrentTab selects one without telling it.
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;
    private int textSelectColor = Color.parseColor("#EC664C");
    private int textUnselectColor = Color.parseColor("#999999");
    private final float density;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces all tabs, and a null list leaves none. The current tab is kept if it is still in
     * range, otherwise it is reset to 0. The listener is not told either way.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        if (tabEntitys != null) {
            tabEntities.addAll(tabEntitys);
        }
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabSelection(currentTab);
    }

    private View createTab(final int position) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(context);
        // The size is given in dp; for example, 24dp at density 2 is 48px.
        int iconSize = (int) (24 * density);
        column.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        title.setText(tabEntities.get(position).getTabTitle());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (2 * density);
        column.addView(title, titleParams);
        tab.addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        MsgView msgView = new MsgView(context);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgView.setTextColor(Color.WHITE);
        msgView.setGravity(Gravity.CENTER);
        msgView.setIsRadiusHalfHeight(true);
        msgView.setVisibility(View.GONE);
        LayoutParams msgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With CENTER_HORIZONTAL the left margin shifts the badge right of the tab's center. For a
        // 24dp icon, the icon's right edge sits 12dp from center and the badge's center 24dp from
        // it.
        msgParams.leftMargin = iconSize;
        msgParams.topMargin = (int) (2 * density);
        tab.addView(msgView, msgParams);

        tab.setTag(new TabHolder(icon, title, msgView));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab that is already current reports only onTabReselect and changes
                // nothing.
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Each tab's tag is the TabHolder set in createTab.
            TabHolder holder = (TabHolder) tabsContainer.getChildAt(i).getTag();
            boolean selected = i == position;
            CustomTabEntity entity = tabEntities.get(i);
            holder.title.setTextColor(selected ? textSelectColor : textUnselectColor);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // An icon of 0 means none is given, and the tab keeps the image it already shows.
            if (icon != 0) {
                holder.icon.setImageResource(icon);
            }
        }
    }

    /**
     * There is no range check. A position with no tab leaves every tab shown unselected, and the
     * listener is not told.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabSelection(currentTab);
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabSelection(currentTab);
    }

    /**
     * position must be a valid tab index.
     */
    public TextView getTitleView(int position) {
        return ((TabHolder) tabsContainer.getChildAt(position).getTag()).title;
    }

    /**
     * Shows num on the tab's badge; 0 or less shows a dot.
     */
    public void showMsg(int position, int num) {
        // Positions past the last tab are ignored. A negative position is not checked.
        if (position < tabsContainer.getChildCount()) {
            UnreadMsgUtils.show(((TabHolder) tabsContainer.getChildAt(position).getTag()).msgView, num);
        }
    }

    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void hideMsg(int position) {
        if (position < tabsContainer.getChildCount()) {
            ((TabHolder) tabsContainer.getChildAt(position).getTag()).msgView.setVisibility(View.GONE);
        }
    }

    private static class TabHolder {
        final ImageView icon;
        final TextView title;
        final MsgView msgView;

        TabHolder(ImageView icon, TextView title, MsgView msgView) {
            this.icon = icon;
            this.title = title;
            this.msgView = msgView;
        }
    }
}
