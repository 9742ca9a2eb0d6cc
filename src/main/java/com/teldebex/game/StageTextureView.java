/*
 * A pair of arrow buttons that step GamePreferences.stage up or down and light up while pressed.
 * On a press the drawn bitmap switches to the shine version, and on release it switches back. The
 * view with id stageReduce draws its bitmap as it is, and any other id draws it mirrored, so one
 * arrow image can serve both directions. A Handler must be set with setHandler before any touch,
 * because stage changes are posted to it as message 6 and every handled event as message 7.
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

class StageTextureView extends View
{
	private Bitmap bmp;
	
	public Bitmap stageBmp;
	public Bitmap stageShineBmp;
	private Paint paint = new Paint();
	
	private Handler mHandler;
	
	public StageTextureView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
	}
	
	public void setHandler(Handler mHandler)
	{
		this.mHandler = mHandler;
	}
	
	public void texture(Bitmap stage, Bitmap stageShine)
	{
		// Bitmaps already held are kept unless they are null or recycled, so a later call with new
		// bitmaps has no effect while the first ones are still alive.
		if(stageBmp == null || stageBmp.isRecycled()) stageBmp = stage;
		if(stageShineBmp == null || stageShineBmp.isRecycled()) stageShineBmp = stageShine;

		bmp = stageBmp;
	}
	
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if(bmp != null && !bmp.isRecycled())
		{
			if(this.getId() == R.id.stageReduce)
			{
				Rect rect1 = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
				Rect rect2 = new Rect(0, 0, getWidth(), getHeight());
				
				canvas.drawBitmap(bmp, rect1, rect2, paint); 
			}
			else
			{
				canvas.save();
				// Scaling x by -1 about the view's centre flips the drawing left to right within
				// the same bounds.
				canvas.scale(-1, 1, getWidth()/2, getHeight()/2);
				Rect rect1 = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
				Rect rect2 = new Rect(0, 0, getWidth(), getHeight());
				
				canvas.drawBitmap(bmp, rect1, rect2, paint); 
				canvas.restore();
			}
			
		}
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		if(!GameRunActivity.clickable) return true;
		
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{	
			MusicPlayer.playSoundId(R.raw.button);
			bmp = stageShineBmp;
			this.invalidate();
			
			if(getId() == R.id.stageAdd)
			{
				// Incrementing wraps around: from 3000 the stage becomes 3001 and is reset to 1.
				// Decrementing stops at 1, because that branch needs a stage of at least 2.
				if(GamePreferences.stage <= 3000)
				{
					GamePreferences.stage++;
					if(GamePreferences.stage == 3001) GamePreferences.stage = 1;
					
					mHandler.sendEmptyMessage(6);
				}
			}
			else
			{
				if(GamePreferences.stage >= 2)
				{
					GamePreferences.stage--;
					mHandler.sendEmptyMessage(6);
				}
			}
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			bmp = stageBmp;
			this.invalidate();
		}	
		
		// This is sent for every event that passes the clickable check, moves included, not only
		// for presses and releases.
		mHandler.sendEmptyMessage(7);
		
		return true;
	}

}
