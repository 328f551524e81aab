/*
 * Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework.picker), which no registry here serves: own
 * code with the members the app calls. The options show as a list in a dialog; the tapped one is reported.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class OptionPicker {

    private final Activity activity;
    private final String[] items;
    private int textSize = 16;
    private int textColor = 0xFF000000;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    /** Wheel styling (cycling, divider line, shadow): the list has none of these. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setLineVisible(boolean lineVisible) {
    }

    public void setShadowVisible(boolean shadowVisible) {
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(textSize);
                view.setTextColor(textColor);
                return view;
            }
        };
        new AlertDialog.Builder(activity).setAdapter(adapter, (dialog, which) -> {
            if (listener != null) {
                listener.onOptionPicked(which, items[which]);
            }
        }).show();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
