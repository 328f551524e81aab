/*
 * An ImageView that clips its drawing to the largest circle that fits inside its padding, centred
 * in the content area.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形的 ImageView (头像): 图片裁成内切圆显示
 */
public class RoundImageView extends AppCompatImageView {

    private final Path circle = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The one Path is reset and rebuilt on every draw, so it follows size or padding changes
        // without allocating while drawing.
        circle.reset();
        // For a 100x80 view with no padding the circle is centred at (50, 40) with radius 40.
        circle.addCircle(getPaddingLeft() + width / 2, getPaddingTop() + height / 2, Math.min(width, height) / 2, Path.Direction.CW);
        // Saving before clipPath and restoring to that count keeps the clip from affecting
        // anything drawn after this view's content.
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
