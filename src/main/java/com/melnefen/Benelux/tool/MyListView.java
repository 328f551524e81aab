/*
 * A ListView that asks a listener for the next page when its footer row scrolls into view.
 * onScroll sees the footer and defers to startLoadMore through post. startLoadMore marks loading,
 * shows the loading text and calls onLoadMore, and the flag blocks further requests until the
 * caller calls onLoadMoreComplete. canLoadMore, autoLoadMore and endVisible also gate the request,
 * and updateFoot turns these flags into the footer TextView's text and visibility after every
 * change.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 能上拉加载更多的 ListView: 滚到底部时 (自动加载开着) 调 OnLoadMoreListener.onLoadMore, 直到 onLoadMoreComplete 前不再调;
 * 底部一行显示 "正在加载…", setEndFootVisiable(true) 时显示 "没有更多数据"。下拉刷新由外面的 SwipeRefreshLayout 做。
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final String LOADING_TEXT = "正在加载…";
    private static final String END_TEXT = "没有更多数据";

    /**
     * The only footer row; updateFoot hides this TextView with GONE but keeps its container in the
     * list, so the footer count used in onScroll stays the same.
     */
    private final TextView footText;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean canLoadMore;
    private boolean autoLoadMore = true;
    private boolean loading;
    private boolean endVisible;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout foot = new LinearLayout(context);
        footText = new TextView(context);
        footText.setGravity(Gravity.CENTER);
        footText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12 dp converted to pixels above and below the text, e.g. 24 px at density 2.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footText.setPadding(0, padding, 0, padding);
        foot.addView(footText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Added with isSelectable false, so the footer cannot be selected like a data row.
        addFooterView(foot, null, false);
        // The view listens to its own scrolling; a later setOnScrollListener call from outside
        // would replace this listener and stop automatic loading.
        super.setOnScrollListener(this);
        updateFoot();
    }

    /** Refreshing is the surrounding SwipeRefreshLayout's, so there is nothing to turn on or off here. */
    public void setCanRefresh(boolean canRefresh) {
    }

    /** 打开时 (如刷新后) 收起 "没有更多数据" */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (canLoadMore) {
            endVisible = false;
        }
        updateFoot();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        updateFoot();
    }

    public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setEndFootVisiable(boolean visible) {
        endVisible = visible;
        updateFoot();
    }

    public void onLoadMoreComplete() {
        // Clearing loading is what lets a later onScroll request again; if the listener never
        // calls this, no further page is asked for.
        loading = false;
        updateFoot();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Header and footer rows are left out, so a list holding only its footer (0 data rows)
        // never triggers a load.
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // True when the last row, the footer, is visible: with 10 data rows plus the footer
        // totalItemCount is 11, and firstVisibleItem 5 plus 6 visible rows reaches 11.
        if (autoLoadMore && dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && canStartLoadMore()) {
            // Setting loading at once makes the onScroll calls that arrive before the posted task
            // runs fail canStartLoadMore, so only one task is posted.
            loading = true;
            // 不在布局过程中回调
            post(() -> {
                // The flag is cleared only so that startLoadMore's own check can pass; that check
                // looks again at the other conditions, which may have changed since the post.
                loading = false;
                startLoadMore();
            });
        }
    }

    private boolean canStartLoadMore() {
        // All four must hold: loading allowed, no request in flight, the end text not shown and a
        // listener set.
        return canLoadMore && !loading && !endVisible && onLoadMoreListener != null;
    }

    private void startLoadMore() {
        if (!canStartLoadMore()) {
            return;
        }
        loading = true;
        updateFoot();
        onLoadMoreListener.onLoadMore();
    }

    private void updateFoot() {
        // The end text wins over the loading text; the loading text shows only while loading is
        // allowed, and otherwise the row collapses.
        if (endVisible) {
            footText.setText(END_TEXT);
            footText.setVisibility(View.VISIBLE);
        } else if (loading && canLoadMore) {
            footText.setText(LOADING_TEXT);
            footText.setVisibility(View.VISIBLE);
        } else {
            footText.setVisibility(View.GONE);
        }
    }
}
