/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator), which no registry here serves:
 * own code with the members the app calls. An Indicator is a row of tabs that IndicatorViewPager keeps in step
 * with a ViewPager.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    /** Makes the tabs; the caller then selects one with setCurrentItem. */
    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    /** offset of the way from the tab at position to the next one, while a page is dragged. */
    void onPageScrolled(int position, float offset);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    interface IndicatorAdapter {
        int getCount();

        View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
