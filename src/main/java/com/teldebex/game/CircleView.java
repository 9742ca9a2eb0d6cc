/*
 * Draws one bitmap as a square as tall as the view, shifted right by a fraction of the view width
 * read from GamePreferences; the view id decides whether the music or the alarm fraction applies.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class CircleView extends View {

    private Bitmap circle;

    public float x;
    public float scaleX;
    public int width, height;

    private Paint paint = new Paint();

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);

        // getId already returns the layout id here, since the View constructor reads it from
        // attrs.
        if (getId() == R.id.musicCircle) {
            scaleX = GamePreferences.musicX;
        } else {
            scaleX = GamePreferences.alarmX;
        }
    }

    /**
     * Does not invalidate, so the new bitmap appears at the next redraw.
     */
    public void setCircle(Bitmap circle) {
        this.circle = circle;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = bottom - top;
        width = right - left;
        // Width 300 and scaleX 0.5 put the circle's left edge at 150.
        x = scaleX * width; //调整按钮位置
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (circle != null && !circle.isRecycled()) {

            RectF dst = new RectF(x, 0, x + height, height);
            canvas.drawBitmap(circle,
                    new Rect(0, 0, circle.getWidth(), circle.getHeight()),
                    dst,
                    paint);
        }
    }
}
