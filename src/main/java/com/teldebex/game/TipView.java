/*
 * Draws a hint frame around a board piece as corner brackets and edge marks. The layout depends on
 * the direction and length given to init, and the colour on GamePreferences.themeId. A press plays
 * a sound that depends on the theme, posts message 2 to the handler and increments
 * GamePreferences.hint.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

class TipView extends View
{
	private int dir, len;
	private Paint paint = new Paint();
	
	private Handler mHandler;
	
	//线宽
	private static final int LINE_WIDTH = 10;
	
	public TipView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The stroke width scales with screen width against a 480-pixel base: on a 1080-wide
		// screen, 10 * 1080 / 480 gives 22.5 pixels. GameRunActivity.sWidth must be set before
		// this view is constructed.
		paint.setStrokeWidth(LINE_WIDTH*GameRunActivity.sWidth*1.0f/480);
	}
	
	public void init(int dir, int len)
	{
		this.dir = dir;
		this.len = len;
	}
	
	public void setHandler(Handler mHandler)
	{
		this.mHandler = mHandler;
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{	
			if(GamePreferences.themeId == 3)
				MusicPlayer.playSoundId(R.raw.move_stone);
			else MusicPlayer.playSoundId(R.raw.button1);
			
			// setHandler must be called first, or this call throws a NullPointerException.
			mHandler.sendEmptyMessage(2);
			
			GamePreferences.hint++;
		}
		
		return true;
	}
	
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		
		// A themeId outside 1 to 4 keeps whatever colour the paint already has, which is black for
		// a new Paint.
		if(GamePreferences.themeId == 1) paint.setARGB(255, 0, 255, 0);

		else if(GamePreferences.themeId == 2) paint.setARGB(255, 255, 70, 0);
		else if(GamePreferences.themeId == 3) paint.setARGB(255, 255, 70, 0);
		else if(GamePreferences.themeId == 4) paint.setARGB(255, 0, 255, 0);
		
		// When dir is 1 the frame is laid out horizontally across len cells. For len 2, each
		// corner gets arms a quarter of the width long and a third of the height tall, leaving the
		// middle third of each side open. Any len other than 2 uses the three-cell layout.
		if(dir == 1)
			if(len == 2)
			{
				canvas.drawLine(0, 0, width/4.0f, 0, paint);
				canvas.drawLine(0, 0, 0, height/3.0f, paint);
				canvas.drawLine(0, height, 0, height/3.0f*2, paint);
				canvas.drawLine(0, height, width/4.0f, height, paint);
				
				canvas.drawLine(width, 0, width*0.75f, 0, paint);
				canvas.drawLine(width, 0, width, height/3.0f, paint);
				canvas.drawLine(width, height, width*0.75f, height, paint);
				canvas.drawLine(width, height, width, height/3.0f*2, paint);
			}
			else
			{
				// With three cells, the corner arms shrink to a sixth of the width, and a middle
				// mark spans the central third of the top and bottom edges; on a 300-wide view it
				// runs from x=100 to x=200.
				canvas.drawLine(0, 0, width/6.0f, 0, paint);
				canvas.drawLine(0, 0, 0, height/3.0f, paint);
				canvas.drawLine(0, height, 0, height/3.0f*2, paint);
				canvas.drawLine(0, height, width/6.0f, height, paint);
				
				canvas.drawLine(width/3.0f, 0, width/3.0f*2, 0, paint);
				canvas.drawLine(width/3.0f, height, width/3.0f*2, height, paint);
				
				canvas.drawLine(width, 0, width/6.0f*5, 0, paint);
				canvas.drawLine(width, 0, width, height/3.0f, paint);
				canvas.drawLine(width, height, width/6.0f*5, height, paint);
				canvas.drawLine(width, height, width, height/3.0f*2, paint);
			}
		else
			if(len == 2)
			{
				// Any dir other than 1 gives the vertical layout, which is the same pattern with
				// width and height swapped.
				canvas.drawLine(0, 0, width/3.0f, 0, paint);
				canvas.drawLine(0, 0, 0, height/4.0f, paint);
				canvas.drawLine(0, height, 0, height*0.75f, paint);
				canvas.drawLine(0, height, width/3.0f, height, paint);
				
				canvas.drawLine(width, 0, width/3.0f*2, 0, paint);
				canvas.drawLine(width, 0, width, height/4.0f, paint);
				canvas.drawLine(width, height, width/3.0f*2, height, paint);
				canvas.drawLine(width, height, width, height*0.75f, paint);
			}
			else
			{
				canvas.drawLine(0, 0, width/3.0f, 0, paint);
				canvas.drawLine(0, 0, 0, height/6.0f, paint);
				// The side marks cover the middle third of the height, matching the central cell
				// of the three.
				canvas.drawLine(0, height/3.0f, 0, height/3.0f*2, paint);
				canvas.drawLine(0, height, 0, height/6.0f*5, paint);
				canvas.drawLine(0, height, width/3.0f, height, paint);
				
				canvas.drawLine(width, 0, width/3.0f*2, 0, paint);
				canvas.drawLine(width, 0, width, height/6.0f, paint);
				canvas.drawLine(width, height/3.0f, width, height/3.0f*2, paint);
				canvas.drawLine(width, height, width/3.0f*2, height, paint);
				canvas.drawLine(width, height, width, height/6.0f*5, paint);
			}
		
	}
}
