/*
 * Stand-in for shizhefei's DrawableBar (com.shizhefei.view.indicator.slidebar), which no registry here serves:
 * a scroll bar that shows a drawable, the size of the tab unless a subclass sizes it from the tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

public class DrawableBar implements ScrollBar {

    private final View view;

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        view = new View(context);
        view.setBackgroundResource(drawableId);
    }

    @Override
    public int getHeight(int tabHeight) {
        return tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }
}
