/*
 * Stand-in for shizhefei's ScrollIndicatorView (com.shizhefei.view.indicator), which no registry here serves:
 * own code with the members the app calls. Tabs side by side in a horizontal scroll, the scroll bar drawn
 * behind the selected one, and each tab's look set by the transition listener as the selection moves.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabs;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int selected;
    private float offset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, tabs);
            final int position = i;
            tab.setOnClickListener(v -> {
                int preSelect = selected;
                setCurrentItem(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(v, position, preSelect);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setCurrentItem(int item) {
        selected = item;
        offset = 0;
        update();
        View tab = tabs.getChildAt(item);
        if (tab != null) {
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    @Override
    public void onPageScrolled(int position, float offset) {
        selected = position;
        this.offset = offset;
        update();
    }

    private void update() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            float percent = i == selected ? 1 - offset : i == selected + 1 ? offset : 0;
            View tab = tabs.getChildAt(i);
            tab.setSelected(percent > 0.5f);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, percent);
            }
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        onTransitionListener = listener;
        update();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /** Draws the bar centred behind the tabs, at the selected tab or between it and the next one while dragging. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        View tab = tabs.getChildAt(selected);
        if (scrollBar != null && tab != null) {
            View next = tabs.getChildAt(selected + 1);
            float center = tab.getLeft() + tab.getWidth() / 2f;
            if (next != null) {
                center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
            }
            int width = scrollBar.getWidth(tab.getWidth());
            int height = scrollBar.getHeight(tab.getHeight());
            View bar = scrollBar.getSlideView();
            bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            bar.layout(0, 0, width, height);
            canvas.save();
            // The bar is always centred behind the tabs here, because this stub's ScrollBar gives
            // no gravity to read; the library's bars are placed by their gravity, such as top,
            // bottom or centre, in front of or behind the tabs.
            canvas.translate(center - width / 2f, (tab.getHeight() - height) / 2f);
            bar.draw(canvas);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
