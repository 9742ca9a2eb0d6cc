/*
 * A text button whose background bitmap switches to a shine image while pressed and which posts a
 * Handler message when released. A release sends the message only if the shine was showing. After
 * any release, a static flag shared by every instance turns touch handling off for all of them
 * until the next constructor call resets it.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class FancyTextView extends TextView {

    private Bitmap bg, bgShine, bmp;

    private Paint paint;

    private Handler mHandler;

    private int mWhat;

    public static boolean touchAble = true;

    private int themeId;

    public FancyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TrafficApp.kTypefaceBrlnsdb);
        paint = new Paint();
        paint.setAntiAlias(true);
        themeId = GamePreferences.themeId;

        touchAble = true;
    }

    public void setHandler(Handler h, int what) {
        mHandler = h;
        mWhat = what;
    }

    /**
     * Both bitmaps must be set before anything shows; until then onDraw returns early and draws
     * not even the text.
     */
    public void setBmp(Bitmap bmpBg, Bitmap bmpBgShine) {
        bg = bmpBg;
        bgShine = bmpBgShine;
        bmp = bg;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (bmp == null || bmp.isRecycled()) {
            return;
        }

        Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        Rect dst = new Rect(0, 0, getWidth(), getHeight());

        // The background is stretched to the view size before the text is drawn over it.
        canvas.drawBitmap(bmp, src, dst, paint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event == null) {
            return false;
        }

        if (!touchAble) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (bmp != bgShine) {
                bmp = bgShine;
                invalidate();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled touch is no click: the button only drops its shine.
            bmp = bg;
            invalidate();
            return true;
        } else {
            // Any other action, such as ACTION_UP, ends the press; checking bmp != bg keeps a
            // release with no prior press from firing, yet touchAble is cleared either way.
            if (bmp != bg) {
                bmp = bg;
                invalidate();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(mWhat);
                }
            }
            touchAble = false;
            return true;
        }
    }

}
