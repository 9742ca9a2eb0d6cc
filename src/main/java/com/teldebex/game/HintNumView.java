/*
 * Draws a red circle holding the remaining hint count, or "+" when none are left, in the view's
 * top-right corner. The text size starts at 25 scaled to the screen against a 480x800 base, and is
 * shrunk when the text would not fit in half the view's height. The circle's radius follows the
 * larger side of the text. GamePreferences.hintNum is read on every draw, so a change only shows
 * after the view redraws.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

class HintNumView extends View {
	private String text;
	/* 屏幕坐标转换尺寸 */
	private float scaleX = GameRunActivity.sWidth
			/ 480.0f;
	private float scaleY = GameRunActivity.sHeight
			/ 800.0f;
	/* 圆心坐标与半径 */
	private float cx, cy;
	private float r;
	private int textSize = 25;// 字体大小
	
	private Rect bounds = new Rect();
	private Paint paint;

	public HintNumView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();
		paint.setAntiAlias(true);
		textSize *= (scaleX + scaleY) / 2.0f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Recomputed on each draw, replacing the value set in the constructor.
		textSize = (int) (25 * (scaleX + scaleY) / 2.0f);
		if (GamePreferences.hintNum == 0){
			text = "+";
		} else {
			text = "" + GamePreferences.hintNum;
		}
		paint.setTextSize(textSize);
		paint.getTextBounds(text, 0, text.length(), bounds);
		if (bounds.width() > bounds.height()) {
			// Shrinks the text until its larger side plus padding fits half the view height. E.g.
			// height 60, text width 40, scale sum 2: 40+12 > 30, so textSize is multiplied by
			// 60/(80+24), about 0.58. The compound assignment truncates the result to int.
			if (bounds.width() + 6 * (scaleX + scaleY) > getHeight() / 2.0f) {
				textSize *= getHeight()
						/ (2 * bounds.width() + 12 * (scaleX + scaleY));
			}
		} else {
			if (bounds.height() + 6 * (scaleX + scaleY) > getHeight() / 2.0f) {
				textSize *= getHeight()
						/ (2 * bounds.height() + 12 * (scaleX + scaleY));
			}
		}
		paint.setTextSize(textSize);
		paint.getTextBounds(text, 0, text.length(), bounds);
		//设置圆心坐标和半径
		if (bounds.width() > bounds.height()) {
			// The circle touches the right and top edges: cx is getWidth() minus r, and cy equals
			// r.
			cx = getWidth() - bounds.width() / 2.0f - (scaleX + scaleY) * 3;
			cy = 3 * (scaleX + scaleY) + bounds.width() / 2.0f;
			r = 3 * (scaleX + scaleY) + bounds.width() / 2.0f;
		} else {
			cx = getWidth() - bounds.height() / 2.0f - (scaleX + scaleY) * 3;
			cy = 3 * (scaleX + scaleY) + bounds.height() / 2.0f;
			r = 3 * (scaleX + scaleY) + bounds.height() / 2.0f;
		}
		// 绘制圆形
		paint.setColor(Color.RED);
		paint.setStyle(Style.FILL);
		canvas.drawCircle(cx, cy, r, paint);
		// 绘制数字
		paint.setColor(Color.WHITE);
		if (GamePreferences.hintNum == 0) {
			//hintNum为零时绘制“+”，纵向偏移取文字高度的0.66倍
			canvas.drawText(text, cx - bounds.width() / 2.0f, cy
					+ bounds.height() * 0.66f, paint);
		} else {
			// The baseline is half the text height below the centre, which centres the digits
			// vertically.
			canvas.drawText(text, cx - bounds.width() / 2.0f, cy
					+ bounds.height() / 2.0f, paint);
		}
	}
}
