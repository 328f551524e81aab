/*
 * Fills a MyListView with 50 rows of an ArrayAdapter in a Robolectric activity, moves its
 * selection, and counts calls to the load listener as pages are marked complete or last.
 */
package com.melnefen.Benelux.tool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The paged lists' rule: the next page is asked for once at the end, again only after it came, never after the last. */
@RunWith(RobolectricTestRunner.class)
public class MyListViewTest {
    private int loads;

    @Test
    public void asksForTheNextPageOnceAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyListView list = new MyListView(activity);
        list.setCanLoadMore(true);
        list.setAutoLoadMore(true);
        list.setOnLoadListener(() -> loads++);
        activity.setContentView(list);
        List<String> rows = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        for (int i = 0; i < 50; i++) {
            rows.add("row " + i);
        }
        adapter.notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        // Filling the list alone asks for nothing.
        assertEquals(0, loads);

        // Reaching row 49, stepping back and reaching it again gives one load, as the first is
        // still pending.
        scrollTo(list, 49);
        scrollTo(list, 48);
        scrollTo(list, 49);
        assertEquals(1, loads);

        for (int i = 50; i < 60; i++) {
            rows.add("row " + i);
        }
        adapter.notifyDataSetChanged();
        // Completing after ten more rows lets the new end, row 59, ask again.
        list.onLoadMoreComplete();
        scrollTo(list, 59);
        assertEquals(2, loads);

        // With the end footer shown, reaching the end again asks for nothing.
        list.setEndFootVisiable(true);
        list.onLoadMoreComplete();
        scrollTo(list, 0);
        scrollTo(list, 59);
        assertEquals(2, loads);
    }

    private static void scrollTo(MyListView list, int position) {
        list.setSelection(position);
        // Runs posted work so scroll callbacks land before the count is checked.
        ShadowLooper.idleMainLooper();
    }
}
