/*
 * Draws a rewarded-video button as one of two bitmaps, chosen by a ready flag. A completed tap
 * asks DoodleAds to play a video if one is ready, and otherwise shows a toast. Callers supply both
 * bitmaps with setTexture and switch between them with setReady, and onDraw picks the bitmap on
 * every draw. A tap counts only when ACTION_UP follows an ACTION_DOWN with no ACTION_CANCEL
 * between them.
 */
package com.teldebex.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.doodlemobile.helper.DoodleAds;

class RewardsVideoIconView extends View
{
	Bitmap tBmp;
	Bitmap greyBmp;//灰色-不可用
	Bitmap greenBmp;//绿色-可用
	
	boolean isReady;
	
	Rect rect1 = new Rect();
	Rect rect2 = new Rect();
	Paint paint;
	
	final String not_ready = 
			"The video is coming soon, please check back later.";
	boolean isTouchDown = false;

	public RewardsVideoIconView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// For the view with id main_reward_video_icon, touches are swallowed without effect while
		// GameRunActivity.clickable is false, and views with any other id always process them.
		// Returning true on every path keeps the gesture, so that ACTION_UP reaches this listener.
		setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(v.getId() == R.id.main_reward_video_icon)
				{
					if(GameRunActivity.clickable)
					{
						processTouch(event);
					}
					else
						return true;
				}
				else
					processTouch(event);
				
				return true;
			}
			
		});
	}
	
	private void processTouch(MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			isTouchDown = true;
			break;
		case MotionEvent.ACTION_UP:
			if(isTouchDown)
			{
				if(DoodleAds.isVideoAdsReady())
					DoodleAds.showVideoAds();
				else
				{
					Toast.makeText(getContext().getApplicationContext(),
							not_ready,
							Toast.LENGTH_LONG).show();
				}
			}
			isTouchDown = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			isTouchDown = false;
			break;
		}
	}
	
	public void setTexture(Bitmap grey, Bitmap green)
	{
		greyBmp = grey;
		greenBmp = green;	
	}
	
	/**
	 * The flag takes effect the next time onDraw runs, because this method does not request a
	 * redraw itself.
	 */
	public void setReady(boolean isReady)
	{
		this.isReady = isReady;
	}
	
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if(isReady)
			tBmp = greenBmp;
		else
			tBmp = greyBmp;
		
		if(tBmp != null && !tBmp.isRecycled())
		{
			// rect1 covers the whole bitmap and rect2 the whole view, so a 64x64 bitmap in a
			// 128x96 view is stretched unevenly to fill it.
			rect1.set(0, 0, tBmp.getWidth(), tBmp.getHeight());
			rect2.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(tBmp, rect1, rect2, paint); 
		}
	}
}
