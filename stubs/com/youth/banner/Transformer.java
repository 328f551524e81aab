/*
 * Stand-in for youth's Banner page animations (com.youth.banner.Transformer), which no registry here serves:
 * own code with the one animation the app names.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {

    /** The leaving and the coming page fold like an accordion from their outer edges. */
    public static final ViewPager.PageTransformer Accordion = (page, position) -> {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    };
}
