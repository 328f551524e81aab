/*
 * Bottom sheet of tappable rows built in code. addSheetItem collects items, builder creates the
 * Dialog (show calls it if it was skipped) and show lays out all items plus a final cancel row in
 * a vertical LinearLayout, places the window at the bottom at full width and shows it. Every tap
 * dismisses the dialog first and then calls the item's listener with its 1-based position.
 */
package com.melnefen.Benelux.tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选项列表 (如 相机 / 从手机相册选取), 最下面是 "取消";
 * 点一项即关闭并调它的 OnSheetItemClickListener.onClick(which), which 从 1 数起
 */
public class ActionSheetDialog {

    /**
     * Row text colours; Black is also the fallback for a null colour and the colour of the cancel
     * row.
     */
    public enum SheetItemColor {
        Black("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        /**
         * Parsed on every call; Color.parseColor throws IllegalArgumentException on a malformed
         * string.
         */
        public int getColor() {
            return Color.parseColor(color);
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    /**
     * Items keep insertion order, which sets both their on-screen order and the which value they
     * report.
     */
    private final List<SheetItem> items = new ArrayList<>();
    private Dialog dialog;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this so calls can be chained; calling it again replaces the previous Dialog.
     */
    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Touching outside or pressing back cancels without calling any listener.
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public ActionSheetDialog addSheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
        // A null colour falls back to Black; a null listener is allowed and the row then only
        // closes the dialog.
        items.add(new SheetItem(title, color == null ? SheetItemColor.Black : color, listener));
        return this;
    }

    public void show() {
        // Lets callers skip builder(); the dialog is then created with the same settings.
        if (dialog == null) {
            builder();
        }
        // The layout is rebuilt from items on every show, so items added between shows appear next
        // time.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#EEEEEE"));
        for (int i = 0; i < items.size(); i++) {
            SheetItem item = items.get(i);
            // Positions count from 1: the first row reports 1, the third reports 3.
            int which = i + 1;
            TextView view = itemView(item.title, item.color.getColor());
            // The lambda captures this iteration's item and which, so each row keeps its own
            // values.
            view.setOnClickListener(v -> {
                // Dismissing before the listener runs means the listener can open another dialog
                // without this one still on top.
                dialog.dismiss();
                if (item.listener != null) {
                    item.listener.onClick(which);
                }
            });
            // The first row has no top margin and every later one a 1-pixel gap that shows the
            // layout background as a divider line.
            content.addView(view, itemParams(i == 0 ? 0 : 1));
        }
        TextView cancel = itemView("取消", SheetItemColor.Black.getColor());
        cancel.setOnClickListener(v -> dialog.dismiss());
        // The cancel row sits 8 dp below the last item, separating it visually from the choices.
        content.addView(cancel, itemParams(dp(8)));

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the rows and their gaps show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrapped height, so the sheet is only as tall as its rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView itemView(String title, int color) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        // A minimum of 48 dp keeps each row large enough to tap even with short text.
        view.setMinHeight(dp(48));
        view.setClickable(true);
        return view;
    }

    private LinearLayout.LayoutParams itemParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    /**
     * Converts dp to pixels with rounding: 8 dp at density 2.75 gives 22 + 0.5 = 22.5, truncated
     * to 22.
     */
    private int dp(int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Immutable record of one row; the colour is never null because addSheetItem replaces null
     * with Black.
     */
    private static class SheetItem {
        final String title;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
            this.title = title;
            this.color = color;
            this.listener = listener;
        }
    }
}
