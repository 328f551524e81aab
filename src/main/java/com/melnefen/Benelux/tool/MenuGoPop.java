/*
 * Inflates the item_pop layout into a focusable popup and drops it down below a given anchor view,
 * with the code and layout rows wired to click listeners.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melnefen.Benelux.R;

public class MenuGoPop {
    public static void goPopCheek(Context context, View view) {
        View popView = LayoutInflater.from(context).inflate(R.layout.item_pop, null);
        LinearLayout codeItem = (LinearLayout) popView.findViewById(R.id.code);
        LinearLayout layoutItem = (LinearLayout) popView.findViewById(R.id.layout);
        // Sized to wrap its content; the trailing true makes the popup focusable, so back presses
        // and outside taps dismiss it.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.anim.anim_pop);
        popupWindow.setTouchable(true);//为弹框增加touch
        //返回false，不consume touch事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A transparent background drawable leaves the layout's own look unchanged.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown below the anchor, shifted 50 pixels right of the anchor's left edge.
        popupWindow.showAsDropDown(view, 50, 0);
        final Intent intent = new Intent();
        codeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
