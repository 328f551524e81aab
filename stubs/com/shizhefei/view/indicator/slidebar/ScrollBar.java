/*
 * Stand-in for shizhefei's ScrollBar (com.shizhefei.view.indicator.slidebar), which no registry here serves:
 * the mark an indicator draws at its selected tab, sized from the tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    /** Where the bar stands: the app's bars stand centred behind the tab. */
    enum Gravity {
        CENTENT_BACKGROUND
    }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getSlideView();
}
