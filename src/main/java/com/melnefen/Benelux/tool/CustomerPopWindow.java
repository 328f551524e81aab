/*
 * A popup with a transparent background that shows itself as soon as it is constructed, either at
 * a platform gravity or beside an anchor view with a matching slide animation. The constructor
 * sets size and touch behaviour before calling showAtCustomerLocation, whose offsets read the
 * popup's width and height, so sizing must come first.
 */
package com.melnefen.Benelux.tool;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.melnefen.Benelux.R;

public class CustomerPopWindow extends PopupWindow {
    static final int ANIMATION_LEFT = 0;//滑动效果样式
    static final int ANIMATION_RIGHT = 1;
    static final int ANIMATION_UP = 2;
    static final int ANIMATION_DOWN = 3;
    static final String TAG = "CustomerPopWindow";

    int displayWidth = 0;
    int displayHeight = 0;

    public CustomerPopWindow(Activity context,View layout,int popWidth,int popHeight,View thePointView,int gravity,int animationStyle,int Xpixl,int Ypixl) {
        super();
        displayHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        displayWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(layout);
        setWidth(popWidth);
        setHeight(popHeight);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        showAtCustomerLocation(thePointView,gravity,animationStyle,Xpixl,Ypixl);
    }
    /*******
     *
     * @param thePointView 被点击的view
     * @param gravity popfile的显示方式 0：自定义 else：默认显示方式
     * @param direction 自定义显示方向 0：左 1：右 ；2：上；3：下
     * @param Xpixl ： pop显示的在指点点指定点的x方向的横向为正
     * @param Ypixl ： pop显示的在指点点指定点的y方向的纵向为正
     */
    private void showAtCustomerLocation(View thePointView, int gravity, int direction, int Xpixl, int Ypixl){
        // Gravity 0 means placement relative to the anchor's screen position; direction then picks
        // side and animation, and an unknown direction shows nothing.
        if( gravity == 0){//自定义方向
            int[] location = new int[2];
            thePointView.getLocationOnScreen(location);

            switch(direction){
                case ANIMATION_LEFT:
                    this.setAnimationStyle(R.style.popwin_anim_style_left);
                    // The popup's right edge meets the anchor's left edge: anchor x 300, popup
                    // width 200 and Xpixl 0 give x 100.
                    showAtLocation(thePointView, Gravity.NO_GRAVITY, location[0] - this.getWidth() + Xpixl, location[1] + Ypixl);
                    break;
                case ANIMATION_RIGHT:
                    this.setAnimationStyle(R.style.popwin_anim_style_right);
                    // Offsets by the popup's width, not the anchor's: anchor x 300 and popup width
                    // 200 give x 500.
                    showAtLocation(thePointView,  Gravity.NO_GRAVITY, location[0] + this.getWidth() + Xpixl, location[1] +Ypixl);
                    break;
                case ANIMATION_UP:
                    this.setAnimationStyle(R.style.popwin_anim_style);
                    // The popup's bottom edge meets the anchor's top: anchor y 800 and popup
                    // height 300 give y 500.
                    showAtLocation(thePointView,  Gravity.NO_GRAVITY, location[0] + Xpixl, location[1] -this.getHeight() + Ypixl);
                    break;
                case ANIMATION_DOWN:
                    this.setAnimationStyle(R.style.popwin_anim_style_down);
                    // The popup's top edge sits at the anchor's bottom, using the anchor's own
                    // height.
                    showAtLocation(thePointView,  Gravity.NO_GRAVITY, location[0] + Xpixl, location[1] + thePointView.getHeight() + Ypixl);
                    break;
                default:
                    break;
            }

        }else{ //正常向显示的位置
            // Any nonzero gravity goes straight to the platform, and the pixel offsets are
            // ignored.
            showAtLocation (thePointView, gravity,0, 0);
        }
    }

}
