/*
 * Draws either its bitmap stretched over the view or, once setRefresh has been called, a
 * light-blue rounded rectangle filling the view. flag is never cleared in this class, so after
 * setRefresh the bitmap stays hidden.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class ItemBg extends View{
	Bitmap bmp;
	Paint paint;
	public boolean flag=false;
	public ItemBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setARGB(255, 102, 225, 255);
		paint.setAntiAlias(true);
	}
	public void setRefresh(){
		flag=true;
		invalidate();
	}

	public void setTexture(Bitmap bmp) {
		this.bmp = bmp;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Making the background transparent removes any view background, so only the rounded shape
		// with 10-pixel corners shows.
		if(flag){
			setBackgroundColor(Color.TRANSPARENT );
			canvas.drawRoundRect(new RectF(0,0,getWidth(),getHeight()), 10, 10, paint);
		}else{
			if(bmp!=null&&!bmp.isRecycled()){
					canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp
							.getHeight()), new Rect(0, 0, getWidth(), getHeight()), paint);
			}
		}
		
	}
	
}
