/*
 * Fills the whole view with one bitmap stretched to its current width and height; nothing is drawn
 * until texture supplies a bitmap, or after that bitmap has been recycled.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

class MenuView extends View{
	private Bitmap menuBmp;
	private Paint paint = new Paint();
	public MenuView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
	}
	public void texture(Bitmap menuBmp){
		this.menuBmp=menuBmp;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(menuBmp!=null&&!menuBmp.isRecycled()){
			canvas.drawBitmap(menuBmp, new Rect(0, 0, menuBmp.getWidth(), menuBmp.getHeight()), new Rect(0, 0, getWidth(), getHeight()), paint);
		}
	}
}
