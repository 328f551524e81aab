/*
 * Narrows a TabLayout's tabs by removing each tab view's padding and giving it left and right
 * margins in dip; only the tabs present at the call are changed.
 */
package com.melnefen.Benelux.tool;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 让 TabLayout 的下划线变窄: 给每个 tab 左右留出边距 (dip), 指示条随 tab 的宽度变短
 */
public class TabLayoutIndicator {

    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The tab views are the children of the TabLayout's first child; without that LinearLayout
        // nothing is changed.
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int left = dipToPx(tabs, leftDip);
        // Dip to pixels, rounded: 16 dip at density 3 gives 48 px.
        int right = dipToPx(tabs, rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            // Setting the params back makes the strip lay the tab out again with the new margins.
            tab.setLayoutParams(params);
        }
    }

    private static int dipToPx(View view, int dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, view.getResources().getDisplayMetrics()));
    }
}
