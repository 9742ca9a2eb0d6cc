/*
 * A text button on a result screen that draws a bitmap under its text and records in
 * GameRunActivity.sucBtId which action was pressed. A press shows the shine bitmap, and the next
 * button also advances GamePreferences.stage, wrapping from 3000 to 1. A release turns off
 * GameRunActivity.sucBtClickable so no further press is taken, restores the normal bitmap and
 * posts message 8738 to the handler set by setHandler.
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

class SucItemBtView extends TextView
{
	private Bitmap bmp, btBmp, btBmpShine;
	private Paint paint = new Paint();
	private Handler mHandler;
	
	public SucItemBtView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
	}
	
	public void setHandler(Handler mHandler)
	{
		this.mHandler = mHandler;
	}
	
	public void texture(Bitmap bmp, Bitmap shine)
	{
		btBmp = bmp;
		btBmpShine = shine;
		this.bmp = btBmp;
	}
	
	/**
	 * The bitmap is drawn before super.onDraw so that the TextView's text is painted on top of it.
	 */
	protected void onDraw(Canvas canvas)
	{
		if(bmp != null && !bmp.isRecycled())
		{
			Rect rect1 = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
			Rect rect2 = new Rect(0, 0, getWidth(), getHeight());
			
			canvas.drawBitmap(bmp, rect1, rect2, paint); 
		}
		super.onDraw(canvas);
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		if(!GameRunActivity.sucBtClickable) return true;
		
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			bmp = btBmpShine;
			this.invalidate();
			
			// menuBt maps to 1, restarBt to 2 and nextBt to 3; any other id leaves sucBtId
			// unchanged.
			if(getId() == R.id.menuBt)
				GameRunActivity.sucBtId = 1;
			else if(getId() == R.id.restarBt)
				GameRunActivity.sucBtId = 2;
			else if(getId() == R.id.nextBt)
			{
				GamePreferences.stage++;
				if(GamePreferences.stage >= 3001) GamePreferences.stage = 1;
				
				GameRunActivity.sucBtId = 3;
			}
			
			MusicPlayer.playSoundId(R.raw.button);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// Because the flag is shared, every one of these buttons ignores touches until
			// sucBtClickable is set to true again.
			if(GameRunActivity.sucBtClickable) GameRunActivity.sucBtClickable = false;
			bmp = btBmp;
			this.invalidate();
			mHandler.sendEmptyMessage(8738);
		}
		else if(event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			// A cancelled press chooses nothing: the shine goes and next takes back its stage.
			bmp = btBmp;
			this.invalidate();
			if(getId() == R.id.nextBt && --GamePreferences.stage < 1) GamePreferences.stage = 3000;
		}
		
		return true;
	}
}
