/*
 * Image buttons for in-game controls that show a shine bitmap while pressed and post a message
 * chosen by view id. parseBtBg sends 16, restartBtBg 17, helpBtBg 18 and backBtBg 19. texture
 * keeps the first bitmaps it is given while they are not recycled, and setShine lets callers
 * switch the image directly. Every touch is ignored while GameRunActivity.clickable is false.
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
import android.view.View;

class ThemeClickView extends View
{
	private Bitmap bmp;
	
	public Bitmap bt;
	public Bitmap btShine;
	
	private Paint paint = new Paint();
	
	private Handler mHandler;
	
	public ThemeClickView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
	}
	
	public void setHandler(Handler mHandler)
	{
		this.mHandler = mHandler;
	}
	
	public void texture(Bitmap t, Bitmap ts)
	{
		if(bt == null || bt.isRecycled()) bt = t;
		if(btShine == null || btShine.isRecycled()) btShine = ts;

		bmp = bt;
	}
	
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if(bmp != null && !bmp.isRecycled())
		{
			canvas.drawBitmap(bmp, 
					new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), 
					new Rect(0, 0, getWidth(), getHeight()), paint); 
		}
	}
	
	/**
	 * Unlike the touch path, this does not invalidate, so the change only shows on the next draw.
	 */
	public void setShine(boolean shine)
	{
		if(shine)
			bmp = btShine;
		else
			bmp = bt;
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		if(!GameRunActivity.clickable) return true;
		
		// The help button acts on the press itself and never shows the shine. Every other button
		// acts only on release, after restoring the normal bitmap. An id not listed in
		// processTouch still shines but sends no message.
		if(getId() != R.id.helpBtBg)
		{			
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{	
				MusicPlayer.playSoundId(R.raw.button);
				
				bmp = btShine;
				this.invalidate();
			}
			else if(event.getAction() == MotionEvent.ACTION_UP)
			{
				bmp = bt;
				this.invalidate();
				
				processTouch();
			}
		}
		else
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{	
				MusicPlayer.playSoundId(R.raw.button);
				
				processTouch();
			}
		}
		
		return true;
	}
	
	public void processTouch()
	{
		if(getId() == R.id.parseBtBg)
			mHandler.sendEmptyMessage(16);
		else if(getId() == R.id.restartBtBg)
			mHandler.sendEmptyMessage(17);
		else if(getId() == R.id.helpBtBg)
			mHandler.sendEmptyMessage(18);
		else if(getId() == R.id.backBtBg)
			mHandler.sendEmptyMessage(19);
	}
	
}
