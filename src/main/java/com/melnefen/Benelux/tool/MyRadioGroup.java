/*
 * A LinearLayout that makes the RadioButtons inside it, at any depth, act as one single-choice
 * group. attach searches each added view and hooks every RadioButton it finds to one shared
 * listener. A button turning on calls setChecked, which turns off the previously checked button
 * found by id, records the new id and tells the group's listener.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 能分行摆放 RadioButton 的单选组: 里面 (也可在子布局里) 的 RadioButton 只有一个选中, 选中变化时告诉监听者
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener onCheckedChangeListener;
    private int checkedId = View.NO_ID;

    /**
     * Only a button turning on matters; the uncheck that setChecked performs also arrives here and
     * is dropped.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (!isChecked) {
            return;
        }
        setChecked(button.getId());
    };

    public MyRadioGroup(Context context) {
        super(context);
        // This constructor lays children out vertically, while the XML constructor leaves
        // orientation to the layout attributes.
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView forms end in this one, so views inflated from XML are attached
        // too; buttons put into a nested group after that group was added are not seen.
        super.addView(child, index, params);
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The group tracks buttons by id and finds the previous one with findViewById, so a
            // button without an id gets a generated one.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // A button already checked when added becomes the group's choice, unchecking any
            // earlier one.
            if (button.isChecked()) {
                setChecked(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void setChecked(int id) {
        // Checking the current button again returns here, so the listener hears each choice once.
        if (id == checkedId) {
            return;
        }
        // Unchecking the previous button reaches childListener with isChecked false, which ignores it.
        if (checkedId != View.NO_ID) {
            View previous = findViewById(checkedId);
            if (previous instanceof RadioButton) {
                ((RadioButton) previous).setChecked(false);
            }
        }
        // E.g. with A checked, tapping B unchecks A, stores B's id and reports B.
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }
}
